/*
 * Helpers shared by the download feature. They hold the column keys and state codes used to read a
 * saved download row from a Cursor into a DownloadJob, and they build a fresh waiting
 * DownLoadInfo. They also start and stop DownloadService, format sizes and progress for display,
 * resolve a URL through redirects, and group jobs into DownloadJobProxy entries for the list
 * screens. Before stopping the service, exitService hands DOWNLOAD_WAIT to the task of every
 * running job. Grouping keys jobs by specialId and keeps the order in which each key is first
 * seen.
 */
package com.letv.android.client.pad.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.service.DownloadService;
import com.letv.android.client.pad.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadUtils {

    public static final long oneKB = 1024;
    public static final long oneMB = oneKB * oneKB;
    public static final long oneGB = oneMB * oneKB;
    /**
     * 500 MB, that is 500 * 1,048,576 = 524,288,000 bytes.
     */
    public static final long wbMB = 500 * oneMB;
    /**
     * Column names read by getDownData; they must match the columns of the cursor passed to it.
     */
    public static final String DOWN_VIDEOID = "videoid";
    public static final String DOWN_TITLE = "title";
    public static final String DOWN_IMGURL = "imgUrl";
    public static final String DOWN_STATE = "downState";
    public static final String DOWN_CURRSIZE = "currSize";
    public static final String DOWN_FILESIZE = "fileSize";
    public static final String DOWN_DOWNURL = "downUrl";
    public static final String DOWN_PATH = "downpath";
    public static final String DOWN_INFO = "videoInfo";
    public static final String DOWN_STYLE = "style";
    public static final String DOWN_TIME = "downtime";
    public static final String DOWN_SPECIALID = "specialId";
    public static final String DOWN_EPISODE = "episode_id";
    public static final String DOWN_ALBUM_AT = "at";
    public static final String DOWN_ALBUM_TYPE = "type";
    public static final String DOWN_CID = "cid";
    public static final String DOWN_DEFINITION = "definition";
    /** 下载状态 */
    public final static int DOWNLOAD_WAIT = 0x0;
    /**
     * Values stored in the downState column and compared in exitService and NotificationUtil.
     */
    public final static int DOWNLOAD_START = 0x1;
    public final static int DOWNLOAD_FINISH = 0x2;
    public final static int DOWNLOAD_ERROR = 0x3;
    public final static int DOWNLOAD_PAUSE = 0x4;
    public final static int DOWNLOAD_ERROR_SD_NO_MEMORY = 0x6;
    public final static int DOWNLOAD_ERROR_BLOCK_INTERNET = 0x7;
    public final static int DOWNLOAD_ERROR_NO_NET_PAUSE = 0x8;
    /** 没有网络 */
    public final static int NET_NOT = 0xA;

    /** 网络类型 */
    public static final int NET_TYPE_MOBILE = 0x0;
    public static final int NET_TYPE_WLAN = 0x1;

    // sdcard状态
    public final static int DOWN_FLAG_NOT_SDCARD = 0x2;
    public final static int DOWN_FLAG_NOT_SPACE = 0x03;
    public final static int DOWN_FLAG_EXIST = 0x04;
    public final static int DOWN_FLAG_NOT_EXIST = 0x05;

    /**
     * 从游标当前行读取下载信息
     * 
     * @param c
     * @return
     */
    public static DownloadJob getDownData(Cursor c) {
        // Reads only the cursor's current row, so the caller must have moved the cursor to a valid
        // row first. currSize and fileSize are read as text and parsed, so a null or non-numeric
        // value there throws NumberFormatException.
        DownLoadInfo dlInfo = new DownLoadInfo();
        dlInfo.setVideoid(c.getString(c.getColumnIndex(DOWN_VIDEOID)));
        dlInfo.setTitle(c.getString(c.getColumnIndex(DOWN_TITLE)));
        dlInfo.setImgUrl(c.getString(c.getColumnIndex(DOWN_IMGURL)));
        dlInfo.setDownState(c.getInt(c.getColumnIndex(DOWN_STATE)));
        dlInfo.setCurrSize(Long.parseLong(c.getString(c.getColumnIndex(DOWN_CURRSIZE))));
        dlInfo.setFileSize(Long.parseLong(c.getString(c.getColumnIndex(DOWN_FILESIZE))));
        dlInfo.setDownpath(c.getString(c.getColumnIndex(DOWN_PATH)));
        dlInfo.setVideoInfo(c.getString(c.getColumnIndex(DOWN_INFO)));
        dlInfo.setStyle(c.getString(c.getColumnIndex(DOWN_STYLE)));
        dlInfo.setEpisode_id(c.getString(c.getColumnIndex(DOWN_EPISODE)));
        dlInfo.setSpecialId(c.getString(c.getColumnIndex(DOWN_SPECIALID)));
        dlInfo.setDowntime(c.getLong(c.getColumnIndex(DOWN_TIME)));
        dlInfo.setAt(c.getString(c.getColumnIndex(DOWN_ALBUM_AT)));
        dlInfo.setType(c.getString(c.getColumnIndex(DOWN_ALBUM_TYPE)));
        dlInfo.setCid(c.getString(c.getColumnIndex(DOWN_CID)));
        dlInfo.setDefinition(c.getString(c.getColumnIndex(DOWN_DEFINITION)));
        // The job is keyed by the video id read from the same row.
        DownloadJob mJob = new DownloadJob(dlInfo.getVideoid(), dlInfo);
        return mJob;
    }

    /**
     * 根据信息生产要下载的DownLoadInfo
     * 
     * @param videoid
     * @param title
     * @param mmsid
     * @param imgUrl
     * @param videoInfo
     * @return
     */
    public static DownLoadInfo creatDownLoadInfo(String videoid, String title, String mmsid, String imgUrl,
            String videoInfo, String specialId, String style, String episodeId, String at, String type, String cid,
            boolean isHeight) {
        // Builds a new record in the DOWNLOAD_WAIT state, with zero current and total size, an
        // empty path and the current time as download time. The sizes and path are filled in later
        // as the download runs.
        DownLoadInfo dlInfo = new DownLoadInfo();
        dlInfo.setVideoid(videoid);
        dlInfo.setTitle(title);
        dlInfo.setMmsid(mmsid);
        dlInfo.setImgUrl(imgUrl);
        dlInfo.setDownState(DownloadUtils.DOWNLOAD_WAIT);
        dlInfo.setCurrSize(0);
        dlInfo.setFileSize(0);
        dlInfo.setDownpath("");
        dlInfo.setVideoInfo(videoInfo);
        dlInfo.setStyle(style);
        dlInfo.setSpecialId(specialId);
        dlInfo.setEpisode_id(episodeId);
        dlInfo.setDowntime(System.currentTimeMillis());
        dlInfo.setStyle(style);
        dlInfo.setEpisode_id(episodeId);
        dlInfo.setAt(at);
        dlInfo.setType(type);
        dlInfo.setCid(cid);
        // The flag is stored as text: "1" when isHeight is true and "0" otherwise.
        if (isHeight)
            dlInfo.setDefinition("1");
        else
            dlInfo.setDefinition("0");
        return dlInfo;

    }

    /** 开启下载服务 */
    public static void beginService(Activity activity) {
        Intent intent = new Intent(activity, DownloadService.class);
        activity.startService(intent);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

    /** 退出下载服务 */
    public static void exitService(Activity activity) {
        // Only jobs still in DOWNLOAD_START are touched, and a job whose task is null is skipped.
        // The database update runs before stopService so the stored state is written while the
        // tasks still exist.
        List<DownloadJob> jobs = DownloadManagerExe.getInstance().getAllDownloads();

        for (DownloadJob j : jobs) {
            if (j.getmDownState() == DOWNLOAD_START) {
                DownloadTask task = j.getTask();
                if (task != null)
                    task.updateDatabase_exit(DOWNLOAD_WAIT);
            }
        }
        Intent intent = new Intent(activity, DownloadService.class);
        activity.stopService(intent);
    }

    /** 保留一位小数的进度 */
    public static String calcProgreseFloat(long currentlength, long filelength) {
        // The pattern "0.#" keeps at most one decimal with DecimalFormat's default half-even
        // rounding. For example, 1 of 3 bytes gives 33.333..., which prints as "33.3".
        DecimalFormat df = new DecimalFormat("0.#");
        Float progress;
        // A zero total would otherwise divide a float by zero and give Infinity or NaN, so unknown
        // sizes show "0".
        if (filelength == 0)
            progress = 0F;
        else
            progress = Float.valueOf((currentlength * 1.0F / filelength) * 100F);

        return df.format(progress);
    }

    /**
     * 将字节数转换为合适单位（bytes/KB/MB/GB）的字符串
     * 
     * @param bytesize 字节
     * @return
     */
    public static String getMbString(long bytesize) {

        // The units are powers of 1024, and the number is printed with up to two decimals and no
        // space before the suffix. For example, 1536 gives "1.5KB" and 5,000,000 gives 4.768...,
        // which prints as "4.77MB".
        DecimalFormat df = new DecimalFormat("0.##");
        Double btypesizedouble = new Long(bytesize).doubleValue();
        Double sizefloat = 0d;
        String suffix = "";
        // Zero is shown as "0KB" rather than in bytes. A negative input falls into the next branch
        // and is printed in bytes.
        if (bytesize == 0) {
            sizefloat = 0d;
            suffix = "KB";
        }

        else if (bytesize < oneKB) {
            sizefloat = btypesizedouble;
            suffix = "bytes";
        }

        else if (bytesize >= oneKB && bytesize < oneMB) {
            sizefloat = btypesizedouble / oneKB;
            suffix = "KB";
        }

        else if (bytesize >= oneMB && bytesize < oneGB) {
            sizefloat = btypesizedouble / oneMB;
            suffix = "MB";
        }

        else if (bytesize >= oneGB) {
            sizefloat = btypesizedouble / oneGB;
            suffix = "GB";
        }

        return df.format(sizefloat) + suffix;
    }

    /**
     * 字节转换为GB为单位
     * 
     * @param bytesize 字节
     * @return
     */
    public static String getGbString(long bytesize) {

        // The result is always in GB with up to two decimals. For example, 536,870,912 bytes gives
        // "0.5GB", and anything under about 5 MB rounds to "0GB".
        DecimalFormat df = new DecimalFormat("0.##");
        Double btypesizedouble = new Long(bytesize).doubleValue();
        Double sizefloat = 0d;
        String suffix = "";
        if (bytesize == 0) {
            sizefloat = 0d;
            suffix = "GB";
        } else {
            sizefloat = btypesizedouble / oneGB;
            suffix = "GB";
        }

        return df.format(sizefloat) + suffix;
    }

    public static String getRealUrl(String url) throws Exception {
        // Sends a GET request with a 10 second connect timeout. HttpURLConnection follows
        // redirects by default, so on a 200 response getURL holds the final address after any
        // redirects. On any other status the original URL is returned, and network errors
        // propagate to the caller.
        URL urlTemp = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) urlTemp.openConnection();
        conn.setConnectTimeout(10000);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Referer", url);
        conn.setRequestProperty("Charset", "UTF-8");
        conn.connect();
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            urlTemp = conn.getURL();
        }
        return urlTemp.toString();
    }

    /**
     * 将单个下载合并为总的
     * 
     * @param list
     * @return
     */
    public static List<DownloadJobProxy> getDownloadJobProxyList(List<DownloadJob> list) {

        // LinkedHashMap keeps the groups in the order their keys first appear. A null specialId is
        // a valid key, so jobs without one group together.
        Map<String, DownloadJobProxy> map = new LinkedHashMap<String, DownloadJobProxy>();
        String specialId = null;
        for (DownloadJob job : list) {
            specialId = job.getDownLoadInfo().getSpecialId();
            // The first job seen for a specialId opens its group whatever its style. Later jobs
            // with style "1" join that group. Any other later job gets its own one-item entry,
            // keyed by its video id. For example, A(s1, "1"), B(s1, "1"), C(s1, "0") yields one
            // entry holding A and B, followed by a separate entry for C.
            if (map.containsKey(specialId)) {
                if (job.getDownLoadInfo().getStyle().equals("1")) {
                    DownloadJobProxy proxy = map.get(specialId);
                    proxy.addDownloadJob(job);
                    proxy.updateCount();
                } else {
                    DownloadJobProxy proxy = new DownloadJobProxy(job.getDownLoadInfo().getTitle());
                    proxy.setCount(1);
                    proxy.addDownloadJob(job);
                    proxy.setStyle(job.getDownLoadInfo().getStyle());
                    proxy.setImageUrl(job.getDownLoadInfo().getImgUrl());
                    proxy.setSpecialId(specialId);
                    map.put(job.getDownLoadInfo().getVideoid(), proxy);
                }

            } else {
                DownloadJobProxy proxy = new DownloadJobProxy(job.getDownLoadInfo().getTitle());
                proxy.setCount(1);
                proxy.addDownloadJob(job);
                proxy.setStyle(job.getDownLoadInfo().getStyle());
                proxy.setImageUrl(job.getDownLoadInfo().getImgUrl());
                proxy.setSpecialId(specialId);
                map.put(specialId, proxy);
            }

        }
        return new ArrayList<DownloadJobProxy>(map.values());
    }

    public static List<DownloadJobProxy> getDownloadJobProxyFolder(List<DownloadJob> list) {
        // Makes one proxy per job with a count of 1 and no grouping. Unlike
        // getDownloadJobProxyList, it does not set the style.
        List<DownloadJobProxy> jobs = new ArrayList<DownloadJobProxy>();
        for (DownloadJob job : list) {
            DownloadJobProxy proxy = new DownloadJobProxy(job.getDownLoadInfo().getTitle());
            proxy.setCount(1);
            proxy.addDownloadJob(job);
            proxy.setImageUrl(job.getDownLoadInfo().getImgUrl());
            proxy.setSpecialId(job.getDownLoadInfo().getSpecialId());
            jobs.add(proxy);
        }
        return jobs;
    }

    /**
     * Keeps only the jobs whose specialId equals the argument, then wraps each one singly. A null
     * argument matches nothing and returns an empty list.
     */
    public static List<DownloadJobProxy> getDownloadJobProxyFolder(List<DownloadJob> list, String specialId) {
        List<DownloadJob> jobs = new ArrayList<DownloadJob>();
        for (DownloadJob job : list) {
            if (job.getDownLoadInfo().getSpecialId().equals(specialId)) {
                jobs.add(job);
            }
        }
        return getDownloadJobProxyFolder(jobs);

    }
}
