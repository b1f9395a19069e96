/*
 * Plain holder for share statistics; the page ids default to empty, sc to 0, playType to -1 and
 * the remaining id fields to "-".
 */
package com.letv.android.client.commonlib.bean;

import com.letv.core.bean.LetvBaseBean;

public class ShareStatisticInfoBean implements LetvBaseBean {
	/** 分享入口的 页面id */
	public String sharefragId="";
	/** 分享后的 页面id */
	public String shareCompleteFragId="";
	/** 分享渠道 */
	public int sc=0;
	public int playType=-1;
	public String vid="-";
	public String cid="-";
	public String lid="-";
	public String pid="-";
}
