package liveevent;

/**
 * Sent when playing would use the mobile network: the player asks the user first. Carries no data.
 */
public class Show3gDialogEvent {
}
