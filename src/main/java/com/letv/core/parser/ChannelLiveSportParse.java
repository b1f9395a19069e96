/*
 * Builds a LiveRemenListBean from the response's "result" array, handing each element to a
 * LiveSportsParser and keeping only the non-null results.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveRemenListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelLiveSportParse extends LetvMobileParser<LiveRemenListBean> {

    @Override
    public LiveRemenListBean parse(JSONObject response) throws Exception {
        JSONArray dataList = null;
        // A missing or empty "result" array leaves the list bean empty rather than null.
        if (response.has("result")) {
            dataList = response.getJSONArray("result");
        }

        LiveRemenListBean liveRemenListBean = new LiveRemenListBean();
        LiveSportsParser parser = new LiveSportsParser();
        // One parser instance, configured once, is reused for every element.
        parser.mFrom = 2;

        LiveRemenListBean.LiveRemenBaseBean bean;
        if (dataList != null && dataList.length() > 0) {
            for (int i = 0; i < dataList.length(); i++) {
                bean = parser.parse(dataList.getJSONObject(i));
                if (bean != null) {
                    liveRemenListBean.add(bean);
                }
            }
        }

        return liveRemenListBean;
    }

}
