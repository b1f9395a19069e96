/*
 * Drives a feed-style overlay on the player: a play/pause button inside a container, a title and a
 * seekbar thumb, all looked up in player.playerView by the constructor. Screen taps toggle the
 * panel through setPlayPanelVisible, and a tap on the button pauses or resumes playback through
 * the player helper and swaps its icon. A Handler carries two delayed messages: one hides the
 * panel 3 seconds after it is shown during playback or after a resume, the other reveals the thumb
 * 1.2 seconds after a tap. updateBuffer feeds the value that gates the thumb delay, and onDestory
 * empties the handler queue.
 */
package album.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.album.controller.AbstractPlayerLayer;
import app.album.controller.AlbumMediaController2;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.utils.NavigationBarController;
import com.letv.core.utils.UIsUtils;
import debug.DebugLog2;
import utils.TextFormatter;

public class AlbumHotFeedController extends AbstractPlayerLayer implements View.OnClickListener {

    private View playBtnContainer;
    private ImageView playBtn;
    private ImageView thumbView;
    /**
     * Becomes true only when the delayed thumb message fires and is never reset here, so
     * onClickScreen schedules the thumb reveal until it has happened once.
     */
    private boolean thumbShown = false;
    private AlbumPlayManager player2;
    private TextView titleView;
    /**
     * Holds the first argument of the latest updateBuffer call; starts at 0, so no thumb delay is
     * scheduled before an update above 10 arrives.
     */
    private int playSeconds = 0;

    private static final String TAG = DebugLog2.getTag(AlbumHotFeedController.class);

    /**
     * Every view is looked up in player.playerView, so these ids must be in that view's layout;
     * only playBtn gets a click listener, which routes taps to onClick.
     */
    public AlbumHotFeedController(AlbumPlayManager player, AlbumMediaController2 controller, View mediaContainer) {
        super(player, controller, mediaContainer);
        this.player2 = player;
        playBtnContainer = player.playerView.findViewById(R.id.hot_feed_playbtn_container);
        playBtn = (ImageView) player.playerView.findViewById(R.id.hot_feed_play_btn);
        thumbView = (ImageView) player.playerView.findViewById(R.id.seekbar_thumb);
        playBtn.setOnClickListener(this);
        titleView = (TextView) player.playerView.findViewById(R.id.hot_feed_title);
    }

    @Override
    public void setControlsVisible(boolean show) {
        DebugLog2.log(TAG, "AlbumHotFeedController onParentHiddenChanged...");
    }

    @Override
    public void onPlayChange() {
        DebugLog2.log(TAG, "AlbumHotFeedController onPlayError...");
    }

    @Override
    public void onSeekDone() {
        DebugLog2.log(TAG, "AlbumHotFeedController onMidAdFinish...");
    }

    @Override
    public void refreshMute() {
        DebugLog2.log(TAG, "AlbumHotFeedController changeVolumeState...");
    }

    public void preparePerformChangeVisibility(boolean visible) {
        DebugLog2.log(TAG, "AlbumHotFeedController preparePerformChangeVisibility...");
    }

    public void doNothing() {
    }

    /** The full screen's lock is the page's: leaving the full screen unlocks it. */
    public void setLocked(boolean locked) {
        player2.getPlayerHelper().setLocked(locked);
    }

    @Override
    public void onDestory() {
        DebugLog2.log(TAG, "AlbumHotFeedController onDestory...");
        // Passing null drops every pending message, so neither the panel hide nor the thumb reveal
        // can fire after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void refreshProgress() {
        DebugLog2.log(TAG, "AlbumHotFeedController onFirstPlay...");
    }

    @Override
    public void onPrepared() {
        DebugLog2.log(TAG, "AlbumHotFeedController onFrontAdFinish...");
    }

    @Override
    public void updateMax() {
        DebugLog2.log(TAG, "AlbumHotFeedController onPlayDlna...");
    }

    @Override
    public void updateProgress(int max, int duration, boolean isHoldingSliderBar) {
        DebugLog2.log(TAG, "AlbumHotFeedController updateProgressRegulate...");
    }

    @Override
    public void updateBuffer(int duration, int currentPosition) {
        // Stores only the first argument and ignores the position; onClickScreen compares this
        // value with 10.
        this.playSeconds = duration;
    }

    @Override
    public void onStop() {
        DebugLog2.log(TAG, "AlbumHotFeedController onMidAdStart...");
    }

    @Override
    public void onPause() {
        DebugLog2.log(TAG, "AlbumHotFeedController onPause...");
    }

