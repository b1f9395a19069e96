package com.letv.mobile.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the calling thread, on one shared pool.
 */
public class ThreadUtils {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static void startRunInThread(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
