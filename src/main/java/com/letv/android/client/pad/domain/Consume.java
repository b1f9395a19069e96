package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class Consume implements BaseType {
	private String aid;
	private String aid2;
	private String cancelTime;
	private String createTime;
	private String money;
	private String moneyName;
	private String orderFrom;
	private String orderId;
	private String orderName;
	private String orderType;
	private String payTime;
	private String payType;
	private String status;
	private String statusName;
	private String userName;
	private String videoId;

	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setAid2(String aid2) {
		this.aid2 = aid2;
	}
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setMoneyName(String moneyName) {
		this.moneyName = moneyName;
	}
	public void setOrderFrom(String orderFrom) {
		this.orderFrom = orderFrom;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public String getAid() {
		return aid;
	}
	public String getAid2() {
		return aid2;
	}
	public String getCancelTime() {
		return cancelTime;
	}
	public String getMoney() {
		return money;
	}
	public String getMoneyName() {
		return moneyName;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderName() {
		return orderName;
	}
	public String getStatusName() {
		return statusName;
	}
	public String getVideoId() {
		return videoId;
	}
}
