/*
 * Runs the mini progress bar that shows while the main controller is hidden. The whole anchor is
 * its panel, so showing or hiding the panel toggles the anchor. onFullScreenChanged and
 * onMuteChanged decide its visibility, and updateProgress and onBufferUpdate feed the seek bar.
 * onShow reveals the title, mute button and background for a while, and a delayed task hides them
 * again. Pending tasks are cleared on destroy and on orientation change.
 */
package player.control;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import com.letv.android.client.simpleplayer.R;

public class MiniController extends BaseController {

    private SeekBar seekBar;
    private TextView titleView;
    private ImageView muteButton;
    private View bgView;

    /**
     * Bound to the looper of the thread that constructs the controller; it runs the delayed hide
     * task posted by onShow.
     */
    private Handler handler = new Handler();

    public MiniController(ClosurePlayPresenter host, AlbumMediaController2 palybackView, View anchorView) {
        super(host, palybackView, anchorView);
        contentView = anchorView;
        seekBar = (SeekBar) anchorView.findViewById(R.id.album_media_controller_mini_seekbar);
        muteButton = (ImageView) anchorView.findViewById(R.id.album_media_controller_mini_mute);
        titleView = (TextView) anchorView.findViewById(R.id.media_controller_mini_title);
        bgView = anchorView.findViewById(R.id.album_media_controller_mini_bg);
        muteButton.setOnClickListener(this);
        // The title starts hidden and appears only in the window that onShow opens.
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void doFull() {
        setContentVisible(false);
    }

    @Override
    public void updateProgress(int p, int total, boolean isDirect) {
        // Positions arrive in milliseconds and the bar counts seconds: p 65000 and total 120000
        // give progress 65 of 120.
        seekBar.setProgress(p / 1000);
        seekBar.setMax(total / 1000);
    }

    @Override
    public void onShow() {
        // Reads the session's play info directly, so the playback session must be non-null here;
        // milliseconds become seconds as in updateProgress.
        int total = (int) host.getPlaybackSession().playInfo.totalDuration / 1000;
        int progress = (int) host.getPlaybackSession().playInfo.currentPosition / 1000;
        seekBar.setProgress(progress);
        seekBar.setSecondaryProgress(0);
        seekBar.setMax(total);
        titleView.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.VISIBLE);
        bgView.setVisibility(View.VISIBLE);
        // The title, mute button and background hide again 3000 ms after each onShow.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleView.setVisibility(View.GONE);
                muteButton.setVisibility(View.GONE);
                bgView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @Override
    public void onBufferUpdate(int progress, int secondaryProgress) {
        // Buffer updates are ignored while the panel is hidden, and a negative secondary value
        // leaves the buffered mark as it was.
        if (isContentVisible()) {
            seekBar.setProgress(progress);
            if (secondaryProgress >= 0) {
                seekBar.setSecondaryProgress(secondaryProgress);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == muteButton) {
            // Hands a tap on the mute button to the onInit hook.
            onInit();
        }
    }


    @Override
    public void onDestory() {
        // Drops the pending hide task so it cannot touch the views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNetChange() {

    }

    @Override
    public void onScale(float scale) {
    }

    @Override
    public void pause() {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        // The flag is true when the main controller has just been hidden: the mini bar shows then,
        // with its progress refreshed, and hides while the controller shows.
        setContentVisible(isFullScreen);
        if (isContentVisible()) {
            seekBar.setProgress((int) (host.getPlaybackSession().playInfo.currentPosition / 1000));
        }
    }

    @Override
    public void onMuteChanged() {
        // Recomputes visibility from the main controller: when it is hidden the mini bar shows
        // with refreshed progress, then the mute icon is reset to its selector.
        onFullScreenChanged(!playbackView.isControllerVisible());
        muteButton.setImageResource(R.drawable.hot_volume_selector);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void hide() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onPlayModeChanged(int newMode) {

    }

    @Override
    public void onLandscapeChanged(boolean isLandscape) {

    }

    @Override
    public void onOrientationChanged(boolean newSensorIsLandscape, boolean currentIsLandscape) {
        // Cancels a pending hide task and hides the panel until a later full screen or mute change
        // shows it again.
        handler.removeCallbacksAndMessages(null);
        setContentVisible(false);
    }

    @Override
    public void onPlayerReset() {

    }
}
