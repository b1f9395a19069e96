/*
 * Controls a player: volume rate, reset, and seeking to a position.
 */
package listeners;

/**
 * 播放器控制器
 */
public interface PlayerControlListener {

    void setVolume(float rate);

    void reset();

    void seekTo(int seekPosition);

}
