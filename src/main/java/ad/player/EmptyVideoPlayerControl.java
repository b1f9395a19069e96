/*
 * No-op VideoPlayerControl whose commands do nothing and whose queries report an idle player: zero
 * duration, position and buffer, and not paused.
 */
package ad.player;

/**
 * Stateless, so calls to start, pause or release never change what the getters return.
 */
public class EmptyVideoPlayerControl implements VideoPlayerControl {
    @Override
    public long getDuration() {
        // getDuration and getCurrentPosition both return 0, so a position-over-duration ratio
        // computed from this object divides by zero.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean isPaused() {
        // Reports not paused even after pause() is called, because no state is kept.
        return false;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void setFullScreen(boolean full) {

    }

    @Override
    public void stopPlayback() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void resetPlayer() {

    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public void setControlsEnabled(boolean enable, boolean isAd) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onError(String title, int errorCode) {

    }

    @Override
    public void reportProgress(String url, long progress, boolean idLooping) {

    }

    @Override
    public void reportPlayStatus(String ads, long time, boolean play, boolean doNotShowError) {

    }
}
