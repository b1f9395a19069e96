/*
 * Reads a payment response JSON into a PayResult that holds its result value, with its ordernumber
 * as the order id.
 */
package com.letv.core.parser;

import com.letv.core.bean.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultParser extends LetvMobileParser<PayResult> {

    private static final String RESULT = "result";

    @Override
    protected JSONObject getData(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        return json;
    }

    @Override
    public PayResult parse(JSONObject json) throws JSONException {
        PayResult payResult = new PayResult();

        payResult.result = getString(json, RESULT);
        payResult.orderId = getString(json, "ordernumber");

        return payResult;
    }

    @Override
    protected boolean canParse(String o) {
        // The base check runs but its answer is ignored, so every response string is passed on to
        // getData.
        super.canParse(o);
        return true;
    }

}
