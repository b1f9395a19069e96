/*
 * Reads a vote response into a PlayVoteResultBean: the code field, plus every key of the data
 * object paired with its integer count.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.PlayVoteListBean;

import java.util.Iterator;

import org.json.JSONObject;

public class PlayVoteParser extends LetvMobileParser<PlayVoteListBean.PlayVoteResultBean> {

    @Override
    protected PlayVoteListBean.PlayVoteResultBean parse(JSONObject jsonObject) throws Exception {
        PlayVoteListBean.PlayVoteResultBean bean = new PlayVoteListBean.PlayVoteResultBean();

        bean.code = jsonObject.optInt("code");

        JSONObject map = jsonObject.optJSONObject("data");

        if (map != null) {
            final Iterator iterator = map.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // optInt gives 0 for a value that is missing or not a number, so such keys are
                // still stored, with a count of 0.
                int value = map.optInt(key);

                // Keys that are empty strings are left out.
                if (!TextUtils.isEmpty(key)) {
                    bean.map.put(key, value);
                }
            }
        }

        return bean;
    }
}
