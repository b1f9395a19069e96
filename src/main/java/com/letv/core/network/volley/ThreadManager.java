/*
 * Runs background tasks on one shared worker thread that takes them from a blocking queue, and can
 * deliver each result on the Android main thread. add() records a task in a tracked set and then
 * enqueues it. The worker runs the task, passes the result to onResponse, and finish() drops it
 * from the set. cancel(tag) only flags tracked tasks, and the worker checks that flag at each
 * stage. quit() stops the worker and clears all state, so the next getInstance() builds a fresh
 * manager.
 */
package com.letv.core.network.volley;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

public class ThreadManager {
    private static ThreadManager instance;
    private final Set<GlobalRunnable> mCurrentRequests = new HashSet<GlobalRunnable>();
    private final PriorityBlockingQueue<GlobalRunnable> mRunnableQueue = new PriorityBlockingQueue<GlobalRunnable>();
    private GlobalThread mThread;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The worker reads this after an interrupt to tell a quit from a stray interrupt; volatile
     * makes the write from quit() visible to it.
     */
    private volatile boolean mQuit = false;

    /**
     * Construction starts the worker at once, so every instance owns one running thread.
     */
    private ThreadManager() {
        start();
    }

    private static interface GlobalRunnableInter<T> {
        public T run();

        void onResponse(T t);
    }

    private class GlobalThread extends Thread {
        @Override
        public void run() {
            // take() blocks until a task arrives; an interrupt ends the loop only when quit() has
            // already set mQuit, otherwise the worker goes back to waiting.
            while (true) {
                GlobalRunnable runnable = null;
                try {
                    runnable = mRunnableQueue.take();
                    doRunnable(runnable);
                } catch (InterruptedException e) {
                    if (mQuit) {
                        return;
                    }
                } catch (RuntimeException e) {
                    if (runnable != null) {
                        finish(runnable);
                    }
                }
            }
        }
    }

    /**
     * The cancel flag is checked before running, after running, and for main-thread delivery again
     * just before onResponse, so a cancel at any of these points suppresses the callback; every
     * path ends in finish().
     */
    private <T> void doRunnable(final GlobalRunnable<T> runnable) {
        if (runnable.cancel) {
            finish(runnable);
            return;
        }
        final T t = runnable.run();
        if (runnable.cancel) {
            finish(runnable);
            return;
        }
        // The posted runnable captures t, and finish() then happens on the main thread after
        // delivery rather than on the worker.
        if (runnable.deliveryOnMainThread) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!runnable.cancel) {
                        runnable.onResponse(t);
                    }
                    finish(runnable);
                }
            });
        } else {
            runnable.onResponse(t);
            finish(runnable);
        }
    }

    public static synchronized ThreadManager getInstance() {
        // Synchronized so that concurrent callers share one instance and one worker thread.
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    private void start() {
        mThread = new GlobalThread();
        mThread.start();
    }

    public static void startRun(final Runnable ru) {
        GlobalRunnable<Object> globalRun = new GlobalRunnable<Object>() {
            @Override
            public Object run() {
                if (ru != null) {
                    ru.run();
                }
                return null;
            }
        };
        getInstance().add(globalRun);
    }

    /**
     * Bypasses the shared queue: each call starts its own thread at foreground priority, so the
     * task never waits behind queued ones.
     */
    public static void startHighPriorityRun(final Runnable ru) {
        new Thread() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                if (ru != null) {
                    ru.run();
                }
            }
        }.start();
    }

    /**
     * Also bypasses the queue, starting a new thread per call at default priority.
     */
    public static void startThread(final Runnable ru) {
        new Thread() {
            @Override
            public void run() {
                if (ru != null) {
                    ru.run();
                }
            }
        }.start();
    }

    /**
     * The task enters the tracked set before the queue, so cancel(tag) can see it before the
     * worker can take it.
     */
    public void add(GlobalRunnable runnable) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(runnable);
        }
        mRunnableQueue.add(runnable);
    }

    public void cancel(String tag) {
        synchronized (mCurrentRequests) {
            for (GlobalRunnable runnable : mCurrentRequests) {
                // TextUtils.equals treats two nulls as equal, so cancel(null) flags every tracked
                // task that has no tag.
                if (runnable != null && TextUtils.equals(runnable.tag, tag)) {
                    runnable.cancel();
                }
            }
        }
    }

    public void finish(GlobalRunnable runnable) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(runnable);
        }
    }

    /**
     * The setters return this for chaining, e.g. a subclass instance with
     * .setTag("x").deliveryOnMainThread() passed to add().
     */
    public static class GlobalRunnable<T> implements GlobalRunnableInter<T>, Comparable<GlobalRunnable<T>> {
        public boolean deliveryOnMainThread = false;
        /**
         * Volatile because any thread may set it while the worker and the main thread read it.
         */
        public volatile boolean cancel;
        public String tag;

        public void cancel() {
            cancel = true;
        }

        public GlobalRunnable<T> deliveryOnMainThread() {
            deliveryOnMainThread = true;
            return this;
        }

        public GlobalRunnable<T> setTag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public T run() {
            return null;
        }

        @Override
        public void onResponse(T t) {

        }

        @Override
        public int compareTo(GlobalRunnable<T> another) {
            // Every pair compares equal, so the priority queue ranks no task ahead of another.
            return 0;
        }
    }

    /**
     * The flag is set before the interrupt so the worker sees it when it catches the interrupt and
     * returns; instance is cleared under the class lock that getInstance() also holds.
     */
    public void quit() {
        mQuit = true;
        if (mThread != null) {
            mThread.interrupt();
        }
        synchronized (mCurrentRequests) {
            mCurrentRequests.clear();
            mRunnableQueue.clear();
        }
        synchronized (ThreadManager.class) {
            instance = null;
        }
    }
}
