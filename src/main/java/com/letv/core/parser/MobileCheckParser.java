/*
 * Copies the check result's code, price, gjprice, msg, payType and provider from the "result"
 * object into a new MobileCheckBean. No field is checked for presence here.
 */
package com.letv.core.parser;

import com.letv.core.bean.MobileCheckBean;

import org.json.JSONObject;

public class MobileCheckParser extends LetvMobileParser<MobileCheckBean> {

    @Override
    public MobileCheckBean parse(JSONObject jSONObject) throws Exception {
        MobileCheckBean bean = new MobileCheckBean();
        JSONObject result = getJSONObject(jSONObject, "result");
        bean.code = getString(result, "code");
        bean.gjprice = getString(result, "gjprice");
        bean.msg = getString(result, "msg");
        bean.payType = getString(result, "payType");
        bean.price = getString(result, "price");
        bean.provider = getString(result, "provider");
        return bean;
    }

}
