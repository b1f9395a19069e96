/*
 * Coordinates one video player page: it builds the player's controllers, wires them to three
 * observables (screen, flow and activity), turns the launch intent into a play flow and forwards
 * the host's lifecycle calls to them. Managers are kept in two static maps, one keyed by the host
 * activity and one by a player name, and sInstance is reset to the manager found by each lookup or
 * teardown. The expected order is initInstance (or initInstanceByName), setPlayerView, then
 * handleIntent or enterMode, then startPlay; the lifecycle methods return early until initPlayer
 * has set initialized. Teardown runs cancelRequests and then onDestroyInstance or onDestroyByName,
 * which clears the observers, releases every controller and drops the map entry. DRM plugin state,
 * the barrage readiness and the list switch are shared state that gate whether playback starts and
 * what the getters return.
 */
package com.letv.android.client.album.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.AlbumPlayVRActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.controller.AlbumErrorTopController;
import com.letv.android.client.album.controller.AlbumLoadController;
import com.letv.android.client.album.controller.AlbumTipController;
import com.letv.android.client.album.controller.PlayControlHelper;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.service.SimplePluginDownloadService;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.broadcast.HomeKeyEventReceiver;
import com.letv.android.client.commonlib.messagemodel.BarrageAlbumProtocol;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.android.client.commonlib.messagemodel.BarrageConfig;
import com.letv.android.client.commonlib.messagemodel.ShareWindowProtocol;
import com.letv.android.client.commonlib.view.LongWatchNoticeDialog;
import com.letv.core.BaseApplication;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.subtitle.manager.SubtitleRenderManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;

import album.ads.AdPlaybackController;
import album.ads.AlbumPlayAdController;
import album.ads.DrameMexControllerBase;
import album.ads.ListenModeController;
import album.ads.NextVideoFinder;
import album.ads.PreVideoFinder;
import album.ads.RestModeController;
import album.ads2.AdProgressHelper;
import album.ads2.MidAdHelper;
import app.album.controller.AlbumMediaController2;
import app.player.PlaybackSync;
import helper.AdsHelper;
import helper.CollectHelper;
import playercontrol.AlbumWindowController;
import playercontrol.PlayerBottomController;
import playercontrol.PlayerCoverController;
import playercontrol.PlayerExtensionController;
import playercontrol.PlayerFeedController;
import playercontrol.PlayerInfoController;
import playercontrol.PlayerMaskController;
import playercontrol.PlayerOrientationController;
import playercontrol.PlayerPopupController;
import playercontrol.PlayerScreenObserver;
import playercontrol.PlayerSideController;
import playercontrol.PlayerTopController;
import playercontrol.PlayerTouchController;
import player.protocol.DrameMexBridge;
import playflow.ActivityObservable;
import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;
import playflow.AlbumPlayFlowFactory;
import playflow.FlowObservable;
import tallara.PlayStatisticsInfo;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import screen.ScreenObservable;

public class AlbumPlayManager {
    /**
     * The manager resolved by the latest static lookup, init or teardown call; every teardown path
     * sets it back to null at its end.
     */
    private static AlbumPlayManager sInstance;
    /**
     * Shared by every manager: setListSwitch writes it only while this manager is in list mode,
     * toggleListSwitch flips it, resetListSwitch restores true, and isListSwitchOn also requires
     * this manager's list mode.
     */
    private static boolean sListSwitchOn = true;
    /**
     * Filled by the activity constructor and emptied only by onDestroyInstance; the map holds the
     * activity strongly, so each activity-keyed manager must be torn down through
     * onDestroyByContext to leave the map.
     */
    private static Map<Context, AlbumPlayManager> sContextMap = new HashMap<>();
    /**
     * Filled by the named constructor and emptied only by onDestroyByName; a named manager is
     * never in sContextMap, so getInstance and findInstance by context do not reach it.
     */
    private static Map<String, AlbumPlayManager> sNameMap = new HashMap<>();
    /**
     * Built in initPlayer, so it is null until handleIntent has run; startPlay hands it to each
     * new flow.
     */
    public AlbumLoadController loadController;
    private PlayerTopController topController;
    private PlayerSideController sideController;
    private PlayerBottomController bottomController;
    private PlayerMaskController maskController;
    private PlayerCoverController coverController;
    private PlayerInfoController infoController;
    public PlayerPopupController popupController;
    /**
     * Built by setPlayerView on the view's float frame; teardown releases it when present.
     */
    private PlayControlHelper floatController;
    private PlayerExtensionController extensionController;
    /**
     * Only an AlbumPlayActivity host gets one, so code outside that host must expect null here and
     * in restModeController.
     */
    public AlbumWindowController windowController;
    public RestModeController restModeController;
    private ShareWindowProtocol shareWindowProtocol;
    private BarrageAlbumProtocol barrageAlbumProtocol;
    /**
     * Set by initScreenState when the launch asked for the cast panel; nothing in this class
     * clears it, so the page stays portrait for the manager's life.
     */
    public boolean showDlnaPortrait;
    /** The video plays on a cast (DLNA) device; the cast bridge sets it when casting starts and ends. */
    public boolean isDlnaPlaying;
    /** The video comes from a LeBox (the home media box) in the same network. */
    public boolean leboxMode;
    /** The play activity keeps its half screen frame out of sight (INVISIBLE, not GONE). */
    public boolean halfFrameHidden;
    /**
     * The launch's "no_copyright" extras: the video has no copyright here and its page is
     * another site's (no_copyright_url); a hand-over to the VR page passes both on.
     */
    public boolean noCopyright;
    public String noCopyrightUrl;
    /** The mid-roll ad over the video (the "float" ad of the combined stream). */
    private MidAdHelper floatHelper = new MidAdHelper(this);
    /** The ad's own progress while the controls are hidden; made after the front ad (initAdsHelper). */
    private AdProgressHelper adsMediaHelper;
    /**
     * The finders of the episode before and after the one that plays, for the half page's cards
     * and the controls' previous and next buttons.
     */
    private PreVideoFinder preVideoFinder;
    /**
     * Typed by its protocol but built as a NextVideoFinder for the main player in initPlayer.
     */
    private AlbumTask.AlbumPlayNexProtocol nextVideoFinder;
    /** The favourite state of the album and the download state of the video (the half page and the more panel show them). */
    private CollectHelper collectHelper;
    /**
     * Built in initPlayer; null until handleIntent has run.
     */
    private AdsHelper adsHelper;
    /** The ad that plays inside the main player, while one does. */
    public AdPlaybackController adPlaybackController;
    /** The video plays muted (a muted preview); setMuted switches the player's sound. */
    private boolean muted;
    /** Whether the video starts once the player is ready; the feeds turn it off after a manual pause. */
    public boolean autoStart = true;
    /*
     * Modes of the player that nothing in the page turns on; each reads as "not in that mode":
     * an embedded small player (halfMode), a cast panel asked for before the play, the views'
     * selection lock, the back-click report, the player's refresh and info listener switches,
     * a special source or a local path that the player plays by itself, casting that lets the
     * phone play on, a restricted play, and the stream switch's holds.
     */
    public boolean halfMode;
    public boolean pendingDlnaShow;
    public boolean selectionLocked;
    public boolean statsEnabled;
    public boolean isRestAlertDisabled;
    /** The hot feed's title is shown formatted in landscape. */
    public boolean needFormatTitle;
    /** The page hides its system bars while the controls show. */
    public boolean immersive;
    /** A 4D video plays (nothing in the page plays one). */
    public boolean isPlaying4d;
    public boolean suppressRefresh;
    public boolean disableInfoListener;
    public boolean isSpecialSource;
    public String localPath;
    public boolean dlnaAllowPlay;
    public boolean restrictFlag;
    public boolean switchBlocked;
    public boolean switchSuspended;
    /**
     * Built at construction, so unlike the controllers it exists before handleIntent.
     */
    public PlaybackSync playbackSync = new PlaybackSync(this);
    /**
     * Made on first use by getOverlayController.
     */
    private ListenModeController overlayController;
    /** Set for the channel card scene: the media controller's top bar then shows no back button. */
    public boolean backHidden;
    /**
     * parseIntent resets it to false on every call; while true, initPlayer shows the web mode,
     * startPlay shows urlPage for a second before playing, and the registered task answers with
     * it.
     */
    public boolean urlPageMode;
    public String urlPage;
    public String haptUrl;
    public String refTag;
    public boolean playerFlag;
    /**
     * At most one live subscription: registerDrmObserver subscribes again only when this is null
     * or already unsubscribed, and unregisterListeners ends it.
     */
    private Subscription drmSubscription;
    /**
     * Set by checkDrm; while true startPlay does not start the flow, and a successful plugin
     * download event clears it and starts the current flow.
     */
    public boolean drmRequired;
    public PlayerFeedController feedController;
    /**
     * From the force_full extra; it alone is enough to make isPlayModeActive true.
     */
    private boolean forceFull;
    /**
     * Set by the scene init methods; teardown removes the player view from it, or clears the
     * view's children when no container was set.
     */
    public ViewGroup playerContainer;
    private Fragment fragment;
    public boolean extraState;
    /**
     * Set by setPlayerView; the code treats it as a RelativeLayout, and most view work here finds
     * children inside it by id.
     */
    public DrameMexView playerView;
    /**
     * True from the start of initPlayer until teardown; lifecycle methods and startPlay do nothing
     * while it is false.
     */
    public boolean initialized;
    /**
     * A value of 0 from the intent becomes 1 in parseIntent; 1 and 3 make isPlayModeActive true.
     */
    public int launchMode;
    private boolean listMode;
    public boolean showDlna;
    public boolean hasHaptUrl;
    /**
     * Set when onConfigChanged finishes the page and launches a new one; nothing here resets it.
     */
    private boolean restarting;
    public boolean isPanoramaMode;
    public boolean isDolby;
    public boolean directFull;
    public boolean isBackHotFeed;
    public boolean isVrActivity;
    public boolean isLive;
    /**
     * The from extra: 18 keeps the application's live lunbo bundle, 31 forces a landscape full
     * screen when not already in play mode, and 33 selects Home_Hot and pauses the sensor.
     */
    public int from;
    /**
     * Created by setPlayerView and added to all three observables by addObservers, so it must
     * exist before handleIntent.
     */
    public AlbumPlayFragment albumFragment;
    /** The page's half screen (intro, episodes, cards), once it has added itself as an observer. */
    private AlbumHalfFragment halfFragment;
    public AlbumMediaController2 mediaController;
    /**
     * Replaced by each startPlay; only the current flow stays an observer of activityObservable.
     */
    private VideoPlayInfo playFlow;
    /**
     * Unlike the two observables below, this one is made in initPlayer, so addHalfFragmentObserver
     * and startPlay need handleIntent to have run.
     */
    private ActivityObservable activityObservable;
    private PlayerTouchController touchController;
    /**
     * Either the controller answered over the bus when IMA is on, or an AlbumPlayAdController;
     * getPlayHelper returns it.
     */
    private DrameMexControllerBase adController;
    private PlayerOrientationController orientationController;
    public AlbumTipController tipController;
    public AlbumErrorTopController errorTopController;
    private PlayerScreenObserver screenObserver;
    /**
     * Created with the manager and set to null by clearObservables, so code that notifies or
     * registers on it must not run after teardown.
     */
    private FlowObservable flowObservable = new FlowObservable();
    private ScreenObservable screenObservable = new ScreenObservable();
    /**
     * TRUE until onBarrageReady runs; until then getBarrageProtocol returns null even when the
     * protocol object exists.
     */
    private Boolean barrageNotReady = Boolean.TRUE;
    /**
     * Starts as Default; parseIntent (from 33) and the scene init methods change it, and nothing
     * in this class sets it back to Default.
     */
    public PlayMode playMode = PlayMode.Default;
    public String sourceType = "unknown";
    /**
     * Set by initHomeHot and read by isListHomeHot.
     */
    private boolean homeHotInited = false;
    /**
     * Read through isListModeRequested, which reports a request only while list mode is still off.
     */
    private boolean listModeRequested = false;
    /**
     * Measured only for an AlbumPlayActivity host; other hosts keep 0.
     */
    public int windowWidth = 0;
    public boolean useWindowWidth = false;
    /**
     * Created on the thread that builds the manager, so delayed url page callbacks run there;
     * onDestroyInstance and onDestroyByName drop every pending callback on it.
     */
    private Handler mainHandler = new Handler();
    /**
     * Also the key of this manager in sContextMap when it was built from an activity.
     */
    public LetvBaseActivity activity;
    /**
     * Only the named constructor sets it; activity-keyed managers leave it null.
     */
    public String playerName;

