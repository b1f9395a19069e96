/*
 * Keeps user-agreement data in two maps keyed by string: one to full ProtocolBean entries, one to
 * plain string values.
 */
package com.letv.core.bean;

import java.util.HashMap;

/***
 * 用户协议信息列表
 *
 */
public class ProtocolUpdateListBean implements LetvBaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Both maps start empty rather than null, so lookups work before anything is filled.
	 */
	public HashMap<String, ProtocolBean> protocolBeanMap = new HashMap<String, ProtocolBean>();
	public HashMap<String, String> protocolMap = new HashMap<String, String>();

	public static class ProtocolBean implements LetvBaseBean {

		private static final long serialVersionUID = 1L;
		// 投稿(03)，自制剧(04)，代理协议(05)
		public String protocolId;
		// 协议描述
		public String protocolName;
		// 协议URL
		public String protocolUrl;
		// 协议版本
		public String protocolVersion;
	}
}
