/*
 * Holds a request's domain, base URL and GET/POST type code; subclasses build the query or form
 * text, and the request body defaults to none.
 */
package com.letv.component.core.http.impl;

public abstract class LetvHttpBaseParameter {
	public interface Type {
		/**
		 * 获取方式
		 */
		public static final int GET = 0x2002;

		/**
		 * 提交方式(post)
		 */
		public static final int POST = 0x2001;
	}
	/** 获取数据方式 */
	public int type;

	/** 请求数据域名 */
	public String domain;
	
	/** 请求数据URL地址 */
	public String baseUrl;
	
	public abstract StringBuilder encodeUrl();
	
	/**
	 * Returns null unless a subclass supplies a prepared body.
	 */
	public byte[] getHttpBodyBytes()
	{
		return null;
	}

	public LetvHttpBaseParameter(String domain, String baseUrl, int type) {
		super();
		this.domain = domain;
		this.baseUrl = baseUrl;
		this.type = type;
	}
	public String url;

}
