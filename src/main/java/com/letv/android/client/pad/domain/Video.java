package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class Video implements BaseType {
	private int allownDownload;
	private String brList;
	private String btime;
	private String cid;
	private long duration;
	private String etime;
	private String icon;
	private String icon_300_300;
	private String icon_400_300;
	private String mmsid;
	private String pay;
	private String play;
	private String title;
	private String vid;
	private String videotype;
	private boolean supportHigh;

	public void setAllownDownload(int allownDownload) {
		this.allownDownload = allownDownload;
	}
	public void setBrList(String brList) {
		this.brList = brList;
	}
	public void setBtime(String btime) {
		this.btime = btime;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setIcon_300_300(String icon_300_300) {
		this.icon_300_300 = icon_300_300;
	}
	public void setIcon_400_300(String icon_400_300) {
		this.icon_400_300 = icon_400_300;
	}
	public void setMmsid(String mmsid) {
		this.mmsid = mmsid;
	}
	public void setPay(String pay) {
		this.pay = pay;
	}
	public void setPlay(String play) {
		this.play = play;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public void setVideotype(String videotype) {
		this.videotype = videotype;
	}
	public String getBrList() {
		return brList;
	}
	public String getCid() {
		return cid;
	}
	public String getIcon() {
		return icon;
	}
	public String getMmsid() {
		return mmsid;
	}
	public String getPay() {
		return pay;
	}
	public String getPlay() {
		return play;
	}
	public String getTitle() {
		return title;
	}
	public String getVid() {
		return vid;
	}
	public String getVideotype() {
		return videotype;
	}
	public boolean isAllownDownload() {
		return allownDownload == 1;
	}
	public boolean isPay() {
		return "1".equals(pay);
	}
	public boolean isSupportHigh() {
		return supportHigh;
	}
}
