/*
 * Starts, resumes and cancels upgrade package downloads, at most one per upgrade id. startDownload
 * builds a fresh record from the UpgradeInfo and compares it with the one DownloadRecordManager
 * has stored. From that it either reports an already finished file, resumes from a byte offset, or
 * restarts. It then hands a fixed pair of addresses to a DownloadFileThread, or first asks an
 * IDownloadUrlRequest for two address lists and feeds the parsed urls to a G3DownloadFileThread.
 * Running threads live in a concurrent map keyed by upgrade id, and ids whose address lookups are
 * still in flight live in a pending set. Both the duplicate check in startDownload and
 * cancellation look at these two collections.
 */
package com.letv.sdk.upgrade.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.upgrade.DownloadListener;
import com.letv.sdk.upgrade.upgrade.IDownloadUrlRequest;
import com.letv.sdk.upgrade.utils.DebugUtil;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one running download thread per upgrade id; startDownload ignores a second request for an
 * id already held in the task map or still waiting for its addresses.
 */
public class DownloadManager {


    /**
     * 下载任务线程池
     */
    @NonNull
    private final ExecutorService mDownloadFileThreadPool;
    /**
     * 下载记录记录表
     */
    @NonNull
    private final DownloadRecordManager mDownloadRecordManager;

    /**
     * Created lazily by getInstance on first call and then reused.
     */
    @Nullable
    private static DownloadManager sManager;

    private static final int WAIT_DOWNLOAD_TASKS_TERMINATION_TIMEOUT = 1000;
    /**
     * 日志工具
     */
    @NonNull
    private final Logger mLogger;
    /**
     * 当前下载任务线程
     */
    @NonNull
    private final ConcurrentHashMap<String, AbstractDownloadFileThread> mDownloadTaskThreadMap;

    /**
     * Ids whose address requests are still pending, before their download thread exists.
     */
    @NonNull
    private final Set<String> mPendingG3TaskIds =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * 发送消息到主线程的handler
     */
    @NonNull
    private final Handler mUiThreadHandler;

    /**
     * Constructor.
     */
    private DownloadManager() {
        mLogger = new Logger("DownloadManager");
        // Bound to the main looper, so every Runnable posted through it runs on the main thread.
        mUiThreadHandler = new Handler(Looper.getMainLooper());
        // Tasks beyond DownloadConstants.THREAD_POOL_SIZE wait in the pool's queue until a worker
        // is free.
        mDownloadFileThreadPool =
                Executors.newFixedThreadPool(DownloadConstants.THREAD_POOL_SIZE);
        mDownloadTaskThreadMap = new ConcurrentHashMap<>();
        mDownloadRecordManager = DownloadRecordManager.getInstance();
    }

    /**
     * 取消单个下载任务
     *
     * @param taskId 要取消的任务id
     */
    private void cancelDownloadTask(@NonNull String taskId) {
        // The thread is fetched before it is removed from the map so it can still be told to stop
        // after the id is gone.
        AbstractDownloadFileThread dft = mDownloadTaskThreadMap.get(taskId);
        mDownloadTaskThreadMap.remove(taskId);
        // Removing the id from the pending set makes a lookup result that arrives later be dropped
        // by dealG3RequestResult, so a cancelled lookup never starts a thread.
        mPendingG3TaskIds.remove(taskId);
        if (dft != null) {
            // A null here means the id was only waiting for its addresses, and removing it from
            // the pending set is all the cancel needs.
            dft.cancelDownload();
        }
    }

    /**
     * 取消满足过滤器的下载任务
     *
     * @param filter 任务过滤器
     */
    private void cancelDownloadTasksWithFilter(TaskFilter filter) {
        // Iterating a ConcurrentHashMap key set while removing from the map is allowed; the
        // iterator does not throw on concurrent change.
        for (String key : mDownloadTaskThreadMap.keySet()) {
            if (!filter.isFiltered(key)) {
                cancelDownloadTask(key);
            }
        }
        // The first loop already cleared pending ids that also had a thread; this loop covers ids
        // that only had a lookup in flight.
        for (String key : mPendingG3TaskIds) {
            if (!filter.isFiltered(key)) {
                mPendingG3TaskIds.remove(key);
            }
        }
    }

