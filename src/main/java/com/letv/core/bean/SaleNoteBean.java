/*
 * One order record: id, a status that is one of four documented strings, add and cancel times,
 * order name, pay type, amount and face-value text, all held as strings.
 */
package com.letv.core.bean;

public class SaleNoteBean implements LetvBaseBean {

	private static final long serialVersionUID = -5829692190649443884L;
	/**
	 * 订单号
	 */
	public String id;

	/**
	 * 订单流程状态(只有待付款ordercreate、待发货orderpay、已完成ordershipped、已取消ordercancel，4种状态)
	 */
	public String status;

	/**
	 * 下单时间
	 */
	public String addTime;

	/**
	 * 订单取消时间
	 */
	public String cancelTime;

	/**
	 * 方案名称
	 */
	public String orderName;

	/**
	 * [现金，点点，面值]
	 */
	public String payType;

	/**
	 * 金额
	 */
	public String money;
	
	/**
	 * 点点面值描述
	 */
	public String moneyDes;

}
