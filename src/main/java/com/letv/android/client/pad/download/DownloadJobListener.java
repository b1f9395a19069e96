package com.letv.android.client.pad.download;

/**
 * Callbacks a job uses to report its lifecycle; T is the job type passed back to the listener.
 */
public interface DownloadJobListener<T> {

	/**
	 * <p>
	 * 下载开始的监听事件
	 * </p>
	 */
	public void downloadStarted(T job);

	/**
	 * <p>
	 * 下载完成事件
	 * </p>
	 */
	public void downloadEnded(T job);

	/**
	 * <p>
	 * 下载进行事件
	 * </p>
	 */
	public void downloadProcessing(T job);

}
