package com.letv.component.core.async;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs tasks on a fixed number of threads of the given priority. A task removed before it
 * starts is not run; a task that fails is queued again after the wait when the options say so.
 */
public class LetvBaseThreadPool {
    private final ThreadPoolOptions mOptions;
    private final ThreadPoolExecutor mExecutor;
    private final Map<LetvBaseTask, Runnable> mPending = new ConcurrentHashMap<LetvBaseTask, Runnable>();

    public LetvBaseThreadPool(final ThreadPoolOptions options) {
        mOptions = options;
        mExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Math.max(1, options.size),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "LetvBaseThreadPool");
                        thread.setPriority(options.priority);
                        return thread;
                    }
                });
    }

    public void addNewTask(final LetvBaseTask task) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (task.isCancelled()) {
                    mPending.remove(task);
                    return;
                }
                if (!task.run() && mOptions.isReplayFailTask && !task.isCancelled()) {
                    try {
                        Thread.sleep(mOptions.waitPeriod);
                    } catch (InterruptedException e) {
                        mPending.remove(task);
                        return;
                    }
                    synchronized (mPending) {
                        if (mPending.containsKey(task)) {
                            addNewTask(task);
                        }
                    }
                    return;
                }
                mPending.remove(task);
            }
        };
        mPending.put(task, runnable);
        mExecutor.execute(runnable);
    }

    public void removeTask(LetvBaseTask task) {
        Runnable runnable;
        synchronized (mPending) {
            runnable = mPending.remove(task);
        }
        if (runnable != null) {
            mExecutor.remove(runnable);
        }
    }
}
