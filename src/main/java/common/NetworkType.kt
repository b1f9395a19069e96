package common

/**
 * The kind of network the device is on, as the short-video pages tell it apart: none, Wi-Fi or a
 * cellular network.
 */
enum class NetworkType {
    NONE, WIFI, CELLULAR
}
