/*
 * Plain statistics holder for third-party ads; the string fields default to "-" and wz to 0.
 */
package com.letv.android.client.commonlib.bean;

import com.letv.core.bean.LetvBaseBean;

public class AdThirdStatisticsInfoBean implements LetvBaseBean {
	/** 楼层 */
	public String fl = "-";
	public String pageid = "-";
	public String expandProperty;
	/** 位置 */
	public int wz;
}
