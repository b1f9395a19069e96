/*
 * Drives album playback: onPlayerPause is the entry that either plays a local file (playLocalFile)
 * or, for the network player types, runs startPlayRequest. startPlayRequest does UI resets on the
 * calling thread and then, on a high-priority background thread, can apply the stored play level,
 * load the play record and wait for a login sync. It then creates a PlayRequestFlow that fetches
 * the combined video URL synchronously and hands the parsed result to the main thread. There the
 * flow applies the video and stream data, checks pay, stream and IP state, and either shows an
 * error or calls prepareNewPlay, which starts fetchTask. Video ids, videoBean, playRecord and
 * playInfo are inherited fields shared by all these steps. flowView, playerController,
 * flowObservable and closureController are injected through the on... setter overrides at the end,
 * and onPlayerPause refuses to run until the first three and the context are set.
 */
package albumplay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import app.player.flow.PlayFlowTask;
import app.player.flow.PlayFlowTaskImpl;
import app.player.stats.PlaybackStats;
import app.view.PlayLoadCallback;
import app.view.PlayerControl;
import observe.AccountObservable;

import com.letv.android.client.commonlib.messagemodel.LetvPlayRecordConfig;
import com.letv.android.client.commonlib.view.PlayLoadLayout;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.parser.SeparateVideoListBean;
import com.letv.android.client.simpleplayer.parser.SeparateVideoListParser;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.DDUrlsResultBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.DownloadDBListBean;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoFileBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.bean.VideoPlayerBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.VolleyResult;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.VideoPlayerParser;
import com.letv.core.subtitle.manager.SubtitleRenderManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Observable;

import rx.functions.Action1;

public class AlbumPlayFlow extends BasePlayer {
    public ContentType contentType = AlbumPlayFlow.ContentType.Album;
    /**
     * Read by getPlayUrl for the play token and by checkStream, which restores loadingState from
     * its playLevel when a paid stream switch is refused.
     */
    public DDUrlsResultBean ddUrls;
    /**
     * Put back to NORMAL before every play URL request and on onVisibilityChanged.
     */
    public PlayConstant.OverloadProtectionState overloadState = PlayConstant.OverloadProtectionState.NORMAL;
    /**
     * Receives string events and AccountInfo objects; set by onPlayerError and required non-null
     * by onPlayerPause.
     */
    public AccountObservable flowObservable;
    /**
     * Built by initPlayFlow and started by prepareNewPlay; onVisibilityChanged clears it, so
     * isAdPlaying rebuilds it before retrying.
     */
    public PlayFlowTask fetchTask;
    /**
     * Loading and error view, set by onVideoInfoResult; most flow steps call it without a null
     * check.
     */
    public PlayLoadCallback flowView;
    /**
     * Set by onStreamSwitch; used to start, pause, seek and step the player.
     */
    public PlayerControl playerController;
    /**
     * Set by onDecodeResult and null-checked at every use, so the flow runs without it.
     */
    private AlbumMediaController2 closureController;
    /**
     * Rx subscription for the sync-failure message registered in startPlayRequest;
     * unregisterSyncListener removes it.
     */
    private LeSubject syncSubscription;

    public AlbumPlayFlow(Context context, int playerType, Bundle extras, ClosurePlayPresenter playerHost) {
        super(context, playerType, extras, playerHost);
    }

    /**
     * One request cycle, created fresh for each play URL request on the background thread:
     * requestPlayUrl, then handleResponse, then handlePlayerResult, which runs applyVideoDetail,
     * applyVideoFile, markDownloadWatched and checkStream in that order. It reads and writes the
     * outer flow's fields directly, so its results persist after the instance is dropped.
     */
    public class PlayRequestFlow {
        /**
         * Evaluated when the instance is created, before a response can overwrite videoId.
         */
        private boolean firstPlay = (AlbumPlayFlow.this.videoId == 0L);

        /**
         * Called when videoBean cannot play. Maps the jump type to a view error: "WEB" gives 2,
         * "WEB_JUMP" gives 1, "TV_JUMP" shows the projection string, and "NO_COPYRIGHT" or an
         * empty type gives 0. Any other jump type shows nothing. A video that needs no jump gets
         * error 0.
         */
        private void showJumpReason() {
            if (AlbumPlayFlow.this.videoBean.needJump()) {
                String jumpType = AlbumPlayFlow.this.videoBean.jumptype;
                AlbumPlayFlow.this.logPlayAction("鉴权失败，需要外跳，jumpType", jumpType);
                if (TextUtils.equals(jumpType, "WEB")) {
                    AlbumPlayFlow.this.flowView.jumpError(2);
                } else if (TextUtils.equals(jumpType, "WEB_JUMP")) {
                    AlbumPlayFlow.this.flowView.jumpError(1);
                } else if (TextUtils.equals(jumpType, "TV_JUMP")) {
                    String mess = AlbumPlayFlow.this.context.getString(R.string.screen_projection_jump);
                    AlbumPlayFlow.this.flowView.jumpError(mess, "", false);
                } else if (TextUtils.equals(jumpType, "NO_COPYRIGHT") || TextUtils.isEmpty(jumpType)) {
                    AlbumPlayFlow.this.flowView.jumpError(0);
                }
            } else {
                AlbumPlayFlow.this.logPlayAction("鉴权失败", "下线视频");
                AlbumPlayFlow.this.flowView.jumpError(0);
            }
        }

