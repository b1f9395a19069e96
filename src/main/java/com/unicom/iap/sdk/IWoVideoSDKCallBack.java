package com.unicom.iap.sdk;

/**
 * The result of a carrier billing SDK call: success, the result code ("2xxx" successes,
 * "1xxx" and "9xxx" failures), its text, the call's data (or null) and the channel that tells
 * the calls apart (see WoVideoSDKLogic).
 */
public interface IWoVideoSDKCallBack {

    void sdkCallback(boolean success, String code, String message, Object data, int type);
}
