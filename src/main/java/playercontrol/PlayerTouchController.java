package playercontrol;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.commonlib.view.LetvPlayGestureLayout;
import com.letv.core.utils.UIsUtils;

import album.ads.SeekPreview;

import java.util.Observable;
import java.util.Observer;

/**
 * The album player's touch layer: the gesture layer over the video takes a tap (the panel shows or
 * hides), a horizontal drag (seek), a vertical drag on the left (brightness) or right (volume).
 * Touches and the drag seek can be turned off (the VR activity, the screen lock, casting); a tap
 * still toggles the panel then, so a locked screen can be unlocked.
 */
public class PlayerTouchController implements Observer, LetvPlayGestureLayout.GestureCallback {
    protected AlbumPlayManager player;
    private AudioManager audioManager;
    private boolean touchEnabled = true;
    private boolean seekEnabled = true;
    private boolean seekVisible;
    private boolean seeking;
    /** The brightness the user set with the gesture, 0 to 255. */
    public int screenBrightness = -1;
    private View brightnessView;
    private View volumeView;
    private int startVolume;
    private int startBrightness;
    private long seekFrom;

    public PlayerTouchController(AlbumPlayManager player) {
        this.player = player;
        audioManager = (AudioManager) player.activity.getSystemService(Context.AUDIO_SERVICE);
        View layer = LayoutInflater.from(player.activity).inflate(R.layout.closure_play_gesture_layout, null);
        player.playerView.getBottomFrame().addView(layer, DrameMexView.gestureIndex, DrameMexView.getLP());
        ((LetvPlayGestureLayout) layer.findViewById(R.id.play_gestrue)).setOnGestureCallback(this, false);
        brightnessView = layer.findViewById(R.id.brightness_layout);
        volumeView = layer.findViewById(R.id.volume_layout);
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

    /** The layers of the brightness (left) and volume (right) gestures, shown while the finger slides. */
    public View getLeftView() {
        return brightnessView;
    }

    public View getRightView() {
        return volumeView;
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

    @Override
    public void onSingleTap() {
        player.getMediaController().togglePlayPanel();
    }

    @Override
    public void onTouchDown() {
        startVolume = getCurrentVolume();
        float window = player.activity.getWindow().getAttributes().screenBrightness;
        startBrightness = screenBrightness >= 0 ? screenBrightness : (int) ((window < 0 ? 0.1f : window) * 255);
    }

    @Override
    public void onSeekStart(float scale) {
        seekFrom = player.albumFragment.getCurrentPosition();
    }

    /** Long videos (over 10 minutes) move a fifth of their length across the screen in landscape, a tenth in portrait. */
    @Override
    public void onSeekProgress(float progress) {
        long duration = player.albumFragment.getDuration();
        if (!touchEnabled || !seekEnabled || duration <= 0) {
            return;
        }
        long range = duration <= 600000 ? duration : duration / (UIsUtils.isLandscape(player.activity) ? 5 : 10);
        long to = Math.max(0, Math.min(duration, seekFrom + (long) (progress * range)));
        showSeekProgress(to, duration, true, to >= seekFrom, SeekPreview.Source.ALBUM);
        player.getMediaController().updateProgress((int) to, (int) duration, to >= seekFrom);
    }

    @Override
    public void onVolumeSlide(float delta) {
        if (touchEnabled) {
            volumeView.setVisibility(View.VISIBLE);
            setVolume(Math.max(0, Math.min(getMaxVolume(), startVolume + Math.round(delta * getMaxVolume()))), false);
            ((ProgressBar) volumeView.findViewById(R.id.gesture_volume_progress)).setProgress(getCurrentVolume() * 100 / getMaxVolume());
        }
    }

    @Override
    public void onBrightnessSlide(float delta) {
        if (touchEnabled) {
            brightnessView.setVisibility(View.VISIBLE);
            screenBrightness = Math.max(25, Math.min(255, startBrightness + (int) (delta * 255)));
            WindowManager.LayoutParams lp = player.activity.getWindow().getAttributes();
            lp.screenBrightness = screenBrightness / 255f;
            player.activity.getWindow().setAttributes(lp);
            ((ProgressBar) brightnessView.findViewById(R.id.gesture_brightness_progress)).setProgress(screenBrightness * 100 / 255);
        }
    }

    @Override
    public void onGestureEnd() {
        brightnessView.setVisibility(View.GONE);
        volumeView.setVisibility(View.GONE);
        if (seeking) {
            player.getMediaController().getBottomController().onSeekStop();
        }
    }

    @Override
    public void onTouch(MotionEvent e) {
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onLongPress() {
    }

    @Override
    public void onTwoFingerTap() {
    }

    @Override
    public void onTwoFingerSwipeLeft() {
    }

    @Override
    public void onTwoFingerSwipeRight() {
    }

    @Override
    public void onTwoFingerSwipeUp() {
    }

    @Override
    public void onTwoFingerSwipeDown() {
    }

    @Override
    public void onZoomOut() {
    }
}
