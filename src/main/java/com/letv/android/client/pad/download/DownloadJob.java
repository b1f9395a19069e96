/*
 * Ties one video's download record to the task that runs it, a cached progress snapshot, and two
 * listeners. The constructor derives percent, state and path from the record once, and afterwards
 * only the setters change them. The UI update listener is kept on the job and pushed onto
 * whichever task is attached, so setDownloadTask and setDownloadListener may be called in either
 * order. Job events reach the job listener only while a task is attached and not cancelled.
 * cancelTask and cancelToWait detach the task, which silences those events.
 */
package com.letv.android.client.pad.download;

import com.letv.android.client.pad.domain.DownLoadInfo;

public class DownloadJob {
	/**
	 * 用来保存DownloadJob的所有信息
	 */
	private DownLoadInfo downLoadInfo = null;
	/**
	 * 用来通知下载的事件
	 */
	private DownloadJobListener<DownloadJob> mJobListener = null;
	/**
	 * 下载执行的任务
	 */
	private DownloadTask downloadTask = null;
	/**
	 * 用来管理所有的DownloadJob
	 */
	private DownloadManager dlManager = null;

	/**
	 * UI listener held on the job so it can be handed to a task attached later; setDownloadTask
	 * re-applies it.
	 */
	private DownloadUpdateListener<Integer, String> mDownloadUpdateListener = null;
	/**
	 * 存放下载进度(%)
	 */
	private int mProgress = 0;
	/**
	 * 存放下载状态
	 */
	private int mDownState = 0;
	/**
	 * 存放下载进度字符串
	 */
	private String mDownPercent = "";
	/**
	 * 保存DownloadJobItem的键值
	 */
	private String mVideoId = "";
	/**
	 * 存放下载保存路径
	 */
	private String downpath = "";

	/**
	 * downInfo must be non-null, since its sizes are read straight away.
	 */
	public DownloadJob(String videoid, DownLoadInfo downInfo) {
		this.downLoadInfo = downInfo;
		this.mVideoId = videoid;
		// A zero file size would divide by zero, so progress starts at 0 and the text at "0".
		if (downInfo.getFileSize() == 0) {
			mProgress = 0;
			mDownPercent = "0";
		} else {
			// Example: 250 of 1000 gives 250 × 1.0 / 1000 × 100 = 25.0, rounded to 25. The 1.0f
			// factor forces float division so a partial download does not truncate to 0.
			mProgress = Math.round(Float.valueOf(downInfo.getCurrSize() * 1.0f / downInfo.getFileSize()
					* 100));
			mDownPercent = DownloadUtils.calcProgreseFloat(
					downInfo.getCurrSize(), downInfo.getFileSize());
		}
		// State and path are copied once; a later setDownLoadInfo does not refresh them or the
		// progress fields.
		mDownState = downInfo.getDownState();
		downpath = downInfo.getDownpath();
	}

	/**
	 * 开始任务
	 * */
	public void startTask() {
		// Does nothing until setDownloadTask has supplied a task.
		if (downloadTask != null) {
			downloadTask.execute();
		}
	}

	/**
	 * 获得设置下载执行的任务
	 */
	public DownloadTask getTask() {
		return downloadTask;
	}

	/**
	 * <p>
	 * 取消任务
	 * </p>
	 * */
	public void cancelTask() {
		if (downloadTask != null) {
			downloadTask.cancelTask();
			// Dropping the reference makes startTask and the notify methods no-ops until a new
			// task is set.
			downloadTask = null;
		}
	}

	/**
	 * 用来将正在执行的任务转到等待队列
	 */
	public void cancelToWait() {
		if (downloadTask != null) {
			downloadTask.cancelToWait();
			downloadTask = null;
		}
	}

	/**
	 * Only clears references; it calls neither cancelTask nor cancelToWait on an attached task.
	 */
	public void recycle() {
		if (downloadTask != null) {
			downloadTask = null;
		}
		if (mJobListener != null) {
			mJobListener = null;
		}
		if (dlManager != null) {
			dlManager = null;
		}
	}

