package com.letv.httpcoresdk.async;

/**
 * The answer of one request: code 1000 with the parsed object, 1 failed (with the message), 2 no
 * connection, 3 no network.
 */
public interface TaskCallBack {
    void callback(int code, String msg, String errorCode, Object object);
}
