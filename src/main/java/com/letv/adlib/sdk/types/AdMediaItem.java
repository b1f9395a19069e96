/*
 * Pairs a media URL with an int file type and passes both through a Parcel, writing the URL first
 * and the type second.
 */
package com.letv.adlib.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

public class AdMediaItem implements Parcelable {
    public String mediaUrl;
    public int mediaFileType;



    public AdMediaItem(){
    }

    public int getMediaFileType() {
        return mediaFileType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaFileType(int mediaFileType) {
        this.mediaFileType = mediaFileType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }



    public int describeContents() {
        return 0;
    }

    /**
     * The protected constructor reads these two values in the same order, so both methods must
     * change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mediaUrl);
        dest.writeInt(this.mediaFileType);
    }

    protected AdMediaItem(Parcel in) {
        mediaUrl = in.readString();
        mediaFileType = in.readInt();
    }

    /**
     * Rebuilds items from a Parcel by delegating to the protected constructor.
     */
    public static final Parcelable.Creator<AdMediaItem> CREATOR = new Parcelable.Creator<AdMediaItem>() {
        public AdMediaItem createFromParcel(Parcel source) {
            return new AdMediaItem(source);
        }

        public AdMediaItem[] newArray(int size) {
            return new AdMediaItem[size];
        }
    };

}
