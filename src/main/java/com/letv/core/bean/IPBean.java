/*
 * Carries the visitor's IP and country code as strings.
 */
package com.letv.core.bean;

/**
 * IP地址
 */
public class IPBean implements LetvBaseBean {

	private static final long serialVersionUID = 1L;

	public String clientIp; // 访问者IP
	public String userCountry; // 访问者所在地区代码.中国给CN
}
