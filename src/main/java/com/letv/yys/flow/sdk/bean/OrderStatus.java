/*
 * Serializable order status kept as a string code, with a static helper that turns a code into a
 * Chinese label.
 */
package com.letv.yys.flow.sdk.bean;

import java.io.Serializable;

public class OrderStatus implements Serializable {
	/**
	 * 已退订
	 */
	public static final String STATUS_CANCEL = "2";

	/**
	 * 没有订购
	 */
	public static final String STATUS_NO_ORDER = "0";

	/**
	 * 已订购
	 */
	public static final String STATUS_ORDER = "1";

	/**
	 * 0==没有订购 1==已订购 2==已退订
	 */
	private String status;

	/**
	 * 判断状态
	 */
	public static String getMsg(String status) {
		// Any value other than "1" or "2" falls through to the 未订购 label. That covers "0", null
		// and unexpected codes; for example, "3" yields 未订购.
		if (STATUS_ORDER.equals(status)) {
			return "已订购";
		}
		if (STATUS_CANCEL.equals(status)) {
			return "已退订";
		}

		return "未订购";
	}

	/*
	 * 1==订购 2=退订
	 */
	public String getStatus() {
		return this.status;
	}

	/*
	 * 1==订购 2=退订
	 */
	public void setStatus(String status) {
		this.status = status;
	}

}
