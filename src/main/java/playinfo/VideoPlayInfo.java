package playinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.android.client.album.R;
import com.letv.android.client.album.controller.AlbumLoadController;
import com.letv.android.client.album.flow.model.AlbumStreamSupporter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.DDUrlsResultBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoFileBean;
import com.letv.core.bean.VideoPlayerBean;
import com.letv.android.client.commonlib.messagemodel.LetvPlayRecordConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.VideoPlayerParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.DataStatistics;
import com.letv.datastatistics.bean.StatisticsPlayInfo;
import com.letv.core.utils.TipUtils;
import com.letv.datastatistics.util.DataUtils;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;

import java.io.File;

import album.ads.DrameMexControllerBase;
import album.ads2.PlainAdStrategy;
import album.ads.WoAdHelper;
import playcore.PlayRequestIds;
import progress.PlayProgress;
import app.album.controller.AlbumMediaController2;
import playflow.FlowObservable;

/**
 * The flow of one video: it requests the play address for the ids of the launch, reads the
 * answer (video, files, pay info), picks the stream and hands the address to the play fragment.
 * Its requests carry the "albumFlowTag_" tags that the manager cancels when the page is left.
 */
public class VideoPlayInfo extends PlayInfo {
    public static final String REQUEST_TAG = "albumFlowTag_videoPlayUrl";
    public FlowObservable flowObservable;
    public AlbumLoadController loadController;
    public DrameMexControllerBase adController;
    public AlbumPlayFragment playFragment;
    public AlbumMediaController2 mediaController;
    public PlayParams playParams = new PlayParams();
    public VideoFileBean videoFile;
    public long seek;
    public boolean started;
    /** The answer of the play address request, kept for the pay check. */
    public VideoPlayerBean extraInfo;
    public AlbumCardList albumCardList;
    /** The ad to play before the video, and how it goes; the ad strategy reads and sets these. */
    public String adUrl;
    public int adType;
    public String adIndexTag;
    public boolean adShowing;
    public boolean hasFrontAd;
    public boolean frontAdShown;
    public boolean frontAdDone;
    public boolean frontAdPlaying;
    public boolean halfAdPending;
    public boolean midAdDone;
    public int midAdPosition = -1;
    public long preAdStartTime;
    public boolean closeOnTimeout;
    public boolean sentScreenAd;
    /** The page code of the play report: "3_0" before the front ad is over, "4" after. */
    public String pageCode;
    public String statusCode;
    public String bigErrorCode;
    public String littleErrorCode;
    public String mediaErrorCode;
    public String drmErrorCode;
    public String drmKey;
    public String pidSuffix;
    public boolean showPidTip;
    public boolean playRequested;
    public boolean hasRendered;
    public boolean isFirstFrameShown;
    public boolean isVideoViewResumed;
    public boolean isChangingStream;
    public boolean isDragging;
    public boolean isReplay;
    public boolean pendingPause;
    public boolean userPaused;
    public long pausePosition;
    public boolean released;
    public boolean fullScreenShown;
    /** The play keeps the navigation bar hidden in landscape. */
    public boolean hideNavigationBar;
    public boolean skipGifLoading;
    public boolean timeShiftEnabled;
    public boolean updateTitleEnabled = true;
    public boolean playerLibsTip;
    /** A card of the half page is expanded over it. */
    public boolean halfExpanded;
    /** How many streams the answer has; the stream button hides when there is none. */
    public int streamCount;
    /** Set while the user has paused the play with the play button. */
    public boolean paused;
    /** The play started after the head of the video that the play record had saved. */
    public boolean hasStartOffset;

    /** Extra data (tag=value pairs) that the play's error report carries. */
    public String errorExtra;
    /** The audio track's tip shows also when another player than the single one plays. */
    public boolean audioTipEnabled;
    /** The carrier's free-flow address of the ad's video, for a user of the carrier's package. */
    public WoAdHelper woAdHelper;
    /** The play's speed stays 1.0 (nothing in the page turns this on). */
    public boolean speedDisabled;

    public VideoPlayInfo(Context context, int launchMode, Bundle extras, AlbumPlayManager player) {
        super(context, launchMode, extras, player);
        if (extras != null) {
            seek = extras.getLong("seek", 0L);
            hasStartOffset = seek > 0;
        }
    }

    public void setFlowObservable(FlowObservable flowObservable) {
        this.flowObservable = flowObservable;
    }

    public void setLoadController(AlbumLoadController loadController) {
        this.loadController = loadController;
    }

    public void setAdController(DrameMexControllerBase adController) {
        this.adController = adController;
    }

