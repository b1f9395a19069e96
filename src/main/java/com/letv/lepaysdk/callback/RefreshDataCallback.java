package com.letv.lepaysdk.callback;

/**
 * Asks the cashier's activity to fetch the order's trade again (the cashier fragment calls it to
 * pay again).
 */
public interface RefreshDataCallback {

    void onRefresh(boolean isRefresh);
}
