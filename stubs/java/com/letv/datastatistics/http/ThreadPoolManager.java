/*
 * Stand-in for the data statistics SDK's thread pool (com.letv.datastatistics, a library jar that
 * is not in the sources and that no registry serves). Only the members that the app calls: the
 * reports run on a pool of background threads.
 */
package com.letv.datastatistics.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager sInstance = new ThreadPoolManager();
    private final ExecutorService mPool = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return sInstance;
    }

    public void executeThreadWithPool(Runnable runnable) {
        mPool.execute(runnable);
    }
}
