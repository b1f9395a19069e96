/*
 * Holds the cancel flag and one thread pool shared by every subclass, built once from
 * ThreadPoolOptions when the class loads.
 */
package com.letv.mobile.async;

/**
 * LetvBaseTask实现
 */
public abstract class LetvBaseTaskImpl implements LetvBaseTask {
	/**
	 * 线程池
	 */
	protected static final LetvBaseThreadPool mThreadPool;

	/**
	 * 判断任务是否已经停止
	 */
	protected boolean isCancel = false;

	// 线程池创建
	static {
		// The pool gets three workers at one above normal priority and a wait period of 1000, and
		// it does not replay failed tasks.
		ThreadPoolOptions options = new ThreadPoolOptions();
		options.priority = Thread.NORM_PRIORITY + 1;
		options.size = 3;
		options.waitPeriod = 1000;
		options.isReplayFailTask = false;
		mThreadPool = LetvThreadPoolFactory.create(options);
	}

	/**
	 * 移除任务
	 */
	@Override
	public void cancel() {
		// The flag is set before removal, so a task a worker has already taken sees it in
		// LetvAsyncTask.run and skips its work.
		isCancel = true;
		if (mThreadPool != null) {
			mThreadPool.removeTask(this);
		}
	}

	/**
	 * 返回是否已经运行结束
	 */
	@Override
	public boolean isCancelled() {
		return isCancel;
	}
}
