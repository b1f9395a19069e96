package liveevent;

/**
 * Sent when the live stream of the page changes. Carries no data.
 */
public class StreamChangeEvent {
}
