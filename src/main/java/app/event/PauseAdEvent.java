package app.event;

/**
 * Sent on the bus when the pause ad is to show. Carries no data.
 */
public class PauseAdEvent {
}
