/*
 * Models one item of a short-video list, built from JSON by parse. parse reads ids, name,
 * duration, cover pictures, user info and optional ad position data. It then marks the item as a
 * video or an ad, depending on whether adid is empty. The picture fields start as empty strings,
 * so they stay non-null when picList is absent.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 单个短视频实体类
 */

public class ShortVideoBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    private static final String TAG = "devuser";

    public enum ItemType {
        VIDEO, // 视频
        AD // 广告
    }

    public long pid; // 视频专辑ID
    public long vid; // 视频ID
    public String nameCn; // 视频专辑名称
    public int cid; // 视频频道ID
    public String duration; // 播放时长

    /**
     * Not read from JSON; setItemType derives it from adId, so changing adId later leaves it stale
     * until setItemType runs again.
     */
    public ItemType type; // 条目类型，视频或广告
    public String adId; // 视频广告ID

    // 封面图片
    public String mobilePic; // 手机投屏
    /**
     * Each picture field keeps this empty default when picList is missing. When picList exists,
     * optString also gives an empty string for any absent size key.
     */
    public String pic400_250 = "";
    public String pic400_225 = "";
    public String pic300_400 = "";
    public String pic400_300 = "";
    public String pic300_300 = "";
    public String pic169 = "";

    // 用户名称
    public String userName;
    // 用户连接
    public String userUrl;

    /**
     * 广告回传参数
     */
    public HomeMetaData homeMetaData = null;// 栏目推荐位参数

    /**
     * Returns null only for a null object. The opt reads give 0 or an empty string for missing
     * keys instead of throwing, so a sparse object still yields a bean.
     */
    public static ShortVideoBean parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        ShortVideoBean item = new ShortVideoBean();
        item.pid = object.optLong("pid");
        item.vid = object.optLong("vid");
        item.nameCn = object.optString("nameCn");
        item.adId = object.optString("adid");
        item.cid = object.optInt("cid");
        // Must run after adId is assigned, because setItemType reads that field. For example,
        // "adid":"123" gives AD, while a missing adid reads as an empty string and gives VIDEO.
        item.setItemType();
        item.duration = object.optString("duration");
        item.mobilePic = object.optString("mobilePic");
        JSONObject picList = object.optJSONObject("picList");
        // The pictures are read only when picList is present as a JSON object.
        if (picList != null && !JSONObject.NULL.equals(picList)) {
            item.pic400_250 = picList.optString("400x250");
            item.pic400_225 = picList.optString("400x225");
            item.pic300_400 = picList.optString("300x400");
            item.pic400_300 = picList.optString("400x300");
            item.pic300_300 = picList.optString("300x300");
            item.pic169 = picList.optString("pic169");
        }

        item.userName = object.optString("userName");
        item.userUrl = object.optString("userUrl");
        /** ************ 广告回传参数 ********************** */
        JSONObject postitObj = object.optJSONObject("position");
        // homeMetaData stays null unless position is present as a JSON object.
        if (postitObj != null && !JSONObject.NULL.equals(postitObj)) {
            item.homeMetaData = HomeMetaData.parse(postitObj);
        }
        /** ************ 广告回传参数 ********************** */
        return item;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both give VIDEO and any other
     * text gives AD.
     */
    public void setItemType() {
        if (TextUtils.isEmpty(adId)) {
            type = ItemType.VIDEO;
        } else {
            type = ItemType.AD;
        }
    }

}
