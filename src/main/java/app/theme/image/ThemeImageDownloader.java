/*
 * Downloads a list of image URLs in parallel on a thread pool, saves each through
 * ThemeDrawableUtils and calls a ThemeManager.Callback once every URL has been stored. Each task
 * posts a success or failure code to a Handler, which counts successes against urls.size() and
 * calls onComplete when they match. The first failure cancels the batch without calling the
 * listener. cancel shuts down the executor and clears the listener, and the next download builds a
 * new executor.
 */
package app.theme.image;

import android.os.Handler;
import android.os.Message;

import com.letv.core.download.image.DownloaderFromHttp;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import theme.ThemeDrawableUtils;
import theme.ThemeManager;

public class ThemeImageDownloader {

    private ArrayList<String> urls = new ArrayList<String>();
    /**
     * The no-argument Handler binds to the creating thread's Looper, so all counting runs on that
     * one thread and completedCount needs no locking.
     */
    protected Handler handler = new ThemeImageHandler();
    private ThemeManager.Callback listener;
    private ThreadPoolExecutor executor;

    public ThemeImageDownloader() {
        // With an unbounded queue, extra tasks wait instead of growing the pool past three
        // threads.
        executor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public void cancel() {
        // Drops result codes still queued, so the handler does not act on them after cancelling.
        handler.removeMessages(1101);
        handler.removeMessages(-1101);
        listener = null;
        if (executor != null) {
            // shutdown lets tasks already submitted finish; the field is nulled so download()
            // creates a new pool.
            executor.shutdown();
            executor = null;
        }
    }

    public void download(ArrayList<String> urls, ThemeManager.Callback listener) {
        this.urls = urls;
        this.listener = listener;
        // An empty list returns with the listener stored, so onComplete is never called for it.
        if(BaseTypeUtils.isListEmpty(urls)){
            return;
        }
        if (executor == null) {
            executor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadPoolExecutor.CallerRunsPolicy());
        }
        if (handler instanceof ThemeImageHandler) {
            ((ThemeImageHandler) handler).completedCount = 0;
        }
        for (String s : urls) {
            ImageDownloadTask task = new ImageDownloadTask(s);
            executor.execute(task);
        }
    }

    class ImageDownloadTask extends Thread {
        private String url;

        public ImageDownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            byte[] b = DownloaderFromHttp.download(url);
            // 1101 reports a stored image, -1101 a failed download
            int code = -1101;
            if (b != null && b.length > 0) {
                // Only a saveImage result of 0 counts as stored; any other result keeps the
                // failure code.
                if(ThemeDrawableUtils.saveImage(url, b)==0){
                    code = 1101;
                }
                LogInfo.log("tm_download", "theme image download success url ="+url);
            }
            handler.sendEmptyMessage(code);
        }
    }


    class ThemeImageHandler extends Handler {
        int completedCount = 0;
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case -1101:
                    LogInfo.log("tm_download", "theme image download failed!");
                    // The first failure stops the batch and clears the listener, so onComplete
                    // never fires for it.
                    cancel();
                    break;

                case 1101:
                    completedCount++;
                    // Example: three URLs need three 1101 messages, and the third gives 3 == 3, so
                    // onComplete runs and cancel then clears the pool; duplicate URLs are each
                    // counted.
                    if (completedCount == urls.size()) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                        cancel();
                        LogInfo.log("tm_download", "theme image download success!");
                    }
                    break;
            }
        }
    }

}
