/*
 * List of SaleNoteBean orders plus response code and message; totalCount is a string defaulting to
 * "0" and separate from size().
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class SaleNoteListBean extends ArrayList<SaleNoteBean> implements LetvBaseBean {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 查询返回信息 是否成功返回的码
	 */
	public String code;
	/**
	 * 信息 相应内容的msg
	 */
	public String msg;
	
	/**
	 *接口最初的一个字段totalCount，代表这个集合的总个数
	 */
	public String totalCount = "0";
	

}
