package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/**
 * Stand-in for the JVerification SDK's one-tap login result (code 6000 with the login token).
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject data);
}
