package album.ads;

/**
 * The playback of an ad inside the main player, which the ad library's close and the seek bar
 * drive. The manager holds one only while such an ad plays (adPlaybackController).
 */
public interface AdPlaybackController {
    void closeAd(boolean byUser);

    void onSeekDragging();

    void onSeekCompleted(int progress);
}
