/*
 * Drives the on-screen controls for one live stream and keeps them in step with the player, the
 * cast device, barrage chat, props, sensors and the share panel. setupController builds the view
 * tree first. onResume then subscribes to the shared RxBus and registers the share task, and
 * onPause undoes both. Most behaviour follows from bus events filtered by liveId, which fill
 * liveProgram, liveChannel and programEntity and report player state. Those three fields and
 * liveType are shared state read by the title, share, favourite, cast and panel callbacks. release
 * tears down the overlays and the message-bus tasks that initDlnaProtocol registered.
 */
package com.letv.android.client.live.controller;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;
import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareFloatProtocol;
import com.letv.android.client.commonlib.utils.AudioManagerUtils;
import com.letv.android.client.commonlib.view.BaseFloatViewLayout;
import com.letv.android.client.commonlib.view.ScrollTextView;
import com.letv.android.client.live.R;
import com.letv.android.client.live.view.ChannelFloatView;
import com.letv.android.client.live.view.LiveGestureLayout;
import com.letv.android.client.live.view.LiveVideoView;
import com.letv.android.client.live.view.LunboChannelFloatView;
import com.letv.android.client.live.view.MoreFloatView;
import com.letv.android.client.live.view.MultiProgramFloatView;
import com.letv.android.client.live.view.PageType;
import com.letv.android.client.live.view.PlayerBuild;
import com.letv.android.client.live.view.ProgramsListFloatView;
import com.letv.core.BaseApplication;
import com.letv.core.bean.BarrageBean;
import com.letv.core.bean.ChatEntity;
import com.letv.core.bean.CurrentProgram;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveStreamBean;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.listener.OrientationSensorListener;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.ChangeOrientationHandler;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NavigationBarController;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import live.callback.ChatCallback;
import live.callback.EmptyLiveRemenCallback;

import app.chat.ChatSender;

import liveevent.BarrageEvent;
import liveevent.BaseEvent;
import liveevent.ChannelChangeEvent;
import liveevent.LiveIdEvent;
import liveevent.ScreenModeEvent;
import liveevent.SensorToggleEvent;
import liveevent.SourceEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import live.channel.LivePlayerFlow;

import app.util.LivePlayLauncher;
import app.util.ChannelIconMapper;
import util.ChatRoomPoller;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import app.event.ChatEntityRef;
import app.event.LunboBackEvent;
import event.LockEvent;
import app.event.ShowFlag;
import app.event.LiveCloseEvent;

import listeners.BarrageListener;
import listeners.FloatViewListener;

import app.syrenex.BarrageController;
import app.syrenex.ChatOverlay;
import app.syrenex.ExtendedPlayerOverlay;
import app.syrenex.FragmentSlot;

/**
 * Serves as both the control view and the click listener for its own buttons. PlayerBuild supplies
 * context, config, pageType and the display flags read here (showBack, showArrow, halfScreenOnly,
 * lockEnabled, showChannelSelect, showTitleInHalf, inScreenMode), none of which are declared in
 * this class.
 */
public class LivePlayerController extends PlayerBuild implements View.OnClickListener {

    /**
     * Index 0 to 3 of the selected sharpness button (smooth, standard, high, super), written only
     * by setBtnLevelStatus. changeStreamLevel compares a click against it, so with the initial 0 a
     * tap on smooth does nothing until another level has been chosen.
     */
    private int currentLevel = 0;
    /**
     * One-based level equal to the button index plus one (smooth 1 up to super 4). It goes out in
     * PlayLevelEvent, is saved to preferences only when above zero after a PlayUrlEvent, and
     * getStreamText labels values 0 to 7.
     */
    private int streamLevel;
    /**
     * Set by setupController and overwritten by handleProgramInfo. resetState puts it back to -1,
     * which matches neither the lunbo (1) nor the channel (2) branches. It also picks the
     * favourite database type and the statistics page.
     */
    private int liveType;
    /**
     * Set only by a user click in changeStreamLevel and cleared by showStreamLevelTip. The level
     * confirmation tip therefore follows a user's choice, not an automatic selection from stream
     * info.
     */
    private boolean isStreamLevelChanged = false;
    private boolean isSharpnessShowing = false;
    /**
     * True only while the open sharpness panel has hidden a barrage that was enabled, so closing
     * the panel restores just that layer and nothing hidden for another reason.
     */
    private boolean barrageHiddenByChoice = false;
    /**
     * Current layout mode, written only by updateLayoutForScreen (and reset in resetState).
     * setControllerVisible uses it to choose the full or half control layout.
     */
    private boolean isFullScreen = false;

    private ScrollTextView titleView;
    private DLNAProtocol dlnaProtocol;
    /** The address the player plays, for the cast (task 1619). */
    private volatile String playUrl;

    /**
     * Pending five-second auto-hide timer. cancelAutoHide drops it before each new timer is
     * started, so at most one hide is ever scheduled.
     */
    private Subscription autoHideSubscription;
    private Subscription cartHideSubscription;
    /**
     * The half-screen layout shows the play and full-screen buttons only while this is true. It
     * returns to true in resetState and whenever playback reaches state 3.
     */
    private boolean isPlayVisible = true;
    /**
     * Whether the top and bottom bars are shown. A tap flips it, and isControlsAvailable requires
     * it, so buttons gated by that check stay hidden while the bars are hidden.
     */
    private boolean controllerVisible = false;
    private ChannelFloatView channelFloatView;
    private MoreFloatView moreFloatView;
    private MultiProgramFloatView multiProgramView;
    private LunboChannelFloatView lunboChannelView;
    /**
     * Cached favourite state for getChannelId. It is queried again before the more panel opens and
     * flipped only after a successful database update.
     */
    private boolean isFavorite = false;
    /**
     * Last availability reported by ExtendedPlayerOverlay.AvailabilityCheck. It decides whether
     * the list overlay and the cart layout appear in full screen.
     */
    private boolean isFloatShowing = false;
    /**
     * The three values below come together from LivePlayerFlow.ChannelInfoEvent. A program alone
     * drives event playback, while a channel plus a program entry drives channel playback, and the
     * getters in this class prefer them in differing orders.
     */
    private LiveRemenListBean.LiveRemenBaseBean liveProgram;
    private LiveBeanLeChannel liveChannel;
    private ProgramEntity programEntity;
    private ProgramsListFloatView programsListView;
    private ExtendedPlayerOverlay listPlayerProtocol;
    private ShareFloatProtocol shareProtocol;
    /**
     * Obtained lazily through message 2002 in updatePropsVisibility. It stays null until props are
     * enabled for a program and is destroyed and dropped in release.
     */
    private ChatOverlay fullPropProtocol;
    /**
     * Created once, on the first play start, through message 307 in initBarrage. It stays null
     * when the barrage container or the program is missing, and release resets and drops it.
     */
    public BarrageController barrageProtocol;
    /**
     * True until the first state-3 event. Barrage set-up runs only on that event, and the
     * barrage-hiding step in the same handler is skipped for it.
     */
    private boolean isFirstPlay = true;
    /**
     * Created in initBarrage only for danmaku programs outside the detail page. It joins the
     * program's chat room on resume and leaves it on pause.
     */
    private ChatRoomPoller chatManager;
    /**
     * Raised when the user picks a level. The next state-3 event calls showStreamLevelTip, which
     * clears it, so the loading text is replaced once playback resumes.
     */
    private boolean isLevelTipPending = false;
    /**
     * Raised when a guarded CDE result carries a URL. showStreamLevelTip then shows the overload
     * tip instead of the chosen level, and showLevelTip clears the flag.
     */
    private boolean isOverloadTip = false;
    /**
     * Copied from liveProgram.isPanoramicView. It makes startSensors use the gyroscope and gravity
     * listeners instead of the orientation listener and changes which full-screen buttons appear.
     */
    private boolean isPanorama = false;
    /**
     * Taken from PlayUrlEvent.isWo3GUser. Together with a mobile network it decides whether
     * updateUnicomTip shows its badge.
     */
    private boolean mobileHintEnabled;
    /**
     * Last state from LiveVideoView.VideoViewEvent. onPause forces it to 4, the value the ShowFlag
     * handler and updatePlayState test.
     */
    private int playerState;
    private SensorManager sensorManager;
    private int lockedOrientation = -1;
    private OrientationSensorListener orientationListener;
    private SensorEventListener gyroListener;
    private SensorEventListener panoramaListener;
    private Sensor defaultSensor;
    /**
     * Starts true. startSensors proceeds only while it is true and stopSensors only while it is
     * false, so listeners are registered at most once between stops; the sensor button's selected
     * state mirrors its negation.
     */
    private boolean isSensorStopped = true;
    /**
     * Toggled by the lock button and passed to the orientation listener through setLock; LockEvent
     * with lock false falls back to this value.
     */
    private boolean isLocked;

    private TextView highText;
    private TextView standardText;
    private TextView smoothText;
    private TextView superText;

    /**
     * Holds the one bus subscription. It is set to null after unsubscribing because an
     * unsubscribed CompositeSubscription in RxJava immediately unsubscribes anything added later,
     * so subscribeRxBus must build a new one.
     */
    private CompositeSubscription subscriptions;
    private RxBus rxBus;

    /**
     * Activity view id that hosts the barrage fragment. initBarrage does nothing when the activity
     * has no view with this id.
     */
    private int containerId;
    /**
     * The share protocol's view, added on the right at 258dp wide. A later initShareView removes
     * the old one first, so only one copy is ever attached.
     */
    private View shareView;

    private AudioManagerUtils audioManager;
    private FragmentManager fragmentManager;
    public NavigationBarController navBarController;
    /**
     * Key compared with every BaseEvent's liveId in isSameLive, so controllers sharing the bus
     * react only to their own stream; it is also sent back in LiveIdEvent.
     */
    private long liveId;

    /**
     * In landscape, a visible navigation bar gets right padding equal to its width so the controls
     * are not drawn under it, and hiding the bar removes the padding.
     */
    private NavigationBarController.SystemUIListener systemUiListener = new NavigationBarController.SystemUIListener() {

        @Override
        public void show() {
            setPadding(0, 0, BaseApplication.getInstance().getNavigationBarLandscapeWidth(), 0);
        }

        @Override
        public void hide() {
            setPadding(0, 0, 0, 0);
        }

        @Override
        public void changeHalf() {
        }

        @Override
        public boolean isFitHideCondition() {
            // The bar may be hidden only when the controls are hidden, the device has a navigation
            // bar and the screen is landscape; any other case returns false.
            if (controllerVisible == false && BaseApplication.getInstance().hasNavigationBar() && UIsUtils.isLandscape()) {
                return true;
            }
            return false;
        }

    };

    /**
     * Stores the stream key and creates helpers only; no views exist until setupController runs,
     * so that call must come before any method that touches the buttons.
     */
    public LivePlayerController(Context context, PlayerBuild.Config config, long liveId) {
        super(context, config);
        this.liveId = liveId;
        navBarController = new NavigationBarController(this.context);
        rxBus = RxBus.getInstance();
        audioManager = new AudioManagerUtils();
    }

    /**
     * Called from release to return the flags to their fresh values. It leaves stream levels,
     * sensors and the program fields as they are.
     */
    private void resetState() {
        liveType = -1;
        isSharpnessShowing = false;
        isFullScreen = false;
        isPlayVisible = true;
        controllerVisible = false;
        isFavorite = false;
        isFloatShowing = false;
        isFirstPlay = true;
    }

    /**
     * Order matters. The layout is inflated before findViews looks up its children, listeners are
     * set only after the views exist, and initSubViews needs moreFloatView from the inflated
     * layout.
     */
    public void setupController(int type, FragmentManager fm, int container) {
        this.liveType = type;
        this.fragmentManager = fm;
        containerId = container;
        // Clears any earlier tree so a second setup does not stack another copy of the layout, the
        // cast overlay and the share view.
        removeAllViews();
        // Lets child views draw outside their own bounds, as the standard Android flag does.
        setClipChildren(false);
        RelativeLayout.inflate(context, R.layout.live_full_play_controller, this);
        // Added after inflation so the cast overlay sits above the inflated controls; the share
        // view added later in initShareView sits above it.
        addDlnaView();
        findViews();
        setClickListeners();
        initSubViews();
        // On the live home page no cast protocol is created, so dlnaProtocol stays null and every
        // cast check falls through to local playback.
        if (pageType != PageType.LIVEHOME) {
            initDlnaProtocol();
        }
    }

    // The casting overlay: shown only while the live plays on a device (updatePlayState).
    private View playingView;

