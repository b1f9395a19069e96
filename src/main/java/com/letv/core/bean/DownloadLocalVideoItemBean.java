/*
 * Describes one video file found on local storage, with its title, path, size, duration, date and
 * a position value, and carries it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the same eight fields in the same order, four strings then four
 * longs. Any field added to one must be added to the other at the same place.
 */
package com.letv.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DownloadLocalVideoItemBean implements Parcelable {

    public String title = "";
    public String path = "";
    public String video_W_H = "";
    public String videoType = "";
    public long fileSize = 0;
    public long fileDuration = 0;
    /**
     * Starts at -1000 until a caller sets it, and is parceled like the other longs.
     */
    public long position = -1000;
    public long fileDate = 0;

    public DownloadLocalVideoItemBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DownloadLocalVideoItemBean other = (DownloadLocalVideoItemBean) o;
        // Titles are compared only when both sides have one, and paths likewise; if either side's
        // title or path is null or empty, that field is skipped. Example: title "" with path
        // "/a.mp4" equals title "Clip" with path "/a.mp4", and two beans that are empty in both
        // fields are equal.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(other.title)) {
            if (!title.equals(other.title)) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(other.path)) {
            if (!path.equals(other.path)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.path);
        dest.writeString(this.video_W_H);
        dest.writeString(this.videoType);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.fileDuration);
        dest.writeLong(this.position);
        dest.writeLong(this.fileDate);
    }

    public DownloadLocalVideoItemBean(Parcel in) {
        this.title = in.readString();
        this.path = in.readString();
        this.video_W_H = in.readString();
        this.videoType = in.readString();
        this.fileSize = in.readLong();
        this.fileDuration = in.readLong();
        this.position = in.readLong();
        this.fileDate = in.readLong();
    }

    public static Parcelable.Creator<DownloadLocalVideoItemBean> CREATOR = new Parcelable.Creator<DownloadLocalVideoItemBean>() {
        public DownloadLocalVideoItemBean createFromParcel(Parcel source) {
            return new DownloadLocalVideoItemBean(source);
        }

        public DownloadLocalVideoItemBean[] newArray(int size) {
            return new DownloadLocalVideoItemBean[size];
        }
    };

    @Override
    public String toString() {
        return "LocalVideoItem [title=" + title + ", path=" + path + ", video_W_H=" + video_W_H + ", videoType="
                + videoType + ", fileSize=" + fileSize + ", fileDuration=" + fileDuration + ", position=" + position
                + ", fileDate=" + fileDate + "]";
    }

}