    /**
     * Registers itself against the activity at once, so findInstance and getInstance find it
     * before handleIntent has run.
     */
    private AlbumPlayManager(LetvBaseActivity activity) {
        this.activity = activity;
        // A second manager for the same activity replaces this entry without tearing the old one
        // down; initInstance avoids that by looking up first, newInstance does not.
        sContextMap.put(activity, this);
    }

    /**
     * Listens on the shared RxBus, delivered on the main thread, and reacts only to plugin
     * download results: success clears drmRequired and restarts the current flow with waitingDrm
     * off, failure shows a retry error and logs a statistic. The null-or-unsubscribed check keeps
     * repeated checkDrm calls from stacking subscriptions.
     */
    private void registerDrmObserver() {
        Subscription subscription = drmSubscription;
        if (subscription == null || subscription.isUnsubscribed()) {
            drmSubscription = RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                @Override
                public void call(Object event) {
                    if (event instanceof SimplePluginDownloadService.DownloadResultEvent) {
                        if (((SimplePluginDownloadService.DownloadResultEvent) event).success) {
                            AlbumPlayManager manager = AlbumPlayManager.this;
                            manager.drmRequired = false;
                            // A download that finishes before startPlay has made a flow only
                            // clears drmRequired, so the next startPlay starts normally.
                            if (manager.playFlow != null) {
                                AlbumPlayManager.this.playFlow.waitingDrm = false;
                                AlbumPlayManager.this.playFlow.start();
                            }
                        } else {
                            // The load controller shows the error text, the code "-2" and the
                            // retry label from the app's strings.
                            AlbumPlayManager.this.loadController.requestError(BaseApplication.getInstance()
                                    .getString(R.string.plugin_drm_download_error), "-2",
                                    BaseApplication.getInstance().getString(R.string.plugin_drm_retry_download));
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                                    UIsUtils.isLandscape(AlbumPlayManager.this.activity) ? PageIdConstant.fullPlayPage
                                    : PageIdConstant.brateNixPage, "19", "drm03", null, 1, null);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {}
            });
        }
    }

