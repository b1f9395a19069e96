/*
 * Drives the thin bottom progress bar of the album player from playback times kept in
 * milliseconds, turning each into whole seconds before it is written. Values are either pushed in
 * through updateProgress and updateBuffer or read from the current player's playProgress in
 * refreshProgress, setControlsVisible and updateMax. setScrollOffset moves the bar's container by
 * the scroll offset, and resetControls empties the bar; most other hooks do nothing here.
 */
package app.album.controller;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;

public class BottomBarController extends AbstractPlayerLayer {
    private ProgressBar	progressBar;

    public BottomBarController(AlbumPlayManager player, AlbumMediaController2 controller, View root) {
        super(player, controller, root);
        // rootView is narrowed from the passed root to the bottom container, so setScrollOffset
        // changes only that view's margins.
        this.rootView = root.findViewById(R.id.album_media_controller_bottom_top);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progressbar_bottom);
    }


    @Override
    public void doFull() {
    }

    @Override
    public void doHalf() {
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void updateProgress(int total, int buffer, boolean fullSeek) {
        // Values are divided by 1000 (milliseconds to seconds): 65000 becomes 65. Progress is set
        // after max here, so progress is clamped against the new max.
        this.progressBar.setMax(buffer / 1000);
        this.progressBar.setProgress(total / 1000);
    }

    @Override
    public void refreshProgress()
    {
        // Duration and position are read from the current player in milliseconds and
        // integer-divided, so a duration of 125400 gives a max of 125.
        int max = (int) player.getCurrentPlayer().playProgress.duration / 1000;
        int progress = (int) player.getCurrentPlayer().playProgress.position / 1000;
        this.progressBar.setMax(max);
        this.progressBar.setProgress(progress);
    }


    @Override
    public void updateBuffer(int seek, int percent) {

        // Both checks run, so progress is written when the anchor is visible or an ad plays, twice
        // with the same values if both hold. seek and percent are used as given, and a negative
        // percent leaves the secondary progress unchanged.
        if (isAnchorVisible()) {
            this.progressBar.setProgress(seek);
            if(percent >=0)
                this.progressBar.setSecondaryProgress(percent);

        }
        if(player != null && player.getCurrentPlayer() != null && player.getCurrentPlayer().isAdPlaying()) {
            this.progressBar.setProgress(seek);
            if(percent >=0)
                this.progressBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void resetControls(boolean fullReset,boolean play_clicked) {


                // Both flags are ignored: any reset leaves an empty bar until updateMax or
                // refreshProgress sets a new range.
                progressBar.setProgress(0);
                progressBar.setMax(0);



    }

    @Override
    public void setControlsVisible(boolean show) {
        // The bar is resynced to the position in seconds only while hiding and with no ad playing,
        // e.g. 61500 ms becomes 61.
        if(show == false && player.getCurrentPlayer() != null && !player.getCurrentPlayer().isAdPlaying()) {
            progressBar.setProgress((int)( player.getCurrentPlayer().playProgress.position / 1000));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hideAll() {

    }

    @Override
    public void updateMax() {
        // The cast binds to the duration before the division, so 90000 ms gives a max of 90.
        progressBar.setMax((int) player.getCurrentPlayer().playProgress.duration / 1000);
    }

    @Override
    public void refreshMute() {

    }

    @Override
    public void onSeekDone() {

    }

    @Override
    public void showLoading() {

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
    public void setScrollOffset(float offset) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // The inherited displayMode is scaled by the offset and truncated: displayMode 90 with
        // offset 0.5 gives a bottom margin of 45, and offset 0 gives 0.
        lp.bottomMargin = (int) (displayMode * offset);
        rootView.setLayoutParams(lp);
    }

    @Override
    public void setScreenMode(int mode) {

    }

    @Override
    public void setPortrait(boolean portrait) {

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
