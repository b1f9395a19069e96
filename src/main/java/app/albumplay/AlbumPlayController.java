/*
 * Requests the play information for one album video and turns the outcome into playback events.
 * startPlay or startWithCde first make sure the CDE helper is running, then call requestPlayUrl.
 * That method builds the request URL, fetches it synchronously on an IO thread and copies the
 * returned video, stream file and pay info into the public fields. It then validates whether
 * playback may go on, and only a positive check starts a PlayMonitor. Events go through postEvent,
 * which records the latest one and sends it over RxBus until release disables sending. getPlayLink
 * and sendPlayParams read the fields filled in by that flow.
 */
package app.albumplay;

import android.text.TextUtils;

import com.letv.album.player.lib.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.DrameMexVipTipsInfo;
import com.letv.core.bean.DDUrlsResultBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoFileBean;
import com.letv.core.bean.VideoPlayerBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.VolleyResult;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.VideoPlayerParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvLogApiTool;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;

import app.playinfo.CacheInfo;
import app.playinfo.StatisticsInfo;
import app.playinfo.UrlInfo;

import app.syrenex.PlaybackController;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings("unused")
public class AlbumPlayController {
    private long pid; /* album id */
    private long cid; /* channel id */

    /**
     * Attached to every event this class posts and handed to the PlayMonitor, so listeners can
     * tell which source an event belongs to.
     */
    private String sourceId;
    private PlaybackController.PlayerStyle callback;

    public String title;
    public VideoBean video;
    public VideoFileBean videoFile;

    /* 当前节目是否可以播放 playable 和 payable */
    public AlbumPayInfoBean payInfo;

    public DrameMexVipTipsInfo vipTipsInfo;

    public LanguageSettings languageSettings; /* 音轨信息 */

    public DDUrlsResultBean ddUrls;

    public PlayRecord playRecord;
    /**
     * Passed to the audio track lookup in getPlayLink and copied into PlayParams by
     * sendPlayParams.
     */
    public int streamType;
    public PlayConstant.VideoType videoType = PlayConstant.VideoType.Normal;
    public boolean isTrial;
    public boolean isListenMode = true;

    public int playMode = -1;
    public String streamId;

    public boolean paused = false;

    /* 统计信息 */
    public StatisticsInfo statistics = new StatisticsInfo();

    /* 播放所有URL信息 */
    public final UrlInfo urlInfo = new UrlInfo();

    public final CacheInfo cacheInfo = new CacheInfo();

    public PlayConstant.OverloadProtectionState overloadState = PlayConstant.OverloadProtectionState.NORMAL;

    public boolean fallbackEnabled;
    private PlayMonitor monitor = null; /* 当前的Monitor */

    /**
     * Starts true; once disableEvents clears it, postEvent still records lastEvent but stops
     * sending over RxBus.
     */
    boolean eventEnabled = true;
    PlaybackController.BaseEntry lastEvent;

    /**
     * Guards the single token-failure retry in handleRequestError; nothing in this class resets
     * it, so one controller retries at most once.
     */
    protected boolean retried;

    /**
     * Reset to "0" at the start of each request and set to "1_1" once a non-empty URL has produced
     * a network request.
     */
    public String requestFlag = "0";

    /*构造方法*/
    public AlbumPlayController(long vid, long pid, String sourceId, PlaybackController.PlayerStyle callback) {
        // cid is not a constructor argument, so it stays 0 until a response video fills it in.
        this.vid = vid;
        this.pid = pid;
        this.sourceId = sourceId;
        this.callback = callback;
    }

    public long vid; /* 视频id */
    /**
     * The monitor is stopped but kept, so a later startPlaybackMonitor reuses the same instance.
     */
    private void resetMonitor() {
        /* 释放monitor信息 */
        if (monitor != null && urlInfo != null) {
            monitor.stop(AlbumPlayController.this.urlInfo.currentUrl);
        }
    }

