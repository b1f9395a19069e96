package app.event;

/**
 * Sent on the RxBus when the home page's current channel tab is selected again; it carries no data.
 */
public class ChannelChangeEvent {
    public ChannelChangeEvent() {
    }
}
