/*
 * Drives the top strip of the album player's media controller: the back buttons, title, clock,
 * battery and network labels, and the DLNA, share, listen, more and speed buttons. Lifecycle
 * callbacks from AbstractPlayerLayer (onPrepared, refreshProgress, doFull, doHalf,
 * setControlsVisible, resetControls, onDestory) recompute which buttons are visible or enabled
 * from the current PlayInfo, PreferencesManager flags and screen orientation. Every button
 * registers this class as its click listener, and onClick routes each click to the DLNA, share,
 * listen-mode or speed helpers. Playback speed is kept both in the stored preference and in
 * playSpeed, and applyPlaybackSpeed pushes it to the video view. Two float panels, the share panel
 * and syreNex, are obtained lazily through LeMessageManager messages and released in resetControls
 * or onDestory.
 */
package app.album.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.controller.PlayControlHelper;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.media.CjplayerMediaPlayerControl;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareFloatProtocol;
import com.letv.android.client.commonlib.view.ScrollTextView;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoShotShareInfoBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.media.ffmpeg.FFMpegPlayer;
import com.zallavo.LetvMediaPlayerControl;

import java.util.Calendar;
import java.util.List;

import album.ads.ScreenshotController;
import album.control.MoreController;
import app.event.ExpandFlag;
import app.syrenex.CallbackPanel;
import app.syrenex.PanelCallback;
import app.syrenex.Showable;
import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;
import stats.ClickStatistics;
import tips.TipBean;
import com.letv.android.client.album.view.AlbumWordImageView;

public class AlbumTopController extends AbstractPlayerLayer {
    private boolean resetPending;
    private View topNetFrame;
    private ImageView backButton;
    private View halfBackButton;
    private View topButtonFrame;
    private View topButtonContainer;
    private ImageView moreButton;
    private ImageView topShare;
    private TextView netText;
    private ImageView batteryIcon;
    private TextView batteryText;
    private ImageView shareButton;
    private ImageView dlnaButton;
    private TextView timeText;
    public MoreController popupHelper;
    private ScrollTextView titleView;
    private ImageView unincomIcon;
    private LinearLayout unincomLayout;
    private ImageView audioButton;
    private ImageView audioFullButton;
    private ImageView dlnaFullButton;
    private ImageView speedButton;
    private ShareFloatProtocol shareFloat;
    /**
     * Speed last pushed by applyPlaybackSpeed, starting at 1.0. It can differ from the stored
     * preference: resetControls(false, false) sets it to 1.0 without touching the preference or
     * the player.
     */
    private float playSpeed = 1f;
    /**
     * Recomputed at the end of refreshProgress. It is false for free-trial or locked videos and
     * for any play mode other than Default. While false, setPlaySpeed does nothing and onPrepared
     * applies 1.0.
     */
    private boolean speedEnabled = true;
    /**
     * Float panel created on demand by attachSyreNex. It is null until then, and again after
     * resetControls with fullscreen false or after onDestory, so every use checks for null first.
     */
    private CallbackPanel syreNex;
    private PopupWindow popupWindow;
    /**
     * Supplied through setDialog; resetControls dismisses it if it is showing.
     */
    private Showable dialog;
    private ScreenshotController cutController;
    /**
     * Set on the first registerBatteryReceiver call and set back to null in onDestory. The null
     * check in registerBatteryReceiver keeps the repeated refreshProgress calls from registering
     * more than one receiver.
     */
    private BroadcastReceiver batteryReceiver;

    /**
     * initViews binds every view and creates popupHelper, which later handlers such as the share
     * task's callback rely on. The share task is registered with the global LeMessageManager, so
     * message 705 can reach this controller from outside it.
     */
    public AlbumTopController(AlbumPlayManager player, AlbumMediaController2 controller, View view) {
        super(player, controller, view);
        initViews(view);
        registerShareTask();
    }

