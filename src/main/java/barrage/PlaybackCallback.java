/*
 * Playback state and video identifiers that the barrage loader and poller read, plus playback
 * event hooks.
 */
package barrage;

public interface PlaybackCallback {
    public boolean isPlaying();

    public long getCurrentTime();

    public boolean isLive();

    public String getPlayCid();

    public String getVideoId();

    public String getAlbumId();

    public float getDuration();

    public void onPlaybackStart();

    void onPlayUrl(String url);
}
