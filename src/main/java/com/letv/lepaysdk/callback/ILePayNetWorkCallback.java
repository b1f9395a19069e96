package com.letv.lepaysdk.callback;

import org.json.JSONObject;

/** The answer of a pay server request: its status, sub-status, message and the response body. */
public interface ILePayNetWorkCallback {

    void callBackResult(int status, int subStatus, String message, JSONObject response);
}
