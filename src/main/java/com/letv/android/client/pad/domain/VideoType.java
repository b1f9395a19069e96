package com.letv.android.client.pad.domain;

import com.letv.android.client.pad.utils.ParcelUtils;
import android.os.Parcelable;
import android.os.Parcel;

public class VideoType implements BaseType, Parcelable {
	private String c;
	private String cname;
	private String num;
	private String show;

	public void setC(String c) {
		this.c = c;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setShow(String show) {
		this.show = show;
	}
	public String getC() {
		return c;
	}
	public String getCname() {
		return cname;
	}
	public String getNum() {
		return num;
	}

	// parcel
	public VideoType() {
	}

	private VideoType(Parcel in) {
		c = ParcelUtils.readStringFromParcel(in);
		cname = ParcelUtils.readStringFromParcel(in);
		num = ParcelUtils.readStringFromParcel(in);
		show = ParcelUtils.readStringFromParcel(in);
	}

	public static final Parcelable.Creator<VideoType> CREATOR = new Parcelable.Creator<VideoType>() {
		@Override
		public VideoType createFromParcel(Parcel in) {
			return new VideoType(in);
		}

		@Override
		public VideoType[] newArray(int size) {
			return new VideoType[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtils.writeStringToParcel(out, c);
		ParcelUtils.writeStringToParcel(out, cname);
		ParcelUtils.writeStringToParcel(out, num);
		ParcelUtils.writeStringToParcel(out, show);
	}
	// end parcel
}