	/**
	 * 设置下载执行的任务
	 */
	public void setDownloadTask(DownloadTask task) {
		this.downloadTask = task;
		// Hands a listener set earlier to the new task, so the UI keeps receiving updates after a
		// task swap.
		if (mDownloadUpdateListener != null) {
			setDownloadListener(mDownloadUpdateListener);
		}
	}

	public DownloadManager getDlManager() {
		return dlManager;
	}

	/**
	 * 用来设置所有的DlManager
	 */
	public void setDlManager(DownloadManager dlManager) {
		this.dlManager = dlManager;
	}

	/**
	 * 设置更新ui的接口引用
	 * */
	public void setDownloadListener(
			DownloadUpdateListener<Integer, String> downloadUpdate) {
		mDownloadUpdateListener = downloadUpdate;
		if (downloadTask != null) {
			// Passing null also clears the listener on the attached task, which is how the manager
			// detaches the UI.
			downloadTask.setDownloadUpdateListener(mDownloadUpdateListener);
		}
	}

	/**
	 * <p>
	 * 获取用于通知下载动作的事件接口
	 * </p>
	 */
	public DownloadJobListener<DownloadJob> getmJobListener() {
		return mJobListener;
	}

	public void setmJobListener(DownloadJobListener<DownloadJob> mJobListener) {
		this.mJobListener = mJobListener;
	}

	/** 用来通知下载完成 */
	public void notifyDownloadEnded() {
		// Fires only while a task is attached and not cancelled, so a cancelled job reports no
		// end.
		if (downloadTask != null && !downloadTask.isCancelled()) {
			if (mJobListener != null) {
				mJobListener.downloadEnded(this);
			}
		}
	}

	/** 用来通知开始下载 */
	public void notifyDownloadStarted() {
		if (downloadTask != null && !downloadTask.isCancelled()) {
			if (mJobListener != null) {
				mJobListener.downloadStarted(this);
			}
		}
	}

	/** 用来通知下载正在进行 */
	public void notifyDownloadProcessing() {
		if (downloadTask != null && !downloadTask.isCancelled()) {
			if (mJobListener != null) {
				mJobListener.downloadProcessing(this);
			}
		}
	}

	/**
	 * 获取下载进度
	 */
	public int getmProgress() {
		return mProgress;
	}

	/**
	 * <p>
	 * 设置下载进度
	 * </p>
	 */
	public void setmProgress(int mProgress) {
		this.mProgress = mProgress;
	}

	/**
	 * <p>
	 * 获取保存DownloadJob的信息
	 * </p>
	 */
	public DownLoadInfo getDownLoadInfo() {
		return downLoadInfo;
	}

	public void setDownLoadInfo(DownLoadInfo downLoadInfo) {
		this.downLoadInfo = downLoadInfo;
	}

	/**
	 * <p>
	 * 获取下载状态
	 * </p>
	 * */
	public int getmDownState() {
		return mDownState;
	}

	public void setmDownState(int mDownState) {
		this.mDownState = mDownState;
	}

	/**
	 * <p>
	 * 获取下载进度
	 * </p>
	 * */
	public String getmDownPercent() {
		return mDownPercent;
	}

	public void setmDownPercent(String mDownPercent) {
		this.mDownPercent = mDownPercent;
	}

	/**
	 * <p>
	 * 获取videoid
	 * </p>
	 * */
	public String getmVideoId() {
		return mVideoId;
	}

	public void setmVideoId(String mVideoId) {
		this.mVideoId = mVideoId;
	}

	/**
	 * <p>
	 * 获取下载存放路径
	 * </p>
	 * */
	public String getDownpath() {
		return downpath;
	}

	/**
	 * <p>
	 * 设置下载存放路径
	 * </p>
	 * */
	public void setDownpath(String downpath) {
		this.downpath = downpath;
	}

	/**
	 * 获取更新ui的接口引用
	 * */
	public DownloadUpdateListener<Integer, String> getmDownloadUpdateListener() {
		return mDownloadUpdateListener;
	}

	public void setmDownloadUpdateListener(
			DownloadUpdateListener<Integer, String> mDownloadUpdateListener) {
		// Stores the listener without pushing it to the current task, unlike setDownloadListener;
		// it reaches a task only at the next setDownloadTask.
		this.mDownloadUpdateListener = mDownloadUpdateListener;
	}
}
