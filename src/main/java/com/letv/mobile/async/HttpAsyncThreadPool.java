/*
 * Lazily creates one shared ThreadPoolExecutor, using double-checked locking on a volatile field.
 * After shutdownPool clears the field, the next getThreadPoolInstance call builds a fresh pool.
 */
package com.letv.mobile.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步线程
 */
public class HttpAsyncThreadPool {
    /**
     * 池子大小
     */
    private static final int SIZE = 5;

    /**
     * 池子最大值
     */
    private static final int MAX_SIZE = 10;

    /**
     * 子线程池内部实现
     */
    private static volatile ThreadPoolExecutor mPool;

    /**
     * 得到线程池实例
     */
    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (HttpAsyncThreadPool.class) {
                if (mPool == null) {
                    // The LinkedBlockingQueue is unbounded, so extra tasks queue up and the pool
                    // never grows past SIZE threads toward MAX_SIZE. The 3-second keep-alive
                    // applies only to threads above the core size.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }

        return mPool;
    }

    /**
     * 关闭线程池
     */
    public static synchronized void shutdownPool() {
        if (mPool != null) {
            mPool.shutdown();
            // Clearing the field lets a later getter build a new pool. shutdown still runs tasks
            // that were already submitted.
            mPool = null;
        }
    }
}
