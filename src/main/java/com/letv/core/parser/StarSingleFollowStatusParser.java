/*
 * Reads a follow-status reply into a ResultBean holding the numeric code and the data value as a
 * string, after logging the raw response; a null response gives null.
 */
package com.letv.core.parser;

import com.letv.core.bean.ResultBean;
import com.letv.core.utils.LogInfo;

import org.json.JSONObject;

public class StarSingleFollowStatusParser extends LetvMobileParser<ResultBean> {

    @Override
    protected ResultBean parse(JSONObject json) throws Exception {
        LogInfo.log("clf", "StarFollowStatusParser data=" + json);
        if (json == null) {
            return null;
        }

        ResultBean resultBean = new ResultBean();
        resultBean.code = json.optInt("code");
        resultBean.data = json.optString("data");
        return resultBean;
    }

}
