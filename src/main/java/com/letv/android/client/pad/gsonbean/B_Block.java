/*
 * Data bean for one entry of A_Body's block list: a cname, a list of C_Video items, and iszb,
 * cate, islink, ishide and stampnum. Those five are kept as raw Strings, so callers compare text,
 * not numbers or booleans.
 */
package com.letv.android.client.pad.gsonbean;

import java.util.List;

public class B_Block implements A_LetvGsonBean{
	private String cname;
	private String iszb ;
	private String cate;
	private String islink;
	private String ishide;
	private List<C_Video> video;
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getIszb() {
		return iszb;
	}
	public void setIszb(String iszb) {
		this.iszb = iszb;
	}
	public String getCate() {
		return cate;
	}
	public void setCate(String cate) {
		this.cate = cate;
	}
	public String getIslink() {
		return islink;
	}
	public void setIslink(String islink) {
		this.islink = islink;
	}
	public String getIshide() {
		return ishide;
	}
	public void setIshide(String ishide) {
		this.ishide = ishide;
	}
	public List<C_Video> getVideo() {
		return video;
	}
	public void setVideo(List<C_Video> video) {
		this.video = video;
	}
	public String getStampnum() {
		return stampnum;
	}
	public void setStampnum(String stampnum) {
		this.stampnum = stampnum;
	}
	/**
	 * Declared after its accessors; Gson still fills it, because it reads fields regardless of
	 * where they are declared.
	 */
	private String stampnum ;


}
