/*
 * Runs each DownloadRequest through two stages of background threads and delivers the result on
 * the main thread. add gives the request a sequence number and a key, which is the url or the
 * customConfig key built from it. Only the first request with a key enters the cache queue; later
 * ones with that key are parked in mWaitingRequests. Cache threads try the disc cache and pass
 * misses to the network queue. Download threads fetch those requests. Both kinds of thread store
 * the bitmap and post the request through ExecutorDelivery, which runs onPostExecute and then the
 * request's finish on the main looper. finish hands the same bitmap to every parked request with
 * that key. No request is processed until start has run.
 */
package com.letv.core.download.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.download.image.ImageDownloader.DownloadRequest;
import com.letv.core.utils.LogInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageRequestQueue {

    /**
     * Lengths of the thread arrays that start fills: five threads drain mNetworkQueue and two
     * drain mCacheQueue.
     */
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 5;
    private static final int DEFAULT_CACHE_THREAD_POOL_SIZE = 2;

    private final BitmapCache mCache;
    private final CustomBitmapMaker mBitmapMaker;

    /**
     * Starts at 0, so the first request added gets sequence 1.
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    /**
     * The queue of requests that are actually going out to the network.
     */
    private final PriorityBlockingQueue<DownloadRequest> mNetworkQueue =
            new PriorityBlockingQueue<DownloadRequest>();
    /**
     * The queue of requests that are first looked up in the disc cache.
     */
    private final PriorityBlockingQueue<DownloadRequest> mCacheQueue =
            new PriorityBlockingQueue<DownloadRequest>();

    /**
     * Response delivery mechanism.
     */
    private final ExecutorDelivery mDelivery;

    /**
     * Stays full of nulls until start runs; stop skips null slots, so calling stop before start is
     * harmless.
     */
    private DownloadThread[] mDownloadThreads;

    private CacheThread[] mCacheThreads;

    /**
     * Requests with the same key wait here while the first one of them is being processed.
     */
    private final Map<String, Queue<DownloadRequest>> mWaitingRequests =
            new HashMap<String, Queue<DownloadRequest>>();

    /**
     * The Handler is bound to the main Looper, so every delivery runs on the UI thread. No threads
     * are started here.
     */
    public ImageRequestQueue(BitmapCache cache, CustomBitmapMaker maker) {
        mCache = cache;
        mBitmapMaker = maker;
        mDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        mDownloadThreads = new DownloadThread[DEFAULT_NETWORK_THREAD_POOL_SIZE];
        mCacheThreads = new CacheThread[DEFAULT_CACHE_THREAD_POOL_SIZE];
    }

    /**
     * Builds the same state as the two-argument constructor.
     */
    public ImageRequestQueue(BitmapCache cache, CustomBitmapMaker maker, String dir) {
        mCache = cache;
        mBitmapMaker = maker;
        mDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        mDownloadThreads = new DownloadThread[DEFAULT_NETWORK_THREAD_POOL_SIZE];
        mCacheThreads = new CacheThread[DEFAULT_CACHE_THREAD_POOL_SIZE];
    }

    /**
     * incrementAndGet gives distinct, increasing numbers even when add is called from several
     * threads.
     */
    private int getSequenceNumber() {
        return mSequenceGenerator.incrementAndGet();
    }

    void cancel(String key) {

    }

    /**
     * A null bitmap produces a single listener callback with status 2, and nothing is cached or
     * set on a view. Otherwise the bitmap is cached in memory under the url and customConfig. The
     * listener is called with status 1, then again through the localPath variant or the view
     * variant, and last the bitmap is set on the view.
     */
    private void onPostExecute(DownloadRequest request) {
        if(request == null) return;
        if(request.getBitmap() == null) {
            ImageDownloader.callback(request.listener, request.getBitmap(), 2);
            return;
        }
        Bitmap mainBitmp = request.getBitmap();
        // mainBitmp is non-null past the early return, so every status computed below is 1.
        mCache.addToMemoryCahce(request.url, mainBitmp, request.customConfig);
        ImageDownloader.callback(request.listener, request.getBitmap(), mainBitmp != null ?
                1 : 2);
        // A request with a localPath and no view gets the four-argument callback, and a request
        // with a view gets the view callback. A request with neither gets only the plain callback
        // above.
        if(!TextUtils.isEmpty(request.localPath) && request.view == null){
            ImageDownloader.callback(request.listener, request.getBitmap(),
                    mainBitmp != null ? 1 : 2,
                    request.localPath);
        } else if(request.view != null){
            ImageDownloader.callback(request.view, request.listener, request.getBitmap(),
                    mainBitmp != null ? 1 : 2,
                    request.localPath);
        }
        ImageDownloader.setBitmapForView(request.view, mainBitmp, request.url, request.doAnim);
    }

    /**
     * Example with no customConfig: request A for a url stores key→null and goes to mCacheQueue.
     * Request B for the same url finds the key and is parked in a new list. When finish runs for
     * A, B receives A's bitmap without a second load.
     */
    public void add(DownloadRequest request) {
        request.setQueue(this);
        request.setSequence(getSequenceNumber());
        String waitingRequestKey = request.url;
        // Requests for the same url with different custom configs get different keys, so they
        // never share a transformed bitmap.
        if (request.customConfig != null) {
            waitingRequestKey = request.customConfig.getKey(waitingRequestKey);
        }
        synchronized (mWaitingRequests) {
            if (mWaitingRequests.containsKey(waitingRequestKey)) {
                Queue<DownloadRequest> workingRequests = mWaitingRequests.get(waitingRequestKey);
                // A null value means no request is parked yet, so the list is created on the first
                // duplicate.
                if (workingRequests == null) workingRequests = new LinkedList<DownloadRequest>();
                workingRequests.add(request);
                mWaitingRequests.put(waitingRequestKey, workingRequests);
            } else {
                // The null value marks the key as in flight without allocating a list.
                mWaitingRequests.put(waitingRequestKey, null);
                mCacheQueue.add(request);
            }
        }
    }

    /**
     * The key must be computed exactly as in add, or the entry is never removed. Removing it lets
     * the next add with this key start a fresh load. Parked requests receive this request's bitmap
     * in arrival order, and a null bitmap reaches each of them as a status-2 callback. All of this
     * happens under the lock, so a concurrent add with this key waits until the loop ends.
     */
    public void finish(DownloadRequest request) {
        synchronized (mWaitingRequests) {
            String waitingRequestKey = request.url;
            if (request.customConfig != null) {
                waitingRequestKey = request.customConfig.getKey(waitingRequestKey);
            }
            Queue<DownloadRequest> workingRequests = mWaitingRequests.remove(waitingRequestKey);
            if (workingRequests != null) {
                Iterator<DownloadRequest> iter = workingRequests.iterator();
                while (iter.hasNext()) {
                    DownloadRequest singleRequest = iter.next();
                    singleRequest.setBitmap(request.getBitmap());
                    onPostExecute(singleRequest);
                }
            }
        }
    }

    /**
     * Starts the dispatchers in this queue.
     */
    void start() {
        // Without this, a second start would leave the old threads running on the same queues.
        stop();  // Make sure any currently running dispatchers are stopped.
        for (int i = 0; i < mDownloadThreads.length; i++) {
            DownloadThread downloadThread = new DownloadThread();
            mDownloadThreads[i] = downloadThread;
            downloadThread.start();
        }
        for (int i = 0; i < mCacheThreads.length; i++) {
            CacheThread cacheThread = new CacheThread();
            mCacheThreads[i] = cacheThread;
            cacheThread.start();
        }
        mIsRunning = true;
    }

    /**
     * Stops the cache and network dispatchers.
     */
    void stop() {
        // Threads are not joined. Each one exits when its blocking take is interrupted while mQuit
        // is set.
        for (int i = 0; i < mDownloadThreads.length; i++) {
            if (mDownloadThreads[i] != null) mDownloadThreads[i].quit();
        }
        for (int i = 0; i < mCacheThreads.length; i++) {
            if (mCacheThreads[i] != null) mCacheThreads[i].quit();
        }
        mIsRunning = false;
    }

    private boolean mIsRunning = false;

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * Second stage: takes requests that missed the disc cache, in the order PriorityBlockingQueue
     * derives from DownloadRequest.
     */
    private class DownloadThread extends Thread {

        /**
         * volatile so that a quit called from another thread is seen inside run.
         */
        private volatile boolean mQuit = false;

        public void quit() {
            mQuit = true;
            interrupt();
        }

        public DownloadThread() {}

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while(true) {
                try {
                    DownloadRequest request = mNetworkQueue.take();
                    // A canceled request is dropped with no callback and no delivery.
                    if (request.isCanceled()) continue;
                    // Status 0 goes out before loading starts. A request forwarded by a
                    // CacheThread already got these callbacks there, so it gets them twice.
                    ImageDownloader.callback(request.listener, null, 0);
                    if(!TextUtils.isEmpty(request.localPath) && request.view == null){
                        ImageDownloader.callback(request.listener, null, 0,
                                request.localPath);
                    } else if(request.view != null){
                        ImageDownloader.callback(request.view, request.listener, null, 0,
                                request.localPath);
                    }
                    Bitmap bitmap = null;
                    // The trim is only for the test; the untrimmed url is passed on. Urls that do
                    // not start with "http" are read through the thumbnail lookup.
                    if(request.url.trim().startsWith("http")){
                        bitmap = mCache.getBitmapFromNetwork(request.url, request.config);
                    } else {
                        bitmap = mCache.getThumbnailFromDiscCache(request.url, request.config);
                    }
                    if (request.customConfig != null) {
                        bitmap = mBitmapMaker.createCustomBitmap(bitmap,
                                request.customConfig);
                    }
                    request.setBitmap(bitmap);
                    // Hands the request to the main thread, where onPostExecute and the request's
                    // finish run.
                    mDelivery.post(request);
                } catch (InterruptedException e) {
                    // An interrupt without mQuit set is swallowed, and the loop waits for the next
                    // request.
                    if (mQuit) return;
                }
            }
        }
    }

     /**
      * First stage: each request is looked up in the disc cache before any network work is done.
      */
     private class CacheThread extends Thread {

        private volatile boolean mQuit = false;

        public void quit() {
            mQuit = true;
            interrupt();
        }

        public CacheThread() {}

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while(true) {
                try{
                    final DownloadRequest request = mCacheQueue.take();
                    if (request.isCanceled()) continue;
                    ImageDownloader.callback(request.listener, null, 0);
                    if(!TextUtils.isEmpty(request.localPath) && request.view == null){
                        ImageDownloader.callback(request.listener, null, 0, request.localPath);
                    } else if(request.view != null){
                        ImageDownloader.callback(request.view, request.listener, null, 0, request.localPath);
                    }
                    Bitmap bitmap = null;
                    LogInfo.log("leiting0627", "getThumbnailFromDiscCache url.url.url : " + request.url);
                    if(request.url.trim().startsWith("http")) {
                        bitmap = mCache.getBitmapFromDiscCache(request.url, request.config);
                    } else {
                        LogInfo.log("leiting0627", "getThumbnailFromDiscCache request.url : " + request.url);
                        bitmap = mCache.getThumbnailFromDiscCache(request.url, request.config);
                    }

                    // On a miss, the same request object moves to mNetworkQueue and nothing is
                    // delivered yet. A DownloadThread will load it and post it.
                    if (bitmap == null) {
                        mNetworkQueue.add(request);
                        continue;
                    }

                    if (request.customConfig != null) {
                        bitmap = mBitmapMaker.createCustomBitmap(bitmap,
                                request.customConfig);
                    }
                    request.setBitmap(bitmap);
                    mDelivery.post(request);
                } catch (InterruptedException e) {
                    if (mQuit) return;
                }
            }
        }
    }

    /**
     * Wraps the main-thread Handler in an Executor so worker threads can hand back finished
     * requests.
     */
    private class ExecutorDelivery {
        /** Used for posting responses, typically to the main thread. */
        private final Executor mResponsePoster;

        /**
         * Creates a new response delivery interface.
         * @param handler {@link Handler} to post responses on
         */
        public ExecutorDelivery(final Handler handler) {
            // Make an Executor that just wraps the handler.
            mResponsePoster = new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Handler.post queues the runnable on the main looper, so requests are
                    // delivered in the order they were posted.
                    handler.post(command);
                }
            };
        }

        public void post(DownloadRequest request) {
            mResponsePoster.execute(new ResponseDeliveryRunnable(request));
        }

        /**
         * A Runnable used for delivering network responses to a listener on the
         * main thread.
         */
        @SuppressWarnings("rawtypes")
        private class ResponseDeliveryRunnable implements Runnable {
            private final DownloadRequest mRequest;

            public ResponseDeliveryRunnable(DownloadRequest request) {
                mRequest = request;
            }

            @Override
            public void run() {
                if(mRequest == null) return;
                // The request's own callbacks run before its finish.
                onPostExecute(mRequest);
                mRequest.finish();
            }
        }

    }
}
