package playercontrol;

/**
 * The feed player's controller: cancelRequests turns it off when the page is left.
 */
public class PlayerFeedController {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
