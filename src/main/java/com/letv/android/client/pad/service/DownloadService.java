/*
 * Runs downloads in the background, taking commands from start intents and from bound clients
 * through DownIBinder. The work goes to the DownloadManagerExe instance and its DownloadProvider,
 * which records jobs and their states; both are set in onCreate and set to null in onDestroy.
 * Start intents other than pause are first checked against network, storage presence and free
 * space. A job then starts at once when fewer jobs run than the concurrency limit, or else waits.
 * RunNextReceiver starts queued work on a next-task broadcast or a connectivity change, and
 * downJobListener mirrors job progress into notifications.
 */
package com.letv.android.client.pad.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.domain.LocalSize;
import com.letv.android.client.pad.download.DownloadJob;
import com.letv.android.client.pad.download.DownloadJobListener;
import com.letv.android.client.pad.download.DownloadManager;
import com.letv.android.client.pad.download.DownloadManagerExe;
import com.letv.android.client.pad.download.DownloadProvider;
import com.letv.android.client.pad.download.DownloadTask;
import com.letv.android.client.pad.download.DownloadUtils;
import com.letv.android.client.pad.download.ExternalStorage;
import com.letv.android.client.pad.download.NotificationUtil;
import com.letv.android.client.pad.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 下载服务，后台控制用户的下载请求。
 * 
 */
public class DownloadService extends Service {
    private DownloadManager dlManager = null;
    private DownloadProvider dlProvider = null;
    private String action = null; // 当前请求的动作
    public static final String ACTION_ADD_TO_DOWNLOAD = "add_to_download"; // 添加到下载队列
    public static final String ACTION_CONTINUE_TASK = "continue_task"; // 继续下载
    public static final String ACTION_PAUSE_TASK = "pause_task"; // 暂停下载
    public static final String ACTION_START_NEXT_TASK = "start_next_task"; // 开始下一个下载任务
    public static final String EXTRA_DOWNLOADINFO = "extra_downloadinfo";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_videoid";

    /**
     * 服务状态。
     * 
     */
    public enum ServiceStatus {
        PENDING, RUNNING, STOP,
    }

    /**
     * Static so callers can read the service state without binding; PENDING until the first
     * onCreate, RUNNING while alive, STOP after onDestroy.
     */
    private static ServiceStatus sStatus = ServiceStatus.PENDING;

    public static ServiceStatus getServiceStatus() {
        return sStatus;
    }

    public static void setServiceStatus(ServiceStatus status) {
        sStatus = status;
    }

    private NotificationUtil mNotificationMgr = null;

    @Override
    public void onCreate() {
        super.onCreate();
        setServiceStatus(ServiceStatus.RUNNING);
        dlManager = DownloadManagerExe.getInstance();
        dlManager.buildData(this);
        dlProvider = dlManager.getDownloadProvider();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_START_NEXT_TASK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; one receiver handles both next-task
        // broadcasts and connectivity changes.
        registerReceiver(RunNextReceiver, filter);
        mNotificationMgr = new NotificationUtil(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            action = intent.getAction();
            if (action != null) {
                // Pause is handled before the checks below, so it still works with no network or
                // storage.
                if (action.equals(ACTION_PAUSE_TASK)) {
                    pauseDownload(getDownloadJob(intent.getStringExtra(EXTRA_DOWNLOAD_ID)));
                } else if (dlManager.judgeNetWork() == 10) {
                    DownloadUtils.showToast(this, getString(R.string.msg_network_content));
                } else if (!isExistSDCard()) {
                    DownloadUtils.showToast(this, getString(R.string.msg_not_sdcard));
                } else if (getleaveSpace() < 500 * 1024 * 1024L) {
                    DownloadUtils.showToast(this, getString(R.string.msg_bz_sdcard));
                } else {

                    if (action.equals(ACTION_ADD_TO_DOWNLOAD)) {
                        DownLoadInfo downLoadInfo = intent.getParcelableExtra(EXTRA_DOWNLOADINFO);
                        addToDownloadQueue(downLoadInfo);
                    } else if (action.equals(ACTION_CONTINUE_TASK)) {
                        // getDownloadJob returns null when no job has this video id.
                        DownloadJob mJob = getDownloadJob(intent.getStringExtra(EXTRA_DOWNLOAD_ID));
                        continueDownload(mJob);
                    } else if (action.equals(ACTION_PAUSE_TASK)) {
                        DownloadJob mJob = getDownloadJob(intent.getStringExtra(EXTRA_DOWNLOAD_ID));
                        pauseDownload(mJob);
                    }
                }
            }
        }

    }