    @Override
    public void onNetChange() {
        DebugLog2.log(TAG, "AlbumHotFeedController onNetChange...");
    }

    @Override
    public void onResume() {
        DebugLog2.log(TAG, "AlbumHotFeedController onResume...");
    }

    @Override
    public void resetControls(boolean full, boolean portrait) {
        DebugLog2.log(TAG, "AlbumHotFeedController playAnotherVideo...");
    }

    public void onNewIntent() {
        DebugLog2.log(TAG, "AlbumHotFeedController onNewIntent...");
    }

    @Override
    public void onVideoChange() {
        DebugLog2.log(TAG, "AlbumHotFeedController onFrontAdStart...");
    }

    @Override
    public void setEnabled(boolean enable) {
        DebugLog2.log(TAG, "AlbumHotFeedController start...");
        // The enable flag is ignored: the button shows the pause icon and the hide countdown
        // restarts.
        playBtn.setImageResource(R.drawable.hot_feed_pause_bt);
        // Removing before sending keeps a single pending hide, so the 3-second countdown restarts
        // instead of stacking.
        mHandler.removeMessages(MSG_DELAY_HIDE_PLAY_PANEL);
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_HIDE_PLAY_PANEL, 3000);
    }

    @Override
    public void onClick(View v) {

        // Playback state is read from albumFragment.isPlaying(), not from the icon, so the toggle
        // follows the real player state.
        if (v.getId() == R.id.hot_feed_play_btn) {

            DebugLog2.log(TAG, "点击暂停按钮...");

            //判断是否正在播放
            if (player2.albumFragment.isPlaying()) {
                //现在为播放状态,点击暂停
                player2.getPlayerHelper().pause(false);
                playBtn.setImageResource(R.drawable.hot_feed_play_bt);
                // Cancelling the pending hide keeps the panel on screen for as long as playback is
                // paused.
                mHandler.removeMessages(MSG_DELAY_HIDE_PLAY_PANEL);//移除3秒后消失播放按钮的操作

                if (player2 != null && player2.getCurrentPlayer() != null) {
                    // The pause and resume actions are reported with -1L, and only when a current
                    // player exists.
                    player2.getCurrentPlayer().reportAction("pa", -1L);
                }
            } else {
                player2.getPlayerHelper().resume();
                playBtn.setImageResource(R.drawable.hot_feed_pause_bt);
                mHandler.removeMessages(MSG_DELAY_HIDE_PLAY_PANEL);//移除3秒消失播放按钮操作
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_HIDE_PLAY_PANEL, 3000);//再重复3秒后消失播放按钮
                if (player2 != null && player2.getCurrentPlayer() != null) {
                    player2.getCurrentPlayer().reportAction("resume", -1L);
                }
            }
        }
    }

    @Override
    public void pause() {
        // Only the icon changes; a pending hide message is left in place.
        playBtn.setImageResource(R.drawable.hot_feed_play_bt);
        DebugLog2.log(TAG, "AlbumHotFeedController pause...");
    }


    @Override
    public void setScrollOffset(float offset) {
        DebugLog2.log(TAG, "AlbumHotFeedController updateViewPosition...");
    }

    private static final int MSG_DELAY_HIDE_PLAY_PANEL = 100;
    private static final int MSG_DELAY_SHOW_THUMB = 101;
    /**
     * The no-argument Handler binds to the looper of the thread that creates this controller, so
     * messages run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message codes other than these two are ignored.
            switch (msg.what) {
                case MSG_DELAY_HIDE_PLAY_PANEL://"3s"消失播放按钮
                    DebugLog2.log(TAG, "3s后隐藏播放控制界面...");
                    setPlayPanelVisible(false);//隐藏播放按钮
                    break;
                case MSG_DELAY_SHOW_THUMB:
                    DebugLog2.log(TAG, "MSG_DELAY_SHOW_THUMB...");
                    thumbView.setVisibility(View.VISIBLE);
                    thumbShown = true;
                    break;
            }
        }
    };

    private NavigationBarController.SystemUIListener systemUIListener = new NavigationBarController.SystemUIListener() {

        @Override
        public void hide() {
            DebugLog2.log("devuser", "NavigationBar,hide...");
            if (player2 != null && player2.activity != null) {
                // Paints the navigation bar opaque black when it is hidden, provided an activity
                // exists.
                player2.activity.getWindow().setNavigationBarColor(Color.parseColor("#FF000000"));
            }
        }

        @Override
        public boolean isFitHideCondition() {
            if (!BaseApplication.getInstance().hasNavigationBar()) {
                return false;
            }
            if (!UIsUtils.isLandscape()) {
                return false;
            }
            if (player2.getCurrentPlayer() != null && player2.getCurrentPlayer().hideNavigationBar) {
                return true;
            }
            if (controller.getTopController().popupHelper.isShowing()) {
                return false;
            }
            return !controller.isControllerVisible() || player2.immersive;
        }

        @Override
        public void changeHalf() {
            DebugLog2.log("devuser", "NavigationBar,changeHalf...");
        }

        @Override
        public void show() {
            DebugLog2.log("devuser", "NavigationBar,show...");
        }
    };

    /**
     * Judged only by the container's visibility, not by the button or the title.
     */
    private boolean isControlsVisible() {
        if (playBtnContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }


    /**
     * Toggles the panel, then refreshes the title text in both branches, overriding the text
     * setPlayPanelVisible has just set.
     */
    public void onClickScreen() {
        DebugLog2.log(TAG, "clickScreen@AlbumHotFeedController...");
        if (isControlsVisible()) {
            setPlayPanelVisible(false);
        } else {
            setPlayPanelVisible(true);
            DebugLog2.log(TAG, "AlbumHotFeedController isShowThumb..." + thumbShown);
            // Example: with playSeconds 15 and the thumb not yet shown, the thumb is hidden and
            // reappears 1200 ms later, setting thumbShown; later taps skip this block.
            if (!thumbShown && playSeconds > 10) {
                thumbView.setVisibility(View.GONE);
                mHandler.removeMessages(MSG_DELAY_SHOW_THUMB);
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_THUMB, 1200);
            }
        }

        if (player2 != null && player2.getCurrentPlayer() != null) {
            // The title is formatted only when needFormatTitle is set and the screen is landscape;
            // otherwise the raw title is used.
            if (player2.needFormatTitle && UIsUtils.isLandscape()) {
                titleView.setText(TextFormatter.format(player2.getCurrentPlayer().title));
            } else {
                titleView.setText(player2.getCurrentPlayer().title);
            }
        }
    }

    public void showPauseButton() {
        if (playBtn == null) {
            return;
        }
        playBtn.setImageResource(R.drawable.hot_feed_pause_bt);
    }

    /**
     * The flag decides only the button's visibility; the container is always shown and no hide
     * countdown is scheduled here.
     */
    public void showControls(boolean full) {
        if (full) {
            playBtn.setVisibility(View.VISIBLE);
        } else {
            playBtn.setVisibility(View.GONE);
        }

        playBtnContainer.setVisibility(View.VISIBLE);
        // In AlbumPlayActivity, with no activity, or while isScrollUpDown() is true, the title
        // shows only in landscape; in any other host it is always visible.
        if (player2 == null || player2.activity == null || player2.activity instanceof AlbumPlayActivity || player2.isScrollUpDown()) {
            if (player2.getCurrentPlayer() != null) {
                titleView.setText(player2.getCurrentPlayer().title);
            }
            if (UIsUtils.isLandscape()) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (player2 != null && player2.getMediaController() != null) {
            player2.getMediaController().setControllerVisible(true);
        }
    }

    @Override
    public void finish() {
        DebugLog2.log(TAG, "AlbumHotFeedController finish...");
    }

    @Override
    public void hideLockButton() {
        DebugLog2.log(TAG, "AlbumHotFeedController forceFull...");
    }

    @Override
    public void setScreenMode(int stream) {
        DebugLog2.log(TAG, "AlbumHotFeedController onStreamSwitchFinish...");
    }

    @Override
    public boolean isHidden() {
        DebugLog2.log(TAG, "AlbumHotFeedController interceptBack...");
        // Always returns false.
        return false;
    }

    public void onAudioTrackSwitchFinish() {
        DebugLog2.log(TAG, "AlbumHotFeedController onAudioTrackSwitchFinish...");
    }


    public void setTitleVisible(boolean show) {
        if (show) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void onStopDlna() {
        DebugLog2.log(TAG, "AlbumHotFeedController onStopDlna...");
    }

    public void reset() {
    }

    /**
     * Margins are in pixels converted from dp: 10, 8 and 10 in portrait, with the left margin
     * raised to 50 in landscape. Because lp is changed in place, the existing layout params object
     * receives the new margins.
     */
    private void refreshTitleLayout() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        int left = UIsUtils.dipToPx(10);
        int top = UIsUtils.dipToPx(8);
        int right = UIsUtils.dipToPx(10);
        if (UIsUtils.isLandscape()) {
            left = UIsUtils.dipToPx(50);
            if (player2 != null && player2.getCurrentPlayer() != null) {
                if (player2.needFormatTitle) {
                    titleView.setText(TextFormatter.format(player2.getCurrentPlayer().title));
                } else {
                    titleView.setText(player2.getCurrentPlayer().title);
                }
            }
            lp.setMargins(left, top, right, 0);
            if (UIsUtils.isNotchDisplay()) {
                // left and right are reassigned only after setMargins, so in landscape on a
                // notched display the margins stay 50/10dp and the 48dp goes into padding on both
                // sides.
                int padding = UIsUtils.dipToPx(48);
                //当有刘海时，左右内边距设为48dp
                left = right = padding;
                if (player2 != null && player2.getCurrentPlayer() != null) {
                    if (player2.needFormatTitle) {
                        titleView.setText(TextFormatter.format(player2.getCurrentPlayer().title));
                    } else {
                        titleView.setText(player2.getCurrentPlayer().title);
                    }
                }
                titleView.setPadding(left,0,right,0);
            }

        } else {
            lp.setMargins(left, top, right, 0);
            if (UIsUtils.isNotchDisplay()) {
                //当有刘海时，样式恢复为默认状态
                titleView.setPadding(0,0,0,0);
            }
            if (player2 != null && player2.getCurrentPlayer() != null) {
                titleView.setText(player2.getCurrentPlayer().title);
            }
        }
    }

    @Override
    public void doFull() {
        DebugLog2.log(TAG, "AlbumHotFeedController doFull...");
        // refreshTitleLayout reads the orientation itself, so doFull and doHalf give the same
        // layout for the same orientation.
        refreshTitleLayout();
    }

    @Override
    public void doHalf() {
        DebugLog2.log(TAG, "AlbumHotFeedController doHalf...");
        refreshTitleLayout();
    }

    /**
     * ! 显示状态
     */
    public void setPlayPanelVisible(boolean show) {
        // Showing reveals the container and button, sets the title (formatted when needFormatTitle
        // is set and the title is non-null), then applies the same host rule as showControls,
        // which can overwrite the text with the raw title.
        if (show) {
            playBtnContainer.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.VISIBLE);//播放按钮
            if (player2 != null && player2.getCurrentPlayer() != null) {
                if (player2.needFormatTitle && player2.getCurrentPlayer().title != null) {
                    titleView.setText(TextFormatter.format(player2.getCurrentPlayer().title));
                } else {
                    titleView.setText(player2.getCurrentPlayer().title);
                }
            }
            if (player2 == null || player2.activity == null || player2.activity instanceof AlbumPlayActivity || player2.isScrollUpDown()) {
                if (player2.getCurrentPlayer() != null) {
                    titleView.setText(player2.getCurrentPlayer().title);
                }
                if (UIsUtils.isLandscape()) {
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            if (player2 != null && player2.getMediaController() != null) {
                player2.getMediaController().setControllerVisible(true);
            }
            //判断是否播放
            if (player2.albumFragment.isPlaying()) {
                mHandler.removeMessages(MSG_DELAY_HIDE_PLAY_PANEL);//移除3秒消失的播放按钮
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_HIDE_PLAY_PANEL, 3000);
            }
        } else {
            // Hiding clears the container, button and title, and tells the media controller it is
            // no longer visible.
            playBtnContainer.setVisibility(View.GONE);
            playBtn.setVisibility(View.GONE);//播放按钮
            titleView.setVisibility(View.GONE);
            if (player2 != null && player2.getMediaController() != null) {
                player2.getMediaController().setControllerVisible(false);
            }

        }
    }

    @Override
    public void onPlayerRelease() {
        DebugLog2.log(TAG, "AlbumHotFeedController onPlayerRelease...");
    }

    @Override
    public void showLoading() {
        DebugLog2.log(TAG, "AlbumHotFeedController showLoading...");
    }

    @Override
    public void showLockButton() {
        DebugLog2.log(TAG, "AlbumHotFeedController showLockButton...");
    }

    @Override
    public void setPortrait(boolean isPortrait) {
        DebugLog2.log(TAG, "AlbumHotFeedController setPortrait...");
    }

    @Override
    public void hideAll() {
        // Hides the whole layer through the base class instead of toggling the individual views.
        setRootVisible(false);
    }
}
