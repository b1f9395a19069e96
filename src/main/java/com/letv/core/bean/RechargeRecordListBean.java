/*
 * A list of RechargeRecordBean entries that also carries account fields: user name, a status
 * string with three documented codes, and the current balance as an int.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class RechargeRecordListBean extends ArrayList<RechargeRecordBean> implements LetvBaseBean {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 用户名
	 */
	public String userName;

	/**
	 * 记录状态-0：乐逗账户有效时间结束-1:正常-2:乐逗账户有效时间已过期
	 */
	public String status;

	/**
	 * 当前乐逗余额
	 */
	public int amount;

}
