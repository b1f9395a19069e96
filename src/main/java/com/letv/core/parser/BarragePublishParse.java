/*
 * Reads the integer "code" from the response's "result" object into a BarrageBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.BarrageBean;

import org.json.JSONObject;

public class BarragePublishParse extends LetvMobileParser<BarrageBean> {
    @Override
    protected BarrageBean parse(JSONObject object) throws Exception {
        BarrageBean bean = new BarrageBean();
        // These getters throw when "result" or "code" is missing, so parse fails instead of
        // returning a default.
        bean.code = object.getJSONObject("result").getInt("code");
        return bean;
    }
}
