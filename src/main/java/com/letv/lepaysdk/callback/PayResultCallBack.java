package com.letv.lepaysdk.callback;

/**
 * Called from a pay result screen when the user chooses to pay again.
 */
public interface PayResultCallBack {

    void onRePay();
}
