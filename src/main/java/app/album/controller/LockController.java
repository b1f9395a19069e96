/*
 * Shows the lock button on the player's left side and switches the player between locked and
 * unlocked. A tap flips the locked flag and pushes it to the player helper. It then hides the
 * right panel, top and bottom controllers and shows the seek controller while locked, reversing
 * this on unlock. Touch on the player core is turned off or on, and the screen orientation is
 * pinned or freed. The starting state is read back from the player helper in the constructor, so a
 * new instance picks up the current lock.
 */
package app.album.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.android.client.album.view.AlbumWordImageView;

/**
 * 锁屏按钮,没什么数据的 view
 */
public class LockController extends AbstractPlayerLayer {

    /**
     * 锁屏按钮
     */
    private ImageView lockView;

    /**
     * 是否已锁屏
     */
    private boolean locked;

    public LockController(AlbumPlayManager player, AlbumMediaController2 controller, View root) {
        super(player, controller, root);
        // orientation holds the left panel's width in pixels from the dimension resource;
        // setScrollOffset scales it by the scroll offset.
        this.orientation = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_left_width);
        rootView = root.findViewById(R.id.album_media_controller_left);
        lockView = (ImageView) root.findViewById(R.id.media_controller_lock);
        lockView.setOnClickListener(this);
        // Runs after lockView is found, since it sets that view's image and spoken label.
        syncLockState();
    }

    @Override
    public void resetControls(boolean fullReset,boolean play_clicked) {
    }

    @Override
    public void doFull() {
        // On notch screens the panel gets 48 dp side margins in full-screen and none in
        // half-screen; in both modes it is hidden whenever isFullScreen() is true.
        if (UIsUtils.isNotchDisplay()) {
            UIsUtils.setMargins(rootView, UIsUtils.dipToPx(48), 0, UIsUtils.dipToPx(48), 0);
        }
        if (isFullScreen())
            setRootVisible(false);
    }

    @Override
    public void doHalf() {
        if (UIsUtils.isNotchDisplay()) {
            UIsUtils.setMargins(rootView, 0, 0, 0, 0);
        }
        if (isFullScreen())
            setRootVisible(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void onClick(View v) {

        // Only taps on the lock view act, and the preference check returns before toggleLock, so
        // the lock state stays as it was.
        if (v.getId() == R.id.media_controller_lock) {

            // 青少年模式下不允许锁屏
            if (PreferencesManager.getInstance().getPrileTraEnable()) {
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
                return;
            }

            toggleLock();

        }

    }

    private void toggleLock() {
        // Flipping first means every later step, including the image and spoken label, works from
        // the new state.
        locked = !locked;
        lockView.setImageResource(locked ? R.drawable.album_lock_btn : R.drawable.album_unlock_btn);
        AlbumWordImageView.say(locked ? "解锁" : "锁屏", lockView);

        // With no player helper the state lives only in this controller, so syncLockState in
        // another instance would not see it.
        if (player.getPlayerHelper() != null) {
            player.getPlayerHelper().setLocked(locked);
        }

        // While locked, the seek controller is the only one of these four left visible and the
        // player core ignores touch.
        if (locked) {
            controller.getRightPanelController().setRootVisible(false);
            controller.getTopController().setRootVisible(false);
            controller.getBottomController().setRootVisible(false);
            controller.getSeekController().setRootVisible(true);
            player.getPlayerCore().setTouchEnabled(false);
        }
        else {
            controller.getRightPanelController().setRootVisible(true);
            controller.getTopController().setRootVisible(true);
            controller.getBottomController().setRootVisible(true);
            controller.getSeekController().setRootVisible(false);
            player.getPlayerCore().setTouchEnabled(true);
        }
        // Locking pins whichever orientation is in use and unlocking hands it back to the sensor;
        // each branch also reports a statistics action that differs by page and by state.
        if (UIsUtils.isLandscape()) {
            if (locked) {
                UIsUtils.setScreenLandscape(player.activity);
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "c68", "1014", 1, null);
            } 
            else {
                UIsUtils.setScreenSensor(player.activity);
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "c68", "1015", 2, null);
            }
        }
        else {
            if (locked) {
                UIsUtils.setScreenPortrait(player.activity);
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "0", "c70", null, 1, null);
            }
            else {
                UIsUtils.setScreenSensor(player.activity);
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "0", "c70", null, 2, null);
            }
        }
    }

    /**
     * 同步当前锁屏状态
     */
    private void syncLockState() {
        // With no player helper, locked stays false and the image keeps its layout default.
        if (player.getPlayerHelper() != null) {
            locked = player.getPlayerHelper().isLocked();
            lockView.setImageResource(locked ? R.drawable.album_lock_btn : R.drawable.album_unlock_btn);
            AlbumWordImageView.say(locked ? "解锁" : "锁屏", lockView);
        }
    }

    @Override
    public void hideAll() {

    }

    @Override
    public void updateProgress(int total, int buffer, boolean fullSeek) {

    }

    @Override
    public void updateBuffer(int seek, int percent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void showLockButton() {
        lockView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLockButton() {
        lockView.setVisibility(View.GONE);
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
    public void updateMax() {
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
    public void pause() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onPrepared() {

    }

    @Override public void setControlsVisible(boolean show) {
    }

    @Override public void finish() {
    }

    @Override public void refreshMute() {
    }

    @Override
    public void setScrollOffset(float offset) {
        // The 48 dp inset is added only on notch screens in landscape, as in doFull; e.g. a width
        // of 120 px with offset 0.5 and no notch gives a left margin of 60.
        int leftPadding = UIsUtils.isNotchDisplay() && UIsUtils.isLandscape() ? UIsUtils.dipToPx(48) : 0;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        lp.leftMargin = (int) (orientation * offset) + leftPadding;
        rootView.setLayoutParams(lp);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSeekDone() {

    }

    @Override
    public void refreshProgress()
    {
    }

    @Override
    public void onPlayerRelease()
    {
    }

    /**
     * Returns the state kept here, which toggleLock and syncLockState set.
     */
    public boolean isLocked() {
        return locked;
    }
}
