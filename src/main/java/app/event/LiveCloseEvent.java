package app.event;

/**
 * Sent on the bus when the live player's back button is pressed in half screen: the live play
 * screen closes. Carries no data.
 */
public class LiveCloseEvent {
}
