/*
 * Drives the player's control panel and passes player events on to every registered
 * MediaControllerListener. The constructor finds the panel view and builds the sub-controllers
 * around it. setControllerVisible is the one gate for panel visibility: a chain of early returns
 * can keep the panel GONE even when asked to show it. animateControlPanel slides the panel in or
 * out. autoHideHandler runs both the 5-second auto-hide (message 256) and the once-a-second
 * progressTask. The flags playbackStarted and frontAdPlayed are shared state: refreshProgress sets
 * playbackStarted, and resetControls clears both.
 */
package app.album.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;
import com.letv.core.BaseApplication;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.DrameMexVipTipsInfo;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import album.ads.AlbumHotFeedController;
import album.ads.HalfScreenController;
import album.ads.PayRightChecker;
import album.ads.StreamSwitchTip;
import album.ads2.AdState;
import app.event.ExpandFlag;
import playinfo.PlayInfo;
import playinfo.PlayerEvents;
import playinfo.VideoPlayInfo;
import progress.PlayProgress;

/**
 * 播放器控制器，负责播放过程中播放器界面各图层的显示、隐藏和事件分发。
 */
public class AlbumMediaController2 implements MediaControllerListener, Observer {
    /**
     * Null until showDlnaPanel gets a valid DLNAProtocol response. Every use checks it for null
     * first, because casting may never have connected.
     */
    public DLNAProtocol dlnaProtocol;
    /**
     * Clock text in the form yyyyMMdd_HH:mm:ss, written by isHidden each time it gets past its
     * early returns; getTimeString returns it.
     */
    private String timeString;
    /**
     * Wall-clock milliseconds, written at the same point as timeString. It stays 0 until isHidden
     * first gets that far.
     */
    private long startTimeMillis;
    /**
     * Holds the one slide animation that can run; animateControlPanel cancels a running one before
     * starting another.
     */
    private ValueAnimator animator;
    private AlbumPlayManager player;
    /**
     * Callbacks go out in the order listeners were added. addListener does not check for
     * duplicates, so a listener added twice is called twice.
     */
    private List<MediaControllerListener> listeners = new ArrayList<>();
    /**
     * Its visibility is the only thing isControllerVisible reads, so every show or hide decision
     * comes back to this view.
     */
    private View controllerView;
    private AlbumTopController topController;
    private BottomBarController seekController;
    private LockController lockController;
    private AlbumMediaControllerBottom bottomController;
    private AlbumMediaControllerRightWatchAndBuy rightPanelController;
    public StreamSwitchTip vipController;
    private NavigationBarAdjuster navBarAdjuster;//有虚拟导航栏的机器上调整布局
    /**
     * Taken from the activity's full-screen floating layout when that exists, otherwise from the
     * player view's share layout.
     */
    private RelativeLayout floatingContainer;
    public FrameLayout barrageContainer;//弹幕图层
    private AlbumMediaControllerRightWindowPlay windowPlayController;
    private MiniController miniController; //简易播放的mini controller
    /**
     * Set by refreshProgress and cleared by resetControls. While it is false, setControllerVisible
     * keeps the panel GONE, and onUserInteraction and refreshMute return early.
     */
    public boolean playbackStarted;
    /**
     * Set when onPrepared runs and cleared by resetControls; nothing in this class reads it.
     */
    public boolean frontAdPlayed;//前贴片播放完成标识
    public boolean needsRefresh;
    public boolean blockTipShowing;//卡顿提示显示中
    public boolean switchTipShowing;//切换码流的提示显示中
    public AlbumHotFeedController fullScreenController;
    public HalfScreenController halfScreenController;
    /**
     * Shown only when refreshVipWatchButton finds every one of its conditions true; clicks on it
     * reach onClick.
     */
    private Button vipWatchButton;
    /**
     * Only one of the conditions refreshVipWatchButton checks; enabling it does not by itself show
     * the button.
     */
    private boolean vipWatchEnabled;

    /**
     * 切换音轨后的起播：首帧时提示切换结果（showTrackTip），并应用、保存所选音轨（applyTrackChange）。
     */
    public static class AudioTrackConfig {
        public boolean showTrackTip;
        public boolean applyTrackChange;
    }

