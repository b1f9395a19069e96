/*
 * Captures a still of the current video by asking the server for a snapshot at the current
 * playback second. It then saves the image and hands share info to the top controller.
 * takeScreenshot checks the network, any capture already running and the temp folder size.
 * startCapture then fixes the position in seconds, and requestPlayUrl obtains a URL and token,
 * with an extra request for DRM videos. requestRealUrl resolves the real URL and adds the snapshot
 * parameters, downloadImage saves the bitmap, and onCaptured builds the share info. The capturing
 * flag is shared across these asynchronous steps: it is set when a capture is accepted and cleared
 * on each success or failure path. updateButtonVisibility separately decides whether the
 * screenshot button appears.
 */
package album.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.DDUrlsResultBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.RealPlayUrlInfoBean;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoPlayerBean;
import com.letv.core.bean.VideoShotShareInfoBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.RealPlayUrlInfoParser;
import com.letv.core.parser.VideoPlayerParser;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;

public class ScreenshotController implements View.OnClickListener {
    /**
     * True from the moment takeScreenshot accepts a capture until a success or failure path clears
     * it; a second tap in that window only shows a wait toast.
     */
    private boolean capturing = false;
    /**
     * Set once the first capture begins and never cleared here; resetCapture acts only after it is
     * set.
     */
    private boolean captureStarted;
    /**
     * Written in requestRealUrl before the download and read by buildShareInfo for the share bean.
     */
    private String photoPath;
    /**
     * Whole-second playback position, used both in the saved file name and as the snaptm
     * parameter.
     */
    private long positionSec;
    private Activity activity;
    private AlbumPlayManager player;
    private boolean resultPending = false;

    public ScreenshotController(AlbumPlayManager player) {
        this.player = player;
        this.activity = player.activity;
    }

    private void markStarted() {
        if (!this.captureStarted) {
            this.captureStarted = true;
        }
    }

