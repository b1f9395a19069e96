/*
 * Parses a response into an MdidSdkPemFileBean, taking body.cert when it is present. canParse
 * accepts every raw string, and getData wraps it in a JSONObject, which throws on malformed text.
 */
package com.letv.core.parser;

import com.letv.core.bean.MdidSdkPemFileBean;

import org.json.JSONObject;

public class MdidSdkPemFileBeanParser extends LetvBaseParser<MdidSdkPemFileBean,JSONObject>{

    public MdidSdkPemFileBeanParser() {
        super(0);
    }

    @Override
    public MdidSdkPemFileBean parse(JSONObject object) throws Exception {
        // A non-null input always yields a bean. cert stays unset if "body" is missing, is not an
        // object, or lacks "cert".
        if (object!=null) {
            JSONObject body = object.optJSONObject("body");
            MdidSdkPemFileBean bean = new MdidSdkPemFileBean();
            if (!isNull(body) && has(body, "cert")) {
                bean.cert =  getString(body, "cert");
            }
            return bean;
        }
        return null;
    }
    @Override
    protected boolean canParse(String data) {
        return true;
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        return new JSONObject(data);
    }
}