    /**
     * Both flags are cleared here: showTrackInfo clears showTrackTip and applyTrack clears
     * applyTrackChange; this class never sets either one.
     */
    public final AudioTrackConfig audioTrackConfig = new AudioTrackConfig();
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * built this controller. The same handler carries the hide message and the progressTask posts,
     * and removeCallbacksAndMessages(null) in onDestory stops both.
     */
    public Handler autoHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 256 is the message scheduleAutoHide sends and cancelAutoHide removes; handling it
            // slides the panel out rather than hiding it at once.
            if (msg.what == 256) {
                animateControlPanel(false);
            }
        }
    };

    /**
     * Once a second while the video plays, the player's position goes into the play's progress and
     * its play record, and the seek bar follows it; a free trial is checked for its end.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Reads the position on each tick, so a pause simply leaves the stored progress at its
            // last value.
            VideoPlayInfo info = player.getCurrentPlayer();
            if (info != null && player.albumFragment != null && player.albumFragment.isPlaying()) {
                long position = player.albumFragment.getCurrentPosition();
                info.playProgress.position = position;
                if (info.playRecord != null) {
                    // Turns milliseconds into whole seconds; for example, 125400 ms is stored as
                    // 125.
                    info.playRecord.playedDuration = position / 1000;
                }
                // Sends the position in seconds, with -1 as the buffer percent, to every listener
                // through updateBuffer.
                updateBuffer((int) (position / 1000), -1);
                if (info.isFreeTrial() && player.getFloatController() != null) {
                    player.getFloatController().checkTrialEnd();
                }
            }
            // Reposts itself whether or not the video is playing, so the loop runs until
            // refreshProgress removes it or onDestory clears the handler.
            autoHideHandler.postDelayed(this, 1000L);
        }
    };

    public AlbumMediaController2(AlbumPlayManager player) {
        this.player = player;
        // If the layout lacks this view, the whole block below is skipped and no sub-controller is
        // built.
        controllerView = player.playerView.findViewById(R.id.album_media_controller);

        if (controllerView != null) {
            // Starts INVISIBLE, which isControllerVisible counts as hidden, so the first show has
            // to go through setControllerVisible.
            controllerView.setVisibility(View.INVISIBLE);

            // Assigns and tests in one step; the player view's share layout is used only when the
            // activity has no full-screen floating container.
            if ((floatingContainer = (RelativeLayout) player.activity.findViewById(R.id.layout_floating_container_full)) == null)
                floatingContainer = (RelativeLayout) player.playerView.findViewById(R.id.home_hot_full_share_layout);
            vipWatchButton = (Button) player.playerView.findViewById(R.id.vip_first_watch);
            barrageContainer = (FrameLayout) player.playerView.findViewById(R.id.play_album_barrage_contain);
            seekController = new BottomBarController(player, this, controllerView);
            lockController = new LockController(player, this, controllerView);
            topController = new AlbumTopController(player, this, controllerView);
            rightPanelController = new AlbumMediaControllerRightWatchAndBuy(player, this, controllerView);
            windowPlayController = new AlbumMediaControllerRightWindowPlay(player, this, controllerView);
            bottomController = new AlbumMediaControllerBottom(player, this, controllerView);
            miniController = new MiniController(player, this, player.playerView.findViewById(R.id.album_media_controller_mini));
            fullScreenController = new AlbumHotFeedController(player, this, controllerView);
            halfScreenController = new HalfScreenController(player, this, controllerView);
            vipController = new StreamSwitchTip(this, player);
            // navBarAdjuster stays null unless isLeading is false and the device has a navigation
            // bar, which is why doFull, doHalf and onDestory check it for null.
            if (!LetvConfig.isLeading() && BaseApplication.getInstance().hasNavigationBar()) {
                navBarAdjuster = new NavigationBarAdjuster(this, player);
            }

            // This controller is the button's click listener, so clicks reach onClick below.
            vipWatchButton.setOnClickListener(this);
        }
    }

    private void notifyControlPanelVisible(boolean show) {
        // Each link in the ad-proxy chain may be null; if any is, no visibility notice is sent.
        if (player.getPlayHelper() != null && player.getPlayHelper().getAdProxy() != null
                && player.getPlayHelper().getAdProxy().getIVideoStatusInformer() != null) {
            player.getPlayHelper().getAdProxy().getIVideoStatusInformer().onControlPanelVisible(show);
        }

    }

    /**
     * true slides the panel in (offset -1 to 0) and false slides it out (0 to -1), over 200 ms.
     * cancel on an Android ValueAnimator also fires onAnimationEnd, so a cancelled slide first
     * applies its own end visibility, and the checks below then see that result.
     */
    private void animateControlPanel(final boolean isPortrait) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Asking for the state the panel is already in does nothing; the two checks cover showing
        // and hiding.
        if (isPortrait && isControllerVisible()) {
            return;
        }
        if (!isPortrait && !isControllerVisible()) {
            return;
        }
        if (isPortrait) {
            // The panel is moved fully off-screen before it is made visible, so it does not flash
            // at its final place before sliding in.
            setScrollOffset(-1f);
            setControllerVisible(true);
            // setControllerVisible can refuse to show the panel (for example for VIP play or
            // before playback starts); then no slide is run.
            if (!isControllerVisible()) {
                return;
            }
        }

        setPortrait(isPortrait);
        animator = isPortrait ? ValueAnimator.ofFloat(-1f, 0f) : ValueAnimator.ofFloat(0f, -1f);
        animator.setDuration(200L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The parameter hides the field of the same name; the value comes from the
                // animator that fired.
                if (animator != null) {
                    setScrollOffset((Float) animator.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // For a hide, the panel becomes GONE only after the slide-out ends. For a show,
                // this confirms VISIBLE, which also sets off setControllerVisible's side effects a
                // second time.
                setControllerVisible(isPortrait);//消失时设置面板不可见
            }
        });
        animator.start();
    }

    private void updateVipButtonMargin(boolean isHalfMode) {
        Button button = vipWatchButton;
        if (button == null || button.getLayoutParams() == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vipWatchButton.getLayoutParams();
        // The right margin is 12 dp in half screen and 14 dp in full screen; the bottom margin is
        // 16 dp in both.
        if (isHalfMode) {
            layoutParams.setMargins(0, 0, UIsUtils.dipToPx(12), UIsUtils.dipToPx(16));
        } else {
            layoutParams.setMargins(0, 0, UIsUtils.dipToPx(14), UIsUtils.dipToPx(16));
        }
    }

    /**
     * 进度条
     **/
    private void updateProgress(boolean visible) {
        if (player.getAdsMediaHelper() == null || player.getCurrentPlayer() == null) {
            return;
        }

        // The ad progress is shown only while the panel is hidden; setControllerVisible passes
        // !visible here.
        if (visible == false) {
            player.getAdsMediaHelper().hideAdProgress();
            return;
        }

        PlayProgress progress = player.getCurrentPlayer().playProgress;
        // With time shift and a positive offset, the end is the offset plus the mid-ad time.
        // Otherwise the duration is turned from milliseconds into seconds; for example, 5400000
        // becomes 5400.
        if (player.getCurrentPlayer().timeShiftEnabled && progress.offset > 0) {
            player.getAdsMediaHelper().showProgress(progress.position, progress.offset + AdState.getInstance().midAdCost);
        } else {
            player.getAdsMediaHelper().showProgress(progress.position, progress.duration / 1000);
        }
    }

    public void onPlayerRelease() {
        for (MediaControllerListener listener : listeners) {
            listener.onPlayerRelease();
        }
        boolean isHalfMode = player.halfMode;
    }

    /**
     * 前贴片播放完成
     **/
    @Override
    public void onPrepared() {
        LogInfo.log("dev_alpha", "前贴播放完成");
        frontAdPlayed = true;
        // When isF0Active is true the panel is hidden. Otherwise it is shown when isD0Set is false
        // or the screen is landscape, and left as it is in any other case.
        if (player.isF0Active()) {
            setControllerVisible(false);
        } else if (!player.isD0Set() || (UIsUtils.isLandscape())) {
            setControllerVisible(true);
        }
        barrageContainer.setVisibility(View.VISIBLE);

        player.initAdsHelper();
        VideoPlayInfo info = player.getCurrentPlayer();
        // "4" is the page code for playback after the front ad; onStop sets it back to "3_0".
        info.pageCode = "4";

        // The pay-right check is given the panel's visibility as it stands after the lines above.
        new PayRightChecker().checkPlayRight(
                player.getFloatController(),
                info,
                isControllerVisible());

        if (player.getPlayHelper() != null)
            player.getPlayHelper().onFirstPlay();
        info.frontAdDone = true;
        player.albumFragment.refreshLayout();
        refreshMute();
        // Listeners hear onPrepared only after the flags, layout refresh and mute state have been
        // updated.
        for (MediaControllerListener listener : listeners) {
            listener.onPrepared();
        }
    }

    @Override
    public void showLoading() {
        player.playerView.setCompactMode(false);

        if (player.getPlayerCore() != null) {
            // Clears the player core's state before listeners start their loading display.
            player.getPlayerCore().reset();
        }
        vipController.hide();
        for (MediaControllerListener listener : listeners) {
            listener.showLoading();
        }
    }

    @Override
    public void onSeekDone() {
        // Listeners are told first; the front-ad flag, page code and barrage layer are restored
        // after them.
        for (MediaControllerListener listener : listeners) {
            listener.onSeekDone();
        }
        player.getCurrentPlayer().frontAdDone = true;
        player.getCurrentPlayer().pageCode = "4";
        barrageContainer.setVisibility(View.VISIBLE);
        RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
    }

    @Override
    public void showLockButton() {
        barrageContainer.setVisibility(View.VISIBLE);
        for (MediaControllerListener listener : listeners) {
            listener.showLockButton();
        }
    }


    /**
     * 存储音轨code和字幕code
     */
    public void saveLanguageSettings() {
        LogInfo.log("dev_beta", "保存<语言>参数...");

        AudioTrackManager audioTrackManager = AudioTrackManager.getInstance();
        SubtitleInfoManager subtitleInfoManager = SubtitleInfoManager.getInstance();
        // Nothing is saved only when both code lists are null; if either one exists, both current
        // codes are stored.
        if (audioTrackManager.getCodeList() == null && subtitleInfoManager.getCodeList() == null) {
            return;
        }

        // Reuses the play's existing settings object if it has one; otherwise a new one is stored.
        LanguageSettings language = player.getCurrentPlayer().languageSettings;
        if (language == null) {
            language = new LanguageSettings();
        }
        // Uses pid when it is positive and vid otherwise; for example, pid 0 and vid 123 give 123.
        language.pid = player.getCurrentPlayer().videoBean.pid > 0 ? player.getCurrentPlayer().videoBean.pid : player.getCurrentPlayer().videoBean.vid;
        language.audioTrackCode = AudioTrackManager.getInstance().getCode();
        language.subtitleCode = SubtitleInfoManager.getInstance().getCode();

        LogInfo.log("dev_beta", "保存<语言>参数 pid = " + language.pid
                + " 音轨code = " + language.audioTrackCode
                + " 字幕code = " + language.subtitleCode);

        DBManager.getInstance().getLanguageSettingsTrace().save(language);
    }

    /**
     * 切换音轨后首帧到来：提示切换完成（1 码流未变，2 码流随音轨改变，提示相同）。
     */
    public void showTrackInfo(int type) {
        // type only goes into the log; both values lead to the same completion call.
        LogInfo.log("dev_beta", "音轨切换完成 type = " + type);
        audioTrackConfig.showTrackTip = false;
        vipController.completeAudioTrackSwitch();
    }

    /**
     * 所选音轨已随新的播放生效，之后由 saveLanguageSettings 保存。
     */
    public void applyTrack() {
        audioTrackConfig.applyTrackChange = false;
    }

    /** Casting started: the video plays on the TV, so the panel's play and seek go to it; the cast layer has its own controls. */
    public void onDlnaPlayStarted() {
        // Makes the same call as onDlnaPlayStopped, so the bottom bar's mode is decided by
        // whatever state refreshPlayerMode reads at that moment.
        getBottomController().refreshPlayerMode();
    }

    /** Casting stopped: the video comes back to the phone (DrameMexBridge resumes it), and so do the panel's play and seek. */
    public void onDlnaPlayStopped() {
        getBottomController().refreshPlayerMode();
    }

    public void setBlockTipShowing(boolean showing) {
        blockTipShowing = showing;
    }

    public void onSwitchTipShown() {
        switchTipShowing = true;
    }

    public void onTipHidden() {
        switchTipShowing = false;
    }

    public void setVipWatchEnabled(boolean enabled) {
        // The button is checked again at once, so the change shows without waiting for a panel
        // toggle.
        vipWatchEnabled = enabled;
        refreshVipWatchButton();
    }

    /**
     * 控制面板是否显示
     **/
    public void setControllerVisible(boolean visible) {
        // In picture-in-picture mode a request to show only hides both back buttons;
        // controllerView is not touched.
        if (visible && player != null && player.activity != null && player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity) player.activity).isInPipMode()) {
            player.playerView.findViewById(R.id.media_controller_back).setVisibility(View.GONE);
            player.playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(View.GONE);
            return;
        }

        if (player.playMode == AlbumPlayManager.PlayMode.Channel_Card) {
            // 卡片视频播放逻辑
            controllerView.setVisibility(View.GONE);
            return;
        }

        // Half mode always hides the panel, even when visible is true.
        if (player.halfMode) {
            controllerView.setVisibility(View.GONE);
            return;
        }

        //vip影片播放时自己隐藏控件
        if (((player.getCurrentPlayer() != null && player.getCurrentPlayer().isVipPlay()) || player.getFloatHelper().isFloatPlaying) && !player.halfMode) {
            controllerView.setVisibility(View.GONE);

            notifyControlPanelVisible(false);

            vipController.updateLayoutOrientation();

            if (!LetvConfig.isNewLeading()) {
                RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
            }
            return;
        }

        if (player.errorTopController.isErrorShowing()) {
            controllerView.setVisibility(View.GONE);
            return;
        }

        // Until refreshProgress sets playbackStarted, every request ends with the panel GONE.
        if (!playbackStarted && !player.halfMode) {
            controllerView.setVisibility(View.GONE);
            return;
        }

        controllerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible)
            vipController.hideTips();

        notifyControlPanelVisible(visible);//通知播放核心当前面板是否显示

        // The sub-controls get the opposite value: they are shown while the panel is hidden.
        setControlsVisible(!visible);//设置（各种）控制块可见性

        vipController.updateLayoutOrientation();
        if (player.getFloatController() != null)
            player.getFloatController().setContainerVisible(!visible);

        // Both calls read the new visibility, so they must run after the setVisibility above: the
        // ad progress and the VIP button appear only while the panel is hidden.
        updateProgress(!visible);
        refreshVipWatchButton();

        // Each show restarts the 5-second countdown; hides do not cancel a pending one.
        if (visible)
            scheduleAutoHide();
        if (!LetvConfig.isNewLeading()) {
            RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
        }
    }


    public void showDlnaPanel() {
        AlbumMediaController2 mediaController = player.getMediaController();
        if (mediaController == null) {
            return;
        }
        AlbumTopController topController = mediaController.getTopController();
        topController.popupHelper.dismissPopup();
        if (mediaController.dlnaProtocol == null) {
            // The preference picks both the layout to inflate into the bottom frame and the
            // message code to send (20001 or 401).
            if (PreferencesManager.getInstance().getHpPlayDlnaEnable()) {
                LayoutInflater.from(player.activity).inflate(R.layout.layout_dlna_hpplaying, player.playerView.getBottomFrame(), true);
            } else {
                LayoutInflater.from(player.activity).inflate(R.layout.layout_dlna_playing, player.playerView.getBottomFrame(), true);
            }
            int messageCode = PreferencesManager.getInstance().getHpPlayDlnaEnable() ? 20001 : 401;
            View dlnaContainer = mediaController.getControllerView();
            // The tag is placed on the controller view, which is passed with the message to start
            // the connection.
            dlnaContainer.setTag("isShowConnectView");//设置标识位，显示连接中
            LeResponseMessage msg = LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(messageCode, dlnaContainer));//连接dlna服务
            // If the response does not hold a DLNAProtocol, dlnaProtocol stays null and a later
            // call inflates and sends the request again.
            if (LeResponseMessage.checkResponseMessageValidity(msg, DLNAProtocol.class)) {
                mediaController.dlnaProtocol = (DLNAProtocol) msg.getData();
            }
        }
        player.refreshHalfFragment();
        RxBus.getInstance().send(new ExpandFlag(false));
    }

    public void hideController() {
        // Menus are closed before the panel is hidden at once, without the slide.
        bottomController.hideMenus();
        setControllerVisible(false);
    }

    public void refreshVipWatchButton() {
        // The button needs all of these: enabled, a user who is not VIP, a current play that is
        // not VIP play, no loading view, and a hidden panel.
        boolean enabled = vipWatchEnabled && !PreferencesManager.getInstance().isVip()
                && player.getCurrentPlayer() != null && !player.getCurrentPlayer().isVipPlay()
                && !player.getPlayController().isLoadingShow() && !isControllerVisible();

        if (enabled) {
            PlayInfo playInfo = player.getCurrentPlayer();
            DrameMexVipTipsInfo tips = playInfo.vipTipsInfo;

            // The tip's remark text is used when present; otherwise the text comes from tip
            // message "2000045", with the string resource as fallback.
            if (tips == null || TextUtils.isEmpty(tips.remark)) {
                vipWatchButton.setText(TipUtils.getTipMessage("2000045", R.string.vip_fisrt_watch));
            } else {
                vipWatchButton.setText(playInfo.vipTipsInfo.remark);
            }
            vipWatchButton.setVisibility(View.VISIBLE);

            // Statistics are sent on every refresh that shows the button, so onResume and each
            // panel hide can log it again.
            StatisticsUtils.statisticsActionInfo(
                    BaseApplication.getInstance(),
                    UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage,
                    "19",
                    "vp18",
                    "会员抢先看",
                    -1,
                    "wordname=" + vipWatchButton.getText().toString().trim(),
                    null, null,
                    (String.valueOf(playInfo.aid)), null, null);

        } else {
            vipWatchButton.setVisibility(View.GONE);
        }
    }

    /**
     * 前贴片广告开始时调用
     **/
    @Override
    public void onVideoChange() {
        LogInfo.log("dev_gamma", "onFrontAdStart--");

        // Listeners are told first; the panel and barrage are hidden after them.
        for (MediaControllerListener listener : listeners) {
            listener.onVideoChange();
        }

        setControllerVisible(false);
        barrageContainer.setVisibility(View.GONE);
        RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
        // The half-screen ad is shown only for VIP play inside the full-screen activity; every
        // other case hides it.
        if (player != null && player.getCurrentPlayer().isVipPlay() && player.isFullScreenActivity()) {
            player.showHalfAd();
        } else {
            player.hideHalfAd();
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Only in half mode are compact mode turned off and the permanent back button hidden;
        // listeners are told in every mode.
        if (player.halfMode) {
            player.playerView.setCompactMode(false);
            if (player.playerView != null && player.playerView.findViewById(R.id.player_half_controller_back_forver) != null) {
                player.playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(View.GONE);
            }
        }

        for (MediaControllerListener listener : listeners) {
            listener.setEnabled(enabled);
        }
    }

    @Override
    public void onStop() {
        for (MediaControllerListener listener : listeners) {
            listener.onStop();
        }
        // Undoes what onPrepared and onSeekDone set: frontAdDone false and page code "3_0".
        player.getCurrentPlayer().frontAdDone = false;
        player.getCurrentPlayer().pageCode = "3_0";
        setControllerVisible(false);
        barrageContainer.setVisibility(View.GONE);
        if (player.albumFragment != null) {
            player.albumFragment.stopPlayback();
        }
        RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
    }

    /**
     * 横屏全屏
     **/
    @Override
    public void doFull() {
        // Listeners first, then the top bar, VIP tip, DLNA, navigation bar and overlay, and last
        // the core's side views and the VIP button margin.
        for (MediaControllerListener listener : listeners) {
            listener.doFull();
        }
        if (topController != null) {
            topController.onScreenStateChanged(true);
        }
        if (vipController != null) {
            vipController.doFull();
        }

        if (dlnaProtocol != null) {
            dlnaProtocol.protocolScreenRotation();
        }

        if (navBarAdjuster != null) {
            navBarAdjuster.onConfigChange();
        }
        // The home-hot feed outside up-down scrolling hides the barrage and floating container in
        // full screen.
        if (player.isHomeHotOrScroll() && !player.isScrollUpDown() && fullScreenController != null) {//首页热点判断
            barrageContainer.setVisibility(View.GONE);
            floatingContainer.setVisibility(View.GONE);
            fullScreenController.doNothing();
        }

        if (player.getOverlayController() != null) {
            player.getOverlayController().doFull();
        }

        // 调整控制器布局
        if (player.getPlayerCore() != null) {
            if (player.getPlayerCore().getLeftView() != null) {
                ViewGroup.LayoutParams lv = player.getPlayerCore().getLeftView().getLayoutParams();
                // Both side views are 286 dp wide; full screen gives them 30 dp side padding, and
                // doHalf uses 10 dp.
                int px = UIsUtils.dipToPx(286);
                lv.width = px;
                player.getPlayerCore().getLeftView().setPadding(UIsUtils.dipToPx(30), 0, UIsUtils.dipToPx(30), 0);
                player.getPlayerCore().getLeftView().setLayoutParams(lv);
            }

            if (player.getPlayerCore().getRightView() != null) {
                ViewGroup.LayoutParams rv = player.getPlayerCore().getRightView().getLayoutParams();
                int px = UIsUtils.dipToPx(286);
                rv.width = px;
                player.getPlayerCore().getRightView().setPadding(UIsUtils.dipToPx(30), 0, UIsUtils.dipToPx(30), 0);
                player.getPlayerCore().getRightView().setLayoutParams(rv);
            }

        }
        updateVipButtonMargin(false);
    }

    /**
     * 调为小屏时
     **/
    @Override
    public void doHalf() {
        for (MediaControllerListener listener : listeners) {
            listener.doHalf();
        }

        // Unlike doFull, the top bar is left alone on the home-hot feed, and the floating
        // container is not hidden here.
        if (topController != null && !player.isHomeHotOrScroll()) {
            topController.onScreenStateChanged(false);
        }

        if (dlnaProtocol != null) {
            dlnaProtocol.protocolScreenRotation();
        }

        if (navBarAdjuster != null) {
            navBarAdjuster.onConfigChange();
        }
        if (player.isHomeHotOrScroll() && !player.isScrollUpDown() && fullScreenController != null) {//首页判断
            barrageContainer.setVisibility(View.GONE);
            fullScreenController.doNothing();
        }

        if (player.getOverlayController() != null) {
            player.getOverlayController().doHalf();
        }

        // 调整控制器布局
        if (player.getPlayerCore() != null) {
            if (player.getPlayerCore().getLeftView() != null) {
                ViewGroup.LayoutParams lv = player.getPlayerCore().getLeftView().getLayoutParams();
                int px = UIsUtils.dipToPx(286);
                lv.width = px;
                player.getPlayerCore().getLeftView().setPadding(UIsUtils.dipToPx(10), 0, UIsUtils.dipToPx(10), 0);
                player.getPlayerCore().getLeftView().setLayoutParams(lv);
            }

            if (player.getPlayerCore().getRightView() != null) {
                ViewGroup.LayoutParams rv = player.getPlayerCore().getRightView().getLayoutParams();
                int px = UIsUtils.dipToPx(286);
                rv.width = px;
                player.getPlayerCore().getRightView().setPadding(UIsUtils.dipToPx(10), 0, UIsUtils.dipToPx(10), 0);
                player.getPlayerCore().getRightView().setLayoutParams(rv);
            }

        }

        if (vipController != null) {
            vipController.doHalf();
        }
        // Puts the 12 dp half-screen right margin on the VIP button.
        updateVipButtonMargin(true);
    }

    /**
     * 点击显示/隐藏播放面板
     */
    public void togglePlayPanel() {
        // While an error is showing, taps do nothing.
        if (player.errorTopController != null && player.errorTopController.isErrorShowing()) {
            return;
        }
        // 卡片视频点击直接进入播放页
        if (player.playMode == AlbumPlayManager.PlayMode.Channel_Card) {
            // A card video tap opens the full play page with the category id, album id and current
            // position instead of toggling a panel.
            PlayInfo playInfo = player.getCurrentPlayer();
            long cid = playInfo.cid;
            long pid = playInfo.aid;
            StatisticsUtils.setActionProperty("12", 1, PageIdConstant.index, StatisticsUtils.sCardVideofragId, "-");
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                    new AlbumPlayActivityConfig(player.activity).create(cid, pid, 32, playInfo.playProgress.position)));
            return;
        } else if (player.getFloatHelper().isFloatPlaying) {
            return;
        }

        // The home-hot feed and the up-down scroll mode each have their own tap handling, and the
        // panel here is not toggled.
        if (player.isHomeHotOrScroll() && !player.isScrollUpDown()) {  //首页热点判断
            fullScreenController.onClickScreen();
        } else if (player.isScrollUpDown()) {
            halfScreenController.showHalfPanel();
        } else {
            for (MediaControllerListener listener : listeners) {
                // In portrait the top bar is skipped. Any other listener reporting isHidden true
                // stops the toggle, and the listeners after it are not asked.
                if (!UIsUtils.isLandscape() && listener instanceof AlbumTopController) {
                    continue;
                }
                if (listener.isHidden()) {
                    return;
                }
            }
            // Slides toward the opposite of the current state: a hidden panel slides in, a visible
            // one slides out.
            animateControlPanel(!isControllerVisible());
        }
    }

    /**
     * 当前播放器进度改变时进行的刷新
     **/
    @Override
    public void updateProgress(int i, int j, boolean k) {
        for (MediaControllerListener listener : listeners) {
            listener.updateProgress(i, j, k);
        }
    }

    @Override
    public void finish() {
        for (MediaControllerListener listener : listeners) {
            listener.finish();
        }
    }

    //延时自动隐藏控制面板
    public void scheduleAutoHide() {
        // No countdown is started during an error, VIP play, short-video mode, the home-hot feed,
        // or when there is no current play.
        if (player.errorTopController != null && player.errorTopController.isErrorShowing()) {
            return;
        }

        if (player.getCurrentPlayer() == null || player.getCurrentPlayer().isVipPlay()) {
            return;
        }

        if (player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity) player.activity).getHalfFragment().isShortVideoMode) {
            return;
        }

        // 首页热点不自动隐藏控制器
        if (player != null && player.isHomeHotOrScroll()) {
            return;
        }


        // Any pending hide is removed first, so only one message 256 is ever waiting; for example,
        // a show at t hides at t+5 s unless something reschedules it.
        cancelAutoHide();
        autoHideHandler.sendEmptyMessageDelayed(256, 5000L);
    }

    public void onUserInteraction() {
        // Taps are ignored while the player helper is busy, for card videos, in home-hot portrait,
        // and before playback starts.
        if (player.getPlayerHelper().isBusy()) {
            return;
        }
        if (player.playMode == AlbumPlayManager.PlayMode.Channel_Card || player.isHomeHotPortrait()) {
            return;
        }

        if (!playbackStarted) {
            return;
        }

        // The ad stop runs before the floating and VIP checks, so it happens in those cases too.
        getBottomController().stopAdPlayback();

        if (player.getFloatHelper() != null && player.getFloatHelper().isFloatPlaying) {
            return;
        }

        if (player.getCurrentPlayer().isVipPlay()) {
            return;
        }

        // Passes false to the play-mode handler's onPlayStarted.
        getBottomController().getPlayModeHandler().onPlayStarted(false);
    }

    /**
     * 开始播放时刷新控制面板状态
     **/
    @Override
    public void refreshProgress() {
        // Set first, so the onPrepared and setControllerVisible calls below are not blocked by the
        // not-started check.
        playbackStarted = true;
        // The player knows the video's length once it plays: the seek bar's length comes from it.
        if (player.getCurrentPlayer() != null && player.albumFragment != null && player.albumFragment.getDuration() > 0) {
            player.getCurrentPlayer().playProgress.duration = player.albumFragment.getDuration();
        }
        // Removing before posting keeps a single progressTask loop running, even when
        // refreshProgress is called more than once.
        autoHideHandler.removeCallbacks(progressTask);
        autoHideHandler.post(progressTask);
        for (MediaControllerListener listener : listeners) {
            listener.refreshProgress();
        }
        // The network error view appears when there is no network or when the play needs payment.
        if (!NetworkUtils.isNetworkAvailable() || player.getCurrentPlayer().isPayRequired()) {
            if (player.activity instanceof AlbumPlayActivity) {
                ((AlbumPlayActivity) player.activity).getPlayerHelper().showNetworkError();
            }
        }
        if (player.getPlayerCore() != null)
            player.getPlayerCore().reset();

        if (player.getAdsMediaHelper() != null) {
            player.getAdsMediaHelper().resetAdState();
        }

        if (player.restModeController != null) {
            LogInfo.log("AlbumRestModeController", "onFirstPlay playAnotherVideo ---> ");
            player.restModeController.onPlayAnotherVideo();
        }

        // A free trial too gets the front-ad flags, page code and the pay-right check, which shows its trial view.
        if (player.getCurrentPlayer() != null) {
            // Runs onPrepared again: ads helper setup, pay check, listener onPrepared and the
            // flags all happen again on each refreshProgress.
            onPrepared();
        }

        if (player.isHomeHotOrScroll()) {
            setControllerVisible(false);
        }

        // A player whose window is only the video (picture-in-picture) starts with the panel and both back buttons hidden.
        if (player.isFullScreenActivity()) {
            setControllerVisible(false);
            player.playerView.findViewById(R.id.media_controller_back).setVisibility(View.GONE);
            player.playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(View.GONE);
        }

        // A pending DLNA show is used only in half mode; otherwise it stays pending for a later
        // refreshProgress.
        if (player.pendingDlnaShow) {
            if (player.halfMode) {
                showDlnaPanel();
                player.pendingDlnaShow = false;
            }
        }
        if (player.halfMode) {
            player.playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(View.GONE);
        }

    }

    @Override
    public void updateBuffer(int buffer, int bufferPercent) {
        for (MediaControllerListener listener : listeners) {
            listener.updateBuffer(buffer, bufferPercent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == vipWatchButton) {
            PlayInfo playInfo = player.getCurrentPlayer();
            StatisticsUtils.statisticsActionInfo(
                    BaseApplication.getInstance(),
                    UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage,
                    "0",
                    "vp18",
                    "会员抢先看",
                    -1,
                    "wordname=" + vipWatchButton.getText().toString().trim(),
                    null, null,
                    (String.valueOf(playInfo.aid)), null, null);
            // The pending VIP mark is set before the VIP page is opened; the page id is, for
            // example, the page constant followed by "_vp18_-".
            player.getPlayerHelper().markVipPending(true);
            String pageIdCode = (UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage) + "_vp18_-";
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(1,
                            new LetvVipActivityConfig(player.activity).createForPlayer(topController.getTitleText(), "", "", pageIdCode)));


        }
    }


    @Override
    public void onDestory() {
        // Listeners are released first, then the navigation-bar listener and the feed controller.
        for (MediaControllerListener listener : listeners) {
            listener.onDestory();
        }

        if (navBarAdjuster != null) {
            navBarAdjuster.releaseListener();
        }
        if (fullScreenController != null) {
            fullScreenController.onDestory();
        }

        // The null token removes both the pending hide message and the posted progressTask.
        autoHideHandler.removeCallbacksAndMessages(null);
        LeMessageManager.getInstance().unRegister(2402);
    }


    // 网络切换的处理
    @Override
    public void onNetChange() {
        // When getNetworkType returns 0, the DLNA link is dropped before listeners hear about the
        // change.
        if (NetworkUtils.getNetworkType() == 0) {
            if (dlnaProtocol != null) {
                dlnaProtocol.protocolDisconnect();
            }
        }
        for (MediaControllerListener listener : listeners) {
            listener.onNetChange();
        }
    }

    @Override
    public void onPause() {
        for (MediaControllerListener listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onResume() {
        for (MediaControllerListener listener : listeners) {
            listener.onResume();
        }
        refreshVipWatchButton();
    }

    @Override
    public void setScrollOffset(float offset) {
        for (MediaControllerListener listener : listeners) {
            listener.setScrollOffset(offset);
        }
    }

    @Override
    public void pause() {
        for (MediaControllerListener listener : listeners) {
            listener.pause();
        }
    }

    public boolean isDlnaPopShowing() {
        // False when casting never connected, without calling into the protocol.
        return dlnaProtocol != null && dlnaProtocol.isPopShowing();
    }

    /**
     * 设置控制面板是否隐藏显示
     **/
    @Override
    public void setControlsVisible(boolean visible) {
        for (MediaControllerListener listener : listeners) {
            listener.setControlsVisible(visible);
        }
    }

    @Override
    public void refreshMute() {
        // Mute refresh applies only after playback starts and in list mode: the fragment pauses
        // when the list switch is on and resumes when it is off.
        if (!playbackStarted) {
            return;
        }
        if (!player.isListMode()) {
            return;
        }

        if (player.albumFragment != null) {
            if (player.isListSwitchOn()) {
                player.albumFragment.pause();
            } else {
                player.albumFragment.resume();
            }
        }
        for (MediaControllerListener listener : listeners) {
            listener.refreshMute();
        }
    }

    @Override
    public void updateMax() {
        barrageContainer.setVisibility(View.GONE);
        // setEnabled(true) also tells every listener before updateMax does.
        setEnabled(true);
        for (MediaControllerListener listener : listeners) {
            listener.updateMax();
        }
    }


    public AlbumTopController getTopController() {
        return topController;
    }

    public long getStartTime() {
        return startTimeMillis;
    }

    /**
     * 返回 true 表示已处理，否则 false
     **/
    @Override
    public boolean isHidden() {
        // Checks in order: listeners (the first true wins), then an open DLNA popup (which is
        // closed), then a busy player helper. Only after all of these are time and clock recorded.
        for (MediaControllerListener listener : listeners) {
            if (listener.isHidden()) {
                return true;
            }
        }

        if (dlnaProtocol != null && dlnaProtocol.isPopShowing()) {
            dlnaProtocol.protocolHide();
            return true;
        }
        if (player.getPlayerHelper().isBusy()) {
            return true;
        }

        timeString = StringUtils.timeClockString("yyyyMMdd_HH:mm:ss");
        startTimeMillis = System.currentTimeMillis();
        // In landscape, a play that starts full screen stays full screen and starts the auto-hide.
        // Otherwise it goes to half screen and returns false.
        if (UIsUtils.isLandscape() && player.isPlayModeActive()) {
            scheduleAutoHide();
            player.getPlayerHelper().enterFullScreen();
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    PageIdConstant.fullPlayPage, "0", "c65",
                    "0005", 1, null);
            return true;
        } else {
            player.getPlayerHelper().toHalfScreen();
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    PageIdConstant.brateNixPage, "0", "h22",
                    "0005", 1, null);
            return false;
        }
    }

    @Override
    public void hideLockButton() {
        for (MediaControllerListener listener : listeners) {
            listener.hideLockButton();
        }
    }

    @Override
    public void onPlayChange() {
        setControllerVisible(false);
        setScreenMode(4);
        for (MediaControllerListener listener : listeners) {
            listener.onPlayChange();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only the NETWORK_CHANGED string event is handled; all other data is ignored.
        if (data instanceof String && TextUtils.equals((String) data, PlayerEvents.NETWORK_CHANGED)) {
            onNetChange();
        }
    }

    @Override
    public void setScreenMode(int mode) {

        player.playerView.setCompactMode(false);

        if (player.getPlayerCore() != null) {
            player.getPlayerCore().reset();
        }
        // The VIP tip is given the mode before listeners change to it.
        vipController.showSwitchResult(mode);
        for (MediaControllerListener listener : listeners) {
            listener.setScreenMode(mode);
        }

        // Controls are turned off only for SinglePlayerSmooth plays in a mode other than 3 or 4;
        // onPlayChange passes 4, so it never takes this branch.
        if (mode != 3 && mode != 4 && player.getCurrentPlayer().getPlayerType() == PlayInfo.PlayerType.SinglePlayerSmooth) {
            setEnabled(false);
        }

    }

    @Override
    public void setPortrait(boolean portrait) {
        for (MediaControllerListener listener : listeners) {
            listener.setPortrait(portrait);
        }
    }

    @Override
    public void resetControls(boolean isResetTime, boolean destroy) {
        // The flags are cleared before setControllerVisible(false), which then returns through the
        // not-started check unless an earlier check applies.
        frontAdPlayed = false;
        playbackStarted = false;
        needsRefresh = false;
        setControllerVisible(false);
        for (MediaControllerListener listener : listeners) {
            listener.resetControls(isResetTime, destroy);
        }
    }

    @Override
    public void hideAll() {
        for (MediaControllerListener listener : listeners) {
            listener.hideAll();
        }
    }


    public void showController() {
        setControllerVisible(true);
    }


    public boolean isControllerVisible() {
        // INVISIBLE, the state set by the constructor, counts as hidden, the same as GONE.
        return controllerView.getVisibility() == View.VISIBLE;
    }


    public void cancelAutoHide() {
        // Removes only the hide message; the progressTask loop keeps running.
        autoHideHandler.removeMessages(256);
    }

    public void addListener(MediaControllerListener listener) {
        listeners.add(listener);
    }

    public AlbumMediaControllerBottom getBottomController() {
        return bottomController;
    }

    public BottomBarController getSeekController() {
        return seekController;
    }

    public View getControllerView() {
        return controllerView;
    }

    public RelativeLayout getFloatingContainer() {
        return floatingContainer;
    }

    public LockController getLockController() {
        return lockController;
    }

    public AlbumMediaControllerRightWatchAndBuy getRightPanelController() {
        return rightPanelController;
    }

    public String getTimeString() {
        return timeString;
    }
}
