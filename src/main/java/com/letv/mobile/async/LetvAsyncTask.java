/*
 * Base class for tasks that run doInBackground on the pool shared in LetvBaseTaskImpl and deliver
 * progress and results on the main thread. execute calls onPreExecute and then queues the task.
 * The pool then calls run, which checks the cancel flag, computes the result and posts
 * onPostExecute through a Handler on the main looper.
 */
package com.letv.mobile.async;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

/**
 * 通过继承此类可以实现{@link LetvBaseTask}({@link #doInBackground}同步方法)和
 * {@link LetvHttpAsyncTask}(异步请求,内部方法在主线程中调用)两种回调方式
 * {@link #doInBackground}方法在子线程中运行,{@hide}启动,run分别执行{@link #onPreExecute},
 * {@link #doInBackground},{@link #onPostExecute}, {@link #onProgressUpdate}方法 在
 * {@link #doInBackground}中可通过{@link #publishProgress}在主线中运行 run需在无需重写
 */
@SuppressLint("NewApi")
public abstract class LetvAsyncTask<Progress, Result> extends
		LetvBaseTaskImpl {
	/**
	 * 记录handler
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * 主UI刷新数据
	 */
	private void postUI(Runnable runnable) {
		// When the caller is already on the main thread, the runnable runs at once and
		// synchronously instead of being posted.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			mHandler.post(runnable);
		} else {
			runnable.run();
		}
	}

	/**
	 * 执行任务
	 */
	public final void execute() {
		// onPreExecute runs on whichever thread calls execute, before the task is queued.
		onPreExecute();
		mThreadPool.addNewTask(this);
	}

	/**
	 * 通过主线程刷新数据
	 */
	protected final void publishProgress(final Progress... values) {
		// Progress published after cancel is dropped, but a cancel that comes after posting does
		// not stop an update already queued.
		if (isCancel) {
			return;
		}

		postUI(new Runnable() {
			public void run() {
				onProgressUpdate(values);
			}
		});
	}

	/**
	 * 将与界面相关逻辑切回主线程
	 */
	@Override
	public boolean run() {
		if (!isCancel) {
			final Result result = doInBackground();
			postUI(new Runnable() {
				@Override
				public void run() {
					// The flag is checked again because cancel may be called while the result is
					// on its way to the main thread.
					if (!isCancel) {
						onPostExecute(result);
					}
				}
			});
			// true means doInBackground ran; a task cancelled before running returns false and
			// never computes a result.
			return true;
		}

		return false;
	}

	/**
	 * 非主线程执行
	 */
	protected abstract Result doInBackground();

	/**
	 * 当前正再主线程中运行
	 */
	protected void onPreExecute() {
	}

	/**
	 * 当前正再主线程中运行
	 */
	protected void onProgressUpdate(Progress... values) {
	}

	/**
	 * 当前正再主线程中运行
	 */
	protected void onPostExecute(Result result) {
		// Marking the task cancelled once it finishes makes a later run of this instance a no-op,
		// and isCancelled then reports true.
		isCancel = true;
	}
}
