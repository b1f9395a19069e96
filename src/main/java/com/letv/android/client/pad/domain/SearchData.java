/*
 * Bundles search results: the totalnumber string, a list of Album results, a list of VideoType
 * entries, and separate tv and film Album lists, and moves them across Android parcels.
 * writeToParcel and the private Parcel constructor share one fixed layout: the totalnumber string
 * through ParcelUtils, then, for searchAlbums, searchVideoTypes, tvAlbums and filmAlbums in that
 * order, an int count followed by that many parcelables. A change to one side must be made to the
 * other in the same position, or every later value is read from the wrong place.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.android.client.pad.utils.ParcelUtils;

public class SearchData implements BaseType, Parcelable {
	private Group<Album> searchAlbums;
	/**
	 * Kept as a String, not a number, and null until it is set or read from a parcel.
	 */
	private String totalnumber = null;
	private Group<VideoType> searchVideoTypes;
	private Group<Album> tvAlbums;
	private Group<Album> filmAlbums;
	public SearchData() {

	}

	public Group<Album> getSearchAlbums() {
		return searchAlbums;
	}

	public void setSearchAlbums(Group<Album> searchAlbums) {
		this.searchAlbums = searchAlbums;
	}

	public Group<VideoType> getSearchVideoTypes() {
		return searchVideoTypes;
	}

	public void setSearchVideoTypes(Group<VideoType> searchVideoTypes) {
		this.searchVideoTypes = searchVideoTypes;
	}
	
	public String getTotalnumber() {
		return totalnumber;
	}

	public void setTotalnumber(String totalnumber) {
		this.totalnumber = totalnumber;
	}

    /**
     * Each list is rebuilt as a fresh Group before its count is read, so every list is non-null
     * after unparcelling even if it was null when written. Example: counts 2, 0, 1, 3 give two
     * search albums, no video types, one tv album and three film albums.
     */
    private SearchData(Parcel in) {
        totalnumber = ParcelUtils.readStringFromParcel(in);

        searchAlbums = new Group<Album>();
        int numSearchAlbums = in.readInt();
        for (int i = 0; i < numSearchAlbums; ++ i) {
            Album album = in.readParcelable(Album.class.getClassLoader());
            searchAlbums.add(album);
        }
        
        searchVideoTypes = new Group<VideoType>();
        int numSearchVideoTypes = in.readInt();
        for (int i = 0; i < numSearchVideoTypes; ++ i) {
        	// Uses VideoType's class loader because this block holds VideoType parcelables, not
        	// Album ones.
        	VideoType mVideoType = in.readParcelable(VideoType.class.getClassLoader());
        	searchVideoTypes.add(mVideoType);
        }
        
        tvAlbums = new Group<Album>();
        int numTvAlbums = in.readInt();
        for (int i = 0; i < numTvAlbums; ++ i) {
            Album album = in.readParcelable(Album.class.getClassLoader());
            tvAlbums.add(album);
        }
        
        filmAlbums = new Group<Album>();
        int numFilmAlbum = in.readInt();
        for (int i = 0; i < numFilmAlbum; ++ i) {
            Album album = in.readParcelable(Album.class.getClassLoader());
            filmAlbums.add(album);
        }
        
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild SearchData from a parcel.
     */
    public static Parcelable.Creator<SearchData> CREATOR = new Parcelable.Creator<SearchData>() {
        @Override
        public SearchData createFromParcel(Parcel in) {
            return new SearchData(in);
        }

        @Override
        public SearchData[] newArray(int size) {
            return new SearchData[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeStringToParcel(out, totalnumber);

        // Each list is written as a count and then its items; a null list still writes 0, so the
        // reader stays aligned with the next block.
        if (searchAlbums != null) {
            out.writeInt(searchAlbums.size());
            for (int i = 0; i < searchAlbums.size(); ++ i) {
                out.writeParcelable(searchAlbums.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
        
        if (searchVideoTypes != null) {
            out.writeInt(searchVideoTypes.size());
            for (int i = 0; i < searchVideoTypes.size(); ++ i) {
                out.writeParcelable(searchVideoTypes.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
        if (tvAlbums != null) {
            out.writeInt(tvAlbums.size());
            for (int i = 0; i < tvAlbums.size(); ++ i) {
                out.writeParcelable(tvAlbums.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
        
        if (filmAlbums != null) {
            out.writeInt(filmAlbums.size());
            for (int i = 0; i < filmAlbums.size(); ++ i) {
                out.writeParcelable(filmAlbums.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
    }

    public Group<Album> getTvAlbums() {
		return tvAlbums;
	}

	public void setTvAlbums(Group<Album> tvAlbums) {
		this.tvAlbums = tvAlbums;
	}

	public Group<Album> getFilmAlbums() {
		return filmAlbums;
	}

	public void setFilmAlbums(Group<Album> filmAlbums) {
		this.filmAlbums = filmAlbums;
	}
}
