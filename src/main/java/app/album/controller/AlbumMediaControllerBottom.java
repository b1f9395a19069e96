/*
 * Drives the bottom control bar of the album video player: play and pause, the seek bar, and the
 * stream, speed, language, sensor, cinema-sound, barrage, VR, episode and full-screen buttons. The
 * constructor looks up every view under the anchor view, builds the menu controllers and wires all
 * clicks to the single onClick dispatcher. Seek and play logic goes through controlPresenter,
 * which refreshPlayerMode swaps between a local presenter and a DLNA one. Layout follows doFull
 * and doHalf, which caches the measured seek bar width per orientation so the skip-begin and
 * skip-end markers can be placed. Player lifecycle callbacks such as onPrepared, refreshProgress,
 * updateProgress and onSeekStop keep the seek bar, stream text and speed button in step with the
 * current PlayInfo.
 */
package app.album.controller;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.fragment.AlbumHalfExpandFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.album.view.WatchingFocusRelativeLayout;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.AlbumPlayVRActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.PlayRecord;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.LeTouchImageView;
import com.letv.datastatistics.constant.PageIdConstant;
import com.zallavo.LetvMediaPlayerControl;

import album.control.AlbumSelectStreamSheetDialog;
import album.control.LanguageController;
import album.control.SpeedSelectController;
import album.control.StreamSelectController;
import app.event.ClickFlag;
import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;
import progress.PlayProgress;
import playercontrol.AlbumControlPresenter;
import playercontrol.ControlListener;
import playercontrol.DlnaProgressController;
import album.ui.ProgressBarController;
import album.ads.CinemaSoundController;

import java.util.ArrayList;

public class AlbumMediaControllerBottom extends AbstractPlayerLayer {

    private TextView languageButton;
    private TextView streamButton;
    private TextView speedButton;
    private ImageView volumeButton;

    private View cinemaSoundButton;
    private View cinemaSoundText;


    private View buttonFrame;
    private View speedLayout;
    private ImageView barrageButton;
    private View barrageLayout;
    private ImageView barrageSettingButton;
    private View barrageExpandLayout;
    private View barrageInputButton;

    private RelativeLayout fullControllerLayout;
    private View gotoVrButton;
    private View playBtnFrame;
    private View seekbarFrame;
    private LeTouchImageView fullButton;

    private ProgressBarController seekBarController;
    private TextView sensorButton;
    private ImageView playButton;
    /**
     * Public and not read or written anywhere in this class, so any use lives in the code that
     * holds a reference to this bar.
     */
    public long pendingSeekTime;
    private ImageView nextButton;
    private ImageView fullVolumeButton;

    private WatchingFocusRelativeLayout watchFocusLayout;

    private View skipBeginView, skipEndView;


    /**
     * Starts true and is flipped only by toggleSensor; onPrepared and setScreenMode read it to
     * reapply the selected state and the sensor setting on the video view.
     */
    private boolean sensorEnabled = true;
    private TextView selectEpisodeButton;

    /**
     * True from the first updateProgress call of a seek gesture until onSeekStop, so the presenter
     * sees exactly one start-tracking and one stop-tracking call per gesture instead of one per
     * progress update.
     */
    private boolean seekTracking;
    private ImageView fullNextButton;
    private ImageView fullPlayButton;

    /**
     * 清晰度
     */
    private StreamSelectController streamController;

    /**
     * 切换码率
     */
    private AlbumSelectStreamSheetDialog streamSheetDialog;

    // 切换语言
    private LanguageController languageController;
    private SpeedSelectController speedController;

    // 允许播放器速度切换
    private boolean speedSwitchAllowed = true;

    private CinemaSoundController cinemaSound;
    /**
     * Replaced on every refreshPlayerMode call, so code that keeps the value returned by
     * getPlayModeHandler can end up holding a presenter that is no longer in use.
     */
    private ControlListener controlPresenter;
    /**
     * Guards the ad status informer so onEpisodeVisible(true) is sent once when the list opens and
     * onEpisodeVisible(false) once when hideEpisodeList closes it; the two methods set and clear
     * it as a pair.
     */
    private boolean episodeVisibleReported;

    /**
     * Assigned a new PopupWindow on each showSettingPopup call; null until the first call, which
     * isPopupShowing treats as not showing.
     */
    PopupWindow settingPopup;

    /**
     * Every view is found under anchorView, so the layout must contain all these ids; a missing id
     * makes the listener setup below fail on null.
     */
    public AlbumMediaControllerBottom(AlbumPlayManager player, AlbumMediaController2 controller, View anchorView) {

        super(player, controller, anchorView);
        // displayMode is a superclass field; here it takes the pixel height of the bottom bar
        // dimension resource.
        displayMode = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_bottom_height);
        rootView = anchorView.findViewById(R.id.album_media_controller_bottom);
        playButton = (ImageView) anchorView.findViewById(R.id.media_controller_play);
        nextButton = (ImageView) anchorView.findViewById(R.id.media_controller_play_next);
        volumeButton = (ImageView) anchorView.findViewById(R.id.media_controller_volumn);
        fullPlayButton = (ImageView) anchorView.findViewById(R.id.media_controller_play_full);
        fullNextButton = (ImageView) anchorView.findViewById(R.id.media_controller_play_next_full);
        fullVolumeButton = (ImageView) anchorView.findViewById(R.id.media_controller_volumn_full);

        barrageButton = (ImageView) anchorView.findViewById(R.id.media_controller_barrage);
        barrageLayout = anchorView.findViewById(R.id.media_controller_barrage_lv);
        barrageSettingButton = (ImageView) anchorView.findViewById(R.id.media_controller_barrage_setting);

        barrageExpandLayout = anchorView.findViewById(R.id.barrage_expand_layout);
        barrageInputButton = anchorView.findViewById(R.id.input_barrage);

        fullControllerLayout = (RelativeLayout) anchorView.findViewById(R.id.controller_full);
        playBtnFrame = anchorView.findViewById(R.id.media_controller_bottom_play_btn_frame);
        seekbarFrame = anchorView.findViewById(R.id.media_controller_bottom_seekbar_frame);
        // The seek bar controller is created before controlPresenter because the presenter is
        // handed this instance and drives it directly.
        this.seekBarController = new ProgressBarController(context, player);

        watchFocusLayout = (WatchingFocusRelativeLayout) anchorView.findViewById(R.id.media_controller_layout_watchFocus);
        skipBeginView = anchorView.findViewById(R.id.media_controller_skip_begin);
        skipEndView = anchorView.findViewById(R.id.media_controller_skip_end);

        buttonFrame = anchorView.findViewById(R.id.media_controller_bottom_button_frame);
        languageButton = (TextView) anchorView.findViewById(R.id.media_controller_language);
        streamButton = (TextView) anchorView.findViewById(R.id.media_controller_stream);
        speedButton = (TextView) anchorView.findViewById(R.id.media_controller_speed);
        speedLayout = anchorView.findViewById(R.id.media_controller_speed_lv);

        sensorButton = (TextView) anchorView.findViewById(R.id.media_controller_sensor);

        cinemaSoundButton = anchorView.findViewById(R.id.media_controller_cinema_sound);
        cinemaSoundText = anchorView.findViewById(R.id.media_controller_cinema_sound_text);

