/*
 * Copies the order number, phone, status and uid of a mobile payment result from the "result"
 * object into a new MobilePayResultBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.MobilePayResultBean;

import org.json.JSONObject;

public class MobilePayResultParser extends LetvMobileParser<MobilePayResultBean> {

    @Override
    public MobilePayResultBean parse(JSONObject jSONObject) throws Exception {
        MobilePayResultBean bean = new MobilePayResultBean();
        JSONObject result = getJSONObject(jSONObject, "result");
        bean.ordernumber = getString(result, "ordernumber");
        bean.phone = getString(result, "phone");
        bean.status = getString(result, "status");
        bean.uid = getString(result, "uid");
        return bean;
    }

}
