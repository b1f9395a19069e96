/*
 * Accepts any reply and always returns a new empty bean: canParse is always true and getData
 * ignores its input, so the result never depends on the data.
 */
package com.letv.core.parser;

import com.letv.core.bean.SkipValidateBean;

import org.json.JSONObject;

public class SkipValidateParser extends LetvMobileParser<SkipValidateBean> {

    @Override
    protected JSONObject getData(String data) throws Exception {
        return new JSONObject();
    }

    @Override
    protected SkipValidateBean parse(JSONObject object) throws Exception {
        return new SkipValidateBean();
    }

    @Override
    protected boolean canParse(String data) {
        return true;
    }

}