    /**
     * A job with a live task in state 1 is stopped through the manager's cancelTask. Any other job
     * is set to state 4 in memory, in its DownLoadInfo and in the provider, and observers are told
     * directly. The state writes are skipped when the state is already 4, but observers are
     * notified anyway.
     */
    public void pauseDownload(DownloadJob mJob) {
        if (mJob.getTask() != null && !mJob.getTask().isCancelled() && mJob.getmDownState() == 1) {
            dlManager.cancelTask(mJob);
        } else {
            if (mJob.getmDownState() != 4) {
                mJob.setmDownState(4);
                mJob.getDownLoadInfo().setDownState(4);
                String videoid = mJob.getDownLoadInfo().getVideoid();
                dlProvider.updateDownState(videoid, String.valueOf(4));
            }
            dlManager.notifyObservers();
            dlManager.notifyTVObservers();
        }
    }

    /**
     * Every added job goes into the manager's list and the provider's records, and it starts only
     * when isDownload reports a free slot; otherwise it stays listed without a task. There is no
     * check for an existing job with the same video id, so a repeat adds a second entry and
     * getDownloadJob later finds the first.
     */
    public void addToDownloadQueue(DownLoadInfo downLoadInfo) {
        String videoId = downLoadInfo.getVideoid();
        DownloadJob downJob = new DownloadJob(videoId, downLoadInfo);
        dlManager.getAllDownloads().add(downJob); // 加入管理器的下载管理列表
        dlProvider.addDownloadData(downJob.getDownLoadInfo()); // 数据库记录
        if (isDownload()) {
            setCommonObject(downJob);
            createNewTask(downJob);
            downJob.startTask();
        }
        dlManager.notifyObservers();
        dlManager.notifyTVObservers();
    }

    public void continueDownload(DownloadJob mJob) {
        // Does nothing for a job that already has a live task in state 1; otherwise starts it with
        // a fresh task when a slot is free, or marks it state 0 to wait.
        if (mJob.getTask() == null || mJob.getTask().isCancelled() || mJob.getmDownState() != 1) {
            if (isDownload()) {
                setCommonObject(mJob);
                createNewTask(mJob);
                mJob.startTask();
            } else {
                updateWaitState(mJob);
            }
            dlManager.notifyObservers();
            dlManager.notifyTVObservers();
        }
    }

    public boolean isDownload() {
        // True while the running count is below the concurrency limit, e.g. 2 running with a limit
        // of 3 gives true and 3 of 3 gives false.
        return dlManager.getDownLoadingCounts() < dlManager.getRunninTaskCounts();
    }

    public void updateWaitState(DownloadJob mJob) {
        // Writes state 0 to the job, its DownLoadInfo and the provider, skipping the writes when
        // it is already 0; the caller notifies the observers.
        if (mJob.getmDownState() != 0) {
            mJob.setmDownState(0);
            mJob.getDownLoadInfo().setDownState(0);
            String videoid = mJob.getDownLoadInfo().getVideoid();
            dlProvider.updateDownState(videoid, String.valueOf(0));
        }
    }

    /**
     * 获取存储卡剩余空间。
     * 
     * @return
     */
    public long getleaveSpace() {
        return ExternalStorage.defaultInstance().getBlockCount();
    }

    /**
     * 判断是否存在存储卡。
     * 
     * @return
     */
    public boolean isExistSDCard() {
        return ExternalStorage.defaultInstance().isEnabledPath();
    }

    public void setCommonObject(DownloadJob mJob) {
        // Gives the job its manager and this service's listener so progress reaches the
        // notifications; each start in this service calls it before startTask.
        mJob.setDlManager(dlManager);
        mJob.setmJobListener(downJobListener);
    }

    // 创建下载任务
    public void createNewTask(DownloadJob mJob) {
        // A new DownloadTask is built for each start, replacing any earlier task on the job.
        DownloadTask dlTask = new DownloadTask(mJob);
        mJob.setDownloadTask(dlTask);
    }

    /**
     * 根据视频id，寻找对应任务。
     * 
     * @param id
     * @return
     */
    public DownloadJob getDownloadJob(String id) {
        // Linear scan where the first match wins; null is returned when nothing matches, including
        // for a null id.
        ArrayList<DownloadJob> tmpJobLists = dlManager.getAllDownloads();
        DownloadJob mJob = null;
        for (DownloadJob itemJob : tmpJobLists) {
            if (itemJob.getmVideoId().equals(id)) {
                mJob = itemJob;
                break;
            }
        }
        return mJob;
    }

