package com.letv.android.client.pad.domain;

import com.letv.android.client.pad.utils.ParcelUtils;
import android.os.Parcelable;
import android.os.Parcel;

public class Episode implements BaseType, Parcelable {
	private int allownDownload;
	private String brList;
	private String btime;
	private long duration;
	private String etime;
	private String icon;
	private String mmsid;
	private int pay;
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
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setMmsid(String mmsid) {
		this.mmsid = mmsid;
	}
	public void setPay(int pay) {
		this.pay = pay;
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
	public String getBtime() {
		return btime;
	}
	public String getEtime() {
		return etime;
	}
	public String getMmsid() {
		return mmsid;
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
		return pay == 1;
	}
	public boolean isSupportHigh() {
		return supportHigh;
	}

	// parcel
	public Episode() {
	}

	private Episode(Parcel in) {
		allownDownload = in.readInt();
		brList = ParcelUtils.readStringFromParcel(in);
		btime = ParcelUtils.readStringFromParcel(in);
		duration = in.readLong();
		etime = ParcelUtils.readStringFromParcel(in);
		icon = ParcelUtils.readStringFromParcel(in);
		mmsid = ParcelUtils.readStringFromParcel(in);
		pay = in.readInt();
		title = ParcelUtils.readStringFromParcel(in);
		vid = ParcelUtils.readStringFromParcel(in);
		videotype = ParcelUtils.readStringFromParcel(in);
		supportHigh = in.readInt() == 1;
	}

	public static final Parcelable.Creator<Episode> CREATOR = new Parcelable.Creator<Episode>() {
		@Override
		public Episode createFromParcel(Parcel in) {
			return new Episode(in);
		}

		@Override
		public Episode[] newArray(int size) {
			return new Episode[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(allownDownload);
		ParcelUtils.writeStringToParcel(out, brList);
		ParcelUtils.writeStringToParcel(out, btime);
		out.writeLong(duration);
		ParcelUtils.writeStringToParcel(out, etime);
		ParcelUtils.writeStringToParcel(out, icon);
		ParcelUtils.writeStringToParcel(out, mmsid);
		out.writeInt(pay);
		ParcelUtils.writeStringToParcel(out, title);
		ParcelUtils.writeStringToParcel(out, vid);
		ParcelUtils.writeStringToParcel(out, videotype);
		out.writeInt(supportHigh ? 1 : 0);
	}
	// end parcel
}
