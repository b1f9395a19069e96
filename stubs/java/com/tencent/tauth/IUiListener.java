/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: the result listener
 * of its login and share calls, with the members the app calls.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
