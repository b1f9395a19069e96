/*
 * Copies result, errorCode, message and status, all as strings, from the response's "result"
 * object into a ChechMobBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.ChechMobBean;

import org.json.JSONObject;

public class CheckMobParder extends LetvMobileParser<ChechMobBean> {
    private final String RESULT = "result";
    private final String STATUS = "status";
    private final String ERRORCODE = "errorCode";
    private final String MESSAGE = "message";

    @Override
    public ChechMobBean parse(JSONObject response) throws Exception {
        ChechMobBean message = new ChechMobBean();

        JSONObject result = getJSONObject(response, RESULT);
        // Without a result object, the bean is returned with every field left at its default.
        if (result != null) {
            // The result value comes from a key of the same name nested inside the result object.
            message.setResult(getString(result, RESULT));
            message.setErrorCode(getString(result, ERRORCODE));
            message.setMessage(getString(result, MESSAGE));
            message.setStatus(getString(result, STATUS));
        }
        return message;
    }
}
