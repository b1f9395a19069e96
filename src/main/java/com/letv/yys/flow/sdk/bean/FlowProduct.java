/*
 * Serializable description of a flow product order: the product code, a cost-free flag, the
 * effective start time and the number of months ordered.
 */
package com.letv.yys.flow.sdk.bean;

import java.io.Serializable;
import java.util.Calendar;

public class FlowProduct implements Serializable {
	/**
	 * isCostFree = 0 在线
	 */
	public static final int IS_COAST_FREE_0 = 0;

	/**
	 * isCostFree = 1 离线
	 */
	public static final int IS_COAST_FREE_1 = 1;

	private String productCode;

	/**
	 * Meant to hold one of the two IS_COAST_FREE constants; nothing here checks the value, and it
	 * may be null.
	 */
	private Integer isCostFree;
	private Calendar startTime;
	private Integer orderNumber;

	/**
	 * 产品订购月份数目，为空或小于1时重置为1
	 */
	public Integer getOrderNumber() {
		// Normalizes on read and stores the result, so a stored null, 0 or -3 becomes 1 and later
		// reads also return 1. Values of 1 or more, such as 6, are returned unchanged.
		if (orderNumber == null || orderNumber.intValue() < 1) {
			orderNumber = 1;
		}
		return orderNumber;
	}

	public Integer getIsCostFree() {
		return isCostFree;
	}

	public String getProductCode() {
		return this.productCode;
	}

	/**
	 * 生效时间
	 */
	public Calendar getStartTime() {
		return startTime;
	}

	public void setIsCostFree(Integer isCostFree) {
		this.isCostFree = isCostFree;
	}

	/**
	 * 产品订购月份数目
	 */
	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * 生效时间
	 */
	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
	}

}
