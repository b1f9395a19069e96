/*
 * Declares the commands and queries a video view offers its host: duration, position and buffer
 * percentage; start, pause and stop; a loading indicator, mute and control enabling; and callbacks
 * for completion, errors, progress and play status.
 */
package ad.player;

public interface VideoPlayerControl {
    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    boolean isPaused();

    void start();

    void pause();

    void setFullScreen(boolean enabled);

    void stopPlayback();

    void onRelease();

    void showLoading();

    void hideLoading();

    void resetPlayer();

    void setMute(boolean mute);

    void setControlsEnabled(boolean enabled, boolean forceShow);

    void onCompletion();

    void onError(String errorText, int errorCode);

    void reportProgress(String event, long progress, boolean prepared);

    void reportPlayStatus(String event, long progress, boolean muted, boolean buffering);
}
