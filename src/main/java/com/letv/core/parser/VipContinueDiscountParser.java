/*
 * Fills a VipContinueDiscount from the nested path result, then values, then vipInfo. Each level
 * is optional: when a level is missing, its fields and all deeper ones keep the bean's defaults.
 * Only code comes from result itself; everything else sits under values.
 */
package com.letv.core.parser;

import com.letv.core.bean.VipContinueDiscount;

import org.json.JSONObject;

public class VipContinueDiscountParser extends LetvMobileParser<VipContinueDiscount> {

    @Override
    public VipContinueDiscount parse(JSONObject object) throws Exception {
        VipContinueDiscount bean = new VipContinueDiscount();
        JSONObject dataObj = getJSONObject(object, "result");
        if (dataObj != null) {
            bean.code = getString(dataObj, "code");
            JSONObject jsonObject = getJSONObject(dataObj, "values");
            if (jsonObject != null) {
                bean.continueDisCount = getString(jsonObject, "continueDisCount");
                JSONObject vipInfoJsonObject = getJSONObject(jsonObject, "vipInfo");
                if (vipInfoJsonObject != null) {
                    bean.endTime = getString(vipInfoJsonObject, "endTime");
                    bean.vipType = getString(vipInfoJsonObject, "vipType");
                    bean.seniorEndTime = getString(vipInfoJsonObject, "seniorEndTime");
                }
                // msg is read from values, beside vipInfo rather than inside it, so it is still
                // filled when vipInfo is absent.
                bean.msg = getString(jsonObject, "msg");
            }
        }
        return bean;

    }
}
