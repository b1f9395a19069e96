/*
 * Turns one JSON object describing a home-page live room into a HuyaHomeDataBean. Scalar fields
 * are copied with optString, so a missing key becomes an empty string instead of an error. The
 * optional profileTags array then adds one ProfileTags entry for each non-null element, in array
 * order. Null input yields null.
 */
package com.letv.core.parser.plugin;

import com.letv.core.bean.HuyaHomeDataBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页虎牙直播房间信息
 */
public class HuyaHomeDataBeanParser extends LetvMobileParser<HuyaHomeDataBean> {
    @Override
    public HuyaHomeDataBean parse(JSONObject obj) throws Exception {
        // A null object gives null, not an empty bean, so callers must check the result before
        // using it.
        if (obj == null) {
            return null;
        }
        HuyaHomeDataBean dataBean = new HuyaHomeDataBean();
        dataBean.gameHostName = obj.optString("gameHostName");
        dataBean.liveChannel = obj.optString("liveChannel");
        dataBean.recommendTagName = obj.optString("recommendTagName");
        dataBean.bussType = obj.optString("bussType");
        // optString stores numeric or boolean JSON values such as totalCount or isBluRay in their
        // string form, so every scalar field here holds text.
        dataBean.totalCount = obj.optString("totalCount");
        dataBean.avatar180 = obj.optString("avatar180");
        dataBean.liveSourceType = obj.optString("liveSourceType");
        dataBean.recommendStatus = obj.optString("recommendStatus");
        dataBean.recommendTagColor = obj.optString("recommendTagColor");
        dataBean.liveUrl = obj.optString("liveUrl");
        dataBean.channel = obj.optString("channel");
        dataBean.uid = obj.optString("uid");
        dataBean.screenshot = obj.optString("screenshot");
        dataBean.screenType = obj.optString("screenType");
        dataBean.privateHost = obj.optString("privateHost");
        dataBean.introduction = obj.optString("introduction");
        dataBean.boxDataInfo = obj.optString("boxDataInfo");
        dataBean.nick = obj.optString("nick");
        dataBean.gid = obj.optString("gid");
        dataBean.isBluRay = obj.optString("isBluRay");
        dataBean.roomName = obj.optString("roomName");
        dataBean.gameFullName = obj.optString("gameFullName");
        // The has() check skips tag parsing when the key is absent; the bean's profileTags list is
        // then left as created.
        if (obj.has("profileTags")) {
            JSONArray tagsArray = getJSONArray(obj, "profileTags");
            if (!isNull(tagsArray)) {
                for (int i = 0; i < tagsArray.length(); i++) {
                    // getJSONObject throws a JSONException if an element is not an object; that
                    // propagates out of parse and no bean is returned.
                    JSONObject tagsObject = tagsArray.getJSONObject(i);
                    if (!isNull(tagsObject)) {
                        HuyaHomeDataBean.ProfileTags profileTags = new HuyaHomeDataBean.ProfileTags();
                        // optInt falls back to 0 and optBoolean to false when the key is absent,
                        // so a tag with only a name gets tagId 0 and isShow false.
                        profileTags.tagId = tagsObject.optInt("tagId");
                        profileTags.isShow = tagsObject.optBoolean("isShow");
                        profileTags.tagName = tagsObject.optString("tagName");
                        dataBean.profileTags.add(profileTags);
                    }
                }
            }
        }
        return dataBean;
    }
}