    /**
     * 判断两个字符串是否相等
     *
     * @param str1 要比较的String1
     * @param str2 要比较的String2
     * @return 两个字符串的比较结果
     */
    private int compareStringEquals(@NonNull String str1, @NonNull String str2) {
        // Returns compareTo's result, so callers treat 0 as equal; for example, "1.2" against
        // "1.2" gives 0.
        mLogger.i("compareStringEquals :" + str1 + "--" + str2);
        return str1.compareTo(str2);
    }

    /**
     * 处理返回的G3地址
     *
     * @param hostjson            域名的返回json串
     * @param ipjson              ip的返回json串
     * @param downloadParameters  下载所需的参数
     * @param downloadListener1 下载回调接口
     */
    private void dealG3RequestResult(@Nullable String hostjson, String ipjson, @NonNull final DownloadParameters downloadParameters, final DownloadListener downloadListener1) {
        String taskId = downloadParameters.getUpgradeInfo().getId();
        // If the id left the pending set, the task was cancelled while the two requests ran, and
        // the addresses are discarded.
        if (!mPendingG3TaskIds.contains(taskId)) {
            return;
        }
        // Host urls come first and ip urls follow, so the thread receives them in that order; a
        // list with 2 host nodes and 1 ip node yields 3 urls.
        List<String> urls = parseG3Urls(hostjson);
        urls.addAll(parseG3Urls(ipjson));

        if (urls.isEmpty()) {
            mPendingG3TaskIds.remove(taskId);
            mLogger.w("g3 urls is null, g3 json is wrong");
            if (downloadListener1 != null) {

                // With no usable url the listener gets error code 5; unlike startDownload's
                // callbacks, this one is not posted through the main handler.
                downloadListener1.onDownloadError(5, downloadParameters.getUpgradeInfo());
            }
        } else {
            printLog("G3DownloadUrlsRequest,urls = " + urls
            );
            // The thread is registered in the map before the id leaves the pending set, so a
            // concurrent startDownload for the same id always finds it in one of the two and is
            // ignored.
            startG3DownloadFileThread(downloadParameters, urls, downloadListener1);
            mPendingG3TaskIds.remove(taskId);
        }
    }

    /**
     * Get the singleton of DownloadManager.
     *
     * @return the singleton of DownloadManager
     */
    @NonNull
    public static DownloadManager getInstance() {
        // Builds the single manager on first use; every later call returns that same object.
        if (sManager == null) {
            sManager = new DownloadManager();
        }
        return sManager;
    }

    /**
     * 解析地址json串
     *
     * @param sourceData json串数据
     * @return urls列表
     */
    @NonNull
    private List<String> parseG3Urls(@Nullable String sourceData) {
        // A fresh mutable list is returned even when nothing is parsed, which lets
        // dealG3RequestResult call addAll on it.
        List<String> urls = new ArrayList<>();
        try {
            // Null, empty or whitespace-only input skips parsing and yields an empty list.
            if (sourceData != null && sourceData.trim().length() != 0) {
                // When the body starts with "PK", only a short note is logged instead of the whole
                // body.
                if (sourceData.startsWith("PK")) {
                    printLog("parseG3Urls, sourceData may be apk file");
                } else {
                    printLog("parseG3Urls, sourceData = " + sourceData);
                }
                // Expects an object whose "nodelist" array holds objects with a "location" string.
                JSONObject jsonObject = new JSONObject(sourceData);
                JSONArray nodelistJsonArray = jsonObject.getJSONArray("nodelist");
                for (int i = 0; i < nodelistJsonArray.length(); i++) {
                    // Each node's location is kept in array order; a node without "location"
                    // throws JSONException.
                    String url = ((JSONObject) nodelistJsonArray.get(i)).getString("location");
                    urls.add(url);
                    printLog("Download url url" + i + " = " + url);
                }
            }
        } catch (JSONException e) {
            // On a JSON error the urls parsed before the failure are still returned, so a bad
            // third node leaves the first two in the list.
            e.printStackTrace();
        }
        // Returns the collected location strings, possibly empty, never null.
        return urls;
    }

