/*
 * Gives LetvBaseTaskImpl subclasses an AsyncTask-like life cycle. execute runs onPreExecute on the
 * caller's thread and queues the task on the shared thread pool. When run is invoked, it calls
 * doInBackground and posts onPostExecute to the main thread, and publishProgress posts
 * onProgressUpdate the same way. The inherited isCancel flag gates every step.
 */
package com.letv.android.client.task.base;

import android.os.Handler;
import android.os.Looper;

import com.letv.component.core.async.LetvBaseTaskImpl;

/**
 * 可以执行后台任务和并把后台任务的进度反馈到UI线程的任务
 */
public abstract class LetvAsyncTask<Progress, Result> extends LetvBaseTaskImpl {

    /**
     * 任务执行的方法
     *
     * @return 返回执行的结果，被onPostExecute执行
     */
    protected abstract Result doInBackground();

    /**
     * 在调用execute时马上执行。
     */
    protected void onPreExecute() {
    }

    /**
     * 在调用publishProgress之后，被调用执行，直接运行在UI线程中
     *
     * @param values 要显示的进度
     */
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * 运行在UI 线程调用
     *
     * @param result doInBackground执行的结果
     */
    protected void onPostExecute(Result result) {
        // By default the task marks itself cancelled once the result is delivered, so later
        // publishProgress calls are dropped; an override that skips super leaves the task live.
        isCancel = true;
    }

    /**
     * Bound to the main looper, so everything posted through postUI runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * post 到主线程执行
     *
     * @param r
     */
    private void postUI(Runnable r) {
        // On the main thread the runnable runs inline and synchronously; from any other thread it
        // is queued.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * 执行一个后台任务
     */
    public final void execute() {
        onPreExecute();
        LetvBaseTaskImpl.mThreadPool.addNewTask(this);
    }

    /**
     * 调用此函数触发 onProgressUpdate 在UI线程执行
     *
     * @param values
     */
    protected final void publishProgress(final Progress... values) {
        if (!isCancel) {
            postUI(new Runnable() {

                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    @Override
    public boolean run() {
        if (!isCancel) {
            final Result result = doInBackground();
            postUI(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, so a cancel made while doInBackground ran
                    // still suppresses onPostExecute.
                    if (!isCancel) {
                        onPostExecute(result);
                    }
                }
            });
            return true;

        }
        // False means the task was already cancelled and doInBackground never ran.
        return false;
    }

}
