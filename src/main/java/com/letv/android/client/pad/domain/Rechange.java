package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class Rechange implements BaseType {
	private String chargetime;
	private String chargetype;
	private String desc;
	private String money;
	private String orderid;
	private String point;

	public void setChargetime(String chargetime) {
		this.chargetime = chargetime;
	}
	public void setChargetype(String chargetype) {
		this.chargetype = chargetype;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getChargetime() {
		return chargetime;
	}
	public String getChargetype() {
		return chargetype;
	}
	public String getMoney() {
		return money;
	}
	public String getPoint() {
		return point;
	}
}
