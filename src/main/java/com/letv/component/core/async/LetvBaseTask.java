package com.letv.component.core.async;

/**
 * A unit of work for LetvBaseThreadPool.
 */
public interface LetvBaseTask {

    void cancel();

    boolean isCancelled();

    /**
     * Runs the task; false means it failed.
     */
    boolean run();
}