    /* 检验播放信息是否完整 */
    @SuppressWarnings("StatementWithEmptyBody")
    private boolean validatePlayInfo(VideoPlayerBean playerBean) {
        /* 设置视频支付信息 */
        payInfo = playerBean.payInfo;/* 设置视频支付信息 */
        // The checks below run in order: stream error codes 1 and 5 end the check first, then a
        // missing payInfo is synthesized, then the playable, IP and pay branches decide. Both
        // video and videoFile must already have been set by applyPlayerBean.
        vipTipsInfo = playerBean.playerVipTipsInfo;
        if (videoFile != null) {
            // Stream error 1 posts an error event and stops the check.
            if (videoFile.streamErrCode == 1) {
                logPlayEvent("合并接口码流信息", "无码流");
                postEvent(new PlaybackController.SecondaryEntry(sourceId,"0302", null));
                return false;
            }
            if (videoFile.streamErrCode == 5) {
                logPlayEvent("合并接口码流信息", "付费码流鉴权失败并且降码流失败");
                if (video.pay == 1) {
                    AlbumPayInfoBean openVipPayInfo = payInfo;
                    // For a pay video whose pay status is 0, tryTime is zeroed and the check fails
                    // without posting any event.
                    if (openVipPayInfo != null && openVipPayInfo.status == 0) {
                        openVipPayInfo.tryTime = 0;
                        return false;
                    }
                }
                postEvent(new PlaybackController.SecondaryEntry(sourceId,"0302", null));
                return false;
            }
        }
        // With no pay info in the response, one is built whose status mirrors canPlay: 1 when
        // playable, 0 otherwise.
        if (payInfo == null) {
            payInfo = new AlbumPayInfoBean();
            payInfo.status = video.canPlay() ? 1 : 0;
        }
        // The not-playable and IP-restricted branches fall through to false without an event; the
        // pay branch posts an event and also returns false. Only the last branch returns true.
        if (!video.canPlay()) {
            /* 不可播放 */
        } else if (playerBean.videoFile != null && !playerBean.videoFile.isIpEnable) {
            /* ip限制*/
        } else if (video.pay ==1) {
            postEvent(new PlaybackController.SecondaryEntry(sourceId,"-3", null));
            /* 付费视频*/
        } else {
            // 可以正常播放
            payInfo.code = 0;
            payInfo.status = 1;
            postEvent(new PlaybackController.BasicEntry(sourceId));
            // Subtracting from the current time turns the stored start timestamp into elapsed
            // time, e.g. start 1000 and now 1250 gives 250 ms.
            statistics.payCheckTime = System.currentTimeMillis() - statistics.payCheckTime;
            return true;
        }


        return false;
    }

    /* 组建播放地址 */
    private String buildPlayUrl() {
        // With both ids zero, null is returned; the filter in requestPlayUrl then drops it, so no
        // fetch happens after this event.
        if (pid == 0 && vid == 0) {
            postEvent(new PlaybackController.PlainEntry(sourceId));
            logPlayEvent("请求合并接口结束：失败，播放参数错误，无id", "");
            return null;
        }
        String uid = PreferencesManager.getInstance().getUserId();
        String time = String.valueOf(TimestampBean.getTm().getCurServerTime());
        String videoFormat = BaseApplication.getInstance().getVideoFormat();
        if (videoType == PlayConstant.VideoType.Dolby && !LetvConfig.isNewLeading()) { /* 非新版leading时杜比视频格式传no */
            videoFormat = "no";
        }
        // Ids are sent as decimal strings; cid is still 0 on a first request unless an earlier
        // response set it.
        String requestUrl = MediaAssetApi.getInstance().getVideoPlayUrl(cid + "", pid + "", "", vid + "", uid, videoFormat, "0", time, statistics.sessionId, null, false, videoType);
        logPlayEvent("请求合并接口开始", VolleyRequest.getLeadingUrl(requestUrl));
        // Only logs whether a token exists; the token itself is masked.
        logPlayEvent("请求合并接口token", TextUtils.isEmpty(PreferencesManager.getInstance().getSso_tk()) ? "" : "******");
        return requestUrl;
    }

    /* 组建title */
    private String buildTitle(VideoBean video) {
        // The music channel gets "name  singer" with two spaces, e.g. "Song  A". Every other
        // channel uses nameCn alone.
        if(video == null)
            return "";
        String title = "";
        String musicChanneName = BaseApplication.getInstance().getString(R.string.channel_music);
        String cn = LetvUtils.getChannelName(video.cid);
        if (TextUtils.equals(musicChanneName, cn)) {
            String sn = video.singer;
            title = video.nameCn + "  " + BaseTypeUtils.ensureStringValidate(sn);
        } else {
            title = video.nameCn;
        }
        return title;
    }

