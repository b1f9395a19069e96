package com.letv.android.client.pad.domain;

import com.letv.android.client.pad.utils.ParcelUtils;
import android.os.Parcelable;
import android.os.Parcel;

public class HotWord implements BaseType, Parcelable {
	private String name;

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	// parcel
	public HotWord() {
	}

	private HotWord(Parcel in) {
		name = ParcelUtils.readStringFromParcel(in);
	}

	public static final Parcelable.Creator<HotWord> CREATOR = new Parcelable.Creator<HotWord>() {
		@Override
		public HotWord createFromParcel(Parcel in) {
			return new HotWord(in);
		}

		@Override
		public HotWord[] newArray(int size) {
			return new HotWord[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtils.writeStringToParcel(out, name);
	}
	// end parcel
}
