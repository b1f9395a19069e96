package com.letv.core.parser;

import com.letv.core.bean.ThirdMallBean;

import org.json.JSONObject;

public class ThirdMallBeanParser extends LetvMobileParser<ThirdMallBean> {

    @Override
    protected ThirdMallBean parse(JSONObject obj) throws Exception {
        // Anything other than code 200 gives null, as does a missing code.
        if (obj == null || !obj.has("code") || obj.optInt("code") != 200) {
            return null;
        }

        ThirdMallBean bean = new ThirdMallBean();
        if (obj.has("content")) {
            JSONObject content = obj.optJSONObject("content");
            // A "content" value that is not an object gives null here, and the access token is
            // then skipped.
            if (content != null && content.has("access_token")) {
                bean.accessToken = content.optString("access_token");
            }
        }
        if (obj.has("result")) {
            bean.token = obj.optString("result");
        }
        return bean;
    }

}
