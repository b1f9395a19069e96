package com.letv.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.letv.core.network.volley.Volley;
import com.letv.core.utils.LogInfo;
import com.letv.download.bean.DownloadTaskInfo;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.bean.PartInfoBean;
import com.letv.download.manager.DownloadManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.filepart.FilePartDownloader;
import download.listener.PartDownloadListener;
import report.DownloadAddressRequest;

/**
 * Fetches the videos of the download list: each waiting video's file is read over HTTP by a
 * FilePartDownloader into its file, up to DownloadManager.maxDownloadNum at a time, and its row
 * follows the progress. Commands come as intents from DownloadManager.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    public static final String ACTION_ADD = "com.letv.download.service.ADD";
    public static final String ACTION_PAUSE = "com.letv.download.service.PAUSE";
    public static final String ACTION_RESUME = "com.letv.download.service.RESUME";
    public static final String ACTION_PAUSE_ALL = "com.letv.download.service.PAUSE_ALL";
    public static final String ACTION_RESUME_ALL = "com.letv.download.service.RESUME_ALL";
    public static final String EXTRA_VID = "vid";

    /** The running service, or null. */
    public static DownloadService instance;

    private static final Map<Long, FilePartDownloader> sRunning = new HashMap<>();
    private static final List<Long> sDeleted = new ArrayList<>();
    /** Videos whose address is being asked for. */
    private static final List<Long> sResolving = new ArrayList<>();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private Map<Long, DownloadVideo> mVideoMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        refreshVideoMap();
    }

    @Override
    public void onDestroy() {
        synchronized (sRunning) {
            for (FilePartDownloader downloader : sRunning.values()) {
                downloader.stop();
            }
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        long vid = intent.getLongExtra(EXTRA_VID, 0);
        String action = intent.getAction();
        if (ACTION_PAUSE.equals(action)) {
            pause(vid);
        } else if (ACTION_PAUSE_ALL.equals(action)) {
            for (DownloadVideo video : DownloadManager.INSTANCE.getAllDownloadVideo()) {
                pause(video.getVid());
            }
        } else if (ACTION_RESUME.equals(action)) {
            resume(DownloadManager.INSTANCE.getDownloadVideo(vid));
        } else if (ACTION_RESUME_ALL.equals(action)) {
            for (DownloadVideo video : DownloadManager.INSTANCE.getAllDownloadVideo()) {
                if (video.getState() == 1) {
                    resume(video);
                }
            }
        }
        schedule();
        return START_NOT_STICKY;
    }

    /** Stops the video's fetch, if one runs, for its removal: its row is not written again. */
    public static void cancel(long vid) {
        synchronized (sRunning) {
            sDeleted.add(vid);
            FilePartDownloader downloader = sRunning.get(vid);
            if (downloader != null) {
                downloader.stop();
            }
        }
    }

    private void pause(long vid) {
        synchronized (sRunning) {
            FilePartDownloader downloader = sRunning.get(vid);
            if (downloader != null) {
                downloader.stop();
                return;
            }
        }
        DownloadVideo video = DownloadManager.INSTANCE.getDownloadVideo(vid);
        if (video != null && video.getState() != 4) {
            video.setState(3);
            updateDownload(video);
        }
    }

    private void resume(DownloadVideo video) {
        if (video == null || video.getState() == 4) {
            return;
        }
        synchronized (sRunning) {
            if (sRunning.containsKey(video.getVid())) {
                return;
            }
        }
        video.setState(0);
        updateDownload(video);
    }

    /** Starts the waiting videos, oldest first, while fewer than the allowed number run. */
    private void schedule() {
        List<DownloadVideo> videos = DownloadManager.INSTANCE.getAllDownloadVideo();
        synchronized (sRunning) {
            for (DownloadVideo video : videos) {
                if (sRunning.size() >= DownloadManager.INSTANCE.getMaxDownloadNum()) {
                    return;
                }
                if (video.getState() == 0 && !sRunning.containsKey(video.getVid())) {
                    start(video);
                }
            }
        }
    }

    private void start(final DownloadVideo video) {
        final File file = new File(video.getFileFullPath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (TextUtils.isEmpty(video.getDownloadUrl())) {
            resolve(video);
            return;
        }
        URL url;
        try {
            url = new URL(Volley.toServerUrl(video.getDownloadUrl()));
        } catch (Exception e) {
            video.setState(7);
            updateDownload(video);
            return;
        }
        final URL fileUrl = url;
        PartInfoBean part = new PartInfoBean(video.getVid(), 0, 0, Math.max(video.getTotalsize() - 1, 0), video.getDownloaded(), false);
        final FilePartDownloader downloader = new FilePartDownloader(part, video, fileUrl, file, new PartDownloadListener() {
            private long mLastSave;

            @Override
            public void onProgress(int size) {
                long now = System.currentTimeMillis();
                if (now - mLastSave > 1000) {
                    mLastSave = now;
                    updateDownload(video);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        }, 0);
        sRunning.put(video.getVid(), downloader);
        sDeleted.remove(video.getVid());
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(video, fileUrl, downloader);
            }
        });
    }

    /**
     * A video added without an address (from the album's download picker) gets it from the
     * download dispatch first, as CdeDownloader.getRealUrl does; then it starts. No address: error 7.
     */
    private void resolve(final DownloadVideo video) {
        synchronized (sRunning) {
            if (sResolving.contains(video.getVid())) {
                return;
            }
            sResolving.add(video.getVid());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DownloadTaskInfo info = null;
                try {
                    info = new DownloadAddressRequest(String.valueOf(video.getVid()), video, video.getMmsid(), video.getStreamType(),
                            video.getPcode(), video.getVersion(), getApplicationContext()).fetchTaskInfo();
                } catch (Exception e) {
                    LogInfo.log(TAG, "no address for " + video.getVid() + ": " + e);
                }
                final DownloadTaskInfo task = info;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (sRunning) {
                            sResolving.remove(video.getVid());
                            DownloadVideo current = DownloadManager.INSTANCE.getDownloadVideo(video.getVid());
                            if (current == null || current.getState() != 0) {
                                return;
                            }
                            if (task == null) {
                                video.setState(7);
                                updateDownload(video);
                                return;
                            }
                            video.setDownloadUrl(task.getName());
                            video.setStreamType(task.getCount());
                            updateDownload(video);
                            if (sRunning.size() < DownloadManager.INSTANCE.getMaxDownloadNum()) {
                                start(video);
                            }
                        }
                    }
                });
            }
        });
    }

    private void fetch(DownloadVideo video, URL url, FilePartDownloader downloader) {
        PartInfoBean part = downloader.getPartInfo();
        if (video.getTotalsize() <= 0) {
            long size = contentLength(url);
            if (size <= 0) {
                video.setState(6);
                finish(video);
                return;
            }
            video.setTotalsize(size);
            part.setLastByte(size - 1);
        }
        video.setState(1);
        video.setTimestamp(System.currentTimeMillis());
        updateDownload(video);
        downloader.run();
        if (part.getCancelled() && video.getState() == 1) {
            video.setState(3);
        } else if (video.getDownloaded() >= video.getTotalsize()) {
            video.setState(4);
            video.setFinishTimestamp(System.currentTimeMillis());
        }
        finish(video);
    }

    private void finish(DownloadVideo video) {
        synchronized (sRunning) {
            sRunning.remove(video.getVid());
            if (sDeleted.contains(video.getVid())) {
                schedule();
                return;
            }
        }
        LogInfo.log(TAG, "download ended " + video);
        updateDownload(video);
        if (video.getState() == 4) {
            DownloadManager.INSTANCE.updateAlbum(video.getAid());
        }
        schedule();
    }

    /** The file's length: asked with a one-byte range, whose answer names the whole length. */
    private static long contentLength(URL url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", DownloadManager.INSTANCE.getUserAgent());
            connection.setRequestProperty("Range", "bytes=0-0");
            connection.setConnectTimeout(25000);
            connection.setReadTimeout(20000);
            String range = connection.getHeaderField("Content-Range");
            if (connection.getResponseCode() == 206 && range != null && range.lastIndexOf('/') > 0) {
                return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            }
            return connection.getResponseCode() == 200 ? connection.getContentLengthLong() : -1;
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Reads the download list again. */
    public void refreshVideoMap() {
        Map<Long, DownloadVideo> map = new HashMap<>();
        for (DownloadVideo video : DownloadManager.INSTANCE.getAllDownloadVideo()) {
            map.put(video.getVid(), video);
        }
        mVideoMap = map;
    }

    public Map<Long, DownloadVideo> getVideoMap() {
        return mVideoMap;
    }

    /** Writes the video's row, unless it was removed meanwhile (under the lock that cancel takes, so a removal cannot fall between the check and the write). */
    public void updateDownload(DownloadVideo video) {
        if (video == null) {
            return;
        }
        synchronized (sRunning) {
            if (sDeleted.contains(video.getVid())) {
                return;
            }
            DownloadManager.INSTANCE.saveVideo(video);
        }
    }

    /** Stops the service when nothing downloads any more. */
    public void stopService() {
        synchronized (sRunning) {
            if (sRunning.isEmpty()) {
                stopSelf();
            }
        }
    }
}
