/*
 * Runs the small overlay over the player in home-hot or scroll play mode: a seek bar, a mute
 * button, a title and a background. It shows only while the main controller is hidden, in portrait
 * and when the player is not scrolling up or down; full-screen hides it. refreshProgress loads
 * range and position and schedules the mute button, title and background to vanish three seconds
 * later. resetControls cancels that and shows the mute parts again. A shared Handler carries the
 * delayed hide, and onDestory clears it.
 */
package app.album.controller;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.utils.UIsUtils;

public class MiniController extends AbstractPlayerLayer {

    private SeekBar seekBar;

    private ImageView muteButton;

    private TextView titleView;
    private View miniBg;

    /**
     * Bound to the thread that builds this controller, where the delayed hides then run.
     */
    private Handler handler = new Handler();

    public MiniController(AlbumPlayManager player, AlbumMediaController2 controller, View root) {
        super(player, controller, root);

        // The whole passed root is this layer's root rather than a child of it.
        this.rootView = root;
        this.seekBar = (SeekBar) rootView.findViewById(R.id.album_media_controller_mini_seekbar);
        this.muteButton = (ImageView) rootView.findViewById(R.id.album_media_controller_mini_mute);
        this.titleView = (TextView) rootView.findViewById(R.id.media_controller_mini_title);
        this.miniBg = root.findViewById(R.id.album_media_controller_mini_bg);
        muteButton.setOnClickListener(this);
        // Nothing here makes the title visible; refreshProgress only sets its text.
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void doFull() {
        setRootVisible(false);
    }

    @Override
    public void doHalf() {
        if (player.isHomeHotOrScroll()) {
            seekBar.setPadding(0, 0, 0, 0);
            // Visible only while the main controller is hidden, and scrolling up or down hides it
            // anyway; outside home-hot or scroll mode its visibility is left as it was.
            if (!controller.isControllerVisible())
                setRootVisible(true);
            else
                setRootVisible(false);

            if (player.isScrollUpDown()) {
                setRootVisible(false);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void updateProgress(int total, int buffer, boolean fullSeek) {
        this.seekBar.setMax(buffer / 1000);
        this.seekBar.setProgress(total / 1000);
    }

    @Override
    public void refreshProgress()
    {
        int max = (int) player.getCurrentPlayer().playProgress.duration / 1000;
        int progress = (int) player.getCurrentPlayer().playProgress.position / 1000;
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        // Clears any earlier buffered mark until updateBuffer writes a new one.
        seekBar.setSecondaryProgress(0);
        if (player.isHomeHotOrScroll() && !controller.isControllerVisible()) {
            setRootVisible(true);
            if (player.isScrollUpDown()) {
                setRootVisible(false);
            }
        }
        // Each call posts another 3000 ms hide without cancelling earlier ones; resetControls and
        // onDestory remove all pending ones.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleView.setVisibility(View.GONE);
                muteButton.setVisibility(View.GONE);
                miniBg.setVisibility(View.GONE);
            }
        }, 3000);
        // The title text changes only when mini titles are enabled and there is a current player.
        if (player.isMiniTitleEnabled() && player.getCurrentPlayer() != null) {
            titleView.setText(player.getCurrentPlayer().title);
        }
    }

    @Override
    public void updateBuffer(int seek, int percent) {
        // Updates are dropped while the overlay is hidden; a negative percent keeps the old
        // secondary progress.
        if (isRootVisible()) {
            this.seekBar.setProgress(seek);
            if (percent >= 0)
                this.seekBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onClick(View v) {
        if (v == muteButton) {
            reportHomeClick();
        }
    }


    @Override
    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void resetControls(boolean fullReset,boolean play_clicked) {

            handler.removeCallbacksAndMessages(null);
            // After a reset the mute button and background return only when mini mute is enabled,
            // and the overlay starts hidden.
            if (player.isMiniMuteEnabled()) {
                muteButton.setVisibility(View.VISIBLE);
                miniBg.setVisibility(View.VISIBLE);
            }
            setRootVisible(false);
    }

    @Override
    public void setControlsVisible(boolean show) {
        // Shown only when asked to show, in home-hot or scroll mode and in portrait; scrolling up
        // or down hides it again.
        if (show && player.isHomeHotOrScroll() && !UIsUtils.isLandscape()) {
            setRootVisible(true);
            if (player.isScrollUpDown()) {
                setRootVisible(false);
            }
        } else {
            setRootVisible(false);
        }

        // Once visible the bar jumps to the current position in seconds, e.g. 42700 ms gives 42.
        if (isRootVisible()) {
            seekBar.setProgress((int)( player.getCurrentPlayer().playProgress.position / 1000));
        }
    }

    @Override
    public void refreshMute() {
        // Shows the overlay when the main controller is hidden, under the rules in
        // setControlsVisible, then matches the icon to the muted state.
        setControlsVisible(!controller.isControllerVisible());
        muteButton.setImageResource(player.isMuted() ? R.drawable.hot_mute_selector : R.drawable.hot_volume_selector);
    }

    @Override
    public void hideAll() {

    }

    @Override
    public void updateMax() {

    }

    @Override
    public void setScrollOffset(float offset) {
    }

    @Override
    public void onSeekDone() {

    }

    @Override
    public void showLockButton() {

    }

    @Override
    public void hideLockButton() {

    }

    @Override
    public void onNetChange() {

    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void onPlayChange() {

    }

    @Override
    public void onVideoChange() {

    }

    @Override
    public void setScreenMode(int mode) {

    }

    @Override
    public void setPortrait(boolean isPortrait) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlayerRelease()
    {
    }

}
