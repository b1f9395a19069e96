/*
 * Records one play-history entry: which album, video and episode was watched, how far, whether it
 * was finished, plus display fields and VIP pricing fields, all kept as Strings. It travels
 * between components as a Parcelable whose wire format is fifteen strings, written and read
 * through ParcelUtils in one fixed order. Fields outside those fifteen (the five VIP fields and
 * isDobly) are not written. An instance rebuilt from a parcel therefore has them at null and
 * false.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.android.client.pad.utils.ParcelUtils;

public class PlayHistoryInfo implements BaseType, Parcelable {
	
	/**
	 * finish and unfinish are String constants that is_finish is matched against, so use equals,
	 * not ==.
	 */
	public static final String finish = "0";
	public static final String unfinish = "1";
    private String albumid;
    private String cid;
    private String vid;
    private String mmsid;
    private String name;
    private String icon;
    /**
     * playedposition is a String, so any numeric use needs parsing by the caller.
     */
    private String playedposition;
    private String episode_id;
    private String play_url;
    private String is_finish;//1 未完成,0 看完了
    private String _id;
    private String style;
    private String is_yl;
    private String at;
    private String v_type;
    private String isVip;
    private String vipPrice;
    private String payData;
    private String vipPf;
    private String vipAllowmonth;
    
    
	public String getIsVip() {
		return isVip;
	}
	public void setIsVip(String isVip) {
		this.isVip = isVip;
	}
	public String getVipPrice() {
		return vipPrice;
	}
	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}
	public String getPayData() {
		return payData;
	}
	public void setPayData(String payData) {
		this.payData = payData;
	}
	public String getVipPf() {
		return vipPf;
	}
	public void setVipPf(String vipPf) {
		this.vipPf = vipPf;
	}
	public String getVipAllowmonth() {
		return vipAllowmonth;
	}
	public void setVipAllowmonth(String vipAllowmonth) {
		this.vipAllowmonth = vipAllowmonth;
	}
	public String getV_type() {
        return v_type;
    }
    public void setV_type(String v_type) {
        this.v_type = v_type;
    }
    public String getAt() {
        return at;
    }
    public void setAt(String at) {
        this.at = at;
    }
    public String getIs_yl() {
        return is_yl;
    }
    public void setIs_yl(String is_yl) {
        this.is_yl = is_yl;
    }
    public String getStyle() {
        return style;
    }
    public void setStyle(String style) {
        this.style = style;
    }
    public String getAlbumid() {
        return albumid;
    }
    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }
    public String getCid() {
        return cid;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public String getVid() {
        return vid;
    }
    public void setVid(String vid) {
        this.vid = vid;
    }
    /**
     * getImmsid and setImmsid read and write the mmsid field; no other accessor refers to it.
     */
    public String getImmsid() {
        return mmsid;
    }
    public void setImmsid(String immsid) {
        this.mmsid = immsid;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getPlayedposition() {
        return playedposition;
    }
    public void setPlayedposition(String playedposition) {
        this.playedposition = playedposition;
    }
    public String getEpisode_id() {
        return episode_id;
    }
    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }
    public String getPlay_url() {
        return play_url;
    }
    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
    public String getIs_finish() {
        return is_finish;
    }
    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }
    public String get_id() {
        return _id;
    }
    public void set_id(String _id) {
        this._id = _id;
    }
    
    private boolean isDobly;
    
    public boolean isDobly() {
		return isDobly;
	}
    /**
     * Public no-argument constructor for filling an entry through setters; every instance field
     * starts null or false.
     */
    public PlayHistoryInfo() {
    }
    /**
     * Reads in the same order writeToParcel writes: albumid, cid, vid, mmsid, name, icon,
     * playedposition, episode_id, play_url, is_finish, _id, style, is_yl, at, v_type. A new field
     * must be added at the same position on both sides.
     */
    private PlayHistoryInfo(Parcel in){
        albumid = ParcelUtils.readStringFromParcel(in);
        cid = ParcelUtils.readStringFromParcel(in);
        vid = ParcelUtils.readStringFromParcel(in);
        mmsid = ParcelUtils.readStringFromParcel(in);
        name = ParcelUtils.readStringFromParcel(in);
        icon = ParcelUtils.readStringFromParcel(in);
        playedposition = ParcelUtils.readStringFromParcel(in);
        episode_id = ParcelUtils.readStringFromParcel(in);
        play_url = ParcelUtils.readStringFromParcel(in);
        is_finish = ParcelUtils.readStringFromParcel(in);
        _id = ParcelUtils.readStringFromParcel(in);
        style = ParcelUtils.readStringFromParcel(in);
        is_yl = ParcelUtils.readStringFromParcel(in);
        at = ParcelUtils.readStringFromParcel(in);
        v_type = ParcelUtils.readStringFromParcel(in);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Every value goes through ParcelUtils rather than Parcel.writeString, so the reader uses
        // the matching ParcelUtils.readStringFromParcel for each one, fifteen calls in all.
        ParcelUtils.writeStringToParcel(out, albumid);
        ParcelUtils.writeStringToParcel(out, cid);
        ParcelUtils.writeStringToParcel(out, vid);
        ParcelUtils.writeStringToParcel(out, mmsid);
        ParcelUtils.writeStringToParcel(out, name);
        ParcelUtils.writeStringToParcel(out, icon);
        ParcelUtils.writeStringToParcel(out, playedposition);
        ParcelUtils.writeStringToParcel(out, episode_id);
        ParcelUtils.writeStringToParcel(out, play_url);
        ParcelUtils.writeStringToParcel(out, is_finish);
        ParcelUtils.writeStringToParcel(out, _id);
        ParcelUtils.writeStringToParcel(out, style);
        ParcelUtils.writeStringToParcel(out, is_yl);
        ParcelUtils.writeStringToParcel(out, at);
        ParcelUtils.writeStringToParcel(out, v_type);
    }
    /**
     * The platform calls createFromParcel to rebuild an entry through the private constructor, and
     * newArray to get an array of nulls to fill.
     */
    public static Parcelable.Creator<PlayHistoryInfo> CREATOR = new Creator<PlayHistoryInfo>() {

        @Override
        public PlayHistoryInfo createFromParcel(Parcel source) {
            return new PlayHistoryInfo(source);
        }

        @Override
        public PlayHistoryInfo[] newArray(int size) {
            return new PlayHistoryInfo[size];
        }
    };
}
