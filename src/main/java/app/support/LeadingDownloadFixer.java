/*
 * Rebuilds download records from MP4 files left in a ledown folder under the storage path. Unless
 * a stored flag is set, checkLeadingVideos has requestLeadingVideos map numeric .mp4 names to
 * files in videoFiles and send all their vids in one network request. On success, updateVideos
 * builds a DownloadVideo for each returned bean on a worker thread, checks it with recoverVideo
 * and writes it to the download table. It then saves the flag and has the download manager reload
 * on the handler's thread.
 */
package app.support;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.letv.android.client.LetvApplication;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.LeadingLocalDownloadFileParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.manager.StoragePrefs;
import com.letv.mobile.core.utils.ContextProvider;

import provider.DownloadColumns;
import provider.DownloadDao;
import app.provider.DownloadDataStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 *  从本地文件中恢复视频信息
 *
 */
public class  LeadingDownloadFixer {
    /**
     * Filled by requestLeadingVideos and read later on a worker thread. Names that parse to the
     * same number share a key, so "012.mp4" and "12.mp4" both map to 12 and the later one wins.
     */
    private Map<Long, File> videoFiles = new HashMap<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread must have one. The final reload runs there.
     */
    private Handler handler = new Handler();

    public LeadingDownloadFixer() {
    }

    private void recoverVideo(DownloadVideo video, File file) {
        if (video == null) {
            return;
        }
        // State 4 is kept unless the file's tail sums to zero. In that case the record is reset to
        // state 3 with nothing downloaded and the default download path, updated in the store, and
        // the file is deleted.
        video.setState(4);
        int checksum = computeFileChecksum(file);
        // 文件末尾校验和为0时，重置为重新下载
        if (checksum == 0) {
            video.setState(3);
            video.setDownloaded(0l);
            video.setFilePath(StoragePrefs.instance.getDownloadPath());

            DownloadDataStore.Companion.get(BaseApplication.getInstance()).update(video);
            file.delete();
        }
    }

    // 计算文件最后10个字节之和
    private int computeFileChecksum(File file) {
        int checksum = 0;
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(file, "r");
            // For a file shorter than ten bytes, pos is negative and seek throws IOException,
            // which is caught and leaves checksum 0. Bytes are signed, so the sum ranges from
            // -1280 to 1270.
            long pos = file.length()-10;
            in.seek(pos);

            byte[] data = new byte[10];
            // Normally the body runs once: the first read fills all ten bytes from length-10, and
            // the next read returns -1 at end of file.
            while (in.read(data) != -1) {
                for(int i=0;i < 10;i++){
                    checksum += data[i];
                }
                Log.d("FixLeadingDataLost",""+checksum);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return checksum;
    }
    public static String getStoragePath() {
        // Falls back to the app's internal files directory when external storage is not mounted or
        // gives no directory. Either result ends with a separator.
        String path = getExternalStoragePath();
        if (path == null) {
            path = getInternalFilesPath();
        }
        return path;
    }

    public static String getExternalStoragePath() {
        String state = android.os.Environment.getExternalStorageState();
        File sdDir = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            sdDir = LetvUtils.getStorgeFile();
        }
        return (sdDir != null) ? sdDir.toString() + "/" : null;
    }

    @SuppressLint("SdCardPath")
    public static String getInternalFilesPath() {
        return ContextProvider.getApplicationContext().getFilesDir().toString() + File.separator;
    }

    private void saveVideo(DownloadVideo video) {
        DownloadDao db = DownloadDataStore.Companion.get(LetvApplication.getAppContext());
        // Deleting by vid before the replace leaves this code path's row as the only one for that
        // vid in the table.
        db.delete(DownloadColumns.Table.VIDEO.getTableName(), "vid = " + video.getVid(), null);
        DownloadColumns.Table table = DownloadColumns.Table.VIDEO;
        db = DownloadDataStore.Companion.get(LetvApplication.getAppContext());
        db.replace(table.getTableName(), table.toContentValues(video));
    }

