package app.event;

/**
 * The bus event that tells the device's network state: 0 none, 1 Wi-Fi, 2 cellular.
 */
public class NetworkStateEvent {
    public int state;

    public NetworkStateEvent(int state) {
        this.state = state;
    }
}
