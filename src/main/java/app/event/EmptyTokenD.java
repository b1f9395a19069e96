package app.event;

/**
 * Sent on the bus when a play finds the user's login token empty: the player screen closes. Carries no data.
 */
public class EmptyTokenD {
}
