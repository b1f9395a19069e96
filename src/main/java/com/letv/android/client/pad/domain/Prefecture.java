/*
 * Holds a named group of Album objects and passes the name and that album list across Android
 * parcels. The tepmlate field has a getter and setter, but writeToParcel and the parcel
 * constructor leave it out, so a rebuilt copy has it null. Both sides share one layout: the name
 * string, then an int count, then that many Album parcelables.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.android.client.pad.utils.ParcelUtils;

public class Prefecture implements BaseType, Parcelable{
	private String name, tepmlate;
	private Group<Album> albums;

    public String getTepmlate() {
		return tepmlate;
	}

	public void setTepmlate(String tepmlate) {
		this.tepmlate = tepmlate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Group<Album> getAlbums() {
		return albums;
	}

	public void setAlbums(Group<Album> albums) {
		this.albums = albums;
	}

	public Prefecture() {

	}

    /**
     * Reads in the same order writeToParcel writes, because a different order would misalign every
     * later value. albums is always a new Group, so a count of 0 gives an empty list, never null.
     */
    private Prefecture(Parcel in) {
        name = ParcelUtils.readStringFromParcel(in);

        albums = new Group<Album>();
        int numAlbum = in.readInt();
        for (int i = 0; i < numAlbum; ++ i) {
            Album album = in.readParcelable(Album.class.getClassLoader());
            albums.add(album);
        }
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild Prefecture objects and
     * arrays from a parcel.
     */
    public static Parcelable.Creator<Prefecture> CREATOR = new Parcelable.Creator<Prefecture>() {
        @Override
        public Prefecture createFromParcel(Parcel in) {
            return new Prefecture(in);
        }

        @Override
        public Prefecture[] newArray(int size) {
            return new Prefecture[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeStringToParcel(out, name);

        // A null album list still writes a count of 0, which the constructor reads back as an
        // empty Group, so null and empty both arrive as empty.
        if (albums != null) {
            out.writeInt(albums.size());
            for (int i = 0; i < albums.size(); ++ i) {
                out.writeParcelable(albums.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
    }

}
