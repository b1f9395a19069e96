/*
 * Base of the ad strategies: it holds the play session, the play manager and the shared AdState.
 * Subclasses answer the boolean queries from AdState flags. The shared handlers run in the order
 * onAdsLoaded, onAdsStart, onAdsFinish. They set preAdOn and midAdOn from the ad lists and the
 * user type, and they record timings in playerSession.playProgress. startVideo, onResume and
 * onPause drive the album fragment through the adStarted flag, so the URL is opened again only
 * after onPause has cleared it.
 */
package album.ads2;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.ui.AdPlayFragmentProxy;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import playinfo.VideoPlayInfo;
import progress.PlayProgress;

import java.util.List;

/**
 * 贴片广告播放策略，根据不同场景定义不同行为
 */
public abstract class AdStrategy {
    protected VideoPlayInfo playerSession;
    protected AlbumPlayManager drameMex;
    protected AdState adState;
    /**
     * Read by isFinished; set true by startVideo and false by onResume.
     */
    public boolean adShowing;

    /**
     * True once playback was opened from the URL. startVideo does nothing while it is set, and
     * onResume resumes instead of reopening; onPause clears it.
     */
    protected boolean adStarted = false;

    public AdStrategy(VideoPlayInfo playerSession, AlbumPlayManager drameMex) {
        this.playerSession = playerSession;
        this.drameMex = drameMex;
        // Captured once here. After AdState.reset(), this field keeps the old object while the
        // AdState.getInstance() calls below use the new one.
        adState = AdState.getInstance();
    }

    public abstract boolean isAdEnabled();

    public abstract boolean hasAdTimeCost();

    public abstract boolean isPauseAdAllowed();

    public abstract boolean isAdPlayable();

    public abstract boolean needsAdBuffer();

    public abstract boolean isAdRequired();

    public abstract boolean isPostRollAd();

    public abstract boolean isAdBlocked();

    /** The ads of the play are over (none is showing). */
    public boolean isFinished() {
        return !adShowing;
    }

    /**
     * With pre-roll ads, a non-VIP user on a non-downloaded video gets preAdOn true and midAdOn
     * false when localPlay is set, else the reverse; VIP or downloaded gives both true. No
     * pre-roll ads also gives both true.
     */
    public void onAdsLoaded(List<AdElementMime> preAd, List<AdElementMime> midAd, long midAdTime){
        PlayProgress progress = playerSession.playProgress;
        // A value above 60 and not older than the last load time is taken as a start timestamp and
        // turned into elapsed milliseconds; otherwise it is kept as-is, so calling this twice does
        // not subtract a duration from the clock.
        if (progress.adRequestTime > 60 && progress.adRequestTime >= progress.adLoadedTime)
            progress.adRequestTime = System.currentTimeMillis() - progress.adRequestTime;
        // Stored after the check above, so a second call sees adLoadedTime newer than the elapsed
        // value and leaves it alone.
        progress.adLoadedTime = System.currentTimeMillis();
        playerSession.logEvent("收到前贴片广告素材，耗时", progress.adRequestTime + "");
        // Sum of both lists, e.g. 2 pre-roll plus 1 mid-roll gives adCount 3.
        progress.adCount = BaseTypeUtils.getListSize(preAd) + BaseTypeUtils.getListSize(midAd);
        playerSession.logEvent("广告数量", progress.adCount + "");
        playerSession.preAdStartTime = System.currentTimeMillis();
        AdState.getInstance().preAdCount = BaseTypeUtils.getListSize(preAd);
        if (!BaseTypeUtils.isListEmpty(preAd)) {
            playerSession.logEvent("前贴广告数量", preAd.size() + "");
            if (!playerSession.isVipUser() && !playerSession.isDownloaded()) {
                if (playerSession.localPlay) {
                    adState.preAdOn = true;
                    adState.midAdOn = false;
                } else {
                    adState.preAdOn = false;
                    adState.midAdOn = true;
                }
            } else {
                adState.preAdOn = true;
                adState.midAdOn = true;
            }
            // Any position other than -1 is overwritten with the whole video duration, cast to
            // int.
            if (playerSession.midAdPosition != -1){
                playerSession.midAdPosition = (int)progress.videoDuration;
            }
        } else {
            adState.preAdCost = 0;
            playerSession.logEvent("前贴广告数量", 0 + "");
            adState.preAdOn = true;
            adState.midAdOn = true;
        }

        // midAdShown is cleared when the mid list is empty, or when it has items and play is not
        // local; local play with mid ads keeps its current value.
        if (!BaseTypeUtils.isListEmpty(midAd)) {
            playerSession.logEvent("中贴广告数量", midAd.size() + "");
            if (!playerSession.localPlay) {
                adState.midAdShown = false;
            }
        } else {
            playerSession.logEvent("中贴广告数量", 0 + "");
            adState.midAdShown = false;
            adState.midAdCost = 0;
        }
        // Forwarded only after the AdState flags above are set.
        if (playerSession.tipBean != null) {
            playerSession.tipBean.onAdsLoaded(preAd, midAd, midAdTime);
        }
    }

