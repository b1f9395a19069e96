package com.letv.android.client.pad.download;

import android.net.Uri;

import com.letv.android.client.pad.domain.DownLoadInfo;

import java.util.ArrayList;

/* 作为下载的外部接口 */
public interface DownloadProvider {

	/**
	 * 获取整个DownloadJob列表
	 */
	public ArrayList<DownloadJob> getAllDownloads();

	/**
	 * 获取现在运行中的下载
	 */
	public ArrayList<DownloadJob> getDownLoading();
	
	/**
	 * 获取所有网络暂停的下载
	 */
	public ArrayList<DownloadJob> getNetPauseData();
	

	/**
	 * 获取等待中的下载队列
	 */
	public ArrayList<DownloadJob> getWaitQueuedDownloads();

	/**
	 * 获取已完成的下载队列
	 */
	public ArrayList<DownloadJob> getCompletedDownloads();

	/**
	 * 获取某一电视剧的下载队列
	 */
	public ArrayList<DownloadJob> getTeleplayDownloads(String SpecialId);

	/**
	 * <p>
	 * 获取某一视频下载信息
	 * </p>
	 */
	public DownloadJob getVideoData(String videoId);

	/**
	 * 获取现在运行中的下载
	 */
	public DownloadJob getOneDownloads();

	/**
	 * 移除某DownloadJob
	 */
	public int removeDownload(DownloadJob info);

	/**
	 * 数据库中移除全部DownloadJob
	 */
	public int removeAll();
	
	/**
	 * 添加新的DownloadJob
	 */
	public Uri addDownloadData(DownLoadInfo downloadInfo);

	/**
	 * 更新下载所在数据库中的状态
	 */
	public int updateDownState(String videoId, String downState);

	/**
	 * 更新下载所近数据库中的已下载的长度
	 */
	public int updateCurrSize(String videoId, String downLen);

	/**
	 * 更新下载所在数据库中的结束长度
	 */
	public int updateEndLength(String videoId, String endLen);

	/**
	 * 更新下载所在数据库中的保存路径
	 */
	public int updateDownPath(String videoId, String downpath);

	/**
	 * 获取正在下载的任务数量
	 * */
	public int getDownLoadingCounts();

}
