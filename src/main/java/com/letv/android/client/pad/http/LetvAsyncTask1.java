/*
 * Base for tasks that run on a thread pool shared by all subclasses; execute queues the task
 * there.
 */
package com.letv.android.client.pad.http;

import com.letv.component.core.async.LetvBaseThreadPool;
import com.letv.component.core.async.LetvThreadPoolFactory;
import com.letv.component.core.async.ThreadPoolOptions;

public abstract class LetvAsyncTask1<Result> implements LetvBaseTask, LetvSimpleAsyncTaskInterface<Result>
{

	/**
	 * Built once when the class loads: size 20, priority 6, wait period 1000, and failed tasks are
	 * not replayed.
	 */
	private final static LetvBaseThreadPool mThreadPool;

	static
	{
		ThreadPoolOptions options = new ThreadPoolOptions();
		options.setPriority(6);//设置优先级
		options.setSize(20);
		options.setWaitPeriod(1000);//设置等待周期
		options.setReplayFailTask(false);//是否重试失败的任务
		mThreadPool = LetvThreadPoolFactory.create(options);
	}

	public final void execute()
	{
		mThreadPool.addNewTask(this);
	}

	@Override
	public boolean run()
	{
		return false;
	}

}
