package com.letv.android.client.pad.domain;

import com.letv.android.client.pad.utils.ParcelUtils;
import android.os.Parcelable;
import android.os.Parcel;

public class PushImage implements BaseType, Parcelable {
	private String endTime;
	private String isTop;
	private String startTime;
	private String url;

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getIsTop() {
		return isTop;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getUrl() {
		return url;
	}

	// parcel
	public PushImage() {
	}

	private PushImage(Parcel in) {
		endTime = ParcelUtils.readStringFromParcel(in);
		isTop = ParcelUtils.readStringFromParcel(in);
		startTime = ParcelUtils.readStringFromParcel(in);
		url = ParcelUtils.readStringFromParcel(in);
	}

	public static final Parcelable.Creator<PushImage> CREATOR = new Parcelable.Creator<PushImage>() {
		@Override
		public PushImage createFromParcel(Parcel in) {
			return new PushImage(in);
		}

		@Override
		public PushImage[] newArray(int size) {
			return new PushImage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtils.writeStringToParcel(out, endTime);
		ParcelUtils.writeStringToParcel(out, isTop);
		ParcelUtils.writeStringToParcel(out, startTime);
		ParcelUtils.writeStringToParcel(out, url);
	}
	// end parcel
}