    /**
     * Binder handed to bound clients; each method delegates to the current manager or provider,
     * which are null after onDestroy.
     */
    public class DownIBinder extends Binder {
        public DownloadService getServices() {
            return DownloadService.this;
        }

        // 获取下载管理
        public DownloadManager getDownloadManager() {
            return dlManager;
        }

        // 获取数据管理
        public DownloadProvider getDownloadProvider() {
            return dlProvider;
        }

        // 下载管理器中所有的任务
        public ArrayList<DownloadJob> getAllDownloadJobs() {
            return dlManager.getAllDownloads();
        }

        // 下载
        public int serviceDown(DownLoadInfo downLoadInfo) {
            return dlManager.download(downLoadInfo);
        }

        // 暂停
        public void pause(DownLoadInfo downLoadInfo) {
            dlManager.pause(downLoadInfo);
        }

        // 设置同时下载的任务个数
        public boolean setCounts(int counts) {
            // The limit set here is the one isDownload compares against.
            return dlManager.setRunninTaskCounts(counts);
        }

        // 获取同时下载的任务个数
        public int getCounts() {
            return dlManager.getRunninTaskCounts();
        }

        /**
         * 获取sd卡信息
         * 
         * @return
         */
        public LocalSize getSDCardInfo() {
            return dlManager.getSDCardSizes();
        }

        // 设置空的下载更新监听
        public void setEmptyListener() {
            dlManager.setEmptyDownUpdateListener();
        }

        // 获取电视剧数据
        public Map<String, DownloadJob> getTVData(String specialId) {
            return dlManager.getTeleplayDownloads(specialId);

        }

        public DownLoadInfo getOneVideo(String videoId) {
            return dlManager.getVideoDatas(videoId);
        }
    }

    /**
     * 停止服务。
     * 
     */
    public void StopMySelf() {
        stopSelf();
    }

    /**
     * One binder instance, created with the service and returned from every onBind.
     */
    private DownIBinder downIbinder = new DownIBinder();
    // 下载任务监听器
    DownloadJobListener<DownloadJob> downJobListener = new DownloadJobListener<DownloadJob>() {

        // Both start and end call diaplayNotification; only progress calls updateNotification.
        @Override
        public void downloadStarted(DownloadJob job) {
            // 下载开始时候调用
            mNotificationMgr.diaplayNotification(job);
        }

        @Override
        public void downloadEnded(DownloadJob job) {
            // 下载完成后的
            mNotificationMgr.diaplayNotification(job);
        }

        @Override
        public void downloadProcessing(DownloadJob job) {
            // 下载进行中
            mNotificationMgr.updateNotification(job);
        }
    };

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return downIbinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    // 下一个下载任务广播
    public BroadcastReceiver RunNextReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch tests the action, so one broadcast runs at most one of them.
            String action = intent.getAction();
            // 下载完成进入下一个
            if (action.equals(ACTION_START_NEXT_TASK)) {
                // The provider is null after onDestroy, and this check skips the work then.
                if (dlProvider != null) {
                    DownloadJob newDownJob = dlProvider.getOneDownloads();
                    // With no queued job left there is nothing more to start.
                    if (newDownJob == null) {
                        return;
                    }
                    dlManager.download(newDownJob.getDownLoadInfo());
                }
            }
            // 网络改变重新获取任务
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Acts only when a network is available; each job from getNetPauseData is handed
                // back to the manager's download.
                NetworkInfo mNetworkInfo = Utils.getAvailabeNetWorkInfo(DownloadService.this);
                if (mNetworkInfo != null && dlProvider != null) {
                    ArrayList<DownloadJob> pauseLists = dlProvider.getNetPauseData();
                    if (!Utils.isEmptyList(pauseLists)) {
                        for (DownloadJob mJob : pauseLists) {
                            dlManager.download(mJob.getDownLoadInfo());
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("lhz", "DownloadService.onDestroy()");
        setServiceStatus(ServiceStatus.STOP);
        // Unregistered before the manager and provider are cleared below.
        unregisterReceiver(RunNextReceiver);
        // Manager teardown runs in this sequence: states altered, tasks cancelled, list cleared,
        // then references dropped.
        dlManager.alterPauseStates();
        dlManager.cancelAllTask();
        dlManager.clearAllDownloads();
        // From here on the binder and receiver see a null manager and provider.
        dlProvider = null;
        dlManager = null;
        mNotificationMgr.clearAllNotification();
        mNotificationMgr = null;
    }
}