    /**
     * Starts a DLNA search. Without a network it only closes the more popup and shows a tip.
     * Otherwise it closes the media controller's popup. If the media controller has no DLNA
     * protocol yet, it inflates a DLNA layout into the bottom frame and asks LeMessageManager for
     * a protocol. The protocol is stored on the media controller, so later calls skip the
     * inflation and reuse it.
     */
    private void startDlnaPlay() {
        if (!NetworkUtils.isNetworkAvailable()) {
            hidePopup();
            UIsUtils.showToast(TipUtils.getTipMessage("500003", R.string.network_unavailable));
            return;
        }
        if (player.getMediaController() == null) {
            return;
        }
        AlbumMediaController2 videoController = player.getMediaController();
        // Goes through the media controller's top controller rather than this instance's
        // popupHelper.
        videoController.getTopController().popupHelper.dismissPopup();
        if (videoController.dlnaProtocol == null) {
            if (PreferencesManager.getInstance().getHpPlayDlnaEnable()) {
                LayoutInflater.from(player.activity).inflate(R.layout.layout_dlna_hpplaying, player.playerView.getBottomFrame(), true);
            } else {
                LayoutInflater.from(player.activity).inflate(R.layout.layout_dlna_playing, player.playerView.getBottomFrame(), true);
            }
            // The message id follows the same preference as the layout chosen above. The response
            // is used only if its data is a DLNAProtocol; otherwise dlnaProtocol stays null and no
            // search starts.
            int i = PreferencesManager.getInstance().getHpPlayDlnaEnable() ? 20001 : 401;
            LeResponseMessage msg = LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(i, videoController.getControllerView()));
            if (LeResponseMessage.checkResponseMessageValidity(msg, DLNAProtocol.class)) {
                videoController.dlnaProtocol = (DLNAProtocol) msg.getData();
            }
        }
        if (videoController.dlnaProtocol != null) {
            videoController.dlnaProtocol.protocolSearch();
        }
        // The fragment refresh, the ExpandFlag broadcast and the statistic run even when no
        // protocol was obtained.
        player.refreshHalfFragment();
        RxBus.getInstance().send(new ExpandFlag(false));
        StatisticsUtils.statisticsActionInfo(player.activity, UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "0", "c655", null,
                6, null);
    }

    /**
     * Opens the more popup over the bottom frame and hides the controller. The dismiss listener
     * shows the controller again, so hiding and showing stay paired.
     */
    private void showMoreMenu() {
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "0", "c65", null, 12, null);
        popupHelper.showMore(player.playerView.getBottomFrame(), new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                controller.showController();
            }
        });
        controller.hideController();
    }

    // 倍速设置
    private void toggleSpeed() {
        // Cycles the stored speed from 1.0 to 1.5 to 2.0 and back to 1.0. Any stored value other
        // than 1.5 or 2.0, such as 1.75, goes to 1.5. The statistic result code differs per
        // target: 2 for 1.5, 3 for 2.0 and 1 for 1.0. setPlaySpeed is called with updatePrefs
        // true, so it also closes the popup.
        float speed = PreferencesManager.getInstance().getAlbumPlaySpeed();
        if (speed == 1.5f) {
            statisticsClick(PageIdConstant.fullPlayPage, "c6729", null, 3);
            setPlaySpeed(2.0f, true);
        } else if (speed == 2.0f) {
            statisticsClick(PageIdConstant.fullPlayPage, "c6729", null, 1);
            setPlaySpeed(1.0f, true);
        } else {
            statisticsClick(PageIdConstant.fullPlayPage, "c6729", null, 2);
            setPlaySpeed(1.5f, true);
        }
    }

    private void hidePopup() {
        if (popupHelper != null) {
            popupHelper.dismissPopup();
        }
    }

    /**
     * Closes popupWindow if it is showing and resets orientation to the right-side controller
     * width in pixels. It is called at the end of onPrepared, doHalf and resetControls, and from
     * setPortrait(false).
     */
    private void resetPopupState() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        orientation = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_right_width);
    }

    /**
     * Attaches the float panel at most once, and never in channel or home mode. A null response
     * leaves syreNex null, so a later call tries again.
     */
    private void attachSyreNex() {
        if (player.isChannelOrHome()) {
            return;
        }
        if (syreNex != null) {
            return;
        }
        LeMessage msg = new LeMessage(3200);
        msg.setContext(context);
        LeResponseMessage resp = LeMessageManager.getInstance().dispatchMessage(msg);
        if (resp != null) {
            syreNex = (CallbackPanel) resp.getData();
            // The panel spans the float frame's width and wraps its height. It is added only once,
            // because later calls return at the null check above.
            player.playerView.getFloatFrame().addView(syreNex.getView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    //分享
    private void showShare(List<String> roles, VideoShotShareInfoBean info, int shareType) {
        // Shows the share panel for shareType. The panel is fetched once through message 702 and
        // kept in shareFloat; if that fails, the method returns silently. Inside an
        // AlbumPlayActivity with a half fragment, the share parameters depend on the type. Outside
        // that activity, sharing works only in full-screen mode, with a hot-share parameter built
        // from the current player's video.
        if (roles != null) {
            LogInfo.log("fornia", "roles size:" + roles.size() + "roles:" + roles.toString());
        }
        if (shareFloat == null) {
            LeResponseMessage resp = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(702));
            if (LeResponseMessage.checkResponseMessageValidity(resp, ShareFloatProtocol.class)) {
                shareFloat = (ShareFloatProtocol) resp.getData();
                controller.getFloatingContainer().addView(shareFloat.getView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
        if (shareFloat == null) {
            return;
        }
        // The callback hides the controller while the share panel shows and brings it back when
        // the panel goes away. It is set again on every call.
        shareFloat.setVisibilityCallback(new Runnable() {

            @Override
            public void run() {
                if (shareFloat.isShowing()) {
                    controller.hideController();
                } else {
                    controller.showController();
                }
            }
        });
        if (context != null && context instanceof AlbumPlayActivity && ((AlbumPlayActivity) context).getHalfFragment() != null) {
            AlbumHalfFragment half = ((AlbumPlayActivity) context).getHalfFragment();
            VideoBean currentVideo = half.getCurrentVideo();
            AlbumInfo mAlbumInfo = null;
            if (half.getCardList() != null) {
                mAlbumInfo = half.getCardList().albumInfo;
            }
            // Both the half fragment's current video and the album info from its card list are
            // required. If either is missing, a no-data toast appears and the panel is not shown.
            if (currentVideo == null || mAlbumInfo == null) {
                ToastUtils.showToast(R.string.share_notice_no_data);
                return;
            }
            // Type 4, as from shareScreenshot, uses only the screenshot info. Type 6, as from
            // shareRoles, adds the roles list. Any other type, such as 1, shares the album and
            // current video.
            if (shareType == 4) {
                ShareConfig.AlbumVideoShotShareParam param = new ShareConfig.AlbumVideoShotShareParam(4, info);
                shareFloat.initView(param);
            } else if (shareType == 6) {
                ShareConfig.ClickVoteShareParam param = new ShareConfig.ClickVoteShareParam(shareType, currentVideo, mAlbumInfo, roles);
                shareFloat.initView(param);
            } else {
                ShareConfig.AlbumShareParam param = new ShareConfig.AlbumShareParam(shareType, currentVideo, mAlbumInfo);
                shareFloat.initView(param);
            }
            popupHelper.dismissPopup();
            shareFloat.show();
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "19", "c655", null, -1, null);
        } else if (isFullScreen()) {
            //  悬浮层容器
            final ViewGroup container = controller.getFloatingContainer();
            container.setVisibility(View.VISIBLE);
            // addView throws if the child already has a parent, and the share view was added to
            // this same container when it was first created. The container is therefore emptied
            // before the view is added again, aligned right.
            container.removeAllViews();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            container.addView(shareFloat.getView(), lp);
            ShareConfig.HotShareParam hotparam = new ShareConfig.HotShareParam(shareType, player.getCurrentPlayer().videoBean, 0);
            shareFloat.initView(hotparam);
            popupHelper.dismissPopup();
            shareFloat.show();
        } else {
            // Neither the album activity nor full screen, so nothing is shared.
            ToastUtils.showToast(R.string.share_notice_no_data);
        }
    }

    /**
     * Binds the top strip from anchor, except halfBackButton, which lives in player.playerView.
     * displayMode takes the top height in pixels and later scales the top margin in
     * setScrollOffset. The clock is filled once here; after that, only setControlsVisible(false)
     * refreshes it.
     */
    private void initViews(View anchor) {
        displayMode = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_top_height);
        rootView = anchor.findViewById(R.id.album_media_controller_top);
        topNetFrame = anchor.findViewById(R.id.media_controller_top_net_frame);
        netText = (TextView) anchor.findViewById(R.id.media_controller_net);
        batteryText = (TextView) anchor.findViewById(R.id.media_controller_battery_tv);
        batteryIcon = (ImageView) anchor.findViewById(R.id.media_controller_battery);
        timeText = (TextView) anchor.findViewById(R.id.media_controller_time);
        backButton = (ImageView) anchor.findViewById(R.id.media_controller_back);
        halfBackButton = player.playerView.findViewById(R.id.player_half_controller_back_forver);
        titleView = (ScrollTextView) anchor.findViewById(R.id.media_controller_title);
        unincomIcon = (ImageView) anchor.findViewById(R.id.media_controller_unincom_icon);
        unincomLayout = (LinearLayout) anchor.findViewById(R.id.media_controller_unincom_layout);
        topButtonContainer = anchor.findViewById(R.id.media_controller_top_button_contain);
        topButtonFrame = anchor.findViewById(R.id.media_controller_top_button_frame);
        dlnaButton = (ImageView) anchor.findViewById(R.id.media_controller_dlna);
        dlnaFullButton = (ImageView) anchor.findViewById(R.id.media_controller_dlna_full);
        moreButton = (ImageView) anchor.findViewById(R.id.media_controller_more);
        shareButton = (ImageView) anchor.findViewById(R.id.media_controller_share);
        topShare = (ImageView) anchor.findViewById(R.id.top_share);
        audioButton = (ImageView) anchor.findViewById(R.id.media_controller_audio);
        audioFullButton = (ImageView) anchor.findViewById(R.id.media_controller_audio_full);
        speedButton = (ImageView) anchor.findViewById(R.id.media_controller_currentspeed);
        anchor.findViewById(R.id.album_media_controller_top);
        // Each controller creates its own MoreController. startDlnaPlay and setPlaySpeed instead
        // reach the one on the media controller's top controller.
        popupHelper = new MoreController(player);

        backButton.setOnClickListener(this);
        halfBackButton.setOnClickListener(this);
        dlnaButton.setOnClickListener(this);
        dlnaFullButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        topShare.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        audioFullButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        cutController = new ScreenshotController(player);

        updateTime();
        if (LetvUtils.isLeading()) {
            speedButton.setVisibility(View.GONE);
        }
    }

    /**
     * While charging, the percentage text is hidden and the charge icon is shown. Otherwise the
     * icon has five steps of 20 points: 85 gives battery5, 79 gives battery4 and 19 gives
     * battery1. A negative level keeps the previous icon, though the text still shows the number.
     */
    private void updateBattery(int status, int level) {
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            batteryText.setVisibility(View.GONE);
        } else {
            batteryText.setVisibility(View.VISIBLE);
            batteryText.setText(level + "%");
        }
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            batteryIcon.setImageResource(R.drawable.battery_charge);
        } else if (level >= 80) {
            batteryIcon.setImageResource(R.drawable.battery5);
        } else if (level >= 60) {
            batteryIcon.setImageResource(R.drawable.battery4);
        } else if (level >= 40) {
            batteryIcon.setImageResource(R.drawable.battery3);
        } else if (level >= 20) {
            batteryIcon.setImageResource(R.drawable.battery2);
        } else if (level >= 0) {
            batteryIcon.setImageResource(R.drawable.battery1);
        }
    }

    /**
     * Registers once for ACTION_BATTERY_CHANGED. This is a sticky broadcast, so the receiver also
     * gets the last battery state right away and the label fills in without waiting for a change.
     */
    private void registerBatteryReceiver() {
        if (batteryReceiver != null) {
            return;
        }
        batteryReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context ctx, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                LogInfo.log("zhuqiao", "收到广播：" + action);
                if (TextUtils.equals(Intent.ACTION_BATTERY_CHANGED, action)) {
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                    int level = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL, 0);
                    // Scales the raw level to a percentage: level 150 with scale 200 gives 75. A
                    // missing scale defaults to 100, which leaves the raw level as it is. Integer
                    // division truncates, so 1 of 3 gives 33.
                    level = level * 100 / intent.getExtras().getInt(BatteryManager.EXTRA_SCALE, 100);
                    updateBattery(status, level);
                }
            }
        };
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works through the media controller's top controller rather than through this instance. It
     * returns early when speed is disabled there. With updatePrefs true, it also returns early
     * when the speed already equals the stored one. Otherwise it stores the speed, redraws the
     * icon and sends the speed on. Only with updatePrefs true does it close the popup.
     */
    private void setPlaySpeed(float speed, boolean updatePrefs) {
        LetvBaseActivity activity = AlbumPlayManager.getInstance(getRootView().getContext()).activity;
        AlbumTopController topController = player.getMediaController().getTopController();
        if (!topController.isSpeedEnabled()) {
            return;
        }
        if (updatePrefs && speed == PreferencesManager.getInstance().getAlbumPlaySpeed()) {
            return;
        }
        PreferencesManager.getInstance().setAlbumPlaySpeed(speed);
        topController.updateSpeedIcon();
        // In listen mode, only an AlbumPlayActivity receives the speed and the video view is not
        // touched. Outside listen mode, applyPlaybackSpeed updates playSpeed and the video view.
        if (PreferencesManager.getInstance().getListenModeEnable()) {
            if (activity instanceof AlbumPlayActivity) {
                ((AlbumPlayActivity) activity).setPlaybackSpeed(speed);
            }
        } else {
            topController.applyPlaybackSpeed(speed);

        }
        if (updatePrefs && topController.popupHelper != null) {
            player.getMediaController().getTopController().popupHelper.dismissPopup();
        }
    }


    /**
     * Dims both DLNA buttons to 40% when disabled and records the state in each view's tag. The
     * buttons stay clickable; onClick reads the tag and shows a disabled toast instead of starting
     * DLNA.
     */
    private void setDlnaEnabled(boolean enabled) {
        if (enabled) {
            dlnaButton.setAlpha(1f);
            dlnaButton.setTag(Boolean.TRUE);
            dlnaFullButton.setAlpha(1f);
            dlnaFullButton.setTag(Boolean.TRUE);
        } else {
            dlnaButton.setAlpha(0.4f);
            dlnaButton.setTag(Boolean.FALSE);
            dlnaFullButton.setAlpha(0.4f);
            dlnaFullButton.setTag(Boolean.FALSE);
        }
    }

    /**
     * Decides the visibility of backButton and halfBackButton, where later steps override earlier
     * ones. In the non-full-screen branches, isFullScreenActivity hides both buttons and
     * backHidden hides halfBackButton last. The isFullScreen() and embedded-mode branches return
     * early, so those two overrides do not apply there. anchorInScreen is true when called from
     * setPortrait and false when called from refreshBackView.
     */
    private void updateBackViewStatus(boolean anchorVisible, boolean anchorInScreen) {
        LogInfo.log("jc666", "media updateBackViewStatue isfull=", UIsUtils.isLandscape());
        if (isFullScreen()) {
            //半屏界面全屏不显示顶部返回按钮
            if (player != null && player.activity != null && !(player.activity instanceof AlbumPlayActivity)) {
                halfBackButton.setVisibility(View.GONE);
            }
            //全屏只有横屏的状态下才能显示返回按钮
            backButton.setVisibility(UIsUtils.isLandscape() ? View.VISIBLE : View.GONE);
            return;
        }
        if (player.isEmbeddedMode()) {
            backButton.setVisibility(View.GONE);
            return;
        }
        if (UIsUtils.isLandscape()) {
            if (player != null && player.getPlayerHelper() != null && player.getPlayerHelper().isFullScreen) {
                halfBackButton.setVisibility(View.GONE);
            } else {
                halfBackButton.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the button's space in the layout.
            if (!player.getPlayerHelper().isFullScreen) {
                backButton.setVisibility(View.INVISIBLE);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }

        } else {
            //竖屏隐藏backButton的半屏顶部返回按钮
            if (syreNex != null && syreNex.isShowing()) {
                halfBackButton.setVisibility(View.GONE);
            }
            //半屏界面非全屏显示顶部返回按钮
            else if (!player.getPlayerHelper().isHalfShown()) {
                halfBackButton.setVisibility(View.VISIBLE);
            }
            // 试看的播放控件上不显示返回按钮
            if (player.getCurrentPlayer() != null) {
                if (player.getCurrentPlayer().isFreeTrial()) {
                    halfBackButton.setVisibility(View.GONE);
                }
            }
            // With anchorInScreen true, as from setPortrait, the button is always INVISIBLE.
            // Otherwise anchorVisible picks VISIBLE or GONE.
            if (anchorInScreen) {
                backButton.setVisibility(View.INVISIBLE);
            } else {
                backButton.setVisibility(anchorVisible ? View.VISIBLE : View.GONE);
            }
        }
        if (player.isFullScreenActivity()) {
            halfBackButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }
        if (player.backHidden) {
            halfBackButton.setVisibility(View.GONE);
        }
    }

    /**
     * HOUR_OF_DAY gives 0 to 23, so 9 pm is 21 before getStringTwo formats each part.
     */
    private void updateTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        timeText.setText(StringUtils.getStringTwo(String.valueOf(hour)) + ":" + StringUtils.getStringTwo(String.valueOf(minute)));
    }

    /**
     * Turning listen mode on stores the preference, connects the activity's media browser, resets
     * the play helper, pauses and hides syreNex, and hides the VIP layer while clearing its
     * tipPending flag. Turning it off only stops playback on an AlbumPlayActivity. The preference
     * is written here only when enabling, and the visibility step at the end reads it again.
     */
    public void toggleListenMode() {
        if (!PreferencesManager.getInstance().getListenModeEnable()) {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "c67", "listen", 30, null);
            PreferencesManager.getInstance().setListenMode(true);
            if (player.activity instanceof AlbumPlayActivity) {
                ((AlbumPlayActivity) player.activity).connectMediaBrowser();
            }
            player.getPlayHelper().onReset();
            if (syreNex != null) {
                syreNex.onPause();
                syreNex.hide();
            }
            player.getMediaController().vipController.hide();
            player.getMediaController().vipController.tipPending = false;
        } else {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "c70", null, 1, null);
            if (player.activity instanceof AlbumPlayActivity) {
                ((AlbumPlayActivity) player.activity).stopPlayback(true, false);
            }
        }
        // The listen button stays unclickable after a toggle until refreshProgress or
        // setControlsVisible(false) sets it clickable again.
        audioButton.setClickable(false);
        if (PreferencesManager.getInstance().getListenModeEnable()) {
            dlnaButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        } else if (!UIsUtils.isLandscape() || !player.getPlayerHelper().isFullScreen) {
            dlnaButton.setVisibility((View.VISIBLE));
            shareButton.setVisibility((View.VISIBLE));
        }

    }

    /**
     * Runs when a video is ready. It refreshes the more menu, the DLNA state and the back buttons,
     * creates syreNex if needed and binds it to the current video. It then applies a speed: the
     * stored one, or 1.0 when speedEnabled, set by the latest refreshProgress, is false.
     */
    @Override
    public void onPrepared() {
        popupHelper.refreshMoreLayout();
        updateDlnaState();
        refreshBackView();
        attachSyreNex();
        if (syreNex != null && player.getCurrentPlayer() != null && player.getCurrentPlayer().videoBean != null) {
            syreNex.onResume();
            // The ids become strings by concatenation. The fourth argument is an empty string, and
            // the last is true only when pay equals 1.
            syreNex.bindData(player.getCurrentPlayer().videoBean.vid + "", player.getCurrentPlayer().videoBean.cid + "", player.getCurrentPlayer().videoBean.pid + "", "", player.getCurrentPlayer().videoBean.pay == 1);
            // The callback recomputes the back buttons whenever the panel shows or hides, since
            // updateBackViewStatus hides halfBackButton in portrait while syreNex is showing.
            syreNex.setCallback(new PanelCallback() {

                @Override
                public void onStateChanged(boolean shown) {
                    refreshBackView();
                }
            });
        }
        if (!speedEnabled) {
            playSpeed = 1.0f;
        } else {
            playSpeed = PreferencesManager.getInstance().getAlbumPlaySpeed();
        }
        applyPlaybackSpeed(playSpeed);
        resetPending = false;
        resetPopupState();
    }

    /**
     * The single entry for sharing; shareByType, shareScreenshot and shareRoles all go through it.
     * Type 6, the ClickVoteShareParam share, is refused with a toast when LetvUtils.isInHongKong()
     * is true.
     */
    public void shareWithType(List<String> roles, VideoShotShareInfoBean info, int shareType) {
        if (shareType == 6 && LetvUtils.isInHongKong()) {
            LogInfo.log("sx", "shareClick 点播投票屏蔽");
            UIsUtils.showToast(R.string.share_copyright_disable);
        } else {
            showShare(roles, info, shareType);
        }
    }


    @Override
    public void onSeekDone() {
        refreshBackView();
        if (syreNex != null) {
            syreNex.show();
        }
    }


    /**
     * Both frames appear only in landscape full screen. The button container is hidden only when
     * the strip is not in landscape full screen and LetvConfig.isLeading() is true; portrait with
     * isLeading false keeps it visible.
     */
    @Override
    public void showLockButton() {
        topButtonFrame.setVisibility(UIsUtils.isLandscape() && player.getPlayerHelper().isFullScreen ? View.VISIBLE : View.GONE);
        topNetFrame.setVisibility(UIsUtils.isLandscape() && player.getPlayerHelper().isFullScreen ? View.VISIBLE : View.GONE);
        topButtonContainer.setVisibility((!UIsUtils.isLandscape() || !player.getPlayerHelper().isFullScreen) && LetvConfig.isLeading() ? View.GONE : View.VISIBLE);
    }

    public void setBackButtonVisible(boolean visible) {
        if (visible) {
            halfBackButton.setVisibility(View.VISIBLE);
        } else {
            halfBackButton.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the player is not embedded, the stored DLNA flag is 1 and playback has
     * started. None of these may also hold: VIP play, an open trail view, a locked or free-trial
     * video, or listen mode. onPrepared and onNetChange pass the result to setDlnaEnabled.
     */
    public boolean isDlnaAvailable() {
        PlayControlHelper player2 = player.getFloatController();
        boolean trailViewShowing = false;
        if (player2 != null && player.getFloatController().isTrailViewOpen()) {
            trailViewShowing = true;
        }
        return !player.isEmbeddedMode() && PreferencesManager.getInstance().getDlna() == 1 && player.getMediaController().playbackStarted
                && !(player.getCurrentPlayer().isVipPlay() || trailViewShowing || player.getCurrentPlayer().isLocked() || player.getCurrentPlayer().isFreeTrial() || PreferencesManager.getInstance().getListenModeEnable());
    }

    /**
     * Listening needs the Default play mode and a video that is neither locked nor paid.
     * refreshProgress and setControlsVisible use this to enable the audio buttons.
     */
    public boolean canListen() {
        return player.playMode == AlbumPlayManager.PlayMode.Default && !player.getCurrentPlayer().isLocked() && !player.getCurrentPlayer().isPaid();
    }

    /**
     * Same gating as isDlnaAvailable, but it uses the getHuazhonghuaEnable preference instead of
     * the DLNA flag. It also returns false when getPrileTraEnable or LetvConfig.isNewLeading() is
     * true.
     */
    public boolean isHuazhongAvailable() {
        PlayControlHelper player2 = player.getFloatController();
        boolean trailViewShowing = false;
        if (player2 != null && player.getFloatController().isTrailViewOpen()) {
            trailViewShowing = true;
        }
        return !player.isEmbeddedMode() && PreferencesManager.getInstance().getHuazhonghuaEnable() && player.getMediaController().playbackStarted
                && !(player.getCurrentPlayer().isVipPlay() || trailViewShowing || player.getCurrentPlayer().isLocked() || player.getCurrentPlayer().isFreeTrial() || PreferencesManager.getInstance().getListenModeEnable()
                || PreferencesManager.getInstance().getPrileTraEnable() || LetvConfig.isNewLeading());
    }

    @Override
    public void onStop() {
        halfBackButton.setVisibility(View.GONE);
        if (syreNex != null) {
            syreNex.hide();
        }
    }

    /**
     * Switches the strip to full screen. The frames are shown unless backHidden is set. When
     * isFullScreen() holds, the strip instead becomes an 80 dp masked bar with the frames hidden
     * again. The half-screen buttons give way to topShare, and syreNex becomes interactive.
     */
    @Override
    public void doFull() {
        refreshBackView();
        if (!player.backHidden) {
            topNetFrame.setVisibility(View.VISIBLE);
            topButtonFrame.setVisibility(View.VISIBLE);
            topButtonContainer.setVisibility(View.VISIBLE);
        }
        if (UIsUtils.isNotchDisplay()) {
            // On a notch display both sides get 48 dp padding and halfBackButton gets the same
            // left margin. Otherwise only a visible navigation bar gets 48 dp on the right. doHalf
            // resets this padding and margin to 0.
            int padding = UIsUtils.dipToPx(48);
            rootView.setPadding(padding, 0, padding, 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) halfBackButton.getLayoutParams();
            lp.leftMargin = padding;
            halfBackButton.setLayoutParams(lp);
        } else if (UIsUtils.isNavigationBarShow(context)) {
            int padding = UIsUtils.dipToPx(48);
            rootView.setPadding(0, 0, padding, 0);
        }
        // This block runs after the generic setup above and overrides its frame visibility and
        // padding.
        if (isFullScreen()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.leftMargin = 0;

            topNetFrame.setVisibility(View.GONE);
            topButtonFrame.setVisibility(View.GONE);
            topButtonContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            lp.height = UIsUtils.dipToPx(80);
            lp.setMargins(0, UIsUtils.dipToPx(0), 0, 0);
            rootView.setLayoutParams(lp);
            rootView.setPadding(0, 0, 0, 0);
            rootView.setBackgroundResource(R.drawable.hot_feed_media_controller_top_mask);
            if (player != null && player.activity != null && player.activity instanceof AlbumPlayActivity) {
                backButton.setVisibility(View.VISIBLE);
                halfBackButton.setVisibility(View.GONE);
            }
        }
        if (syreNex != null) {
            syreNex.setInteractive(true);
        }
        dlnaButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        topShare.setVisibility(View.VISIBLE);
        audioButton.setVisibility(View.GONE);
    }


    /**
     * Reverses doFull. It clears the notch or navigation-bar padding, hides the net and button
     * frames, and shows DLNA and share unless listen mode is on. The more popup is dismissed, its
     * helper is run through onDestroy, onPause and onResume in that order, and an open share panel
     * is hidden. In isFullScreen() mode the strip keeps the 80 dp mask, empties a visible floating
     * container and shows the controller again.
     */
    @Override
    public void doHalf() {
        if (UIsUtils.isNotchDisplay() || UIsUtils.isNavigationBarShow(context)) {
            rootView.setPadding(0, 0, 0, 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) halfBackButton.getLayoutParams();
            lp.leftMargin = 0;
            halfBackButton.setLayoutParams(lp);
        }
        refreshBackView();
        topNetFrame.setVisibility(View.GONE);
        if (PreferencesManager.getInstance().getListenModeEnable()) {
            dlnaButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        } else {
            dlnaButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
        topShare.setVisibility(View.GONE);
        audioButton.setVisibility(View.VISIBLE);
        topButtonFrame.setVisibility(View.GONE);
        if (LetvConfig.isLeading()) {
            topButtonContainer.setVisibility(View.GONE);
        }
        popupHelper.dismissPopup();
        popupHelper.onDestroy();
        popupHelper.onPause();
        popupHelper.onResume();
        if (shareFloat != null && shareFloat.isShowing()) {
            shareFloat.hide();
        }
        if (isFullScreen()) {
            backButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (player != null && player.activity != null && player.activity instanceof AlbumPlayActivity) {
                halfBackButton.setVisibility(View.VISIBLE);
            }
            final ViewGroup container = controller.getFloatingContainer();
            if (container != null && container.getVisibility() == View.VISIBLE) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                controller.setControllerVisible(true);
            }
            topNetFrame.setVisibility(View.GONE);
            topButtonFrame.setVisibility(View.GONE);
            topButtonContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            lp.height = UIsUtils.dipToPx(80);
            rootView.setLayoutParams(lp);
            rootView.setBackgroundResource(R.drawable.hot_feed_media_controller_top_mask);
            rootView.setVisibility(View.VISIBLE);
            dlnaButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
        }
        if (syreNex != null) {
            syreNex.setInteractive(false);
        }
        // These are the same final overrides as in updateBackViewStatus, applied after the
        // isFullScreen() block so they win over it.
        if (player.isFullScreenActivity()) {
            halfBackButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }
        if (player.backHidden) {
            halfBackButton.setVisibility(View.GONE);
        }
        resetPopupState();
    }

    /**
     * Records speed as playSpeed and redraws the icon, which reads the stored preference rather
     * than this argument. Without an album fragment or video view it stops there. Otherwise only
     * two player kinds take the speed: a LetvMediaPlayerControl whose player is an FFMpegPlayer,
     * or a CjplayerMediaPlayerControl. Any other view ignores it.
     */
    public void applyPlaybackSpeed(float speed) {
        LogInfo.log("zhuqiao", "倍速:" + speed);
        playSpeed = speed;
        updateSpeedIcon();
        if (player.albumFragment == null || player.albumFragment.getVideoView() == null) {
            return;
        }
        MediaController.MediaPlayerControl videoView = player.albumFragment.getVideoView();
        if (videoView instanceof LetvMediaPlayerControl) {
            if (((LetvMediaPlayerControl) videoView).getMediaPlayer() instanceof FFMpegPlayer) {
                ((FFMpegPlayer) ((LetvMediaPlayerControl) videoView).getMediaPlayer()).setPlaybackSpeed(playSpeed);
            }
        } else if (videoView instanceof CjplayerMediaPlayerControl) {
            if (videoView != null) {
                ((CjplayerMediaPlayerControl) videoView).setSpeed(playSpeed);
            }
        }
    }

    /**
     * Returns before changing anything when there is no current player. It refreshes the tip icon
     * first, then adds a prefix to the title, with the player-libs tip taking priority. Otherwise,
     * sourceType "1" outside offline mode gets the default local tip, so sourceType "1" in offline
     * mode shows the bare title.
     */
    public void setTitle(String title) {
        if (player.getCurrentPlayer() == null) {
            return;
        }
        updateUnicomView();
        if (player.getCurrentPlayer().playerLibsTip) {
            title = BaseApplication.getInstance().getString(R.string.player_local_tip_playerlibs) + title;
        } else if ("1".equals(player.sourceType) && !player.getCurrentPlayer().offlineMode) {
            title = BaseApplication.getInstance().getString(R.string.player_local_default_tip) + title;
        }
        titleView.setUnicomView(unincomLayout);
        titleView.setData(title);
    }

    /**
     * refreshProgress always passes true, so there only the offline, locked and lebox checks
     * decide.
     */
    public void updateMoreButton(boolean posterReady) {
        if (!posterReady || player.getCurrentPlayer().offlineMode || player.getCurrentPlayer().isLocked() || player.leboxMode) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * halfBackButton follows the root only in portrait. In landscape, showing the root leaves it
     * as it was, and backHidden hides it last in every case.
     */
    @Override
    public void setRootVisible(boolean visible) {
        super.setRootVisible(visible);
        if (visible) {
            if (!UIsUtils.isLandscape()) {
                halfBackButton.setVisibility(View.VISIBLE);
            }
        } else {
            halfBackButton.setVisibility(View.GONE);
        }
        if (player.backHidden) {
            halfBackButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the tip icon only when tips are enabled and the bean has a positive icon resource. The
     * title's right margin then leaves room for it, at the layout's measured width plus 24 dp;
     * without the icon the margin is 20 dp. The measured width is whatever the last measure pass
     * produced.
     */
    public void updateUnicomView() {
        VideoPlayInfo info = player.getCurrentPlayer();
        TipBean tipBean = info.tipBean;
        if (info.tipEnabled && tipBean != null && tipBean.getIconRes() > 0) {
            unincomIcon.setImageResource(tipBean.getIconRes());
            unincomLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.rightMargin = unincomLayout.getMeasuredWidth() + UIsUtils.dipToPx((float) 24);
        } else {
            unincomLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.rightMargin = UIsUtils.dipToPx((float) 20);
        }
    }

    /**
     * Each step can run any number of times. The battery receiver registers once, the title is
     * rewritten from lebox or album data, the audio and top-share buttons are enabled or dimmed,
     * and tips are shown when enabled. speedEnabled is computed last.
     */
    @Override
    public void refreshProgress() {
        registerBatteryReceiver();
        PlayInfo current = player.getCurrentPlayer();
        if (current == null) {
            return;
        }
        if (player.leboxMode && current.leboxVideo != null) {
            setTitle(current.leboxVideo.videoName);
        } else {
            setTitle(current.albumTitle);
        }
        // In the unlocked branch both audio buttons are enabled. setControlsVisible may change
        // them later.
        if (current.isLocked() || current.isPaid() || !canListen()) {
            audioButton.setClickable(false);
            audioButton.setAlpha(0.4f);
            audioFullButton.setClickable(false);
            audioFullButton.setAlpha(0.4f);
        } else {
            audioButton.setClickable(true);
            audioButton.setAlpha(1f);
            audioFullButton.setClickable(true);
            audioFullButton.setAlpha(1f);
        }
        if (current.isLocked()) {
            topShare.setClickable(false);
            topShare.setAlpha(0.4f);
        } else {
            topShare.setClickable(true);
            topShare.setAlpha(1f);
        }
        updateMoreButton(true);
        TipBean tipBean = player.getCurrentPlayer() != null ? player.getCurrentPlayer().tipBean : null;
        if (player.getCurrentPlayer() != null && player.getCurrentPlayer().tipEnabled && tipBean != null) {
            tipBean.show();
        }
        // A free-trial video, or any PlayMode other than Default, makes speedEnabled false, so the
        // next onPrepared plays at 1.0.
        speedEnabled = !(player.getCurrentPlayer().isFreeTrial() || player.getCurrentPlayer().isLocked() || player.playMode != AlbumPlayManager.PlayMode.Default);
    }

    /**
     * The icon comes from the stored preference, not from playSpeed. A stored 1.75 or 2.0 shows
     * the 2.0 drawable. Other values fall through to the 1.0 drawable.
     */
    public void updateSpeedIcon() {
        float speed = PreferencesManager.getInstance().getAlbumPlaySpeed();
        if (speed == 1.5f) {
            speedButton.setBackgroundResource(R.drawable.play_speed_1_5);
        } else if (speed == 1.75f || speed == 2.0f) {
            speedButton.setBackgroundResource(R.drawable.play_speed_2_0);
        } else {
            speedButton.setBackgroundResource(R.drawable.play_speed_1_0);
        }
        // The label uses the raw stored float, so a stored 1.75 shows 1.75X on the 2.0 drawable.
        AlbumWordImageView.say(speed + "X", speedButton);
    }

    /**
     * Clears the activity's focus first, then dispatches on the clicked view. DLNA, share, top
     * share and both audio buttons are blocked by a toast while getPrileTraEnable is true;
     * moreButton and speedButton are not.
     */
    @Override
    public void onClick(View v) {
        View currentFocus = player.activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        if (v == backButton || v == halfBackButton) {
            if (player.statsEnabled && player.getCurrentPlayer() != null) {
                ClickStatistics.report(context, String.valueOf(2036));
            }
            // The switch to half screen happens only in landscape full screen without up-down
            // scrolling, and the full-screen controller is unlocked before it. Otherwise the click
            // goes straight to the stop check below.
            if (isFullScreen() && !player.isScrollUpDown() && UIsUtils.isLandscape()) {
                if (player.getMediaController() != null && player.getMediaController().fullScreenController != null) {
                    player.getMediaController().fullScreenController.setLocked(false);
                }
                player.getPlayerHelper().toHalfScreen();
            }
            // Playback stops only when the controller is not hidden and the activity is an
            // AlbumPlayActivity. This step and the half-screen switch can both run on one click.
            if (!controller.isHidden() && player.activity instanceof AlbumPlayActivity) {
                ((AlbumPlayActivity) player.activity).stopPlayback(true, true);
            }
        } else if (v == dlnaButton) {
            if (PreferencesManager.getInstance().getPrileTraEnable()) {
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
                return;
            }
            player.getMediaController().getBottomController().hideMenus();
            // A null or non-Boolean tag passes this check, so a button that setDlnaEnabled never
            // tagged counts as enabled.
            if (dlnaButton.getTag() instanceof Boolean && !((Boolean) dlnaButton.getTag())) {
                hidePopup();
                UIsUtils.showToast(R.string.dlna_disable);
                return;
            }
            // In landscape the screen is turned to portrait and DLNA starts 1000 ms later through
            // a Handler on the current thread. In portrait it starts at once.
            if (UIsUtils.isLandscape()) {
                UIsUtils.setScreenPortrait(player.activity);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startDlnaPlay();
                    }
                }, 1000L);
            } else {
                startDlnaPlay();
            }
        } else if (v == dlnaFullButton) {
            if (PreferencesManager.getInstance().getPrileTraEnable()) {
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
                return;
            }
            player.getMediaController().getBottomController().hideMenus();
            if (dlnaFullButton.getTag() instanceof Boolean && !((Boolean) dlnaFullButton.getTag())) {
                hidePopup();
                UIsUtils.showToast(R.string.dlna_disable);
                return;
            }
            if (UIsUtils.isLandscape()) {
                UIsUtils.setScreenPortrait(player.activity);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startDlnaPlay();
                    }
                }, 1000L);
            } else {
                startDlnaPlay();
            }
        } else if (v == audioFullButton) {
            if (PreferencesManager.getInstance().getPrileTraEnable()) {
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
                return;
            }
            toggleListenMode();
        } else if (v == moreButton) {
            showMoreMenu();
        } else if (v == speedButton) {
            toggleSpeed();
        } else if (v == shareButton) {
            if (PreferencesManager.getInstance().getPrileTraEnable()) {
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
                return;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                UIsUtils.showToast(TipUtils.getTipMessage("500003", R.string.network_unavailable));
                return;
            }
            // The half-screen share always uses type 1 and needs a network. The topShare branch
            // below does not check the network here.
            statisticsClick(PageIdConstant.brateNixPage, "c65", "more", 3);
            shareByType(1);
        } else if (v == topShare) {
            if (PreferencesManager.getInstance().getPrileTraEnable()) {
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
                return;
            }
            statisticsClick(UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "l08", null, 1);
            // Message 701 is dispatched before sharing. Type 16 is used for home-hot or scroll
            // playback and type 1 otherwise, and the call goes through the media controller's top
            // controller.
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(701));
            this.player.getMediaController().getTopController().shareByType(this.player.isHomeHotOrScroll()?16:1);
        } else if (v == audioButton) {
            if (PreferencesManager.getInstance().getPrileTraEnable()) {
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
                return;
            }
            toggleListenMode();
        } else if (v.getId() == R.id.media_controller_cut && cutController != null) {
            cutController.takeScreenshot();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void updateProgress(int played, int duration, boolean paid) {
    }

    @Override
    public void updateBuffer(int percent, int speed) {
    }

    @Override
    public void refreshMute() {
    }

    @Override
    public void hideLockButton() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * hence the catch. Both panels are destroyed and set to null, so a later attachSyreNex or
     * showShare builds new ones.
     */
    @Override
    public void onDestory() {
        if (batteryReceiver != null) {
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        batteryReceiver = null;
        if (shareFloat != null) {
            shareFloat.onDestroy();
        }
        shareFloat = null;
        if (syreNex != null) {
            syreNex.onDestroy();
        }
        syreNex = null;
    }

    @Override
    public void onNetChange() {
        // Maps NetworkUtils.getNetworkType() to a label: 1 is WiFi, 2 and 4 are both 4G, 3 is 3G
        // and 5 is 5G. Type 0 and unknown values leave it blank. Type 0 also resets the screenshot
        // capture, and DLNA availability is refreshed for every type.
        switch (NetworkUtils.getNetworkType()) {
            case 0:
                netText.setText("");
                if (cutController != null) {
                    cutController.resetCapture();
                }
                break;
            case 1:
                netText.setText("WiFi");
                break;
            case 2:
                netText.setText("4G");
                break;
            case 3:
                netText.setText("3G");
                break;
            case 4:
                netText.setText("4G");
                break;
            case 5:
                netText.setText("5G");
                break;
            default:
                netText.setText("");
                break;
        }
        updateDlnaState();
    }

    @Override
    public void onVideoChange() {
        halfBackButton.setVisibility(View.GONE);
    }

    public void onScreenStateChanged(boolean scrollable) {
        titleView.screenStateChanged(scrollable);
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void hideAll() {
    }

    @Override
    public void onPause() {
        if (syreNex != null) {
            syreNex.onPause();
        }
    }

    @Override
    public void onResume() {
        if (syreNex != null) {
            syreNex.onResume();
        }
    }

    @Override
    public void onPlayerRelease() {
    }

    /**
     * Moves the strip down by a fraction of displayMode, the top height from initViews. With 120
     * px and ratio 0.5 the top margin is 60 px; the int cast truncates toward zero.
     */
    @Override
    public void setScrollOffset(float ratio) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        lp.topMargin = (int) (displayMode * ratio);
        rootView.setLayoutParams(lp);
    }

    /**
     * syreNex shows only when the controls are visible, the video is not a trailer and listen mode
     * is off. When the controls hide, the clock is refreshed and the audio buttons take their
     * enabled state and icon from canListen and listen mode. Screenshots are disabled on every
     * call, whether the controls are shown or hidden.
     */
    @Override
    public void setControlsVisible(boolean visible) {
        refreshBackView();
        if (syreNex != null) {
            if (visible && !player.getCurrentPlayer().isTrailer() && !PreferencesManager.getInstance().getListenModeEnable()) {
                syreNex.show();
            } else {
                syreNex.hide();
            }
        }
        if (!visible) {
            updateTime();
            if (!canListen()) {
                audioButton.setClickable(false);
                audioButton.setAlpha(0.4f);
                audioButton.setImageResource(R.drawable.album_more_listen_btn_half);
                audioFullButton.setClickable(false);
                audioFullButton.setAlpha(0.4f);
                audioFullButton.setImageResource(R.drawable.listen_full);
            } else {
                audioButton.setClickable(true);
                audioButton.setAlpha(1f);
                audioButton.setImageResource(PreferencesManager.getInstance().getListenModeEnable() ? R.drawable.listen_selected : R.drawable.album_more_listen_btn_half);
                audioFullButton.setClickable(true);
                audioFullButton.setAlpha(1f);
                audioFullButton.setImageResource(PreferencesManager.getInstance().getListenModeEnable() ? R.drawable.listen_selected_full : R.drawable.listen_full);
                if (PreferencesManager.getInstance().getListenModeEnable()) {
                    dlnaButton.setVisibility(View.GONE);
                    shareButton.setVisibility((View.GONE));
                } else if (!UIsUtils.isLandscape()) {
                    dlnaButton.setVisibility((View.VISIBLE));
                    shareButton.setVisibility((View.VISIBLE));
                }
            }
        }
        if (cutController != null) {
            cutController.setShotEnabled(false);
        }
    }

    /**
     * Hides both frames, the button container and halfBackButton first. It then sets the title
     * from lebox or album data, but only when a current player exists.
     */
    @Override
    public void updateMax() {
        topButtonFrame.setVisibility(View.GONE);
        topNetFrame.setVisibility(View.GONE);
        topButtonContainer.setVisibility(View.GONE);
        halfBackButton.setVisibility(View.GONE);
        PlayInfo info = player.getCurrentPlayer();
        if (info == null) {
            return;
        }
        if (player.leboxMode && info.leboxVideo != null) {
            setTitle(info.leboxVideo.videoName);
        } else {
            setTitle(info.albumTitle);
        }
    }

    @Override
    public void finish() {
        titleView.cancel();
    }

    /**
     * Returns true only after hiding a share panel whose view was visible inside a visible
     * floating container. In every other case nothing changes and it returns false.
     */
    @Override
    public boolean isHidden() {
        if (controller.getFloatingContainer().getVisibility() == View.VISIBLE) {
            if (shareFloat != null) {
                if (shareFloat.getView() != null && shareFloat.getView().getVisibility() == View.VISIBLE) {
                    shareFloat.hide();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPlayChange() {
        if (syreNex != null) {
            syreNex.hide();
            syreNex.onPause();
        }
    }

    /**
     * Only mode 1 does anything. The tip icon and player state are refreshed, and a pending tip is
     * shown once; its pending flag is then cleared so the next call does not show it again.
     */
    @Override
    public void setScreenMode(int mode) {
        if (mode == 1) {
            updateUnicomView();
            VideoPlayInfo videoPlay = player.getCurrentPlayer();
            videoPlay.refreshState();
            TipBean tipBean = videoPlay.tipBean;
            if (tipBean != null && tipBean.pending) {
                tipBean.show();
                videoPlay.tipBean.pending = false;
            }
        }
    }

    /**
     * Passes portrait as anchorVisible and true as anchorInScreen, so in the portrait branch of
     * updateBackViewStatus backButton ends INVISIBLE. Leaving portrait also resets the popup
     * state.
     */
    @Override
    public void setPortrait(boolean portrait) {
        updateBackViewStatus(portrait, true);
        if (!portrait) {
            resetPopupState();
        }
    }

    /**
     * The playback speed is reset to 1.0 only when both flags are false. The float panel is
     * destroyed, taken out of the float frame and set to null, so attachSyreNex will create a
     * new one.
     */
    @Override
    public void resetControls(boolean resetFocus, boolean fullscreen) {
        popupHelper.dismissPopup();
        if (!resetFocus && !fullscreen) {
            playSpeed = 1.0f;
        }
        if (shareFloat != null && shareFloat.isShowing()) {
            shareFloat.hide();
        }
        // With fullscreen true the panel survives with its state. Otherwise its view is removed
        // from the float frame before the field is cleared, so the frame does not keep the old
        // view once attachSyreNex adds a new one.
        if (syreNex != null && fullscreen == false) {
            syreNex.hide();
            syreNex.onPause();
            syreNex.onDestroy();
            player.playerView.getFloatFrame().removeView(syreNex.getView());
            syreNex = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        resetPending = false;
        resetPopupState();
    }

    /**
     * 注册分享task
     */
    private void registerShareTask() {
        // Registers a LeMessageManager task for message 705. Only a message whose data is an
        // AlbumTask.AlbumShare triggers shareRoles with its roles, which is a type 6 share. The
        // task answers null in every case.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(705, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                if (LeMessage.checkMessageValidity(message, AlbumTask.AlbumShare.class)) {
                    AlbumTask.AlbumShare data = (AlbumTask.AlbumShare) message.getData();
                    shareRoles(data.roles);
                }
                return null;
            }
        }));
    }

    /**
     * Reports with "0" and no extra data. The activity comes from the AlbumPlayManager for this
     * view's context rather than from player.activity.
     */
    private void statisticsClick(String pageId, String actionId, String area, int result) {
        StatisticsUtils.statisticsActionInfo(AlbumPlayManager.getInstance(getRootView().getContext()).activity, pageId, "0", actionId, area, result, null);
    }

    /**
     * Passes anchorInScreen as false, so in the portrait branch backButton follows
     * isAnchorVisible().
     */
    private void refreshBackView() {
        updateBackViewStatus(isAnchorVisible(), false);
    }

    private void updateDlnaState() {
        setDlnaEnabled(isDlnaAvailable());
    }

    /**
     * Runs the back branch of onClick, including its statistic, the possible half-screen switch
     * and the playback stop check.
     */
    public void clickBack() {
        backButton.callOnClick();
    }

    /**
     * Shares with no roles or screenshot info; the given type alone picks the parameter class in
     * showShare.
     */
    public void shareByType(int SHARE_TYPE) {
        shareWithType(null, null, SHARE_TYPE);
    }

    public void shareScreenshot(VideoShotShareInfoBean info) {
        shareWithType(null, info, 4);
    }

    public void shareRoles(List<String> roles) {
        shareWithType(roles, null, 6);
    }

    /**
     * Returns the speed last applied, which can differ from the stored preference.
     */
    public float getPlaySpeed() {
        return playSpeed;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public boolean isSpeedEnabled() {
        return speedEnabled;
    }

    public void setDialog(Showable dialog) {
        this.dialog = dialog;
    }
}
