package com.letv.ads.ex.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An async task on the LetvSimpleAsyncTaskInterface contract: start() calls onPreExecute on the
 * caller's thread, doInBackground on a worker thread and onPostExecute with its result on the main
 * thread, unless the task was cancelled in between.
 */
public abstract class LetvSimpleAsyncTask<T> implements LetvSimpleAsyncTaskInterface<T> {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    protected Context context;
    private volatile boolean cancelled;

    public LetvSimpleAsyncTask(Context context) {
        this.context = context;
    }

    public void start() {
        cancelled = false;
        onPreExecute();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                final T result = doInBackground();
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
    }

    /** No onPostExecute follows a cancel; a running doInBackground is let finish. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