    public void setPlayFragment(AlbumPlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    public void setMediaController(AlbumMediaController2 mediaController) {
        this.mediaController = mediaController;
    }

    public void setPlayParams(PlayParams playParams) {
        if (playParams != null) {
            this.playParams = playParams;
        }
    }

    public void start() {
        started = true;
        checkPlayRecord();
        requestPlay("init", -1L);
    }

    /**
     * Reads the saved play record (message 1202): an explicit seek wins over it, else the play
     * resumes where the record left it; a record found by album id decides which episode plays.
     */
    private void checkPlayRecord() {
        logEvent("checkPlayRecord", "");
        LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1202, new LetvPlayRecordConfig.PlayRecordFetch(vid > 0 ? 0 : (int) aid, (int) vid, false)));
        if (LeResponseMessage.checkResponseMessageValidity(message, PlayRecord.class)) {
            playRecord = (PlayRecord) message.getData();
        }
        if (playRecord == null) {
            return;
        }
        // seek is in milliseconds and playedDuration in seconds, e.g. a stored 45 s gives 45000.
        if (seek > 0) {
            playRecord.playedDuration = seek / 1000;
        } else if (playRecord.playedDuration > 0) {
            seek = playRecord.playedDuration * 1000;
        }
        if (playRecord.videoId > 0) {
            vid = playRecord.videoId;
        }
    }

    /**
     * Requests the play address again; a seek of -1 keeps the launch's position.
     */
    public void requestPlay(String reason, long seekTo) {
        logEvent("requestPlay", reason);
        // Each play gets its report id (uuid) with its first request.
        if (TextUtils.isEmpty(playProgress.uuid)) {
            playProgress.uuid = DataUtils.getUUID(context);
        }
        if (seekTo >= 0) {
            seek = seekTo;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            // a finished download plays from its file without the network, its play record from the download's episode
            DownloadVideo local = launchMode == 1 ? DownloadManager.INSTANCE.getLocalVideoBean(vid) : null;
            if (local != null) {
                VideoPlayerBean offline = new VideoPlayerBean();
                offline.video.vid = local.getVid();
                offline.video.pid = local.getPid();
                offline.video.cid = local.getCid();
                offline.video.nameCn = local.getName();
                offline.video.episode = local.getEpisode();
                offline.video.duration = local.getDuration();
                offline.video.pic320_200 = local.getPicUrl();
                offline.video.videoTypeKey = local.getVideoTypeKey();
                onPlayerResult(offline);
            } else {
                showNetError();
            }
            return;
        }
        if (cid == 0 && aid == 0 && zid == 0 && vid == 0) {
            onError("1505", TipUtils.getTipMessage("100077", R.string.commit_error_info));
            return;
        }
        if (loadController != null) {
            loadController.loading(null);
        }
        String format = BaseApplication.getInstance().getVideoFormat();
        String url = MediaAssetApi.getInstance().getVideoPlayUrl("" + cid, "" + aid, "" + zid, "" + vid,
                PreferencesManager.getInstance().getUserId(), format, "0",
                String.valueOf(TimestampBean.getTm().getCurServerTime()), null, null,
                PreferencesManager.getInstance().getBooleanProtoBuf(), videoType);
        new LetvRequest<VideoPlayerBean>()
                .setUrl(url)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setParser(new VideoPlayerParser())
                .setTag(REQUEST_TAG)
                .setCallback(new SimpleResponse<VideoPlayerBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<VideoPlayerBean> request, VideoPlayerBean result,
                            DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                            onPlayerResult(result);
                        } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                            showNetError();
                        } else {
                            onError("0302", TipUtils.getTipMessage("100077", R.string.commit_error_info));
                        }
                    }
                }).add();
    }

    /** Reads the answer: the video and its files give the address of the chosen stream. */
    protected void onPlayerResult(VideoPlayerBean result) {
        extraInfo = result;
        videoBean = result.video;
        videoFile = result.videoFile;
        albumPayInfo = result.payInfo;
        if (videoBean != null) {
            if (vid == 0) {
                vid = videoBean.vid;
            }
            if (aid == 0) {
                aid = videoBean.pid;
            }
        }
        buildPlayRecord();
        ddUrls = PlayUtils.getDDUrls(videoFile, streamLevel, videoBean != null && videoBean.pay == 1, videoType);
        readStreams(ddUrls);
        playUrl = nextPlayUrl();
        // a finished download (launch mode 1, AlbumPlayActivityConfig.createDownload) plays from its file
        DownloadVideo downloaded = launchMode == 1 ? DownloadManager.INSTANCE.getDownloadFinishVideo(vid) : null;
        localPlay = false;
        if (downloaded != null && new File(downloaded.getFileFullPath()).exists()) {
            localPlay = true;
            playUrl = downloaded.getFileFullPath();
        }
        logEvent("playUrl", playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            onError("0303", TipUtils.getTipMessage("100077", R.string.commit_error_info));
            return;
        }
        // The half page requests its cards with the ids of the video that plays.
        if (flowObservable != null) {
            flowObservable.notifyObservers(new PlayRequestIds.CombineParams(aid + "", vid + "", cid + "", zid + ""));
        }
        if (loadController != null) {
            loadController.finish();
        }
        if (adController != null && adEnabled && !adFinished) {
            // the front ad first: when it is over (or there is none) the strategy starts the video
            adStrategy = new PlainAdStrategy(this, player);
            adController.requestAd(frontAdParam());
        } else if (playFragment != null) {
            playFragment.playUrl(playUrl, seek);
        }
    }

    /** What the ad server is asked the front ad for: the video, its album and channel, the user. */
    private AdReqParam frontAdParam() {
        AdReqParam param = new AdReqParam();
        param.vid = String.valueOf(vid);
        param.pid = String.valueOf(aid);
        param.cid = String.valueOf(cid);
        param.uid = PreferencesManager.getInstance().getUserId();
        param.uuid = playProgress.uuid;
        param.streamUrl = playUrl;
        param.ty = "0";
        return param;
    }

    /**
     * The play record of the video that plays: the page saves it when it leaves the video (the
     * player's pause, the video's end), with the position that the controls keep in it.
     */
    protected void buildPlayRecord() {
        if (videoBean == null) {
            return;
        }
        if (playRecord == null) {
            playRecord = new PlayRecord();
        }
        // With vid 0 an empty record is created but left unfilled, so callers still see a non-null
        // record.
        if (videoBean.vid == 0) {
            return;
        }
        playRecord.albumId = (int) aid;
        playRecord.videoType = videoBean.type;
        playRecord.img300 = videoBean.pic200_150;
        playRecord.title = buildTitle(videoBean);
        playRecord.videoTypeKey = videoBean.videoTypeKey;
        playRecord.channelId = videoBean.cid;
        if (!TextUtils.isEmpty(videoBean.pic120_90)) {
            playRecord.img = videoBean.pic120_90;
        }
        playRecord.curEpsoid = BaseTypeUtils.stof(videoBean.episode);
        playRecord.totalDuration = videoBean.duration;
        playRecord.upgc = videoBean.upgc;
        playRecord.pay = videoBean.pay;
        playRecord.from = 2;
        // seek is in milliseconds and playedDuration in seconds, e.g. 90000 gives 90.
        playRecord.playedDuration = seek > 0 ? seek / 1000 : 0;
        playRecord.videoId = (int) vid;
        playRecord.updateTime = System.currentTimeMillis() / 1000;
    }

    private String buildTitle(VideoBean video) {
        String channelName = LetvUtils.getChannelName(video.cid);
        String name = video.nameCn;
        if (TextUtils.equals(BaseApplication.getInstance().getString(R.string.channel_music), channelName)) {
            name += ("  " + BaseTypeUtils.ensureStringValidate(video.singer));
        }
        return name;
    }

    /** The next dispatch address of the stream, through the link shell with the play's token and ids. */
    private String nextPlayUrl() {
        String[] entry = ddUrls == null ? null : ddUrls.poll();
        return entry == null ? null : PlayUtils.getLinkShell(entry[1], PlayUtils.getPlayToken(ddUrls, albumPayInfo),
                PlayUtils.getPlayUid(albumPayInfo), vid + "", playProgress.uuid, "");
    }

    /** The stream has another dispatch address to try after the player failed on this one. */
    public boolean canSwitchUrl() {
        return !localPlay && ddUrls != null && !BaseTypeUtils.isQueueEmpty(ddUrls.streamQueue);
    }

    /** Plays the stream's next dispatch address from where the play is. */
    public void switchUrl() {
        String url = nextPlayUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        playUrl = url;
        logEvent("switchUrl", url);
        if (playFragment != null) {
            playFragment.playUrl(url, playProgress.position);
        }
    }

    /** The player's error code (the "what" of its error), which the error report sends. */
    public void setErrorCode(String code) {
        mediaErrorCode = code;
    }

    public boolean disallowSpeed() {
        return speedDisabled;
    }

    /** A seek of the user is still going on, so the play waits for it. */
    public boolean needsSeek() {
        return isDragging;
    }

    public void applySeekState(boolean dragging, boolean resumeAfterSeek) {
        isDragging = dragging;
        playProgress.resumeAfterSeek = resumeAfterSeek;
    }

    /** A failed play is requested once more, from where it was. */
    public void retry() {
        retryCount++;
        restartPlay(false, true);
    }

    /** The stream level is the one that the answer's addresses play. */
    public void refreshStreamLevel() {
        if (ddUrls != null && ddUrls.playLevel > 0) {
            streamLevel = ddUrls.playLevel;
        }
    }

    /**
     * The play report's stall: "block" when the picture stops to buffer, "eblock" with how long
     * it lasted (ms) when the play goes on.
     */
    public void reportBuffer(boolean start, long costMs, boolean mobileTip, String type) {
        playProgress.bufferDelay = start ? 0 : costMs;
        logEvent(start ? "block" : "eblock", costMs + " " + type);
        StatisticsPlayInfo stats = new StatisticsPlayInfo();
        stats.setcTime(System.currentTimeMillis());
        String params = "&time=" + (playProgress.position / 1000) + (mobileTip ? "&isplayer=0&bytpe=" + type : "&isplayer=1&bytpe=-");
        DataStatistics.getInstance().sendPlayInfoOtherAction(context, "0", "0", start ? "block" : "eblock", "0", "-",
                costMs <= 0 ? "0" : costMs + "", LetvUtils.getUID(), playProgress.uuid, cid + "", aid + "", vid + "",
                videoBean == null ? null : videoBean.duration + "", "0", "0", "-", playUrl,
                StatisticsUtils.getPlayInfoRef(from, true), params, null, null, LetvUtils.getPcode(), null, zid + "", 0,
                "mc_grab", stats);
    }

    /** Why the play buffers now ("-": none is known); the next stall report sends it. */
    public void updateBufferStatus(String reason) {
        playProgress.bufferReason = reason;
    }

    /** The ad library gave up on the ads: they are over, and the strategy goes on to the video. */
    public void onAdTimeout() {
        logEvent("广告超时", "");
        adShowing = false;
        setAdFinished(true);
        if (adStrategy != null) {
            adStrategy.onAdsFinish(false);
        } else {
            playVideo();
        }
    }

    /** The player's state is read again: the play fragment's play state and layout follow it. */
    public void refreshState() {
        if (playFragment != null) {
            playFragment.refreshState();
        }
    }

    /** Plays the main video from the kept position. */
    public void playVideo() {
        adShowing = false;
        if (playFragment != null && !TextUtils.isEmpty(playUrl)) {
            playFragment.playUrl(playUrl, seek);
        }
    }

    /** Plays another video of the album in place of this one, from its start. */
    public void playVideo(VideoBean video) {
        if (video == null) {
            return;
        }
        stop(false);
        lastVid = vid;
        vid = video.vid;
        if (video.pid > 0) {
            aid = video.pid;
        }
        if (video.cid > 0) {
            cid = video.cid;
        }
        videoBean = video;
        playUrl = null;
        playProgress = new PlayProgress();
        requestPlay("playVideo", 0);
    }

    /** Plays the ad that the ad strategy found, before the video. */
    public void playAdUrl() {
        adShowing = true;
        if (playFragment != null && !TextUtils.isEmpty(adUrl)) {
            playFragment.playUrl(adUrl, 0);
        }
    }

    /** True when the main video was started: its address is there and the pay check allows it. */
    public boolean canPlayMain() {
        if (TextUtils.isEmpty(playUrl) || isLocked()) {
            return false;
        }
        playVideo();
        return true;
    }

    public boolean isCompleted() {
        return playCompleted || playProgress.duration > 0 && playProgress.position >= playProgress.duration;
    }

    /** A replay after a ticket starts from the beginning, whatever position the launch gave. */
    public boolean isSeekDisabled() {
        return isReplay;
    }

    /** Plays the current video again from posMs, as when the music service hands the play back. */
    public void seekAndPlay(boolean fromStart, boolean keepPosition, long posMs) {
        logEvent("seekAndPlay", String.valueOf(posMs));
        stop(false);
        seek = posMs;
        requestPlay("seekAndPlay", posMs);
    }

    public void setHalfExpanded(boolean halfExpanded) {
        this.halfExpanded = halfExpanded;
    }

    public boolean isVipUser() {
        return PreferencesManager.getInstance().isVip();
    }

    public boolean isPlaying() {
        return playState == State.PLAYING;
    }

    /** A play that carries its own controls in place of the page's panel: none in this build (a member's pay film has the panel). */
    public boolean isVipPlay() {
        return false;
    }

    /** Pay content whose pay check has not allowed it, not even as a trial. */
    public boolean isPayRequired() {
        return isLocked() && !isFreeTrial();
    }

    /** A trial of pay content: the pay check allows it for tryTime seconds only. */
    public boolean isFreeTrial() {
        return isLocked() && albumPayInfo != null && albumPayInfo.tryTime > 0;
    }

    public boolean isTrialEnded() {
        return isFreeTrial() && playProgress.position >= albumPayInfo.tryTime * 1000L;
    }

    public boolean isLive() {
        return player != null && player.isLive;
    }

    public boolean isFinished() {
        return released || isCompleted();
    }

    public void setPayHint(String reason, String hint) {
        logEvent(reason, hint);
    }

    /**
     * Records an action of the user on the play (pause "pa", "resume") in the play's log; the pause's
     * report goes to the ad controller too, which asks for the pause ad.
     */
    public void reportAction(String action, long position) {
        logEvent(action, position < 0 ? "" : String.valueOf(position));
        if ("pa".equals(action) && adController != null && (adStrategy == null || adStrategy.isPauseAdAllowed())) {
            adController.onStatReport(0, playProgress.position, playProgress.duration, String.valueOf(aid), String.valueOf(vid),
                    null, null, null, String.valueOf(streamLevel));
        }
    }

    /** Records a seek of the user, from where to where (ms), in the play's log. */
    public void reportSeek(long from, long to) {
        logEvent("seek", from + "-" + to);
    }

    /** Records the time played (s) for the play's report; the double player reports its own. */
    public void reportPlayAction(String action, long seconds, String extra, boolean doublePlayer) {
        logEvent(action, seconds + (extra == null ? "" : " " + extra) + (doublePlayer ? " double" : ""));
    }

    /** The position to start at: the play record's, not before the video's head. */
    public long getPlayRecordStep() {
        if (playRecord == null) {
            return 0;
        }
        if (videoBean != null && playRecord.playedDuration < videoBean.btime) {
            playRecord.playedDuration = videoBean.btime;
        }
        return playRecord.playedDuration;
    }

    /**
     * Requests the play again: from the start (after a ticket), or from where it is (after a
     * purchase or a switch of the stream level).
     */
    public void restartPlay(boolean fromStart, boolean keepPosition) {
        logEvent("restartPlay", fromStart ? "from start" : "");
        if (fromStart) {
            seek = 0;
        } else if (keepPosition) {
            seek = playProgress.position;
        }
        // the old answer (unpaid) no longer holds: a play resumed meanwhile runs no pay check with it
        extraInfo = null;
        stop(false);
        requestPlay("restart", -1L);
    }

    public void setAutoPlay(boolean autoPlay, boolean fromUser) {
        userPaused = !autoPlay && fromUser;
        pendingPause = !autoPlay;
    }

    /** Which streams the answer has, for the stream choice. */
    private void readStreams(DDUrlsResultBean urls) {
        AlbumStreamSupporter s = new AlbumStreamSupporter();
        if (urls != null) {
            s.hasLow = urls.hasLow;
            s.hasStandard = urls.hasStandard;
            s.hasHd = urls.hasHigh;
            s.hasSuperHd = urls.hasSuperHigh;
            s.has720p = urls.has720p;
            s.has1080p = urls.has1080p;
            s.has2k = urls.has2k;
            s.has4k = urls.has4k;
        }
        streamSupporter = s;
        streamCount = (s.hasLow ? 1 : 0) + (s.hasStandard ? 1 : 0) + (s.hasHd ? 1 : 0) + (s.hasSuperHd ? 1 : 0)
                + (s.has720p ? 1 : 0) + (s.has1080p ? 1 : 0) + (s.has2k ? 1 : 0) + (s.has4k ? 1 : 0);
    }

    protected void onError(String code, String message) {
        logEvent("error " + code, message);
        if (loadController != null) {
            loadController.requestError(message, code, null);
        }
    }

    public void showNetError() {
        if (loadController != null) {
            loadController.requestError(TipUtils.getTipMessage("100075", R.string.net_no), "", null);
        }
    }

    /** Stops the play's requests; the fragment's player is stopped by the manager. */
    public void stop(boolean release) {
        Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
            @Override
            public boolean apply(VolleyRequest<?> request) {
                return request != null && REQUEST_TAG.equals(request.getTag());
            }
        });
        if (release) {
            destroy();
        }
    }
}
