package liveevent;

/**
 * Sent when a live programme has no play address to play. Carries no data.
 */
public class FreeUrlEmptyEvent {
}
