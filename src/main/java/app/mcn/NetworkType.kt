/*
 * Three connection states: Wi-Fi, cellular data, or no network at all.
 */
package app.mcn

enum class NetworkType {
    WIFI,
    CELLULAR,
    NONE
}
