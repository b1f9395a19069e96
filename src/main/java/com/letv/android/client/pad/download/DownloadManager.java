/*
 * Declares the operations of the download manager: it starts, pauses and removes downloads, caps
 * how many run at once, and looks up jobs by video or series. It also keeps one observer for all
 * downloads and one for a single series. Callers are notified through notifyObservers and
 * notifyTVObservers after changes.
 */
package com.letv.android.client.pad.download;

import android.content.Context;

import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.domain.LocalSize;

import java.util.ArrayList;
import java.util.Map;

/**下载管理类
 * 用来管理所有下载事件*/
public interface DownloadManager{
	
	/**
	 * In DownloadManagerExe this creates the provider and job list that most other methods read,
	 * so it must run first.
	 */
	public void buildData(Context mContext);
	
	/**
	 * DownloadManagerExe returns 5 when the video is new and queued, and 4 when an existing job is
	 * continued.
	 */
	public int download(DownLoadInfo downloadInfo);
	/**
	 * 暂停下载
	 */
	public void pause(DownLoadInfo downloadInfo);
	/*判断网络类型*/
	public int judgeNetWork();
	/**
	 * <p>获取下载管理的class
	 * </p>
	 * */
	public DownloadProvider getDownloadProvider();
	/**
	 * <p>获取上下文环境
	 * </p>
	 * */
	public Context getContexts();
	/**
	 * <p>移除下载
	 * </p>
	 * */
	public void removeDownload(DownloadJob mJob);
	/**
	 * <p>移除全部下载
	 * </p>
	 */
	public void removeAll();

	/**
	 * <p>获得正在执行任务数量
	 * </p>
	 * */
	public int getRunninTaskCounts();
	/**
	 * <p>设置正在执行数量
	 * </p>
	 * */
	public boolean setRunninTaskCounts(int counts);
	/**
	 * <p>获得所有下载信息
	 * </p>
	 * */
	public ArrayList<DownloadJob> getAllDownloads();
	/**
	 * <p>获得某一视频的下载信息
	 * </p>
	 * */
	public DownLoadInfo getVideoDatas(String videoId);
	/**
	 * 获取某影视类下载(电视剧，综艺)
	 * */
	public Map<String, DownloadJob> getTeleplayDownloads(String specialId);
	/**
	 * <p>获取所有正在下载任务，等待和暂停
	 * </p>
	 * */
	public int getDownLoadingCounts();
	/**
	 * 注册一个在所有下载任务产生变化时被调用的Observer
	 */
	public void registerDownloadObserver(
			DownloadObserver<DownloadJob, LocalSize> observer);
	/**
	 * 取消之前注册的Observer
	 */
	public void deregisterDownloadObserver();
	/**
	 * 注册一个在影视剧下载产生变化后通知的Observer
	 * */
	public void registerTVDownObserver(DownloadTVObserver<String, DownloadJob> tvObserver);
	/**
	 * 取消注册的影视剧下载的Observer
	 * */
	public void deregisterTVDownObserver();
	/**
	 * 获取SDCard的大小
	 * */
	public LocalSize getSDCardSizes();
	/**
	 * 用来将数据库中设置为等待的任务至为暂停状态
	 * */
	public void alterPauseStates();
	/**
	 * 用来将数据集的字段清空
	 * */
	public void clearAllDownloads();
	/**
	 * 用来设置下载UI的引用为null
	 * */
	public void setEmptyDownUpdateListener();
	/**
	 * <p>取消所有执行任务
	 * </p>
	 * */
	public void cancelAllTask();
	/**
	 * <p>取消某一任务
	 * </p>
	 * */
	public void cancelTask(DownloadJob mJob);
	/**
	 * 通知所有的观察者，在所有下载任务产生变化（如：下载完成、下载中途暂停、等待）时调用
	 */
	public void notifyObservers();
	/**
	 * 通知影视剧下载的观察者
	 * */
	public void notifyTVObservers();

}
