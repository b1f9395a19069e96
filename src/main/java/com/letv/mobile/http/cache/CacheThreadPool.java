/*
 * Lazily creates one shared executor for cache file work and lets callers shut it down. Both
 * methods are synchronized on the class, so the inner check-and-create runs under that lock.
 */
package com.letv.mobile.http.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 缓存文件的线程池
 *
 */
public class CacheThreadPool {

    private static final int SIZE = 3;
    private static final int MAX_SIZE = 5;
    private static ThreadPoolExecutor mPool;

    public static synchronized ThreadPoolExecutor getThreadPoolInstance() {
        if (null == mPool) {
            synchronized (CacheThreadPool.class) {
                if (null == mPool) {
                    // With an unbounded queue, extra tasks wait in the queue rather than starting
                    // threads beyond the three core ones.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return mPool;
    }

    public static synchronized void shutdownPool() {
        if (null != mPool) {
            mPool.shutdown();
            // Clearing the field lets the next getThreadPoolInstance() call create a new pool,
            // because a shut-down executor accepts no new tasks.
            mPool = null;
        }
    }

}
