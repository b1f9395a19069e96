/*
 * Reads an error code and a message from a reply. canParse requires the path body.result.errorCode
 * to exist, while parse reads result directly from the object it is given, so that object must
 * already be the body.
 */
package com.letv.core.parser;

import android.util.Log;

import com.letv.core.bean.SendMobileMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMobileMessageParser extends LetvMobileParser<SendMobileMessageBean> {

    private final String CODE = "errorCode";

    @Override
    protected boolean canParse(String data) {
        super.canParse(data);
        try {
            JSONObject object = new JSONObject(data);
            // A missing body, result or errorCode throws JSONException, and the reply is then
            // rejected.
            return object.getJSONObject("body").getJSONObject("result").has(CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public SendMobileMessageBean parse(JSONObject object) throws JSONException {
        Log.e("ZSM", "SendMobileMessageParser canParse ");
        JSONObject result = object.getJSONObject("result");
        SendMobileMessageBean bean = new SendMobileMessageBean();
        bean.code = getInt(result, CODE);
        bean.message = getString(result, "message");
        return bean;
    }

}