    /**
     * Turns the start timestamp from onAdsStart into a duration, e.g. started at 10000 and
     * finished at 25000 gives 15000; preAdOn goes back to true.
     */
    public void onAdsFinish(boolean complete){
        adState.preAdOn = true;
        playerSession.playProgress.adStartTime = System.currentTimeMillis() - playerSession.playProgress.adStartTime;
    }

    /**
     * preAdOn stays false while the ad plays, so subclass queries built on it report an ad in
     * progress until onAdsFinish.
     */
    public void onAdsStart() {
        playerSession.playProgress.adStartTime = System.currentTimeMillis();
        VideoPlayInfo info = playerSession;
        PlayProgress progress = info.playProgress;
        adState.preAdOn = false;
        // Proxy timings are copied only when a proxy exists; otherwise the progress fields keep
        // their previous values.
        if (info.adController.getAdProxy() != null) {
            AdPlayFragmentProxy player = playerSession.adController.getAdProxy();
            progress.adTotalTime = player.getAdsVideoTotalTime();
            progress.adRequestCost = player.getAdsRequestTime(); // 广告网络请求耗时
            progress.adCombineTime = player.getAdsCombineCostTime();
            progress.adLoadTime = player.getAdsPlayLoadTime();
            String msg = "ads time:requestTime=" + player.getAdsRequestTime() + ",loadingTime=" + player.getAdsPlayLoadTime() + ",totalTime=" + player.getAdsVideoTotalTime() + ",combineTime=" + player.getAdsCombineCostTime() + ",interactTime=" + player.getAdsInteractiveTimeInFact() + ",playedTime=" + player.getAdsCostPlayTimeInFact();
            LogInfo.LogStatistics(msg);
        }
        // Only the first ad start is kept, because later calls find adPlayStart non-zero.
        if (progress.adPlayStart == 0) {
            progress.adPlayStart = System.currentTimeMillis();
        }
        LogInfo.log("devtag", "ads start play:" + progress.adPlayStart);

    }

    /**
     * Does nothing without a float helper.
     */
    public void setGuideVisible(boolean visible){
        if (drameMex.getFloatHelper() != null) {
            if (visible) {
                playerSession.logEvent("收到中贴素材播放，显示引导", "");
                drameMex.getFloatHelper().showGuide();
            } else {
                playerSession.logEvent("收到中贴素材为空，隐藏引导", "");
                drameMex.getFloatHelper().hideGuide();
            }
        }
    }

    public abstract void onAdPlayingChanged(boolean completed);

    public void preloadAd() {
    }

    public abstract void onTimeUpdate(long progress, long duration);

    public abstract void setAdEnabled(boolean payLogin);

    public abstract void onPlayStateChanged(boolean state);

    /**
     * userPaused is set true here and false in onPause. The subclasses' needsAdBuffer and
     * isAdBlocked read it.
     */
    public void onResume() {
        adState.userPaused = true;
        adShowing = false;
        AlbumPlayFragment player = drameMex.albumFragment;
        if (player != null) {
            player.setAdMode(true);
            if (!adStarted) {
                adStarted = true;
                // 从保存的位置开始播放
                player.reset();
                // Starts at the saved pause position, e.g. 42000 after a pause there, or at
                // videoDuration when none was saved (-1).
                player.playUrl(playerSession.playUrl, AdState.getInstance().pausePosition == -1 ? playerSession.playProgress.videoDuration : AdState.getInstance().pausePosition);
                player.start();
            } else {
                // 继续播放
                player.resume();
            }
        }

        if (drameMex.getFloatHelper() != null) {
            drameMex.getFloatHelper().resume();
        }
    }

    /**
     * Stops playback completely, so the next onResume must reopen the URL from pausePosition.
     */
    public void onPause() {
        adState.userPaused = false;
        AlbumPlayFragment player = drameMex.albumFragment;
        if (player != null) {
            // Cleared before the null-check on the float helper; getFloatHelper() is
            // null-checked here, as in onResume.
            adStarted = false;
            if (drameMex.getFloatHelper() != null) {
                drameMex.getFloatHelper().pause();
            }
            VideoPlayInfo info = playerSession;
            player = drameMex.albumFragment;
            // The position is saved only while the mid-roll ad is not done; afterwards the old
            // pausePosition is kept.
            if (!info.midAdDone) { // 保存当前播放位置
                AdState.getInstance().pausePosition = player.getCurrentPosition();
                playerSession.logEvent("中贴时间点:", AdState.getInstance().pausePosition+"");
            }
            playerSession.playProgress.pauseRecorded = true;
            player.setAdMode(false);
            player.pause();
            player.stopPlayback();
        }
    }

    /**
     * Does nothing if the fragment is missing or playback was already started; otherwise it marks
     * an ad as showing, so isFinished returns false.
     */
    public void startVideo() {
        AlbumPlayFragment player = drameMex.albumFragment;
        if (player != null && !adStarted) {
            adShowing = true;
            adStarted = true;
            // 从保存的位置开始播放
            player.reset();
            player.playUrl(playerSession.playUrl, AdState.getInstance().pausePosition == -1 ? playerSession.playProgress.videoDuration : AdState.getInstance().pausePosition);
            player.start();
        }
    }

}
