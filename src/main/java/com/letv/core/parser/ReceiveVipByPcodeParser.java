/*
 * Fills a ReceiveVipByPcodeBean from a pcode activity response. Status is always written, and the
 * other four fields are written only when their keys exist. A null input returns the bean with its
 * defaults.
 */
package com.letv.core.parser;

import com.letv.core.bean.ReceiveVipByPcodeBean;

import org.json.JSONObject;

public class ReceiveVipByPcodeParser extends LetvMobileParser<ReceiveVipByPcodeBean> {
    @Override
    protected ReceiveVipByPcodeBean parse(JSONObject jsonObject) throws Exception {
        ReceiveVipByPcodeBean bean = new ReceiveVipByPcodeBean();
        if (jsonObject != null) {
            // A missing status becomes 0 through optInt.
            bean.activityStatus = jsonObject.optInt("status");
            // The has() checks keep the bean's own defaults for absent keys instead of overwriting
            // them with "" or 0.
            if (jsonObject.has("activityId")) {
                bean.activityId = jsonObject.optString("activityId");
            }
            if (jsonObject.has("title")) {
                bean.activityName = jsonObject.optString("title");
            }
            if (jsonObject.has("pic")) {
                bean.activityPic = jsonObject.optString("pic");
            }
            if (jsonObject.has("hasBalance")) {
                bean.activityHasBalance = jsonObject.optInt("hasBalance");
            }
        }
        return bean;
    }
}
