package com.letv.android.client.pad.domain;

/**
 * 一个视频各码流的调度地址
 */
public class VideoFile implements BaseType {
	private VideoSchedulingAddress mp4_350;
	private VideoSchedulingAddress mp4_1000;
	private VideoSchedulingAddress mp4_800_db;
	private VideoSchedulingAddress mp4_1300_db;
	private VideoSchedulingAddress mp4_720p_db;
	private VideoSchedulingAddress mp4_1080p6m_db;

	public VideoSchedulingAddress getMp4_350() {
		return mp4_350;
	}

	public void setMp4_350(VideoSchedulingAddress mp4_350) {
		this.mp4_350 = mp4_350;
	}

	public VideoSchedulingAddress getMp4_1000() {
		return mp4_1000;
	}

	public void setMp4_1000(VideoSchedulingAddress mp4_1000) {
		this.mp4_1000 = mp4_1000;
	}

	public VideoSchedulingAddress getMp4_800_db() {
		return mp4_800_db;
	}

	public void setMp4_800_db(VideoSchedulingAddress mp4_800_db) {
		this.mp4_800_db = mp4_800_db;
	}

	public VideoSchedulingAddress getMp4_1300_db() {
		return mp4_1300_db;
	}

	public void setMp4_1300_db(VideoSchedulingAddress mp4_1300_db) {
		this.mp4_1300_db = mp4_1300_db;
	}

	public VideoSchedulingAddress getMp4_720p_db() {
		return mp4_720p_db;
	}

	public void setMp4_720p_db(VideoSchedulingAddress mp4_720p_db) {
		this.mp4_720p_db = mp4_720p_db;
	}

	public VideoSchedulingAddress getMp4_1080p6m_db() {
		return mp4_1080p6m_db;
	}

	public void setMp4_1080p6m_db(VideoSchedulingAddress mp4_1080p6m_db) {
		this.mp4_1080p6m_db = mp4_1080p6m_db;
	}

	/**
	 * 调度地址：主地址和三个备用地址
	 */
	public static class VideoSchedulingAddress {
		private String mainUrl;
		private String backUrl0;
		private String backUrl1;
		private String backUrl2;
		/** 播放记录里保存的文件路径 */
		private String storepath;

		public String getMainUrl() {
			return mainUrl;
		}

		public void setMainUrl(String mainUrl) {
			this.mainUrl = mainUrl;
		}

		public String getBackUrl0() {
			return backUrl0;
		}

		public void setBackUrl0(String backUrl0) {
			this.backUrl0 = backUrl0;
		}

		public String getBackUrl1() {
			return backUrl1;
		}

		public void setBackUrl1(String backUrl1) {
			this.backUrl1 = backUrl1;
		}

		public String getBackUrl2() {
			return backUrl2;
		}

		public void setBackUrl2(String backUrl2) {
			this.backUrl2 = backUrl2;
		}

		public String getStorepath() {
			return storepath;
		}

		public void setStorepath(String storepath) {
			this.storepath = storepath;
		}
	}
}
