package liveevent;

/**
 * Sent when the user picks another source (signal) of a live channel.
 */
public class SourceEvent {
    public String source;

    public SourceEvent(String source) {
        this.source = source;
    }
}
