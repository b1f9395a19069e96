package com.letv.lepaysdk.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the pay SDK's work off the main thread, and hands results back to it. */
public class ThreadUtil {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A command run in the background, then told on the main thread that it finished. */
    public interface IThreadTask {
        void didCommand();

        void didCommandFinishInvokeMainThread();
    }

    public static void exec(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void execUi(final IThreadTask task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                task.didCommand();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.didCommandFinishInvokeMainThread();
                    }
                });
            }
        });
    }

    @SafeVarargs
    public static <P, R> void execUi(AsyncTask<P, Void, R> task, P... params) {
        task.executeOnExecutor(EXECUTOR, params);
    }
}