    /**
     * Picks one of two cast overlay layouts by the same preference that initDlnaProtocol uses to
     * pick its protocol message, and adds it at full size. Only updatePlayState changes its
     * visibility afterwards.
     */
    private void addDlnaView() {
        if (PreferencesManager.getInstance().getHpPlayDlnaEnable()) {
            playingView = LayoutInflater.from(context).inflate(R.layout.layout_dlna_hpplaying, null);
        } else {
            playingView = LayoutInflater.from(context).inflate(R.layout.layout_dlna_playing, null);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(playingView, params);
    }

    /*
     *
     * 各个子View
     */
    private View topLayout;
    private View topBar;
    private View bottomBar;
    private TextView moreBtn;
    private ImageView barrageBtn;
    private ImageView barrageInputBtn;
    private View barrageInputWord;
    private TextView panoShareBtn;
    private ImageView backBtn;
    private ImageView unicomIcon;
    private LinearLayout unicomView;
    private ImageView lockBtn;
    private RelativeLayout watchAndBuyLayout;
    private TextView selectChannelText;
    private TextView programListBtn;
    private ImageView playBtn;
    private TextView playWord;
    private ImageView halfScreenBtn;
    private TextView levelBtn;
    private ImageView arrowBtn;
    private RelativeLayout fullPropView;
    private RelativeLayout cartLayout;
    private TextView cartText;
    private View lowOrHighView;
    private View sharpnessLayout;
    private RelativeLayout levelTipLayout;
    private RelativeLayout levelCloseContainer;
    private TextView levelTipText;
    private ImageView cartIcon;
    private TextView multiProgramBtn;
    private TextView sensorBtn;
    private ImageView gotoVrBtn;
    private ImageView propsIconBtn;
    private ViewGroup halfPropsParent;

    private void findViews() {
        topBar = this.findViewById(R.id.full_top);
        arrowBtn = (ImageView) findViewById(R.id.play_view_crl_arrow);
        topLayout = findViewById(R.id.top_layout);
        moreBtn = (TextView) findViewById(R.id.play_more);
        barrageBtn = (ImageView) findViewById(R.id.play_barrage);
        barrageInputBtn = (ImageView) findViewById(R.id.barrage_input_btn_id);
        barrageInputWord = findViewById(R.id.live_barrage_input_word);
        panoShareBtn = (TextView) findViewById(R.id.full_live_pano_share);
        titleView = (ScrollTextView) findViewById(R.id.full_title);
        backBtn = (ImageView) findViewById(R.id.full_back);
        // Back button visibility is set once here from showBack, and the layout methods may change
        // it later.
        backBtn.setVisibility(showBack ? View.VISIBLE : View.GONE);
        unicomIcon = (ImageView) findViewById(R.id.full_controller_unincom_icon);
        unicomView = (LinearLayout) findViewById(R.id.full_controller_unincom_view);
        lockBtn = (ImageView) findViewById(R.id.play_lock);
        selectChannelText = (TextView) findViewById(R.id.play_select_channel);
        watchAndBuyLayout = (RelativeLayout) findViewById(R.id.live_full_controller_layout_watchandbuy_product);
        cartLayout = (RelativeLayout) findViewById(R.id.live_full_controller_cart);
        cartText = (TextView) findViewById(R.id.live_full_controller_cart_tv);
        cartIcon = (ImageView) findViewById(R.id.live_full_controller_cart_icon);
        bottomBar = findViewById(R.id.full_bottom);
        levelBtn = (TextView) findViewById(R.id.play_level);
        programListBtn = (TextView) findViewById(R.id.play_program_list);
        playBtn = (ImageView) findViewById(R.id.full_controller_play);
        playWord = (TextView) findViewById(R.id.live_play_word);
        halfScreenBtn = (ImageView) findViewById(R.id.play_half);
        sharpnessLayout = findViewById(R.id.full_sharpness_layout);
        lowOrHighView = findViewById(R.id.full_loworhigh);
        highText = (TextView) findViewById(R.id.full_high_text);
        standardText = (TextView) findViewById(R.id.full_standard_text);
        smoothText = (TextView) findViewById(R.id.full_smooth_text);
        superText = (TextView) findViewById(R.id.full_super_text);
        levelTipLayout = (RelativeLayout) findViewById(R.id.level_tip_layout);
        levelTipText = (TextView) findViewById(R.id.level_tip_text);
        levelCloseContainer = (RelativeLayout) findViewById(R.id.level_close_container);
        multiProgramBtn = (TextView) findViewById(R.id.multi_program_btn);
        sensorBtn = (TextView) findViewById(R.id.play_select_sensor);
        gotoVrBtn = (ImageView) findViewById(R.id.full_goto_vr);
        propsIconBtn = (ImageView) findViewById(R.id.props_icon);
        fullPropView = (RelativeLayout) findViewById(R.id.live_fullscreen_prop_view);
        // Looked up in the hosting activity, not in this view, which requires the context to be an
        // Activity. It can be null, and every use checks for that.
        halfPropsParent = (ViewGroup) ((Activity) context).findViewById(R.id.live_half_props_effect_parent);
        // 手动设置 播放器根节点不能fitWindow
        findViewById(R.id.live_full_root).setFitsSystemWindows(false);
    }

    /*
     *
     * 初始化分享与更多浮层view
     */
    private void initSubViews() {
        // Share first, then the more panel, so the share view exists before panel actions can call
        // share().
        initShareView();
        initMoreFloatView();
    }

    /**
     * Every listed button routes to onClick; the barrage buttons get their own listeners later in
     * initBarrage.
     */
    private void setClickListeners() {
        backBtn.setOnClickListener(this);
        arrowBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        panoShareBtn.setOnClickListener(this);
        lockBtn.setOnClickListener(this);
        selectChannelText.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        halfScreenBtn.setOnClickListener(this);
        levelBtn.setOnClickListener(this);
        programListBtn.setOnClickListener(this);
        sensorBtn.setOnClickListener(this);
        gotoVrBtn.setOnClickListener(this);
        smoothText.setOnClickListener(this);
        standardText.setOnClickListener(this);
        highText.setOnClickListener(this);
        superText.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        multiProgramBtn.setOnClickListener(this);
        propsIconBtn.setOnClickListener(this);
    }

    /** 初始化分享需要的参数 */
    private void initShareView() {
        // Message 702 returns the share protocol. Only a valid response replaces the attached
        // share view; otherwise any earlier protocol and view are kept.
        LeResponseMessage m = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(702));
        if (LeResponseMessage.checkResponseMessageValidity(m, ShareFloatProtocol.class)) {
            shareProtocol = (ShareFloatProtocol) m.getData();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIsUtils.dipToPx(258), RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (shareView != null) {
                removeView(shareView);
            }
            shareView = shareProtocol.getView();
            addView(shareView, params);
        }
        // Message 701 is dispatched whether or not a share protocol arrived, and its response is
        // ignored.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(701));
        if (shareProtocol != null) {
            // The callback is set on whichever protocol is held, including one kept from an
            // earlier call.
            shareProtocol.setLiveCallBack(channelInfoProvider);
        }
    }

    /** 分享参数回调 */

    private EmptyLiveRemenCallback channelInfoProvider = new EmptyLiveRemenCallback() {
        @Override
        public String getUniqueId() {
            // Channel id first, then program id. getTag below checks them in the opposite order.
            if (liveChannel != null) {
                return liveChannel.channelId;
            } else if (liveProgram != null) {
                return liveProgram.id;
            } else {
                return "";
            }
        }

        @Override
        public String getTag() {
            if (liveProgram != null) {
                return liveProgram.liveType;
            } else if (liveChannel != null) {
                return liveChannel.channelEname;
            } else {
                return "";
            }
        }

        @Override
        public int getPosition() {
            if (liveProgram != null) {
                // A program gives its own liveType to getLaunchMode, and a channel alone passes an
                // empty string.
                return LetvUtils.getLaunchMode(liveProgram.liveType);
            } else if (liveChannel != null) {
                return LetvUtils.getLaunchMode("");
            } else {
                return 0;
            }
        }

        @Override
        public String getImageUrl() {
            // Returns display text, not an address, built like updateTitle but only when both a
            // channel and a program entry are known. For liveType 1, numericKeys "5", channel
            // "Sports" and program "Match", the result is "05  Sports : Match".
            if (liveChannel != null && programEntity != null) {
                StringBuilder stringBuilder = new StringBuilder();
                String title = liveChannel.channelName;
                String numericKey = liveChannel.numericKeys;
                LogInfo.log("LivePlayerController",numericKey + ": " + title);
                // Type 2 drops the numeric key: channel "News" with program "Evening" gives "News
                // : Evening".
                if (liveType == 2) {
                    if (!TextUtils.isEmpty(title)) {
                        stringBuilder.append(title + " : ");
                    }
                } else {
                    if (!TextUtils.isEmpty(numericKey) && !TextUtils.isEmpty(title)) {
                        if (!TextUtils.isEmpty(numericKey)) {
                            // Single-digit keys get a leading zero so "7" and "12" line up as "07"
                            // and "12".
                            if (numericKey.length() == 1) {
                                stringBuilder.append("0");
                                stringBuilder.append(numericKey);
                                stringBuilder.append("  ");
                                stringBuilder.append(title);
                            } else {
                                stringBuilder.append(numericKey);
                                stringBuilder.append("  ");
                                stringBuilder.append(title);
                            }
                        } else {
                            stringBuilder.append(title);
                        }

                        // The separator is added only when there is a program title to follow it.
                        if (!TextUtils.isEmpty(programEntity.title)) {
                            stringBuilder.append(" : ");
                        }

                    }
                }
                stringBuilder.append(programEntity.title);
                return stringBuilder.toString();
            } else if (liveProgram != null) {
                return liveProgram.title;
            } else {
                return "";
            }
        }

        @Override
        public String getChannelId() {
            if (liveChannel != null) {
                return liveChannel.channelId;
            } else if (liveProgram != null) {
                return liveProgram.id;
            } else {
                return "";
            }
        }
    };

    /*
     * 初始化更多浮层view
     */
    private void initMoreFloatView() {
        // Wires the more panel: isSelected reports whether the program is panoramic, and
        // setListener handles favourite, share and cast actions. initItems runs after the
        // callbacks are in place.
        moreFloatView = (MoreFloatView) this.findViewById(R.id.more_float_lt);
        moreFloatView.setCallbacks(new EmptyLiveRemenCallback() {
            @Override
            public boolean isSelected() {
                if (liveProgram != null && liveProgram.isPanoramicView()) {
                    return true;
                }
                return false;
            }
        }, new FloatViewListener() {

            @Override
            public void setPosition(int postion) {
            }

            @Override
            public void setLocked(boolean lock) {

                // Only an unlock hides the more button; a lock leaves it as it is.
                if (lock == false) {
                    moreBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void setListener(BaseFloatViewLayout.ShareMode mode) {
                switch (mode) {
                case COLLECT:
                    // Open panels close and the controls reappear before the favourite toggles, so
                    // the toast is seen over the video.
                    hideAllFloatViews();
                    setControllerVisible(true, false);
                    toggleFavorite();
                    break;

                case SHARE:
                    // 统计 我要分享 分享面板：我要分享
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "l08", null, 1, null);
                    share();
                    break;
                case PUSH:
                    // Cast search starts only when a cast protocol exists, which is never the case
                    // on the live home page.
                    hideAllFloatViews();
                    if (dlnaProtocol != null) {
                        dlnaProtocol.protocolSearch();
                        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "c655", null, 6, null);
                    }
                    break;
                default:
                    break;
                }
            }

            @Override
            public void setFullscreen(boolean full) {

            }
        });
        moreFloatView.initItems();
        if (pageType == PageType.LIVEHOME) {
            moreFloatView.setLiveHomeMode();
        }
        // 更新弹幕相关
        moreFloatView.setBarrageLiveProtocol(barrageProtocol);
        // Runs with whatever program or channel is already known; the more button queries again
        // before the panel opens.
        queryFavoriteState();
    }

    /**
     * Favourite key: the program's selectId first, then the channel id. This differs from
     * channelInfoProvider.getChannelId, which prefers the channel and uses the program's id.
     */
    private String getChannelId() {
        if (liveProgram != null) {
            return liveProgram.selectId;
        }

        if (liveChannel != null) {
            return liveChannel.channelId;
        }

        return "";
    }

    private void queryFavoriteState() {
        // The database type comes from liveType, so the same id under a different live type is a
        // separate favourite.
        isFavorite = DBManager.getInstance().getChannelListTrace().hasCollectChannel(getChannelId(), LiveLunboUtils.getChannelDBType(liveType));
    }

