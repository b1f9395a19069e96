/*
 * Bridges a native download engine and the Java download records. Native methods start, query and
 * control downloads. The static Java methods take status and URL-reset requests and apply them to
 * DownloadVideo objects held in DownloadService's video map, keyed by numeric vid or task id.
 * State values from the engine always pass through CdeDownloadUtils.mapState before they are
 * compared or stored. Every status path returns early while DownloadService.instance is null.
 */
package com.letv.download.downloadPluginNative;

import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.exception.LetvDownloadException;
import com.letv.download.manager.DownloadManager;
import com.letv.download.service.DownloadService;

import app.provider.DownloadDataStore;

import support.DownloadReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class LetvDownloadPluginnative {

    /**
     * These are implemented in a native library; calling one before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native static void InitService(String str);
    public native static void setMaxDownloadNum(int maxNum);

    /**
     * Created eagerly when the class loads. It holds no fields, so getInstance only gives callers
     * a shared handle.
     */
    private static LetvDownloadPluginnative instance = new LetvDownloadPluginnative();

    public static LetvDownloadPluginnative getInstance() {
        return instance;
    }

    public static boolean lowspacecheck(int lowSpaceVal) {
        return false;
    }

    public static boolean LeTVGetIsVip() {
        return PreferencesManager.getInstance().isVip();
    }

    public static void downloadTaskCompleteCallback(LetvDownloadInfo landownloadinfo) {
        LogInfo.log("hhz", "downloadTaskCompleteCallback vid:" + landownloadinfo);
    }

    public static native int AddDownloadWithMovieDetail(MovieDetailModel videoModel_, VideoModel videoModel2, int downloadRateTable, String keyInfo
            , String openKey, String timeStamp, String downloadUrl, String storePath, String directory, String icon, String subIcon, String starring);

    public static native void deleteDownloadWithVid(String str);

    public static native void pauseDownloadWithVid(String str);

    public static native void resumeDownloadWithVid(String str);

    public native static LetvDownloadInfo search_by_id(int id);

    public native static LetvDownloadInfo search_by_vid(String vid);

    public static native LetvDownloadInfo[] searchAllDownloading();

    public static native LetvDownloadInfo[] searchAllDownloadComplete();

    public static native LetvDownloadInfo[] searchAllPause();

    public native static void stopService();

    public native static void resumeAllDownload();

    public native static void pauseAllDownload();

    public native static void pauseAllCDEDownload();

    public native static void resetDownloadUrl(String vid, String downloadUrl);

    public native static void vipPauseDownload();

    public native static int update_by_vid(String vid, String updateContent);

    public native static boolean checkDownloadService();

    /**
     * Reads the CDE switch on every call, so a change to the switch applies to the next call.
     */
    public static boolean LeTVGetCdeState() {
        return support.CdeSwitch.instance.isCdeEnabled();
    }

    public static void LeTVSaveLog(String s) {
    }

    public static void resetUrl(String vid) {
        final String fixVid = vid;
        // The request is logged before validation, so rejected calls still leave a trace.
        DownloadManager.INSTANCE.tagDownloadCmd("resetURL called by native with vid:" + fixVid);
        // A null vid throws NullPointerException here. An empty or non-digit vid returns without
        // any work.
        if (fixVid.isEmpty() || !TextUtils.isDigitsOnly(fixVid)) {
            return;
        }
        final Long vidLong = Long.valueOf(fixVid);
        // The store lookup and URL resolution run inside a GlobalRunnable handed to ThreadManager,
        // not in this method's own body.
        ThreadManager.getInstance().add(new ThreadManager.GlobalRunnable() {
            @Override
            public Object run() {
                DownloadVideo targetVideo = DownloadDataStore.Companion.getInstance(BaseApplication.getInstance()).getVideo(vidLong);
                if (null != targetVideo) {
                    try {
                        // If getRealUrl returns null, no command is sent. If it throws
                        // LetvDownloadException, the URL is cleared to "" and the resetUrl command
                        // is still sent with that empty URL.
                        String afterResetUrl = CdeDownloader.Companion.getRealUrl(targetVideo);
                        DownloadManager.INSTANCE.tagDownloadCmd("resetURL --get new url:" + afterResetUrl);
                        if (null != afterResetUrl) {
                            targetVideo.setDownloadUrl(afterResetUrl);
                            CdeDownloadUtils.INSTANCE.requestCmd("resetUrl", targetVideo);
                        }
                    } catch (LetvDownloadException e) {
                        e.printStackTrace();
                        targetVideo.setDownloadUrl("");
                        CdeDownloadUtils.INSTANCE.requestCmd("resetUrl", targetVideo);
                    }
                }
                return null;
            }
        });

    }

    /**
     * Applies one engine status to the in-memory record whose key is the task id, widened to long.
     * Nothing happens unless the mapped state differs from the stored one, so a repeated status
     * gives no log, report or store write. For example, a status that maps to 1 sets the state,
     * stamps the current time, reports with code 0 and persists the video.
     */
    public static void LeTVUpdateStatusByVid(LeTVDownloadStatusInfo status) {
        if (DownloadService.instance == null) {
            return;
        }
        // The map holds mapped states, so the raw engine value must be mapped before the
        // comparison.
        int state = CdeDownloadUtils.INSTANCE.mapState(status.state);
        long id = status.taskId;

        Map<Long, DownloadVideo> all = DownloadService.instance.getVideoMap();
        if (all == null || all.size() <= 0) {
            return;
        }
        DownloadVideo video = all.get(id);
        if (video != null && video.getState() != state) {
            video.setState(state);

            DownloadManager.INSTANCE.tagDownloadCmd(video.getName() + " 状态发生改变！新状态:" + video.getReadableDownloadState());
            // This reads the state just set, so the timestamp is taken only on a change into state
            // 1.
            if (video.getState() == 1) {
                video.setTimestamp(System.currentTimeMillis());
            }
            //record download status .
            handleDownloadReport(video);
            // The store write comes after the report and uses the running service as its context.
            DownloadDataStore.Companion.getInstance(DownloadService.instance).updateVideo(video);
        }
    }

    /**
     * Only states 1 and 3 are reported, with codes 0 and 1. Every other state is not reported.
     */
    private static void handleDownloadReport(DownloadVideo downloadVideo) {
        switch (downloadVideo.getState()) {
            case 1:
                DownloadReporter.Holder.INSTANCE.report(downloadVideo, 0);
                break;
            case 3:
                DownloadReporter.Holder.INSTANCE.report(downloadVideo, 1);
                break;
        }
    }

    /**
     * Has the same mapping, change check and state-1 timestamp as the other overload, but takes
     * the video directly and logs with the extra true flag. It neither reports nor writes to the
     * store, so the change stays only in the passed object. A null video is a no-op.
     */
    public static void LeTVUpdateStatusByVid(DownloadVideo video, int s) {
        if (DownloadService.instance == null) {
            return;
        }
        int state = CdeDownloadUtils.INSTANCE.mapState(s);

        if (video != null && video.getState() != state) {
            video.setState(state);

            DownloadManager.INSTANCE.tagDownloadCmd(video.getName() + " 状态发生改变！新状态:" + video.getReadableDownloadState(), true);

            if (video.getState() == 1) {
                video.setTimestamp(System.currentTimeMillis());
            }

        }
    }

    /**
     * Behaves like LetvDownloadCommonFunc.getEncodeUrl: empty input gives null, and on an encoding
     * failure the input is returned unchanged.
     */
    public static String getEncodeUrl(String str) {
        if (str.isEmpty()) {
            return null;
        }

        try {
            str = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogInfo.log("huy_download", "error encode url:" + str + "error:" + e.getLocalizedMessage());
        }

        return str;
    }


    /**
     * For each status, the task id is looked up both in the service map and through
     * CdeDownloadUtils.getVideoByVid, and a status missing from either is skipped. The merge
     * result is ignored here, so handleDownloading runs for every matched video.
     */
    public static void downloadCheckHandle(LeTVDownloadStatusInfo[] downloadStatusInfos) {
        if (BaseTypeUtils.isArrayEmpty(downloadStatusInfos) || DownloadService.instance == null) {
            return;
        }
        try {
            for (int i = 0; i < downloadStatusInfos.length; i++) {
                long id = downloadStatusInfos[i].taskId;
                DownloadVideo video = DownloadService.instance.getVideoMap().get(id);

                LetvDownloadInfo cdeVideo = CdeDownloadUtils.INSTANCE.getVideoByVid(id);
                if (null != cdeVideo) {
                    VideoModel vm = cdeVideo.video;

                    if (video != null) {
                        CdeDownloadUtils.INSTANCE.merge(video, cdeVideo, false);

                        DownloadManager.INSTANCE.tagDownloadCmd("merge cdevideo to our record!id:" + id + ",name:" + vm.nameCn + ",state:"
                                + video.getReadableDownloadState() + ",progress:" + video.getDownloaded() + "/" + video.getTotalsize());

                        CdeDownloader.Companion.handleDownloading(video, DownloadService.instance);

                        // The state is checked after the merge and handleDownloading, so a video
                        // that reaches 4 in this pass also gets handleCdeResult.
                        if (video.getState() == 4) {
                            CdeDownloader.Companion.handleCdeResult(video, DownloadService.instance);
                        }

                    }
                }
            }
        } catch (CdeDownloadException e) {
            e.printStackTrace();
            e.printException();
            e.reportFailed();
            //only handle cde download error here.
            CdeDownloadUtils.INSTANCE.handleExceptions(e);
        }
    }

    /**
     * Takes full info records, not statuses, and keys each one by its video's vid parsed to a
     * long. A null list throws NullPointerException after the refresh.
     */
    public static void downloadCheckHandle(List<LetvDownloadInfo> downloadStatusInfos) {
        // The map is refreshed before the empty check, so even an empty list reloads it.
        if (DownloadService.instance != null) {
            DownloadService.instance.refreshVideoMap();
        }
        if (downloadStatusInfos.isEmpty() || DownloadService.instance == null) {
            return;
        }
        try {
            for (int i = 0; i < downloadStatusInfos.size(); i++) {
                LetvDownloadInfo cdeVideo = downloadStatusInfos.get(i);
                long id = BaseTypeUtils.stol(cdeVideo.video.vid);
                DownloadVideo video = DownloadService.instance.getVideoMap().get(id);

                VideoModel vm = cdeVideo.video;

                // Because of the short-circuit, merge runs only for videos that already exist in
                // the map. The handlers then run only when merge returns true, unlike in the array
                // overload.
                if (video != null && CdeDownloadUtils.INSTANCE.merge(video, cdeVideo, false)) {
                    DownloadManager.INSTANCE.tagDownloadCmd("merge cdevideo to our record!id:" + id + ",name:" + vm.nameCn + ",state:"
                            + video.getReadableDownloadState() + ",progress:" + video.getDownloaded() + "/" + video.getTotalsize());

                    CdeDownloader.Companion.handleDownloading(video, DownloadService.instance);

                    // As in the array overload, state 4 after the merge also triggers
                    // handleCdeResult.
                    if (video.getState() == 4) {
                        CdeDownloader.Companion.handleCdeResult(video, DownloadService.instance);
                    }

                }
            }
        } catch (CdeDownloadException e) {
            e.printStackTrace();
            e.printException();
            e.reportFailed();
            //only handle cde download error here.
            CdeDownloadUtils.INSTANCE.handleExceptions(e);
        }

    }

}