        fullButton = (LeTouchImageView) anchorView.findViewById(R.id.media_controller_full);
        gotoVrButton = anchorView.findViewById(R.id.media_controller_goto_vr);
        selectEpisodeButton = (TextView) anchorView.findViewById(R.id.media_controller_select_episode);

        // Initial presenter for local playback; refreshPlayerMode later replaces it with a DLNA
        // presenter while casting.
        controlPresenter = new AlbumControlPresenter(this, player, playButton, fullPlayButton, seekBarController, controller);
        languageController = new LanguageController(player);
        streamController = new StreamSelectController(player);
        streamSheetDialog = new AlbumSelectStreamSheetDialog(player.activity, player);
        speedController = new SpeedSelectController(player);

        watchFocusLayout.setPlayer(this.player);

        playButton.setOnClickListener(this);
        fullPlayButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        languageButton.setOnClickListener(this);
        streamButton.setOnClickListener(this);
        sensorButton.setOnClickListener(this);
        cinemaSoundButton.setOnClickListener(this);

        fullButton.setOnClickListener(this);
        gotoVrButton.setOnClickListener(this);
        selectEpisodeButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        barrageButton.setOnClickListener(this);
        barrageSettingButton.setOnClickListener(this);
        barrageInputButton.setOnClickListener(this);


        // While the stream panel is open the right panel controller is disabled so its gestures
        // don't compete with the panel. On close it is re-enabled only if playback is not paused,
        // so a paused player keeps the right panel off.
        streamController.setListener(new StreamSelectController.StreamPanelListener() {
            @Override
            public void onVisibilityChanged(boolean showing) {
                if (showing) {
                    setViewSelected(streamButton, true);
                    controller.getRightPanelController().setEnabled(false);
                } else {
                    setViewSelected(streamButton, false);
                    if (!player.getPlayerHelper().isPaused()) {
                        controller.getRightPanelController().setEnabled(true);
                    }
                }
            }
        });

