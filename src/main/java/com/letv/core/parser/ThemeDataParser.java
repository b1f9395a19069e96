/*
 * Builds a ThemeDataBean from the themeData array, with one item for each entry that has a
 * material object. parse reads each entry's name and time window. parseMaterial then turns each
 * key of material into a ThemeItemInfo through pareseItemInfo, using the key as the content name.
 * The result is null when the response or the array is missing or empty; otherwise it is a bean
 * whose list may still be empty.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.switchinfo.ThemeDataBean;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeDataParser {
    public ThemeDataBean parse(JSONObject response) {
        ThemeDataBean result = null;
        if (response == null) {
            return result;
        }
        JSONArray array = response.optJSONArray("themeData");
        if (array == null || array.length() == 0) {
            return result;
        }
        result = new ThemeDataBean();
        for (int i = 0, len = array.length(); i < len; ++i) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are skipped rather than treated as errors.
            if (item == null || JSONObject.NULL.equals(item)) {
                continue;
            }
            ThemeDataBean.ThemeDataItem data = new ThemeDataBean.ThemeDataItem();
            data.mName = item.optString("name");
            data.mStartTime = item.optString("startTime");
            data.mEndTime = item.optString("endTime");
            data.mStartTimestamp = item.optLong("startTimestamp");
            data.mEndTimestamp = item.optLong("endTimestamp");
            JSONObject itemInfos = item.optJSONObject("material");
            // An entry without a material object is dropped whole, even though its name and times
            // were already read.
            if (itemInfos == null || JSONObject.NULL.equals(itemInfos)) {
                continue;
            }
            ArrayList<ThemeDataBean.ThemeItemInfo> itemInfo = parseMaterial(itemInfos);
            data.mItemInfos.addAll(itemInfo);
            result.mItemList.add(data);
        }
        return result;
    }

    private ArrayList<ThemeDataBean.ThemeItemInfo> parseMaterial(JSONObject material) {
        ArrayList<ThemeDataBean.ThemeItemInfo> list = new ArrayList<ThemeDataBean.ThemeItemInfo>();
        Iterator<?> it = material.keys();
        while (it != null && it.hasNext()) {
            String contentName = (String) it.next();
            JSONObject item = material.optJSONObject(contentName);
            if (item == null || JSONObject.NULL.equals(item)) {
                continue;
            }
            ThemeDataBean.ThemeItemInfo itemInfo = pareseItemInfo(contentName, item);
            if (itemInfo != null) {
                list.add(itemInfo);
            }
        }
        return list;
    }

    /**
     * Type "1" fills the checked and unchecked fields with icon URLs at two densities, plus the
     * 720 and 1080 icons. Type "2" puts colours into the same checked and unchecked fields. Any
     * other type returns an item with only the name and type set.
     */
    private ThemeDataBean.ThemeItemInfo pareseItemInfo(String contentName, JSONObject item) {
        ThemeDataBean.ThemeItemInfo result = new ThemeDataBean.ThemeItemInfo();
        result.mContentName = contentName;
        result.mType = item.optString("type");
        if (TextUtils.equals("1", result.mType)) {
            result.mChecked = item.optString("icon_2x_checked");
            result.mUnChecked = item.optString("icon_2x_unchecked");
            result.mCheckedHigh = item.optString("icon_3x_checked");
            result.mUnCheckedHigh = item.optString("icon_3x_unchecked");
            result.mIcon720 = item.optString("icon_720");
            result.mIcon1080 = item.optString("icon_1080");
        } else if (TextUtils.equals("2", result.mType)) {
            result.mChecked = item.optString("color_checked");
            result.mUnChecked = item.optString("color_unchecked");
        }
        return result;
    }
}
