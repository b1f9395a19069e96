package com.letv.lesophoneclient.db;

import bean.BaseBean;

/**
 * Holds one search history row; lastSearchTime is kept as a string of epoch seconds.
 */
public class SearchHistoryData implements BaseBean {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Keyword entered by the user; together with appFrom it identifies one stored row.
	 */
	private String keyword;
	private String lastSearchTime;
	/**
	 * Client tag that keeps each client's history separate.
	 */
	private String appFrom;

	/**
	 * 获取keyword<br/>
	 * 关键字
	 * 
	 * @return
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * 获取lastSearchTime<br/>
	 * 最近一次添加或者编辑搜索历史的时间戳
	 * @return
	 */
	public String getLastSearchTime() {
		return lastSearchTime;
	}

	/**
	 * 获取appFrom<br/>
	 * 客户端标志
	 * @return
	 */
	public String getAppFrom() {
		return appFrom;
	}

	/**
	 * 设置keyword<br/>
	 * 关键字
	 * @param keyword
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * 设置lastSearchTime<br/>
	 * 最近一次添加或者编辑搜索历史的时间戳
	 * @param lastSearchTime
	 */
	public void setLastSearchTime(String lastSearchTime) {
		this.lastSearchTime = lastSearchTime;
	}

	/**
	 * 设置appFrom<br/>
	 * 客户端标志
	 * @param appFrom
	 */
	public void setAppFrom(String appFrom) {
		this.appFrom = appFrom;
	}

}