    /**
     * 获取G3地址
     *
     * @param downloadParameters     下载任务需要的参数
     * @param downloadUrlRequest     地址请求对象
     * @param downloadListener1 下载回调对象
     */
    private void startDownloadG3Internal(final DownloadParameters downloadParameters, @NonNull final IDownloadUrlRequest downloadUrlRequest, final DownloadListener downloadListener1) {
        // The host url is queried first and the ip url only after it answers, so both answers
        // reach dealG3RequestResult together.
        String path = downloadParameters.getUrl();
        mLogger.d("startDownloadG3Internal path :" + path);
        // Set.add returns false when the id is already waiting, which stops a second lookup for
        // the same task.
        if (!mPendingG3TaskIds.add(downloadParameters.getUpgradeInfo().getId())) {
            return;
        }
        downloadUrlRequest.request(path, new IDownloadUrlRequest.G3UrlsResultCallback() {

            @Override
            public void onResult(final String hostjson) {
                mLogger.d("startDownloadG3Internal hostjson = " + hostjson);

                // The second request is issued from inside the first callback, so the two requests
                // never overlap.
                String path2 = downloadParameters.getIpUrl();
                mLogger.d("startDownloadG3Internal path2 :" + path2);
                downloadUrlRequest.request(path2, new IDownloadUrlRequest.G3UrlsResultCallback() {

                    @Override
                    public void onResult(String ippath) {
                        mLogger.d("startDownloadG3Internal ippath :" + ippath);
                        // The host answer is captured from the outer callback; a null or empty
                        // answer from either side just contributes no urls.
                        dealG3RequestResult(hostjson, ippath, downloadParameters, downloadListener1);
                    }
                });
            }
        });
    }

    /**
     * 直接下载任务
     *
     * @param downloadParameters 下载任务所需信息
     * @param downloadListener   下载回调
     */
    private void startDownloadInternal(DownloadParameters downloadParameters, DownloadListener downloadListener) {
        // The ip url goes first and the plain url second, so the thread is handed both addresses
        // without any lookup.
        List<String> list = new ArrayList<String>();
        list.add(downloadParameters.getIpUrl());
        list.add(downloadParameters.getUrl());
        DownloadFileThread downloadFileThread = new DownloadFileThread(downloadParameters, list, downloadListener);
        // Registered before execution starts, so the duplicate check in startDownload sees the
        // task at once.
        mDownloadTaskThreadMap.put(downloadParameters.getUpgradeInfo().getId(), downloadFileThread);
        mDownloadFileThreadPool.execute(downloadFileThread);
    }

    /**
     * 启动G3下载任务
     *
     * @param downloadParameters 待下载任务参数
     * @param downloadUrls       下载地址列表
     * @param DownloadListener   下载回调
     */
    private void startG3DownloadFileThread(@NonNull DownloadParameters downloadParameters, @NonNull List<String> downloadUrls, DownloadListener DownloadListener) {
        // Unlike the direct path, this thread receives the urls parsed from the lookup answers
        // rather than the request paths.
        G3DownloadFileThread g3DownloadFileThread = new G3DownloadFileThread(downloadParameters, downloadUrls, DownloadListener);
        mDownloadTaskThreadMap.put(downloadParameters.getUpgradeInfo().getId(), g3DownloadFileThread);
        mDownloadFileThreadPool.submit(g3DownloadFileThread);
    }

    /**
     * 更新下载记录
     *
     * @param downloadRecord 下载记录对象
     * @param filePath       本地路径
     */
    private void updateOldDownloadRecord(@NonNull DownloadRecord downloadRecord, @NonNull String filePath) {
        // The stored entry is overwritten with the fresh record, reset to READY with 0 bytes, and
        // the old local file is then deleted, so the next download starts from scratch.
        mDownloadRecordManager.updateRecord(downloadRecord);
        delete(filePath);
    }

    /**
     * 取消所有下载任务
     */
    public void cancelAllDownload() {
        mLogger.d("cancelAllDownload");
        // HandleAllTask never filters, so every running and pending task is cancelled.
        cancelDownloadTasksWithFilter(new HandleAllTask());
    }

    /**
     * 取消所有的插件升级任务
     */
    public void cancelAllWidgetsDownload() {
        mLogger.d("cancelAllWidgetsDownload");
        // NotHandleAppTask filters only the id "dummyId", so that task is kept and all others are
        // cancelled.
        cancelDownloadTasksWithFilter(new NotHandleAppTask());
    }

