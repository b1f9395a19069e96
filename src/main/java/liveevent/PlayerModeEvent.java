package liveevent;

/**
 * Sent when the live player's mode is turned on or off; the play screen rebuilds its player.
 */
public class PlayerModeEvent {
    public boolean enabled;

    public PlayerModeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
