/*
 * Extends the base introduction data with a music item's release date, singer and style, copied
 * from the JSON object only when those keys are present. Each getter returns the value behind a
 * localized label, or an empty string when the value is missing.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicBean extends BaseIntroductionBean {

    /**
     * 发行日期
     */
    private String releaseDate;
    /**
     * 歌手
     */
    private String singer;
    /**
     * 风格
     */
    private String style;

    public MusicBean(JSONObject jsonObj) throws JSONException{
        super(jsonObj);
        if (jsonObj != null) {
            if (jsonObj.has("releaseDate")) {
                setReleaseDate(jsonObj.getString("releaseDate"));
            }
            if (jsonObj.has("singer")) {
                setSinger(jsonObj.getString("singer"));
            }
            if (jsonObj.has("style")) {
                setStyle(jsonObj.getString("style"));
            }

        }
    }

    public String getReleaseDate() {
        // Keeps only the first four characters after the label, so "2015-06-01" yields the label
        // plus "2015"; a non-empty value shorter than four characters also yields "".
        if (TextUtils.isEmpty(releaseDate)){
            return "";
        }else if(releaseDate.length()>=4){
            return getString(R.string.music_release_date) + releaseDate.substring(0,4);
        }
        return "";
    }

    public String getSinger() {
        return TextUtils.isEmpty(singer) ? "" : getString(R.string.music_singer) + singer;
    }

    public String getStyle() {
        return TextUtils.isEmpty(style) ? "" : getString(R.string.category_type) + style;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setStyle(String style) {
        this.style = style;
    }

}
