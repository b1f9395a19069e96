/*
 * Keeps one lazily created, process-wide thread pool for cache writes; shutdownPool discards it so
 * the next getThreadPoolInstance call builds a new one.
 */
package com.letv.httpcoresdk.http.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheThreadPool {
    private static final int SIZE = 3;
    private static final int MAX_SIZE = 5;
    private static ThreadPoolExecutor mPool;

    public static synchronized ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (CacheThreadPool.class) {
                if (mPool == null) {
                    // Because the queue is unbounded, tasks wait in it once three core threads are
                    // busy, so in practice the pool never grows toward MAX_SIZE.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return mPool;
    }

    public static synchronized void shutdownPool() {
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }

}