    /**
     * The statistics event is sent on every tap, before any check; the media controller is hidden
     * only when the network is available.
     */
    public void takeScreenshot() {
        StatisticsUtils.statisticsActionInfo(this.activity, PageIdConstant.fullPlayPage, "0", "c68", null, 9, null);
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.net_error);
        } else {
            player.getMediaController().hideController();
            if (this.capturing) {
                ToastUtils.showToast(R.string.videoshot_action_doing_wait);
            } else if (FileUtils.getFileCount(this.activity, "Letv/share/temp/") >= 99) {
                ToastUtils.showToast(R.string.videoshot_advise_delete);
            } else {
                this.capturing = true;
                markStarted();
                startCapture();
            }
        }
    }

    private void startCapture() {
        // playProgress.position is in milliseconds and is truncated by integer division, so 12,345
        // ms gives 12.
        this.positionSec = (player.getCurrentPlayer().playProgress.position) / 1000L;
        // A zero position falls back to the video view's own clock. If that is also zero the
        // capture is abandoned and capturing is cleared.
        if (this.positionSec == 0) {
            if (this.player.albumFragment.getVideoView() != null) {
                this.positionSec = this.player.albumFragment.getVideoView().getCurrentPosition() / 1000;
            }
            if (this.positionSec == 0) {
                this.capturing = false;
                return;
            }
        }
        markStarted();
        requestPlayUrl();
        // Vibrates for 100 ms as soon as the asynchronous request is queued, before any result
        // arrives.
        LetvUtils.Vibrate(this.activity, 100);
        refreshShotState(false);
    }

    /**
     * Non-DRM videos use info.playUrl and a token built from info's ddUrls and albumPayInfo
     * directly. DRM videos first request play info again as VideoType.Normal and take the host
     * from the returned dd URLs.
     */
    private void requestPlayUrl() {//请求播放密钥
        final VideoPlayInfo info = this.player.getCurrentPlayer();
        PlayConstant.VideoType videoType = info.videoType;
        if (videoType == PlayConstant.VideoType.Drm) {//DRM视频
            String playUrl = MediaAssetApi.getInstance().getVideoPlayUrl("", "", "", "" + info.vid, PreferencesManager.getInstance().getUserId(), BaseApplication.getInstance().getVideoFormat(), "0", String.valueOf(TimestampBean.getTm().getCurServerTime()), "" + System.currentTimeMillis(), null, false, PlayConstant.VideoType.Normal);
            new LetvRequest<VideoPlayerBean>().setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(playUrl).setCache(new VolleyNoCache()).setParser(new VideoPlayerParser()).setIsPB(false).setCallback(new SimpleResponse<VideoPlayerBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<VideoPlayerBean> request, VideoPlayerBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                    if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                        DDUrlsResultBean urlsResultBean = PlayUtils.getDDUrls(result.videoFile, info.streamLevel, result.video.pay == 1, PlayConstant.VideoType.Normal);
                        // Index 1 of the polled entry is used as the URL, so a null entry or one
                        // with fewer than two elements counts as a failure.
                        String[] host = urlsResultBean.poll();
                        if (host == null || host.length < 2) {
                            onCaptureFailed();
                            return;
                        } else {
                            requestRealUrl(host[1], PlayUtils.getPlayToken(urlsResultBean, result.payInfo));
                            return;
                        }
                    }
                    // Any state other than SUCCESS ends here as a failure.
                    onCaptureFailed();
                }
            }).add();
            return;
        }
        requestRealUrl(info.playUrl, PlayUtils.getPlayToken(info.ddUrls, info.albumPayInfo));
    }

    private void requestRealUrl(String realUrl, String authkey) {//请求截图的真实地址
        PlayInfo info = player.getCurrentPlayer();
        String url = PlayUtils.getLinkShell(realUrl, authkey, PlayUtils.getPlayUid(info.albumPayInfo), info.vid + "", info.playProgress.uuid, "");
        // In listen mode the built link is rewritten by listenModeReplaceM3V before the request.
        if (PreferencesManager.getInstance().getListenModeEnable()) {
            url = PlayUtils.listenModeReplaceM3V(url);
        }
        // Network only, no cache, up to 2 retries, tagged so it can be identified among play-flow
        // requests.
        new LetvRequest<RealPlayUrlInfoBean>().setUrl(url).setParser(new RealPlayUrlInfoParser()).setCache(new VolleyNoCache()).setMaxRetries(2).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setTag("albumFlowTag_requestRealurl").setCallback(new SimpleResponse<RealPlayUrlInfoBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<RealPlayUrlInfoBean> request, RealPlayUrlInfoBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                LogInfo.log("shotlog", "screenshot  result:" + result);
                // A null result is handled as a failure.
                if (result == null) {
                    ScreenshotController.this.onCaptureFailed();
                    return;
                }
                if (state == VolleyResponse.NetworkResponseState.SUCCESS) {//根据url下载对应图片
                    String prefixName = "";
                    // The file-name prefix is non-empty only when the current player has album
                    // info.
                    if (player.getCurrentPlayer() != null && player.getCurrentPlayer().albumInfo != null) {
                        prefixName = "abd";
                    }
                    ScreenshotController.this.photoPath = FileUtils.getTempSaveFilePath(ScreenshotController.this.activity, FileUtils.getFileNameAddedTimestemp(prefixName, ScreenshotController.this.positionSec));
                    // snaptm carries positionSec, so the requested frame matches the second in the
                    // file name; for example, position 12 ends the URL with "&snaptm=12".
                    String realUrl = result.realUrl + "&snapw=0.000000&snaph=750.000000&snapq=1&snaptm=" + ScreenshotController.this.positionSec;
                    LogInfo.log("shotlog", "screenshot full_controller_videoshot url:" + realUrl + "mPlayer.getFlow().getPlayRecordStep():" + player.getCurrentPlayer().getPlayRecordStep());
                    ScreenshotController.this.downloadImage(realUrl, ScreenshotController.this.photoPath);
                }
                // A non-null result with a state other than SUCCESS is also treated as a failure.
                if (state != VolleyResponse.NetworkResponseState.SUCCESS) {
                    ScreenshotController.this.onCaptureFailed();
                }
            }
        }).add();
    }

    /**
     * Only loadFailed and the loadSuccess(Bitmap, String) overload do anything; the other
     * callbacks are empty.
     */
    private void downloadImage(String url, String savePath) {
        ImageDownloader.getInstance().download(url, new ImageDownloadStateListener() {
            @Override
            public void loading() {
            }

            @Override
            public void loadFailed() {
                ScreenshotController.this.onCaptureFailed();
            }

            @Override
            public void loadSuccess(Bitmap result) {
            }

            @Override
            public void loadSuccess(View view, Bitmap result, String imageUrl) {
            }

            @Override
            public void loadSuccess(Bitmap result, String savePathStr) {
                // A non-null bitmap with a positive byte count is saved for the user, temp
                // pictures are cleared, the bitmap is written to savePathStr, and only then is
                // onCaptured called.
                if (result != null && result.getByteCount() > 0) {
                    FileUtils.saveBitmapByUser(BaseApplication.getInstance(), result);
                    FileUtils.clearPicsAfterChangeVideo(BaseApplication.getInstance(), true);
                    FileUtils.saveBitmap(BaseApplication.getInstance(), result, savePathStr);
                    ScreenshotController.this.capturing = false;
                    ScreenshotController.this.onCaptured(result);
                    return;
                }
                // A null or empty bitmap gets a centered failure toast instead of the ordinary
                // toast from onCaptureFailed.
                ScreenshotController.this.capturing = false;
                ScreenshotController.this.resultPending = false;
                ToastUtils.showCentorTextToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.videoshot_action_failed));
            }
        }, savePath);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The share info takes its photo path from requestRealUrl; it goes to the top controller only
     * when a media controller exists.
     */
    private void onCaptured(Bitmap result) {//截屏成功
        VideoShotShareInfoBean info = buildShareInfo();
        capturing = false;
        resultPending = false;
        if (this.player.getMediaController() != null) {
            this.player.getMediaController().getTopController().shareScreenshot(info);
        }
    }

    private void onCaptureFailed() {//截屏失败
        this.capturing = false;
        this.resultPending = false;
        ToastUtils.showToast(this.activity, BaseApplication.getInstance().getString(R.string.videoshot_action_failed));
    }

    /**
     * Returns null when there is no current player. The shot source is fixed at 2 and the live
     * title is empty. The name and aid fall back to "" and 0 without album info, while videoBean
     * fields are read directly.
     */
    public VideoShotShareInfoBean buildShareInfo() {
        if (player.getCurrentPlayer() == null) {
            return null;
        }
        PlayInfo playInfo = player.getCurrentPlayer();
        AlbumInfo albumInfo = playInfo.albumInfo;
        VideoBean videoBean = playInfo.videoBean;
        VideoShotShareInfoBean shareInfo = new VideoShotShareInfoBean();
        shareInfo.mPhotoPath = this.photoPath;
        shareInfo.mShotSource = 2;
        shareInfo.mLiveTitle = "";
        shareInfo.mVideoName = albumInfo != null ? albumInfo.nameCn : "";
        shareInfo.aid = albumInfo != null ? albumInfo.pid : 0;
        shareInfo.vid = videoBean.vid;
        shareInfo.mAlbumInfo = albumInfo;
        shareInfo.mVideoBean = videoBean;
        shareInfo.mid = videoBean.mid;
        shareInfo.mLiveLaunchMode = playInfo.liveLaunchMode;
        return shareInfo;
    }

    private void refreshShotState(boolean isCaptured) {
    }

    /**
     * Clears the flags only after some capture has started, which allows a new capture to be
     * accepted.
     */
    public void resetCapture() {
        if (this.captureStarted) {
            this.capturing = false;
            this.resultPending = false;
        }
    }

    public void setShotEnabled(boolean isEnabled) {
    }

    /**
     * The button is VISIBLE (0) only when every check passes. The checks are: a current player
     * exists and is not in fullScreenShown, its trial has not ended and it is not local play. The
     * player is not in panorama, VR or Dolby mode, and the share-words preference is not "0". The
     * screen is landscape, the activity is not in picture-in-picture, the video is not DRM, and
     * isHomeHotOrScroll is false. Otherwise the button is GONE (8).
     */
    public void updateButtonVisibility(View view) {
        boolean show;

        if (this.player.getCurrentPlayer() != null && !this.player.getCurrentPlayer().fullScreenShown && !this.player.getCurrentPlayer().isTrialEnded() && !this.player.getCurrentPlayer().localPlay && !this.player.isPanoramaMode && !PreferencesManager.getInstance().getShareWords().equalsIgnoreCase("0") && UIsUtils.isLandscape() && !this.player.isVrActivity && !this.player.isDolby && !(this.player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity) this.player.activity).isInPipMode()) && this.player.getCurrentPlayer().videoType != PlayConstant.VideoType.Drm && !this.player.isHomeHotOrScroll()) {
            show = true;
        } else {
            show = false;
        }
        if (show) {
            view.setVisibility(0);
            LogInfo.log("shotlog", "setVisibilityForVideoShot show:true");
        } else {
            view.setVisibility(8);
        }
        // Checked after the choice above, so Live_No_Start mode always hides the button.
        if (AlbumPlayManager.PlayMode.Live_No_Start == this.player.playMode) {//预约节目，不显示截屏分享
            view.setVisibility(8);
        }

    }
}
