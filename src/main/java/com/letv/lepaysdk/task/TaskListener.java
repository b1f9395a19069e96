package com.letv.lepaysdk.task;

/** Told on the main thread before a pay SDK task runs and when it has finished. */
public interface TaskListener<T> {

    void onPreExecute();

    void onFinish(TaskResult<T> taskResult);
}
