/*
 * Wraps a list of shake-search items, each giving a video id, album id, play position in
 * milliseconds and a vtype of 1 for list or 2 for photo.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇搜索播放页相关信息集合javabean
 */
public class ShackVideoInfoListBean implements LetvBaseBean {

	public static class ShackVideoInfoBean implements LetvBaseBean {
		/**
		 * 视频的id
		 */
		public long vid;
		/**
		 * 播放器所属的专辑 id
		 */
		public long aid;
		/**
		 * 视频的播放时间点为单位为毫秒
		 */
		public long playtime;
		/**
		 * 视频类型， 1-列表，2-拍照
		 */
		public int vtype;

		private static final long serialVersionUID = 1L;

	}

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so callers can iterate before any data arrives.
	 */
	public List<ShackVideoInfoBean> list = new ArrayList<ShackVideoInfoListBean.ShackVideoInfoBean>();

}
