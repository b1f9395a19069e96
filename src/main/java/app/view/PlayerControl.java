/*
 * Player operations: play a url with a string map from a position, start, pause, enable seeking,
 * query duration, position and buffer, stop, step items, show controls, mute.
 */
package app.view;

import java.util.Map;

public interface PlayerControl {

    void play(String url, Map<String, String> map, long pos, boolean doPlay, boolean isPreChecked);

    void start();

    void pause();

    void setSeekEnabled(boolean enabled);

    long getDuration();

    long getCurrentPosition();

    boolean isPaused();

    int getBufferPercentage();

    void stopPlayback();

    void previous();

    void next();

    void setControlsVisible(boolean show, boolean animIn);

    void setMuted(boolean muted);
}
