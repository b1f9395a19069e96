/*
 * Mutable ad bean with paired getters and setters for picture, redirect, priority and title
 * fields. It performs no checks or conversions, so each getter returns exactly what the last
 * setter stored.
 */
package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

public class LebgAdvertisement implements BaseBean {
	
	private static final long serialVersionUID = -3886058401850755379L;
	
	/**
	 * The banner and float image and redirect fields are stored independently; setting one never
	 * changes another.
	 */
	private String bannerPic;
	private String bannerRedirctUrl;
	private String floatPic;
	private String floatPicRedirctUrl;
	/**广告优先级*/
	private int priority;
	/**
	 * priority, redirectType and isPersis are ints that default to 0, so a stored 0 cannot be told
	 * apart from a value never set.
	 */
	private int redirectType;
	private String servletRedirectPath;
	private String servletUserName;
	/**广告标题*/
	private String title;
	private int isPersis;
	
	public String getBannerPic() {
		return bannerPic;
	}

	public String getBannerRedirctUrl() {
		return bannerRedirctUrl;
	}

	public String getFloatPic() {
		return floatPic;
	}

	public String getFloatPicRedirctUrl() {
		return floatPicRedirctUrl;
	}

	public int getIsPersis() {
		return isPersis;
	}

	public int getPriority() {
		return priority;
	}

	public int getRedirectType() {
		return redirectType;
	}

	public String getServletRedirectPath() {
		return servletRedirectPath;
	}

	public String getServletUserName() {
		return servletUserName;
	}

	public String getTitle() {
		return title;
	}

	public void setBannerPic(String bannerPic) {
		this.bannerPic = bannerPic;
	}

	public void setBannerRedirctUrl(String bannerRedirctUrl) {
		this.bannerRedirctUrl = bannerRedirctUrl;
	}

	public void setFloatPic(String floatPic) {
		this.floatPic = floatPic;
	}

	public void setFloatPicRedirctUrl(String floatPicRedirctUrl) {
		this.floatPicRedirctUrl = floatPicRedirctUrl;
	}

	public void setIsPersis(int isPersis) {
		this.isPersis = isPersis;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRedirectType(int redirectType) {
		this.redirectType = redirectType;
	}

	public void setServletRedirectPath(String servletRedirectPath) {
		this.servletRedirectPath = servletRedirectPath;
	}

	public void setServletUserName(String servletUserName) {
		this.servletUserName = servletUserName;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
