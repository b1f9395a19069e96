/*
 * Holds one download entry's identity, progress and request parameters, and carries it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel together define one
 * wire format. Each field is written and read once, in a fixed order that differs from the order
 * the fields are declared in, so the two lists must always change together. CREATOR is the entry
 * point the platform uses to rebuild an instance, and it hands the work to the private Parcel
 * constructor.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载列表中的下载实体(用于传递下载信息)
 * 
 */
public class DownLoadInfo implements Parcelable{

    private String videoid = "";
    private String title = "";
    private String imgUrl = "";
    private String videoInfo = "";
    // 下载的影片状态 如正在下载 已停止……
    private int downState = 0;
    /**
     * currSize and fileSize are set independently, and nothing here keeps currSize within
     * fileSize, so callers own that range.
     */
    private long currSize = 0;// 已下载的
    private long fileSize = 0;// 文件总大小
    private String downpath = "";// 下载的路径
    private String specialId = "";// 专辑id
    private long downtime = 0;// 下载开始的时间
    /**
     * style and the String fields after it start as null, unlike the empty-string fields above.
     * Parcel.writeString and readString carry null through unchanged, so a round-tripped copy
     * keeps whichever value it had.
     */
    private String style;
    /**
     * 用于单个视频下载时传参
     */
    private String episode_id;
    private String at;
    private String type;
    private String cid;
    private String definition;
    private String mmsid;
    /**
     * 1表示单个视频下载，其余用around_num表示。
     */
    private String isSingle;
    public String getMmsid() {
        return mmsid;
    }
    public void setMmsid(String mmsid) {
        this.mmsid = mmsid;
    }
    public String getEpisode_id() {
        return episode_id;
    }
    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }
    public String getSpecialId() {
        return specialId;
    }
    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }
    public long getDowntime() {
        return downtime;
    }
    public void setDowntime(long downtime) {
        this.downtime = downtime;
    }
    public String getVideoid() {
        return videoid;
    }
    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public int getDownState() {
        return downState;
    }
    public void setDownState(int downState) {
        this.downState = downState;
    }
    public String getDownpath() {
        return downpath;
    }
    public void setDownpath(String downpath) {
        this.downpath = downpath;
    }
    public long getCurrSize() {
        return currSize;
    }
    public void setCurrSize(long currSize) {
        this.currSize = currSize;
    }
    public long getFileSize() {
        return fileSize;
    }
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
    public String getVideoInfo() {
        return videoInfo;
    }
    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: videoid, specialId, title,
     * then fileSize as a long, imgUrl, downState as an int, currSize, downpath, downtime, and then
     * the remaining strings. Reading a long where a string was written would shift every later
     * field.
     */
    private DownLoadInfo(Parcel in) {
        this.videoid = in.readString();
        this.specialId = in.readString();
        this.title = in.readString();
        this.fileSize = in.readLong();
        this.imgUrl = in.readString();
        this.downState = in.readInt();
        this.currSize = in.readLong();
        this.downpath = in.readString();
        this.downtime = in.readLong();
        this.videoInfo = in.readString();
        this.style = in.readString();
        this.episode_id = in.readString();
        this.at = in.readString();
        this.type = in.readString();
        this.cid = in.readString();
        this.definition = in.readString();
        this.mmsid = in.readString();
        this.isSingle = in.readString();
    }
    

	/**
	 * Public no-argument constructor for building an entry through setters; fields keep their
	 * declared defaults until they are set.
	 */
	public DownLoadInfo() {
	}
	@Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the written values.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // This order is the contract the Parcel constructor reads against, so a new field must go
        // in at the same position on both sides.
        out.writeString(this.videoid);
        out.writeString(this.specialId);
        out.writeString(this.title);
        out.writeLong(this.fileSize);
        out.writeString(this.imgUrl);
        out.writeInt(this.downState);
        out.writeLong(this.currSize);
        out.writeString(this.downpath);
        out.writeLong(this.downtime);
        out.writeString(this.videoInfo);
        out.writeString(this.style);
        out.writeString(this.episode_id);
        out.writeString(this.at);
        out.writeString(this.type);
        out.writeString(this.cid);
        out.writeString(this.definition);
        out.writeString(this.mmsid);
        out.writeString(this.isSingle);
    }
    
    public static Parcelable.Creator<DownLoadInfo> CREATOR = new Parcelable.Creator<DownLoadInfo>() {

        @Override
        public DownLoadInfo createFromParcel(Parcel source) {
            
            // Builds the instance straight from the parcel, so the no-argument constructor's
            // defaults never apply on this path.
            DownLoadInfo dli = new DownLoadInfo(source);
            return dli;
        }

        @Override
        public DownLoadInfo[] newArray(int size) {
            // Returns an array of nulls, sized for the platform to fill when it unparcels an
            // array.
            return new DownLoadInfo[size];
        }
    };
    
    public String getAt() {
        return at;
    }
    public void setAt(String at) {
        this.at = at;
    }
    
    
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getCid() {
        return cid;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public String getDefinition() {
        return definition;
    }
    public void setDefinition(String definition) {
        this.definition = definition;
    }
    public String getIsSingle() {
        return isSingle;
    }
    public void setIsSingle(String isSingle) {
        this.isSingle = isSingle;
    }
    /**
     * These constants are the Strings "0" and "1", so comparisons against them need equals rather
     * than ==.
     */
    public interface Definition_Value{
        /**普清**/
        public static final String NORMAL="0";
        /**高清**/
        public static final String HD="1";
    }
}
