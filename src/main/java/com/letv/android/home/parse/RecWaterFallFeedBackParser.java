/*
 * Reads the "types" array of a feedback response into FeedBackBean entries, keeping only entries
 * that have both an enumValue and a non-empty title. A response without "types" yields an empty
 * bean rather than null.
 */
package com.letv.android.home.parse;

import android.text.TextUtils;

import com.letv.android.home.view.RecWaterFallFeedBackBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐视图反馈解析
 */
public class RecWaterFallFeedBackParser extends LetvMobileParser<RecWaterFallFeedBackBean> {
    /**
     * -1 marks a missing "enumValue", and parse drops entries carrying it.
     */
    public RecWaterFallFeedBackBean.FeedBackBean paresItem(JSONObject itemJson) {
        RecWaterFallFeedBackBean.FeedBackBean bean = new RecWaterFallFeedBackBean.FeedBackBean();
        bean.enumValue = itemJson.optInt("enumValue", -1);
        bean.title = itemJson.optString("title");
        return bean;
    }

    @Override
    protected RecWaterFallFeedBackBean parse(JSONObject json) throws Exception {
        RecWaterFallFeedBackBean bean = new RecWaterFallFeedBackBean();
        JSONArray jsonArray = json.optJSONArray("types");
        if (!isNull(jsonArray)) {
            int num = jsonArray.length();
            JSONObject itemJson = null;
            RecWaterFallFeedBackBean.FeedBackBean itemBean = null;
            for (int i = 0; i < num; i++) {
                itemJson = jsonArray.optJSONObject(i);
                if (isNull(itemJson)) {
                    continue;
                }
                itemBean = paresItem(itemJson);
                // For example, {"enumValue":2,"title":""} and {"title":"x"} are both dropped; only
                // an entry with a real enumValue and a title is added.
                if (itemBean != null && itemBean.enumValue != -1 && !TextUtils.isEmpty(itemBean.title)) {
                    bean.feedBacks.add(itemBean);
                }
            }
        }
        return bean;
    }

}