        // Sets the speed button's visibility, enabled state and label at once, using the default
        // speedSwitchAllowed value until refreshProgress recomputes it.
        updateSpeedButton();
    }

    private void clickBarrage() {
        // The barrage protocol is optional on the player; with none set a tap on the barrage
        // button does nothing.
        if (player.getBarrageProtocol() != null) {
            player.getBarrageProtocol().clickBarrageBtn();
        }
    }

    /**
     * Toggles the cinema sound mode
     */
    private void toggleCinemaSound() {
        // Without a current video there is nothing to apply a sound mode to, so the tap is
        // ignored.
        PlayInfo playInfo = player.getCurrentPlayer();
        if (playInfo == null)
            return;
        // Non-VIP users get the VIP check from the controller instead of a mode change, and the
        // controller object is not even created for them.
        if (!PreferencesManager.getInstance().isVip()) {
            controller.vipController.checkCinemaSound(true);
            return;
        }
        if (cinemaSound == null) {
            cinemaSound = new CinemaSoundController();
        }
        // Mode 0 is the normal mode (see the comment below); any other value counts as on, so one
        // tap switches between normal and the video-type-dependent mode. For example, with mode 0
        // and a Dolby video the mode becomes 1; with mode 0 and any other video it becomes 2; with
        // mode 1 or 2 it returns to 0.
        int mode = cinemaSound.getMode();
        if (mode == 0) {
            cinemaSound.setSoundMode(playInfo.videoType == PlayConstant.VideoType.Dolby ? 1 : 2);
            setViewSelected(cinemaSoundText, true);
        } else {
            cinemaSound.setSoundMode(0);// 正常模式
            setViewSelected(cinemaSoundText, false);
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Shows the episode selection list if available (series/programs)
     */
    private void showEpisodeList() {
        // The half fragment holding the episode lists exists only in AlbumPlayActivity; from any
        // other context the button does nothing.
        if (!(context instanceof AlbumPlayActivity)) {
            return;
        }
        AlbumHalfFragment half = ((AlbumPlayActivity) context).getHalfFragment();
        if (half == null) {
            return;
        }
        LogInfo.log("sample_dev", " 剧集列表显示");
        // The informer is told only once per opening; hideEpisodeList clears
        // episodeVisibleReported, so the next opening reports again.
        if (!episodeVisibleReported && context != null && player.getPlayHelper().getAdProxy().getIVideoStatusInformer() != null) {
            episodeVisibleReported = true;
            player.getPlayHelper().getAdProxy().getIVideoStatusInformer().onEpisodeVisible(true);
        }
        // 乐盒
        if (player.leboxMode) {
            // In lebox mode the list is loaded on demand; an empty first list shows an error text
            // panel instead of an empty card panel.
            half.loadLeboxVideos();
            if (half.leboxVideos.first.size() > 0) {
                int cid = half.getCid();
                // Channel ids 5 and 2 get the grid card layout and every other id gets the list
                // layout.
                if (cid != 5 && cid != 2) {
                    half.openPlayCardExpand(half.getListController());
                } else {
                    half.openPlayCardExpand(half.getGridController());
                }
            } else {
                half.openTextExpand(TipUtils.getTipMessage("100113", R.string.lebox_data_error));
            }
        } else {
            AlbumCardList cardList = half.getCardList();
            if (cardList != null) {
                // Choice of panel: content that is not a positive album shows surrounding videos,
                // a single video shows related videos, and otherwise the list style picks grid
                // (1), horizontal list (2) or periods (anything else). With no card list loaded
                // yet an empty text panel is opened.
                if (cardList.isNotPositiveAlbum()) {
                    // 周边视频
                    half.openPlayCardExpand(half.getSurroundingController());
                } else if (cardList.isSingleVideo()) {
                    // 相关视频
                    half.openPlayCardExpand(half.getRelatedCardController());
                } else {
                    int style = cardList.videoList.style;
                    if (style == 1) {// 宫格
                        half.openPlayCardExpand(half.getGridController());
                    } else if (style == 2) {// 横向列表
                        half.openPlayCardExpand(half.getListController());
                    } else {
                        half.openPlayCardExpand(half.getPeriodsController());
                    }
                }
            } else {
                half.openTextExpand(null);
            }
        }
        // The controller bar is hidden once the panel is open so the two do not overlap;
        // hideEpisodeList shows it again.
        controller.hideController();
    }

    /**
     * Shows the language selection menu for audio tracks and subtitles
     */
    private void showLanguageMenu() {
        // The click is reported before the network check, so it is counted even when the menu
        // cannot open.
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "0", "c67", null, 8, null);

        if (!NetworkUtils.isNetworkAvailable()) {
            UIsUtils.showToast(TipUtils.getTipMessage("100008", R.string.load_data_no_net));
            return;
        }
        // Ordering matters: other menus are closed first so only one popup is open, then the
        // language popup is shown and the button marked selected. The dismiss listener undoes the
        // selection and re-enables the right panel.
        controller.scheduleAutoHide();
        hideMenus();
        languageController.showLanguage(languageButton,new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setViewSelected(languageButton, false);
                controller.getRightPanelController().setEnabled(true);
            }
        } );
        setViewSelected(languageButton, true);
        // Unlike the stream panel, closing this popup re-enables the right panel without checking
        // the paused state.
        controller.getRightPanelController().setEnabled(false);
    }

    /**
     * Toggles the gravity sensor input
     */
    private void toggleSensor() {
        // Both branches do the same two things in mirror: pause or resume the helper's sensor
        // handling and pass the same flag to the video view, but only when the view implements
        // LetvMediaPlayerControl. The flag flips only after the branch, so it always describes the
        // state just applied.
        if (sensorEnabled) {
            // 关闭重力感应
            setViewSelected(sensorButton, false);
            player.getPlayerHelper().pauseSensor();
            MediaController.MediaPlayerControl mediaPlayerControl = null;
            if (player.albumFragment.getVideoView() != null) {
                mediaPlayerControl = player.albumFragment.getVideoView();
                if (mediaPlayerControl instanceof LetvMediaPlayerControl) {
                    ((LetvMediaPlayerControl) mediaPlayerControl).usingSensor(4, false);// 关闭重力感应
                }

            }

        } else {
            // 打开重力感应
            setViewSelected(sensorButton, true);
            player.getPlayerHelper().resumeSensor();
            MediaController.MediaPlayerControl mediaPlayerControl = null;
            if (player.albumFragment.getVideoView() != null) {
                mediaPlayerControl = player.albumFragment.getVideoView();
                if (mediaPlayerControl instanceof LetvMediaPlayerControl) {
                    ((LetvMediaPlayerControl) mediaPlayerControl).usingSensor(4, true);// 打开重力感应
                }

            }
        }
        sensorEnabled = !sensorEnabled;
    }

    /**
     * 显示或隐藏播放速度选择菜单
     */
    private void toggleSpeedMenu() {
        // The controller bar is hidden before the menu opens, so the speed menu appears on its
        // own.
        controller.scheduleAutoHide();
        controller.setControllerVisible(false);
        // A second tap on the speed button closes the open menu; otherwise other menus are closed
        // first so only one is visible.
        if (speedController != null && speedController.isShowing()) {
            speedController.hide();
        } else {
            hideMenus();
            speedController.show();
        }
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "0", "c6729", "", 1, null);
    }

    /**
     * Shows or hides the stream quality (码率) selection dialog
     */
    private void toggleStreamMenu() {
        // Unlike toggleSpeedMenu, the bar is hidden and the auto-hide timer rescheduled even when
        // no network is available and the menu does not open.
        controller.scheduleAutoHide();
        controller.setControllerVisible(false);
        if (!NetworkUtils.isNetworkAvailable()) {
            UIsUtils.showToast(TipUtils.getTipMessage("100008", R.string.load_data_no_net));
            return;
        }
        // Same toggle rule as the speed menu: an open stream panel closes, a closed one opens
        // anchored at the stream button after the other menus are closed.
        if (streamController != null && streamController.isShowing()) {
            streamController.hide();
        } else {
            hideMenus();
            streamController.show(streamButton);
        }

    }

    private void switchScreenMode() {
        // From the channel focus feed, going full screen means starting a new AlbumPlayActivity
        // through the message manager with aid, vid, a mode and the current position so playback
        // can pick up from there.
        if (player.playMode == AlbumPlayManager.PlayMode.Channel_Focus) {
            if (player.getCurrentPlayer() != null) {
                PlayInfo playInfo = player.getCurrentPlayer();
                long aid = playInfo.aid;
                long vid = playInfo.vid;
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.getPageIdByChannelId(-1), "0", "11", null, 101,
                        null);
                StatisticsUtils.setActionProperty("11", 101, PageIdConstant.getPageIdByChannelId(-1));// 切换全屏
                // Inside this branch playMode is always Channel_Focus, so mode is 31 here.
                int mode = player.playMode == AlbumPlayManager.PlayMode.Channel_Focus ? 31
                        : 33;
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, new AlbumPlayActivityConfig(context).create(aid, vid, mode, playInfo.playProgress.position)));
                StatisticsUtils.sIsChannelVideo = true;
            }
        }
        else if (player.isHomeHotOrScroll() && !player.isScrollUpDown() && player.getCurrentPlayer() != null) {
            if (UIsUtils.isLandscape()) {
                player.getPlayerHelper().toHalfScreen();
                if (player.getMediaController() != null && player.getMediaController().fullScreenController != null) {
                    player.getMediaController().fullScreenController.setRootVisible(false);
                }
            } else {
                player.getPlayerHelper().enterFullScreen();
                if (player.getMediaController() != null && player.getMediaController().fullScreenController != null) {
                    player.getMediaController().fullScreenController.setRootVisible(true);
                }
            }
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c67", "1016", 3, null);
            return;
        } else {
            // Default case: only enters full screen; there is no path back to half screen from
            // this button here.
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0", "c67", "1016", 3, null);
            player.getPlayerHelper().enterFullScreen();
        }
    }

    private void openVrPlayer() {
        PlayInfo playInfo = player.getCurrentPlayer();
        if (playInfo == null)
            return;
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayVRActivityConfig(context).create(playInfo.aid, playInfo.vid, playInfo.from,
                        player.noCopyright, player.noCopyrightUrl)));
        player.activity.finish();//退出当前的点播界面
    }

    /**
     * 延时显示看点
     */
    private void showWatchingFocusDelayed() {
        if (player.noCopyright) {
            return;
        }
        // Runs 2000 ms later on the auto-hide handler. The current player and its video bean are
        // checked again inside the runnable because the state can differ by the time it runs.
        controller.autoHideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player.getCurrentPlayer() == null || player.getCurrentPlayer().videoBean == null)
                    return;
                watchFocusLayout.setItems(seekBarController, anchorView, player.getCurrentPlayer().videoBean.watchingFocusList);
            }
        }, 2000);
    }

    private void setupSeekBarListener() {
        // Called from refreshProgress, so a fresh listener replaces the previous one each time a
        // video's progress is set up. The listener adds ad cleanup, statistics and watching-focus
        // updates around the presenter's own seek handling.
        seekBarController.setExternalListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Pending and showing ads are cleared before the presenter applies the seek, so
                // the seek does not resume into an ad overlay.
                stopAdPlayback();
                controlPresenter.onStopTrackingTouch(seekBar);
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "0", "c67", "1001", 4, null);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                controlPresenter.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean formuser) {
                controlPresenter.onProgressChanged(seekBar, progress, formuser);
                // Only user drags move the watching-focus layout; programmatic progress updates
                // during playback leave it alone.
                if (formuser) {
                    watchFocusLayout.onSeekChanged(seekBar, progress, formuser);
                }
            }

        });
        // An empty callback is installed; the controller's callback methods are not overridden
        // here.
        seekBarController.setCallback(new ProgressBarController.SeekBarCallback() {
           
        });

    }


    /**
     * Updates the visibility of cinema sound button based on video type
     */
    private void updateCinemaSoundVisibility() {
        PlayInfo playInfo = player.getCurrentPlayer();
        if (playInfo == null)
            return;
        // The button is shown only for video types that support cinema sound. For VIP users the
        // mode is turned on again on every call (1 for Dolby, 2 otherwise) and for everyone else
        // it is reset to normal, so a mode chosen by the user is overwritten each time onPrepared
        // runs.
        if (PlayConstant.VideoType.supportCinemaSound(playInfo.videoType)) {
            if (cinemaSound == null) {
                cinemaSound = new CinemaSoundController();
            }
            cinemaSoundButton.setVisibility(View.VISIBLE);

            if (PreferencesManager.getInstance().isVip()) {
                setViewSelected(cinemaSoundText, true);
                cinemaSound.setSoundMode(playInfo.videoType == PlayConstant.VideoType.Dolby ? 1 : 2);
            } else {
                setViewSelected(cinemaSoundText, false);
                cinemaSound.setSoundMode(0);// Normal
            }
        } else {
            cinemaSoundButton.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the visibility of language button based on available audio/subtitle tracks
     */
    private void updateLanguageVisibility() {
        // The button is hidden only when both the audio track list and the subtitle list are
        // empty; one non-empty list is enough to show it.
        AudioTrackManager audioManager = AudioTrackManager.getInstance();
        SubtitleInfoManager subtitleManager = SubtitleInfoManager.getInstance();
        ArrayList<String> audioTracks = audioManager.getCodeList();
        ArrayList<String> subtitleTracks = subtitleManager.getCodeList();

        if (BaseTypeUtils.isListEmpty(audioTracks) && BaseTypeUtils.isListEmpty(subtitleTracks)) {
            languageButton.setVisibility(View.GONE);
        } else {
            languageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the visibility of sensor button based on live status
     */
    private void updateSensorVisibility() {
        // The sensor button is visible only for live playback; toggleSensor can still run only
        // when it is visible.
        if (player.isLive) {
            sensorButton.setVisibility(View.VISIBLE);
        } else {
            sensorButton.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the visibility of the VR button
     */
    private void updateVrVisibility(boolean needHide) {
        // The VR button is hidden in both branches
        if (player.isLive && !LetvUtils.isInHongKong() && !LetvUtils.isLeading() && !player.getCurrentPlayer().localPlay && needHide) {
            gotoVrButton.setVisibility(View.GONE);
        } else {
            gotoVrButton.setVisibility(View.GONE);
        }
    }

    public void togglePlayPause() {

        // While the half fragment is visible this does not toggle playback and only turns off the
        // fragment's animation. Otherwise it simulates a tap on the small play button, which goes
        // through onClick into onPlayPauseClick.
        if (player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity) player.activity).isHalfFragmentVisible()) {
            if (player.activity instanceof AlbumPlayActivity) {
                ((AlbumPlayActivity) player.activity).getHalfFragment().setAnimEnabled(false);
            }
        } else {
            this.playButton.callOnClick();
        }

    }

    /**
     * Updates the skip begin/skip end markers on the seek bar for skip player functionality
     */
    protected void updateSkipMarkers(int width) {

        if (player.getCurrentPlayer() == null || player.noCopyright)
            return;
        PlayInfo playInfo = player.getCurrentPlayer();
        PlayRecord record = playInfo.playRecord;
        PlayProgress playProgress = playInfo.playProgress;
        long beginTime = playProgress.headTime;
        long endTime = playProgress.tailTime;
        // A width of 0 means "measure now": the seek bar container width minus the seek bar
        // padding on both sides, cached as the landscape or portrait width so doFull and doHalf
        // can reuse it without waiting for layout.
        if (width == 0) {
            width = seekBarController.getContainer().getWidth() - context.getResources().getDimensionPixelSize(R.dimen.seekbar_padding) * 2;
            if (UIsUtils.isLandscape()) {
                landscapeSeekWidth = width;
            } else {
                portraitSeekWidth = width;
            }
        }
        // Half the dot width is subtracted so each dot is centred on its time instead of starting
        // at it.
        int beginRight = context.getResources().getDimensionPixelSize(R.dimen.skip_dot_width);
        // Markers appear only when skipping is enabled in preferences and there is a play record;
        // otherwise both are hidden.
        if (PreferencesManager.getInstance().isSkip() && record != null) {
            if (beginTime > 0) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipBeginView.getLayoutParams();
                // The record's total duration is preferred; when it is 0 or negative, the progress
                // duration divided by 1000 is used, so head and tail times are taken in the same
                // unit as that quotient.
                long duration = record.totalDuration;
                if (duration <= 0) {
                    duration = playProgress.duration / 1000;
                }
                // Worked example: width 600 px, beginTime 90, duration 1800, dot width 10 px gives
                // 90*600/1800 = 30, minus 5, so leftMargin is 25.
                params.leftMargin = (int) (beginTime * width * 1.0 / duration) - beginRight / 2;
                skipBeginView.setLayoutParams(params);
                skipBeginView.setVisibility(View.VISIBLE);
            } else {
                skipBeginView.setVisibility(View.GONE);
            }
            if (endTime > 0) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipEndView.getLayoutParams();
                long duration = record.totalDuration;
                if (duration <= 0) {
                    duration = playProgress.duration / 1000;
                }

                // The end dot is placed from the right edge. With width 600, endTime 1710,
                // duration 1800 and dot width 10: 1710*600/1800 = 570, so rightMargin = 600 - 570
                // - 5 = 25.
                params.rightMargin = width - (int) (endTime * width * 1.0 / duration) - beginRight / 2;
                skipEndView.setLayoutParams(params);
                skipEndView.setVisibility(View.VISIBLE);

            } else {
                skipEndView.setVisibility(View.GONE);
            }
        } else {
            skipBeginView.setVisibility(View.GONE);
            skipEndView.setVisibility(View.GONE);
        }
    }

    /**
     * Cached seek bar widths per orientation; 0 means not measured yet, which makes doFull and
     * doHalf post a measuring call instead.
     */
    private int portraitSeekWidth;

    private int landscapeSeekWidth;


    @Override
    public void onPrepared() {
        // Posted so it runs after the current layout pass; with width 0 it measures the seek bar
        // container, which has no width before layout.
        controller.autoHideHandler.post(new Runnable() {
            @Override
            public void run() {
                updateSkipMarkers(0);
            }
        });
        updateLanguageVisibility();
        updateSensorVisibility();
        updateStreamText();
        showWatchingFocusDelayed();
        // 打开重力感应
        if (sensorEnabled) {
            setViewSelected(sensorButton, true);
        }
        // 影院模式
        updateCinemaSoundVisibility();
        updateSpeedButton();
    }

    public void updateSpeedButton() {
        // Hidden for live playback and when LetvUtils.isLeading is true. Otherwise shown, dimmed
        // to 40% and disabled while speed switching is not allowed, as last computed by
        // refreshProgress.
        if (LetvUtils.isLeading() || player.isLive) {
            speedButton.setVisibility(View.GONE);
        } else {
            speedButton.setVisibility(View.VISIBLE);
            if (!isSpeedSwitchAllowed()) {
                speedButton.setAlpha(0.4f);
                speedButton.setEnabled(false);
            } else {
                speedButton.setAlpha(1f);
                speedButton.setEnabled(true);
            }
        }
        updateSpeedText();
    }

    protected void onPlayPauseClick() {
        // If a player is still playing while a switch runs, this tap stops it directly: it marks
        // the info paused, pauses the fragment and cancels the helper's wait, so the background
        // player stops as well.
        if (player.getCurrentPlayer() != null && player.getCurrentPlayer().isPlaying() && player.albumFragment.isAttachedToWindow() && (null != player.albumFragment.playerHelper)) {
            LogInfo.log("test_dev", "切换过程中点击了暂停，停止后台播放器流程");
            player.getCurrentPlayer().paused = true;
            player.albumFragment.pause();
            player.albumFragment.playerHelper.cancelWait();
        }

        stopAdPlayback();

        // In listen mode the activity handles pause and resume and the presenter's toggle is
        // skipped, so the two do not both change the play state.
        if(PreferencesManager.getInstance().getListenModeEnable()){

            if(player.activity instanceof AlbumPlayActivity){
                ((AlbumPlayActivity) player.activity).pauseOrResume(false);
                return;
            }
        }

        controlPresenter.togglePlayback();

    }


    @Override
    public void showLockButton() {
        // refreshPlayerMode ends in doFull or doHalf; the visibilities below are set afterwards so
        // they take precedence over those layout calls.
        refreshPlayerMode();
        // The button frame is shown only in landscape full screen; speed and barrage layouts are
        // shown again after updateMax hid them.
        buttonFrame.setVisibility(UIsUtils.isLandscape() && player.getPlayerHelper().isFullScreen ? View.VISIBLE : View.GONE);
        speedLayout.setVisibility(View.VISIBLE);
        barrageLayout.setVisibility(View.VISIBLE);
    }

    public void onStreamDialogClick() {
        LogInfo.log("demo_dev", "clickStreamDialogBtn");
        // Without a network the sheet is not opened and a tip is shown, the same check the stream
        // menu uses.
        if (!NetworkUtils.isNetworkAvailable()) {
            UIsUtils.showToast(TipUtils.getTipMessage("100008", R.string.load_data_no_net));
            return;
        }
        streamSheetDialog.showSelectSheet(streamButton);
    }

    public void stopAdPlayback() {
        // Two kinds of ad are cleared: a pending half-screen ad goes through the play helper, and
        // a showing pause ad has its Volley requests tagged "AdFlow" cancelled, its view tagged
        // "pause_ad" removed from the player view and its flag reset.
        if (player.getCurrentPlayer() != null && player.getPlayHelper() != null && player.getCurrentPlayer().halfAdPending) {
            player.getPlayHelper().clearHalfAd();
        }
        if (player.getCurrentPlayer() != null && player.getCurrentPlayer().pauseAdShowing) {
            Volley.getQueue().cancelWithTag("AdFlow");
            View view = player.playerView.findViewWithTag("pause_ad");
            if (view != null) {
                player.playerView.removeView(view);
            }
            player.getCurrentPlayer().pauseAdShowing = false;
        }

    }

    /**
     * Closes the stream, speed and language popups and clears the selected state of the stream and
     * language buttons. The settings popup and episode list are not touched.
     */
    public void hideMenus() {
        streamController.hide();
        speedController.hide();
        languageController.dismissPopup();
        setViewSelected(streamButton, false);
        setViewSelected(languageButton, false);
    }

    @Override
    public void onPlayerRelease() {

    }

    /**
     * Returns true only when an open episode panel was closed; the controller bar is shown again
     * because showEpisodeList hid it. The ad informer is told the list is hidden only if the
     * opening was reported.
     */
    public boolean hideEpisodeList() {
        if (!(context instanceof AlbumPlayActivity)) return false;
        AlbumHalfFragment albumHalfFragment = ((AlbumPlayActivity) context).getHalfFragment();
        if (albumHalfFragment == null) return false;
        AlbumHalfExpandFragment expandFragment = albumHalfFragment.getCardExpandFragment();
        if (expandFragment != null && expandFragment.isShowing()) {
            if (episodeVisibleReported && context != null && player.getPlayHelper().getAdProxy().getIVideoStatusInformer() != null) {
                LogInfo.log("sample_dev", " 剧集列表隐藏");
                player.getPlayHelper().getAdProxy().getIVideoStatusInformer().onEpisodeVisible(false);
                episodeVisibleReported = false;
            }
            albumHalfFragment.closeCardExpand();
            controller.showController();
            return true;
        }
        return false;
    }

    /**
     * Closes the speed menu only if it is open; hideMenus calls hide without this check.
     */
    public void hideSpeedMenu() {
        if (speedController != null && speedController.isShowing()) {
            speedController.hide();
        }
    }

    public void hideStreamMenu() {
        if (streamController != null && streamController.isShowing()) {
            streamController.hide();
        }

    }

    @Override
    public void doFull() {
        // Landscape layout: button frame and full controller shown, seek bar frame given 14 dp
        // side margins, small play button frame hidden.
        buttonFrame.setVisibility(View.VISIBLE);
        fullControllerLayout.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) seekbarFrame.getLayoutParams();
        layoutParams.setMargins(UIsUtils.dipToPx(14), 0, UIsUtils.dipToPx(14), 0);
        seekbarFrame.setLayoutParams(layoutParams);
        playBtnFrame.setVisibility(View.GONE);
        updateVrVisibility(true);
        watchFocusLayout.setVisibility(player.noCopyright ? View.GONE : View.VISIBLE);

        // Reuses the cached landscape width when known; otherwise posts a measuring call so it
        // runs after the new layout has given the container its width.
        if (landscapeSeekWidth > 0) {
            updateSkipMarkers(landscapeSeekWidth);
        } else {
            controller.autoHideHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateSkipMarkers(0);
                }
            });
        }

        // In full screen mode only the seek bar and the full button, with the feed icon, remain;
        // the play, next, volume, episode, stream and speed controls are hidden.
        if (isFullScreen()) {
            playButton.setVisibility(View.GONE);
            fullPlayButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            fullNextButton.setVisibility(View.GONE);
            volumeButton.setVisibility(View.GONE);

            selectEpisodeButton.setVisibility(View.GONE);
            streamButton.setVisibility(View.GONE);
            speedButton.setVisibility(View.GONE);
            fullControllerLayout.setVisibility(View.GONE);
            fullButton.setVisibility(View.VISIBLE);
            fullButton.setImageResource(R.drawable.feed_full_btn);

            RelativeLayout.LayoutParams seekbarFrameParams = (RelativeLayout.LayoutParams) seekbarFrame.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            seekbarFrame.setLayoutParams(seekbarFrameParams);
        } else {
            this.fullButton.setVisibility(View.GONE);
        }

        // Notch screens get 48 dp padding on both sides; screens with a visible navigation bar get
        // right padding equal to the bar's landscape width, or 48 dp when the application reports
        // no bar; any other screen gets none.
        if (UIsUtils.isNotchDisplay()){
            int paddingLeft = UIsUtils.dipToPx(48);
            int paddingRight = UIsUtils.dipToPx(48);
            rootView.setPadding(paddingLeft, 0, paddingRight, 0);
        } else if (UIsUtils.isNavigationBarShow(context)){//全面屏适配
            int paddingLeft = UIsUtils.dipToPx(48);
            if (BaseApplication.getInstance().hasNavigationBar()) {
                paddingLeft = BaseApplication.getInstance().getNavigationBarLandscapeWidth();
            }
            rootView.setPadding(0, 0, paddingLeft, 0);
        } else {
            rootView.setPadding(0, 0, 0, 0);
        }
        LogInfo.log("seekbar", "doFull");
        // waitForLayout is called after the margins and padding change, so the seek bar
        // re-measures with the new layout.
        if (seekBarController != null) {
            seekBarController.waitForLayout();
        }
        // While scrolling vertically the whole bar stays hidden whatever the steps above set.
        if (player.isScrollUpDown()) {
            this.rootView.setVisibility(View.GONE);
        } else {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doHalf() {
        // Portrait layout: button frame and full controller hidden, full button shown with the
        // half-screen icon, play button frame shown.
        buttonFrame.setVisibility(View.GONE);
        fullControllerLayout.setVisibility(View.GONE);
        this.fullButton.setVisibility(View.VISIBLE);
        fullButton.setImageResource(R.drawable.album_full_btn_920);
        playBtnFrame.setVisibility(View.VISIBLE);
        updateVrVisibility(false);
        // In full screen mode the bar is a compact 40 dp strip with 4 dp top margin, a mask
        // background and no padding; otherwise the seek bar frame gets 4 dp side margins and the
        // root 20 dp top and 3 dp bottom padding.
        if (isFullScreen()) {
            playButton.setVisibility(View.GONE);
            fullPlayButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

            applyFullSeekPadding();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.height = UIsUtils.dipToPx(40);
            layoutParams.setMargins(0, UIsUtils.dipToPx(4), 0, 0);
            rootView.setLayoutParams(layoutParams);
            rootView.setBackgroundResource(R.drawable.hot_feed_media_controller_bottom_mask);
            rootView.setPadding(0, 0, 0, 0);
            rootView.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams seekbarFrameParams = (RelativeLayout.LayoutParams) seekbarFrame.getLayoutParams();
            seekbarFrameParams.setMargins(UIsUtils.dipToPx(4), 0, UIsUtils.dipToPx(4), 0);
            seekbarFrame.setLayoutParams(seekbarFrameParams);
            rootView.setPadding(0, UIsUtils.dipToPx(20), 0, UIsUtils.dipToPx(3));
        }
        watchFocusLayout.setVisibility(View.GONE);
        // Same caching rule as doFull, using the portrait width.
        if (portraitSeekWidth > 0) {
            updateSkipMarkers(portraitSeekWidth);
        } else {
            controller.autoHideHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateSkipMarkers(0);
                }
            });
        }
        // Episode, stream and speed panels belong to the landscape layout, so they are closed when
        // returning to half screen.
        hideEpisodeList();
        hideStreamMenu();
        hideSpeedMenu();
        LogInfo.log("seekbar", "dohalf");
        if (seekBarController != null) {
            seekBarController.waitForLayout();
        }
        if (player.isScrollUpDown()) {
            this.rootView.setVisibility(View.GONE);
        } else {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshPlayerMode() {
        // While casting over DLNA, seeking on the player core is disabled and progress comes from
        // the DLNA presenter; local playback gets a new local presenter and seeking is enabled
        // again. Either way the bar is then re-laid out through the controller for the current
        // orientation and full screen state.
        if (player.isDlnaPlaying) {
            controlPresenter = new DlnaProgressController(playButton, fullPlayButton, controller);
            if (player.getPlayerCore() != null) {
                player.getPlayerCore().setSeekEnabled(false);
            }
        } else {
            controlPresenter = new AlbumControlPresenter(this, player, playButton, fullPlayButton, seekBarController, controller);
            if (player.getPlayerCore() != null) {
                player.getPlayerCore().setSeekEnabled(true);
            }
        }
        controller.scheduleAutoHide();
        if (UIsUtils.isLandscape() && player.getPlayerHelper().isFullScreen) {
            controller.doFull();
        } else {
            controller.doHalf();
        }
    }

    @Override
    public void updateProgress(int position, int bufferPosition, boolean isBackward) {
        // During DLNA playback gesture seeks are not shown on this seek bar.
        if (player.isDlnaPlaying) {
            return;
        }
        // Positions arrive in milliseconds and the seek bar works in seconds, so 65000 ms shows as
        // 65.
        seekBarController.updateProgress(position / 1000);
        seekBarController.setBufferProgress(bufferPosition / 1000);

        // Auto-hide is cancelled so the bar stays up for the whole gesture; onSeekStop schedules
        // it again.
        controller.cancelAutoHide();

        // Only the first update of a gesture calls the presenter's start-tracking; later updates
        // just move the bar until onSeekStop resets seekTracking.
        if (!seekTracking)
            controlPresenter.onStartTrackingTouch(seekBarController.getSeekBar());
        seekTracking = true;

        // Both play buttons show the direction icon chosen by isBackward while the gesture lasts.
        playButton.setImageResource(isBackward ? R.drawable.album_forward_btn : R.drawable.album_backward_btn);
        fullPlayButton.setImageResource(isBackward ? R.drawable.album_forward_btn : R.drawable.album_backward_btn);

        // Marks the fragment as seeking for the whole gesture.
        player.albumFragment.seeking = true;
    }

    @Override
    public void finish() {
        if (controlPresenter != null) {
            controlPresenter.finish();
        }
    }

    public void updateSpeedText() {
        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        float speed = preferencesManager.getAlbumPlaySpeed();
        String speedText;
        // Exact float comparisons: 1.0, 2.0, 3.0, 1.5 and 0.75 get their own labels and any other
        // stored speed falls through to "1.25X", so an unlisted value such as 0.5 would also show
        // "1.25X".
        if (speed == 1.0f) {
            // 正常播放
            speedText = "倍速";
        } else if (speed == 2.0f) {
            // 二倍播放
            speedText = "2X";
        } else if (speed == 3.0f) {
            // 三倍播放
            speedText = "3X";
        } else if (speed == 1.5f) {
            speedText = "1.5X";
        } else if (speed == 0.75f) {
            speedText = "0.75X";
        }else {
            //1.25倍播放
            speedText = "1.25X";
        }

        speedButton.setText(speedText);
    }

    public void updateStreamText() {
        if (player.getCurrentPlayer() == null)
            return;
        VideoPlayInfo currentPlayer = player.getCurrentPlayer();
        // Lebox videos use a fixed stream: the code "21" and "22" map to the smooth and HD labels,
        // any other code to standard, and the button is disabled so the stream cannot be changed.
        if (currentPlayer.leboxVideo != null) {
            if (TextUtils.equals(currentPlayer.leboxVideo.stream, "21")) {
                this.streamButton.setText(R.string.stream_smooth);
            } else if (TextUtils.equals(currentPlayer.leboxVideo.stream, "22")) {
                this.streamButton.setText(R.string.stream_hd);
            } else {
                this.streamButton.setText(R.string.stream_standard);
            }
            this.streamButton.setEnabled(false);
            setEnabledWithAlpha(streamButton, false);
            return;
        }

        // The stream level is refreshed before it is read, so the label and the controllers below
        // use the current value.
        currentPlayer.refreshStreamLevel();
        if (currentPlayer.isDownloaded()) {
            streamButton.setText(PlayUtils.getDownloadStreamLevelName(currentPlayer.getDownloadStreamLevel()));
        } else {
            streamButton.setText(PlayUtils.getStreamLevelName(currentPlayer.streamLevel));

            // Levels of 5 and above get the highlighted text colour; lower levels get white.
            if (currentPlayer.streamLevel >= 5) {
                streamButton.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffdab176));
            } else {
                streamButton.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_ffffff));
            }
        }
        // With no streams the button is hidden; this method never makes it visible again, which
        // happens in setControlsVisible.
        if (currentPlayer.streamCount == 0) {
            this.streamButton.setVisibility(View.GONE);
        }

        // Both stream pickers, the panel and the bottom sheet, get the same level so they mark the
        // same entry as current.
        streamController.setCurrentStreamLevel(currentPlayer.streamLevel);
        streamController.updateStreamAvailability(this.streamButton);
        streamSheetDialog.setStreamLevel(currentPlayer.streamLevel);
        streamSheetDialog.updateStreamButtons(this.streamButton);
    }

    public void onSeekStop() {
        // Auto-hide is scheduled and the seek bar's play state cleared on every call, even with no
        // gesture running.
        controller.scheduleAutoHide();
        setSeekBarPlaying(false);
        // Ends the gesture started in updateProgress: pending ads are cleared, the presenter
        // applies the seek and is then told playback has not started yet through
        // setEnabled(false).
        if (seekTracking) {
            seekTracking = false;
            stopAdPlayback();
            controlPresenter.onStopTrackingTouch(seekBarController.getSeekBar());
            setEnabled(false);

        }
    }

    @Override
    public void onSeekDone() {
    }

    @Override
    public void refreshProgress() {
        // Both values are converted from milliseconds to seconds, the seek bar's unit; the buffer
        // is reset to 0 and beginSeek sets the maximum to the duration.
        int duration = (int) player.getCurrentPlayer().playProgress.duration / 1000;
        int position = (int) player.getCurrentPlayer().playProgress.position / 1000;
        this.seekBarController.getContainer().setVisibility(View.VISIBLE);
        this.seekBarController.updateProgress(position);
        this.seekBarController.setBufferProgress(0);
        this.seekBarController.beginSeek(duration);

        // A new seek bar listener is installed each time progress is set up for a video.
        setupSeekBarListener();
        // 是否禁用了播放器速度切换功能
        speedSwitchAllowed = !(player.getCurrentPlayer().isFreeTrial() || player.isLive || player.playMode != AlbumPlayManager.PlayMode.Default);
    }

    public void setSeekBarPlaying(boolean playing) {
        if (seekBarController != null) {
            seekBarController.setPlayState(playing);
        }
    }

    @Override
    public void updateBuffer(int position, int bufferProgress) {
        // Unlike updateProgress, these values are passed without dividing by 1000. A position of 0
        // or less leaves the progress unchanged, and a negative buffer value leaves the buffer
        // unchanged.
        if (isAnchorVisible()) {
            if (position > 0) {
                seekBarController.updateProgress(position);
            }

            if (bufferProgress >= 0) {
                seekBarController.setBufferProgress(bufferProgress);
            }

        }
        // During DLNA playback the bar is updated even when the anchor is not visible.
        if (player != null && player.isDlnaPlaying) {
            if (position > 0) {
                seekBarController.updateProgress(position);
            }

            if (bufferProgress >= 0) {
                seekBarController.setBufferProgress(bufferProgress);
            }
        }
    }

    public void hideEpisodeListIfShown() {
        if (context instanceof AlbumPlayActivity) {
            // Only checks whether the expand panel is showing; hideEpisodeList then does the
            // closing and the ad informer update.
            if (((AlbumPlayActivity) context).getHalfFragment().getCardExpandFragment().isShowing()) {
                hideEpisodeList();
            }
        }
    }

    public ImageView getBarrageButton() {
        return barrageButton;
    }

    /**
     * Returns the barrage expand layout, not the barrageLayout field that showLockButton and
     * updateMax show and hide.
     */
    public View getBarrageLayout() {
        return barrageExpandLayout;
    }

    public View getCinemaSoundButton() {
        return cinemaSoundButton;
    }

    @Override
    public void onClick(View v) {
        // Every listener set in the constructor routes here; each button is matched by identity
        // and at most one branch runs per tap.
        if (v == playButton) {
            onPlayPauseClick();
        }  else if (v == fullPlayButton) {
            onPlayPauseClick();
        } else if (v == languageButton) {
            showLanguageMenu();
        } else if (v == streamButton) {
            toggleStreamMenu();
        } else if (v == speedButton) {
            toggleSpeedMenu();
        } else if (v == sensorButton) {
            toggleSensor();
        } else if (v == cinemaSoundButton) {
            toggleCinemaSound();
        }
        else if (v == fullButton) {
            // An RxBus ClickFlag(false) is sent before the screen mode changes, so subscribers
            // hear of the tap before the layout switches.
            RxBus.getInstance().send(new ClickFlag(false));
            switchScreenMode();
        } else if (v == barrageButton) {
            clickBarrage();
        } else if (v == gotoVrButton) {
            openVrPlayer();
        } else if (v == volumeButton) {
            // The volume button only reports a home click here; it does not change mute state in
            // this class.
            reportHomeClick();
        } else if (v == selectEpisodeButton) {
            showEpisodeList();
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "0", "c65", "0002", 6, null);
        } else if (v == barrageInputButton) {

            // The barrage input click is reported under the full play page in landscape and the
            // other page in portrait, before the network check, so it is counted even when input
            // cannot open.
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage,
                    "0", "c6810", null, 1,
                    null);
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_error);
                return;
            }

            if (player.getBarrageProtocol() != null) {
                player.getBarrageProtocol().showBarrageInputView();
            }
            // The controller bar is hidden so it does not cover the barrage input view.
            controller.setControllerVisible(false);
        } else if (v == barrageSettingButton) {
            reportClick(PageIdConstant.fullPlayPage, "c6810", "", 2);
            showSettingPopup();
        }
    }

    @Override
    public void onNetChange() {
        // Network type 0 disables the language and stream buttons, which need the network; any
        // other type enables both again.
        if (NetworkUtils.getNetworkType() == 0) {
            setEnabledWithAlpha(languageButton, false);
            setEnabledWithAlpha(streamButton, false);

        } else {
            setEnabledWithAlpha(languageButton, true);
            setEnabledWithAlpha(streamButton, true);
        }
    }

    @Override
    public void setScrollOffset(float scrollOffset) {
        // In both modes the bottom margin is reset to 0; scrollOffset itself is not used.
        if (isFullScreen()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.bottomMargin = 0;

            rootView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            rootView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // Showing the controls hides the watching-focus tip and closes the menus. Hiding them,
        // when not casting, syncs the seek bar to the current position in seconds, schedules the
        // watching-focus points again and shows the stream button unless listen mode is on.
        if (visible) {
            watchFocusLayout.hideTip();
            hideMenus();
        } else if (!player.isDlnaPlaying) {
            seekBarController.updateProgress((int) (player.getCurrentPlayer().playProgress.position / 1000));
            showWatchingFocusDelayed();
            this.streamButton.setVisibility(PreferencesManager.getInstance().getListenModeEnable() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void refreshMute() {
        // The volume button appears only in portrait and only when the player enables it; its icon
        // follows the mute state.
        volumeButton.setVisibility(player.isVolumeButtonEnabled() && !UIsUtils.isLandscape() ? View.VISIBLE : View.GONE);
        volumeButton.setImageResource(player.isMuted() ? R.drawable.hot_mute_selector : R.drawable.hot_volume_selector);
    }

    @Override
    public void updateMax() {
        // Re-lays out through refreshPlayerMode, then sets the seek bar maximum to the duration in
        // seconds and hides the speed and barrage layouts until showLockButton shows them.
        refreshPlayerMode();
        seekBarController.beginSeek((int) player.getCurrentPlayer().playProgress.duration / 1000);
        speedLayout.setVisibility(View.GONE);
        barrageLayout.setVisibility(View.GONE);
    }

    @Override
    public void pause() {
        controlPresenter.pause();
    }

    /**
     * Acts as a back handler: closes at most one panel per call, in the order episode list, stream
     * panel, speed menu, and returns true when it closed one. It returns false when none was open,
     * so the caller can handle the back press itself.
     */
    @Override
    public boolean isHidden() {
        if (context instanceof AlbumPlayActivity) {
            AlbumHalfFragment halfFragment = ((AlbumPlayActivity) context).getHalfFragment();
            AlbumHalfExpandFragment expandFragment = halfFragment == null ? null : halfFragment.getCardExpandFragment();
            if (expandFragment != null && expandFragment.isShowing()) {
                hideEpisodeList();
                return true;
            }
        }
        if (streamController != null && streamController.isShowing()) {
            streamController.hide();
            return true;
        }
        if (speedController != null && speedController.isShowing()) {
            speedController.hide();
            return true;
        }
        return false;
    }

    @Override
    public void hideLockButton() {
        // In lebox mode the episode button stays as it was; otherwise it is hidden.
        if (!player.leboxMode) {
            selectEpisodeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setScreenMode(int screenMode) {
        // The switch is over: the stream button takes a finger again, as the network allows.
        onNetChange();
        // Screen mode 1 refreshes the stream text. For live playback with the sensor turned off by
        // the user, the off setting is passed to the video view again so the new mode does not
        // bring the sensor back on.
        if (screenMode == 1) {
            updateStreamText();
            if (player.isLive) {// 点播不需要理睬
                if (!sensorEnabled && player.albumFragment.getVideoView() != null) {
                    MediaController.MediaPlayerControl mediaPlayerControl = null;
                    mediaPlayerControl = player.albumFragment.getVideoView();
                    if (mediaPlayerControl instanceof LetvMediaPlayerControl) {
                        ((LetvMediaPlayerControl) mediaPlayerControl).usingSensor(4, false);
                    }
                }
            }

        }
    }

    @Override
    public void resetControls(boolean mode, boolean isCheat) {
        // The seek is ended, watching-focus points cleared and menus closed whatever the two flags
        // are.
        seekBarController.endSeek();
        watchFocusLayout.clearFocus();
        hideMenus();
    }

    public void disableAutoPlay() {
        player.getCurrentPlayer().setAutoPlay(false, false);
    }

    /**
     * Null-safe so a popup that was never created counts as not showing.
     */
    private boolean isPopupShowing(PopupWindow popup) {
        return popup != null && popup.isShowing();
    }

    public void setFullScreenFlag(final boolean fullScreen) {
        // Posted to the auto-hide handler, so the seek bar container and the player core's seek
        // visibility change on a later pass, not during this call.
        controller.autoHideHandler.post(new Runnable() {
            @Override
            public void run() {
                seekBarController.getContainer().setVisibility(fullScreen ? View.VISIBLE : View.GONE);
                if (player.getPlayerCore() != null) {
                    player.getPlayerCore().setSeekVisible(fullScreen);
                }
            }
        });
    }

    /**
     * Used for the compact full screen mode strip in doHalf: 6 dp padding on each side of the seek
     * bar.
     */
    private void applyFullSeekPadding() {
        this.seekBarController.getSeekBar().setPadding(UIsUtils.dipToPx(6), 0, UIsUtils.dipToPx(6), 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the flag to the presenter's onPlayStarted; onSeekStop calls this with false after
        // a seek.
        controlPresenter.onPlayStarted(enabled);
    }

    public void dismissStreamDialog() {
        if (streamController != null) {
            // Delegates to clickSd on the stream controller.
            streamController.clickSd();
        }
    }

    public void showSettingPopup() {
        // The settings view is obtained through message 304 on the message manager; when no valid
        // View comes back, nothing is shown.
        LeResponseMessage responseMessage = LeMessageManager.getInstance().dispatchMessage(new LeMessage(304, context));
        if (LeResponseMessage.checkResponseMessageValidity(responseMessage, View.class)) {
            View view = (View) responseMessage.getData();
            //绑定弹幕设置view
            if (player.getBarrageProtocol() != null) {
                player.getBarrageProtocol().bindSettingView(view);
            }
            // The view fills the popup, which is 400 dp wide and as tall as the shorter screen
            // side, shown against the right edge of the player's bottom frame.
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int width = UIsUtils.dipToPx(400);
            int height = UIsUtils.getMinScreen();
            settingPopup = new PopupWindow(view, width, height);
            // Focusable and outside-touchable, so taps outside or the back key close it; tapping
            // the view's own background closes it too.
            settingPopup.setFocusable(true);
            settingPopup.setOutsideTouchable(true);
            settingPopup.update();
            settingPopup.showAtLocation(player.playerView.getBottomFrame(), Gravity.RIGHT, 0, 0);
            settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On close the system UI update is broadcast only when LetvConfig.isNewLeading
                    // is false.
                    if (!LetvConfig.isNewLeading()) {
                        RxBus.getInstance().send("rx_bus_album_action_update_system_ui");//弹幕设置面板关闭，更新状态栏信息
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingPopup.dismiss();
                }
            });

        }
    }


    public boolean isSettingPopupShowing() {
        return isPopupShowing(settingPopup);
    }

    @Override
    public void setPortrait(boolean portrait) {

    }

    /**
     * Reflects the last toggleSensor result; true until the first toggle.
     */
    public boolean isSensorEnabled() {
        return this.sensorEnabled;
    }

    public boolean isSpeedSwitchAllowed() {
        return speedSwitchAllowed;
    }


    @Override
    public void onVideoChange() {
    }

    @Override
    public void onDestory() {
        watchFocusLayout.clearFocus();
    }

    @Override
    public void onStop() {

    }

    /**
     * 上报点击统计
     */
    private void reportClick(String pageId, String actionId, String vidValue, int sId) {
        // Reports with this view's context, while the other statistics calls in this class pass
        // the application instance.
        StatisticsUtils.statisticsActionInfo(context, pageId, "0", actionId, vidValue, sId, null);
    }

    @Override
    public void onPlayChange() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {

    }

    public ControlListener getPlayModeHandler() {
        // Returns whichever presenter refreshPlayerMode installed last.
        return this.controlPresenter;
    }

    public int getSeekBarWidth() {
        // Width of the seek bar view itself, while updateSkipMarkers measures its container minus
        // padding.
        return seekBarController.getSeekBar().getWidth();
    }


    /** Dims a button and stops its clicks while a stream switch runs (enabled brings it back). */
    public void updateButtonState(View button, boolean enabled) {
        setEnabledWithAlpha(button, enabled);
    }

    public View getProgressView() {
        // The seek bar container, whose visibility setFullScreenFlag and refreshProgress change.
        return seekBarController.getContainer();
    }

    public StreamSelectController getStreamPopup() {
        return streamController;
    }

    public TextView getStreamButton() {
        return streamButton;
    }

    @Override
    public void hideAll() {
        AlbumPlayFragment albumPlayFragment = player.albumFragment;
        player.getCurrentPlayer();
    }

    public void setEpisodeText(AlbumCardList cardList) {

        selectEpisodeButton.setText("选集");
    }
}
