/*
 * Reads the "apiurl" string from the response's "result" object into a new AcodeBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.AcodeBean;

import org.json.JSONObject;

public class AbeanParser extends LetvMobileParser<AcodeBean> {
    private final String API_URL = "apiurl";

    @Override
    public AcodeBean parse(JSONObject object) throws Exception {
        AcodeBean mAcodeBean = new AcodeBean();
        JSONObject obj = getJSONObject(object, "result");
        // Without a "result" object the bean is still returned, with mApiUrl left unset.
        if (obj != null) {
            mAcodeBean.mApiUrl = getString(obj, API_URL);
        }
        return mAcodeBean;
    }
}
