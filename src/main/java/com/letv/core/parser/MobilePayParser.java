/*
 * Reads a mobile payment order from "result" and records in bean.type how the payment should
 * proceed.
 */
package com.letv.core.parser;

import com.letv.core.bean.MobilePayBean;

import org.json.JSONObject;

public class MobilePayParser extends LetvMobileParser<MobilePayBean> {

    @Override
    public MobilePayBean parse(JSONObject jSONObject) throws Exception {
        MobilePayBean bean = new MobilePayBean();
        JSONObject result = getJSONObject(jSONObject, "result");
        bean.code = getString(result, "code");
        bean.command = getString(result, "command");
        bean.corderid = getString(result, "corderid");
        bean.msg = getString(result, "msg");
        bean.posturl = getString(result, "posturl");
        bean.servicecode = getString(result, "servicecode");

        // type is set only when code, msg and corderid are all present. Then posturl gives 1;
        // otherwise command or servicecode gives 3; otherwise 2. For example, {code, msg,
        // corderid, servicecode} yields 3. In any other case type keeps the bean's default.
        if (result != null && result.has("code") && result.has("msg") && result.has("corderid")) {
            if (result.has("posturl")) {
                bean.type = 1;
            } else if (result.has("command") || result.has("servicecode")) {
                bean.type = 3;
            } else {
                bean.type = 2;
            }
        }
        return bean;
    }

}
