package com.letv.component.core.async;

/**
 * Settings of a LetvBaseThreadPool: thread priority, number of threads, the wait in
 * milliseconds before a failed task is run again, and whether failed tasks are run again.
 */
public class ThreadPoolOptions {
    public int priority = Thread.NORM_PRIORITY;
    public int size = 1;
    public int waitPeriod;
    public boolean isReplayFailTask;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setWaitPeriod(int waitPeriod) {
        this.waitPeriod = waitPeriod;
    }

    public void setReplayFailTask(boolean replayFailTask) {
        this.isReplayFailTask = replayFailTask;
    }
}
