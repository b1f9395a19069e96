/*
 * Parses the switch for the VIP-receiving feature plus up to two activities, one for new users and
 * one for old users, from the "data" array. Only the first match for each slot is kept. A null
 * input gives null.
 */
package com.letv.core.parser;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.switchinfo.RecieveVipInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecieveVipInfoParser {
    public RecieveVipInfo parse(JSONObject json) {

        if (json == null) {
            return null;
        }

        RecieveVipInfo info = new RecieveVipInfo();
        // optString returns "" for a missing status, so the equals call cannot fail on null and
        // the switch is on only for exactly "1".
        info.isSwitchOn = json.optString("status").equals("1");

        JSONArray array = json.optJSONArray("data");

        // A missing "data" array counts as size 0, giving a bean with only the switch set.
        int size = array == null ? 0 : array.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = array.optJSONObject(i);
            // The first item whose remark is 0 fills the new-user slot, and the first other item
            // fills the old-user slot. With remarks [0, 7, 0, 3], item 0 is new-user, item 1 is
            // old-user with interval 7, and items 2 and 3 are ignored. With [0, 0], the second
            // item becomes old-user with interval 0.
            if (obj.optInt("remark") == 0 && info.newUserActivityInfo == null) {
                info.newUserActivityInfo = new RecieveVipInfo.ActivityInfoBean();
                info.newUserActivityInfo.skipBean = HomeMetaData.parse(obj);
                info.newUserActivityInfo.endDateTime = obj.optString("endDatetime");
            } else if (info.oldUserActivityInfo == null) {

                // For the old-user activity, remark doubles as the activity interval.
                info.activityInterval = obj.optInt("remark");

                info.oldUserActivityInfo = new RecieveVipInfo.ActivityInfoBean();
                info.oldUserActivityInfo.skipBean = HomeMetaData.parse(obj);

                info.oldUserActivityInfo.endDateTime = obj.optString("endDatetime");
            }

        }

        return info;
    }


}
