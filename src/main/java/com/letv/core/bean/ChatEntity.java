/*
 * Represents one chat or barrage message, built from a JSON payload by the nested ChatParser. The
 * parser fills the required fields first, then optional styling, service, user and extend
 * sections. A JSONException at any step is logged, and the partly filled entity is still returned,
 * so callers must handle null fields.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.core.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹幕样式
 */

public class ChatEntity implements LetvBaseBean {
    public String from_id;
    public String from_photo;
    public String from_username;
    public long addtime;
    public String message;
    public String position;

    public String font;
    public String color;
    public String mType;
    public int showtime;
    public String link_txt;
    public String link_url;

    public String bgcolor;
    public int bgopacity;

    public int role;

    public int vip;

    public boolean forhost;

    public String roomId;

    public String mPropId;

    public String zanNum;

    public String mToStarId;

    public String mAllSee;

    /**
     * A message counts as a red packet only when its type is "3" and it carries no link URL.
     */
    public boolean isRedPacketMsg () {
        return "3".equals(mType) && TextUtils.isEmpty(link_url);
    }

    public static class ChatParser {
        public ChatEntity parse(JSONObject data) {
            LogInfo.log("fornia", "ChatParser data:" + data.toString());
            ChatEntity entity = new ChatEntity();
            try {
                // These getters throw when a key is missing, so a failure keeps only the fields
                // set before it; a missing addtime leaves everything unset.
                entity.addtime = data.getLong("addtime");
                entity.message = data.getString("message");
                entity.position = data.getString("position");
                entity.color = data.getString("color");
                entity.font = data.getString("font");
                // The type is stored as a string. A present but non-numeric type becomes "0"
                // through optInt, and an absent type stays "".
                entity.mType = data.has("type") ? "" + data.optInt("type") : "";

                // A negative showtime falls back to 3, while an absent key gives optInt's 0, which
                // is kept.
                entity.showtime = data.optInt("showtime") < 0 ? 3 : data.optInt("showtime");

                // An empty or absent bgcolor becomes "00000000"; a negative bgopacity is clamped
                // to 0.
                entity.bgcolor = TextUtils.isEmpty(data.optString("bgcolor")) ? "00000000" : data.optString("bgcolor");
                entity.bgopacity = data.optInt("bgopacity") < 0 ? 0 : data.optInt("bgopacity");

                entity.link_txt = TextUtils.isEmpty(data.optString("link_txt")) ? "" : data.optString("link_txt");
                entity.link_url = TextUtils.isEmpty(data.optString("link_url")) ? "" : data.optString("link_url");

                if (data.has("service")) {
                    // Throws if service is not an object or has no forhost, and then user and
                    // extend are never parsed.
                    entity.forhost = data.getJSONObject("service").getBoolean("forhost");
                }

                if (data.has("user")) {
                    JSONObject user = data.getJSONObject("user");
                    entity.from_id = user.optString("uid");
                    entity.from_username = user.optString("nickname");
                    entity.from_photo = user.optString("icon");
                    entity.role = user.optInt("role");
                    entity.vip = user.optInt("vip");
                }

                //add stars
                if (data.has("extend")) {
                    JSONObject extend = data.getJSONObject("extend");
                    String remark = extend.optString("remark");
                    if (!TextUtils.isEmpty(remark)) {
                        // Strips backslashes so that escaped JSON text in remark can be parsed
                        // again as an object.
                        remark = remark.replace("\\", "");
                        LogInfo.log("chat", "remark=" + remark);
                        JSONObject obj = new JSONObject(remark);
                        entity.mPropId = obj.optString("propid");
                        entity.mToStarId = obj.optString("tostarid");
                        entity.mAllSee = obj.optString("allsee");
                    }
                }
            } catch (JSONException e) {
                LogInfo.log("chat", "ChatParser=e=" + e.getMessage());
            }
            return entity;
        }

    }

}
