package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class VipProduct implements BaseType {
	private String pdate;
	private String pid;
	private String pname;
	private String price;

	public void setPdate(String pdate) {
		this.pdate = pdate;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPdate() {
		return pdate;
	}
	public String getPid() {
		return pid;
	}
	public String getPname() {
		return pname;
	}
	public String getPrice() {
		return price;
	}
}
