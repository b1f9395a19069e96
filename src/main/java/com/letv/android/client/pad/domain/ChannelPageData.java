/*
 * Carries one channel page's focus albums and a total string, and sends them between Android
 * components as a Parcelable. writeToParcel emits a count, the albums and then total, and the
 * private constructor reads them back in that same order.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.android.client.pad.utils.ParcelUtils;

public class ChannelPageData implements BaseType, Parcelable {

	public static final Parcelable.Creator<ChannelPageData> CREATOR = new Creator<ChannelPageData>() {
		public ChannelPageData createFromParcel(Parcel in) {
			return new ChannelPageData(in);
		}

		public ChannelPageData[] newArray(int size) {
			return new ChannelPageData[size];
		}
	};

	private Group<Album> focusAlbums;

	private String total;

	public Group<Album> getFocusAlbums() {
		return focusAlbums;
	}

	public void setFocusAlbums(Group<Album> focusAlbums) {
		this.focusAlbums = focusAlbums;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ChannelPageData() {
	}

	/**
	 * Always creates focusAlbums, so a null list on the sender arrives as an empty Group. Null
	 * entries from readParcelable are kept.
	 */
	private ChannelPageData(Parcel in) {
		focusAlbums = new Group<Album>();
		int numFocusAlbums = in.readInt();
		for (int i = 0; i < numFocusAlbums; i++) {
			Album album = in.readParcelable(Album.class.getClassLoader());
			focusAlbums.add(album);
		}
		total = ParcelUtils.readStringFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// A null list is written as count 0.
		if (focusAlbums != null) {
			out.writeInt(focusAlbums.size());
			for (int i = 0; i < focusAlbums.size(); i++) {
				out.writeParcelable(focusAlbums.get(i), flags);
			}
		} else {
			out.writeInt(0);
		}
		ParcelUtils.writeStringToParcel(out, total);
	}
}
