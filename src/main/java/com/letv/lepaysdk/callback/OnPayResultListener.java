package com.letv.lepaysdk.callback;

/**
 * Tells the cashier that a card pay was sent, so that it polls the order's state.
 */
public interface OnPayResultListener {

    void loop(String lepay_payment_no, String merchant_business_id, String channel_id);
}
