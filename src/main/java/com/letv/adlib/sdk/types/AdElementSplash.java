/*
 * Extends the parent ad element with a JSON string, a download flag and an oid, and carries all of
 * them across a Parcel.
 */
package com.letv.adlib.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

public class AdElementSplash extends AdElementMime {
    public String jsonStr;
    public int needDownload;
    public String oid;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first here and read first by super(in) below, so the two
        // sequences must stay in step.
        super.writeToParcel(dest, flags);
        dest.writeString(this.jsonStr);
        dest.writeInt(this.needDownload);
        dest.writeString(this.oid);
    }

    public AdElementSplash() {
    }

    private AdElementSplash(Parcel in) {
        super(in);
        this.jsonStr = in.readString();
        this.needDownload = in.readInt();
        this.oid = in.readString();
    }

    /**
     * Android rebuilds splash elements through this; createFromParcel passes the parcel to the
     * private constructor.
     */
    public static final Parcelable.Creator<AdElementSplash> CREATOR = new Parcelable.Creator<AdElementSplash>() {
        @Override
        public AdElementSplash createFromParcel(Parcel source) {
            return new AdElementSplash(source);
        }

        @Override
        public AdElementSplash[] newArray(int size) {
            return new AdElementSplash[size];
        }
    };
}
