package com.letv.android.client.task.base;

/**
 * 可执行任务
 */
public interface LetvBaseTask {

    /**
     * 执行任务
     */
    boolean run();

    /**
     * 取消任务
     */
    void cancel();

    /**
     * 判断任务是否已经取消
     */
    boolean isCancelled();
}
