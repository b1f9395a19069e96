package liveevent;

/**
 * Sent when the request for a live programme's play address fails. Carries no data.
 */
public class FreeUrlErrorEvent {
}
