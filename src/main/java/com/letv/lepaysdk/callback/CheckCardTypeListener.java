package com.letv.lepaysdk.callback;

import org.json.JSONObject;

/**
 * The pay server's answer on an entered card number (null when the check failed).
 */
public interface CheckCardTypeListener {

    void onCheckResult(JSONObject jsonObject);
}