    /**
     * 取消下载
     *
     * @param taskId 下载任务id
     */
    public void cancelDownload(String taskId) {
        // Ids neither in the map nor waiting for their addresses are ignored, so cancelling an
        // unknown or finished task does nothing.
        Set<String> set = mDownloadTaskThreadMap.keySet();
        if (set.contains(taskId) || mPendingG3TaskIds.contains(taskId)) {
            cancelDownloadTask(taskId);
        }
    }

    /**
     * check if the file already be downloaded
     *
     * @param taskId 下载任务id
     * @return if the file already be downloaded, return the path of the file, otherwise return null
     */
    @Nullable
    public String getDownloadedFile(String taskId) {
        // Reads only the stored record; a file counts as downloaded only if the record is
        // COMPLETED and the file still exists.
        DownloadRecord downloadRecord = mDownloadRecordManager.queryRecord(taskId);
        if (downloadRecord != null) {
            if (downloadRecord.getState().equals(DownloadStatus.COMPLETED.name())) {
                String filePath = downloadRecord.getLocalPath();
                File file = new File(filePath);
                if (file.exists()) {
                    mLogger.i("getDownloadedFile taskId :" + taskId + ", filepath :" + filePath);
                    return filePath;
                }
            }
        }
        return null;
    }

    private long getFileLastDownloadSize(@NonNull String filePath) {
        File tempFile = new File(filePath);
        // File.length returns 0 for a file that does not exist, so a lost partial file resumes
        // from 0.
        return tempFile.length();
    }

    public void deleteRecord(String taskId){
        mDownloadRecordManager.deleteRecord(taskId);
    }
    /**
     * 删除下载的文件，同时删除数据库中记录
     *
     * @param taskId 下载任务id
     */
    public void removeDownloadRecordsAndFile(String taskId) {
        // Only COMPLETED records are removed; a record in any other state keeps both its entry and
        // its file.
        DownloadRecord downloadRecord = mDownloadRecordManager.queryRecord(taskId);
        if (downloadRecord != null) {
            if (downloadRecord.getState().equals(DownloadStatus.COMPLETED.name())) {
                delete(downloadRecord.getLocalPath());
                mDownloadRecordManager.deleteRecord(taskId);

            }
        }
    }

    /**
     * 初始化下载管理器
     *
     * @param appContext 上下文
     */
    public void initContext(final Context appContext) {

    }

    /**
     * 判断url是否有效
     *
     * @param url 要判断的Url
     * @return true:url有效
     */
    private boolean isUrlValid(@Nullable String url) {
        return !(url == null || url.trim().length() == 0);
    }

    private void printLog(String msg) {
        mLogger.i(msg);
    }

    /**
     * 移除单个下载任务
     *
     * @param taskId 升级任务id
     */
    public void removeDownloadTask(String taskId) {
        // Only drops the map entry: the thread is not cancelled and the pending set is not
        // touched.
        mDownloadTaskThreadMap.remove(taskId);
    }

    private void setContinueLastDownload(@NonNull DownloadRecord downloadRecord, long fileLastDownloadSize) {
        // Marks the record IN_PROGRESS with the given byte count; the write only happens when an
        // entry for the id is already stored.
        mDownloadRecordManager.updateRecord(downloadRecord, fileLastDownloadSize, DownloadStatus.IN_PROGRESS.name());
    }

