package app.event;

/**
 * Sent on the bus to dismiss the dialog that listens for it. Carries no data.
 */
public class DismissEvent {
}
