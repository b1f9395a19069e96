/*
 * Wraps one list of SearchItem entries so it can cross Android parcels. The parcel layout is an
 * int count followed by that many SearchItem parcelables; writeToParcel produces it and the
 * private Parcel constructor consumes it in the same order.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchAreaItems implements BaseType,Parcelable {
	private Group<SearchItem> items;

	public Group<SearchItem> getItems() {
		return items;
	}

	public void setItems(Group<SearchItem> items) {
		this.items = items;
	}

    public SearchAreaItems(){

    }
    /**
     * Always creates a fresh Group, so a written count of 0, including one written for a null
     * list, comes back as an empty list rather than null.
     */
    private SearchAreaItems(Parcel in) {
        items = new Group<SearchItem>();

        int numFocusAlbums = in.readInt();
        for (int i = 0; i < numFocusAlbums; ++ i) {
            SearchItem item = in.readParcelable(SearchItem.class.getClassLoader());
            items.add(item);
        }
    }

    /**
     * Android requires this public static CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<SearchAreaItems> CREATOR
            = new Parcelable.Creator<SearchAreaItems>() {
        @Override
        public SearchAreaItems createFromParcel(final Parcel in) {
            return new SearchAreaItems(in);
        }

        @Override
        public SearchAreaItems[] newArray(final int size) {
            return new SearchAreaItems[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (items != null) {
            out.writeInt(items.size());
            for (int i = 0; i < items.size(); ++ i) {
                out.writeParcelable(items.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
    }

}
