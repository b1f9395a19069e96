/*
 * Controls one button on the player's right side that, when tapped, records a statistic and asks
 * AlbumPlayActivity to minimize playback. Its visibility is decided in refreshProgress, doHalf and
 * showLockButton, and each of them first hides it when getHuazhonghuaEnable() is false,
 * LetvConfig.isNewLeading() is true or getPrileTraEnable() is true. refreshProgress also dims and
 * disables it for some paid videos, doFull hides the whole root, and updateMax and hideLockButton
 * dim and disable it.
 */
package app.album.controller;

import android.view.View;
import android.widget.ImageView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * 右侧画中画按钮
 *
 */
public class AlbumMediaControllerRightWindowPlay extends AbstractPlayerLayer {
    
    private ImageView windowPlayButton;
    /**
     * The same manager handed to the superclass, kept here for the play-info and activity lookups.
     */
    private AlbumPlayManager drameMex;
    public AlbumMediaControllerRightWindowPlay(AlbumPlayManager manager, AlbumMediaController2 controller, View media) {
        super(manager, controller, media);
        this.drameMex = manager;
        // Nothing in this class reads orientation after this point, since setScrollOffset is empty
        // here.
        orientation = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_left_width);
        rootView = media.findViewById(R.id.album_media_controller_right_wp);
        windowPlayButton = (ImageView) media.findViewById(R.id.media_controller_window_play);
        windowPlayButton.setOnClickListener(this);
    }

    @Override
    public void onPlayerRelease() {

    }

    @Override
    public void onPrepared() {
        
    }

    @Override
    public void onVideoChange() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void updateProgress(int progress, int duration, boolean userInteraction) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void refreshProgress() {
        LogInfo.log("liuyue7", "AlbumMediaControllerRightWindowPlay--onFirstPlay");
        if (!PreferencesManager.getInstance().getHuazhonghuaEnable() || LetvConfig.isNewLeading()
        		|| PreferencesManager.getInstance().getPrileTraEnable()) {
            windowPlayButton.setVisibility(View.GONE);
            return;
        } 
        
        // An exception in this lookup is printed, and the visibility steps below still run.
        try {
            if (null != drameMex && null != drameMex.getCurrentPlayer()) {
                VideoBean videoBean = drameMex.getCurrentPlayer().videoBean;
                AlbumPayInfoBean albumPayInfoBean = drameMex.getCurrentPlayer().albumPayInfo;
                // Dimmed to 0.4 and disabled when videoBean.pay is 1 and the album pay info is
                // forbidden or has status 0; any other case, including a null bean, restores full
                // alpha and enables it. With no current player nothing changes.
                if (videoBean != null && albumPayInfoBean != null && videoBean.pay == 1
                        && (albumPayInfoBean.isForbidden() || albumPayInfoBean.status == 0)) {
                    windowPlayButton.setAlpha(0.4f);
                    windowPlayButton.setEnabled(false);
                } else {
                    windowPlayButton.setAlpha(1f);
                    windowPlayButton.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (PreferencesManager.getInstance().getListenModeEnable()){//听见模式
        	windowPlayButton.setVisibility(View.GONE);
        }else{
        	windowPlayButton.setVisibility(View.VISIBLE);
        }

        // Checked after listen mode, so home hot or scroll playback hides the button even when it
        // was just made visible.
        if (drameMex.isHomeHotOrScroll()) {//主站，隐藏画中画按钮
        	windowPlayButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateBuffer(int currPos, int duration) {

    }

    @Override
    public void onSeekDone() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void refreshMute() {

    }

    @Override
    public void doFull() {
        LogInfo.log("liuyue7", "AlbumMediaControllerRightWindowPlay--doFull");
        // The whole root is hidden in full screen.
        setRootVisible(false);
    }

    @Override
    public void doHalf() {
        LogInfo.log("liuyue7", "AlbumMediaControllerRightWindowPlay--doHalf");
        if (!PreferencesManager.getInstance().getHuazhonghuaEnable() || LetvConfig.isNewLeading() 
        		|| PreferencesManager.getInstance().getPrileTraEnable()) {
            windowPlayButton.setVisibility(View.GONE);
            return;
        }
        setRootVisible(true);
        if(drameMex.isHomeHotOrScroll()){
        	setRootVisible(false);
        }
    }

    @Override
    public void updateMax() {
        // Hidden, dimmed and disabled; refreshProgress or showLockButton can bring it back.
        windowPlayButton.setVisibility(View.GONE);
        windowPlayButton.setAlpha(0.4f);
        windowPlayButton.setEnabled(false);
    }

    @Override
    public void finish() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_controller_window_play) {
            // The statistic is sent before the activity check, so a tap is counted even when the
            // activity is not an AlbumPlayActivity.
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "0", "c682", "", 1, null);
            if (null != drameMex && null != drameMex.activity && (drameMex.activity instanceof AlbumPlayActivity)) {
                ((AlbumPlayActivity) drameMex.activity).goToMinimize();
            }
        }
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onNetChange() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void setScrollOffset(float offset) {

    }

    @Override
    public void setScreenMode(int screenMode) {

    }

    @Override
    public void setControlsVisible(boolean visible) {

    }

    @Override
    public void setPortrait(boolean portrait) {

    }

    @Override
    public boolean isHidden() {
        // Always false, since this layer has nothing to close.
        return false;
    }

    @Override
    public void onPlayChange() {

    }

    @Override
    public void hideLockButton() {
        // Dims and disables the button but leaves its visibility unchanged.
        windowPlayButton.setAlpha(0.4f);
        windowPlayButton.setEnabled(false);
    }

    @Override
    public void showLockButton() {
        // As in refreshProgress and doHalf, young mode is checked here.
        if (!PreferencesManager.getInstance().getHuazhonghuaEnable() || LetvConfig.isNewLeading()
                || PreferencesManager.getInstance().getPrileTraEnable()) {
            windowPlayButton.setVisibility(View.GONE);
            return;
        } else {
            // Restores full alpha, enables and shows the button; unlike refreshProgress, neither
            // listen mode nor home hot or scroll playback is checked here.
            windowPlayButton.setAlpha(1f);
            windowPlayButton.setEnabled(true);
            windowPlayButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetControls(boolean hideWatchAndBuyList, boolean switchDefinition) {

    }

    @Override
    public void hideAll() {

    }
}
