/*
 * Holds three Episode lists, playList, hdPlayList and downList, and moves them across Android
 * parcels. The parcel layout is three blocks in that fixed order, each an int count followed by
 * that many Episode parcelables. writeToParcel writes them and the private Parcel constructor
 * reads them back in the same sequence. Reordering one side without the other would put episodes
 * in the wrong list or misread the counts.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoPlayList implements BaseType, Parcelable {

	/**
	 * Each list is null until set or filled from a parcel; after unparcelling none of them is
	 * null.
	 */
	private Group<Episode> playList, hdPlayList, downList;

	public Group<Episode> getDownList() {
		return downList;
	}
	
	public void setDownList(Group<Episode> downList) {
		this.downList = downList;
	}

	public Group<Episode> getHdPlayList() {
		return hdPlayList;
	}

	public void setHdPlayList(Group<Episode> hdPlayList) {
		this.hdPlayList = hdPlayList;
	}

	public Group<Episode> getPlayList() {
		return playList;
	}

	public void setPlayList(Group<Episode> playList) {
		this.playList = playList;
	}

    public VideoPlayList() {

    }

    /**
     * Every list becomes a new Group before its count is read. Example: counts 4, 0, 2 yield four
     * playList episodes, an empty hdPlayList and two downList episodes.
     */
    private VideoPlayList(Parcel in) {
    	
        playList = new Group<Episode>();

        int numFocusAlbums = in.readInt();
        for (int i = 0; i < numFocusAlbums; ++ i) {
            Episode item = in.readParcelable(Episode.class.getClassLoader());
            playList.add(item);
        }
	   
	    hdPlayList = new Group<Episode>();
	
	    int numHDAlbums = in.readInt();
	    for (int i = 0; i < numHDAlbums; ++ i) {
	        Episode item = in.readParcelable(Episode.class.getClassLoader());
	        hdPlayList.add(item);
	        
	    }	    
	    downList = new Group<Episode>();
		
	    int numDownAlbums = in.readInt();
	    for (int i = 0; i < numDownAlbums; ++ i) {
	        Episode item = in.readParcelable(Episode.class.getClassLoader());
	        downList.add(item);
	        
	    }
    }

    /**
     * Android uses this public static CREATOR to build VideoPlayList instances and arrays from
     * parcels.
     */
    public static final Parcelable.Creator<VideoPlayList> CREATOR
            = new Parcelable.Creator<VideoPlayList>() {
        @Override
        public VideoPlayList createFromParcel(final Parcel in) {
            return new VideoPlayList(in);
        }

        @Override
        public VideoPlayList[] newArray(final int size) {
            return new VideoPlayList[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null list writes a count of 0 so the following blocks stay aligned; it reads back as
        // an empty list.
        if (playList != null) {
            out.writeInt(playList.size());
            for (int i = 0; i < playList.size(); ++ i) {
                out.writeParcelable(playList.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
        if (hdPlayList != null) {
            out.writeInt(hdPlayList.size());
            for (int i = 0; i < hdPlayList.size(); ++ i) {
                out.writeParcelable(hdPlayList.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
        if (downList != null) {
            out.writeInt(downList.size());
            for (int i = 0; i < downList.size(); ++ i) {
                out.writeParcelable(downList.get(i), flags);
            }
        } else {
            out.writeInt(0);
        }
    }

}
