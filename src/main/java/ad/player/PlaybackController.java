/*
 * Declares playback control for a player: state queries (playing, complete, buffering, live,
 * current time), seeking, speed, mute, controller visibility, event and error reporting, and
 * release.
 */
package ad.player;

public interface PlaybackController {
    boolean isPlaying();

    boolean isComplete();

    boolean isBuffering();

    boolean isLive();

    int getCurrentTime();

    void setEnabled(boolean enabled);

    void reportEvent(String event);

    void reportError(String message, int code);

    void setMuted(boolean muted);

    void setPrepared(boolean prepared);

    void setControllerVisible(boolean visible);

    void setSpeed(int speed);

    void seekTo(int position);

    void pause();

    void release();
}
