/*
 * Connects the album player to its ad fragment. The constructor installs callbacks that let the ad
 * layer pause or resume the main video, read its position and size, change screen mode and report
 * ad lifecycle events to the current play's AdStrategy. Fetched pre-roll lists are posted through
 * the shared handler and reach the strategy's onAdsLoaded as fetched, emptied, or replaced by an
 * AdBanner taken from the message bus and kept in frontAd. While frontAd is non-null, finish and
 * timeout events from the ad fragment are ignored. Most remaining overrides pass player lifecycle
 * and control calls straight to the fragment.
 */
package album.ads;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.ads.ex.client.ADListener;
import com.letv.ads.ex.client.ClientFunction;
import com.letv.ads.ex.client.IVideoStatusInformer;
import com.letv.ads.ex.ui.AdPlayFragmentProxy;
import com.letv.ads.ex.ui.AdViewProxy;
import com.letv.ads.wo.WoSDKFunction;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumAdFragment;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import album.ads2.AdState;
import album.ads2.AdStrategy;
import app.syrenex.AdBanner;
import app.dramemex.control.BasePlayer;
import playinfo.CustomVideoPlayInfo;
import playinfo.PlayInfo;
import playercontrol.PlayerOrientationController;
import playinfo.VideoPlayInfo;
import progress.PlayProgress;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Holds one AlbumAdFragment for its whole lifetime. Every callback reads player.getCurrentPlayer()
 * when it runs rather than at construction, so it always acts on whichever play is current at that
 * moment.
 */
public class AlbumPlayAdController extends DrameMexControllerBase {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this controller. Both
     * fetch callbacks post onto it, and onFirstPlay removes every post still pending on it.
     */
    private Handler handler = new Handler();
    private boolean adStarted = false;
    private boolean adFinished = false;
    /**
     * Assigned once in the constructor and never reassigned. The delegate overrides at the end of
     * the class dereference it directly.
     */
    private AlbumAdFragment adFragment;
    /**
     * Non-null from the moment the message bus supplies an AdBanner for an empty pre-roll list. It
     * is cleared by that banner's onAdFinish, or at once when neither orientation switch pair
     * applies. While it is set, handleADFinish and onAdFullProcessTimeout return early, so the
     * banner's listener alone drives the strategy.
     */
    private AdBanner frontAd;