    /**
     * 开始下载
     *
     * @param downloadParameters 待下载的升级包信息
     * @param requst             地址请求对象
     * @param downloadListener   下载回调
     */
    public void startDownload(@NonNull final UpgradeInfo downloadParameters, @NonNull final String filePath,
                              @NonNull final IUpgradePackageProvider packageProvider, @NonNull final IDownloadUrlRequest requst, final DownloadListener downloadListener) {
        // These checks throw NullPointerException with the given message before any state is
        // touched.
        Objects.requireNonNull(downloadParameters, "Para 'info' MUST NOT be null when invoke DownloadManager.startDownload()");
        Objects.requireNonNull(filePath, "Para 'filePath' MUST NOT be null when invoke DownloadManager.startDownload()");
        Objects.requireNonNull(packageProvider, "Para 'packageProvider' MUST NOT be null when invoke DownloadManager.startDownload()");
        //待下载的任务已经在队列中，忽略此次下载
        if (mDownloadTaskThreadMap.containsKey(downloadParameters.getId())
                || mPendingG3TaskIds.contains(downloadParameters.getId())) {
            mLogger.w("Download task already running, ignore the download request");
            return;
        }
        //根据UpgradeInfo构造DownloadRecord
        DownloadRecord tmpRecord = mDownloadRecordManager.buildNewRecord(downloadParameters, filePath);
        // Stays 0 unless a paused, network-lost or interrupted earlier run is found, and it is
        // passed on as the resume offset.
        long fileLastDownloadSize = 0;
        //根据升级记录里的taskId查询缓存目录是否已经存在下载记录
        DownloadRecord oldDownloadRecord = mDownloadRecordManager.queryRecord(tmpRecord.getId());
        // A stored record is reused only when both its version name and local path match;
        // otherwise it is reset and its file is deleted.
        if (oldDownloadRecord != null) {
            //增量升级的本地文件路径也在变化，这里路径改为版本号和文件路径都进行比较
            if (compareStringEquals(oldDownloadRecord.getVersionName(), tmpRecord.getVersionName()) == 0 && compareStringEquals(oldDownloadRecord.getLocalPath(), filePath) == 0) {
                //存在下载记录，根据上一次下载状态决定是否继续下载
                String lastDownloadState = oldDownloadRecord.getState();
                // A completed earlier download is trusted only if the file on disk hashes to the
                // md5 from the UpgradeInfo.
                if (lastDownloadState.equals(DownloadStatus.COMPLETED.name())) {
                    //上一次下载的文件已经完成，检查MD5值是否一致
                    String currentFileMD5 = MD5Util.getFileMD5(new File(tmpRecord.getLocalPath()));
                    // On a match nothing is downloaded; success is posted to the main thread and
                    // the method returns.
                    if (currentFileMD5.equals(tmpRecord.getMd5())) {
                        //MD5值一致，认为上一次已经下载完成，不重新下载，发送成功回调
                        mLogger.i("the file is already downloaded");

                        mUiThreadHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                mLogger.i("downloadOver mDownloadState = 1");
                                if (downloadListener != null) {
                                    downloadListener.onDownloadSuccess(downloadParameters);
                                }
                            }
                        });
                        return;
                    } else {
                        //MD5值不一致，更新下载记录，删除本地文件
                        updateOldDownloadRecord(tmpRecord, filePath);
                    }
                } else if (lastDownloadState.equals(DownloadStatus.PAUSED_BY_USER.name()) || lastDownloadState.equals(DownloadStatus.NETWORK_ABSENT.name())) {
                    //用户曾暂停或网络出错，继续之前的下载
                    fileLastDownloadSize = oldDownloadRecord.getDownloadedSize();
                    // Resumes from the byte count saved in the record, for example 4096 if the
                    // last run saved 4096 bytes before pausing.
                    setContinueLastDownload(tmpRecord, fileLastDownloadSize);
                    mLogger.i("Last download not finish, maybe paused by user, already downloaded(bytes): " + fileLastDownloadSize);
                } else if (lastDownloadState.equals(DownloadStatus.IN_PROGRESS.name())) {
                    //上次下载未结束，进程异常退出，继续之前的下载
                    fileLastDownloadSize = getFileLastDownloadSize(filePath);
                    // Here the offset comes from the length of the file on disk rather than the
                    // stored count.
                    setContinueLastDownload(tmpRecord, fileLastDownloadSize);
                    mLogger.i("Last download not finish, process exit abnormally, already downloaded(bytes): " + fileLastDownloadSize);
                }
            } else {
                //相同升级id，但是版本名或本地文件路径不同，删除老的本地下载文件，更新下载记录
                updateOldDownloadRecord(tmpRecord, filePath);
            }
        } else {
            //缓存目录不存在下载记录，执行新的下载任务
            mDownloadRecordManager.insertRecord(tmpRecord);
        }


        // tmpRecord starts as READY and becomes IN_PROGRESS only on a resume path; both cases
        // start a download, and in a state such as IO_ERROR it stays READY with offset 0.
        switch (DownloadStatus.valueOf(tmpRecord.getState())) {

            case READY:
            case IN_PROGRESS: {
                // Marks the stored entry IN_PROGRESS before any network work, so the next
                // startDownload takes the interrupted-run path if the process dies.
                mDownloadRecordManager.setRecordState(tmpRecord.getId(), DownloadStatus.IN_PROGRESS.name());

                mLogger.i(DownloadStatus.IN_PROGRESS + " : " + downloadParameters);
                // The check looks at the version url; if it is blank, error code 5 is posted to
                // the main thread and no task is started.
                if (!isUrlValid(downloadParameters.getVersionUrl())) {
                    printLog("Download url is empty.");
                    // The record was already set to IN_PROGRESS above and is left that way on this
                    // error.
                    mUiThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLogger.i("Download error: invalid url");
                            if (downloadListener != null) {
                                downloadListener.onDownloadError(5, downloadParameters);
                            }
                        }
                    });
                    return;
                }

                // A path containing ".patch", such as "/data/app.patch", selects the patch url and
                // patch ip url; any other path uses the version urls.
                boolean isPatch = filePath.contains(".patch");

                //需要下载的url
                String url = isPatch?downloadParameters.getPatchUrl() : downloadParameters.getVersionUrl();
                // The ip counterpart of the chosen url becomes the second address or the second
                // lookup path.
                String host = isPatch?downloadParameters.getPatchIpUrl():  downloadParameters.getVersionIpUrl();


                // The resume offset travels with the task, so the thread knows how many bytes are
                // already on disk.
                DownloadParameters downloadParameter = new DownloadParameters(url,  host,filePath, fileLastDownloadSize, downloadParameters, packageProvider);
                // With the debug switch on, the two urls are downloaded directly; otherwise they
                // are first resolved into address lists.
                if (DebugUtil.isUseStaticDownloadUrl()) {
                    startDownloadInternal(downloadParameter, downloadListener);
                } else {
                    startDownloadG3Internal(downloadParameter, requst, downloadListener);
                }

            }
            break;
            default:
                break;

        }

    }

    /**
     * 公共的删除接口
     *
     * @param localPath 文件路径
     */
    private void delete(final String localPath) {
        FileUtils.deleteFile(localPath);
    }

    /**
     * Provide the implement which could be choose by DownloadManager to decide if a task need to be handled.
     */
    private interface TaskFilter {

        /**
         * Check if a task need to be filtered.
         *
         * @param taskId An unique uuid to identify the task.
         * @return if a task need to be filtered
         */
        boolean isFiltered(String taskId);

    }

    /**
     * Not filtered[handled] for all tasks.
     */
    private static class HandleAllTask implements TaskFilter {

        @Override
        public boolean isFiltered(String taskId) {
            // Returning false means nothing is filtered, so every id is handled.
            return false;
        }

    }

    /**
     * Not filtered[handled] for tasks of non-widget-app, the widget app task NOT filtered.
     */
    private static class NotHandleAppTask implements TaskFilter {

        @Override
        public boolean isFiltered(String taskId) {
            // Only the literal id "dummyId" is filtered out and kept.
            return "dummyId".equals(taskId);
        }

    }

    @Nullable
    public String getDownloadedFile(String taskId, String versionCode) {
        // Unlike the single-argument overload, the stored version code must also match the
        // requested one.
        DownloadRecord downloadRecord = mDownloadRecordManager.queryRecord(taskId);
        if (downloadRecord != null) {
            // A record with no version code is deleted and reported as not downloaded.
            if (downloadRecord.getVersionCode() == null) {
                mDownloadRecordManager.deleteRecord(taskId);
                return null;
            }
            // Requires both COMPLETED and an equal version code; for example, a record for "12"
            // asked about "13" returns null.
            if (downloadRecord.getState().equals(DownloadStatus.COMPLETED.name()) && downloadRecord.getVersionCode().equals(versionCode)) {
                String filePath = downloadRecord.getLocalPath();
                File file = new File(filePath);
                if (file.exists()) {
                    return filePath;
                }
            }
        }
        return null;
    }

}
