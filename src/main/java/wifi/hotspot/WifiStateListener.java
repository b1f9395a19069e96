/*
 * Listener told when the client is joining, has joined or has left the target network.
 */
package wifi.hotspot;

public interface WifiStateListener {
    void onConnected(String ip);

    void onConnecting();

    void onDisconnected();
}
