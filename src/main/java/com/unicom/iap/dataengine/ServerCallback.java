package com.unicom.iap.dataengine;

import java.util.Map;

/**
 * The answer of a carrier billing request: success when the server's resultcode is "0", with
 * its code, its error text and the whole decoded response (null when the request failed).
 */
public interface ServerCallback {

    void serverCallback(boolean success, String code, String message, Map<String, Object> data);
}
