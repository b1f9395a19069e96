/*
 * Plain holder of public launch fields: login flag, pcode, source fields, keyword, logo tag and
 * client version.
 */
package com.letv.lesophoneclient.db;

public class LesoParam {
	public int loginFlag;
	/**
	 * pcode码
	 */
	public String pcode;
	
	public String from;
	
	public String fromWhere;
	
	public String keyWord;
	/**
	 * 是否从通知栏跳入的标志
	 */
	public String fromLetvNotification;
	
	public int searchLogoTag;
	/**
	 * 客户端版本
	 */
	public String letvVersion;

}
