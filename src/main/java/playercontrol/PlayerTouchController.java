package playercontrol;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.letv.android.client.album.player.AlbumPlayManager;

import album.ads.SeekPreview;

import java.util.Observable;
import java.util.Observer;

/**
 * The album player's touch layer: the volume, the brightness the user set, and whether touches
 * and the drag seek are on (the VR activity and the screen lock turn them off). No gesture view
 * is attached to the album player yet, so no drag seek is ever going on and isBusy stays false.
 */
public class PlayerTouchController implements Observer {
    protected AlbumPlayManager player;
    private AudioManager audioManager;
    private boolean touchEnabled = true;
    private boolean seekEnabled = true;
    private boolean seekVisible;
    private boolean seeking;
    /** The brightness the user set with the gesture, 0 to 255. */
    public int screenBrightness = -1;

    public PlayerTouchController(AlbumPlayManager player) {
        this.player = player;
        audioManager = (AudioManager) player.activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setSeekEnabled(boolean enabled) {
        seekEnabled = enabled;
    }

    /** The seek bar of the gesture shows only in full screen. */
    public void setSeekVisible(boolean visible) {
        seekVisible = visible;
    }

    /**
     * The seek bar is dragged to positionMs of durationMs: a drag seek is going on (when the seek
     * is on) until hideSeekProgress. No preview view is attached to the album player.
     */
    public void showSeekProgress(long positionMs, long durationMs, boolean fromUser, boolean forward, SeekPreview.Source source) {
        seeking = seekEnabled;
    }

    public void hideSeekProgress() {
        seeking = false;
    }

    /** A drag seek is going on. */
    public boolean isBusy() {
        return seeking;
    }

    public void reset() {
        seeking = false;
    }

    /**
     * The layers of the brightness (left) and volume (right) gestures; the album player's layout
     * has none, so callers find null and keep their layout as it is.
     */
    public View getLeftView() {
        return null;
    }

    public View getRightView() {
        return null;
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume, boolean showUi) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, showUi ? AudioManager.FLAG_SHOW_UI : 0);
    }

    /** A tap on the video with two fingers: pause or go on. */
    public void togglePlay() {
        if (player.getPlayerHelper().isPaused()) {
            player.getPlayerHelper().resume();
        } else {
            player.getPlayerHelper().pause(true);
        }
    }

    public void onResume() {
        seeking = false;
    }

    public void destroy() {
        seeking = false;
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