    /**
     * Called from cancelRequests; clears the DRM subscription and the message bus registrations so later
     * messages do not reach a finished manager.
     */
    private void unregisterListeners() {
        // Ends the DRM subscription first so no download result reaches this manager after it is
        // finished.
        Subscription subscription = drmSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
            drmSubscription = null;
        }
        // These bus ids are unregistered on every cancelRequests, whatever this manager registered
        // before.
        LeMessageManager.getInstance().unRegister(150, 199);
        LeMessageManager.getInstance().unRegister(320, 327);
        LeMessageManager.getInstance().unRegister(3);
        LeMessageManager.getInstance().unRegister(4);
        LeMessageManager.getInstance().unRegister(404);
        LeMessageManager.getInstance().unRegister(705);
    }

    /**
     * Builds every controller before addObservers, since java.util.Observable.addObserver throws
     * NullPointerException on null; it also needs setPlayerView to have run for albumFragment and
     * playerView. loadController must exist before the loading view and checkDrm at the end, and
     * the parsed flags from parseIntent decide full screen and web mode.
     */
    private void initPlayer(Intent intent) {
        int needDefaultAd = 1;
        // Set first so lifecycle calls made during handleIntent, such as onResumePlayer from enterMode, are
        // not skipped.
        initialized = true;
        // Constructed with this manager for its own setup; no reference to it is kept here.
        new DrameMexBridge(activity, this);
        activityObservable = new ActivityObservable(activity);
        mediaController = new AlbumMediaController2(this);
        touchController = new PlayerTouchController(this);
        extensionController = new PlayerExtensionController(this);
        LetvBaseActivity baseActivity = activity;
        // Only the full play activity gets a window controller, a rest mode controller and a measured
        // window width; other hosts leave windowController and restModeController null.
        if (baseActivity instanceof AlbumPlayActivity) {
            windowWidth = UIsUtils.getActivityWindowWidth(baseActivity);
            useWindowWidth = false;
            windowController = new AlbumWindowController(activity, this);
            restModeController = new RestModeController(activity, this);
        }
        // Use the ad controller supplied over the message bus when IMA is on, else the default one
        if (BaseApplication.getInstance().isImaOn()) {
            // The bus answers synchronously; the answer is used only when its data is a
            // DrameMexControllerBase.
            LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(new LeMessage(3100, this));
            if (LeResponseMessage.checkResponseMessageValidity(message, DrameMexControllerBase.class)) {
                adController = (DrameMexControllerBase) message.getData();
                needDefaultAd = 0;
            }
        }
        // Reached when IMA is off or the bus gave no valid controller.
        if (needDefaultAd != 0) {
            adController = new AlbumPlayAdController(this);
        }
        orientationController = new PlayerOrientationController(this);
        tipController = new AlbumTipController(this);
        errorTopController = new AlbumErrorTopController(this);
        screenObserver = new PlayerScreenObserver(this);
        loadController = new AlbumLoadController(this);
        infoController = new PlayerInfoController(this);
        PlayConstant.PlayerType type;
        collectHelper = new CollectHelper(this);
        nextVideoFinder = new NextVideoFinder(activity, PlayConstant.PlayerType.MAIN, this);
        preVideoFinder = new PreVideoFinder(activity, PlayConstant.PlayerType.MAIN, this);
        adsHelper = new AdsHelper(this);
        // The type variable is set here to MAIN and reused for the cover controller.
        maskController = new PlayerMaskController(activity, type = PlayConstant.PlayerType.MAIN, this);
        coverController = new PlayerCoverController(activity, type, this);
        FragmentActivity fragmentActivity = activity;
        if (fragmentActivity instanceof AlbumPlayActivity) {
            // Only the full play activity hosts the ad proxy fragment in its ad container;
            // commitAllowingStateLoss keeps the commit from throwing if the activity state is
            // already saved.
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.play_album_ad_contain, adController.getAdProxy())
                    .commitAllowingStateLoss();
        }
        initScreenState();
        // Registers albumFragment, the controllers and preVideoFinder on the three observables; a
        // null among them makes this throw.
        addObservers();
        registerTasks();
        LogInfo.log("dramemex1122", "onScreenChange --->11111111111111111 ");
        LetvBaseActivity currentActivity = activity;
        // The full play activity runs its own init; any other host gets onScreenChange with the
        // current orientation instead.
        if (currentActivity instanceof AlbumPlayActivity) {
            ((AlbumPlayActivity) currentActivity).init();
        } else {
            onScreenChange(UIsUtils.isLandscape());
        }
        // A play-mode launch switches the controls to full at once, for example a uri launch where
        // parseIntent set launchMode to 1.
        if (isPlayModeActive()) {
            mediaController.doFull();
        }
        if (urlPageMode) {
            playerView.showWebMode();
        }
        loadController.setIsVip(intent.getBooleanExtra("is_pay", false));
        loadController.loadingWithoutGif(null);
        // Passing false lets checkDrm decide from the region and the DRM plugin state.
        checkDrm(false);
    }

    /**
     * Pauses the sensor so the card does not rotate, shows the channel card view (0 is VISIBLE)
     * and hides the permanent back button (8 is GONE); the return value is always null.
     */
    private DrameMexView initChannelCard(ViewGroup group) {
        orientationController.pauseSensor();
        playMode = PlayMode.Channel_Card;
        playerContainer = group;
        playerView.channelCardView.setVisibility(0);
        backHidden = true;
        playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(8);
        return null;
    }

    /**
     * Called on each new intent: it resets urlPageMode, urlPage and directFull, then reads the
     * launch extras into fields; playMode is only ever set here, never cleared, so an earlier
     * Home_Hot stays.
     */
    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        urlPageMode = false;
        urlPage = "";
        haptUrl = intent.getStringExtra("haptUrl");
        launchMode = intent.getIntExtra("launchMode", 0);
        hasHaptUrl = !TextUtils.isEmpty(intent.getStringExtra("haptUrl"));
        isPanoramaMode = intent.getSerializableExtra("videoType") == PlayConstant.VideoType.Panorama;
        isDolby = intent.getSerializableExtra("videoType") == PlayConstant.VideoType.Dolby;
        forceFull = intent.getBooleanExtra("force_full", false);
        directFull = false;
        from = intent.getIntExtra("from", 0);
        isBackHotFeed = intent.getBooleanExtra("isBackHotFeed", false);
        showDlna = intent.getBooleanExtra("is_show_dlna", false);
        noCopyright = intent.getBooleanExtra("no_copyright", false);
        noCopyrightUrl = intent.getStringExtra("no_copyright_url");
        String stringExtra = intent.getStringExtra("ref");
        // A non-empty ref extra overwrites the shared statistics ref and from values for the whole
        // app.
        if (!TextUtils.isEmpty(stringExtra)) {
            StatisticsUtils.sLoginRef = stringExtra;
            StatisticsUtils.sFrom = stringExtra;
        }
        int fromValue = from;
        String uriString = null;
        // Any from value other than 18 clears the application's live lunbo bundle.
        if (fromValue != 18) {
            BaseApplication.getInstance().setLiveLunboBundle(null);
        }
        if (from == 33) {
            playMode = PlayMode.Home_Hot;
        }
        // A missing launch mode means the video is opened from the intent's uri
        if (launchMode == 0) {
            if (intent.getData() != null) {
                Uri data = intent.getData();
                String scheme = data.getScheme();
                uriString = scheme != null && !scheme.equals("file") ? data.toString() : data.getPath();
            }
            // Writing launchMode 1, uri, seek 0 and playMode 1 back into the intent lets the flow
            // factory read them from the extras, and launchMode 1 also makes isPlayModeActive
            // true.
            launchMode = 1;
            intent.putExtra("launchMode", 1);
            intent.putExtra("uri", uriString);
            intent.putExtra("seek", 0);
            intent.putExtra("playMode", 1);
        }
    }

    /**
     * Applies orientation and visibility rules from the parsed intent; called again from
     * onConfigChanged, so it must tolerate repeat calls.
     */
    private void initScreenState() {
        // Releases the current ad controller before the screen rules are applied again.
        DrameMexControllerBase adController = this.adController;
        if (adController != null) {
            adController.onRelease();
        }
        // Touch gestures are turned off for the VR activity.
        touchController.setTouchEnabled(!isVrActivity);
        // A play-mode launch takes full screen first; otherwise from 31 forces landscape and full
        // screen and records the resulting requested orientation in the orientation controller.
        if (isPlayModeActive()) {
            orientationController.enterFullScreen();
        } else if (from == 31) {
            UIsUtils.setScreenLandscape(activity);
            UIsUtils.fullScreen(activity);
            orientationController.setRequestedOrientation(activity.getRequestedOrientation());
        }
        if (from == 33) {
            orientationController.pauseSensor();
        }
        // Dolby and panorama videos hide the switch view (8 is GONE).
        if (isDolby || isPanoramaMode) {
            errorTopController.setVisibilityForSwitchView(8);
        }
        if (showDlna) {
            showDlnaPortrait = true;
            UIsUtils.setScreenPortrait(activity);
        }
    }

    /**
     * Reuses the manager already mapped to this activity, else builds one (the constructor
     * registers it); sInstance ends as that manager. The VR and live flags are only ever set true
     * here, the live one by the activity's simple class name.
     */
    public static void initInstance(LetvBaseActivity activity) {
        LogInfo.log("dramemex104", "initInstance\u65e7\uff1a " + activity);
        if (activity == null) {
            return;
        }
        if ((sInstance = BaseTypeUtils.getElementFromMap(sContextMap, activity)) == null) {
            sInstance = new AlbumPlayManager(activity);
        }
        if (activity instanceof AlbumPlayVRActivity) {
            sInstance.isVrActivity = true;
        }
        if (activity.getClass().getSimpleName().equals("LivePlayActivity")) {
            sInstance.isLive = true;
        }
    }

    /**
     * Same reuse-or-build rule keyed by name; the VR and live flags are not set on this path.
     */
    public static void initInstanceByName(LetvBaseActivity activity, String name) {
        LogInfo.log("dramemex104", "initInstance\u65b0\uff1a " + name);
        if (activity == null) {
            return;
        }
        if ((sInstance = BaseTypeUtils.getElementFromMap(sNameMap, name)) == null) {
            sInstance = new AlbumPlayManager(activity, name);
        }
    }

    /**
     * Adds the screen, flow and activity observers in that order; every observer must be non-null.
     */
    private void addObservers() {
        addScreenObservers();
        addFlowObservers();
        addActivityObservers();
    }

    /**
     * Hides the top and bottom control roots, their frames, the next button, the float frame and
     * the back buttons (8 is GONE), then sets the title's left margin to 10 dp since the back
     * button no longer takes that space.
     */
    private void hideChannelFocusControls() {
        getMediaController().getTopController().setRootVisible(false);
        playerView.findViewById(R.id.media_controller_top_net_frame).setVisibility(8);
        playerView.findViewById(R.id.media_controller_top_button_frame).setVisibility(8);
        playerView.findViewById(R.id.media_controller_back).setVisibility(8);
        ((RelativeLayout.LayoutParams) playerView.findViewById(R.id.media_controller_title).getLayoutParams()).leftMargin = UIsUtils.dipToPx(10.0F);
        getMediaController().getBottomController().setRootVisible(false);
        playerView.findViewById(R.id.media_controller_play_next).setVisibility(8);
        playerView.findViewById(R.id.media_controller_bottom_button_frame).setVisibility(8);
        playerView.findViewById(R.id.media_controller_bottom_seekbar_frame).setVisibility(8);
        playerView.findViewById(R.id.layout_album_float_frame).setVisibility(8);
        playerView.findViewById(R.id.player_half_controller_back_forver).setVisibility(8);
    }

    /**
     * Same scene setup as the channel card but hides the controls instead of showing the card
     * view; the return value is always null.
     */
    private DrameMexView initChannelFocus(ViewGroup group) {
        orientationController.pauseSensor();
        playMode = PlayMode.Channel_Focus;
        playerContainer = group;
        hideChannelFocusControls();
        return null;
    }

    /**
     * Only pauses the sensor, sets the scene and the container; the return value is always null.
     */
    private DrameMexView initLiveNoStart(ViewGroup group) {
        orientationController.pauseSensor();
        playMode = PlayMode.Live_No_Start;
        playerContainer = group;
        return null;
    }

    /**
     * The half fragment joins later through addHalfFragmentObserver.
     */
    private void addFlowObservers() {
        flowObservable.addObserver(albumFragment);
        flowObservable.addObserver(mediaController);
        flowObservable.addObserver(touchController);
        flowObservable.addObserver(tipController);
        flowObservable.addObserver(errorTopController);
    }

    /**
     * The current flow is added and removed by startPlay, not here.
     */
    private void addActivityObservers() {
        activityObservable.addObserver(albumFragment);
        activityObservable.addObserver(mediaController);
        activityObservable.addObserver(touchController);
        activityObservable.addObserver(tipController);
        activityObservable.addObserver(errorTopController);
        activityObservable.addObserver(maskController);
        activityObservable.addObserver(coverController);
    }

    /**
     * preVideoFinder is registered too, so it receives screen changes.
     */
    private void addScreenObservers() {
        screenObservable.addObserver(albumFragment);
        screenObservable.addObserver(screenObserver);
        screenObservable.addObserver(errorTopController);
        screenObservable.addObserver(maskController);
        screenObservable.addObserver(coverController);
        screenObservable.addObserver(preVideoFinder);
    }

    /**
     * Deletes all observers and sets the three observables to null, so notifications during the
     * rest of teardown reach nobody and later startPlay, onScreenChange or addHalfFragmentObserver
     * calls would find null.
     */
    private void clearObservables() {
        Observable screen = this.screenObservable;
        if (screen != null) {
            screen.deleteObservers();
            this.screenObservable = null;
        }
        Observable flow = flowObservable;
        if (flow != null) {
            flow.deleteObservers();
            flowObservable = null;
        }
        ActivityObservable activityObservable = this.activityObservable;
        if (activityObservable != null) {
            activityObservable.deleteObservers();
            this.activityObservable = null;
        }
    }

    /**
     * Cancels requests before destroying; an unknown context does nothing except set sInstance to
     * null.
     */
    public static void onDestroyByContext(Context context) {
        AlbumPlayManager elementFromMap = BaseTypeUtils.getElementFromMap(sContextMap, context);
        sInstance = elementFromMap;
        if (elementFromMap != null) {
            elementFromMap.cancelRequests();
            sInstance.onDestroyInstance();
        }
    }

    /**
     * Same as onDestroyByContext for a named manager.
     */
    public static void destroyByName(String name) {
        AlbumPlayManager elementFromMap = BaseTypeUtils.getElementFromMap(sNameMap, name);
        sInstance = elementFromMap;
        if (elementFromMap != null) {
            elementFromMap.cancelRequests();
            sInstance.onDestroyByName(name);
        }
    }

    /**
     * Throws NullPointerException with the message "init instance first" when no manager is mapped
     * to the context; sInstance is set to the lookup result either way.
     */
    public static AlbumPlayManager getInstance(Context context) {
        AlbumPlayManager elementFromMap = BaseTypeUtils.getElementFromMap(sContextMap, context);
        sInstance = elementFromMap;
        Objects.requireNonNull(elementFromMap, "init instance first");
        return elementFromMap;
    }

    public static AlbumPlayManager getInstanceByName(String name) {
        AlbumPlayManager elementFromMap = BaseTypeUtils.getElementFromMap(sNameMap, name);
        sInstance = elementFromMap;
        Objects.requireNonNull(elementFromMap, "sPlayerMap init instance first");
        return elementFromMap;
    }

    /**
     * Skipped before handleIntent. The home key check decides whether the fragment is told the stop came
     * from leaving to home.
     */
    public void onLeavePlayer() {
        // Mutes the ad and saves the orientation state; home clicks are counted only when both a
        // flow and a feed controller exist, and the ad timings are recorded only while an
        // unskipped ad plays.
        if (!initialized) {
            return;
        }
        orientationController.onStop();
        UIsUtils.disableScreenAlwaysOn(activity);
        DrameMexControllerBase adController = this.adController;
        if (adController != null) {
            adController.setAdMuted(true);
        }
        orientationController.saveState();
        HomeKeyEventReceiver mHomeKeyEventReceiver;
        if (playFlow != null && feedController != null && (mHomeKeyEventReceiver = LetvBaseActivity.mHomeKeyEventReceiver) != null
                && mHomeKeyEventReceiver.isHomeClicked()) {
            playFlow.statInfo.homeClickCount++;
            DrameMexControllerBase currentAdController = this.adController;
            if (currentAdController != null && currentAdController.getAdProxy() != null) {
                PlayInfo baseFlow = playFlow;
                if (!baseFlow.adSkipped && baseFlow.isAdPlaying()) {
                    playFlow.statInfo.adFirstFrameTime = this.adController.getAdProxy().getAdsPlayFirstFrameTime();
                    playFlow.statInfo.adRequestTime = this.adController.getAdProxy().getAdsRequestTime();
                    LogInfo.log("adstat666",
                            "home \u9000\u51fa\u65f6\u5e7f\u544a\u9996\u6b21\u64ad\u653e\u65f6\u95f4:" + playFlow.statInfo.adFirstFrameTime);
                    LogInfo.log("adstat666",
                            "home \u9000\u51fa\u65f6\u672c\u6b21\u5e7f\u544a\u8bf7\u6c42\u6240\u8017\u65f6\u95f4:"
                            + playFlow.statInfo.adRequestTime);
                }
            }
            albumFragment.onActivityStop(true);
        } else {
            albumFragment.onActivityStop(false);
        }
        PlayInfo currentFlow = playFlow;
        if (currentFlow != null) {
            currentFlow.logEvent("\u79bb\u5f00\u64ad\u653e\u9875", "");
        }
    }

    /**
     * Outside list mode the call is ignored and the shared switch keeps its value.
     */
    public void setListSwitch(boolean switchOn) {
        if (listMode) {
            AlbumPlayManager.sListSwitchOn = switchOn;
        }
    }

    /**
     * The play fragment sits at the bottom of the player view, the trail layer in its float frame;
     * the fragment is the player's root (play_album_root) that a cast hides.
     */
    public void setPlayerView(DrameMexView view) {
        playerView = view;
        albumFragment = new AlbumPlayFragment(activity);
        albumFragment.setId(R.id.play_album_root);
        albumFragment.setPlayer(this);
        view.getBottomFrame().addView(albumFragment, DrameMexView.FRAGMENT_INDEX, DrameMexView.getLP());
        floatController = new PlayControlHelper(this, view.getFloatFrame());
    }

    /**
     * Shows the half screen ad view (0 is VISIBLE) when the player view and that child exist;
     * hideHalfAd is the mirror with 8 (GONE).
     */
    public void showHalfAd() {
        RelativeLayout view = playerView;
        if (view != null) {
            int player_half_ad_view = R.id.player_half_ad_view;
            if (view.findViewById(player_half_ad_view) != null) {
                playerView.findViewById(player_half_ad_view).setVisibility(0);
            }
        }
    }

    /**
     * For channel card the scene is set before handleIntent so it already sees it; other scenes are
     * applied after handleIntent and onResumePlayer, once the controllers exist.
     */
    public void enterMode(Intent intent, PlayMode scene, ViewGroup group) {
        // Scenes other than the four listed keep the playMode parseIntent chose.
        PlayMode channelCard = PlayMode.Channel_Card;
        if (scene == channelCard) {
            playMode = scene;
        }
        handleIntent(intent);
        onResumePlayer();
        if (scene == channelCard) {
            initChannelCard(group);
        } else if (scene == PlayMode.Channel_Focus) {
            initChannelFocus(group);
        } else if (scene == PlayMode.Home_Hot) {
            initHomeHot(group);
        } else if (scene == PlayMode.Live_No_Start) {
            initLiveNoStart(group);
        }
        // The bus message goes out after the scene is set and before playback starts.
        LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(23009));
        // isNewIntent false lets startPlay record the click-to-play time.
        startPlay(intent, false);
    }

    /**
     * Built on first use and kept; getSideController and getTopController follow the same rule.
     */
    public PlayerBottomController getBottomController() {
        if (bottomController == null) {
            bottomController = new PlayerBottomController(activity, this);
        }
        return bottomController;
    }

    /**
     * Does nothing before handleIntent or without intent extras. Builds a new flow from the extras each
     * time, replacing the previous one.
     */
    public void startPlay(Intent intent, boolean isNewIntent) {
        if (!initialized) {
            return;
        }
        if (intent != null && intent.getExtras() != null) {
            // The factory reads the launch mode and extras; a null result leaves playFlow null and
            // nothing plays.
            VideoPlayInfo flow = AlbumPlayFlowFactory.create(activity, launchMode, intent.getExtras(), this);
            // The old flow leaves the activity observers before it is replaced so it stops getting
            // lifecycle events.
            if (playFlow != null) {
                activityObservable.deleteObserver(playFlow);
            }
            playFlow = flow;
            if (flow == null) {
                return;
            }
            // Only a first intent with a recorded click time gets a click-to-play time: a click
            // 1200 ms ago gives 1200.
            if (!isNewIntent && StatisticsUtils.mClickImageForPlayTime != 0L) {
                flow.statInfo.clickToPlayTime = System.currentTimeMillis() - StatisticsUtils.mClickImageForPlayTime;
            }
            PlayStatisticsInfo statInfo = playFlow.statInfo;
            long mClickImageForPlayTime = StatisticsUtils.mClickImageForPlayTime;
            // The start time is the click time when one was recorded, else now.
            statInfo.startTime = mClickImageForPlayTime == 0L ? System.currentTimeMillis() : mClickImageForPlayTime;
            VideoPlayInfo currentFlow = playFlow;
            currentFlow.urlPageMode = urlPageMode;
            // The flow learns whether it waits for the DRM plugin, and then receives the shared
            // observable and controllers it calls back into.
            currentFlow.waitingDrm = drmRequired;
            activityObservable.addObserver(currentFlow);
            playFlow.setFlowObservable(flowObservable);
            playFlow.setLoadController(loadController);
            playFlow.setAdController(adController);
            playFlow.setPlayFragment(albumFragment);
            playFlow.setMediaController(mediaController);
            LetvBaseActivity baseActivity = activity;
            if (baseActivity instanceof AlbumPlayActivity) {
                playFlow.setPlayParams(((AlbumPlayActivity) baseActivity).getPlayParams());
            }
            // Show the url page briefly before the video starts
            if (urlPageMode && !TextUtils.equals(urlPage, "-1")) {
                playerView.webView.setVisibility(0);
                if (!TextUtils.isEmpty(urlPage)) {
                    urlPage = urlPage.startsWith("http") ? urlPage : "http://" + urlPage;
                    if (!LetvUtils.isGooglePlay()) {
                        playerView.webView.loadUrl(urlPage);
                    }
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlbumPlayManager.this.playerView.webView.setVisibility(8);
                        AlbumPlayManager.this.orientationController.enterFullScreen();
                        AlbumPlayManager manager = AlbumPlayManager.this;
                        // When DRM is still needed and the network is up, nothing starts here; the
                        // DRM download result starts the flow later.
                        if (!manager.drmRequired) {
                            manager.playFlow.start();
                        } else if (!NetworkUtils.isNetworkAvailable()) {
                            AlbumPlayManager.this.playFlow.showNetError();
                        }
                    }
                }, 1000L);
                return;
            }
            // Order of checks: a paid launch with a logged-in user shows the pay view; else the
            // flow starts unless the orientation controller blocks or defers it or DRM is needed;
            // DRM with no network shows the network error.
            if (intent.getBooleanExtra("ispay", false) && PreferencesManager.getInstance().isLogin()) {
                orientationController.showPayView(false);
            } else if (!orientationController.isPlayBlocked() && !orientationController.isPlayDeferred() && !drmRequired) {
                playFlow.start();
            } else if (drmRequired && !NetworkUtils.isNetworkAvailable()) {
                playFlow.showNetError();
            }
        }
    }

    public ShareWindowProtocol getShareWindowProtocol() {
        // Asks the bus on each call until a valid protocol is returned, then keeps it; null means
        // no share window is available.
        if (shareWindowProtocol == null) {
            LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(103));
            if (LeResponseMessage.checkResponseMessageValidity(message, ShareWindowProtocol.class)) {
                shareWindowProtocol = (ShareWindowProtocol) message.getData();
            }
        }
        return shareWindowProtocol;
    }

    public void onHomeReturn() {
        // Replays only when the login ref is "letv" and the home key was clicked: the launch is
        // marked as type 3 from home and the flow is asked to play again from "init" with position
        // -1.
        boolean equals = TextUtils.equals("letv", StatisticsUtils.sLoginRef);
        if (playFlow != null) {
            HomeKeyEventReceiver mHomeKeyEventReceiver = LetvBaseActivity.mHomeKeyEventReceiver;
            if (mHomeKeyEventReceiver != null && mHomeKeyEventReceiver.isHomeClicked() && equals) {
                PlayStatisticsInfo statInfo = playFlow.statInfo;
                statInfo.launchType = 3;
                statInfo.fromHome = true;
                DrameMexControllerBase adController = this.adController;
                // The ad proxy is read without a null check, so the ad controller must have one
                // here.
                boolean adFinished = adController != null && adController.getAdProxy().isFinishAd();
                playFlow.setAdFinished(adFinished);
                playFlow.requestPlay("init", -1L);
            }
        }
    }

    public void hideHalfAd() {
        RelativeLayout view = playerView;
        if (view != null) {
            int player_half_ad_view = R.id.player_half_ad_view;
            if (view.findViewById(player_half_ad_view) != null) {
                playerView.findViewById(player_half_ad_view).setVisibility(8);
            }
        }
    }

    public LeResponseMessage initBarrage(Runnable callback, boolean z) {
        // Asks the bus for the barrage protocol only while none is kept; the ready callback first
        // marks the barrage ready and then runs the caller's runnable. The return value is always
        // null.
        if (barrageAlbumProtocol == null) {
            Runnable onReady = new Runnable() {
                @Override
                public void run() {
                    AlbumPlayManager.this.onBarrageReady();
                    Runnable runnable = callback;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            };
            Fragment hostFragment;
            FragmentManager childFragmentManager;
            // Channel scenes use the host fragment's child manager when one is set; everything
            // else uses the activity's manager.
            if (isChannelModeOn() && (hostFragment = this.fragment) != null) {
                childFragmentManager = hostFragment.getChildFragmentManager();
            } else {
                childFragmentManager = this.activity.getSupportFragmentManager();
            }
            LeResponseMessage message = LeMessageManager.getInstance()
                    .dispatchMessage(this.activity,
                    new LeMessage(300, new BarrageConfig.InitInfo(onReady, z, childFragmentManager)));
            if (LeResponseMessage.checkResponseMessageValidity(message, BarrageAlbumProtocol.class)) {
                barrageAlbumProtocol = (BarrageAlbumProtocol) message.getData();
            }
        }
        return null;
    }

    /**
     * Built on first use; teardown dismisses it when it exists.
     */
    public void ensurePopupController() {
        if (popupController == null) {
            popupController = new PlayerPopupController(this);
        }
    }

    public void initHomeHot(ViewGroup group) {
        // The sensor is paused only in portrait, so a landscape start can still rotate.
        if (!UIsUtils.isLandscape()) {
            orientationController.pauseSensor();
        }
        playMode = PlayMode.Home_Hot;
        homeHotInited = true;
        playerContainer = group;
        // The controls follow the current orientation: full in landscape, half in portrait.
        if (UIsUtils.isLandscape()) {
            getMediaController().doFull();
        } else {
            getMediaController().doHalf();
        }
        RelativeLayout playerLayout = playerView;
        if (playerLayout != null) {
            View view = playerLayout.findViewById(R.id.media_controller_title);
            if (view != null) {
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = UIsUtils.dipToPx(10.0F);
            }
        }
        // Unlike the title block, this reads playerView without a null check, so setPlayerView
        // must have run; the seek bar gets 6 dp on the left and -10 dp on the right.
        View view = playerView.findViewById(R.id.media_controller_bottom_seekbar_frame);
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(UIsUtils.dipToPx(6.0F), 0, UIsUtils.dipToPx(-10.0F), 0);
            view.setLayoutParams(layoutParams);
        }
    }

    public boolean isMediaControllerShowing() {
        // False before handleIntent has built the media controller.
        AlbumMediaController2 mediaController = this.mediaController;
        if (mediaController == null) {
            return false;
        }
        return mediaController.isControllerVisible();
    }

    /**
     * Needs handleIntent to have run and teardown not yet, since activityObservable exists only in
     * between.
     */
    public void addHalfFragmentObserver(AlbumHalfFragment fragment) {
        halfFragment = fragment;
        screenObservable.addObserver(fragment);
        flowObservable.addObserver(fragment);
        activityObservable.addObserver(fragment);
    }

    /**
     * True forces DRM; otherwise only in Hong Kong is it needed, when the plugin is not installed
     * or its library is not loaded, for example installed but not loaded gives true. drmRequired
     * is reset first, so a false call elsewhere clears an earlier requirement. Offline, only the
     * observer is registered and startPlay shows the network error.
     */
    public void checkDrm(boolean z) {
        boolean notRequired = false;
        drmRequired = false;
        if (z) {
            drmRequired = true;
        } else if (LetvUtils.isInHongKong()) {
            drmRequired = !PreferencesManager.getInstance().getPluginInstallState("libWasabiJni.so")
                    || !BaseApplication.getInstance().mHasLoadDrmSo ? true : notRequired;
        }
        if (drmRequired) {
            registerDrmObserver();
            if (NetworkUtils.isNetworkAvailable()) {
                loadController.loading(R.string.plugin_drm_downloading);
                LetvBaseActivity baseActivity = activity;
                SimplePluginDownloadService.start(baseActivity,
                        UIsUtils.isLandscape(baseActivity) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage);
            }
        }
    }

    public boolean isAlbumChanged(Intent intent) {
        // An aid of 0 counts as changed whenever a flow exists; equal aids give false, and no flow
        // gives false.
        long longExtra = intent.getLongExtra("aid", 0L);
        return getCurrentPlayer() != null && (longExtra == 0L || getCurrentPlayer().aid != longExtra);
    }

    public void refreshHalfFragment() {
        // Casts the host to AlbumPlayActivity, so it may only be called from that host.
        AlbumHalfFragment fragment = ((AlbumPlayActivity) activity).getHalfFragment();
        if (fragment != null) {
            fragment.reloadData();
        }
    }

    public boolean isActivityExpanded() {
        LetvBaseActivity baseActivity = activity;
        return baseActivity instanceof AlbumPlayActivity ? ((AlbumPlayActivity) baseActivity).isExpanded() : false;
    }

    public void cancelRequests() {
        // The play record is saved only in a channel card or focus scene (home hot is excluded by
        // the first test even though it can count as embedded), with a fragment and flow present
        // and listen mode off.
        if (!isHomeHotOrScroll() && isEmbeddedMode() && albumFragment != null && getCurrentPlayer() != null && !PreferencesManager.getInstance().getListenModeEnable()) {
            albumFragment.savePlayRecord(getCurrentPlayer(), getCurrentPlayer().playRecord);
        }
        // Cancels every queued request whose tag starts with albumFlowTag_ or half_tag_, or equals
        // albumPageCard exactly, for example "half_tag_intro" but not "albumPageCard2".
        Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
            @Override
            public boolean apply(VolleyRequest<?> request) {
                boolean matched = false;
                if (request != null && !TextUtils.isEmpty(request.getTag())) {
                    String tag = request.getTag();
                    if (tag.startsWith("albumFlowTag_") || tag.startsWith("half_tag_") || tag.equals("albumPageCard")) {
                        matched = true;
                    }
                }
                return matched;
            }
        });
        if (feedController != null && getCurrentPlayer() != null) {
            feedController.setActive(false);
        }
        AlbumMediaController2 mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.finish();
        }
        unregisterListeners();
    }

    public BarrageAlbumProtocol getBarrageProtocol() {
        // Null until the barrage reports ready, and null in channel card or focus scenes; the home
        // hot portrait scene is embedded but passes through the home hot test.
        if (barrageNotReady) {
            return null;
        }
        if (isEmbeddedMode() && !isHomeHotOrScroll()) {
            return null;
        }
        return barrageAlbumProtocol;
    }

    /** The listen mode layer over the video, made on first use. */
    public ListenModeController getOverlayController() {
        if (overlayController == null) {
            overlayController = new ListenModeController(this);
        }
        return overlayController;
    }

    /**
     * The player takes the back key while it is full screen and not started full: it goes back
     * to half screen.
     */
    public boolean isPlayerShowing() {
        // Handles the back key itself by going to half screen; a play-mode launch lets the back
        // key through.
        if (orientationController != null && orientationController.isFullScreen && !isPlayModeActive()) {
            orientationController.toHalfScreen();
            return true;
        }
        return false;
    }

    /** A launch that shows the cast (DLNA) panel keeps the page upright. */
    public boolean needsPortrait() {
        return showDlnaPortrait;
    }

    public PlayerSideController getSideController() {
        if (sideController == null) {
            sideController = new PlayerSideController(activity, this);
        }
        return sideController;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Safe to call before handleIntent, when the orientation controller does not exist yet.
        PlayerOrientationController orientationController = this.orientationController;
        if (orientationController != null) {
            orientationController.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public PlayerTopController getTopController() {
        if (topController == null) {
            topController = new PlayerTopController(activity, this);
        }
        return topController;
    }

    public void handleIntent(Intent intent) {
        // The intent is parsed before initPlayer because initPlayer reads the parsed launch mode,
        // url page and screen flags.
        if (intent == null) {
            return;
        }
        parseIntent(intent);
        initPlayer(intent);
    }

    public void onDestroyInstance() {
        // Resolves the manager mapped to this activity; a named manager is not in that map, so
        // this returns at once for it.
        sInstance = BaseTypeUtils.getElementFromMap(sContextMap, activity);
        LogInfo.log("dramemex104", "onDestory instance : " + sInstance + " ,\u91ca\u653e\u539f\u56e0\uff1a " + activity);
        if (sInstance == null) {
            return;
        }
        // A manager that never ran handleIntent only leaves the map.
        if (!initialized) {
            sContextMap.remove(activity);
            sInstance = null;
            return;
        }
        // Cleared first so lifecycle calls made while tearing down return early, and the observers
        // go next so no notification reaches half-destroyed controllers.
        initialized = false;
        clearObservables();
        AlbumPlayFragment playFragment = albumFragment;
        if (playFragment != null) {
            playFragment.stopPlayback();
            albumFragment.setLifecycleState(9);
        }
        if (getFloatController() != null) {
            getFloatController().release();
        }
        LongWatchNoticeDialog.onDestory();
        PlayerPopupController popupController = this.popupController;
        if (popupController != null) {
            popupController.dismiss();
        }
        ShareWindowProtocol protocol = shareWindowProtocol;
        if (protocol != null) {
            protocol.hideShareDialog();
        }
        AlbumMediaController2 mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.onDestory();
        }
        PlayerTouchController touchController = this.touchController;
        if (touchController != null) {
            touchController.destroy();
        }
        PlayerOrientationController orientationController = this.orientationController;
        if (orientationController != null) {
            orientationController.pauseSensor();
            this.orientationController.destroy();
        }
        SubtitleRenderManager.getInstance().onDestory();
        AlbumLoadController loadController = this.loadController;
        if (loadController != null) {
            loadController.destroy();
        }
        PlayerScreenObserver screenObserver = this.screenObserver;
        if (screenObserver != null) {
            screenObserver.destroy();
        }
        PlayInfo baseFlow = playFlow;
        if (baseFlow != null) {
            baseFlow.destroy();
        }
        DrameMexControllerBase adController = this.adController;
        if (adController != null) {
            adController.clearAd();
        }
        AlbumWindowController windowController = this.windowController;
        if (windowController != null) {
            windowController.onDestory();
        }
        // Drops the pending url page callback so it never starts a destroyed flow.
        mainHandler.removeCallbacksAndMessages(null);
        RelativeLayout view = playerView;
        if (view != null) {
            ViewGroup group = playerContainer;
            if (group != null) {
                group.removeView(view);
            } else {
                view.removeAllViews();
            }
        }
        // The map entry is dropped last, after the view has left its container.
        sContextMap.remove(activity);
        LogInfo.log("dramemex104", "onDestory end : ");
        sInstance = null;
    }

    /**
     * Same teardown as onDestroyInstance but removes the entry keyed by name.
     */
    public void onDestroyByName(String name) {
        // Resolves by name, so it returns at once for an activity-keyed manager.
        sInstance = BaseTypeUtils.getElementFromMap(sNameMap, name);
        LogInfo.log("dramemex104", "\u65b0onDestory instance : " + sInstance + " ,\u91ca\u653e\u539f\u56e0\uff1a " + name);
        if (sInstance == null) {
            return;
        }
        if (!initialized) {
            sNameMap.remove(name);
            sInstance = null;
            return;
        }
        initialized = false;
        clearObservables();
        AlbumPlayFragment playFragment = albumFragment;
        if (playFragment != null) {
            playFragment.stopPlayback();
            albumFragment.setLifecycleState(9);
        }
        if (getFloatController() != null) {
            getFloatController().release();
        }
        LongWatchNoticeDialog.onDestory();
        PlayerPopupController popupController = this.popupController;
        if (popupController != null) {
            popupController.dismiss();
        }
        ShareWindowProtocol protocol = shareWindowProtocol;
        if (protocol != null) {
            protocol.hideShareDialog();
        }
        AlbumMediaController2 mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.onDestory();
        }
        PlayerTouchController touchController = this.touchController;
        if (touchController != null) {
            touchController.destroy();
        }
        PlayerOrientationController orientationController = this.orientationController;
        if (orientationController != null) {
            orientationController.pauseSensor();
            this.orientationController.destroy();
        }
        SubtitleRenderManager.getInstance().onDestory();
        AlbumLoadController loadController = this.loadController;
        if (loadController != null) {
            loadController.destroy();
        }
        PlayerScreenObserver screenObserver = this.screenObserver;
        if (screenObserver != null) {
            screenObserver.destroy();
        }
        PlayInfo baseFlow = playFlow;
        if (baseFlow != null) {
            baseFlow.destroy();
        }
        DrameMexControllerBase adController = this.adController;
        if (adController != null) {
            adController.clearAd();
        }
        AlbumWindowController windowController = this.windowController;
        if (windowController != null) {
            windowController.onDestory();
        }
        mainHandler.removeCallbacksAndMessages(null);
        RelativeLayout view = playerView;
        if (view != null) {
            ViewGroup group = playerContainer;
            if (group != null) {
                group.removeView(view);
            } else {
                view.removeAllViews();
            }
        }
        sNameMap.remove(name);
        LogInfo.log("dramemex104", "\u65b0onDestory end : ");
        sInstance = null;
    }

    /**
     * Handles a new launch intent in a running page: it either relaunches the play activity or
     * replays in place with the new extras.
     */
    public void onConfigChanged(Intent intent) {
        if (intent == null) {
            return;
        }
        AlbumMediaController2 mediaController = this.mediaController;
        if (mediaController != null) {
            // The controls are reset before either path.
            mediaController.resetControls(true, false);
        }
        boolean booleanExtra;
        if (PreferencesManager.getInstance().getCopyright() != 0) {
            if (!urlPageMode) {
                booleanExtra = intent.getBooleanExtra("no_copyright", false);
            } else {
                boolean noCopyright = intent.getBooleanExtra("no_copyright", false);
                String stringExtra = intent.getStringExtra("no_copyright_url");
                if (!noCopyright || !TextUtils.equals(stringExtra, "-1")) {
                    booleanExtra = true;
                } else {
                    booleanExtra = false;
                }
            }
        } else {
            booleanExtra = false;
        }
        // A different album restarts the play activity instead of reusing it
        if (isAlbumChanged(intent) ? true : booleanExtra) {
            LetvBaseActivity baseActivity = activity;
            if (baseActivity instanceof AlbumPlayActivity) {
                AlbumPlayActivity playActivity = (AlbumPlayActivity) baseActivity;
                // Stops the media session's playback first so it does not go on after the page
                // finishes.
                if (playActivity != null && MediaControllerCompat.getMediaController(playActivity) != null
                        && MediaControllerCompat.getMediaController(playActivity).getTransportControls() != null) {
                    MediaControllerCompat.getMediaController(playActivity).getTransportControls().stop();
                }
            }
            restarting = true;
            activity.finish();
            Intent newIntent = new Intent(BaseApplication.getInstance(), AlbumPlayActivity.class);
            if (intent.getExtras() != null) {
                newIntent.putExtras(intent.getExtras());
            }
            // The flag is FLAG_ACTIVITY_NEW_TASK, needed because the new page is started from the
            // application context.
            newIntent.addFlags(268435456);
            BaseApplication.getInstance().startActivity(newIntent);
            return;
        }
        // Replaying in place re-reads the extras and screen rules, stops the old flow, resets the
        // fragment and starts with isNewIntent true, so no click-to-play time is recorded.
        parseIntent(intent);
        initScreenState();
        if (activity instanceof AlbumPlayActivity) {
            LogInfo.log("dramemex1122", "onConfigurationChanged ---> initWindow");
            ((AlbumPlayActivity) activity).initWindow();
        }
        VideoPlayInfo flow = playFlow;
        if (flow != null) {
            flow.stop(false);
        }
        AlbumPlayFragment playFragment = albumFragment;
        if (playFragment != null) {
            playFragment.reset();
        }
        loadController.setIsVip(intent.getBooleanExtra("is_pay", false));
        startPlay(intent, true);
    }

    public void onPausePlayer() {
        if (!initialized) {
            return;
        }
        AlbumMediaController2 mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.onPause();
        }
        // The ad is muted before it is paused; albumFragment must exist here.
        orientationController.pauseSensor();
        DrameMexControllerBase adController = this.adController;
        if (adController != null) {
            adController.setAdMuted(true);
            this.adController.onPause();
        }
        // Lifecycle state 7 is set here, 8 in onResumePlayer and 9 on destroy.
        albumFragment.onPause();
        albumFragment.setLifecycleState(7);
    }

    public void onResumePlayer() {
        if (!initialized) {
            return;
        }
        albumFragment.setLifecycleState(8);
        touchController.onResume();
        // Only the Default scene resumes the sensor, so embedded scenes keep their orientation.
        if (playMode == PlayMode.Default) {
            orientationController.resumeSensor();
        }
        AlbumMediaController2 mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.onResume();
        }
    }

    public void onScreenChange(boolean isLandscape) {
        LogInfo.log("dramemex1122", "onScreenChange ---> " + isLandscape);
        // The large screen flag is forced off on every screen change.
        UIsUtils.isLargeScreenDevice = false;
        // Full size when landscape with full screen enabled, or in a play-mode launch; otherwise a
        // 380 by 180 zoom, except that Scroll_Up_Down keeps its size.
        if (isLandscape && getPlayerHelper().fullScreenEnabled || isPlayModeActive()) {
            UIsUtils.zoomViewFullWithActivity(activity, playerView);
        } else if (playMode != PlayMode.Scroll_Up_Down) {
            UIsUtils.zoomView(380, 180, playerView);
        }
        if (mediaController != null) {
            if (isLandscape && getPlayerHelper().fullScreenEnabled || isPlayModeActive()) {
                mediaController.doFull();
            } else {
                mediaController.doHalf();
            }
        }
        LogInfo.log("dramemex1122", "notifyObservers ---> " + isLandscape);
        // Observers get two notifications in turn: the plain tag string and then the ScreenChange
        // with the orientation.
        screenObservable.notifyObservers("ScreenObservable1");
        screenObservable.notifyObservers(new ScreenObservable.ScreenChange(isLandscape));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isScreenStateChanged", false);
        // The bus message always carries isScreenStateChanged false.
        LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(196, bundle));
    }

    public void onStartPlayer() {
        if (!initialized) {
            return;
        }
        UIsUtils.enableScreenAlwaysOn(activity);
        // Starting also checks whether the user came back from the home screen and replays if so.
        onHomeReturn();
    }

    private AlbumPlayManager(LetvBaseActivity activity, String name) {
        this.activity = activity;
        playerName = name;
        // Registers only in the name map.
        sNameMap.put(name, this);
    }

    public static void resetListSwitch() {
        sListSwitchOn = true;
    }

    private void registerTasks() {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(193, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // Answers only for an AlbumPlayActivity context; any other context gets null.
                if (message != null && message.getContext() instanceof AlbumPlayActivity) {
                    return new LeResponseMessage(193, Boolean.valueOf(AlbumPlayManager.this.urlPageMode));
                }
                return null;
            }
        }));
    }

    public static void toggleListSwitch() {
        // XOR with true flips the shared switch: true becomes false and false becomes true.
        sListSwitchOn ^= true;
    }

    public static AlbumPlayManager newInstance(LetvBaseActivity activity) {
        // Always builds a new manager, replacing any entry for the activity without tearing the
        // old one down.
        return new AlbumPlayManager(activity);
    }

    public static AlbumPlayManager findInstance(Context context) {
        // Returns null instead of throwing when nothing is mapped, and leaves sInstance unchanged.
        return BaseTypeUtils.getElementFromMap(sContextMap, context);
    }

    public AlbumLoadController getPlayController() {
        return loadController;
    }

    public AlbumHalfFragment getHalfFragment() {
        return halfFragment;
    }

    public AlbumMediaController2 getMediaController() {
        return mediaController;
    }

    public PlayerInfoController getInfoController() {
        return infoController;
    }

    public AlbumTipController getTipController() {
        return tipController;
    }

    public void onBarrageReady() {
        barrageNotReady = Boolean.FALSE;
    }

    public PlayControlHelper getFloatController() {
        return floatController;
    }

    public DrameMexControllerBase getPlayHelper() {
        return adController;
    }

    public void setListModeRequested(boolean listModeRequested) {
        this.listModeRequested = listModeRequested;
    }

    public PlayerMaskController getMaskController() {
        return maskController;
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public PlayerCoverController getCoverController() {
        return coverController;
    }

    public PlayerScreenObserver getScreenObserver() {
        return screenObserver;
    }

    public AlbumWindowController getWindowController() {
        return windowController;
    }

    public boolean isListModeRequested() {
        // A request counts only until list mode is on: requested with list mode off gives true,
        // with list mode on false.
        return listModeRequested && !listMode;
    }

    public boolean isPlayModeActive() {
        int mode = launchMode;
        // Any one of these makes a full-screen launch; since parseIntent turns a missing
        // launchMode into 1, an intent without it always counts.
        return mode == 3 || hasHaptUrl || mode == 1 || urlPageMode || isPanoramaMode || isDolby || forceFull || directFull;
    }

    public boolean isChannelCardOrFocus() {
        PlayMode scene = playMode;
        return scene == PlayMode.Channel_Focus || scene == PlayMode.Channel_Card;
    }

    public boolean isEmbeddedMode() {
        PlayMode scene = playMode;
        // Home hot counts only in portrait, read from the current orientation on each call.
        return scene == PlayMode.Channel_Focus || scene == PlayMode.Channel_Card || isHomeHotPortrait();
    }

    /**
     * True when the player's window is only the video: the play activity in picture-in-picture.
     */
    public boolean isFullScreenActivity() {
        return activity instanceof AlbumPlayActivity && ((AlbumPlayActivity) activity).isInPipMode();
    }

    /** The player sits in a channel page (card or focus) or in the home page's hot list. */
    public boolean isChannelOrHome() {
        return isChannelCardOrFocus() || playMode == PlayMode.Home_Hot;
    }

    public boolean isChannelFocus() {
        return playMode == PlayMode.Channel_Focus;
    }

    public boolean isChannelCard() {
        return playMode == PlayMode.Channel_Card;
    }

    public boolean isChannelModeOn() {
        // Same test as isChannelCardOrFocus.
        PlayMode scene = playMode;
        return scene == PlayMode.Channel_Focus || scene == PlayMode.Channel_Card;
    }

    public boolean isHomeHotOrScroll() {
        PlayMode scene = playMode;
        return scene == PlayMode.Home_Hot || scene == PlayMode.Scroll_Up_Down;
    }

    public boolean isScrollUpDown() {
        return playMode == PlayMode.Scroll_Up_Down;
    }

    public boolean isListSwitchOn() {
        // Needs both this manager's list mode and the shared switch.
        return isListMode() && sListSwitchOn;
    }

    public boolean isHomeHotPortrait() {
        return playMode == PlayMode.Home_Hot && !UIsUtils.isLandscape();
    }

    public boolean isListMode() {
        return listMode;
    }

    public boolean isRestarting() {
        return restarting;
    }

    public boolean isFlowFromHot() {
        PlayInfo baseFlow = playFlow;
        // Reads the flow's own from value, not the manager's, so it is false while no flow exists.
        return baseFlow != null && baseFlow.from == 33;
    }

    public boolean inListMode() {
        return listMode;
    }

    public boolean isListHomeHot() {
        return isListMode() && homeHotInited;
    }

    public PlayerOrientationController getPlayerHelper() {
        return orientationController;
    }

    public VideoPlayInfo getCurrentPlayer() {
        return playFlow;
    }

    public PlayerTouchController getPlayerCore() {
        return touchController;
    }

    public PlayerExtensionController getExtensionController() {
        return extensionController;
    }

    public CollectHelper getCollectHelper() {
        return collectHelper;
    }

    public AdsHelper getAdsHelper() {
        return adsHelper;
    }

    public PreVideoFinder getPreVideoFinder() {
        return preVideoFinder;
    }

    public AlbumTask.AlbumPlayNexProtocol getNextVideoFinder() {
        return nextVideoFinder;
    }

    public MidAdHelper getFloatHelper() {
        return floatHelper;
    }

    /** The front ad is over: the ad's progress is kept from now on. */
    public void initAdsHelper() {
        // Built once; later calls keep the same helper, and getAdsMediaHelper returns null before
        // the first call.
        if (adsMediaHelper == null) {
            adsMediaHelper = new AdProgressHelper();
        }
    }

    public AdProgressHelper getAdsMediaHelper() {
        return adsMediaHelper;
    }

    /** The F0 and D0 switches of the panel after the front ad: nothing in the code turns them on. */
    public boolean isF0Active() {
        return false;
    }

    public boolean isD0Set() {
        return false;
    }

    /** The portrait volume button and the mini player's title and mute button: nothing turns them on. */
    public boolean isVolumeButtonEnabled() {
        return false;
    }

    public boolean isMiniTitleEnabled() {
        return false;
    }

    public boolean isMiniMuteEnabled() {
        return false;
    }

    public boolean isMuted() {
        return muted;
    }

    /** Mutes or unmutes the video that plays; the player keeps it muted for the next videos. */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setMuted(boolean muted) {
        // The value is kept even without a player; only an existing player is muted or has its
        // volume restored.
        this.muted = muted;
        if (albumFragment != null && albumFragment.player != null) {
            if (muted) {
                albumFragment.player.muteAudio();
            } else {
                albumFragment.player.restoreVolume();
            }
        }
    }

    /**
     * The scenes a manager can run in; Default is the start value, and Scroll_Up_Down is tested
     * here but not set by this class.
     */
    public enum PlayMode {
        Default,
        Channel_Focus,
        Channel_Card,
        Home_Hot,
        Live_No_Start,
        Scroll_Up_Down
    }
}