        /**
         * Returns null when the category, album, zone and video ids are all zero, after reporting
         * error 1505. requestPlayUrl treats null as "send nothing", so no network call is made in
         * that case.
         */
        private String buildPlayUrl() {
            String playUrl = null;
            if (AlbumPlayFlow.this.categoryId != 0L
                    || AlbumPlayFlow.this.albumId != 0L
                    || AlbumPlayFlow.this.zoneId != 0L
                    || AlbumPlayFlow.this.videoId != 0) {
                String userId = PreferencesManager.getInstance().getUserId();
                // The signed request carries the current server time, which handleRequestError
                // refreshes when the server rejects the token with code 1051.
                String date = String.valueOf(TimestampBean.getTm().getCurServerTime());
                String format = BaseApplication.getInstance().getVideoFormat();
                // Dolby requests send the format "no" unless isNewLeading is true.
                if (AlbumPlayFlow.this.videoType == PlayConstant.VideoType.Dolby && !LetvConfig.isNewLeading()) {
                    format = "no";
                }
                playUrl = MediaAssetApi.getInstance().getVideoPlayUrl(
                        "" + AlbumPlayFlow.this.categoryId,
                        "" + AlbumPlayFlow.this.albumId,
                        "" + AlbumPlayFlow.this.zoneId,
                        "" + AlbumPlayFlow.this.videoId,
                        userId,
                        format,
                        "0",
                        date,
                        AlbumPlayFlow.this.playInfo.streamId,
                        null,
                        PreferencesManager.getInstance().getBooleanProtoBuf(),
                        AlbumPlayFlow.this.videoType);
                AlbumPlayFlow.this.logPlayAction("请求合并接口开始", VolleyRequest.getLeadingUrl(playUrl));
                String token = PreferencesManager.getInstance().getSso_tk();
                // The token value is never written to the log, only "***" or an empty string to
                // show whether one exists.
                AlbumPlayFlow.this.logPlayAction("请求合并接口token", TextUtils.isEmpty(token) ? "" : "***");
            } else {
                // The error UI must be touched on the main thread; requestPlayUrl normally runs on
                // the background thread from startPlayRequest, so the posted branch is the usual
                // one.
                if (LetvUtils.isMainThread()) {
                    AlbumPlayFlow.this.flowView.onErrorInPlayFlow(TipUtils.getTipMessage("100077", R.string.commit_error_info), "1505", "");
                    AlbumPlayFlow.this.showFatalError("1505", null);
                } else {
                    AlbumPlayFlow.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AlbumPlayFlow.this.flowView.onErrorInPlayFlow(TipUtils.getTipMessage("100077", R.string.commit_error_info), "1505", "");
                            AlbumPlayFlow.this.showFatalError("1505", null);
                        }
                    });
                }
                AlbumPlayFlow.this.logPlayAction("请求合并接口结束：失败，播放参数错误，无id", "");
            }
            return playUrl;
        }

        /**
         * Country "CN" shows the CN area tip with fatal code 0012 and "HK" the HK tip with 0037;
         * any other value, including null, shows the OTHER tip with 0008.
         */
        private void showIpBlocked(VideoFileBean videoFileBean) {
            AlbumPlayFlow.this.logPlayAction("ip被屏蔽", "");
            if (TextUtils.equals("CN", videoFileBean.country)) {
                AlbumPlayFlow.this.flowView.ipError(TipUtils.getTipMessage("100019", R.string.cn_ip_error), PlayLoadLayout.IpErrorArea.CN);
                AlbumPlayFlow.this.showFatalError("0012", null);
            } else if (TextUtils.equals("HK", videoFileBean.country)) {
                AlbumPlayFlow.this.flowView.ipError(TipUtils.getTipMessage("100030", R.string.hk_ip_error), PlayLoadLayout.IpErrorArea.HK);
                AlbumPlayFlow.this.showFatalError("0037", null);
            } else {
                AlbumPlayFlow.this.flowView.ipError(TipUtils.getTipMessage("100031", R.string.other_ip_error), PlayLoadLayout.IpErrorArea.OTHER);
                AlbumPlayFlow.this.showFatalError("0008", null);
            }
        }

        /**
         * Copies request metrics into playInfo: the retry count into speedLevel, network time into
         * downloadSpeed and client time into uploadSpeed. On failure a single-player mode steps to
         * the next item instead of showing an error.
         */
        private void handleResponse(VolleyRequest<VideoPlayerBean> request,
                                    VideoPlayerBean result, DataHull call, VolleyResponse.NetworkResponseState state) {
            AlbumPlayFlow.this.playInfo.speedLevel = request.getRetryPolicy().getRetries();
            AlbumPlayFlow.this.playInfo.downloadSpeed = request.getRequestNetConsumeTime();
            AlbumPlayFlow.this.playInfo.uploadSpeed = request.getClientConsumeTime();
            AlbumPlayFlow.this.logPlayAction("合并接口耗时", "接口耗时：" + AlbumPlayFlow.this.playInfo.downloadSpeed + ";客户端耗时：" + AlbumPlayFlow.this.playInfo.uploadSpeed);
            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                AlbumPlayFlow.this.logPlayAction("请求合并接口结束：成功", "");
                // Start stamp only; checkStream later subtracts it from the current time, so a
                // result checked 120 ms after this leaves renderTime at 120.
                AlbumPlayFlow.this.playInfo.renderTime = System.currentTimeMillis();
                handlePlayerResult(result, call);
            } else {
                AlbumPlayFlow.this.logPlayAction("请求合并接口结束：失败", "state = " + state);
                if (AlbumPlayFlow.this.isSinglePlayer()) {
                    AlbumPlayFlow.this.playerController.next();
                } else {
                    handleRequestError(state, call, request);
                }
            }
        }

        /**
         * syncFetch blocks the calling thread until the response is parsed, so this must not run
         * on the main thread. The tag lets startPlayRequest cancel an older request before a new
         * one and lets releasePlayer cancel it on teardown.
         */
        public void requestPlayUrl() {
            String playUrl = buildPlayUrl();
            if (!TextUtils.isEmpty(playUrl)) {
                // Replaces the "0" that startPlayRequest sets, once a URL exists.
                AlbumPlayFlow.this.estimateCode = "1_1";
                final VolleyRequest requestCall = new LetvRequest<VideoPlayerBean>()
                        .setUrl(playUrl)
                        .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                        .setPriority(VolleyRequest.RequestPriority.IMMEDIATE)
                        .setCache(new VolleyNoCache())
                        .setParser(new VideoPlayerParser())
                        .setIsPB(false)
                        .setTag("albumFlowTag_videoPlayUrl")
                        .setShowTag(true);
                final VolleyResult result = requestCall.syncFetch();
                LogInfo.log("requestdev", "SeparatePlayFlow asyncRequestNetwork ");
                // A request cancelled while in flight is dropped here, so a superseded flow never
                // applies its stale result.
                if (!requestCall.isCanceled()) {
                    if (LetvUtils.isMainThread()) {
                        handleResponse(requestCall, (VideoPlayerBean) result.result, result.dataHull, result.networkState);
                    } else {
                        // Posted at the front of the main queue so the result is applied before
                        // other pending main-thread work.
                        AlbumPlayFlow.this.handler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                handleResponse(requestCall, (VideoPlayerBean) result.result, result.dataHull, result.networkState);
                            }
                        });
                    }
                } else {
                    LogInfo.log("requestdev", "request :  " + requestCall + " 被停了");
                }
            }
        }

        /**
         * Decides between an error, stepping back, or starting playback. The videoFile field was
         * set from the same object by applyVideoFile just before, so the field and the parameter
         * match here. streamErrCode 1 is fatal. Code 5 is fatal unless the video is paid with
         * payInfo status 0. Code 4 during playback keeps the current level unless the user is a
         * VIP at loadingState 5. All other cases fall through to the can-play and IP checks below.
         */
        protected void checkStream(AlbumPayInfoBean payInfo, VideoFileBean videoFile, DataHull call) {
            if (AlbumPlayFlow.this.videoBean == null) {
                AlbumPlayFlow.this.playerController.previous();
                return;
            }
            AlbumPlayFlow.this.payInfo = payInfo;
            boolean listSource = true;
            if (AlbumPlayFlow.this.videoFile != null) {
                if (AlbumPlayFlow.this.videoFile.streamErrCode == 1) {
                    AlbumPlayFlow.this.logPlayAction("合并接口码流信息", "无码流");
                    AlbumPlayFlow.this.flowView.onErrorInPlayFlow("", "", "");
                    AlbumPlayFlow.this.showFatalError("0302", null);
                    return;
                } else if (AlbumPlayFlow.this.videoFile.streamErrCode == 5) {
                    AlbumPlayFlow.this.logPlayAction("合并接口码流信息", "付费码流鉴权失败并且降码流失败");
                    // Fatal unless pay == 1 and the server sent a payInfo with status 0; in that
                    // case tryTime is zeroed and the flow steps back.
                    if (AlbumPlayFlow.this.videoBean.pay != 1 || AlbumPlayFlow.this.payInfo == null || AlbumPlayFlow.this.payInfo.status != 0) {
                        AlbumPlayFlow.this.flowView.onErrorInPlayFlow("", "", "");
                        AlbumPlayFlow.this.showFatalError("0302", null);
                        return;
                    } else {
                        AlbumPlayFlow.this.payInfo.tryTime = 0;
                        AlbumPlayFlow.this.playerController.previous();
                        onEmptyCheck();
                        return;
                    }
                } else if (AlbumPlayFlow.this.videoFile.streamErrCode == 4 &&
                        AlbumPlayFlow.this.isPlaying && AlbumPlayFlow.this.playerHost != null) {
                    AlbumPlayFlow.this.logPlayAction("合并接口码流信息", "切码流，付费码流鉴权失败");
                    int oldState = AlbumPlayFlow.this.loadingState;
                    // A VIP at level 5 skips this return and continues to the normal checks;
                    // anyone else has loadingState restored and the tip view told that the switch
                    // failed.
                    if (!PreferencesManager.getInstance().isVip() || oldState != 5) {
                        if (AlbumPlayFlow.this.ddUrls != null) {
                            AlbumPlayFlow.this.loadingState = AlbumPlayFlow.this.ddUrls.playLevel;
                        }
                        if (AlbumPlayFlow.this.closureController != null) {
                            AlbumPlayFlow.this.closureController.tipView.switchStream(false, oldState, true);
                        }
                        return;
                    }
                }
            }
            // With no pay info from the server, a default is built whose status is 0 when the
            // video cannot play and 1 when it can.
            if (AlbumPlayFlow.this.payInfo == null) {
                AlbumPlayFlow.this.payInfo = new AlbumPayInfoBean();
                AlbumPlayFlow.this.payInfo.status = !AlbumPlayFlow.this.videoBean.canPlay() ? 0 : 1;
            }
            if (!AlbumPlayFlow.this.videoBean.canPlay()) {
                AlbumPlayFlow.this.playerController.previous();
                showJumpReason();
                onEmptyCheck();
                return;
            } else if (videoFile == null) {
                AlbumPlayFlow.this.flowView.onErrorInPlayFlow("", "", "");
                AlbumPlayFlow.this.showFatalError("0302", null);
                return;
            } else if (videoFile.isIpEnable) {
                AlbumPlayFlow.this.isSeekable = true;
                if (AlbumPlayFlow.this.flowView.isLoadingShow()) {
                    // The plain loading view is shown only when this is neither a double nor a
                    // smooth single player and showRecordPrompt did not already show the resume
                    // prompt. That prompt is only considered for durations above 600.
                    if (!(AlbumPlayFlow.this.isDoublePlayer()
                            || AlbumPlayFlow.this.isSmoothSinglePlayer()
                            || showRecordPrompt(AlbumPlayFlow.this.videoBean.duration <= 600 ? false : listSource)))
                        AlbumPlayFlow.this.flowView.loading(true, null, true);
                }
                // Turns the start stamp from handleResponse into the elapsed time between the
                // response and this check.
                AlbumPlayFlow.this.playInfo.renderTime = System.currentTimeMillis() - AlbumPlayFlow.this.playInfo.renderTime;
                prepareNewPlay();
                return;
            } else {
                AlbumPlayFlow.this.playerController.previous();
                showIpBlocked(videoFile);
                onEmptyCheck();
                return;
            }
        }

        /**
         * Stores videoDetail even when all four ids are zero, but then returns before the outer
         * ids, title and record are touched. Otherwise applyVideoBean runs first, the ids are
         * copied and the play record is rebuilt from the new bean.
         */
        protected void applyVideoDetail(VideoBean videoDetail) {
            if (videoDetail != null) {
                AlbumPlayFlow.this.videoBean = videoDetail;
                if (AlbumPlayFlow.this.videoBean.vid == 0) {
                    if (AlbumPlayFlow.this.videoBean.cid == 0) {
                        if (AlbumPlayFlow.this.videoBean.pid == 0) {
                            if (BaseTypeUtils.stol(AlbumPlayFlow.this.videoBean.zid) == 0) {
                                return;
                            }
                        }
                    }
                }
                applyVideoBean(videoDetail);
                // Duration scaled by 1000, for example 2700 gives 2,700,000. Set again from
                // playRecord.totalDuration after buildPlayRecord, which copies the same duration.
                AlbumPlayFlow.this.playInfo.bufferTotalTime = AlbumPlayFlow.this.videoBean.duration * 1000;
                AlbumPlayFlow.this.albumId = AlbumPlayFlow.this.videoBean.pid;
                AlbumPlayFlow.this.videoId = AlbumPlayFlow.this.videoBean.vid;
                AlbumPlayFlow.this.categoryId = AlbumPlayFlow.this.videoBean.cid;
                if (AlbumPlayFlow.this.playRecord != null) {
                    AlbumPlayFlow.this.playRecord.albumId = (int) AlbumPlayFlow.this.albumId;
                }
                AlbumPlayFlow.this.setTitle(AlbumPlayFlow.this.buildTitle(AlbumPlayFlow.this.videoBean));
                // True only for a preview in category 2 of an album that needs payment, watched by
                // a non-VIP user.
                boolean isVipPreview = AlbumPlayFlow.this.videoBean.cid == 2
                        && AlbumPlayFlow.this.videoBean.isPreview()
                        && AlbumPlayFlow.this.albumInfo != null
                        && AlbumPlayFlow.this.albumInfo.needPay()
                        && !PreferencesManager.getInstance().isVip();
                if (AlbumPlayFlow.this.closureController != null) {
                    AlbumPlayFlow.this.closureController.setVipEnabled(isVipPreview);
                }
                AlbumPlayFlow.this.buildPlayRecord();
                if (AlbumPlayFlow.this.playRecord != null) {
                    AlbumPlayFlow.this.playRecord.totalDuration = AlbumPlayFlow.this.videoBean.duration;
                    AlbumPlayFlow.this.playInfo.bufferTotalTime = AlbumPlayFlow.this.playRecord.totalDuration * 1000;
                }
            }
        }

        /**
         * Stores the stream info even when null; checkStream then treats a null file as fatal
         * error 0302.
         */
        protected void applyVideoFile(VideoFileBean videoFile) {
            AlbumPlayFlow.this.videoFile = videoFile;
            if (AlbumPlayFlow.this.videoFile != null) {
                AlbumPlayFlow.this.logPlayAction("码流errCode=" + AlbumPlayFlow.this.videoFile.streamErrCode, AlbumPlayFlow.this.videoFile.getStreamErrCodeDesc());
            }
        }

        /**
         * Error 1051 refreshes the server timestamp and restarts without the token and record
         * steps, with no error shown. Otherwise RESULT_ERROR and NETWORK_ERROR are fatal with
         * 0302, NETWORK_NOT_AVAILABLE shows a non-fatal tip, and any other state shows nothing.
         * errorType is still set, so onPlayerReady can restart the flow.
         */
        protected void handleRequestError(VolleyResponse.NetworkResponseState state, DataHull call, VolleyRequest<VideoPlayerBean> request) {
            if (request.getAlbumErrorCode() == 1051) {
                AlbumPlayFlow.this.logPlayAction("tk校验失败", "重新请求服务器时间");
                TimestampBean.getTm().getServerTimestamp(new TimestampBean.FetchServerTimeListener() {
                    @Override
                    public void afterFetch() {
                        AlbumPlayFlow.this.startPlayNoCheck();
                    }
                });
                return;
            }
            String errcode = StatisticsUtils.getSubErroCode(state, call, true, request.getAlbumErrorCode());
            if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                AlbumPlayFlow.this.flowView.onErrorInPlayFlow(TipUtils.getTipMessage("100077", R.string.commit_error_info), "0302", "");
                AlbumPlayFlow.this.showFatalError("0302", errcode);
            } else if (state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                AlbumPlayFlow.this.flowView.onErrorInPlayFlow(TipUtils.getTipMessage("100077", R.string.commit_error_info), "0302", "");
                AlbumPlayFlow.this.showFatalError("0302", errcode);
            } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                AlbumPlayFlow.this.flowView.onErrorInPlayFlow("", "", "");
                AlbumPlayFlow.this.showErrorTip("0302", errcode);
            }
            AlbumPlayFlow.this.errorType = BasePlayer.ErrorType.VIDEO_INFO_API_ERROR;
        }

        /**
         * A result without a video is fatal with 1506. Otherwise the order matters:
         * applyVideoDetail updates videoId before markDownloadWatched reads it, and applyVideoFile
         * stores the stream info that checkStream reads.
         */
        protected void handlePlayerResult(VideoPlayerBean result, DataHull call) {
            if (result.video == null) {
                AlbumPlayFlow.this.flowView.onErrorInPlayFlow(TipUtils.getTipMessage("100077", R.string.commit_error_info), "1506", "");
                AlbumPlayFlow.this.showFatalError("1506", null);
                return;
            }
            AlbumPlayFlow.this.logPlayAction("视频标题", result.video.nameCn);
            applyVideoDetail(result.video);
            applyVideoFile(result.videoFile);
            markDownloadWatched();
            checkStream(result.payInfo, result.videoFile, call);
        }

        private void onEmptyCheck() {
        }

        /**
         * On a worker thread, marks a finished download of the current videoId as watched. It also
         * cuts filePath back to its directory before saving, so "/sd/dl/12/a.mp4" is stored as
         * "/sd/dl/12". videoId is read when the task runs, not when it is queued.
         */
        private void markDownloadWatched() {
            ThreadManager.startRun(new Runnable() {
                @Override
                public void run() {
                    DownloadDBListBean.DownloadDBBean downloadDBBean = DBManager.getInstance().getDownloadTrace().getTitleInFinish(videoId);
                    if (downloadDBBean != null && downloadDBBean.isWatch == 0) {
                        downloadDBBean.isWatch = 1;
                        String filePath = downloadDBBean.filePath;
                        String findPath = filePath.substring(0, filePath.lastIndexOf("/"));
                        LogInfo.log("flowdev", "video filepath=" + findPath + "downloadinfo = " + filePath);
                        downloadDBBean.filePath = findPath;
                        DBManager.getInstance().getDownloadTrace().changeUserStatus(downloadDBBean);
                    }
                }
            });
        }
    }

    public static enum ContentType {
        Album,
        Topic;
    }

    /**
     * Asks the message bus (id 1202) for a saved record, keyed by videoId when positive and by
     * albumId otherwise. A valid reply replaces playRecord, and a missing one leaves the existing
     * record as it is.
     */
    private void checkPlayRecord() {
        logPlayAction("检查播放记录-开始", "");
        LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1202, new LetvPlayRecordConfig.PlayRecordFetch(videoId > 0 ? 0 : (int) albumId, (int) videoId, false)));
        if (LeResponseMessage.checkResponseMessageValidity(message,
                PlayRecord.class)) {
            playRecord = (PlayRecord) message.getData();
        }

        if (playRecord != null) {
            logPlayAction("检查播放记录-结束：有播放记录", "");
            if (playRecord.segmentVideo != 1) {
                playRecord.segmentVideo = 1;
            }
            this.setTitle(playRecord.title);
            if (this.fromSource == 22) {
                playRecord.from = 1;
                // Yields fileSize unless loadStartTime is positive and fileSize is in [0,
                // loadStartTime); for example loadStartTime 30 and fileSize 10 give 30, while
                // fileSize 50 gives 50.
                playRecord.playedDuration = (playInfo.loadStartTime <= 0
                        || playInfo.fileSize < 0
                        || playInfo.fileSize >= playInfo.loadStartTime) ? playInfo.fileSize :
                        playInfo.loadStartTime;
            }
            showRecordPrompt(playRecord.totalDuration > 600 ? true : false);

            // An explicit seek wins and is copied into the record in seconds, so 90000 becomes 90.
            // Otherwise a saved playedDuration of 45 becomes a seekPosition of 45000.
            if (seekPosition > 0) {
                playRecord.playedDuration = seekPosition / 1000;
            } else if (playRecord.playedDuration > 0) {
                seekPosition = playRecord.playedDuration * 1000;
            }

            // The record's video replaces the requested one, so the URL request plays the video
            // that was last watched.
            videoId = playRecord.videoId;
            playInfo.bufferTotalTime = playRecord.totalDuration * 1000;
        } else {
            logPlayAction("检查播放记录-结束：无播放记录", "");
        }
    }

    /**
     * Null gives "". For the music channel the singer is appended after two spaces, with
     * ensureStringValidate applied to the singer value.
     */
    private String buildTitle(VideoBean video) {
        if (video == null) {
            return "";
        }
        String channelName = LetvUtils.getChannelName(video.cid);
        String name = video.nameCn;
        if (TextUtils.equals(BaseApplication.getInstance().getString(R.string.channel_music), channelName)) {
            name += ("  " + BaseTypeUtils.ensureStringValidate(video.singer));
        }
        return name;
    }

    /**
     * Keeps only videos whose videoType or videoTypeKey equals "182296" and sorts them by porder,
     * with an unparsable porder counted as 0. Returns null for null input, an empty list or no
     * matches, which requestPlayCard reads as "hide the card".
     */
    private VideoListBean filterVideoList(SeparateVideoListBean videoListBean) {
        if (videoListBean != null && !BaseTypeUtils.isListEmpty(videoListBean.videoList)) {
            VideoListBean mList = new VideoListBean();
            for (VideoBean video : videoListBean.videoList) {
                if (!TextUtils.equals(video.videoType, "182296")
                        && !TextUtils.equals(video.videoTypeKey, "182296")) {
                    continue;
                }
                mList.add(video);
            }

            // Collections.sort is stable, so videos with equal porder keep their server order.
            Collections.sort(mList, new Comparator<VideoBean>() {
                @Override
                public int compare(VideoBean lhs, VideoBean rhs) {
                    int l, r;
                    try {
                        l = Integer.parseInt(lhs.porder);
                    } catch (Exception e) {
                        l = 0;
                    }

                    try {
                        r = Integer.parseInt(rhs.porder);
                    } catch (Exception e) {
                        r = 0;
                    }

                    if (l < r) {
                        return -1;
                    } else if (l > r) {
                        return 1;
                    }

                    return 0;
                }
            });

            if (mList.size() == 0) {
                return null;
            }

            return mList;
        }
        return null;
    }

    /**
     * Creates a new task bound to this flow on each call, replacing any previous one.
     */
    private void initPlayFlow() {
        fetchTask = new PlayFlowTaskImpl(context, this);
        logPlayAction("不使用全拼接", "VideoType:" + videoType + ";VideoFormat:" + BaseApplication.getInstance().getVideoFormat() + ";LaunchMode"
                + playerType + ";SupportCombine:" + PreferencesManager.getInstance().getSupportCombine() + ";pinjie:" + BaseApplication.getInstance().getPinjie());
    }

    /**
     * return true ,则还需等待
     */
    private boolean showRecordPrompt(boolean show) {
        // Returns true only when the resume prompt is shown or posted, which tells callers not to
        // show the plain loading view. This needs a request to show, no explicit seek, a record
        // with a positive position different from loadStartTime, a player that is not single, a
        // host and no playback in progress. The posted path returns true at once, but the prompt
        // appears only if the network is still up when the task runs.
        if (show && seekPosition == 0) {
            if (playRecord != null
                    && playRecord.playedDuration > 0
                    && playRecord.playedDuration != playInfo.loadStartTime
                    && !isSinglePlayer()
                    && playerHost != null
                    && !isPlaying) {
                if (LetvUtils.isMainThread()) {
                    this.flowView.loading(LetvUtils.getPlayRecordType(playRecord, playInfo.loadStartTime));
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (NetworkUtils.isNetworkAvailable()) {
                                AlbumPlayFlow.this.flowView.loading(LetvUtils.getPlayRecordType(playRecord, playInfo.loadStartTime));
                            }
                        }
                    });
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the network error only when the position has reached the buffered end while paused.
     * For example, a duration of 600000 with 40% buffered gives 240000, so a paused position of
     * 250000 triggers onPlayerRelease. Subtitle rendering stops in every case.
     */
    private void onNetworkLost() {
        flowObservable.notifyObservers("PlayClosureFlowObservable11");
        if (!TextUtils.isEmpty(mediaSource.uri)) {
            if ((playerController.getCurrentPosition() >= ((playerController.getBufferPercentage() * playerController.getDuration()) / 100L))
                    && playerController.isPaused()) {
                onPlayerRelease();
            }
        }
        SubtitleRenderManager.getInstance().stop();
    }

    /**
     * Pauses, then reruns the whole flow through onNetworkChanged with playing false.
     */
    private void onNetworkWifi() {
        flowObservable.notifyObservers("PlayClosureFlowObservable11");
        playerController.pause();
        logPlayAction("重走播放流程", "切换到wifi环境");
        onNetworkChanged(true, false);
    }

    /**
     * Only title2 is written; callers later in the flow overwrite it.
     */
    private void setTitle(String title) {
        this.title2 = title;
    }

    /**
     * Acts only when the video changes, the error tag is shown, or the host activity's simple name
     * is "LivePlayActivity". playbackState is cleared even when nothing else happens. It tears
     * down the current play, starts fresh stats and restarts the flow without the token step.
     */
    private void switchAlbum(long switchVid) {
        playbackState = -1;
        if (switchVid != videoId
                || flowView.isErrorTagShow()
                || "LivePlayActivity".equals(playerHost.activity.getClass().getSimpleName())) {
            isAutoPlay = false;
            onVisibilityChanged(true);
            videoId = switchVid;
            if (!StatisticsUtils.sPlayFromCard) {
                StatisticsUtils.setActionProperty("-", -1, PageIdConstant.fullPlayPage, fragmentId, "-");
            }
            playInfo = new PlaybackStats();
            StatisticsUtils.mClickImageForPlayTime = 0;
            // Start stamp that prepareNewPlay later turns into elapsed time.
            playInfo.videoBytes = System.currentTimeMillis();
            seekPosition = 0;
            buildPlayRecord();
            reportPlayStartAsync();
            startPlayNoCheck();
        }
    }

    /**
     * Removes both sync listeners. It is called before registering and from each callback, so at
     * most one pair is active and the first reply disarms the other.
     */
    private void unregisterSyncListener() {
        LeMessageManager.getInstance().unRegister(190);
        if (syncSubscription != null) {
            LeMessageManager.getInstance().unregisterRx(syncSubscription);
        }
    }

    /**
     * Loads the related video list asynchronously; with always-callback set, the handler runs for
     * every network state. A non-empty filtered list is stored in videoList and shown as the card.
     * Because videoList is then non-null, applyVideoBean later only updates the card instead of
     * requesting again. The albumFlowTag_ prefix lets releasePlayer cancel it.
     */
    private void requestPlayCard(final VideoBean videoBean) {
        LogInfo.log("half_tab", "---requestPlayCard---");
        new LetvRequest<SeparateVideoListBean>()
                .setTag("albumFlowTag_play_card").setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(MediaAssetApi.getInstance().getVListUrl("", "", "", videoBean.vid + "",
                videoBean.pid + "", "", "", "", "", true)).setParser(
                new SeparateVideoListParser()).setAlwaysCallbackNetworkResponse(true).setCallback(
                new SimpleResponse<SeparateVideoListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<SeparateVideoListBean> request,
                                                  SeparateVideoListBean result, DataHull cache,
                                                  VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            VideoListBean mVideoList = filterVideoList(result);
                            if (mVideoList != null) {
                                videoList = mVideoList;
                                playerHost.getPlayerController().getHalfController().showPlayCardView();
                                playerHost.getPlayerController().getHalfController().getCardController().setCardData(videoList.convertToListCard(videoList), null, null, false);
                                showPlayCard(videoBean);
                            } else {
                                playerHost.getPlayerController().getHalfController().hidePlayCardView();
                            }
                        } else {
                            playerHost.getPlayerController().getHalfController().hidePlayCardView();
                        }
                    }
                }).add();
    }

    /**
     * checkToken true is the full start: stored play level, play record lookup, account notice and
     * login sync wait. false goes straight to the URL request. The code before the runnable runs
     * on the calling thread; the rest runs on a high-priority thread, so the synchronous URL fetch
     * stays off the calling thread.
     */
    private void startPlayRequest(final boolean checkToken) {
        final long flowStartTime = lastSeekTime = System.currentTimeMillis();
        estimateCode = "0";
        flowObservable.notifyObservers("PlayClosureFlowObservable1");
        flowObservable.notifyObservers("PlayClosureFlowObservable11");
        if (playerHost != null && !isSmoothSinglePlayer() && !isDoublePlayer()) {
            playerHost.playerView.onPlayerReset();
            playerHost.playerView.setLoadingVisible(true);
        }
        if (!isSmoothSinglePlayer() && !isDoublePlayer()) {
            flowView.loading();
        }

        // A non-VIP starting fresh with a saved level of 5 or more has the downgrade flag set
        // before the request.
        if (!isPlaying && !PreferencesManager.getInstance().isVip()) {
            if (PreferencesManager.getInstance().getPlayLevel() >= 5) {
                logPlayAction("非会员观看付费码流，默认降到免费码流", "");
                PreferencesManager.getInstance().setNeedDownloadPlayLevel(true);
            }
        }
        ThreadManager.startHighPriorityRun(new Runnable() {
            @Override
            public void run() {
                logPlayAction("是否是vip", "" + PreferencesManager.getInstance().isVip());
                // Drops an older play URL request still in flight, so its result is discarded by
                // the isCanceled check in requestPlayUrl.
                Volley.getQueue().cancelWithTag("albumFlowTag_videoPlayUrl");
                if (!TimestampBean.getTm().mHasRecodeServerTime) {
                    TimestampBean.getTm().asyncGetServerTimestamp();
                }
                if (checkToken) {
                    applyPlayLevel();
                    if (fromSource == 23) {
                        videoId = 0;
                    }
                    // Posted ahead of other main-thread work; the ids are read when the runnable
                    // runs, not when it is posted.
                    handler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            flowObservable.notifyObservers(new AccountObservable.AccountInfo("" + albumId, "" + videoId, "" + categoryId, "" + zoneId));
                        }
                    });

                    // sync user info before play request
                    if (context instanceof Activity
                            && BaseApplication.getInstance().syncLeadingLoginState()) {
                        logPlayAction("启动播放", "等待同步用户信息");
                        unregisterSyncListener();
                        LeMessageManager.getInstance().registerTask(new LeMessageTask(190, new LeMessageTask.TaskRunnable() {
                            @Override
                            public LeResponseMessage run(LeMessage request) {
                                logPlayAction("启动播放", "用户信息同步成功");
                                unregisterSyncListener();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startPlayNoCheck();
                                    }
                                });
                                return null;
                            }
                        }));
                        syncSubscription = LeMessageManager.getInstance().registerRxOnMainThread(1925).subscribe(new Action1<LeResponseMessage>() {
                            @Override
                            public void call(LeResponseMessage t) {
                                logPlayAction("启动播放", "用户信息同步失败");
                                unregisterSyncListener();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startPlayNoCheck();
                                    }
                                });
                            }
                        });
                        return;
                    }
                }
                if (!isSmoothSinglePlayer() && !isDoublePlayer()) {
                    resetFlags();
                }
                overloadState = PlayConstant.OverloadProtectionState.NORMAL;
                // Accumulates setup time across restarts; a start at T reaching here at T+35 ms
                // adds 35. It resets only when playInfo is replaced.
                playInfo.tcpTime += (System.currentTimeMillis() - flowStartTime);
                // Blocks this worker thread until the response is parsed and handed to the main
                // thread.
                new PlayRequestFlow().requestPlayUrl();
                if (!TextUtils.isEmpty(closureVideoId)) {
                    reportInit();
                }
            }
        });
    }

    /**
     * 根据播放的码流设置对应的档位
     */
    private void applyPlayLevel() {
        // The Javadoc above holds: a 1080 stream stores level 5, 2K stores 6 and 4K stores 7, and
        // other types keep the stored level. loadingState then mirrors the stored level, and the
        // play record is looked up last, so it runs on every checked start.
        if (videoType == PlayConstant.VideoType.Stream1080) {
            PreferencesManager.getInstance().setPlayLevel(5);
        } else if (videoType == PlayConstant.VideoType.Stream2K) {
            PreferencesManager.getInstance().setPlayLevel(6);
        } else if (videoType == PlayConstant.VideoType.Stream4K) {
            PreferencesManager.getInstance().setPlayLevel(7);
        }

        loadingState = PreferencesManager.getInstance().getPlayLevel();

        if (playerType == 1) {
        }
        checkPlayRecord();
    }

    /**
     * Returns true for every playerType other than 1, 11, 2 and 3, even with an empty uri, which
     * makes onPlayerPause skip the network request. The title is the file name up to its first
     * dot, so an existing "/a/movie.part.mp4" gives "movie". A missing file gives the text between
     * the last "/" and the last dot, "movie.part". A name without a dot throws inside the try and
     * keeps the whole name.
     */
    private boolean playLocalFile() {
        if (playerType != 1
                && playerType != 11
                && playerType != 2
                && playerType != 3) {
            if (!TextUtils.isEmpty(mediaSource.uri)) {
                AudioTrackManager.getInstance().obtainId(null, null, loadingState, videoType == PlayConstant.VideoType.Dolby);
                File uriFile = new File(mediaSource.uri);
                if (uriFile.exists()) {
                    String fileName = uriFile.getName();
                    try {
                        fileName = fileName.substring(0, fileName.indexOf("."));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.setTitle(fileName);
                } else {
                    int index = mediaSource.uri.lastIndexOf("/");
                    int index2 = mediaSource.uri.lastIndexOf(".");
                    if (index != -1 && index2 != -1 && index < index2) {
                        this.setTitle(mediaSource.uri.substring(index + 1, index2));
                    }
                }
                isSeekable = true;
                this.playerController.setControlsVisible(true, false);
                this.reportInit();
            }

            this.flowObservable.notifyObservers(new AccountObservable.AccountInfo("" + this.albumId, "" + this.videoId, "" + this.categoryId, "" + this.zoneId));
            return true;
        }
        return false;
    }

    /**
     * After the mobile-network dialog is accepted: if the URL was already prepared, playback
     * resumes directly; otherwise the whole flow reruns. isPrepared is set by showNon3gDialog and
     * cleared by resetFlags and onVisibilityChanged.
     */
    @Override
    public void startPlayback() {
        PreferencesManager.getInstance().setShow3gDialog(false);
        LogInfo.log("flowdev", "---onChange---star3g");
        flowObservable.notifyObservers("PlayClosureFlowObservable11");
        flowView.loading();
        if (isPrepared) {
            showMobileNetworkTip();
            LogInfo.log("PelbeNia", "AlbumPlayFLow  startPlayWith3g");
            startPlayWith3g();
        } else {
            startPlayNoCheck();
        }
    }

    /**
     * True only when the dialog preference is on and the device is on a mobile network.
     */
    public boolean shouldShow3gDialog() {
        if (!PreferencesManager.getInstance().isShow3gDialog()) {
            return false;
        }
        return NetworkUtils.isMobileNetwork();
    }

    /**
     * Without a videoBean nothing happens. With a bean whose vid is 0, an empty record may be
     * created but not filled. playedDuration comes from seekPosition in seconds, so 125400 gives
     * 125, and is 0 without a seek. updateTime is in epoch seconds.
     */
    protected void buildPlayRecord() {
        if (videoBean == null) {
            return;
        }
        if (playRecord == null) {
            playRecord = new PlayRecord();
        }
        if (videoBean.vid == 0) {
            return;
        }
        playRecord.segmentVideo = 1;
        playRecord.albumId = (int) albumId;
        if (videoBean != null) {
            playRecord.videoType = videoBean.type;
            playRecord.img300 = videoBean.pic200_150;
            playRecord.title = buildTitle(videoBean);
            LogInfo.log("recorddev", "------final-----创建播放记录 videotypekey = " + videoBean.videoTypeKey);
            playRecord.videoTypeKey = videoBean.videoTypeKey;
            playRecord.channelId = videoBean.cid;
            // A blank small image keeps whatever image the record already had.
            if (!TextUtils.isEmpty(videoBean.pic120_90)) {
                playRecord.img = videoBean.pic120_90;
            }
            playRecord.curEpsoid = BaseTypeUtils.stof(videoBean.episode);
            playRecord.totalDuration = videoBean.duration;
            playRecord.upgc = videoBean.upgc;
            playRecord.pay = videoBean.pay;
        } else if (albumInfo != null) {
            playRecord.videoType = albumInfo.type;
            playRecord.img300 = albumInfo.pic300_300;
        }
        playRecord.from = 2;
        if (seekPosition > 0) {
            playRecord.playedDuration = seekPosition / 1000;
        } else {
            playRecord.playedDuration = 0;
        }
        playRecord.videoId = (int) videoId;
        playInfo.bufferTotalTime = playRecord.totalDuration * 1000;
        playRecord.updateTime = System.currentTimeMillis() / 1000;
    }

    /**
     * Builds the player URL from the cover, token, uid, video id, stream id and chosen audio
     * track. In listen mode, downloaded files also get their TS parts replaced.
     * queryLanguageSettings dereferences videoBean, so a bean must be applied first.
     */
    public String getPlayUrl() {
        languageSettings = queryLanguageSettings();
        String audioTrackId = AudioTrackManager.getInstance().obtainId(videoFile, languageSettings, loadingState, videoType == PlayConstant.VideoType.Dolby);
        String playUrl = PlayUtils.getLinkShell(mediaSource.cover,
                PlayUtils.getPlayToken(ddUrls, payInfo), PlayUtils.getPlayUid(payInfo),
                videoId + "", playInfo.streamId, audioTrackId);

        if (PreferencesManager.getInstance().getListenModeEnable() && isDownloaded) {
            playUrl = PlayUtils.listenModeReplaceM3VAndTss(playUrl);
        } else if (PreferencesManager.getInstance().getListenModeEnable() && !isDownloaded) {
            playUrl = PlayUtils.listenModeReplaceM3V(playUrl);
        }
        return playUrl;
    }

    /**
     * Returns and stores the resume position, 0 without a record. With fromSource 22 it uses the
     * same fileSize and loadStartTime rule as checkPlayRecord. Otherwise the position is raised to
     * a positive loadStartTime, so 20 with loadStartTime 45 becomes 45.
     */
    public long getPlayRecordStep() {
        if (playRecord == null) {
            LogInfo.log("flowdev", "getPlayRecordStep=0");
            return 0;
        }
        if (fromSource == 22) {
            playRecord.playedDuration = (playInfo.loadStartTime <= 0
                    || playInfo.fileSize < 0
                    || playInfo.fileSize >= playInfo.loadStartTime) ? playInfo.fileSize :
                    playInfo.loadStartTime;
        } else {
            if (playInfo.loadStartTime > 0) {
                if (playRecord.playedDuration <= playInfo.loadStartTime) {
                    playRecord.playedDuration = playInfo.loadStartTime;
                }
            }
        }
        LogInfo.log("flowdev", "getPlayRecordStep=" + playRecord.playedDuration);
        return playRecord.playedDuration;
    }

    /**
     * Non-fatal variant; showFatalError passes true for the same call. Both do nothing without a
     * host or error controller.
     */
    public void showErrorTip(String errcode, String detailMessage) {
        if (playerHost != null && playerHost.errorTopController != null) {
            playerHost.errorTopController.showErrorCode(errcode, false, detailMessage);
        }
    }

    public void showFatalError(String errcode, String detailMessage) {
        if (playerHost != null && playerHost.errorTopController != null) {
            playerHost.errorTopController.showErrorCode(errcode, true, detailMessage);
        }
    }

    /**
     * Cancels every queued request whose tag starts with "albumFlowTag_", covering both the play
     * URL and the play card. It then sends message 2203, drops handler 2202 and removes the sync
     * listeners.
     */
    @Override
    public void releasePlayer() {
        LogInfo.log("flowdev", "清除请求");
        Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
            @Override
            public boolean apply(VolleyRequest<?> request) {
                return request != null
                        && !TextUtils.isEmpty(request.getTag())
                        && request.getTag().startsWith("albumFlowTag_");
            }
        });
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(2203));
        LeMessageManager.getInstance().unRegister(2202);
        unregisterSyncListener();
    }

    /**
     * Acts only when the type differs from the last one seen. Type 1 goes to onNetworkWifi, 0 to
     * onNetworkLost, and 2 to 4 to onCarrierNetwork; other values are only recorded. The new type
     * is stored after handling, so repeated events for the same type are ignored.
     */
    protected void onNetworkChanged() {
        int currentNetWork = NetworkUtils.getNetworkType();
        if (networkType == currentNetWork) {
            return;
        }
        switch (currentNetWork) {
            case 1:
                onNetworkWifi();
                break;
            case 0:
                onNetworkLost();
                break;
            case 2:
            case 3:
            case 4:
                onCarrierNetwork();
                break;
            default:
                break;
        }
        networkType = currentNetWork;
    }

    /**
     * Full teardown before a new video or on visibility change. Clearing the handler queue drops
     * posted results and restarts from older flows. unbind sets the mute state, and the record,
     * stream info and fetch task are discarded.
     */
    @Override
    public void onVisibilityChanged(boolean unbind) {
        this.releasePlayer();
        handler.removeCallbacksAndMessages(null);
        playerController.pause();
        playerController.stopPlayback();
        playerController.setMuted(unbind);
        flowObservable.notifyObservers("PlayClosureFlowObservable11");
        setTitle("");
        overloadState = PlayConstant.OverloadProtectionState.NORMAL;
        isSeekable = false;
        isDrmPlaying = false;
        isReplay = false;
        isPrepared = false;
        isPush = false;
        playRecord = null;
        videoFile = null;
        fetchTask = null;

        playInfo.switchTime = 0;
        playInfo.isFromCache = false;
        playInfo.playTotalTime = 0;
        isPlaying = false;

        videoType = PlayConstant.VideoType.restoreType(videoType);
        title2 = "";
    }

    /**
     * With a video already loaded, the flow reruns unless playerType is 3; with none, it starts
     * from scratch.
     */
    protected void onCarrierNetwork() {
        PreferencesManager.getInstance().setCarrierEvnSwitch(false);
        if (videoBean != null) {
            if (playerType != 3) {
                logPlayAction("重走播放流程", "切换到非wifi环境");
                onNetworkChanged(true, false);
            }
        } else {
            startPlayNoCheck();
        }
    }

    /**
     * Language settings are keyed by album id, or by the video id when the album id is 0.
     */
    protected LanguageSettings queryLanguageSettings() {
        long pid = videoBean.pid;
        if (pid == 0) {
            pid = videoBean.vid;
        }
        LogInfo.log("langdev", "查询language_settings表...pid = " + pid);
        return DBManager.getInstance().getLanguageSettingsTrace().query(pid);
    }

    /**
     * Turns the switchAlbum stamp into elapsed time, so a stamp at T run at T+800 ms stores 800.
     * audioBytes and writeBytes are stamped now for later steps. A new fetch task is created and
     * started each time.
     */
    protected void prepareNewPlay() {
        playInfo.videoBytes = System.currentTimeMillis() - playInfo.videoBytes;
        playInfo.audioBytes = System.currentTimeMillis();
        playInfo.writeBytes = System.currentTimeMillis();
        initPlayFlow();
        fetchTask.start();
    }

    /**
     * If the current video needs a "WEB_JUMP" jump and the new one carries a jump link, the web
     * jump opens. The title set after switchAlbum replaces the empty title that its teardown left.
     */
    @Override
    public void onVideoBound(VideoBean video) {
        if (video == null) {
            return;
        }

        if (videoBean != null) {
            if (!videoBean.canPlay() && videoBean.needJump()) {
                if (TextUtils.equals(videoBean.jumptype, "WEB_JUMP") && !TextUtils.isEmpty(video.jumpLink)) {
                    flowView.autoJumpWeb(video);
                }
            }
        }

        flowView.setIsVip(video.needPay());
        switchAlbum(video.vid);
        setTitle(video.nameCn);
    }

    /**
     * Clears the tip and restarts without the token step for every errorType; LISTEN_TRY_WATCH
     * first turns listen mode off.
     */
    @Override
    public void onPlayerReady() {
        showErrorTip(null, null);
        switch (errorType) {
            case WO_REAL_URL_API_ERROR:
                startPlayNoCheck();
                break;
            case COMBILE_API_ERROR:
                startPlayNoCheck();
                break;
            case PLAY_ERROR:
                startPlayNoCheck();
                break;
            case DATA_ERROR:
                startPlayNoCheck();
                break;
            case CND_API_ERROR:
                startPlayNoCheck();
                break;
            case VIDEO_INFO_API_ERROR:
                startPlayNoCheck();
                break;
            case LISTEN_TRY_WATCH:
                PreferencesManager.getInstance().setListenMode(false);
                startPlayNoCheck();
                break;
            default:
                startPlayNoCheck();
                break;
        }
    }

    public void resetFlags() {
        isDrmPlaying = false;
        isPrepared = false;
    }

    /**
     * Copies timing and record data from the bean. albumId is adopted from the bean only when
     * unknown and auto-playing. btime becomes loadStartTime, which getPlayRecordStep and
     * showRecordPrompt compare against. Videos shorter than 180 restart from 0. The related list
     * is requested once and later only refreshed.
     */
    protected void applyVideoBean(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        this.videoBean = videoBean;
        categoryId = this.videoBean.cid;
        if (playRecord != null) {
            playRecord.videoTypeKey = videoBean.videoTypeKey;
        }
        if (albumId <= 0 && videoBean.pid > 0 && isAutoPlay) {
            albumId = videoBean.pid;
        }
        setTitle(buildTitle(videoBean));
        playInfo.bufferCount = videoBean.etime;
        playInfo.loadStartTime = videoBean.btime;
        if (playRecord != null) {
            if (fromSource == 22) {
                playRecord.playedDuration = (playInfo.loadStartTime <= 0
                        || playInfo.fileSize < 0
                        || playInfo.fileSize >= playInfo.loadStartTime) ? playInfo.fileSize :
                        playInfo.loadStartTime;
                playRecord.from = 5;
            }
            boolean showNotStrip3 = videoBean.duration > 600;
            showRecordPrompt(showNotStrip3);
        }
        if (this.videoBean.duration < 180 && playRecord != null) {
            playRecord.playedDuration = 0;
        }
        if (videoList == null) {
            requestPlayCard(videoBean);
        } else {
            showPlayCard(videoBean);
        }
    }

    /**
     * Restarts after a network change from the current point. A positive playTotalTime becomes
     * playbackState, which startPlayWith3g uses as the seek, so 83000 seeks to 83000 and records
     * 83. isReplay stays true only when the stream was seekable. The replay argument is not read.
     */
    @Override
    public void onNetworkChanged(boolean replay, boolean playing) {
        this.isReplay = true;
        this.playbackState = -1;
        this.isPlaying = playing;
        if (fromSource == 22) {
            fromSource = 1;
        }
        if (!this.isSeekable) {
            this.isReplay = false;
        }
        if (this.playInfo.playTotalTime > 0) {
            this.playbackState = (int) this.playInfo.playTotalTime;
        }
        this.releasePlayer();

        if (!(isDoublePlayer() || isSmoothSinglePlayer())) {
            playerController.pause();
            playerController.stopPlayback();
            showErrorTip(null, null);
        }

        this.playInfo.playRate = 3;
        // Incremented once per network restart.
        this.playInfo.errorCode++;
        this.reportPlayStartAsync();
        this.buildPlayRecord();
        this.playerController.setSeekEnabled(playing);
        startPlayNoCheck();
    }

    /**
     * Marks the URL as prepared even when no dialog is needed, so a later startPlayback resumes
     * through startPlayWith3g. On mobile with the preference on, it hides loading, pauses,
     * notifies and records the statistic, then returns true.
     */
    public boolean showNon3gDialog() {
        isPrepared = true;
        if (!shouldShow3gDialog()) {
            return false;
        }
        flowView.finish();
        showErrorTip(null, null);
        flowObservable.notifyObservers("PlayClosureFlowObservable10");
        playerController.pause();
        StatisticsUtils.statisticsActionInfo(context,
                UIsUtils.isLandscape(context) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "19", "c68",
                "0015", 4, null);
        return true;
    }

    /**
     * Restarts the stream. Dolby without new leading falls back to Normal and reruns the flow.
     * Otherwise fetchTask retries, rebuilt first if onVisibilityChanged cleared it, and its result
     * is returned.
     */
    @Override
    public boolean isAdPlaying() {
        this.isReplay = true;
        playerController.stopPlayback();
        flowView.loading();
        if (!LetvConfig.isNewLeading() && videoType == PlayConstant.VideoType.Dolby) {
            videoType = PlayConstant.VideoType.Normal;
            startPlayNoCheck();
            return true;
        }
        if (fetchTask == null) {
            initPlayFlow();
        }
        return fetchTask.retry(true);
    }

    /**
     * Does nothing while lastSeekTime is -1. The controller is started before the uri check. The
     * seek is playedDuration times 1000 after getPlayRecordStep updates it, unless a pending
     * playbackState overrides it and is consumed. Without a play record no play call is made.
     */
    public void startPlayWith3g() {
        if (BasePlayer.lastSeekTime == -1) {
            return;
        }

        playerController.start();
        if (TextUtils.isEmpty(mediaSource.uri)) {
            return;
        }

        if ("ios".equals(BaseApplication.getInstance().getVideoFormat())) {
            playInfo.vformatTag = "vformat=m3u8";
        } else {
            playInfo.vformatTag = "vformat=mp4";
        }

        if (playRecord != null) {
            getPlayRecordStep();
            playInfo.isSeeking = true;
            // The cast applies to playedDuration before multiplying, so 125 seconds gives 125000.
            int playSeekTime = (int) playRecord.playedDuration * 1000;
            boolean isSetSeek = false;
            if (playbackState > 0) {
                playSeekTime = playbackState;
                playRecord.playedDuration = playSeekTime / 1000;
                playbackState = -1;
                isSetSeek = true;
            }
            playerController.setControlsVisible(false, isPlaying);
            playerController.play(mediaSource.uri, null, playSeekTime, isPlaying, isSetSeek);
            if (getPlayerMode() == BasePlayer.PlayerMode.SinglePlayer) {
                isPlaying = false;
            }
            AudioTrackManager.getInstance().setAutoSelected(true);
        }
    }

    /**
     * Only string events are handled: a network change reruns the type check, and a play start
     * sends the start report.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String event = (String) data;
            if (TextUtils.equals(FlowEvents.NETWORK_CHANGED, event)) {
                onNetworkChanged();
            } else if (TextUtils.equals(FlowEvents.PLAY_START, event)) {
                reportPlayStartAsync();
            }
        }
    }

    /**
     * With a media uri set, shows the network error with non-fatal code 0028 and stops the pending
     * timer and any foreground playback; without one it does nothing.
     */
    @Override
    public void onPlayerRelease() {
        if (!TextUtils.isEmpty(mediaSource.uri)) {
            flowView.requestError(TipUtils.getTipMessage("100075", R.string.network_cannot_use_try_later), "", "");
            showErrorTip("0028", null);
            playerHost.pendingPlay.stopTimer();
            if (playerHost.playFragment != null && playerHost.playFragment.foregroundView != null)
                playerHost.playFragment.foregroundView.stopPlayback();
        }
    }

    @Override
    public void showMobileNetworkTip() {
        if (NetworkUtils.isMobileNetwork()) {
            UIsUtils.showToast(TipUtils.getTipMessage("100006", R.string.play_net_2g3g4g_tag));
        }
    }

    /**
     * Starts the play flow. Missing collaborators throw in debug builds and return silently
     * otherwise. Local files end here. Network playback waits for the CDE helper to start when it
     * is absent, then runs the full checked request.
     */
    @Override
    public void onPlayerPause() {
        if (context == null || flowObservable == null || playerController == null || flowView == null) {
            if (LetvConfig.isDebug()) {
                throw new NullPointerException("album flow param is null!");
            }
            return;
        }
        logPlayAction("启动播放", "aid:" + albumId + ",vid:" + videoId + ",cid:" + categoryId + ",zid:" + zoneId + ",启动模式:" + playerType);
        playInfo.playRate = 1;
        isAutoPlay = true;
        flowView.loading();
        playerController.setMuted(true);
        reportPlayStartAsync();
        boolean isLocalPlay = playLocalFile();

        if (!isLocalPlay) {
            if (BaseApplication.getInstance().getCdeHelper() == null) {
                BaseApplication.getInstance().startCde(new Runnable() {
                    @Override
                    public void run() {
                        startPlayRequest(true);
                    }
                });
            } else {
                startPlayRequest(true);
            }
        }
    }

    /**
     * Refreshes the card with the stored list and the given video.
     */
    private void showPlayCard(VideoBean video) {
        playerHost.getPlayerSupport().updatePlayCard(videoList, video, null, null);
    }

    /**
     * Used by every restart path; skips the play level, record lookup and login sync wait.
     */
    private void startPlayNoCheck() {
        startPlayRequest(false);
    }

    /**
     * Injects the loading view used as flowView.
     */
    @Override
    public void onVideoInfoResult(PlayLoadCallback loadingview) {
        this.flowView = loadingview;
    }

    /**
     * Injects the controller whose tip view and VIP state the flow updates.
     */
    @Override
    public void onDecodeResult(AlbumMediaController2 controller2) {
        this.closureController = controller2;
    }

    /**
     * Injects the observable that receives flow events.
     */
    @Override
    public void onPlayerError(AccountObservable errorHandler) {
        this.flowObservable = errorHandler;
    }

    /**
     * Injects the player control used for every playback call.
     */
    @Override
    public void onStreamSwitch(PlayerControl player) {
        this.playerController = player;
    }
}