    /**
     * 切换收藏状态
     */
    private void toggleFavorite() {

        // Writes the opposite of the cached state, 1 to add and 0 to remove. The toast is chosen
        // from the old value before the flip: with isFavorite false, success shows the ok tip,
        // then isFavorite becomes true and the panel shows it collected.
        boolean isOk = DBManager.getInstance().getChannelListTrace().updateToChannelList(getChannelId(), !isFavorite ? 1 : 0, LiveLunboUtils.getChannelDBType(liveType));
        if (isOk) {
            String okTip = TipUtils.getTipMessage("10062", R.string.toast_favorite_ok);
            String cancelTip = context.getString(R.string.toast_favorite_cancel);
            ToastUtils.showToast(context, isFavorite ? cancelTip : okTip);
            isFavorite = !isFavorite;
            moreFloatView.setCollected(isFavorite);
        } else {
            ToastUtils.showToast(context, (!isFavorite) ? R.string.toast_favorite_failed : R.string.toast_favorite_cancel_failed);
        }
        // The statistic is recorded whenever the state ends as favourite after the call.
        if (isFavorite) {
            // 统计
            LogInfo.LogStatistics("直播--收藏");
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "l08", null, 2, null);
        }
    }

    /** 直播分享 */
    private void shareLive(List<String> voiceList, int from) {

        // In Hong Kong sharing stops here with a toast, before any panel is touched.
        if (LetvUtils.isInHongKong()) {
            UIsUtils.showToast(R.string.share_copyright_disable);
            return;
        }

        if (moreFloatView != null) {
            moreFloatView.hide();
        }
        if (shareProtocol != null) {
            // An empty channel id falls back to the unique id, which here returns the same
            // channel-then-program value.
            String channelId = channelInfoProvider.getChannelId();
            if (TextUtils.isEmpty(channelId)) {
                channelId = channelInfoProvider.getUniqueId();
            }
            String startTime = channelInfoProvider.getTag();
            int position = channelInfoProvider.getPosition();
            String playPositionImgUrl = channelInfoProvider.getImageUrl();

            LetvBaseBean baseBean = null;
            // Lunbo and weishi positions share the channel program entry; other positions share
            // the live program.
            if (LetvUtils.isLunboOrWeishi(position)) {
                baseBean = programEntity;
            } else {
                baseBean = liveProgram;
            }

            if (from == 7) {//投票
                ShareConfig.LiveShareVoteShareParam liveShareVoteShareParam = new ShareConfig.LiveShareVoteShareParam(from, channelId, startTime, position, playPositionImgUrl, baseBean, voiceList);
                shareProtocol.setShareParam(liveShareVoteShareParam);
            } else {
                // Every source other than 7 uses a plain share parameter with a fixed type of 3;
                // the from value still reaches setShareFrom.
                ShareConfig.LiveShareParam result = new ShareConfig.LiveShareParam(3, channelId, startTime, position, playPositionImgUrl, baseBean);
                shareProtocol.setShareParam(result);
            }

            shareProtocol.setShareFrom(from);
            shareProtocol.initView();
            shareProtocol.show();
        }
    }

    /**
     * Registers two new listeners at game rate. Each gyroscope event sends bus message 302 and
     * each gravity event sends 303, and any exception is swallowed so a bus failure does not reach
     * the sensor thread.
     */
    private void initPanoramaSensor() {
        LogInfo.log("zhangsan", "albumController--initPanoramaSensor");
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        gyroListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor arg0, int arg1) {

            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    LeMessageManager.getInstance().sendMessageByRx(302);
                } catch (Exception e) {
                }
            }
        };
        panoramaListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // The listener is registered only for the gravity sensor, and this check ignores
                // any other sensor's events.
                if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                    try {
                        LeMessageManager.getInstance().sendMessageByRx(303);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // If the device lacks a gyroscope, getDefaultSensor returns null and the registration
        // reports failure without throwing.
        sensorManager.registerListener(gyroListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(panoramaListener, gravitySensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public boolean isDlnaPlaying() {
        return dlnaProtocol != null && dlnaProtocol.isPlayingDlna();
    }

    /**
     * All three must hold: the props preference is on, a program with nonzero mPayProps is known,
     * and the page is not the live home page. Channel-only playback never enables props.
     */
    public boolean isPropEnabled() {
        if (PreferencesManager.getInstance().getLivePropEnable()
        && liveProgram != null && liveProgram.mPayProps != 0
        && pageType != PageType.LIVEHOME) {
            return true;
        } else {
            return false;
        }
    }

    public ChatOverlay getFullPropProtocol() {
        return fullPropProtocol;
    }

    public void refreshFullProp() {
        if (fullPropProtocol != null) {
            fullPropProtocol.clear();
        }
    }

    /**
     * The first enabled call obtains the overlay through message 2002, sets its status and binds
     * it into the root and the full-screen prop view; later calls only update its mode. If the
     * message fails, the icon shows but fullPropProtocol stays null and tapping it does nothing.
     */
    private void updatePropsVisibility() {
        if (isPropEnabled()) {
            propsIconBtn.setVisibility(View.VISIBLE);
            LogInfo.log("lisi", "full prop init start payProps=", liveProgram.mPayProps, ",liveid=", liveProgram.id);
            if (null != fullPropProtocol) {
                fullPropProtocol.setMode(liveProgram.mPayProps, liveProgram.id);
            } else {
                LeResponseMessage m = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(2002));
                if (LeResponseMessage.checkResponseMessageValidity(m, ChatOverlay.class)) {
                    fullPropProtocol = (ChatOverlay) m.getData();
                    fullPropProtocol.setStatus(liveProgram.mPayProps, liveProgram.id);
                    RelativeLayout livefullroot = (RelativeLayout) findViewById(R.id.live_full_root);
                    fullPropProtocol.bindViews(livefullroot, fullPropView);
                }
            }
        } else {
            propsIconBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the whole control set between full and half screen. It returns early for a half
     * request when only half screen is allowed and the view is already half, and for a full
     * request when already full. onResume calls it with the current mode, which reapplies the half
     * layout but returns at once in full screen.
     */
    private void updateLayoutForScreen(boolean isFull) {
        if (halfScreenOnly && !isFullScreen && !isFull) {
            return;
        }

        if (isFullScreen && isFull) {
            return;
        }
        // 统计 从半屏进入全屏
        if (isFull) {
            // The statistic is recorded only on entering full screen.
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "19", null, null, -1, null);
        }

        isFullScreen = isFull;

        // An open sharpness panel closes on any mode switch and restores a barrage it had hidden.
        if (sharpnessLayout.getVisibility() == View.VISIBLE) {
            sharpnessLayout.setVisibility(View.GONE);
            levelBtn.setTextAppearance(context, R.style.play_controller_btn_text);
            isSharpnessShowing = false;
            if (barrageProtocol != null && barrageHiddenByChoice) {
                barrageHiddenByChoice = false;
                barrageProtocol.showBarrage();
            }
        }

        // Hands the activity's current requested orientation to the orientation listener so the
        // switch does not conflict with a locked orientation.
        if (context instanceof Activity) {
            lockOrientation(((Activity) context).getRequestedOrientation());
        }

        // Runs after isFullScreen is set, because title visibility depends on the new mode.
        updateTitle();

        if (isFull) {
            backBtn.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            arrowBtn.setVisibility(View.GONE);

            // The lock button needs the lock feature, a mode that allows full screen, and visible
            // controls that are not casting.
            if (lockEnabled && !halfScreenOnly && isControlsAvailable()) {
                lockBtn.setVisibility(View.VISIBLE);
            } else {
                lockBtn.setVisibility(View.GONE);
            }

            if (isControlsAvailable()) {
                levelBtn.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.VISIBLE);
                // The barrage button is only for programs with isDanmaku equal to 1.
                barrageBtn.setVisibility(liveProgram != null && liveProgram.isDanmaku == 1 ? View.VISIBLE : View.GONE);
            } else {
                levelBtn.setVisibility(View.GONE);
                moreBtn.setVisibility(View.GONE);
                barrageBtn.setVisibility(View.GONE);
            }
            halfScreenBtn.setImageResource(R.drawable.play_ablum_half_selecter);
            // Lunbo and weishi types get both the programme list and channel choice; other types
            // get channel choice only when it is enabled and full screen is allowed.
            if (LiveLunboUtils.isLunBoWeiShiType(liveType) && isControlsAvailable()) {
                programListBtn.setVisibility(View.VISIBLE);
                selectChannelText.setVisibility(View.VISIBLE);
            } else {
                programListBtn.setVisibility(View.GONE);
                if (!halfScreenOnly && showChannelSelect) {
                    // When controls are unavailable, the channel text keeps whatever visibility it
                    // already had.
                    if (isControlsAvailable()) {
                        selectChannelText.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectChannelText.setVisibility(View.GONE);
                }
                if (!LiveLunboUtils.isLunBoWeiShiType(liveType) && getLiveInfo() != null && getLiveInfo().branches != null) {
                    // The multi-view button needs branchType above 0, isBranch equal to 1, a
                    // non-empty branch list and available controls; nothing here hides it in full
                    // screen.
                    if (getLiveInfo().branchType > 0 && getLiveInfo().isBranch == 1 && !BaseTypeUtils.isListEmpty(getLiveInfo().branches) && isControlsAvailable()) {
                        multiProgramBtn.setVisibility(View.VISIBLE);
                    }
                }

            }

            if (listPlayerProtocol != null) {
                listPlayerProtocol.doFull();
                listPlayerProtocol.onVideoStart();
                // The list overlay shows only when it reported availability and playback is in
                // state 3.
                if (isFloatShowing && playerState == 3) {
                    listPlayerProtocol.show();
                } else {
                    listPlayerProtocol.hide();
                }
            }

            // 弹幕
            if (barrageProtocol != null) {
                if (barrageProtocol.isOpenBarrage() && isControlsAvailable()) {
                    barrageInputBtn.setVisibility(View.VISIBLE);
                    barrageInputWord.setVisibility(View.VISIBLE);
                } else {
                    barrageInputBtn.setVisibility(View.INVISIBLE);
                    barrageInputWord.setVisibility(View.INVISIBLE);
                }
            } else {
                barrageInputBtn.setVisibility(View.INVISIBLE);
                barrageInputWord.setVisibility(View.INVISIBLE);
            }

            // Registers systemUiListener with the key also sent at the end of layoutFullControls,
            // then pads at once so the first frame clears the navigation bar.
            if (BaseApplication.getInstance().hasNavigationBar()) {
                navBarController.fireLandscapeSystemUIListener("rx_bus_live_home_action_update_system_ui", systemUiListener);
                setPadding(0, 0, BaseApplication.getInstance().getNavigationBarLandscapeWidth(), 0);
            }
            if (null != liveProgram) {
                dispatchRedPacketInfo();
                // 更新道具
                propsIconBtn.setVisibility(isPropEnabled() ? View.VISIBLE : View.GONE);
                LogInfo.log("lisi", "full prop method fullScreen setparent");
                if (null != fullPropProtocol) {
                    fullPropProtocol.onResume();
                    if (isPropEnabled()) {
                        if (halfPropsParent != null) {
                            fullPropProtocol.attach(halfPropsParent, true);
                        }
                    }
                }
            }

            // 隐藏半屏按钮
            halfScreenBtn.setVisibility(View.GONE);

            // In panorama, sensor and share buttons replace the more button, and the sensor button
            // shows selected while sensors run. The more button is hidden even when controls are
            // unavailable.
            if (isPanorama) {
                if (isControlsAvailable()) {
                    sensorBtn.setVisibility(View.VISIBLE);
                    sensorBtn.setSelected(isSensorStopped ? false : true);
                    panoShareBtn.setVisibility(View.VISIBLE);
                    gotoVrBtn.setVisibility(View.GONE);
                }
                moreBtn.setVisibility(View.GONE);
            }

            if (inScreenMode) {
                panoShareBtn.setVisibility(View.GONE);
            }

        } else {
            // Leaving full screen drops the navigation bar listener and its padding.
            if (BaseApplication.getInstance().hasNavigationBar()) {
                // 取消监听
                navBarController.resetAndRemoveListener();
                setPadding(0, 0, 0, 0);
            }
            if (!showArrow) {
                arrowBtn.setVisibility(View.GONE);
            } else {
                arrowBtn.setVisibility(View.VISIBLE);
            }

            if (!showTitleInHalf) {
                titleView.setVisibility(View.GONE);
            }
            if (showBack) {
                backBtn.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
            }

            moreBtn.setVisibility(View.GONE);
            panoShareBtn.setVisibility(View.GONE);
            barrageBtn.setVisibility(View.GONE);
            if (!lockEnabled) {
                lockBtn.setVisibility(View.GONE);
            }

            selectChannelText.setVisibility(View.GONE);
            levelBtn.setVisibility(View.GONE);
            programListBtn.setVisibility(View.GONE);
            multiProgramBtn.setVisibility(View.GONE);
            if (isControlsAvailable()) {
                barrageBtn.setVisibility(liveProgram != null && liveProgram.isDanmaku == 1 && pageType != PageType.LIVEHOME ? View.VISIBLE : View.GONE);
            } else {
                barrageBtn.setVisibility(View.GONE);
            }
            barrageInputBtn.setVisibility(View.INVISIBLE);
            barrageInputWord.setVisibility(View.INVISIBLE);
            setLevelTipVisible(false);
            halfScreenBtn.setImageResource(R.drawable.full_selecter);
            if (null != fullPropProtocol) {
                if (halfPropsParent != null) {
                    fullPropProtocol.attach(halfPropsParent, false);
                }
                fullPropProtocol.onPause();
            }
            // Open panels close on leaving full screen because their full-screen anchors are about
            // to be hidden.
            if (isAnyFloatViewShowing()) {
                hideAllFloatViews();
            }

            if (listPlayerProtocol != null) {
                listPlayerProtocol.doHalf();
                listPlayerProtocol.onVideoStop();
                listPlayerProtocol.hide();
            }
            cartLayout.setVisibility(View.GONE);

            propsIconBtn.setVisibility(View.GONE);
            // Red packet info is sent again in both modes, and only when a program is known.
            dispatchRedPacketInfo();
            if (isPanorama) {
                sensorBtn.setVisibility(View.GONE);
                gotoVrBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断浮层是否显示
     */
    private boolean isAnyFloatViewShowing() {
        // Checks every panel the controller can open. A tap uses it to close panels instead of
        // toggling the bars, and play start uses it to avoid showing bars over a panel.
        if (programsListView != null && programsListView.isOpened()) {
            return true;
        }
        if (multiProgramView != null && multiProgramView.isOpened()) {
            return true;
        }
        if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (moreFloatView != null && moreFloatView.isOpened()) {
            return true;
        }
        if (listPlayerProtocol != null && listPlayerProtocol.isListViewShowing()) {
            return true;
        }
        if (channelFloatView != null && channelFloatView.isOpened()) {
            return true;
        }
        if (lunboChannelView != null && lunboChannelView.isOpened()) {
            return true;
        }
        if (fullPropProtocol != null && fullPropProtocol.isVisible()) {
            return true;
        }
        return false;
    }

    /**
     * Closes each open panel and then always sends ControllerVisibilityEvent with both flags
     * false, even when nothing was open. Hiding the bars in full screen reaches here through
     * layoutFullControls, so that path sends two visibility events.
     */
    private void hideAllFloatViews() {
        if (sharpnessLayout.getVisibility() == View.VISIBLE) {
            showSharpnessPanel(false);
        }
        if (moreFloatView != null && moreFloatView.isOpened()) {
            moreFloatView.hide();
        }

        if (multiProgramView != null && multiProgramView.isOpened()) {
            multiProgramView.hide();
        }

        if (channelFloatView != null && channelFloatView.isOpened()) {
            channelFloatView.hide();
        }

        if (lunboChannelView != null && lunboChannelView.isOpened()) {
            lunboChannelView.hide();
        }

        if (programsListView != null && programsListView.isOpened()) {
            programsListView.hide();
        }

        if (shareProtocol != null && shareProtocol.getView().getVisibility() == View.VISIBLE) {
            shareProtocol.hide();
        }
        if (listPlayerProtocol != null && listPlayerProtocol.isListViewShowing()) {
            listPlayerProtocol.hideListView();
        }
        if (fullPropProtocol != null && fullPropProtocol.isVisible()) {
            fullPropProtocol.hide();
        }
        RxBus.getInstance().send(new ControllerVisibilityEvent(false, false));
    }

    /**
     * 转换码流等级成字符串
     */
    private String[] getStreamLevelName() {
        // Names are ordered by button index: smooth, standard, high, super. Each falls back to a
        // local string when the tips have none or the lookup throws.
        String[] names = new String[4];
        try {
            names[0] = TipUtils.getTipMessage("100045", R.string.stream_smooth);
        } catch (Exception e) {
            names[0] = context.getString(R.string.stream_smooth);
        }
        try {
            names[1] = TipUtils.getTipMessage("100046", R.string.stream_standard);
        } catch (Exception e) {
            names[1] = context.getString(R.string.stream_standard);
        }
        try {
            names[2] = TipUtils.getTipMessage("100047", R.string.stream_hd);
        } catch (Exception e) {
            names[2] = context.getString(R.string.stream_hd);
        }
        try {
            names[3] = TipUtils.getTipMessage("100048", R.string.stream_shd);
        } catch (Exception e) {
            names[3] = context.getString(R.string.stream_shd);
        }
        // Callers index this by button index, or by streamLevel minus one in showStreamLevelTip.
        return names;
    }

    /*
     *
     * 初始化多视角view
     */
    private void initMultiProgramView() {
        // Built once. setSource forwards the chosen source on the bus as SourceEvent, and getItem
        // returns the program current at the time of the call, not at creation.
        if (multiProgramView == null) {
            multiProgramView = (MultiProgramFloatView) findViewById(R.id.multiprogram_list);
            multiProgramView.setCallbacks(new EmptyLiveRemenCallback() {

                @Override
                public void setSource(String source) {
                    super.setSource(source);
                    rxBus.send(new SourceEvent(source));
                }

                @Override
                public LiveRemenListBean.LiveRemenBaseBean getItem() {
                    return liveProgram;
                }
            }, null);
        }
    }

    /**
     * 初始化频道选择view
     */
    private void initChannelView() {
        // The first call finds the panel, widens it to zoomWidth(250) and sets callbacks. Later
        // calls only re-highlight the current channel, or failing that the program.
        if (channelFloatView == null) {
            channelFloatView = (ChannelFloatView) this.findViewById(R.id.channelListFloatView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) channelFloatView.getLayoutParams();
            layoutParams.width = UIsUtils.zoomWidth(250);
            channelFloatView.setLayoutParams(layoutParams);
            channelFloatView.setCallBackListener(new BaseFloatViewLayout.CallBackListener() {
                @Override
                public void onFloatStateChanged(boolean floatState) {
                }

                @Override
                public void onSearchStateChanged(boolean searchState, String channelId) {
                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onChannelSelected(LiveBeanLeChannel channel) {
                    liveChannel = channel;
                    // The true flag marks a channel pick; a program pick below sends
                    // ChannelChangeEvent with the item only.
                    rxBus.send(new ChannelChangeEvent(liveChannel, true));
                    channelFloatView.selectChannel(liveType, channel.channelId);
                }
            });
            channelFloatView.initChannels(context, new EmptyLiveRemenCallback() {
                @Override
                public String getUniqueId() {
                    if (liveChannel != null) {
                        return liveChannel.channelId;
                    } else if (liveProgram != null) {
                        return liveProgram.id;
                    } else {
                        return "";
                    }
                }

                @Override
                public String getTitle() {
                    if (liveChannel != null) {
                        return liveChannel.channelName;
                    }
                    return "";
                }

                @Override
                public String getCode() {
                    if (liveChannel != null) {
                        return liveChannel.channelEname;
                    }
                    return "";
                }

                @Override
                public String getChannelId() {
                    if (liveChannel != null) {
                        return liveChannel.channelId;
                    } else if (liveProgram != null) {
                        return liveProgram.id;
                    } else {
                        return "";
                    }
                }

                @Override
                public void onItemClick(LiveRemenListBean.LiveRemenBaseBean item, boolean isSetTime, boolean isCancel, int position, String tag) {
                    // A program pick replaces liveProgram immediately, before any ChannelInfoEvent
                    // for it arrives, so share and favourite lookups use the new program at once.
                    liveProgram = item;
                    rxBus.send(new ChannelChangeEvent(item));
                    channelFloatView.selectChannel(liveType, item.id);
                    dispatchRedPacketInfo();
                }
            }, liveType, fragmentManager);
        } else {
            if (liveChannel != null) {
                channelFloatView.selectChannel(liveType, liveChannel.channelId);
            } else if (liveProgram != null) {
                channelFloatView.selectChannel(liveType, liveProgram.id);
            }
        }
    }

    /**
     * 初始化轮播频道选择view
     */
    private void initLunboChannelView() {
        // Like initChannelView but at zoomWidth(334). A pick highlights by channelEname, while
        // later calls re-highlight by channel id or program id.
        if (lunboChannelView == null) {
            lunboChannelView = (LunboChannelFloatView) this.findViewById(R.id.lunboChannelListFloatView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lunboChannelView.getLayoutParams();
            layoutParams.width = UIsUtils.zoomWidth(334);
            lunboChannelView.setLayoutParams(layoutParams);
            lunboChannelView.setCallBackListener(new BaseFloatViewLayout.CallBackListener() {
                @Override
                public void onFloatStateChanged(boolean floatState) {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onChannelSelected(LiveBeanLeChannel channel) {
                    liveChannel = channel;
                    rxBus.send(new ChannelChangeEvent(channel, true));
                    lunboChannelView.selectLunboChannel(liveType, channel.channelEname);
                }

                @Override
                public void onSearchStateChanged(boolean searchState, String channelId) {

                }
            });
            lunboChannelView.initLunboChannels(context, liveType);
        } else {
            if (liveChannel != null) {
                lunboChannelView.selectLunboChannel(liveType, liveChannel.channelId);
            } else if (liveProgram != null) {
                lunboChannelView.selectLunboChannel(liveType, liveProgram.id);
            }
        }
    }

    /**
     * 初始化节目单view
     */
    private void initProgramsListView() {
        // Needs both a channel and a program entry, or nothing happens. The panel is initialised
        // once with the first channel and type; the current program and channel are refreshed on
        // each call.
        if (liveChannel == null || programEntity == null) {
            return;
        }
        if (programsListView == null) {
            programsListView = (ProgramsListFloatView) this.findViewById(R.id.full_program_list_lt);
            // isLunboIndex picks the lunbo programme list; any other type here gets the weishi
            // list.
            ProgramsListFloatView.ProgramListType type = LiveLunboUtils.isLunboIndex(liveType) ? ProgramsListFloatView.ProgramListType.LUNBO : ProgramsListFloatView.ProgramListType.WEISHI;
            programsListView.initWithChannel(liveChannel, type);
        }
        CurrentProgram currentProgram = new CurrentProgram(programEntity.playTime, programEntity.id, liveChannel.channelId);
        programsListView.setCurrentProgram(currentProgram);
        programsListView.setCurrentChannel(liveChannel);
    }

    /**
     * Dispatches message 1619, which initDlnaProtocol answers with playUrl. Returns an empty
     * string when no task answers, and null when one answers before any PlayUrlEvent has arrived.
     */
    public String getLiveUrl() {
        LeMessage message = new LeMessage(1619);
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(message);
        String addrees = response != null ? (String) response.getData() : "";
        return addrees;
    }

    /**
     * Builds the player side of casting, mostly with no-op or fixed answers, since a live stream
     * has no duration, position or next item. It registers task 405 to hand out this object and
     * task 1619 to hand out the current address, then obtains the cast protocol, passing this
     * controller.
     */
    private void initDlnaProtocol() {
        final DLNAToPlayerProtocol dlnaToPlayerProtocol = new DLNAToPlayerProtocol() {

            @Override
            public boolean shouldPlayNext(int id) {
                return false;
            }

            @Override
            public void setVolume(int volume) {
            }

            @Override
            public void pause() {
            }

            @Override
            public void playNext() {
            }

            @Override
            public void onStopPlay(boolean isShow, int from) {
                // Cast stop and start both go through updatePlayState, which also coordinates the
                // local player.
                updatePlayState(false);
            }

            @Override
            public void onStartPlay() {
                updatePlayState(true);
            }

            @Override
            public void onStart() {
                playBtn.setImageResource(R.drawable.btn_pause_selector);
                playWord.setText(R.string.dlna_playing_pause);
            }

            @Override
            public String syncGetNextPlayUrl() {
                // Every address request, including retries, returns the current live address.
                return getLiveUrl();
            }

            @Override
            public String syncGetRetryTwoPlayUrl() {
                return getLiveUrl();
            }

            @Override
            public String syncGetRetryPlayUrl() {
                return getLiveUrl();
            }

            @Override
            public String syncGetPlayUrl() {
                return getLiveUrl();
            }

            @Override
            public void onProcess(int percent) {
            }

            @Override
            public void onPause() {
                playBtn.setImageResource(R.drawable.btn_play_selector);
                playWord.setText(R.string.dlna_playing_play);
            }

            @Override
            public boolean isSingleVideo() {
                return true;
            }

            @Override
            public boolean isLock() {
                return false;
            }

            @Override
            public VideoBean getVideo() {
                return null;
            }

            @Override
            public int getVideoDuration() {
                return 0;
            }

            @Override
            public String getUUId() {
                return "";
            }

            @Override
            public float getVolumePercent() {
                return 0;
            }

            // Program id first, then channel id; the reverse of channelInfoProvider.getUniqueId.
            @Override
            public String getVidOrLiveId() {
                if (liveProgram != null) {
                    return liveProgram.id;
                } else if (liveChannel != null) {
                    return liveChannel.channelId;
                } else {
                    return "";
                }
            }

            @Override
            public long getCurrPosition() {
                return 0;
            }

            @Override
            public boolean getCurrentVideoIsAlbum() {
                return false;
            }

            @Override
            public boolean isCombile() {
                return false;
            }

            // Maps streamLevel 0 to 7 to a label. Any other value keeps the initial label, the
            // same one used for level 3; choosing standard (level 2) gives the level-2 label.
            @Override
            public String getStreamText() {
                String returnLevel = "高清";
                if (streamLevel == 1) {
                    returnLevel = "流畅";
                } else if (streamLevel == 2) {
                    returnLevel = "标清";
                } else if (streamLevel == 3) {
                    returnLevel = "高清";
                } else if (streamLevel == 4) {
                    returnLevel = "超清720p";
                } else if (streamLevel == 5) {
                    returnLevel = "1080p";
                } else if (streamLevel == 6) {
                    returnLevel = "2K";
                } else if (streamLevel == 7) {
                    returnLevel = "4K";
                } else if (streamLevel == 0) {
                    returnLevel = "极速";
                }
                return returnLevel;
            }

            @Override
            public ViewGroup getActivityContainView() {
                return null;
            }

            @Override
            public View getPlayerRoot() {
                // Message 1620 returns the player root view, or null when no task answers.
                LeMessage message = new LeMessage(1620);
                LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(message);
                return response != null ? (View) response.getData() : null;
            }

            @Override
            public void addPlayInfo(String str) {
            }
        };
        LeMessageManager.getInstance().registerTask(new LeMessageTask(405, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                LeResponseMessage response = new LeResponseMessage(405, dlnaToPlayerProtocol);
                return response;
            }
        }));
        // The address the player plays (PlayUrlEvent), which the cast sends to the TV (getLiveUrl).
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1619, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(1619, playUrl);
            }
        }));
        // The preference that chose the cast overlay layout also chooses which message supplies
        // the protocol.
        int msg = 0;
        if (PreferencesManager.getInstance().getHpPlayDlnaEnable()) {
            msg = 20002;
        } else {
            msg = 402;
        }
        LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(getContext(), new LeMessage(msg, this));
        // Without a valid response dlnaProtocol stays null and every cast check behaves as if
        // nothing were casting.
        if (LeResponseMessage.checkResponseMessageValidity(message, DLNAProtocol.class)) {
            dlnaProtocol = (DLNAProtocol) message.getData();
        }

    }

    /*
     * 更新多视角文本
     */
    private void updateMultiProgramText() {
        // branchType 2 uses the comment wording; 1 and any other value keep the switch wording.
        if (liveProgram == null) {
            return;
        }
        String multiText = context.getString(R.string.live_multi_program_switch);
        if (liveProgram.branchType == 1) {
            multiText = context.getString(R.string.live_multi_program_switch);
        } else if (liveProgram.branchType == 2) {
            multiText = context.getString(R.string.live_multi_program_comment);
        }
        multiProgramBtn.setText(multiText);
    }

    /**
     * Adds a handler only when the composite is empty, so repeated onResume calls never stack
     * handlers. Events are observed on the main thread because the handler changes views.
     */
    private void subscribeRxBus() {
        LogInfo.log("RxBus", "LivePlayerController注册RxBus");
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        if (!subscriptions.hasSubscriptions()) {
            LogInfo.log("RxBus", "LivePlayerController添加RxBus Event");
            subscriptions.add(rxBus.toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object event) {
                    LogInfo.log("RxBus", "LivePlayerController接收到" + event.getClass().getName());
                    // The barrage follows the current orientation, and the cast protocol is told
                    // about the rotation.
                    if (event instanceof ScreenRotateEvent) {
                        if (barrageProtocol != null) {
                            if (UIsUtils.isLandscape()) {
                                barrageProtocol.doFullScreen();
                            } else {
                                barrageProtocol.doHalfScreen();
                            }
                        }

                        if (dlnaProtocol != null) {
                            dlnaProtocol.protocolScreenRotation();
                        }
                    } else if (event instanceof ShowFlag) {
                        ShowFlag showableEvent = (ShowFlag) event;
                        updateLayoutForScreen(showableEvent.shown);

                        // After a mode switch in state 4, play is toggled unless a cast is
                        // running.
                        if (playerState == 4) {
                            if (dlnaProtocol == null || !dlnaProtocol.isPlayingDlna()) {
                                rxBus.send(new PlayToggleEvent());
                            }
                        }
                    } else if (event instanceof ChannelChangeEvent) {
                        // do nothing
                    } else if (event instanceof ScreenModeEvent) {
                        ScreenModeEvent e = (ScreenModeEvent) event;
                        inScreenMode = e.fullScreen;
                    } else if (event instanceof LivePlayerFlow.ChannelInfoEvent) {
                        LivePlayerFlow.ChannelInfoEvent e = (LivePlayerFlow.ChannelInfoEvent) event;
                        // Events for another live id are ignored here and in the other stream
                        // handlers below.
                        if (!isSameLive(e)) {
                            return;
                        }

                        /**
                         * 接收到节目信息
                         */
                        liveProgram = e.liveInfo;
                        liveChannel = e.channel;
                        programEntity = e.program;
                        if (liveProgram != null) {
                            LogInfo.log("PelbeNia", "LivePlayerController 获取到播放信息 bean =" + liveProgram.toString());
                        }
                        updateTitle();
                        handleProgramInfo(e);
                        updatePropsVisibility();
                        dispatchRedPacketInfo();
                    } else if (event instanceof LivePlayerFlow.StreamInfoEvent) {
                        LivePlayerFlow.StreamInfoEvent e = (LivePlayerFlow.StreamInfoEvent) event;
                        if (!isSameLive(e)) {
                            return;
                        }

                        // Stream info sets which sharpness buttons appear and which is selected.
                        setOnlyOneLevel(e.stream);
                        LogInfo.log("PelbeNia", "LivePlayerController 获取到码流信息 streamInfoEvent =" + e.toString());
                    } else if (event instanceof LivePlayerFlow.CdeResultEvent) {
                        LivePlayerFlow.CdeResultEvent e = (LivePlayerFlow.CdeResultEvent) event;
                        if (!isSameLive(e)) {
                            return;
                        }
                        // Only guarded results act. With a URL the overload tip is armed and the
                        // lowest visible level is selected; without one the buttons return to
                        // their plain background.
                        if (e.isGuarded) {
                            if (!TextUtils.isEmpty(e.url)) {
                                isOverloadTip = true;
                                updateStreamLevelButtons(true);
                            } else {
                                updateStreamLevelButtons(false);
                            }
                        }
                    } else if (event instanceof LiveVideoView.VideoViewEvent) {
                        LiveVideoView.VideoViewEvent e = (LiveVideoView.VideoViewEvent) event;
                        if (!isSameLive(e)) {
                            return;
                        }
                        onPlayerStateChanged(e.state);
                    } else if (event instanceof LiveVideoView.ReadyEvent) {
                        // do nothing
                    } else if (event instanceof LiveGestureLayout.TapEvent) {
                        // With a panel open, a tap only closes panels; otherwise it flips the
                        // bars.
                        if (isAnyFloatViewShowing()) {
                            hideAllFloatViews();
                        } else {
                            controllerVisible = !controllerVisible;
                            setControllerVisible(controllerVisible, false);
                        }
                    } else if (event instanceof LiveGestureLayout.HideListEvent) {
                        if (LiveLunboUtils.isLunBoWeiShiType(liveType) && programsListView != null) {
                            programsListView.hide();
                        } else {
                            if (multiProgramView != null) {
                                multiProgramView.hide();
                            }
                        }
                    } else if (event instanceof LiveGestureLayout.ShowListEvent) {
                        // Lists open only during state 3. The bars are hidden first because hiding
                        // them in full screen closes every panel, which would otherwise close the
                        // list just opened.
                        if (playerState != 3) {
                            return;
                        }
                        setControllerVisible(false, false);
                        if (LiveLunboUtils.isLunBoWeiShiType(liveType) && programsListView != null) {
                            programsListView.showProgramList();
                        } else {
                            if (multiProgramView != null) {
                                multiProgramView.showMultiProgram();
                                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "34", "c67", null, 11, null);
                                LogInfo.log("zhaoliu", "多视角点击---滑动打开了111");
                            }
                        }
                    } else if (event instanceof LiveGestureLayout.DoubleTapEvent) {
                        rxBus.send(new PlayToggleEvent());
                    } else if (event instanceof ExtendedPlayerOverlay.AvailabilityCheck) {
                        ExtendedPlayerOverlay.AvailabilityCheck e = (ExtendedPlayerOverlay.AvailabilityCheck) event;
                        // Availability is recorded first; the overlay is then shown when hidden
                        // and in full screen.
                        isFloatShowing = e.isAvailable();
                        if (listPlayerProtocol != null && !listPlayerProtocol.isShowing() && isFullScreen) {
                            listPlayerProtocol.show();
                        }
                    } else if (event instanceof ExtendedPlayerOverlay.VisibilityCheck) {
                        ((ExtendedPlayerOverlay.VisibilityCheck) event).isVisible();
                    } else if (event instanceof LivePlayerFlow.PlayUrlEvent) {
                        LivePlayerFlow.PlayUrlEvent e = (LivePlayerFlow.PlayUrlEvent) event;
                        if (!isSameLive(e)) {
                            return;
                        }

                        // playUrl is volatile, so a 1619 request answered on another thread sees
                        // this latest address.
                        playUrl = e.playUrl;
                        mobileHintEnabled = e.isWo3GUser;
                        // 获取到PlayUrl 才置码率
                        if (streamLevel > 0) {
                            PreferencesManager.getInstance().setPlayLevel(streamLevel);
                        }
                        updateUnicomTip(e);
                    } else if (event instanceof LockEvent) {
                        LockEvent r = (LockEvent) event;
                        // A lock event forces the lock, and an unlock event falls back to the
                        // user's own lock choice. With the user locked, an unlock event keeps the
                        // lock.
                        boolean lock = (!r.lock) ? isLocked : true;
                        setLock(lock);
                    } else if (event instanceof ChatEntityRef) {
                        ChatEntityRef ref = (ChatEntityRef) event;
                        ChatEntity chat = ref.chat;
                        if (chat == null) {
                            return;
                        }

                        // Type "4" messages go only to the prop overlay, and only in full screen;
                        // the same rule applies in the chat room callback in initBarrage.
                        if (TextUtils.equals(chat.mType, "4")) {
                            if (isFullScreen && fullPropProtocol != null) {
                                fullPropProtocol.addMessage(chat);
                            }
                            return;
                        }

                        // 过滤掉自己的消息
                        boolean isMine = TextUtils.equals(chat.from_id, PreferencesManager.getInstance().getUserId());
                        if (!isMine && barrageProtocol != null) {
                            barrageProtocol.addBarrage(chat);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable t) {
                    // RxJava ends a subscription after onError, so the handler tears it down and
                    // subscribes afresh to keep receiving events.
                    LogInfo.log("RxBus", "onError :" + t.getMessage());
                    unsubscribeRxBus();
                    subscribeRxBus();
                }
            }));
        }
    }

    /**
     * Controls count as available only while the bars are shown and no cast is running.
     */
    private boolean isControlsAvailable() {
        if (!controllerVisible || (dlnaProtocol != null && dlnaProtocol.isPlayingDlna())) {
            return false;
        }

        return true;
    }

    /**
     * A program title wins; otherwise a channel with a program entry is composed as in
     * channelInfoProvider.getImageUrl. An empty result leaves the current title untouched.
     */
    private void updateTitle() {
        String titleStr = null;
        if (liveProgram != null) {
            titleStr = liveProgram.title;
        } else if (liveChannel != null && programEntity != null) {
            StringBuilder stringBuilder = new StringBuilder();
            String title = liveChannel.channelName;
            String numericKey = liveChannel.numericKeys;
            LogInfo.log("LivePlayerController",numericKey + ": " + title);
            if (liveType == 2) {
                if (!TextUtils.isEmpty(title)) {
                    stringBuilder.append(title + " : ");
                }
            } else {
                if (!TextUtils.isEmpty(numericKey) && !TextUtils.isEmpty(title)) {
                    if (!TextUtils.isEmpty(numericKey)) {
                        if (numericKey.length() == 1) {
                            stringBuilder.append("0");
                            stringBuilder.append(numericKey);
                            stringBuilder.append("  ");
                            stringBuilder.append(title);
                        } else {
                            stringBuilder.append(numericKey);
                            stringBuilder.append("  ");
                            stringBuilder.append(title);
                        }
                    } else {
                        stringBuilder.append(title);
                    }

                    if (!TextUtils.isEmpty(programEntity.title)) {
                        stringBuilder.append(" : ");
                    }

                }
            }
            stringBuilder.append(programEntity.title);
            titleStr = stringBuilder.toString();
        }
        if (!TextUtils.isEmpty(titleStr)) {
            // In half screen without showTitleInHalf the title is set to empty text, and the
            // unicom badge is re-laid out for the hidden title.
            boolean showTitle = showTitleInHalf || isFullScreen;
            titleView.setUnicomView(unicomView);
            titleView.setData(showTitle ? titleStr : "");
            titleView.reLayoutUnicomView(!showTitle);
        }
    }

    /**
     * 根据节目信息初始化对应浮层
     */
    private void handleProgramInfo(LivePlayerFlow.ChannelInfoEvent e) {
        // Configures panels for the new content. A program sets liveType from ChannelIconMapper,
        // enables multi-view when branched, refreshes the more panel and records panorama. A
        // channel sets liveType and opens the list panels.
        LiveRemenListBean.LiveRemenBaseBean info = e.liveInfo;
        if (info != null) {
            liveProgram = info;
            liveType = ChannelIconMapper.getPageIndex(info.liveType);
            // Multi-view applies only to non-lunbo types and needs branchType above 0, isBranch
            // equal to 1 and a non-empty branch list.
            if (!LiveLunboUtils.isLunBoWeiShiType(liveType)) {
                if (liveProgram != null && liveProgram.branchType > 0 && liveProgram.isBranch == 1 && !BaseTypeUtils.isListEmpty(liveProgram.branches)) {
                    initMultiProgramView();
                    updateMultiProgramText();
                }
            }
            if (moreFloatView != null) {
                moreFloatView.refresh();
            }
            selectChannelText.setText(context.getString(R.string.live_playing));
            isPanorama = liveProgram.isPanoramicView();
            if (showChannelSelect) {
                initChannelView();
            }
            dispatchRedPacketInfo();
        } else {
            LiveBeanLeChannel channel = e.channel;
            if (channel != null) {
                liveChannel = channel;
                programEntity = e.program;
                // Outside Hong Kong a lunbo channel sets liveType 1 and any other sets 2; inside
                // Hong Kong the earlier liveType stays.
                if (!LetvUtils.isInHongKong()) {
                    if (liveChannel.isLunbo()) {
                        liveType = 1;
                    } else {
                        liveType = 2;
                    }
                }
                if (LiveLunboUtils.isLunBoWeiShiType(liveType)) {
                    initProgramsListView();
                    // Type 1 gets the lunbo channel list and the other lunbo-weishi type gets the
                    // normal channel list; both get the programme list.
                    if (liveType == 1) {
                        initLunboChannelView();
                    } else {
                        initChannelView();
                    }
                }
            }
        }
        // startSensors returns early while sensors run, so stopping first makes the listeners
        // follow the new panorama flag.
        stopSensors();
        startSensors();
    }

    private void share() {
        shareLive(null, 3);
    }

    private void dispatchRedPacketInfo() {
        if (liveProgram != null) {
            // Sends message 611 with RedPacketFrom(2, program id); channel-only playback sends
            // nothing.
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(611, new RedPacketFrom(2, liveProgram.id)));
        }
    }

    private void updateUnicomTip(LivePlayerFlow.PlayUrlEvent e) {
        // The badge needs the hint flag and a mobile network. e.playType is used directly as the
        // badge's image resource id and must be above zero.
        if (mobileHintEnabled && NetworkUtils.isMobileNetwork()) {
            if (e.playType > 0) {
                unicomIcon.setImageResource(e.playType);
                unicomView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                // The title's right margin reserves the badge's measured width plus 4dp.
                params.rightMargin = unicomView.getMeasuredWidth() + UIsUtils.dipToPx(4);
            } else {
                unicomView.setVisibility(View.GONE);
            }
        } else {
            unicomView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the value and passes it to lockOnce when the orientation listener exists; before then
     * only the field changes.
     */
    public void lockOrientation(int old) {
        lockedOrientation = old;
        if (orientationListener != null) {
            orientationListener.lockOnce(old);
        }
    }

    /**
     * Creates the manager, accelerometer and listener once and reuses them; each call registers
     * the listener again. The context must be an Activity for the handler and listener.
     */
    private void registerOrientationSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (defaultSensor == null) {
            defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (orientationListener == null) {
            ChangeOrientationHandler orientationHandler = new ChangeOrientationHandler((Activity) context);
            orientationListener = new OrientationSensorListener(orientationHandler, (Activity) context);
        }
        sensorManager.registerListener(orientationListener, defaultSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Stores the state first so later checks see it. States 6 and -1 show a non-clickable play
     * icon, 4 shows a clickable play icon, and 3 shows a pause icon and runs the play-start steps.
     */
    private void onPlayerStateChanged(int state) {
        playerState = state;
        switch (state) {
        case 6:
            // 只在全屏时
            if (isFullScreen && listPlayerProtocol != null) {
                listPlayerProtocol.onVideoStop();
            }
            // fall through
        case -1:
            playBtn.setImageResource(R.drawable.btn_play_selector);
            playWord.setText(R.string.dlna_playing_play);
            playBtn.setClickable(false);
            break;

        case 4:
            playBtn.setImageResource(R.drawable.btn_play_selector);
            playWord.setText(R.string.dlna_playing_play);
            playBtn.setClickable(true);

            if (barrageProtocol != null && barrageProtocol.isOpenBarrage()) {
                barrageProtocol.showBarrage();
            }
            break;

        case 3:
            playBtn.setClickable(true);
            playBtn.setImageResource(R.drawable.btn_pause_selector);
            playWord.setText(R.string.dlna_playing_pause);
            isPlayVisible = true;
            // 首次开始播放初始化弹幕
            if (isFirstPlay && !inScreenMode && config.fromType != 3 && barrageProtocol == null) {
                initBarrage(new Runnable() {
                    @Override
                    public void run() {
                        if (barrageProtocol != null) {
                            barrageProtocol.clearBarrage();
                            // 初始化时 需要根据方向 做横竖屏切换
                            if (UIsUtils.isLandscape()) {
                                barrageProtocol.doFullScreen();
                            } else {
                                barrageProtocol.doHalfScreen();
                            }
                        }
                    }
                });

            }

            // Playback start shows the bars unless a panel is open, which would otherwise be
            // covered.
            if (!isAnyFloatViewShowing()) {
                setControllerVisible(true, false);
            }

            if (isFullScreen && listPlayerProtocol != null) {
                listPlayerProtocol.onVideoStart();
                if (isFloatShowing) {
                    listPlayerProtocol.show();
                }
            }

            // A level change made while buffering gets its confirmation tip now that playback
            // runs.
            if (isLevelTipPending) {
                showStreamLevelTip();
            }

            // From the second state-3 event on, an open barrage is hidden; the first start keeps
            // the barrage as initialised.
            if (barrageProtocol != null && !isFirstPlay) {
                if (barrageProtocol.isOpenBarrage()) {
                    barrageProtocol.hideBarrage();
                }
            }
            isFirstPlay = false;
            break;
        default:
            break;
        }
    }

    /**
     * Called from the cast callbacks. Starting a cast in state 3 toggles local play, and stopping
     * it in state 4 sends this stream's liveId. The icon, text and cast overlay then follow
     * isPlaying.
     */
    public void updatePlayState(boolean isPlaying) {
        if (isPlaying && playerState == 3) {
            RxBus.getInstance().send(new PlayToggleEvent());
        } else if (!isPlaying && playerState == 4) {
            RxBus.getInstance().send(new LiveIdEvent(liveId));
        }
        playBtn.setImageResource(isPlaying ? R.drawable.btn_pause_selector : R.drawable.btn_play_selector);
        playWord.setText(isPlaying ? R.string.dlna_playing_pause : R.string.dlna_playing_play);
        playingView.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
    }

    public void startSensors() {
        // Runs only with the lock feature, or for panorama when only half screen is allowed.
        // Without lockEnabled, a non-panorama stream returns here.
        if (!lockEnabled && (!isPanorama || !halfScreenOnly)) {
            return;
        }
        // 如果已经启动
        if (!isSensorStopped) {
            return;
        }
        stopSensors();
        // Panorama takes precedence over orientation sensing. With lockEnabled and halfScreenOnly
        // on a non-panorama stream, neither registers, yet the flag below still marks sensors as
        // running.
        if (isPanorama) {
            initPanoramaSensor();
        } else if (lockEnabled && !halfScreenOnly) {
            registerOrientationSensor();
        }
        isSensorStopped = false;
        // Reapplies the user's lock to the freshly registered orientation listener.
        setLock(isLocked);
    }

    /**
     * Unregisters whichever of the three listeners exist. Because isSensorStopped is checked
     * first, a second call does nothing.
     */
    public void stopSensors() {
        if (isSensorStopped) {
            return;
        }
        isSensorStopped = true;
        if (sensorManager != null) {
            if (orientationListener != null) {
                sensorManager.unregisterListener(orientationListener);
            }
            if (gyroListener != null) {
                sensorManager.unregisterListener(gyroListener);
            }
            if (panoramaListener != null) {
                sensorManager.unregisterListener(panoramaListener);
            }
        }
    }

    /**
     * Has no effect until the orientation listener exists; registerOrientationSensor creates it.
     */
    private void setLock(boolean isLocked) {
        if (orientationListener != null) {
            orientationListener.setLock(isLocked);
        }
    }

    /**
     * Applies the layout for the current mode, then schedules or cancels the auto-hide and always
     * broadcasts the change. Showing at 0s and again at 3s restarts the timer, so the bars hide at
     * 8s.
     */
    private void setControllerVisible(boolean visible, boolean byClick) {
        controllerVisible = visible;
        if (isFullScreen) {
            layoutFullControls(controllerVisible);
        } else {
            layoutHalfControls(controllerVisible);
        }

        if (visible) {
            cancelAutoHide();

            // 自动隐藏
            autoHideSubscription = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long t) {
                    LogInfo.log("RxBus", "接收到消失的通知");
                    // The timer hides through this method, so the hide also cancels itself and
                    // sends a visibility event.
                    setControllerVisible(false, false);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable t) {
                    LogInfo.log("RxBus", "onError :" + t.getMessage());
                }
            });
        } else {
            cancelAutoHide();
        }
        // byClick becomes fromUser, letting listeners tell button-driven hides from taps and
        // timers.
        RxBus.getInstance().send(new ControllerVisibilityEvent(visible, byClick));
    }

    /**
     * The play button gets an 18dp left margin; at a density of 3 that is 54 pixels. The half
     * layout uses 4dp.
     */
    private void layoutFullControls(boolean isVisible) {
        LogInfo.log("RxBus", "全屏控制栏显示：" + isVisible);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playBtn.getLayoutParams();
        params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        playBtn.setLayoutParams(params);

        if (isVisible) {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);

            // Lunbo and weishi types, or channel choice in a mode that allows full screen, show
            // the channel text; the programme list button is only for lunbo and weishi.
            if (LiveLunboUtils.isLunBoWeiShiType(liveType) || (showChannelSelect && !halfScreenOnly)) {
                selectChannelText.setVisibility(View.VISIBLE);
                if (LiveLunboUtils.isLunBoWeiShiType(liveType)) {
                    programListBtn.setVisibility(View.VISIBLE);
                }
            } else {
                selectChannelText.setVisibility(View.GONE);
            }

            if (lockEnabled && !halfScreenOnly) {
                lockBtn.setVisibility(View.VISIBLE);
            }

            if (barrageProtocol != null && barrageProtocol.isOpenBarrage()) {
                barrageInputBtn.setVisibility(View.VISIBLE);
                barrageInputWord.setVisibility(View.VISIBLE);
            } else {
                barrageInputBtn.setVisibility(View.INVISIBLE);
                barrageInputWord.setVisibility(View.INVISIBLE);
            }

            if (isFloatShowing) {
                cartLayout.setVisibility(View.VISIBLE);
                if (cartHideSubscription != null) {
                    LogInfo.log("RxBus", "取消监听购物车按钮消失的通知");
                    cartHideSubscription.unsubscribe();
                }
            }

            // 多视角文字显示
            if (!LiveLunboUtils.isLunBoWeiShiType(liveType) && liveProgram != null) {
                if (liveProgram.branchType > 0 && liveProgram.isBranch == 1 && !BaseTypeUtils.isListEmpty(liveProgram.branches)) {
                    multiProgramBtn.setVisibility(View.VISIBLE);
                }
            }

            propsIconBtn.setVisibility(isPropEnabled() ? View.VISIBLE : View.GONE);

            // While casting, every control that acts on local playback is hidden, overriding the
            // choices above.
            if (dlnaProtocol != null && dlnaProtocol.isPlayingDlna()) {
                selectChannelText.setVisibility(View.GONE);
                lockBtn.setVisibility(View.GONE);
                barrageInputBtn.setVisibility(View.GONE);
                barrageInputWord.setVisibility(View.GONE);
                moreBtn.setVisibility(View.GONE);
                barrageBtn.setVisibility(View.GONE);
                propsIconBtn.setVisibility(View.GONE);
                levelBtn.setVisibility(View.GONE);
                programListBtn.setVisibility(View.GONE);
            } else {
                moreBtn.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.VISIBLE);
                barrageBtn.setVisibility(liveProgram != null && liveProgram.isDanmaku == 1 ? View.VISIBLE : View.GONE);
            }

            // Panorama swaps the more and half-screen buttons for the sensor and share buttons;
            // screen mode then removes share, VR and barrage.
            if (isPanorama) {
                sensorBtn.setVisibility(View.VISIBLE);
                sensorBtn.setSelected(isSensorStopped ? false : true);
                halfScreenBtn.setVisibility(View.GONE);
                moreBtn.setVisibility(View.GONE);
                panoShareBtn.setVisibility(View.VISIBLE);
                gotoVrBtn.setVisibility(View.GONE);
            }

            if (inScreenMode) {
                panoShareBtn.setVisibility(View.GONE);
                gotoVrBtn.setVisibility(View.GONE);
                barrageBtn.setVisibility(View.GONE);
            }

        } else {

            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            if (LiveLunboUtils.isLunBoWeiShiType(liveType) || showChannelSelect) {
                selectChannelText.setVisibility(View.GONE);
            }

            if (lockEnabled) {
                lockBtn.setVisibility(View.GONE);
            }

            barrageInputBtn.setVisibility(View.INVISIBLE);
            barrageInputWord.setVisibility(View.INVISIBLE);

            // Hiding the bars also closes every panel and the level tip.
            hideAllFloatViews();

            setLevelTipVisible(false);
            // 隐藏购物车图标
            if (cartLayout.getVisibility() == View.VISIBLE) {
                // The cart stays visible while the list overlay is showing.
                if (listPlayerProtocol == null || !listPlayerProtocol.isShowing()) {
                    cartLayout.setVisibility(View.GONE);
                }
            }

            if (isPanorama) {
                gotoVrBtn.setVisibility(View.GONE);
                barrageBtn.setVisibility(View.GONE);
            }
            multiProgramBtn.setVisibility(View.GONE);
            propsIconBtn.setVisibility(View.GONE);

        }

        // Sends the same key that updateLayoutForScreen gave to fireLandscapeSystemUIListener.
        RxBus.getInstance().send("rx_bus_live_home_action_update_system_ui");

    }

    private void setLevelTipVisible(boolean tipVisible) {
        levelTipLayout.setVisibility(tipVisible ? View.VISIBLE : View.GONE);
    }

    private void layoutHalfControls(boolean isVisible) {
        LogInfo.log("RxBus", "半屏控制栏显示：" + isVisible);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playBtn.getLayoutParams();
        params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        playBtn.setLayoutParams(params);

        if (isVisible) {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);

            // The play and full-screen buttons share one flag and are shown or hidden together.
            if (isPlayVisible) {
                playBtn.setVisibility(View.VISIBLE);
                halfScreenBtn.setVisibility(View.VISIBLE);
            } else {
                halfScreenBtn.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
            }

            if (lockEnabled) {
                lockBtn.setVisibility(View.VISIBLE);
            }

            if (showArrow) {
                arrowBtn.setVisibility(View.VISIBLE);
            }

            if (showBack) {
                backBtn.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
            }
            // In half screen the barrage button is also hidden on the live home page.
            barrageBtn.setVisibility(liveProgram != null && liveProgram.isDanmaku == 1 && pageType != PageType.LIVEHOME ? View.VISIBLE : View.GONE);
        } else {
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            lockBtn.setVisibility(View.GONE);
            if (!showArrow) {
                arrowBtn.setVisibility(View.GONE);
            }
            barrageBtn.setVisibility(View.GONE);
        }
    }

    private void cancelAutoHide() {
        // 取消监听已有事件
        if (autoHideSubscription != null && !autoHideSubscription.isUnsubscribed()) {
            LogInfo.log("RxBus", "取消监听消失的通知");
            autoHideSubscription.unsubscribe();
        }
    }

    /**
     * Drops the composite after unsubscribing so the next subscribeRxBus starts a new one.
     */
    private void unsubscribeRxBus() {
        LogInfo.log("RxBus", "LivePlayerController取消注册RxBus");
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    /**
     * Destroys the cast protocol, overlays, chat poller and lunbo panel, resets flags, unregisters
     * tasks 405 and 1619 and gives up audio focus. The bus subscription, share task and sensors
     * are handled by onPause, not here.
     */
    public void release() {

        if (dlnaProtocol != null) {
            dlnaProtocol.protocolDestory();
        }
        dlnaProtocol = null;

        if (listPlayerProtocol != null) {
            listPlayerProtocol.onDestroy();
        }
        if (shareProtocol != null) {
            shareProtocol.onDestroy();
        }
        if (barrageProtocol != null) {
            barrageProtocol.resetBarrage();
            barrageProtocol = null;
        }
        if (chatManager != null) {
            chatManager.destroy();
            chatManager = null;
        }
        if (fullPropProtocol != null) {
            fullPropProtocol.onDestroy();
            fullPropProtocol = null;
        }
        if (lunboChannelView != null) {
            lunboChannelView.destroy();
        }
        resetState();
        if (titleView != null) {
            titleView.cancel();
        }

        if (dlnaProtocol != null) {
            dlnaProtocol.protocolDestory();
        }

        // Drops the DLNA provider and the play address registered in initDlnaProtocol.
        LeMessageManager.getInstance().unRegister(405);
        LeMessageManager.getInstance().unRegister(1619);
        if (audioManager != null) {
            audioManager.abandonFocus();
        }

    }

    /**
     * Registered in onResume and removed in onPause, so only the resumed controller answers
     * message 706. Valid AlbumShare data is shared with its roles and source, and the task always
     * returns null.
     */
    private void registerShareTask() {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(706, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (LeMessage.checkMessageValidity(message, AlbumTask.AlbumShare.class)) {
                    AlbumTask.AlbumShare data = (AlbumTask.AlbumShare) message.getData();
                    shareLive(data.roles, data.from);
                }
                return null;
            }
        }));
    }

    private void unregisterShareTask() {
        LeMessageManager.getInstance().unRegister(706);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            // Lunbo (1) and channel (2) types always send LunboBackEvent. Other types leave in the
            // way that fits the current mode.
            if (liveType != 2 && liveType != 1) {
                // Other types close the live when only half screen is allowed or the screen is
                // portrait outside screen mode, leave screen mode when in it, and otherwise return
                // to half screen.
                if ((halfScreenOnly && !inScreenMode) || (!UIsUtils.isLandscape() && !inScreenMode)) {
                    rxBus.send(new LiveCloseEvent());
                } else if (inScreenMode) {
                    rxBus.send(new ScreenModeEvent(false));
                } else {
                    rxBus.send(new ShowFlag(false));
                }
            } else {
                rxBus.send(new LunboBackEvent());
            }
        } else if (v == arrowBtn && !isFullScreen) {
            String page = StatisticsUtils.getLivePageId(liveType);
            StatisticsUtils.setActionProperty("l09", -1, page);
            StatisticsUtils.statisticsActionInfo(context, page, "0", "l09", null, v == titleView ? 1 : 2, null);
            if (liveChannel != null) {
                String id = liveChannel.channelId;
                // A type 2 channel or a lunbo-index channel opens the channel page; other channel
                // types do nothing, and a program opens the live page.
                if (liveType == 2) {
                    LivePlayLauncher.startChannel(context, id, liveType);
                } else if (LiveLunboUtils.isLunboIndex(liveType)) {
                    LivePlayLauncher.startChannel(context, id, liveType);
                }
            } else if (liveProgram != null) {
                LivePlayLauncher.startLive(context, liveProgram.id);
            }
        } else if (v == moreBtn) {
            if (moreFloatView != null) {
                // The bars are hidden before the panel opens, because hiding them in full screen
                // closes every open panel.
                setControllerVisible(false, true);
                queryFavoriteState();
                moreFloatView.setCollected(isFavorite);
                moreFloatView.showMorePanel();
            }
        } else if (v == panoShareBtn) {
            StatisticsUtils.statisticsActionInfo(getContext(), PageIdConstant.fullPlayPage, "0", "l08", null, 1, null);
            share();
        } else if (v == lockBtn) {
            toggleLock();
        } else if (v == selectChannelText) {
            // Type 1 opens the lunbo list and other types the channel list, each only once built.
            if (liveType == 1) {
                if (lunboChannelView != null) {
                    setControllerVisible(false, true);
                    lunboChannelView.showLunboChannelList();
                }
            } else {
                if (channelFloatView != null) {
                    setControllerVisible(false, true);
                    channelFloatView.showChannelList();
                }
            }
        } else if (v == playBtn) {
            // During a cast the play button controls the remote device; otherwise it toggles local
            // play over the bus.
            if (dlnaProtocol != null && dlnaProtocol.isPlayingDlna()) {
                dlnaProtocol.protocolClickPauseOrPlay();
            } else {
                rxBus.send(new PlayToggleEvent());
            }
        } else if (v == halfScreenBtn) {
            // The bus handler for ShowFlag performs the switch, so every mode change goes through
            // the same path.
            rxBus.send(new ShowFlag(!isFullScreen));
        } else if (v == levelBtn) {
            showSharpnessPanel(!isSharpnessShowing);
        } else if (v == programListBtn) {
            if (programsListView != null) {
                setControllerVisible(false, false);
                programsListView.showProgramList();
            }
        } else if (v == sensorBtn) {
            // Toggles the sensors and broadcasts the new state. The button is selected while
            // sensors run.
            if (isSensorStopped) {
                startSensors();
                RxBus.getInstance().send(new SensorToggleEvent(true));
            } else {
                stopSensors();
                RxBus.getInstance().send(new SensorToggleEvent(false));
            }
            sensorBtn.setSelected(isSensorStopped ? false : true);
        } else if (v == gotoVrBtn) {

        } else if (v == smoothText) {
            // Buttons map to indices 0 to 3, and changeStreamLevel turns them into levels 1 to 4.
            changeStreamLevel(0);
        } else if (v == standardText) {
            changeStreamLevel(1);
        } else if (v == highText) {
            changeStreamLevel(2);
        } else if (v == superText) {
            changeStreamLevel(3);
        } else if (v == cartIcon) {
            // The bars hide before the list opens for the same reason as the more button.
            setControllerVisible(false, true);
            if (listPlayerProtocol != null) {
                listPlayerProtocol.showListView();
            }
            // 隐藏购物车按钮
            if (cartHideSubscription != null && !cartHideSubscription.isUnsubscribed()) {
                cartHideSubscription.unsubscribe();
            }
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "c68", null, 12, null);
        } else if (v == multiProgramBtn) {
            setControllerVisible(false, false);
            multiProgramView.showMultiProgram();
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "c67", null, 11, null);
        } else if (v == propsIconBtn) {
            setControllerVisible(false, true);
            if (fullPropProtocol != null) {
                fullPropProtocol.show();
            }
        }
    }

    /**
     * Flips the lock, updates icon and toast, applies it to the orientation listener and passes
     * the activity's requested orientation to lockOrientation.
     */
    private void toggleLock() {
        isLocked = !isLocked;
        lockBtn.setImageResource(isLocked ? R.drawable.btn_play_lockscreen_selector : R.drawable.btn_play_unlockscreen_selector);

        if (isLocked) {
            String tip = TipUtils.getTipMessage("100033", R.string.play_operation_lock);
            ToastUtils.showToast(context, tip);
        } else {
            String tip = TipUtils.getTipMessage("100032", R.string.play_operation_unlock);
            ToastUtils.showToast(context, tip);
        }
        setLock(isLocked);

        if (context instanceof Activity) {
            lockOrientation(((Activity) context).getRequestedOrientation());
        }
    }

    /**
     * 更新码流按钮背景及选中状态
     */
    public void updateStreamLevelButtons(boolean showSharpness) {
        // false restores the plain background. true switches to the dark background and selects
        // the lowest visible level: with smooth hidden and standard shown, streamLevel becomes 2
        // and index 1. With none visible, index 0 is selected and the text and streamLevel stay as
        // they were.
        if (!showSharpness) {
            smoothText.setBackgroundResource(R.drawable.btn_white_blue_text_selecter);
            standardText.setBackgroundResource(R.drawable.btn_white_blue_text_selecter);
            highText.setBackgroundResource(R.drawable.btn_white_blue_text_selecter);
            superText.setBackgroundResource(R.drawable.btn_white_blue_text_selecter);
        } else {
            smoothText.setBackgroundResource(R.drawable.rdo_black_blue_text_selecter);
            standardText.setBackgroundResource(R.drawable.rdo_black_blue_text_selecter);
            highText.setBackgroundResource(R.drawable.rdo_black_blue_text_selecter);
            superText.setBackgroundResource(R.drawable.rdo_black_blue_text_selecter);
            if (smoothText.getVisibility() == View.VISIBLE) {
                levelBtn.setText(smoothText.getText());
                streamLevel = 1;
                setBtnLevelStatus(0);
            } else if (standardText.getVisibility() == View.VISIBLE) {
                levelBtn.setText(standardText.getText());
                streamLevel = 2;
                setBtnLevelStatus(1);
            } else if (highText.getVisibility() == View.VISIBLE) {
                levelBtn.setText(highText.getText());
                streamLevel = 3;
                setBtnLevelStatus(2);
            } else if (superText.getVisibility() == View.VISIBLE) {
                levelBtn.setText(superText.getText());
                streamLevel = 4;
                setBtnLevelStatus(3);
            } else {
                setBtnLevelStatus(0);
            }
        }
    }

    /*
     *
     * 设置码流等级按钮状态
     */
    private void setBtnLevelStatus(int level) {
        // The selected button is disabled so it cannot be picked again. Level 2 makes high
        // selected and disabled, and the other three enabled and unselected.
        smoothText.setSelected(level == 0);
        smoothText.setEnabled(level != 0);
        standardText.setSelected(level == 1);
        standardText.setEnabled(level != 1);
        highText.setSelected(level == 2);
        highText.setEnabled(level != 2);
        superText.setSelected(level == 3);
        superText.setEnabled(level != 3);
        currentLevel = level;
    }

    private ArrayList<Integer> supportStreamTypes;

    /**
     * Shows only supported levels and selects the one matching the current stream. Support [1, 3]
     * with STREAM_1300 selects high (index 2, streamLevel 3), shows smooth and high, and hides
     * standard and super.
     */
    public void setOnlyOneLevel(LiveStreamBean bean) {
        String[] streamNames = getStreamLevelName();
        String levelSmooth = streamNames[0];
        String levelStandard = streamNames[1];
        String levelHigh = streamNames[2];
        String levelSuper = streamNames[3];
        // 支持的清晰度
        supportStreamTypes = bean.getSupportStreamType();
        // An empty list hides only the high button and labels smooth with streamLevel 1, without
        // changing the selection.
        if (supportStreamTypes.size() <= 0) {
            highText.setVisibility(View.GONE);
            levelBtn.setText(levelSmooth);
            streamLevel = 1;
        } else {
            // A stream type with no supported match leaves the label, selection and streamLevel
            // unchanged.
            if (supportStreamTypes.contains(2) && bean.streamType == LiveStreamBean.StreamType.STREAM_1000) {
                levelBtn.setText(levelStandard);
                setBtnLevelStatus(1);
                streamLevel = 2;
            } else if (supportStreamTypes.contains(1) && bean.streamType == LiveStreamBean.StreamType.STREAM_350) {
                levelBtn.setText(levelSmooth);
                setBtnLevelStatus(0);
                streamLevel = 1;
            } else if (supportStreamTypes.contains(3) && bean.streamType == LiveStreamBean.StreamType.STREAM_1300) {
                levelBtn.setText(levelHigh);
                setBtnLevelStatus(2);
                streamLevel = 3;
            } else if (supportStreamTypes.contains(4) && bean.streamType == LiveStreamBean.StreamType.STREAM_720p) {
                levelBtn.setText(levelSuper);
                setBtnLevelStatus(3);
                streamLevel = 4;
            }
            if (supportStreamTypes.contains(1)) {
                smoothText.setVisibility(View.VISIBLE);
            } else {
                smoothText.setVisibility(View.GONE);
            }

            if (supportStreamTypes.contains(2)) {
                standardText.setVisibility(View.VISIBLE);
            } else {
                standardText.setVisibility(View.GONE);
            }

            if (supportStreamTypes.contains(3)) {
                highText.setVisibility(View.VISIBLE);
            } else {
                highText.setVisibility(View.GONE);
            }

            if (supportStreamTypes.contains(4)) {
                superText.setVisibility(View.VISIBLE);
            } else {
                superText.setVisibility(View.GONE);
            }
        }

        // Measuring at once gives showSharpnessPanel usable sizes before the panel has ever been
        // laid out.
        bottomBar.measure(0, 0);
        sharpnessLayout.measure(0, 0);
    }

    private LiveRemenListBean.LiveRemenBaseBean getLiveInfo() {
        return liveProgram;
    }

    /**
     * Ignores the selected level. Otherwise it marks a user change, shows the loading tip, updates
     * label and selection, sends PlayLevelEvent and closes the panel. From smooth, a tap on
     * standard sets currentLevel 1, streamLevel 2 and statType 2.
     */
    private void changeStreamLevel(int level) {
        if (currentLevel == level) {
            return;
        }
        int statType = -1;
        // 记录 用户码率变更事件 用户点击时间
        isStreamLevelChanged = true;
        showLevelTipLoading();
        switch (level) {
        case 0:
            levelBtn.setText(smoothText.getText());
            streamLevel = 1;
            setBtnLevelStatus(0);
            statType = 1;// 1:流畅
            break;
        case 1:
            levelBtn.setText(standardText.getText());
            streamLevel = 2;
            setBtnLevelStatus(1);
            statType = 2;// 2:标清
            break;
        case 2:
            levelBtn.setText(highText.getText());
            streamLevel = 3;
            setBtnLevelStatus(2);
            // High and super hide the unicom badge.
            unicomView.setVisibility(View.GONE);
            statType = 3;// 3：高清
            break;
        case 3:
            levelBtn.setText(superText.getText());
            streamLevel = 4;
            setBtnLevelStatus(3);
            unicomView.setVisibility(View.GONE);
            statType = 4;
            break;
        default:
            break;
        }
        levelBtn.setTextAppearance(context, R.style.play_controller_btn_text);
        sharpnessLayout.setVisibility(View.GONE);

        // 切换码率
        rxBus.send(new PlayLevelEvent(streamLevel));
        // Besides closing the panel, this restores a barrage the panel had hidden.
        showSharpnessPanel(false);
        // 统计 切换码率（用户点击）
        LogInfo.LogStatistics("---playLevelClick---");
        // The statistics page is the full-play page in landscape and another page in portrait.
        StatisticsUtils.statisticsActionInfo(context, UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "0", "a19", null, statType, null);
    }

    /**
     * Records the state, handles the barrage, then places the panel above the level button. Button
     * x 600, width 80 and centre view width 120 give a left margin of 580; bottom bar top 1000 and
     * panel height 300 give a top margin of 690.
     */
    private void showSharpnessPanel(boolean show) {
        isSharpnessShowing = show;
        // the shown barrage, whose input bar lies over the choice, steps aside while the choice is open; the choice
        // shows again only what it hid (not a layer that a later play start hid)
        if (barrageProtocol != null) {
            if (show && barrageProtocol.isBarrageEnabled()) {
                barrageHiddenByChoice = true;
                barrageProtocol.hideBarrage();
            } else if (!show && barrageHiddenByChoice) {
                barrageHiddenByChoice = false;
                barrageProtocol.showBarrage();
            }
        }

        if (isSharpnessShowing) {

            int[] loc = new int[2];
            levelBtn.getLocationInWindow(loc);
            int left = loc[0];

            bottomBar.getLocationOnScreen(loc);
            int top = loc[1];

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sharpnessLayout.getLayoutParams();

            layoutParams.leftMargin = left + (levelBtn.getMeasuredWidth() >> 1) - (lowOrHighView.getMeasuredWidth() >> 1);

            layoutParams.topMargin = top - sharpnessLayout.getMeasuredHeight() - 10;

            sharpnessLayout.setLayoutParams(layoutParams);

            sharpnessLayout.requestLayout();
            sharpnessLayout.setVisibility(View.VISIBLE);
            // The level button turns red while the panel is open and returns to its style when
            // closed.
            levelBtn.setTextColor(context.getResources().getColor(R.color.letv_main_red));
        } else {
            levelBtn.setTextAppearance(context, R.style.play_controller_btn_text);
            sharpnessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the pending flag first. The overload tip takes priority, and otherwise a tip appears
     * only after a user change.
     */
    private void showStreamLevelTip() {
        isLevelTipPending = false;
        if (isOverloadTip) {
            showLevelTip();
            return;
        }
        if (!isStreamLevelChanged) {
            return;
        }
        // 显示
        setLevelTipVisible(true);
        levelCloseContainer.setVisibility(View.GONE);

        // streamLevel is one-based, so 4 gives index 3 (super); 0 is clamped to 0 and anything
        // above 4 to 3.
        int level = streamLevel - 1;
        if (level < 0) {
            level = 0;
        } else if (level >= 4) {
            level = 3;
        }

        String tipText = context.getString(R.string.lunbo_tip_text2) + " ";
        String levelText = tipText + "<font color='#E42112'>" + getStreamLevelName()[level] + "</font>";
        levelTipText.setText(Html.fromHtml(levelText));

        isStreamLevelChanged = false;
    }

    /**
     * 显示码率tip
     */
    public void showLevelTip() {
        // The flag clears even in half screen, where nothing is shown, so a missed overload tip
        // does not reappear later.
        isOverloadTip = false;
        if (!isFullScreen) {
            return;
        }
        // 显示
        setLevelTipVisible(true);
        levelCloseContainer.setVisibility(View.GONE);

        String tipText = TipUtils.getTipMessage("100083", context.getString(R.string.overload_protection_downstream));
        levelTipText.setText(tipText);
    }

    /**
     * 切换码率时显示等待提示
     */
    private void showLevelTipLoading() {
        // The pending flag makes the next state-3 event replace this loading text with the result.
        isLevelTipPending = true;
        levelCloseContainer.setVisibility(View.GONE);
        setLevelTipVisible(true);
        levelTipText.setText(TipUtils.getTipMessage("100015", R.string.lunbo_tip_text1));
    }

    /**
     * Re-subscribes to the bus, re-registers the share task, and restarts sensors once content is
     * known. It reapplies the layout, rejoins the chat room, reattaches props for the current
     * orientation and requests audio focus.
     */
    public void onResume() {
        subscribeRxBus();
        registerShareTask();
        if (liveProgram != null || liveChannel != null) {
            startSensors();
        }

        if (listPlayerProtocol != null) {
            listPlayerProtocol.onResume();
        }

        updateLayoutForScreen(isFullScreen);
        if (chatManager != null && liveProgram != null) {
            chatManager.joinRoom(liveProgram.chatRoomNum);
        }

        if (fullPropProtocol != null) {
            if (null != halfPropsParent) {
                fullPropProtocol.attach(halfPropsParent, UIsUtils.isLandscape());
                fullPropProtocol.onResume();
            }
        }

        if (audioManager != null) {
            audioManager.requestFocus();
        }

    }

    /**
     * 当进入后台时，释放资源
     */
    public void onPause() {
        // Undoes onResume: events stop, the share task is removed, sensors stop, the chat room is
        // left and the overlays pause and hide.
        unsubscribeRxBus();
        unregisterShareTask();
        stopSensors();
        if (chatManager != null) {
            chatManager.leaveRoom();
        }

        if (fullPropProtocol != null) {
            fullPropProtocol.onPause();
        }

        if (listPlayerProtocol != null) {
            listPlayerProtocol.onPause();
            listPlayerProtocol.onVideoStop();
            if (listPlayerProtocol.isShowing()) {
                listPlayerProtocol.hide();
            }
            if (listPlayerProtocol.isListViewShowing()) {
                listPlayerProtocol.hideListView();
            }
        }
        // Forced to 4 so state checks after a pause see the same value a stopped player reports.
        playerState = 4;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The navigation bar listener can hold this view, so it is removed on detach.
        navBarController.resetAndRemoveListener();
    }

    /**
     * 定位创建弹幕viewGroup
     */
    private void initBarrage(Runnable onSend) {
        // Barrage needs a programme (a TV channel has none) and its container in the activity.
        // Without them, nothing is created and no chat room is joined.
        if (liveProgram == null || context instanceof Activity && ((Activity) context).findViewById(containerId) == null) {
            return;
        }
        if (barrageProtocol == null) {
            // Empty text or an unknown program is ignored, and offline users get a toast. The
            // detail page posts a BarrageEvent on the bus, and other pages send straight to the
            // program's chat room.
            BarrageListener listener = new BarrageListener() {
                @Override
                public void onBarrage(BarrageBean bean) {
                    if (bean == null || TextUtils.isEmpty(bean.txt) || liveProgram == null) {
                        return;
                    }
                    if (NetworkUtils.isNetworkAvailable()) {
                        if (pageType != PageType.DETAILPAGE) {
                            new ChatSender().sendBarrageMessage(bean, liveProgram.chatRoomNum);
                        } else {
                            RxBus.getInstance().send(new BarrageEvent(bean));
                        }
                    } else {
                        ToastUtils.showToast(context, R.string.net_error);
                    }
                }
            };
            // Message 307 creates the barrage fragment in containerId. The more panel is handed
            // the controller so its barrage settings act on it.
            LeResponseMessage m = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(307, new FragmentSlot(true, listener, onSend, fragmentManager, containerId)));
            if (LeResponseMessage.checkResponseMessageValidity(m, BarrageController.class)) {
                barrageProtocol = (BarrageController) m.getData();
                if (moreFloatView != null) {
                    moreFloatView.setBarrageLiveProtocol(barrageProtocol);
                }
            }
        }
        // If message 307 gave no valid controller, no icons, listeners or chat room are set up.
        if (barrageProtocol == null) {
            return;
        }
        // The danmaku settings in the more panel follow isDanmaku, like the barrage button below.
        if (liveProgram.isDanmaku == 1) {
            moreFloatView.findViewById(R.id.danmaku_setting_linear_layout_container).setVisibility(View.VISIBLE);
        } else {
            moreFloatView.findViewById(R.id.danmaku_setting_linear_layout_container).setVisibility(View.GONE);
        }
        barrageProtocol.setIcons(barrageBtn, barrageInputBtn);
        barrageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!barrageProtocol.isOpenBarrage()) {
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "l658", null, 1, null);
                } else {
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "l658", null, 2, null);
                }
                // Clicking turns barrage on or off. The statistics value records whether it was
                // already open.
                barrageProtocol.setBarrageOpen(!barrageProtocol.isOpenBarrage());
            }
        });
        barrageInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barrageProtocol.refreshBarrage();
            }
        });
        barrageBtn.setVisibility(liveProgram.isDanmaku == 1 ? View.VISIBLE : View.GONE);

        // Only danmaku programs outside the detail page join the chat room; the poller is created
        // once, while the join happens on every call.
        if (liveProgram.isDanmaku == 1 && pageType != PageType.DETAILPAGE) {// 非详情页才连接直播聊天室
            if (chatManager == null) {
                chatManager = new ChatRoomPoller();
                chatManager.setChatCallback(new ChatCallback() {
                    @Override
                    public void showChat(ChatEntity chat) {
                        if (chat == null) {
                            return;
                        }
                        if (TextUtils.equals(chat.mType, "4")) {
                            if (isFullScreen && fullPropProtocol != null) {
                                fullPropProtocol.addMessage(chat);
                            }
                            return;
                        }
                        // 过滤掉自己的消息
                        boolean isMine = TextUtils.equals(chat.from_id, PreferencesManager.getInstance().getUserId());
                        if (!isMine && barrageProtocol != null) {
                            barrageProtocol.addBarrage(chat);
                        }
                    }

                    @Override
                    public void sendText(String from_id, String txt) {
                        if (fullPropProtocol != null) {
                            fullPropProtocol.addNotice(from_id, txt);
                        }
                    }
                });
            }
            // 房间号
            chatManager.joinRoom(liveProgram.chatRoomNum);
            LogInfo.log("wangwu", "initBarrage");
        }
    }

    /**
     * Sent on every setControllerVisible call and by hideAllFloatViews. fromUser is true only for
     * hides caused by a button.
     */
    public static class ControllerVisibilityEvent {
        public boolean isVisible;
        public boolean fromUser;

        public ControllerVisibilityEvent(boolean isVisible, boolean fromUser) {
            this.isVisible = isVisible;
            this.fromUser = fromUser;
        }
    }

    /**
     * Events carry the liveId they belong to; only equal ids pass.
     */
    public boolean isSameLive(BaseEvent event) {
        return event.liveId == liveId;
    }

    /**
     * Carries no data. It is sent by the play button, a double tap, a mode switch in state 4, and
     * a cast start in state 3.
     */
    public static class PlayToggleEvent {
    }

    /**
     * Carries the one-based level 1 to 4 chosen in changeStreamLevel.
     */
    public static class PlayLevelEvent {
        public int level;

        public PlayLevelEvent(int level) {
            this.level = level;
        }
    }

    /**
     * Carries no data; the bus handler re-orients the barrage and notifies the cast protocol.
     */
    public static class ScreenRotateEvent {
    }

}
