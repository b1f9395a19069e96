package com.letv.lepaysdk.callback;

/**
 * Called when the user comes back from the WeChat contract (sign-up) page; the cashier then asks
 * the pay server for the order's state.
 */
public interface WXQuikPayCallback {

    void onPayed(boolean isPayed);
}