    /* 记录相关的播放信息*/
    private void applyVideo(VideoBean video) {
        // A null video leaves every field unchanged.
        if (video == null) {
            return;
        }
        this.video = video;
        // A video with all ids zero is still stored, but ids, duration and title are not copied
        // from it.
        if (this.video.vid == 0 && this.video.cid == 0 && this.video.pid == 0 && BaseTypeUtils.stol(video.zid) == 0) {
            return;
        }
        applyVideoInfo(video);
        // Duration arrives in seconds and is stored in milliseconds, e.g. 90 becomes 90000.
        statistics.durationMs = this.video.duration * 1000L;
        // Unlike applyVideoInfo, this overwrites pid unconditionally with the response value.
        pid = this.video.pid;
        vid = this.video.vid;
        this.cid = this.video.cid;
        setTitle(buildTitle(this.video));
    }

    private void applyPlayerBean(VideoPlayerBean bean) {
        /* 记录相关的播放信息*/
        logPlayEvent("视频标题",bean.video.nameCn);
        // Video goes first so ids and title are set before the stream file is logged and the empty
        // onPrepared hook runs. bean.video must be non-null, which the caller checks.
        applyVideo(bean.video);
        setVideoFile(bean.videoFile);
        onPrepared();
    }

    /* 准备播放，获取url */
    private void requestPlayUrl(boolean retried) {
        // Captured on the calling thread; the first map adds the time until it runs on the IO
        // thread to prepareTime.
        final long startTime = System.currentTimeMillis();
        requestFlag="0";
        // A non-VIP user with play level 5 or above and fallback off is flagged to drop to a lower
        // level.
        if (!fallbackEnabled && !PreferencesManager.getInstance().isVip()  && PreferencesManager.getInstance().getPlayLevel() >= 5) { /* 不是会员选择了付费码流*/
            logPlayEvent("非会员观看付费码流，默认降到免费码流","");
            PreferencesManager.getInstance().setNeedDownloadPlayLevel(true);
        }
        // A one-item chain whose steps run in sequence: prepare, build URL, filter, fetch and
        // validate, then start the monitor.
        Observable.just("")
                .doOnSubscribe(
                        new Action0() {
                            @Override
                            public void call() {
                                logPlayEvent("是否是vip",PreferencesManager.getInstance().isVip()+"");
                                // Cancels any earlier request with the same tag, so an older
                                // in-flight fetch sees isCanceled and returns false instead of
                                // applying stale data.
                                Volley.getQueue().cancelWithTag("albumFlowTag_videoPlayUrl");
                                if (!TimestampBean.getTm().mHasRecodeServerTime) {
                                    TimestampBean.getTm().asyncGetServerTimestamp();
                                }
                            }
                        })
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        statistics.prepareTime += System.currentTimeMillis() - startTime;
                        return buildPlayUrl();
                    }
                }).filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String requestUrl) {
                        return !TextUtils.isEmpty(requestUrl);
                    }
                }).map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String requestUrl) {
                        requestFlag="1_1";
                        VolleyRequest<VideoPlayerBean> request = new LetvRequest<VideoPlayerBean>()
                                .setUrl(requestUrl)
                                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                                .setPriority(VolleyRequest.RequestPriority.IMMEDIATE)
                                .setCache(new VolleyNoCache())
                                .setParser(new VideoPlayerParser())
                                .setIsPB(false)
                                .setTag("albumFlowTag_videoPlayUrl")
                                .setShowTag(true);

                        // Blocks the IO thread until the response is parsed or the request is
                        // cancelled.
                        VolleyResult<VideoPlayerBean> result = request.syncFetch();
                        if (request.isCanceled()) {
                            return false;
                        } else {
                            // Timing and retry statistics are copied only for requests that were
                            // not cancelled.
                            statistics.retryCount = request.getRetryPolicy().getRetries();
                            statistics.netConsumeTime = request.getRequestNetConsumeTime();
                            statistics.clientConsumeTime = request.getClientConsumeTime();
                            logPlayEvent("合并接口耗时", "接口耗时：" + statistics.netConsumeTime + ";客户端耗时：" + statistics.clientConsumeTime);
                        }

                        // Any non-success state is delegated to handleRequestError, which may
                        // retry or post an error event.
                        if (result.networkState != VolleyResponse.NetworkResponseState.SUCCESS) {
                            logPlayEvent("请求合并接口结束：失败", "state = " + result.networkState);
                            handleRequestError(result.networkState, result.dataHull, request);
                            return false;
                        }
                        VideoPlayerBean videoPlayerBean = result.result;
                        // A response without a video posts an event and stops before any field is
                        // changed.
                        if(videoPlayerBean.video == null){
                            postEvent(new PlaybackController.ExtendedEntry(sourceId,"1506", null));
                            return false;
                        }
                        logPlayEvent("视频标题",videoPlayerBean.video.nameCn);
                        /* 记录相关的播放信息*/
                        applyPlayerBean(videoPlayerBean);

                        // The validation result decides in the next step whether playback
                        // preparation starts.
                        return validatePlayInfo(videoPlayerBean);
                    }
                })
                .map(new Func1<Boolean, String>() {
                    @Override
                    public String call(Boolean aBoolean) {
                        // The monitor starts only after validation says the video may play.
                        if (aBoolean) {
                            startPlaybackMonitor();
                        }     // 当且仅当验证可以播放后才开始播放准备
                        return null;
                    }
                })
                .subscribe(
                        new Action1<String>() {  //onNext
                            @Override
                            public void call(String s) {
                                LogInfo.log("lisi","onNext");
                            }
                        }, new Action1<Throwable>() {//onError
                            // An exception thrown anywhere in the chain ends it here and is
                            // reported as an error event.
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                LogInfo.log("lisi","onError:"+throwable.getMessage());
                                postEvent(new PlaybackController.ExtendedEntry(sourceId,"0302", null));
                            }
                        },new Action0() {
                            @Override
                            public void call() {
                                LogInfo.log("lisi","onComplete"); //Complete
                            }
                        }
                );
    }

    /* 利用给定的video设置title和相关属性: cid pid title 起止时间*/
    private void applyVideoInfo(VideoBean video) {
        // Unlike applyVideo, this replaces pid only when the current pid is not positive and the
        // video's pid is positive.
        if (video == null) {
            return;
        }
        this.video = video;
        this.cid = this.video.cid;
        if (pid <= 0 && this.video.pid > 0) {
            pid = this.video.pid;
        }
        setTitle(buildTitle(this.video));
        // The video's begin and end times are copied into the statistics.
        statistics.endTime = this.video.etime;
        statistics.beginTime = this.video.btime;
    }

    /*开始播放，移动网络下不播放*/
    public void startPlay() {
        // Returns silently on a mobile network, without even a reset event.
        if (NetworkUtils.isMobileNetwork()) {
            return;
        }
        // A reset event precedes every new request.
        postEvent(new PlaybackController.ResetEntry(sourceId));
        statistics.requestIndex = 1; //第一次请求
        // If the CDE helper does not exist yet, the request waits for startCde's callback;
        // otherwise it starts right away.
        if(BaseApplication.getInstance().getCdeHelper() == null){
            BaseApplication.getInstance().startCde(new Runnable() {
                @Override
                public void run() {
                    requestPlayUrl(true);
                }
            });
        }else{
            requestPlayUrl(true);
        }
    }

    public void sendPlayParams() {
        // Does nothing until urlInfo.playUrl has been filled.
        if (TextUtils.isEmpty(urlInfo.playUrl)) {
            return;
        }
        // The "ios" format is recorded as m3u8 and every other format as mp4.
        if ("ios".equals(BaseApplication.getInstance().getVideoFormat())) {
            statistics.videoFormatParam = "vformat=m3u8";
        } else {
            statistics.videoFormatParam = "vformat=mp4";
        }
        PlaybackController.PlayParams params = new PlaybackController.PlayParams();
        params.url = urlInfo.playUrl;
        params.streamType = streamType;
        params.listenMode = isListenMode;
        params.videoType = videoType;
        // Without a video, vid, pid and isPay keep the PlayParams defaults.
        if (video != null) {
            params.vid = video.vid;
            params.pid = video.pid;
            params.isPay = video.pay ==1;
        }
        postEvent(new PlaybackController.TimedEntry(sourceId,params));
    }

    public void release() {
        // The monitor is stopped first; after events are disabled, later postEvent calls only
        // update lastEvent.
        resetMonitor();
        disableEvents();
    }

    /* 记录专辑详情页点播日志:*/
    public void logPlayEvent(String message,String message1){
        // Produces "prefix + message", with " : message1  " appended only when message1 is
        // non-empty. The text goes both to the saved exception log and to logcat.
        String timeString = "点播Current Time :"+ StringUtils.getTimeStamp()+"  ";
        String info = timeString+message;
        if(!TextUtils.isEmpty(message1)){
            info += " : "+message1+"  ";
        }
        LetvLogApiTool.getInstance().saveExceptionInfo(info);
        LogInfo.log("albumPlayLog", info);
    }


    /**
     * Same as startPlay but without the mobile network check.
     */
    public void startWithCde() {
        postEvent(new PlaybackController.ResetEntry(sourceId));
        statistics.requestIndex = 1; //第一次请求
        if(BaseApplication.getInstance().getCdeHelper() == null){
            BaseApplication.getInstance().startCde(new Runnable() {
                @Override
                public void run() {
                    requestPlayUrl(true);
                }
            });
        }else{
            requestPlayUrl(true);
        }
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void retryPlay() {
        // The second attempt after a server time refresh, marked by passing false.
        requestPlayUrl(false);
    }

    private void onPrepared() {

    }

    public String getPlayLink() {
        // Language settings are queried again on every call, so video must be non-null here.
        languageSettings = queryLanguageSettings();
        String id = AudioTrackManager.getInstance().obtainId(
                videoFile,
                languageSettings,
                streamType,
                videoType == PlayConstant.VideoType.Dolby);
        String link = urlInfo.linkUrl;
        // Wraps linkUrl with the play token, uid, vid, session id and the selected audio track id.
        link = PlayUtils.getLinkShell(
                link,
                PlayUtils.getPlayToken(
                        ddUrls,
                        payInfo),
                PlayUtils.getPlayUid(payInfo),
                vid + "",
                statistics.sessionId, id);
        // When listen mode is enabled in preferences, listening replaces both M3V and Tss parts,
        // and not listening replaces only M3V; when it is disabled the link is unchanged.
        if (PreferencesManager.getInstance().getListenModeEnable() && isListenMode) {
            link = PlayUtils.listenModeReplaceM3VAndTss(link);
        } else if (PreferencesManager.getInstance().getListenModeEnable() && !isListenMode) {
            link = PlayUtils.listenModeReplaceM3V(link);
        }
        return link;
    }

    /* 设置码流信息*/
    protected void setVideoFile(VideoFileBean videoFile) {
        this.videoFile = videoFile;
        if (videoFile != null) {
            /* 添加码流日志 */
            logPlayEvent("码流errCode="+this.videoFile.streamErrCode,this.videoFile.getStreamErrCodeDesc());
        }
    }

    /* 处理请求错误信息*/
    @SuppressWarnings("StatementWithEmptyBody")
    protected void handleRequestError(VolleyResponse.NetworkResponseState state, DataHull dataHull, VolleyRequest<VideoPlayerBean> request) {
        // Album error 1051, which the log calls a token check failure, refreshes server time and
        // then retries once without posting an error.
        if (request.getAlbumErrorCode() == 1051 && !retried) { // 之前未尝试过重试
            logPlayEvent("tk校验失败","重新请求服务器时间");
            retried = true;
            TimestampBean.getTm().getServerTimestamp(new TimestampBean.FetchServerTimeListener() {
                @Override
                public void afterFetch() {
                    retryPlay();
                }
            });

            return;
        }

        // Sub error code derived from the state, data hull and album error code; it travels with
        // the posted event.
        final String errorInfo = StatisticsUtils.getSubErroCode(state, dataHull, true, request.getAlbumErrorCode());

        if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {

        } else if (state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {

        } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {

        }
        postEvent(new PlaybackController.ExtendedEntry(sourceId,"0302", errorInfo));
    }

    protected LanguageSettings queryLanguageSettings() {
        // Falls back to vid when the album pid is 0, e.g. pid 0 and vid 42 query with 42. This
        // local shadows the pid field.
        long pid = video.pid != 0 ? video.pid : video.vid;
        LogInfo.log("zhangsan", "查询language_settings表..." + "pid = " + pid);
        return DBManager.getInstance().getLanguageSettingsTrace().query(pid);
    }

    protected boolean isEventEnabled() {
        return eventEnabled;
    }

    protected void disableEvents() {
        eventEnabled = false;
    }

    protected void startPlaybackMonitor() {
        // Converts the stored request start into elapsed time and stamps monitor and play start
        // with the same moment.
        statistics.urlRequestTime = System.currentTimeMillis() - statistics.urlRequestTime;
        statistics.monitorStartTime = System.currentTimeMillis();
        statistics.playStartTime = System.currentTimeMillis();
        // Created once per controller and reused on later starts.
        if (monitor == null) {
            monitor = new PlayMonitor(sourceId,this);
        }
        monitor.start();
    }

    protected void postEvent(PlaybackController.BaseEntry baseEntry) {
        // Recorded before the enabled check, so getLastEvent also reflects events that were not
        // sent.
        lastEvent = baseEntry;
        if (isEventEnabled()) {
            RxBus.getInstance().send(baseEntry);
        }
    }

    public PlaybackController.BaseEntry getLastEvent() {
        return lastEvent;
    }
}
