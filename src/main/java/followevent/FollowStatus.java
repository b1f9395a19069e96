package followevent;

/**
 * A user's follow state, posted on the message bus (message 255) when it changes.
 */
public class FollowStatus {
    private String id;
    private boolean follow;

    public FollowStatus(String id, boolean follow) {
        this.id = id;
        this.follow = follow;
    }

    public String getId() {
        return id;
    }

    public boolean isFollow() {
        return follow;
    }
}
