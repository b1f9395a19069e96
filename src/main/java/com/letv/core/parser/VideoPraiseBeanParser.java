/*
 * Reads a praise response: success is true only when result.code, read through optString so a
 * numeric 200 also matches, equals "200"; a missing result leaves success at its default.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.VideoPraiseBean;

import org.json.JSONObject;

public class VideoPraiseBeanParser extends LetvMobileParser<VideoPraiseBean> {

    @Override
    protected VideoPraiseBean parse(JSONObject root) throws Exception {
        VideoPraiseBean bean = new VideoPraiseBean();
        JSONObject result = root.optJSONObject("result");
        if(!isNull(result)){
            bean.success = TextUtils.equals(result.optString("code"),"200");
        }
        return bean;
    }
}
