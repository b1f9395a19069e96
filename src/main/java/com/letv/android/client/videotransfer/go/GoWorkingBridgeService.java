/*
 * Android service that receives the transfer layer's callbacks and keeps the current picture of a
 * transfer session for bound screens. After the register methods hook it into Mellenor and
 * GoTransferHelper's shared servers, four callbacks drive it. online creates a fresh TransferState
 * and starts a polling thread; call replaces the task list from the peer's status JSON; videoInfo
 * turns an incoming file offer into database records and starts each download; offline marks
 * incomplete tasks and stops polling. Every two seconds the poller writes newly finished downloads
 * to DownloadDataStore and pings the handler. The handler must be set through setHandler before
 * online or offline runs, because both post to it.
 */
package com.letv.android.client.videotransfer.go;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.letv.android.client.videotransfer.bean.TransferData;
import com.letv.core.BaseApplication;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LogInfo;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.manager.DownloadFileNameHelper;
import avatar.AvatarCache;
import app.provider.DownloadDataStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mellenor.InfoCallback;
import mellenor.Mellenor;
import mellenor.TaskBack;
import mellenor.UserStatusCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoWorkingBridgeService extends Service implements UserStatusCallback, InfoCallback, TaskBack {
    private final LocalBinder binder = new LocalBinder();
    private Handler handler;
    /**
     * Cleared by offline, onDestroy and stopRunning. The polling loop checks it only at the top of
     * each pass, so polling ends after the current two-second sleep.
     */
    private volatile boolean running;
    /**
     * Holds the current poller. online replaces it, and any older thread sees it is no longer
     * current and leaves its loop.
     */
    private volatile PollingThread pollingThread;
    private ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new
            LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor
            .DiscardOldestPolicy());
    /**
     * Null until online or the first call. online replaces it with a new instance, which drops the
     * counters, the video cache and the record of tasks already written to the database.
     */
    private TransferState transferState;

    /**
     * Writes each finished (state 4) download task to the video database exactly once. The task
     * list is copied under the service lock. taskDataMap remembers every TaskID already handled,
     * including uploads and tasks with no matching video, so later passes skip them. Exceptions
     * are logged and swallowed so the polling thread keeps running.
     */
    private void updateDB() {
        try {
            if (transferState == null) return;

            DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","service updateDB called");

            List<TransferData> tasks = new ArrayList<>();
            if (!BaseTypeUtils.isListEmpty(transferState.tasks)) {
                synchronized (GoWorkingBridgeService.this) {
                    tasks.addAll(transferState.tasks);
                }
            }
            if (!BaseTypeUtils.isListEmpty(tasks)) {
                for (TransferData task : tasks) {
                    if (task == null || task.State != 4 || transferState.taskDataMap.containsKey(task.TaskID))
                        continue;

                    DownloadVideo downloadVideo = transferState.getDownloadVideo(this, task);
                    // Only downloads (UpOrDownload false) change local records; the stored row
                    // gets the task's state and its reported byte count.
                    if (downloadVideo != null && !task.UpOrDownload) {
                        downloadVideo.setState(task.State);
                        downloadVideo.setDownloaded(task.CurrentSize);
                        DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","found finish video:" + downloadVideo.getName() + "service updatingDB ");
                        DownloadDataStore.Companion.getInstance(BaseApplication.getInstance()).updateVideo(downloadVideo);
                    }

                    transferState.taskDataMap.put(task.TaskID, task);
                }
            }
        } catch (Exception e) {
            Log.e("GoLog", "update tranasfer db failed:" + e.getMessage());
        }
    }

    /**
     * TaskBack entry carrying the peer's status JSON, whose Tasks array becomes the new task list.
     * A missing array yields an empty list, which still resets the counters and clears tasks. If
     * this arrives before online, a TransferState is created here; on a parse error the error is
     * logged and the previous state is kept.
     */
    @Override
    public void call(String message) {
        DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","called by go,transfer change====" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject tmpJsonObj = new JSONObject(message);
                JSONArray jsonArray = tmpJsonObj.optJSONArray("Tasks");
                List<TransferData> trList = new ArrayList<>();
                if (jsonArray != null) {
                    String tasksJson = jsonArray.toString();
                    if (!TextUtils.isEmpty(tasksJson)) {
                        trList = JSON.parseArray(tasksJson, TransferData.class);
                    }
                }

                if (transferState == null)
                    transferState = new TransferState();
                transferState.updateTransfers(trList);
            } catch (Exception e) {
                Log.e("GoLog", "transfer data parse error:");
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when there is no state or no tasks. Otherwise it maps vid to video for tasks in
     * state 0 or 1, the states updateTransfers counts as unfinished, and skips tasks with no
     * stored video. When two tasks resolve to the same vid, the later one wins.
     */
    public Map<Long, DownloadVideo> getVideoMap() {
        if (transferState != null && !BaseTypeUtils.isListEmpty(transferState.tasks) ) {
            Map<Long, DownloadVideo> videoMap = new HashMap<>();
            List<TransferData> tasks = new ArrayList<>();
            synchronized (GoWorkingBridgeService.this) {
                tasks.addAll(transferState.tasks);
            }

            for (TransferData task : tasks) {
                if (task.State != 0 && task.State != 1) continue;

                DownloadVideo video = getVideo(this, task);
                if (video != null) {
                    videoMap.put(video.getVid(), video);
                }
            }

            return videoMap;
        }

        return null;
    }

    public DownloadVideo getVideo(Context context, TransferData transferData) {
        return transferState != null ? transferState.getDownloadVideo(context, transferData) : null;
    }

    /**
     * Stops polling, then sets state 6 on each task that is in state 0 or 1 or has fewer bytes
     * than its size. updateTransfers keeps that 6 when the next report lists the same file at the
     * same position. Message 0 carries byPeer as isManual, and afterwards the local user fallbacks
     * and the transfer flag are cleared.
     */
    @Override
    public void offline(boolean byPeer) {
        LogInfo.log("GoLog", "user offline " + byPeer);
        running = false;
        if (transferState != null) {
            transferState.hasUnfinished = false;
            if (!BaseTypeUtils.isListEmpty(transferState.tasks)) {
                for (TransferData task : transferState.tasks) {
                    if (task.State == 1 || task.State == 0 || task.CurrentSize < task.FileSize) {
                        task.State = 6;
                    }
                }
            }
        }
        Message message = Message.obtain();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isManual", byPeer);
        message.setData(bundle);
        handler.sendMessage(message);
        GoTransferHelper.setLocalUserInfo((String) null, (String) null);
        DownloadDataStore.Companion.getInstance(this).updateTransferFlag(false);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","transfer service onBind called");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","transfer service onCreate called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","transfer service OnDestroy called");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts a sticky service.
        if (intent != null) intent.getAction();
        DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","transfer service onStartCommand called");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts a session: a fresh state, then message 1 to the handler. running is set before the
     * new poller starts so its first loop check passes. Any previous poller exits because
     * pollingThread no longer refers to it.
     */
    @Override
    public void online() {
        LogInfo.log("GoLog", "user online");
        transferState = new TransferState();
        handler.sendEmptyMessage(1);
        running = true;
        DownloadDataStore.Companion.getInstance(this).updateTransferFlag(false);
        pollingThread = new PollingThread();
        pollingThread.start();
    }

    /**
     * InfoCallback for an incoming offer. Each FileModel entry has an Album and a Videos array.
     * Every video is rebuilt, given downloadUrl plus its Key as URL, attached to the album and
     * reset to state 0 with nothing downloaded and from set to 1; it is then recorded and started.
     * A JSONException abandons the rest of the offer, and entries already handled stay in place.
     */
    @Override
    public void videoInfo(String json, String downloadUrl, long id) {
        DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","videoInfo by go :" + json);
        try {
            com.alibaba.fastjson.JSONObject tmp = JSON.parseObject(json);
            if (tmp == null) return;

            com.alibaba.fastjson.JSONArray jsonArray = tmp.getJSONArray("FileModel");
            if (jsonArray == null || jsonArray.isEmpty()) return;

            int fileSize = jsonArray.size();
            for (int i = 0; i < fileSize; i++) {
                com.alibaba.fastjson.JSONObject fileModelJson = jsonArray.getJSONObject(i);
                if (fileModelJson != null) {
                    com.alibaba.fastjson.JSONObject DownloadAlbumJson = fileModelJson.getJSONObject("Album");
                    DownloadAlbum album = GoTransferHelper.parseAlbum(DownloadAlbumJson);
                    com.alibaba.fastjson.JSONArray VideosJson = fileModelJson.getJSONArray("Videos");
                    if (VideosJson == null || VideosJson.isEmpty()) continue;

                    int videoSize = VideosJson.size();
                    for (int j = 0; j < videoSize; j++) {
                        com.alibaba.fastjson.JSONObject videoJson = VideosJson.getJSONObject(j);
                        if (videoJson != null) {
                            DownloadVideo v = GoTransferHelper.parseVideo(videoJson);
                            v.setDownloadUrl(downloadUrl + videoJson.getString("Key"));
                            v.setMDownloadAlbum(album);
                            v.setDownloaded(0L);
                            v.setState(0);
                            v.setFrom(1);
                            // Sets the video's folder, which both branches below read through
                            // getFilePath.
                            DownloadManager.INSTANCE.setDownloadPath(v, true, null);
                            int typeJson = ((int) videoJson.getLongValue("Type"));
                            String fileName;
                            // type 0 is keyed by vid, other types by file path and name
                            if (typeJson == 0) {
                                fileName = DownloadFileNameHelper.INSTANCE.getFileName(v.getVid());
                                v.setTransferType(0);
                                v.getMDownloadAlbum().setAlbumVersion(63);
                            } else {
                                // For non-zero types the vid comes from the local folder plus the
                                // name FileUtils.getFileName takes from the peer's Path.
                                // getDownloadVideo derives type-1 ids with the same generateId
                                // from a folder and a name.
                                String path = videoJson.getString("Path");
                                v.setVid(AvatarCache.generateId(v.getFilePath(), fileName = FileUtils.getFileName(path)));
                                // Names that resolve outside the download folder are skipped
                                // before any record is written or any download is started.
                                if (!isInsideFolder(v.getFilePath(), fileName)) {
                                    Log.e("GoLog", "videoInfo: file name leaves download folder: " + fileName);
                                    continue;
                                }
                                String fullPath = v.getFilePath() + "/" + fileName;
                                v.setFileFullPath(fullPath);
                                v.setTransferType(1);
                                v.setPicUrl(fullPath);
                                // A path-based item is its own album: the album's id, title and
                                // picture mirror the video, and the full file path serves as the
                                // picture URL.
                                v.setAid(v.getVid());
                                v.getMDownloadAlbum().setAid(v.getVid());
                                v.getMDownloadAlbum().setAlbumTitle(v.getName());
                                v.getMDownloadAlbum().setPicUrl(v.getPicUrl());
                            }

                            byte[] rawData = videoJson.getBytes("PicRawData");
                            // Here only a null array is excluded, so an empty one is still cached.
                            if (!TextUtils.isEmpty(v.getPicUrl()) && rawData != null) {
                                AvatarCache.saveImage(v.getPicUrl(), videoJson.getBytes("PicRawData"));
                            }

                            // If a finished record exists for this vid, it is kept, and only its
                            // from flag and its album's are set to 1. An unfinished record is
                            // deleted and replaced by the fresh one, so that transfer restarts
                            // from zero. The download is started in both cases.
                            DownloadVideo video = DownloadDataStore.Companion.getInstance(this).getFinishedVideo(v.getVid());
                            if (video == null) {
                                boolean hasItem=DownloadDataStore.Companion.getInstance(this).hasVideo(v.getVid(),false);
                                if(hasItem){
                                    DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","videoinfo:已有视频且未完成:"+v.getName()+",删除记录重新传输");
                                    DownloadDataStore.Companion.getInstance(this).deleteVideo(v.getVid(),v.getAid());
                                }else{
                                    DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","videoinfo:没有视频:"+v.getName()+",db中存储文件信息");
                                }
                                DownloadDataStore.Companion.getInstance(this).insertVideo(v);
                            } else {
                                DownloadManager.INSTANCE.tagDownloadCmd("android_transfer","videoinfo:已有视频且完成,更新来源状态:" + video.getName());
                                DownloadDataStore.Companion.getInstance(this).updateVideoFrom(v.getVid(),
                                        1);
                                DownloadDataStore.Companion.getInstance(this).updateAlbumFrom(v.getAid(),
                                        1);
                            }

                            // IsDir is 1 for a directory on the sender's side and is passed
                            // through with the type; a missing key reads as 0.
                            int isDir = (int) videoJson.getIntValue("IsDir");
                            Mellenor.startDownloadVideo(v.getDownloadUrl(), v.getFilePath(), fileName, (long)
                                    v.getTotalsize(), typeJson, isDir);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves both paths canonically, which removes . and .. and follows symbolic links, then
     * requires the target to start with the folder plus a separator. Example: base /dl/movies with
     * ../a.mp4 gives /dl/a.mp4, which is not under /dl/movies/, so the result is false. The added
     * separator also rejects a sibling such as /dl/moviesX. An empty name, a name that resolves to
     * the folder itself, or an IOException all give false. A null folder is treated as the empty
     * path.
     */
    private static boolean isInsideFolder(String baseDir, String name) {
        if (TextUtils.isEmpty(name)) return false;
        try {
            String basePath = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String targetPath = new File(baseDir == null ? "" : baseDir, name).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only stops the polling loop; callbacks stay registered until the unregister methods run.
     */
    public void stopRunning() {
        running = false;
    }

    public TransferState getTransferState() {
        return transferState;
    }

    /**
     * Each register method hooks this instance into a shared object: Mellenor's task delegate, or
     * the static controlService and httpServer in GoTransferHelper. The matching unregister method
     * passes null.
     */
    public void registerTaskBack() {
        Mellenor.setTaskBackDelegate(this);
    }

    public void registerUserStatusCallback() {
        GoTransferHelper.controlService.setUserStatusCallback(this);
    }

    public void registerInfoCallback() {
        GoTransferHelper.httpServer.setInfoCallback(this);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void unregisterTaskBack() {
        Mellenor.setTaskBackDelegate((TaskBack) null);
    }

    public void unregisterUserStatusCallback() {
        GoTransferHelper.controlService.setUserStatusCallback((UserStatusCallback) null);
    }

    public void unregisterInfoCallback() {
        GoTransferHelper.httpServer.setInfoCallback((InfoCallback) null);
    }

    /**
     * Lets an in-process client obtain this service instance directly after binding.
     */
    public class LocalBinder extends Binder {
        public LocalBinder() {
        }

        public GoWorkingBridgeService getService() {
            return GoWorkingBridgeService.this;
        }
    }

    /**
     * Session snapshot read by bound screens. It holds the peer identity captured at construction,
     * the last task list, counters and progress recomputed by each updateTransfers, and videoMap,
     * a cache of database lookups by vid.
     */
    public class TransferState {
        public long startTime;
        /**
         * TaskIDs that updateDB has already processed as finished.
         */
        private Map<String, TransferData> taskDataMap;
        public int downloadCount;
        /**
         * Stays as two spaces when the connected peer's nickname is empty.
         */
        public String deviceNickName = "  ";
        public String deviceAvatar = "";
        public int uploadCount;
        public int taskCount = 0;
        public long totalSize = 0L;
        public long elapsedTime = 0L;
        public int progress = 0;
        public boolean hasUnfinished = false;
        public List<TransferData> tasks;
        public Map<Long, DownloadVideo> videoMap;

        /**
         * The peer nickname and avatar are read only here. The avatar's raw bytes are stored in
         * AvatarCache under the avatar URL when both are present.
         */
        public TransferState() {
            String tmp = GoTransferHelper.getConnectDeviceNickName();
            if (!TextUtils.isEmpty(tmp)) {
                this.deviceNickName = tmp;
            }
            this.deviceAvatar = GoTransferHelper.getConnectDeviceAvatar();
            byte[] rawData = GoTransferHelper.getConnectDevicePicRawData();
            if (!TextUtils.isEmpty(this.deviceAvatar) && rawData != null) {
                AvatarCache.saveImage(this.deviceAvatar, rawData);
            }
            this.tasks = new ArrayList<>();
            this.videoMap = new HashMap<>();
            this.taskDataMap = new HashMap<>();
        }

        /**
         * Finds the stored video for a task. Type 0 parses the vid from FileName up to the first
         * dot: 12345.mp4 gives 12345, a name starting with a dot is parsed whole, and a
         * non-positive or unparsable result returns null. Type 1 strips one trailing slash from
         * FilePath before calling generateId, so dir/ and dir give the same id. Other types, and
         * missing names, return null.
         */
        public DownloadVideo getDownloadVideo(Context context, TransferData transferData) {
            if (transferData != null) {
                long vid = -1L;
                if (transferData.Type == 0) {
                    if (!TextUtils.isEmpty(transferData.FileName)) {

                        int index=transferData.FileName.indexOf(".");
                        String vidStr=transferData.FileName;
                        if(index>0) vidStr=transferData.FileName.substring(0,index);

                        vid = BaseTypeUtils.stol(vidStr, -1L);
                    }

                    if (vid > 0) {
                        // A database miss puts null into videoMap, which reads as absent, so the
                        // next lookup queries the database again.
                        DownloadVideo instance = this.videoMap.get(vid);
                        if (instance == null) {
                            instance = DownloadDataStore.Companion.getInstance(context).getVideo(vid);
                            this.videoMap.put(vid, instance);
                        }

                        return instance;
                    }
                } else {
                    if (transferData.Type == 1) {
                        String filePath = transferData.FilePath;
                        String fileName = transferData.FileName;
                        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
                            if (filePath.endsWith("/"))
                                filePath = filePath.substring(0, filePath.length() - 1);

                            vid = AvatarCache.generateId(filePath, fileName);
                            DownloadVideo instance = this.videoMap.get(vid);
                            if (instance == null) {
                                instance = DownloadDataStore.Companion.getInstance(context).getVideo(vid);
                                this.videoMap.put(vid, instance);
                            }

                            return instance;
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Rebuilds the summary from a complete task list, taken in the list's order. The counters
         * restart at zero on every call, and startTime is set only by the first call of the
         * session.
         */
        public void updateTransfers(List<TransferData> transfers) {
            if (GoWorkingBridgeService.this.transferState.startTime == 0L) {
                GoWorkingBridgeService.this.transferState.startTime = System.currentTimeMillis();
            }

            long totalCurrentSize = 0L;
            this.totalSize = 0L;
            this.progress = 0;
            this.hasUnfinished = false;
            this.downloadCount = 0;
            this.uploadCount = 0;

            for (int i = 0; i < transfers.size(); ++i) {
                TransferData newData = transfers.get(i);
                long currentSize = newData.CurrentSize;
                long fileSize = newData.FileSize;
                // Sizes override the reported state: a task with all its bytes is forced to state
                // 4, and a task in state 4 is shown as complete, so 80 of 100 in state 4 becomes
                // 100 of 100.
                if (currentSize >= fileSize && newData.State != 4) {
                    newData.State = 4;
                }

                if (newData.State == 4 && currentSize < fileSize) {
                    newData.CurrentSize = fileSize;
                }

                // When the list has the same length as the previous one, entries are matched by
                // position. If the same file was already in state 4 or 6, that state is kept, so a
                // task marked 6 by offline stays 6 even when a later report says otherwise.
                if (this.tasks != null && this.tasks.size() == transfers.size()) {
                    TransferData oldData = this.tasks.get(i);
                    if (oldData != null && oldData.FileName.equals(newData.FileName) && oldData.FilePath.equals(newData.FilePath) && (oldData.State == 4 || oldData.State == 6) && newData.State != oldData.State) {
                        newData.State = oldData.State;
                    }
                }

                this.totalSize += newData.FileSize;
                totalCurrentSize += newData.CurrentSize;
                // Only tasks in state 0 or 1 with bytes still missing count as unfinished.
                if (newData.CurrentSize < newData.FileSize && (newData.State == 1 || newData.State == 0)) {
                    this.hasUnfinished = true;
                }

                if (newData.State == 4) {
                    if (newData.UpOrDownload) {
                        ++this.uploadCount;
                    } else {
                        ++this.downloadCount;
                    }
                }

                DownloadManager.INSTANCE.tagDownloadCmd("android_transfer",(newData.UpOrDownload ? "发送:" : "接收:") + newData.FileName + "," + "状态:" + newData.State + "," + "进度:" + newData.CurrentSize + "/" + newData.FileSize);
            }

            // Progress is bytes done over total bytes as a whole percent: 30 of 100 plus 70 of 100
            // gives 100*100/200 = 50. An empty or zero-size list gives 0.
            if (this.totalSize > 0L) {
                this.progress = (int) (totalCurrentSize * 100L / this.totalSize);
            } else {
                this.progress = 0;
            }

            this.taskCount = transfers.size();
            this.elapsedTime = System.currentTimeMillis() - this.startTime;
            // Changes the list in place under the same service lock that getVideoMap and updateDB
            // use when copying it.
            synchronized (GoWorkingBridgeService.this) {
                this.tasks.clear();
                this.tasks.addAll(transfers);
            }
        }
    }

    /**
     * Runs while running is true and this thread is still the current poller. Each pass writes
     * finished downloads, posts message 257 to the handler, then sleeps two seconds.
     */
    private class PollingThread extends Thread {
        @Override
        public void run() {
            while (running && GoWorkingBridgeService.this.pollingThread == this) {
                GoWorkingBridgeService.this.updateDB();
                GoWorkingBridgeService.this.handler.sendEmptyMessage(257);
                SystemClock.sleep(2000L);
            }
        }
    }
}
