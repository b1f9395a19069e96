/*
 * Implements the manager as a lazily created singleton whose buildData loads the provider's jobs
 * into an in-memory list. Starting, continuing and pausing are not done here: they become intents
 * sent to DownloadService. Removal cancels the task, deletes the file, and removes the record from
 * the provider and the list, then notifies both observers. The running-task cap lives in a static
 * field backed by preferences, and changing it cancels or starts jobs to match. Each observer slot
 * holds one listener. The series observer receives the jobs filtered by the last special id
 * requested.
 */
package com.letv.android.client.pad.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.domain.LocalSize;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.service.DownloadService;
import com.letv.android.client.pad.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadManagerExe implements DownloadManager {
	/**
	 * 正在执行的任务数量 默认为1
	 */
	private static int counts = 1;
	/**
	 * 用来存储影视剧专辑id
	 */
	private static String specialId;

	/*** 共享的实例 */
	private static DownloadManagerExe dlManagerExe = null;
	/** 上下文环境 */
	private Context mContext = null;
	/** 下载数据监听观察者 */
	private DownloadObserver<DownloadJob, LocalSize> mObservers = null;
	/**
	 * 电视剧下载的数据更新监听
	 */
	private DownloadTVObserver<String, DownloadJob> mTVObservers = null;
	/** 所有的下载 */
	private ArrayList<DownloadJob> allDownloadsList = null;
	/**
	 * 用来处理所有下载数据
	 */
	private DownloadProvider dlProvider = null;

	/**
	 * Context, provider and list stay null until buildData runs.
	 */
	private DownloadManagerExe() {
	}

	public static DownloadManagerExe getInstance() {
		if (dlManagerExe == null) {
			dlManagerExe = new DownloadManagerExe();
		}
		return dlManagerExe;
	}

	/**
	 * Each call replaces the list. A null or empty provider result leaves an empty list rather
	 * than null.
	 */
	public void buildData(Context context) {
		this.mContext = context;
		counts = Preferences.getTaskCounts(mContext);
		dlProvider = new DownloadProviderExe(mContext);
		allDownloadsList = new ArrayList<DownloadJob>();
		if (!(dlProvider.getAllDownloads() == null || dlProvider
				.getAllDownloads().size() == 0)) {
			allDownloadsList.addAll(dlProvider.getAllDownloads());
		}
	}

	public int download(DownLoadInfo downLoadInfo) {
		int state = 0;
		Intent intent = new Intent(mContext, DownloadService.class);
		// isExistSame is true when no job has this video id. A new video sends the whole record as
		// add_to_download; a known one sends only its id as continue_task.
		if (isExistSame(downLoadInfo)) {
			intent.setAction("add_to_download");
			intent.putExtra("extra_downloadinfo", downLoadInfo);
			mContext.startService(intent);
			state = 5;// 已添加到任务队列
		} else {
			intent.setAction("continue_task");
			intent.putExtra("extra_download_videoid",
					downLoadInfo.getVideoid());
			mContext.startService(intent);
			state = 4;// 继续下载
		}
		return state;
	}

	/**
	 * 暂停下载
	 */
	public void pause(DownLoadInfo downloadInfo) {
		// Only sends the pause intent; no job or list state changes here.
		Intent intent = new Intent(mContext, DownloadService.class);
		intent.setAction("pause_task");
		intent.putExtra("extra_download_videoid",
				downloadInfo.getVideoid());
		mContext.startService(intent);
	}

	/*判断网络类型*/
	public int judgeNetWork() {
		return Utils.getNetWorkType(mContext);
	}

	/**
	 * <p>
	 * 获取下载管理的class
	 * </p>
	 * */
	public DownloadProvider getDownloadProvider() {
		return dlProvider;
	}

	/**
	 * <p>
	 * 获取上下文环境
	 * </p>
	 * */
	public Context getContexts() {
		return mContext;
	}

	/**
	 * <p>
	 * 移除某一下载
	 * </p>
	 */
	public void removeDownload(DownloadJob mJob) {
		// Cancels the task before deleting the file and records. The start_next_task broadcast
		// goes out only when the job was actually in the list.
		cancelTask(mJob);
		removeFile(mJob);
		if (dlProvider != null) {
			dlProvider.removeDownload(mJob);
		}
		if (removeAllDownloads(mJob)) {
			Intent intent = new Intent("start_next_task");
			mContext.sendBroadcast(intent);
		}
		notifyObservers();
		notifyTVObservers();
	}

	/**
	 * <p>
	 * 移除全部下载
	 * </p>
	 * */
	public void removeAll() {
		cancelAllTask();
		// Deletes every entry in the storage directory, not only the paths of known jobs.
		removeAllFile();
		if (dlProvider != null) {
			dlProvider.removeAll();
		}
		clearAllDownloads();
		notifyObservers();
		notifyTVObservers();
	}

	/**
	 * <p>
	 * 获得正在执行任务数量
	 * </p>
	 * */
	public int getRunninTaskCounts() {
		return counts;
	}

	/**
	 * <p>
	 * 设置正在执行数量
	 * </p>
	 * */
	public boolean setRunninTaskCounts(int counts) {
		boolean isEdit = false;
		// Nothing changes unless buildData has set the context and the preference write succeeds.
		// Running jobs are rebalanced to the new cap before the static value is updated.
		if (mContext != null) {
			isEdit = Preferences.setTaskCounts(mContext, counts);
			if (isEdit) {
				stopRunningTask(counts);
				setCounts(counts);
			}
		}
		return isEdit;
	}

	/**
	 * <p>
	 * 获得所有下载信息
	 * </p>
	 * */
	public ArrayList<DownloadJob> getAllDownloads() {
		// Returns the live list, so callers see and affect the manager's own data.
		return allDownloadsList;
	}

	/**
	 * <p>
	 * 获得某一视频的下载信息
	 * </p>
	 * */
	public DownLoadInfo getVideoDatas(String videoId) {
		// Reads from the provider, not the in-memory list; null when the provider has no job for
		// the id.
		DownloadJob mJob = dlProvider.getVideoData(videoId);
		return (mJob != null ? mJob.getDownLoadInfo() : null);
	}

	/**
	 * 获取某影视类下载(电视剧，综艺)
	 */
	public Map<String, DownloadJob> getTeleplayDownloads(String specialId) {
		DownloadManagerExe.specialId = specialId;
		return getTVData(specialId);
	}

	/**
	 * 获取所有正在下载任务，等待和暂停
	 * */
	public int getDownLoadingCounts() {
		return dlProvider.getDownLoadingCounts();
	}

	/**
	 * 注册一个在所有下载任务产生变化时被调用的Observer
	 */
	public void registerDownloadObserver(
			DownloadObserver<DownloadJob, LocalSize> observer) {
		// Replaces any earlier observer; only one is kept.
		mObservers = observer;
	}

	/**
	 * 取消之前注册的Observer
	 */
	public void deregisterDownloadObserver() {
		if (mObservers != null) {
			mObservers = null;
		}
	}

	/**
	 * 注册一个在影视剧下载产生变化后通知的Observer
	 * */
	public void registerTVDownObserver(
			DownloadTVObserver<String, DownloadJob> tvObserver) {
		mTVObservers = tvObserver;
	}

	/**
	 * 取消注册的影视剧下载的Observer
	 * */
	public void deregisterTVDownObserver() {
		if (mTVObservers != null) {
			mTVObservers = null;
		}
	}

	/**
	 * 获取SDCard的大小
	 * */
	public LocalSize getSDCardSizes() {
		return ExternalStorage.defaultInstance().getAllSize();
	}

	/**
	 * 用来将数据库中设置为等待的任务至为暂停状态
	 * */
	public void alterPauseStates() {
		ArrayList<DownloadJob> tmpDLjob = dlProvider
				.getWaitQueuedDownloads();
		if (tmpDLjob != null && tmpDLjob.size() != 0) {
			for (DownloadJob mJob : tmpDLjob) {
				// Writes the state string "4" to the provider for each waiting job. In-memory jobs
				// keep their old mDownState.
				dlProvider.updateDownState(mJob.getmVideoId(),
						String.valueOf(4));
			}
		}
	}

	/**
	 * 用来设置下载UI的引用为null
	 * */
	public void setEmptyDownUpdateListener() {
		if (allDownloadsList != null) {
			for (DownloadJob mJob : allDownloadsList) {
				if (mJob != null) {
					// Going through setDownloadListener also strips the listener from each
					// attached task.
					mJob.setDownloadListener(null);
				}
			}
		}
	}

	/**
	 * <p>
	 * 取消所有执行任务
	 * </p>
	 * */
	public void cancelAllTask() {
		if (allDownloadsList != null && allDownloadsList.size() > 0) {
			for (DownloadJob mJob : allDownloadsList) {
				cancelTask(mJob);
			}
		}
	}

	/**
	 * <p>
	 * 取消某一任务
	 * </p>
	 * */
	public void cancelTask(DownloadJob mJob) {
		// Skips jobs with no task or an already cancelled task. mJob itself must be non-null.
		if (mJob.getTask() != null && !mJob.getTask().isCancelled()) {
			mJob.cancelTask();
		}
	}

	/**
	 * 通知所有的观察者，在所有下载任务产生变化（如：下载完成、下载中途暂停、等待）时调用
	 */
	public void notifyObservers() {
		if ((mObservers != null)) {
			// Passes the live list together with freshly read SD card sizes.
			mObservers.onDownloadChanged(getAllDownloads(), getSDCardSizes());
		}
	}

	/**
	 * 通知影视剧下载的观察者
	 * */
	public void notifyTVObservers() {
		if (mTVObservers != null) {
			mTVObservers.onDLoadChanged(getTeleplayDownloads(specialId));
		}
	}

	/**
	 * 通过影视id获取数据集中的删选数据
	 */
	public Map<String, DownloadJob> getTVData(String specialId) {
		// Returns null if buildData never ran. Otherwise it builds a map keyed by video id, and
		// when two jobs share an id the later one wins. Example: jobs A(s1), B(s2), C(s1) with
		// specialId s1 give {A, C}.
		Map<String, DownloadJob> tmpTV = null;
		if (allDownloadsList != null) {
			int allSize = allDownloadsList.size();
			tmpTV = new HashMap<String, DownloadJob>();
			String tmpSpId = null;
			for (int i = 0; i < allSize; i++) {
				tmpSpId = allDownloadsList.get(i).getDownLoadInfo()
						.getSpecialId();
				if (specialId.equals(tmpSpId)) {
					tmpTV.put(allDownloadsList.get(i).getmVideoId(),
							allDownloadsList.get(i));
				}
			}
		}
		return tmpTV;
	}

	/**
	 * 用来判断任务中是否存在相同的任务
	 */
	public boolean isExistSame(DownLoadInfo downLoadInfo) {
		int num = 0;
		// A null downLoadInfo matches nothing, so the method returns true.
		for (DownloadJob tmpJob : allDownloadsList) {
			if (tmpJob != null && tmpJob.getmVideoId() != null
					&& downLoadInfo != null
					&& tmpJob.getmVideoId().equals(downLoadInfo.getVideoid())) {
				num = num + 1;
			}
		}
		return (num > 0 ? false : true);
	}

	/**
	 * <p>
	 * 移除某一下载信息
	 * </p>
	 * */
	public boolean removeFile(DownloadJob mJob) {
		boolean isSus = false;
		// Returns false when the path is empty, the file is absent, or the delete fails.
		if (mJob.getDownpath() != null
				&& !TextUtils.isEmpty(mJob.getDownpath())) {
			File file = new File(mJob.getDownpath());
			if (file.exists()) {
				isSus = file.delete();
			}
		}
		return isSus;
	}

	/**
	 * <p>
	 * 移除文件夹下的所有下载
	 * </p>
	 * */
	public boolean removeAllFile() {
		boolean isRemoved = false;
		String path = ExternalStorage.defaultInstance().getPath();
		if (path != null && path.length() != 0) {
			File file = new File(path);
			File[] files = file.listFiles();
			// listFiles() returns null when the directory does not exist
			int number = files == null ? 0 : files.length;
			int count = 0;
			// Returns true only if the directory has entries and every one was deleted. An empty
			// or missing directory gives false, and so does a non-empty subdirectory, which
			// File.delete cannot remove.
			if (number != 0) {
				for (File item : files) {
					if (item.delete()) {
						count++;
					}
				}
				if (count == number) {
					isRemoved = true;
				}
			}
		}
		return isRemoved;
	}

	/**
	 * <p>
	 * 将正在执行的任务等待
	 * </p>
	 * */
	public void stopRunningTask(int counts) {
		int downLoading = getDownLoadingCounts();
		// Example: 3 running with a cap of 1 sends 2 to waiting. 1 running with a cap of 3 starts
		// up to 2 waiting jobs. Equal counts only notify.
		if (downLoading > counts) {
			cancelDownLoadingTask(downLoading, counts);
		} else if (downLoading == 0 || (downLoading < counts)) {
			startDownLoadingTask(downLoading, counts);
		}
		notifyObservers();
	}

	/**
	 * 用来将正在执行的任务停止
	 * */
	protected void cancelDownLoadingTask(int downCount, int counts) {
		ArrayList<DownloadJob> tmpDLjob = dlProvider.getDownLoading();
		if (!Utils.isEmptyList(tmpDLjob)) {
			// Reached only when downCount exceeds counts, so this is their plain difference. It
			// picks the first jobs in provider order.
			int stop = Math.abs(downCount - counts);
			for (int i = 0; i < stop; i++) {
				cancelTask(tmpDLjob.get(i).getmVideoId());
			}
		}
	}

	/**
	 * 用来将等待的任务开始
	 * */
	protected void startDownLoadingTask(int downCount, int counts) {
		ArrayList<DownloadJob> tmpDLjob = dlProvider
				.getWaitQueuedDownloads();
		if (!Utils.isEmptyList(tmpDLjob)) {
			int stop = Math.abs(downCount - counts);
			if (tmpDLjob.size() < stop) {
				// Capped by the waiting list. Example: 1 running, cap 4 and 2 waiting gives 3,
				// then 2.
				stop = tmpDLjob.size();
			}
			for (int i = 0; i < stop; i++) {
				// A waiting job whose video id is already in the list takes the continue_task
				// route in download.
				download(tmpDLjob.get(i).getDownLoadInfo());
			}
		}
	}

	/**
	 * 用来将正在执行的任务设置为等待
	 * */
	public void cancelTask(String videoId) {
		if (allDownloadsList != null) {
			for (int i = 0; i < allDownloadsList.size(); i++) {
				if (videoId.equals(allDownloadsList.get(i).getmVideoId())) {
					DownloadJob download = allDownloadsList.get(i);
					if (download != null) {
						// Moves the job to the waiting queue rather than cancelling it outright,
						// and stops at the first match. videoId must be non-null.
						download.cancelToWait();
					}
					break;
				}
			}
		}

	}

	/**
	 * 用来删除数据集中指定的DownloadJob
	 */
	public boolean removeAllDownloads(DownloadJob mJob) {
		// DownloadJob does not override equals, so the job is matched by identity.
		return allDownloadsList != null ? allDownloadsList.remove(mJob) : false;
	}

	public void setCounts(int count) {
		// Updates memory only; setRunninTaskCounts handles the preference.
		counts = count;
	}

	/**
	 * 用来将数据集的字段清空
	 * */
	public void clearAllDownloads() {
		if (allDownloadsList != null) {
			// Empties the list in place, so references obtained from getAllDownloads see it empty
			// too.
			allDownloadsList.clear();
		}
	}
}
