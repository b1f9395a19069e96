package com.letv.android.client.pad.domain;

import com.letv.android.client.pad.utils.ParcelUtils;
import android.os.Parcelable;
import android.os.Parcel;

public class SearchItem implements BaseType, Parcelable {
	private String id;
	private String name;
	private String shortName;

	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getShortName() {
		return shortName;
	}

	// parcel
	public SearchItem() {
	}

	private SearchItem(Parcel in) {
		id = ParcelUtils.readStringFromParcel(in);
		name = ParcelUtils.readStringFromParcel(in);
		shortName = ParcelUtils.readStringFromParcel(in);
	}

	public static final Parcelable.Creator<SearchItem> CREATOR = new Parcelable.Creator<SearchItem>() {
		@Override
		public SearchItem createFromParcel(Parcel in) {
			return new SearchItem(in);
		}

		@Override
		public SearchItem[] newArray(int size) {
			return new SearchItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtils.writeStringToParcel(out, id);
		ParcelUtils.writeStringToParcel(out, name);
		ParcelUtils.writeStringToParcel(out, shortName);
	}
	// end parcel
}
