package app.event;

/**
 * Sent on the bus when the player's back button is pressed. Carries no data.
 */
public class PlayerBackEvent {
}
