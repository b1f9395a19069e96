/*
 * Reads a reply into a CanPlayResult: status is copied directly, and a token is taken from
 * "values", which holds JSON text rather than a nested object.
 */
package com.letv.android.client.pad.parser;

import android.text.TextUtils;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.CanPlayResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CanPlayResultParser extends AbstractParser {

    @Override
    public BaseType parse(JSONObject jsonObject) throws JSONException {
        CanPlayResult canPlayResult = new CanPlayResult();
        int status = getInt(jsonObject, "status");
        canPlayResult.setStatus(status);
        String values = getString(jsonObject, "values");
        // TextUtils.isEmpty covers both null and an empty string, and the token then stays unset;
        // non-empty text that is not valid JSON makes the JSONObject constructor throw
        // JSONException.
        if(!TextUtils.isEmpty(values)){
            JSONObject valuesObj = new JSONObject(values);
            String token = getString(valuesObj, "token");
            canPlayResult.setToken(token);
        }
        return canPlayResult;
    }
}
