package com.letv.adlib.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad of a position (focus banner, feed card, player): where it goes in the list, its text and
 * icon, the album/video it jumps to, and its in-feed data.
 */
public class AdElementMime implements AdBaseBean {
    /**
     * 1-based slot of the ad in the list it is mixed into; 0 or less appends it.
     */
    public int index;
    public String text;
    public String pid;
    public String vid;
    public String dspIconUrl;
    /** The ad's id, by which an ad shown is reported once. */
    public String adId;
    public AdFeed adFeed;

    public AdElementMime() {
    }

    protected AdElementMime(Parcel in) {
        this.index = in.readInt();
        this.text = in.readString();
        this.pid = in.readString();
        this.vid = in.readString();
        this.dspIconUrl = in.readString();
        this.adId = in.readString();
        this.adFeed = in.readParcelable(AdFeed.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.text);
        dest.writeString(this.pid);
        dest.writeString(this.vid);
        dest.writeString(this.dspIconUrl);
        dest.writeString(this.adId);
        dest.writeParcelable(this.adFeed, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdElementMime> CREATOR = new Parcelable.Creator<AdElementMime>() {
        @Override
        public AdElementMime createFromParcel(Parcel source) {
            return new AdElementMime(source);
        }

        @Override
        public AdElementMime[] newArray(int size) {
            return new AdElementMime[size];
        }
    };
}
