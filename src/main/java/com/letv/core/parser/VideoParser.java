/*
 * Turns one JSON object describing a video into a VideoBean. It copies the scalar fields by key,
 * builds a list of watching-focus items, and picks up to three picture URLs from the nested
 * "picAll" object. A null input gives null. An exception while reading is printed, and the partly
 * filled bean is still returned.
 */
package com.letv.core.parser;

import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoBean.WatchingFocusItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parser subclass whose parse method maps one video object into a VideoBean.
 */
public class VideoParser extends LetvMobileParser<VideoBean> {

    @Override
    public VideoBean parse(JSONObject obj) throws Exception {
        if (obj != null) {

            // The bean is created outside the try, so fields set before a failure stay set in the
            // returned bean.
            VideoBean bean = new VideoBean();
            try {
                bean.vid = getLong(obj, "id");
                bean.nameCn = getString(obj, "nameCn");
                bean.subTitle = getString(obj, "subTitle");
                bean.singer = getString(obj, "singer");
                bean.btime = getLong(obj, "btime");
                bean.etime = getLong(obj, "etime");
                bean.cid = getInt(obj, "cid");
                bean.pid = getLong(obj, "pid");
                bean.type = getInt(obj, "type");
                bean.at = getInt(obj, "at");
                bean.releaseDate = getString(obj, "releaseDate");
                bean.duration = getLong(obj, "duration");
                // The style is read as an int and stored as text, so 3 becomes "3".
                bean.style = String.valueOf(getInt(obj, "style"));
                bean.play = getInt(obj, "play");
                bean.jump = getInt(obj, "jump");
                bean.pay = getInt(obj, "pay");
                bean.albumPay = getInt(obj, "album_pay");
                bean.download = getInt(obj, "download");
                bean.controlAreas = getString(obj, "controlAreas");
                bean.disableType = getInt(obj, "disableType");
                bean.mid = getString(obj, "mid");
                bean.brList = getString(obj, "brList");
                bean.episode = getString(obj, "episode");
                bean.area = getString(obj, "area");
                bean.subCategory = getString(obj, "subCategory");
                bean.createMonth = getString(obj, "createMonth");
                bean.createYear = getString(obj, "createYear");
                bean.videoTypeKey = getString(obj, "videoTypeKey");

                JSONArray jsonArray = getJSONArray(obj, "watchingFocus");
                // The list is assigned only for a non-empty array, so an empty or absent array
                // leaves watchingFocusList at the VideoBean default.
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<WatchingFocusItem> list = new ArrayList<WatchingFocusItem>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // On org.json this throws if the element is not an object. That jumps to
                        // the catch, leaves the list unassigned and skips the picture fields
                        // below.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        WatchingFocusItem watchingFocusItem = new WatchingFocusItem();
                        watchingFocusItem.desc = getString(jsonObject, "desc");
                        watchingFocusItem.id = getInt(jsonObject, "id");
                        watchingFocusItem.picUrl = getString(jsonObject, "pic");
                        watchingFocusItem.timeDot = getString(jsonObject, "time");
                        list.add(watchingFocusItem);
                    }
                    bean.watchingFocusList = list;
                }

                // The pictures are read after the focus list, so a failure in the list leaves
                // every picture field unset.
                JSONObject jsonObject = getJSONObject(obj, "picAll");
                // Each picture size present (200*150, 120*90, 300*300) is stored in its own field;
                // a missing key leaves its field unset.
                if (has(jsonObject, "200*150")) {
                	bean.pic200_150 = getString(jsonObject, "200*150");
                }
                if (has(jsonObject, "120*90")) {
                	bean.pic120_90 = getString(jsonObject, "120*90");
                }
                if (has(jsonObject, "300*300")) {
                	bean.pic300_300 = getString(jsonObject, "300*300");
                }
            } catch (Exception e) {
                // The exception is only printed and not rethrown, so callers get a bean either
                // way.
                e.printStackTrace();
            }
            return bean;
        }
        // Null comes back only when the input object itself is null.
        return null;
    }

}
