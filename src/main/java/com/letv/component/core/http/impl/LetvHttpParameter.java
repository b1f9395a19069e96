/*
 * Encodes a Bundle of parameters as key=value pairs joined by '&', URL-encoding each non-null
 * value. GET type gets a leading '?' so the text can be appended to the URL, while POST text has
 * none.
 */
package com.letv.component.core.http.impl;

import android.os.Bundle;

import java.net.URLEncoder;

/**
 * 请求参数实体类
 */
public class LetvHttpParameter extends LetvHttpBaseParameter {
	/** 请求此文件后台接收的参数 */
	public Bundle params;

	/**
	 * 将请求参数转化为拼接字符串
	 * 
	 * @return 拼接后的字符串
	 */
	@Override
	public StringBuilder encodeUrl() {
		StringBuilder sb = new StringBuilder();
		if (params == null)
			return sb;
		boolean first = true;
		for (String key : params.keySet()) {
			if (first) {
				if (type == LetvHttpBaseParameter.Type.GET)
					sb.append("?");
				first = false;
			} else
				sb.append("&");
			String value = params.getString(key);
			// A null value gives "key=" with nothing after it; e.g. {a:"x y", b:null} under GET
			// gives "?a=x+y&b=", in the Bundle's key order.
			if (value != null) {
				sb.append(key + "=" + URLEncoder.encode(value));
			} else
				sb.append(key + "=");
		}
		return sb;
	}

	/**
	 * 请求参数对象初始化
	 * 
	 * @param domain
	 *            网络请求域名地址
	 * @param baseUrl
	 *            网络请求衔接地址
	 * @param params
	 *            网络请求的参数实例
	 * @param type
	 *            网络请求方式 POST/GET
	 */
	public LetvHttpParameter(String domain, String baseUrl, Bundle params, int type) {
		super(domain, baseUrl, type);
		this.params = params;
	}

}