    /**
     * Installs four callback objects on the fragment and registers message task 325. All of them
     * capture this player, and the anonymous ones also reach frontAd and handler through this
     * controller.
     */
    public AlbumPlayAdController(final AlbumPlayManager player) {
        super(player);
        adFragment = new AlbumAdFragment(player.activity);
        adFragment.setPauseAdsListener(this);
        // Callbacks the ad layer uses to control and query the main video. Each one looks up the
        // album fragment or current play at call time and skips its work when either is null.
        adFragment.setClientFunction(new ClientFunction() {

            @Override
            public void pauseVideo() {
                LogInfo.log("devuser1", "AlbumPlayAdController--pauseVideo");
                AlbumPlayFragment albumFragment = player.albumFragment;
                if (albumFragment != null) {
                    albumFragment.pause();
                }
            }

            @Override
            public void resumeVideo() {
                LogInfo.log("devuser1", "AlbumPlayAdController--resumeVideo");
                AlbumPlayFragment albumFragment = player.albumFragment;
                if (albumFragment != null) {
                    albumFragment.resume();
                }
            }

            @Override
            public boolean isADPaused() {
                LogInfo.log("devuser1", "AlbumPlayAdController--isADPaused");
                PlayInfo info = player.getCurrentPlayer();
                if (info != null && info.adEnabled) {
                    AdStrategy adStrategy = info.adStrategy;
                    if (adStrategy != null && !adStrategy.isAdPlayable()) {
                        AlbumPlayFragment albumFragment = player.albumFragment;
                        if (albumFragment != null) {
                            return albumFragment.isPaused();
                        }
                    }
                }
                return super.isADPaused();
            }

            @Override
            public boolean isADPlaying() {
                LogInfo.log("devuser1", "AlbumPlayAdController--isADPlaying");
                PlayInfo info = player.getCurrentPlayer();
                if (info != null && player.albumFragment != null) {
                    if (info.adEnabled) {
                        AdStrategy adStrategy = info.adStrategy;
                        if (adStrategy != null) {
                            if (!adStrategy.isAdPlayable() || info.adStrategy.isPostRollAd()) {
                                return player.albumFragment.isPlaying();
                            }
                        }

                    }
                    return super.isADPlaying();
                }
                return super.isADPlaying();
            }

            @Override
            public void setHalfOrFullScreen(boolean isFull, boolean unRotation) {
                LogInfo.log("devuser1", "AlbumPlayAdController--setHalfOrFullScreen");
                PlayerOrientationController helper = player.getPlayerHelper();
                // This check runs before any play lookup. A non-null live bundle with unRotation
                // false therefore wins even when a CustomVideoPlayInfo is playing.
                if (!unRotation && BaseApplication.getInstance().getLiveLunboBundle() != null) {
                    helper.back();
                    return;
                }
                if (player.getCurrentPlayer() != null) {
                    if (player.getCurrentPlayer() instanceof CustomVideoPlayInfo) {
                        if (isFull) {
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                                    PageIdConstant.brateNixPage, "0", "c67", "1016", 3, null);
                            helper.enterFullScreen();
                        } else {
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                                    PageIdConstant.brateNixPage, "0", "c65", "0005", 1, null);
                            helper.toHalfScreen();
                        }
                        return;
                    } else if (player.getCurrentPlayer().adType == 1 || player.getCurrentPlayer().adType == 3) {
                        if (isFull) {
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                                    PageIdConstant.brateNixPage, "0", "c67", "1016", 3, null);
                            helper.enterFullScreen();
                        } else {
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                                    PageIdConstant.brateNixPage, "0", "c65", "0005", 1, null);
                            if (!helper.isHalfShown()) {
                                helper.toHalfScreen();
                            }
                            helper.toHalfScreen();
                        }
                        return;
                    }
                }
                helper.back();
            }

            @Override
            public long getVideoCurrentTime() {
                VideoPlayInfo info = player.getCurrentPlayer();
                if (info != null) {
                    PlayProgress progress = player.getCurrentPlayer().playProgress;
                    AdState adState = AdState.getInstance();
                    long ct = progress.position;
                    long midcost = adState.midAdCost;
                    if (midcost > 0 && (ct - adState.pauseStart - midcost > -500)) {
                        ct -= AdState.getInstance().midAdCost;
                    }
                    return ct;
                }
                return 0;
            }

            @Override
            public long getADCurrentTime() {
                LogInfo.log("devuser1", "AlbumPlayAdController--getADCurrentTime");
                PlayInfo info = player.getCurrentPlayer();
                if (info != null && info.adEnabled) {
                    AdStrategy adStrategy = info.adStrategy;
                    if (adStrategy != null && !adStrategy.isAdPlayable()) {
                        return player.getCurrentPlayer().playProgress.position;
                    }
                }
                return super.getADCurrentTime();
            }

            @Override
            public Rect getPlayerRect() {
                LogInfo.log("devuser1", "AlbumPlayAdController--getPlayerRect");
                Rect frame = new Rect();
                AlbumPlayFragment fragment = player.albumFragment;
                if (fragment != null && fragment.getContainView() != null) {
                    player.albumFragment.getContainView().getGlobalVisibleRect(frame);
                }
                return frame;
            }


            @Override
            public void closeAd() {

                LogInfo.log("devuser1", "AlbumPlayAdController--closeAd");
                AdPlaybackController adController = player.adPlaybackController;
                if (adController != null) {
                    adController.closeAd(true);
                }
            }

            @Override
            public void skipAd() {
                LogInfo.log("devuser1", "AlbumPlayAdController--skipAd");
                if (player.getCurrentPlayer() != null) {
                    if (player.getCurrentPlayer().albumInfo != null) {
                        // Landscape orientation of the activity picks the full-play page id for
                        // both the message and the statistic.
                        boolean isFullActivity = UIsUtils.isLandscape(player.activity);
                        String pageID = isFullActivity ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
                        pageID += "_c61_1";
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                                new LetvVipActivityConfig(player.activity).createForPlayer("", "", "", pageID)));
                        LogInfo.LogStatistics("广告VIP回调");
                        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                                isFullActivity ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "0", "c61",
                                null, 1, null, String.valueOf(player.getCurrentPlayer().cid), null,
                                String.valueOf(player.getCurrentPlayer().vid), null, null);
                    }
                }
            }

            @Override
            public void onAdFullProcessTimeout(boolean timeout) {
                LogInfo.log("devuser1", "AlbumPlayAdController--onAdFullProcessTimeout");
                if (!timeout) {
                    return;
                }
                if (player.getCurrentPlayer() == null) {
                    return;
                }
                if (frontAd != null) {
                    return;
                }
                VideoPlayInfo info = player.getCurrentPlayer();
                if (!info.adEnabled) {
                    return;
                }
                if (info.closeOnTimeout) {
                    AdPlaybackController adController = player.adPlaybackController;
                    if (adController != null) {
                        adController.closeAd(true);
                    }
                }
                info.onAdTimeout();
            }

            @Override
            public void onHalfBackDown() {
                LogInfo.log("devuser1", "AlbumPlayAdController--onHalfBackDown");
                if (player.isPlayModeActive() || (UIsUtils.isLandscape() && player.getPlayerHelper().isFullScreen)) {
                    player.getPlayerHelper().toHalfScreen();
                } else {
                    player.getPlayerHelper().back();
                }

                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0",
                        "h22", "0005", 1, null);
            }

            @Override
            public Rect getVideoRealRect() {
                Rect rect = new Rect();
                if (player != null) {
                    AlbumPlayFragment fragment = player.albumFragment;
                    if (fragment != null) {
                        BasePlayer basePlayer = fragment.player;
                        if (basePlayer != null && basePlayer.mediaControl != null) {
                            if (basePlayer.getMediaPlayer2() != null) {
                                int videoWidth = 0;
                                int videoHeight = 0;
                                Object playob = player.albumFragment.player.getMediaPlayer2();
                                // A platform MediaPlayer is read directly. Any other object is
                                // cast to IjkMediaPlayer, which exposes the same two size getters.
                                if (playob instanceof MediaPlayer) {
                                    MediaPlayer mPlayer = (MediaPlayer) playob;
                                    videoWidth = mPlayer.getVideoWidth();
                                    videoHeight = mPlayer.getVideoHeight();
                                } else {
                                    IjkMediaPlayer mPlayer = (IjkMediaPlayer) playob;
                                    videoWidth = mPlayer.getVideoWidth();
                                    videoHeight = mPlayer.getVideoHeight();
                                }
                                LogInfo.log("InteractiveAdController", "get video size width = " + videoWidth + " height = " + videoHeight);
                                rect.set(0, 0, videoWidth, videoHeight);
                            }
                        }
                    }
                }
                return rect;
            }
        });

        // Ad lifecycle events. Types 6 and 12 are the pre-roll and mid-roll, as the inline
        // comments in onADVisibleEvent mark them. Every handler that uses the strategy first
        // returns when there is no current play or no adStrategy.
        adFragment.setAdListener(new ADListener() {

            @Override
            public void handleADFinish(boolean isFinishedByHand, int type) {
                LogInfo.log("devuser1", "AlbumPlayAdController--handleADFinish");
                LogInfo.log("devuser2", "handleADFinish, type: " + type + ", isFinishByHand: " + isFinishedByHand);
                if (frontAd != null) {
                    return;
                }
                LogInfo.log("devuser2", "handleADFinish2");
                if (player.getCurrentPlayer() == null || player.getCurrentPlayer().adStrategy == null) {
                    return;
                }
                PlayInfo info = player.getCurrentPlayer();
                if ((6 == type) || (19 == type)) {
                    info.logEvent("前贴播放结束", "");
                    info.adStrategy.onAdsFinish(isFinishedByHand);
                } else if (12 == type) {
                    info.logEvent("中贴播放结束", "");
                    info.adStrategy.onResume();
                }
            }

            @Override
            public void handleCurrentAdIndex(int index) {
                LogInfo.log("devuser1", "AlbumPlayAdController--handleCurrentAdIndex");
                index = index + 1;
                LogInfo.log("devuser3", "当前播放第" + index + "支前贴");
                if (player.getCurrentPlayer() != null) {
                    player.getCurrentPlayer().adIndexTag = "3_" + index;
                }
            }

            @Override
            public void onADVisibleEvent(int type, boolean value) {
                if (player.getCurrentPlayer() == null || player.getCurrentPlayer().adStrategy == null) {
                    return;
                }
                PlayInfo info = player.getCurrentPlayer();
                if (6 == type) { // 前贴开始播放
                    info.logEvent("前贴开始播放", "");
                    info.adStrategy.onAdsStart();
                    if (player.restModeController != null) {
                        LogInfo.log("AlbumRestModeController", "前贴开始播放 ---> ");
                        player.restModeController.startTimer("前贴开始播放");
                    }
                    if (player != null && player.getPlayHelper() != null) {
                        player.getPlayHelper().setAdVisible(false, false);
                    }
                } else if (24 == type) {
                    if (value) {
                        if (player.getMediaController() != null) {
                            player.getMediaController().refreshProgress();
                        }
                    }
                } else if (12 == type) { // 中贴开始播放
                    info.logEvent("中贴开始播放", "");
                    info.adStrategy.onPause();
                    if (player.restModeController != null) {
                        LogInfo.log("AlbumRestModeController", "中贴开始播放 ---> ");
                        player.restModeController.startTimer("中贴开始播放");
                    }
                }
            }


            @Override
            public void handleADBufferDone(int type) {
                LogInfo.log("devuser1", "AlbumPlayAdController--handleADBufferDone");
                LogInfo.log("devuser2", "handleADBufferDone");
                if (player.getCurrentPlayer() == null || player.getCurrentPlayer().adStrategy == null) {
                    return;
                }
                PlayInfo info = player.getCurrentPlayer();
                if (type == 6) {
                    info.logEvent("前贴广告缓冲完成", "");
                    info.adStrategy.preloadAd();
                } else if (type == 12) {
                    info.logEvent("中贴广告缓冲完成", "");
                    info.adStrategy.startVideo();
                }
            }

            @Override
            public void notifyClientADEvent(Message msg) {
                super.notifyClientADEvent(msg);
                LogInfo.log("devuser1", "AlbumPlayAdController--notifyClientADEvent");
                if (!PreferencesManager.getInstance().isVip()) {
                    return;
                }
                int eventCode = msg.what;
                if (eventCode == 12) {
                    StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                            UIsUtils.isLandscape(player.activity) ? PageIdConstant.fullPlayPage
                                    : PageIdConstant.brateNixPage, "19", "vp26", null, 1, null);
                } else if (eventCode == 11) {
                    StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                            UIsUtils.isLandscape(player.activity) ? PageIdConstant.fullPlayPage
                                    : PageIdConstant.brateNixPage, "0", "vp26", "close", 1, null);
                }
            }

            @Override
            public void handleADFetchDone(final List<AdElementMime> adList, final int type) {
                LogInfo.log("devuser2", "handleADFetchDone");
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (player.getCurrentPlayer() == null || player.getCurrentPlayer().adStrategy == null) {
                            return;
                        }
                        PlayInfo info = player.getCurrentPlayer();
                        if (type == 6) {
                            info.adStrategy.onAdsLoaded(adList, null, 0);
                        } else if (type == 12) {
                            info.adStrategy.setGuideVisible(!BaseTypeUtils.isListEmpty(adList));
                        }
                    }
                });
            }

            @Override
            public void handleADUrlAcquireDone(final List<AdElementMime> adel, List<AdElementMime> otherAds, long time,
                    boolean result) {
                LogInfo.log("devuser1", "AlbumPlayAdController--handleADUrlAcquireDone");
                LogInfo.log("devuser2", "handleADUrlAcquireDone, adlist: " + BaseTypeUtils.getListSize(adel));
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (player.getCurrentPlayer() == null || player.getCurrentPlayer().adStrategy == null) {
                            return;
                        }
                        if (player.getCurrentPlayer().released) {
                            return;
                        }
                        // In Default play mode, a screen_ad record (full or half by orientation)
                        // is sent as message 23017 unless the play's sentScreenAd flag is already
                        // set.
                        if (player.playMode == AlbumPlayManager.PlayMode.Default) {
                            if (!player.getCurrentPlayer().sentScreenAd) {
                                String screen = UIsUtils.isLandscape() ? "全屏" : "半屏";
                                HashMap<String, String> data = new HashMap<>();
                                data.put("screen_ad", screen);
                                LeMessageManager.getInstance().dispatchMessage(player.activity,
                                        new LeMessage(23017, data));
                            }
                        }
                        // Captured as final because the banner listeners below refer to it. They
                        // keep this play even if the current play changes later.
                        final VideoPlayInfo info = player.getCurrentPlayer();
                        LogInfo.log("devuser1", "AlbumPlayAdController-mIsPlayingDlna-" + player.isDlnaPlaying);
                        // With getPrileTraEnable on, or during DLNA playback, the list the ad
                        // layer handed in is cleared in place. The strategy therefore receives an
                        // empty list, or null if none was given.
                        if (PreferencesManager.getInstance().getPrileTraEnable() || player.isDlnaPlaying) {
                            if (null != adel)
                                adel.clear();
                            info.adStrategy.onAdsLoaded(adel, null, 0);
                            return;
                        }

                        // Short videos skip every later check. A duration under 2*60*1000 ms (two
                        // minutes) delivers the list unchanged. A missing playProgress counts as
                        // 10*60*1000 ms and so continues. Example: duration 90000 < 120000
                        // delivers at once.
                        if ((info.playProgress != null ? info.playProgress.duration : 10 * 60 * 1000) < 2 * 60 * 1000) {
                            info.adStrategy.onAdsLoaded(adel, null, 0);
                            return;
                        }
                        // Channel-focus and home hot/scroll contexts deliver the list unchanged.
                        // They return before the uuid is stored.
                        if (player.isChannelFocus() || player.isHomeHotOrScroll()) {
                            info.adStrategy.onAdsLoaded(adel, null, 0);
                            return;
                        } else {
                            long cid = player.getCurrentPlayer().cid;
                            LogInfo.log("devuser2", "cid: " + cid);
                            // cid 65 clears the list before delivery.
                            if (cid == 65) {
                                if (adel != null) {
                                    adel.clear();
                                }
                                info.adStrategy.onAdsLoaded(adel, null, 0);
                                return;
                            } else if (player.getCurrentPlayer().albumInfo != null && player.getCurrentPlayer().albumInfo.pay == 1 && player.getCurrentPlayer().albumPayInfo.status == 0) {
                                info.adStrategy.onAdsLoaded(adel, null, 0);
                                return;
                            } else {
                                // cids 34, 1021, 5 and 64 bypass all banner logic and reach the
                                // final else, which delivers the list unchanged.
                                if (cid != 34 && cid != 1021 && cid != 5 && cid != 64) {
                                    // On a mobile network with the 3G-dialog preference set, the
                                    // list is delivered unchanged. This returns before
                                    // setFrontAdUUid, so the uuid is not recorded.
                                    if (PreferencesManager.getInstance().isShow3gDialog() && NetworkUtils.isMobileNetwork()) {
                                        info.adStrategy.onAdsLoaded(adel, null, 0);
                                        return;
                                    }
                                    // In test-API mode a toast shows whether the fetched list
                                    // holds any ads; the flow then continues.
                                    if (PreferencesManager.getInstance().isTestApi()) {
                                        if (BaseTypeUtils.getListSize(adel) > 0) {
                                            ToastUtils.showToast("有方舟广告");
                                        } else {
                                            ToastUtils.showToast("方舟广告没有了");
                                        }
                                    }
                                    // A full-screen activity delivers the list unchanged and also
                                    // returns before the uuid is stored.
                                    if (player != null && player.isFullScreenActivity()) {
                                        info.adStrategy.onAdsLoaded(adel, null, 0);
                                        return;
                                    }
                                    // When the force-replace switch and the extra switch of the
                                    // current orientation are both on, the list is cleared.
                                    // Landscape uses the full-screen pair and portrait the half
                                    // pair. The banner check below then sees the list as empty.
                                    // Example: landscape with both full-screen switches on clears
                                    // adel even when it held three ads.
                                    if ((PreferencesManager.getInstance().getForceReplaceFangzhouFrontEnable()
                                            && PreferencesManager.getInstance().getFangZhouFrontExtraEnable() && UIsUtils.isLandscape())
                                            || (PreferencesManager.getInstance().getHalfForceReplaceFangzhouFrontEnable()
                                            && PreferencesManager.getInstance().getFangZhouFrontHalfExtraEnable() && !UIsUtils.isLandscape())) {
                                        if (adel != null) {
                                            adel.clear();
                                        }
                                    }
                                    // Identifies this playback. It is compared with the stored
                                    // front-ad uuid below and saved afterwards.
                                    String uuid = info.playProgress != null ? info.playProgress.uuid : "";
                                    LogInfo.log("devuser2", "开关1：" + PreferencesManager.getInstance().getFangZhouFrontExtraEnable());
                                    LogInfo.log("devuser2", "开关2：" + PreferencesManager.getInstance().getForceReplaceFangzhouFrontEnable());
                                    LogInfo.log("devuser2", "开关3：" + PreferencesManager.getInstance().getFangZhouFrontHalfExtraEnable());
                                    LogInfo.log("devuser2", "开关4：" + PreferencesManager.getInstance().getHalfForceReplaceFangzhouFrontEnable());
                                    LogInfo.log("devuser2", "广告数据：" + BaseTypeUtils.getListSize(adel));
                                    LogInfo.log("devuser2", "uuid: " + uuid);
                                    // playProgress is checked for null here as it is for the
                                    // uuid above.
                                    LogInfo.log("devuser2", "duration: " + (info.playProgress != null ? String.valueOf(info.playProgress.duration) : "null"));
                                    // A banner is requested with message 3400 only when all of
                                    // these hold: the list is empty (possibly cleared above), at
                                    // least one extra switch is on, the user is not VIP, and this
                                    // uuid differs from the stored one. The uuid is saved after
                                    // every outcome of this check, so a later result with the same
                                    // uuid skips the banner.
                                    if ((BaseTypeUtils.isListEmpty(adel) && (PreferencesManager.getInstance().getFangZhouFrontExtraEnable() || PreferencesManager.getInstance().getFangZhouFrontHalfExtraEnable()) && !PreferencesManager.getInstance().isVip() && !PreferencesManager.getInstance().getFrontAdUUid().equals(uuid))) {
                                        LeResponseMessage msgResp = LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(3400));
                                        // If the message bus returns no AdBanner, frontAd keeps
                                        // its old value and the fetched list is passed to
                                        // onAdsLoaded.
                                        if (LeResponseMessage.checkResponseMessageValidity(msgResp, AdBanner.class)) {
                                            // From here frontAd is non-null. That silences
                                            // handleADFinish and the timeout handler until a
                                            // banner onAdFinish or the fallback branch clears it.
                                            frontAd = (AdBanner) msgResp.getData();
                                            // Container for the half-screen banner; only the
                                            // portrait branch uses it.
                                            FrameLayout layoutView = (FrameLayout) player.playerView.findViewById(R.id.play_album_ad_contain_tt);
                                            // Landscape with the full-screen extra switch: the
                                            // listener is attached with setAdListener, and no list
                                            // is delivered here. In this branch the strategy only
                                            // hears back through onAdFinish.
                                            if (UIsUtils.isLandscape() && PreferencesManager.getInstance().getFangZhouFrontExtraEnable()) {
                                                LogInfo.log("devuser2", "全屏，请求激励广告");
                                                frontAd.setAdListener(new AdBanner.AdListener() {
                                                    @Override
                                                    public void onAdShow() {
                                                        LogInfo.log("devuser2", "统计，onAdShow");
                                                        info.frontAdShown = true;
                                                        StatisticsUtils.statisticsActionInfo(player.activity, "031", "19", "h55", "广告运营位", 2, "adfrom=tt&adgetway=sdk");
                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put("frontShow", "全屏");
                                                        LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(23017, data));
                                                    }

                                                    @Override
                                                    public void onAdFinish() {
                                                        info.frontAdShown = false;
                                                        info.adStrategy.onAdsLoaded(null, null, 0);
                                                        frontAd = null;
                                                    }

                                                    @Override
                                                    public void onAdClick() {
                                                        LogInfo.log("devuser2", "统计，onAdClick");
                                                        StatisticsUtils.statisticsActionInfo(player.activity, "031", "0", "h55", "广告运营位", 2,
                                                                "adfrom=tt&adgetway=sdk");
                                                    }

                                                    @Override
                                                    public void onClickView(int type) {
                                                        if (type == 1) {
                                                            if (player.isPlayModeActive()) {
                                                                player.getPlayerHelper().back();
                                                            } else {
                                                                player.getPlayerHelper().toHalfScreen();
                                                            }
                                                        } else if (type == 3) {
                                                            if (UIsUtils.isLandscape()) {
                                                                player.getPlayerHelper().toHalfScreen();
                                                            } else {
                                                                player.getPlayerHelper().enterFullScreen();
                                                            }
                                                        } else if (type == 2) {
                                                            if (player.getCurrentPlayer() != null) {
                                                                if (player.getCurrentPlayer().albumInfo != null) {
                                                                    boolean isFullActivity = UIsUtils.isLandscape(player.activity);
                                                                    String pageID = isFullActivity ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
                                                                    pageID += "_c61_1";
                                                                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                                                                            new LetvVipActivityConfig(player.activity).createForPlayer("", "", "", pageID)));
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdRequest() {
                                                        LogInfo.log("devuser2", "统计，onAdRequest");
                                                        StatisticsUtils.statisticsActionInfo(player.activity, "031", "30", "h55", "广告运营位", 2,
                                                                "requesttype=start");
                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put("frontReq", "全屏");
                                                        LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(23017, data));
                                                    }

                                                    @Override
                                                    public void onAdRequestSuccess() {
                                                        LogInfo.log("devuser2", "统计，onAdRequestSuccess");
                                                        StatisticsUtils.statisticsActionInfo(player.activity, "031", "30", "h55", "广告运营位", 2,
                                                                "adfrom=tt&adgetway=sdk&requesttype=end");
                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put("frontReqSuc", "全屏");
                                                        LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(23017, data));
                                                    }
                                                });
                                            } else if (!UIsUtils.isLandscape() && PreferencesManager.getInstance().getFangZhouFrontHalfExtraEnable()) {
                                                LogInfo.log("devuser2", "半屏，请求信息流广告");
                                                frontAd.showAd(layoutView, new AdBanner.AdListener() {
                                                    @Override
                                                    public void onAdShow() {
                                                        LogInfo.log("devuser2", "统计，onAdShow");
                                                        info.frontAdShown = true;
                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put("frontShowHalf", "半屏");
                                                        LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(23017, data));
                                                    }

                                                    @Override
                                                    public void onAdFinish() {
                                                        info.frontAdShown = false;
                                                        info.adStrategy.onAdsLoaded(null, null, 0);
                                                        frontAd = null;
                                                    }

                                                    @Override
                                                    public void onAdClick() {
                                                        LogInfo.log("devuser2", "统计，onAdClick");
                                                    }

                                                    @Override
                                                    public void onClickView(int type) {
                                                        if (type == 1) {
                                                            if (player.isPlayModeActive()) {
                                                                player.getPlayerHelper().back();
                                                            } else {
                                                                player.getPlayerHelper().toHalfScreen();
                                                            }
                                                        } else if (type == 3) {
                                                            if (UIsUtils.isLandscape()) {
                                                                player.getPlayerHelper().toHalfScreen();
                                                            } else {
                                                                player.getPlayerHelper().enterFullScreen();
                                                            }
                                                        } else if (type == 2) {
                                                            if (player.getCurrentPlayer() != null) {
                                                                if (player.getCurrentPlayer().albumInfo != null) {
                                                                    boolean isFullActivity = UIsUtils.isLandscape(player.activity);
                                                                    String pageID = isFullActivity ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
                                                                    pageID += "_c61_1";
                                                                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                                                                            new LetvVipActivityConfig(player.activity).createForPlayer("", "", "", pageID)));
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdRequest() {
                                                        LogInfo.log("devuser2", "统计，onAdRequest");
                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put("frontReqHalf", "半屏");
                                                        LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(23017, data));
                                                    }

                                                    @Override
                                                    public void onAdRequestSuccess() {
                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put("frontReqSucHalf", "半屏");
                                                        LeMessageManager.getInstance().dispatchMessage(player.activity, new LeMessage(23017, data));
                                                    }
                                                });
                                            } else {
                                                // A banner arrived but neither orientation switch
                                                // pair matches. It is dropped at once and the list,
                                                // possibly emptied above, is delivered now.
                                                frontAd = null;
                                                info.adStrategy.onAdsLoaded(adel, null, 0);
                                            }
                                        } else {
                                            // The bus returned no valid AdBanner, so the list is
                                            // delivered as is.
                                            info.adStrategy.onAdsLoaded(adel, null, 0);
                                        }
                                    } else {
                                        // Banner conditions not met (a non-empty list, switches
                                        // off, VIP user or a repeated uuid), so the list is
                                        // delivered as is.
                                        info.adStrategy.onAdsLoaded(adel, null, 0);
                                    }
                                    // Stored after every branch of the banner check, including one
                                    // that shows a banner. The next result with this uuid then
                                    // skips the banner request.
                                    PreferencesManager.getInstance().setFrontAdUUid(uuid);
                                } else {
                                    info.adStrategy.onAdsLoaded(adel, null, 0);
                                    return;
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void handleAdDate(String key, String value) {
                LogInfo.log("devuser1", "AlbumPlayAdController--handleAdDate");
                PlayInfo info = player.getCurrentPlayer();
                if (info == null) {
                    return;
                }
                if ("adDataParams".equals(key) && info.playProgress != null) {
                    // Only the "adDataParams" key is stored, URL-encoded with the platform default
                    // charset. Other keys, or a play with no playProgress, are ignored.
                    info.playProgress.adData = URLEncoder.encode(value);
                }
            }

            @Override
            public void handleAcReport(boolean playerError) {
                LogInfo.log("devuser1", "AlbumPlayAdController--handleAcReport");
                if (player.getCurrentPlayer() != null) {
                    player.getCurrentPlayer().reportAction("ac_end", -1);
                }
            }
        });

        // When the current play has a woAdHelper and isLeading() is false, the helper answers the
        // callback for this URL. Otherwise a non-null callback at once receives null and the
        // original videoUrl.
        adFragment.setWoSDKFunction(new WoSDKFunction() {
            @Override
            public void getWoFreePlayUrl(String videoUrl, int type, IFreeWoPlayUrlCallback callback) {
                if (player.getCurrentPlayer() != null && player.getCurrentPlayer().woAdHelper != null && !LetvUtils.isLeading()) {
                    player.getCurrentPlayer().woAdHelper.requestFreeUrl(videoUrl, callback);
                } else if (callback != null) {
                    callback.getWoFreeUrl(null, videoUrl);
                }
            }
        });

        // Ad clicks are handled by clickAdJump for the activity, and its boolean result is
        // returned to the ad view.
        adFragment.setClientListener(new AdViewProxy.ClientListener() {
            @Override
            public boolean handleADClick(AdElementMime mime) {
                return UIControllerUtils.clickAdJump(mime, player.activity);
            }
        });

        // Task 325 expects a Boolean payload, which is forwarded to the status informer's
        // onDanmulVisible. A payload of another type, or no informer yet, is ignored. The task
        // always returns a null response.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(325, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (LeMessage.checkMessageValidity(message, Boolean.class)) {
                    if (getStatusInformer() != null) {
                        getStatusInformer().onDanmulVisible((Boolean) message.getData());
                    }
                }
                return null;
            }
        }));


    }

    @Override
    public void onFirstPlay() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onReset() {
        adFragment.closePauseAd();
    }

    @Override
    public void onStatReport(int sQos, long stime, long duration, String launch_logs, String other_logs, String logsInfo,
            String playSessionID, String videoLevel, String bid) {
        adFragment.getDemandPauseAd();
    }

    @Override
    public void onPrepare() {
        AdPlayFragmentProxy adFragment = this.adFragment;
        if (adFragment != null) {
            adFragment.clearAdFullProcessTimeout();
        }
    }

    @Override
    public void onRelease() {
        if (player.isPlayModeActive()) {
            adFragment.setAdsViewHalfFullBtnVisible(false);
        } else {
            adFragment.setAdsViewHalfFullBtnVisible(true);
        }
    }

    @Override
    public void onPauseAdVisible(boolean start) {
        if (start) {
            LogInfo.log("devuser3", "pause ad show");

            if (player.getCurrentPlayer() == null) {
                return;
            }
            PlayInfo info = player.getCurrentPlayer();
            // 播放暂停贴的时候如果最高层不是albumactivity时，就resetview
            if (!AlbumPlayActivity.sShowingAlbumFlag) {
                info.pauseAdShowing = true;
                if (UIsUtils.isLandscape(player.activity) && player.getAdsMediaHelper() != null) {
                    player.getAdsMediaHelper().resetAdState();
                }
            }
        } else {
            LogInfo.log("devuser3", "pause ad close");
            if (player.getCurrentPlayer() != null) {
                player.getCurrentPlayer().pauseAdShowing = false;
            }
        }
    }

    @Override
    public void notifyADEvent(Message msg) {
        if (player.getCurrentPlayer() == null || adFragment.getIADEventInformer() == null) {
            return;
        }
        adFragment.getIADEventInformer().notifyADEvent(msg);
    }

    @Override
    public void setAdShowing(boolean isShowing) {
        adFragment.stopPlayback(isShowing);
    }

    @Override
    public void setAdVisible(boolean visible, boolean forcely) {
        adFragment.stopPlayback(visible, forcely);
    }

    @Override
    public void requestAd(AdReqParam data) {
        adFragment.getDemandFrontAd(data);
    }

    @Override
    public IVideoStatusInformer getStatusInformer() {
        return adFragment.getIVideoStatusInformer();
    }

    @Override
    public void setStatusInformer(IVideoStatusInformer informer) {
        adFragment.setIVideoStatusInformer(informer);
    }

    @Override
    public AdPlayFragmentProxy getAdProxy() {
        return adFragment;
    }

    @Override
    public boolean isPlaying() {
        return adFragment.isPlaying();
    }

    @Override
    public void setAdMuted(boolean muted) {
        adFragment.setADPause(muted);
    }

    @Override
    public void clearAd() {
        adFragment.cancelRequestFrontAdTask();
    }

    @Override
    public void onResume() {
        adFragment.onResume();
    }

    @Override
    public void onPause() {
        adFragment.onPause();
    }

    @Override
    public HashMap<String, String> buildAdParams(AdReqParam param) {
        return adFragment.getVODFrontADParameter(param);
    }

}
