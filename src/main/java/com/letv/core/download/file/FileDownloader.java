/*
 * Downloads a remote file to local storage on a new background thread and reports the result
 * through OnDownloaderState; it also builds local paths for downloaded files. download checks the
 * URI on the caller's thread. The worker thread then derives the file name, prepares the directory
 * and removes any old copy. It then streams the HTTP response to disk in DATA_BUFFER-sized chunks.
 * One shared instance is created lazily through a holder class.
 */
package com.letv.core.download.file;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.utils.DownloadUtils;
import com.letv.core.utils.LogInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    public static final int DATA_BUFFER = 1024;
    public static final String DIR_SUBTITLE = "subtitles";

    /**
     * Both callbacks run on the worker thread, except the empty-URI error, which fires
     * synchronously on the caller's thread.
     */
    public interface OnDownloaderState {

        public void onSuccess();

        public void onError();
    }

    public void download(final String uri, final String name, final String targetDir, final OnDownloaderState listener) {
        if (TextUtils.isEmpty(uri)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                String fileName = name;
                if (TextUtils.isEmpty(fileName)) {
                    fileName = uri.substring(uri.lastIndexOf("/") + 1); // 截取文件名
                }
                // The name is appended with no separator, so targetDir must end with one:
                // "/data/x/" plus "plugin.apk" gives "/data/x/plugin.apk".
                String targetName = targetDir + fileName; // 存储文件路径+文件名
                // 创建文件目录
                File dir = new File(targetDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File f = new File(targetName);
                // The existing file is removed before the download starts, so an old copy does not
                // survive a failed attempt.
                if (f.exists()) {
                    f.delete();
                }
                URL url = null;
                try {
                    url = new URL(uri);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
                InputStream is = null;
                OutputStream os = null;
                try {
                    LogInfo.log("plugin", "插件<" + name + ">开始下载...\n下载路径:" + targetDir);
                    // 打开远程url连接
                    is = ((HttpURLConnection) url.openConnection()).getInputStream(); // 获得文件的数据流
                    byte[] b = new byte[DATA_BUFFER];
                    int len;
                    // 用这个数据读取流，并创建文件
                    os = new FileOutputStream(targetName);
                    // read returns -1 at the end of the stream; only len bytes are written because
                    // the last chunk is usually shorter than the buffer.
                    while ((len = is.read(b)) != -1) {
                        os.write(b, 0, len);
                    }
                    if (listener != null) {
                        LogInfo.log("plugin", "执行回调");
                        listener.onSuccess();
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onError();
                    }
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {}
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {}
                    }
                }
            }
        });
        t.start();
    }

    /**
     * url is treated as a relative name: "a.ass" gives "<download location>/subtitles/a.ass" and
     * "b.zip" gives "<download location>/b.zip".
     */
    public String getFilePath(Context context, String url) {
        StringBuffer path = new StringBuffer();
        path.append(DownloadUtils.getDownloadLocation(context));
        path.append("/");
        if (url.endsWith(".ass")) {
            path.append(FileDownloader.DIR_SUBTITLE).append("/");
        }
        path.append(url);
        return path.toString();
    }

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and JVM
     * class initialization makes creation thread-safe.
     */
    public static FileDownloader getInstance() {
        return FileDownloaderHolder.instance;
    }

    private static class FileDownloaderHolder {
        private static FileDownloader instance = new FileDownloader();
    }
}
