/*
 * Callback told when a connect attempt ends, with an exception and an emitter.
 */
package com.letv.jarlibs.chat.ex;

public interface ConnectCallback {
    void onConnectCompleted(Exception ex, EventEmitter emitter);
}
