/*
 * Base for cancellable tasks that share one static pool, created at class load with size 3,
 * priority 6, wait period 1000 and no replay of failed tasks; cancel sets the flag and removes the
 * task from that pool.
 */
package com.letv.component.core.async;

public abstract class LetvBaseTaskImpl implements LetvBaseTask {

    protected boolean isCancel = false;

    protected static LetvBaseThreadPool mThreadPool = null;

    static {
        ThreadPoolOptions options = new ThreadPoolOptions();
        options.priority = 6;
        options.size = 3;
        options.waitPeriod = 1000;
        options.isReplayFailTask = false;
        mThreadPool = LetvThreadPoolFactory.create(options);
    }

    
    @Override
    public void cancel() {
        isCancel = true;
        if (null != mThreadPool) {
            mThreadPool.removeTask(this);
        }
    }

    
    @Override
    public boolean isCancelled() {
        return isCancel;
    }
}
