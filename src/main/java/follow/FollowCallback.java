package follow;

/**
 * Answer of a FollowManager request.
 */
public interface FollowCallback {
    /**
     * @param isFollow the user is followed after the request
     */
    void onResult(boolean isFollow);
}
