/*
 * Downloads one file over HTTP on a background task, stores it in a download directory and, once
 * complete, unpacks it into the web app directory. The static enqueue method dedupes requests by
 * file name in a shared set and starts each accepted task. When the read loop ends, onPostExecute
 * decides success only by progress reaching 100. It then runs the cleanup callback and progress
 * listener, and posts message 1 to the handler, which unzips the archive and calls the caller's
 * callback. close() clears running, which stops both the read loop and later handler work.
 */
package webapp.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.letv.android.client.task.base.LetvAsyncTask;
import com.letv.core.utils.LogInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadTask extends LetvAsyncTask<Integer, Void> {
    /**
     * When true, the file is saved as is to the offline directory, with no ".zip" suffix and no
     * unzip step.
     */
    private static boolean offline = false;
    /**
     * Holds file names, not URLs; it is shared by all tasks and guarded by synchronizing on the
     * set itself in enqueue.
     */
    private static HashSet<String> activeUrls = new HashSet<String>(); //正在下载的文件
    /**
     * Advanced only when enqueue accepts a request.
     */
    public static int nextTaskId = 11223344; //下一个任务号
    public static ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>(); //已启动的任务列表
    private String url;
    private String saveDir;
    private Context context;
    private DownloadCallback cleanupCallback;
    private DownloadCallback callback;
    private String fileName;
    /**
     * Percent done; the value 100 is the only success signal that onPostExecute checks.
     */
    public int progress;
    /**
     * Added to the byte count before reading, so it raises the computed percentage.
     */
    public int startOffset = 0;
    private boolean running = true;
    private int taskNumber;
    /**
     * Message 1 runs the finishing step after a successful download; message 0 only checks
     * running.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //解压
                    if (!running) return;
                    if (offline) {
                        if (callback != null) {
                            callback.success();
                        }
                    } else {
                        // The archive is deleted only after a successful unzip, so a failed
                        // archive stays on disk.
                        File zip = new File(saveDir + "/" + fileName);
                        LogInfo.log("webapp", "下载成功 文件=" + fileName);
                        if (unzip(zip, new File(WebAppPaths.webAppDir))) {
                            LogInfo.log("webapp", "解压成功 文件=" + fileName);
                            zip.delete();
                            if (callback != null) callback.success();
                        } else {
                            LogInfo.log("webapp", "解压失败 文件=" + fileName);
                            if (callback != null) {
                                callback.failed();
                            }
                        }
                    }

                    break;
                case 0: //更新进度
                    if (!running) return;
                    break;
            }
        }
    };

    /**
     * @param url      下载地址
     * @param fileName 文件名
     * @param listener 监听进度回调
     * @param callback 下载完成后回调
     */
    public DownloadTask(Context context, String url, String fileName, int taskNumber, DownloadCallback cleanupCallback, DownloadCallback callback, ProgressListener listener) {
        super();
        this.url = url;
        this.cleanupCallback = cleanupCallback;
        this.callback = callback;
        this.context = context;
        this.taskNumber = taskNumber;
        // For example, the name "app" is saved as "app.zip".
        if (!offline) {
            this.fileName = fileName + ".zip";
        } else {
            this.fileName = fileName;
        }
        this.listener = listener;

    }

    public static void enqueue(final Context context, String url, final String fileName, DownloadCallback callback) {
        // Bad input is dropped silently, and the callback is never called.
        if (url == null || url.length() <= 0 || context == null) {
            return;
        }
        synchronized (activeUrls) {
            // Accepts while the set holds 10 or fewer names, so up to 11 names can be active;
            // later requests are dropped without a callback.
            if (activeUrls.size() > 10) {
                return;
            }
            // A duplicate name is only logged, so the second caller's callback is never called.
            if (!activeUrls.contains(fileName)) {
                activeUrls.add(fileName);
                LetvAsyncTask tmpTask = new DownloadTask(context, url, fileName, nextTaskId,
                        new DownloadCallback() {
                            @Override
                            public void success() {
                                //当前下载任务从列表中删除
                                activeUrls.remove(fileName);
                            }

                            @Override
                            public void failed() {
                                //当前下载任务从列表中删除
                                activeUrls.remove(fileName);
                            }
                        },
                        callback, null);
                tmpTask.execute();
                tasks.add((DownloadTask) tmpTask);
                nextTaskId++;
                LogInfo.log("webapp", "添加下载文件成功=" + fileName);
            } else {
                LogInfo.log("webapp", "文件正在下载中=" + fileName);
            }
        }
    }

    private static boolean makeSubDirectory(String name, String to) {
        File filedir = new File(to + "/" + name);
        // True only when the directory was newly created; false if it already existed or creation
        // failed.
        return !filedir.isDirectory() && filedir.mkdirs();
    }


    /**
     * Canonical paths resolve ".." segments. For destDir /a/web and name "../x", the target is
     * /a/x, so it throws. Appending the separator keeps /a/webapp from passing as being inside
     * /a/web.
     */
    private static File entryTarget(File destDir, String name) throws IOException {
        File target = new File(destDir, name);
        String basePath = destDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return target;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * True only after every entry is written. Any exception, including an entry outside destDir,
     * is logged and yields false, leaving the entries already extracted in place.
     */
    public static boolean unzip(File srcFile, File destDir) {
        boolean retCode = false;
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            if (!destDir.exists()) {
                if (!destDir.mkdirs())
                    return retCode;
            }

            zis = new ZipInputStream(new FileInputStream(srcFile));
            ZipEntry ze = null;
            while ((ze = zis.getNextEntry()) != null) {
                LogInfo.log("webapp", "Unzipping " + ze.getName());
                // Called only for its exception; the writes below rebuild the path from the same
                // entry name.
                entryTarget(destDir, ze.getName());
                if (ze.isDirectory()) {
                    makeSubDirectory(ze.getName(), destDir.getAbsolutePath());
                } else {
                    int size;
                    byte[] buffer = new byte[2048];
                    // Parents are created because an archive may list files without separate
                    // directory entries.
                    new File(destDir + "/" + ze.getName()).getParentFile().mkdirs();
                    fout = new FileOutputStream(destDir + "/" + ze.getName());
                    while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
                        fout.write(buffer, 0, size);
                    }
                    zis.closeEntry();
                    // If an exception interrupts an entry, the finally block closes the stream
                    // left open.
                    fout.close();
                }

            }
            zis.close();
            return true;

        } catch (Exception e) {
            Log.e("webapp", "unzip", e);
            return false;
        } finally {
            closeQuietly(fout);
            closeQuietly(zis);
        }
    }

    @Override
    protected Void doInBackground() {
        // Without a context nothing is read, progress stays 0, and onPostExecute reports failure.
        if (context == null) {
            return null;
        }

        if (!offline) {
            saveDir = WebAppPaths.downloadDir;
        } else {
            saveDir = WebAppPaths.getOfflineDir();
        }
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            // Redirects are not followed automatically; only a 302 is handled, by reopening at its
            // Location, and other codes go on to read the body.
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(5 * 1000);

            conn.setAllowUserInteraction(true);
            conn.connect();
            int error = conn.getResponseCode();
            if (302 == error) {
                url = conn.getHeaderField("Location");
                URL url2 = new URL(url);
                conn.disconnect();
                conn = (HttpURLConnection) url2.openConnection();
                conn.setRequestMethod("GET");
                //连接超时
                conn.setConnectTimeout(5 * 1000);
            }
            // This is -1 when the server sends no length.
            int fileSize = conn.getContentLength();
            inputStream = conn.getInputStream();
            File outputFile = new File(saveDir + "/" + fileName);

            // mkdir creates only the last directory level.
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdir();
            }
            if (outputFile.exists() && outputFile.isFile()) {
                outputFile.delete();
            }
            outputStream = new FileOutputStream(outputFile);
            final int buffLen = 1024 * 1024;
            byte[] buffer = new byte[buffLen];
            int readableLength = buffLen;
            int downLoadFileSize = startOffset;
            // The loop ends on close(), on end of stream, or when the declared size is reached.
            while (running) {
                publishProgress(progress);
                if ((readableLength = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, readableLength);
                    downLoadFileSize += readableLength;
                    // For example, with fileSize 2,000,000 and 1,048,576 bytes read, progress is
                    // 52.
                    progress = (int) (100.0f * downLoadFileSize / fileSize);
                    // Stops at the declared length even if the stream has not signalled its end.
                    if (fileSize > 0 && downLoadFileSize >= fileSize) {
                        progress = 100;
                        publishProgress(100);
                        break;
                    }
                } else {
                    // With unknown length, reaching the end of stream counts as complete. A known
                    // length cut short leaves progress below 100, which means failure.
                    if (fileSize <= 0) progress = 100;
                    publishProgress(progress);
                    break;
                }
            }

            inputStream.close();
            outputStream.close();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            if (conn != null) conn.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (progress == 100) {
            if (cleanupCallback != null) {
                cleanupCallback.success();
            }
            // chmod runs as a separate process and is not waited for.
            String cmdStr = "chmod";
            String permission = "777";
            String[] args = {cmdStr, permission, saveDir + "/" + fileName};
            ProcessBuilder builder = new ProcessBuilder(args);
            try {
                builder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Unzipping and the caller's callback happen later on the handler, so listener.success
            // reports only the download.
            handler.sendEmptyMessage(1);
            if (listener != null) {
                listener.success(url);
            }
        } else {
            // close() is reached only when a cleanup callback exists; it stops the handler from
            // acting on queued messages.
            if (cleanupCallback != null) {
                cleanupCallback.failed();
                close();
                LogInfo.log("webapp", "文件下载失败" + fileName);
            }
            if (listener != null) {
                listener.failed(url);
            }
            // Download failures reach the callback here; unzip failures reach it from the handler.
            if (callback != null) {
                callback.failed();
            }
        }
    }

    private ProgressListener listener;
    private int lastReportedProgress;

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Reports only when progress exceeds the last report by more than 2; after 10, the next
        // report comes at 13 or above. The passed values are ignored in favour of the field.
        if (progress > lastReportedProgress + 2) {
            lastReportedProgress = progress;
            if (listener != null) {
                listener.inProgress(url, progress);
            }
            handler.sendEmptyMessage(0);
        }
        super.onProgressUpdate(values);
    }

    /**
     * Takes effect at the next loop check or handler message, not during a read already under way.
     */
    public void close() {
        running = false;
    }

    public interface ProgressListener {

        void success(String url);

        void inProgress(String url, int progress);

        void failed(String url);
    }
}
