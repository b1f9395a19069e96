/*
 * Holds the details of a pay-per-view purchase: album and product ids, video name, normal and
 * member prices, validity and a page id. All are set through one constructor.
 */
package com.letv.core.bean;

public class TVODPayInfoBean implements LetvBaseBean {

	private static final long serialVersionUID = 1L;
	public String pid;
	public String productId;
	public String videoName;
	public String price;
	public String vipPrice;
	public String validDate;
	public boolean hasVipPrice;// 是否有会员价格
	public boolean isHx;
	public String pageIdFlWz;

	/**
	 * isHx is not a parameter here, so it stays false until it is assigned after construction.
	 */
	public TVODPayInfoBean(String pid, String productId, String videoName, String price, String vipPrice, String validDate, boolean hasVipPrice, String pageIdFlWz) {
		super();
		this.pid = pid;
		this.productId = productId;
		this.videoName = videoName;
		this.price = price;
		this.vipPrice = vipPrice;
		this.validDate = validDate;
		this.hasVipPrice = hasVipPrice;
		this.pageIdFlWz = pageIdFlWz;
	}

}
