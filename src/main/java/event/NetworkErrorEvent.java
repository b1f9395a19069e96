package event;

/**
 * Posted on the RxBus when a request failed for want of a network.
 */
public class NetworkErrorEvent {
    public boolean networkError;

    public NetworkErrorEvent(boolean networkError) {
        this.networkError = networkError;
    }
}
