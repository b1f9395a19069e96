/*
 * Reads status and error from the result object into a YingchaoTicketConsumeResult; without a
 * result key, the bean is returned with its default values.
 */
package com.letv.core.parser;

import com.letv.core.bean.YingchaoTicketConsumeResult;

import org.json.JSONObject;

public class YingchaoTicketConsumeParser extends LetvMobileParser<YingchaoTicketConsumeResult> {
    @Override
    public YingchaoTicketConsumeResult parse(JSONObject object) throws Exception {
        YingchaoTicketConsumeResult vipGift = new YingchaoTicketConsumeResult();
        if (object.has("result")) {
            // getJSONObject throws if result is present but is not an object.
            JSONObject result = object.getJSONObject("result");
            vipGift.status = getString(result, "status");
            vipGift.error = getString(result, "error");
        }
        return vipGift;
    }
}