    private void requestLeadingVideos() {
        String path = getLeadingDir();
        if (path == null)
            return;

        File file = new File(path);
        if (!file.exists() || !file.isDirectory())
            return;

        File[] files = file.listFiles();
        if (BaseTypeUtils.isArrayEmpty(files))
            return;

        String vids = "";
        for (int i = 0; i < files.length; i++) {
            file = files[i];
            String name = file.getName();
            // Only names containing .mp4 whose part before the last .mp4 is all digits are kept.
            // "123.mp4" adds 123, while "a1.mp4" is skipped.
            if (!TextUtils.isEmpty(name) && name.indexOf(".mp4") != -1) {
                name = name.substring(0, name.lastIndexOf(".mp4"));
                if (TextUtils.isDigitsOnly(name)) {
                    long id = Long.valueOf(name);
                    videoFiles.put(id, file);
                    vids += id + ",";
                }
            }
        }

        if (TextUtils.isEmpty(vids)) {
            return;
        }
        // Drops the trailing comma, so "12,34," becomes "12,34".
        vids = vids.substring(0, vids.length() - 1);
        LogInfo.log("FixLeadingDataLost", "vids:" + vids);
        // The request goes to the network only. Any state other than SUCCESS drops the result and
        // leaves the flag unset, so a later checkLeadingVideos call sends the request again.
        new LetvRequest<VideoListBean>(VideoListBean.class)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(LetvUrlMaker.getLeadingCheckDownloadVideoUrl(vids))
                .setParser(new LeadingLocalDownloadFileParser())
                .setCallback(new SimpleResponse<VideoListBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<VideoListBean> request, VideoListBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            updateVideos(result);
                        }
                    }
                }).add();
    }

    public void checkLeadingVideos() {
        // The flag is written only at the end of updateVideos, after a successful response.
        boolean requested = (Boolean) SharedPreferenceUtils.get(LetvApplication.getAppContext(), "has_requested_video_from_leading_file",
                false);
        if (!requested) {
            requestLeadingVideos();
        }
    }

    private void updateVideos(final VideoListBean list) {
        // Runs off the calling thread because each video involves file reads and database writes.
        ThreadManager.startRun(new Runnable() {
            @Override
            public void run() {
                for (VideoBean videoBean : list) {
                    AlbumInfo ai = new AlbumInfo();
                    ai.cid = videoBean.cid;
                    ai.nameCn = videoBean.albumTitle;
                    ai.pic320_200 = videoBean.albumPic;

                    // An exception for one video is printed and the loop moves on, so one bad
                    // entry stops neither the rest nor the flag.
                    try {
                        DownloadVideo video = DownloadVideo.Companion.createNewDownloadVideo(ai, videoBean,
                                2, false, false);
                        File file = BaseTypeUtils.getElementFromMap(videoFiles, videoBean.vid);
                        // When a local file matches, the path becomes the ledown folder and the
                        // total size becomes the file length. Otherwise the values stay as
                        // created.
                        if (file != null) {
                            video.setFilePath(getLeadingDir());
                            video.setTotalsize(file.length());
                        }
                        recoverVideo(video, videoFiles.get(video.getVid()));
                        saveVideo(video);
                        DownloadDataStore.Companion.get(BaseApplication.getInstance()).insert(video);

                        LogInfo.log("FixLeadingDataLost", "name:" + videoBean.nameCn + ";" + video.getFilePath() + ";" + video.getTotalsize());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Set even if every video failed, so the scan is not repeated.
                SharedPreferenceUtils.put(LetvApplication.getAppContext(), "has_requested_video_from_leading_file", true);
                // postAtFrontOfQueue puts the reload ahead of messages already waiting on the
                // handler's thread.
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        DownloadManager.INSTANCE.initDownloadingData();
                    }
                });
            }
        });
    }

    private String getLeadingDir() {
        // getStoragePath already ends with a separator, so the result looks like
        // ".../files//ledown/".
        return getStoragePath() + "/ledown/";
    }
}
