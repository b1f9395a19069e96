/*
 * Drives the lock button on the player's left panel. A tap flips the locked flag, swaps the button
 * icon, logs a statistics event, shows a toast and stores the flag in the presenter's session
 * helper. Construction reads that flag back, so a new controller starts in the stored state. It
 * also shifts the left panel by its scaled width, and hide() hides the button.
 */
package player.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import com.letv.android.client.simpleplayer.R;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

public class LockController extends BaseController {

    private ImageView lockButton;
    private boolean locked;

    public LockController(ClosurePlayPresenter host, AlbumMediaController2 palybackView, View anchorView) {
        super(host, palybackView, anchorView);
        // Width of the left panel in pixels; onScale uses it to compute the panel's left margin.
        panelWidth = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_left_width);
        contentView = anchorView.findViewById(R.id.album_media_controller_left);
        lockButton = (ImageView) anchorView.findViewById(R.id.media_controller_lock);
        lockButton.setOnClickListener(this);
        syncLockState();
    }

    private void toggleLock() {
        locked = !locked;
        // The flag and the icon change together, so the button shows the new state.
        lockButton.setImageResource(locked ? R.drawable.closure_lock_btn : R.drawable.closure_unlock_btn);
        if (locked) {
            //锁屏
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "j68", "1014", 1, null);
            UIsUtils.showToast(TipUtils.getTipMessage("100033", R.string.play_operation_lock));
        } else {
            //解锁
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "j68", "1015", 2, null);
            UIsUtils.showToast(TipUtils.getTipMessage("100032", R.string.play_operation_unlock));
        }
        // Without a session helper the new state lives only in this controller, and a later
        // syncLockState cannot restore it.
        if (host.getSessionHelper() != null) {
            host.getSessionHelper().setScreenLocked(locked);
        }
        // Asks the playback view to schedule its auto hide again after the tap.
        playbackView.scheduleAutoHide();
    }

    private void syncLockState() {
        // With no session helper the flag stays false and the button keeps the icon the layout
        // gave it.
        if (host.getSessionHelper() != null) {
            locked = host.getSessionHelper().isScreenLocked();
            lockButton.setImageResource(locked ? R.drawable.closure_lock_btn : R.drawable.closure_unlock_btn);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void doFull() {

    }

    @Override
    public void updateProgress(int p, int total, boolean isDirect) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onBufferUpdate(int progress, int secondaryProgress) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_controller_lock) {
            toggleLock();
        }
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onNetChange() {

    }

    @Override
    public void onScale(float scale) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // The margin scales with panelWidth: a 200 px panel at scale 0.5 gets a 100 px left
        // margin.
        params.leftMargin = (int)(panelWidth * scale);
        contentView.setLayoutParams(params);
    }

    @Override
    public void pause() {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void onMuteChanged() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void hide() {
        // Hides only the lock button; the left panel keeps its visibility.
        lockButton.setVisibility(View.GONE);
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
    }

    @Override
    public void onPlayerReset() {

    }
}
