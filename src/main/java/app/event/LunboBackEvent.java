package app.event;

/**
 * Sent on the bus when back is pressed on a lunbo or channel player: full screen drops back to half
 * screen, half screen closes the player screen. Carries no data.
 */
public class LunboBackEvent {
}
