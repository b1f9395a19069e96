/*
 * Redeclares cancel, isCancelled and run on top of the core LetvBaseTask interface.
 */
package com.letv.android.client.pad.http;

public interface LetvBaseTask extends com.letv.component.core.async.LetvBaseTask
{

	/**
	 * 取消当前任务
	 */
	public void cancel();

	/**
	 * 当前任务是否已被取消
	 *
	 */
	public boolean isCancelled();

	/**
	 * 执行当前任务
	 */
	public boolean run();


}
