package com.letv.android.client.pad.download;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表的一项：单个下载，或同一专辑(specialId)下多集合成的文件夹
 */
public class DownloadJobProxy {
	private String title;
	private int count;
	/** "1" 为剧集文件夹，其它为单个视频 */
	private String style = "0";
	private String imageUrl;
	private String specialId;
	private final List<DownloadJob> jobs = new ArrayList<DownloadJob>();

	public DownloadJobProxy(String title) {
		this.title = title;
	}

	public void addDownloadJob(DownloadJob job) {
		jobs.add(job);
	}

	public void updateCount() {
		count = jobs.size();
	}

	public List<DownloadJob> getJobs() {
		return jobs;
	}

	public String getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}
}
