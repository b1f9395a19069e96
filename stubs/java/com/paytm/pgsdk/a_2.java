package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

import paytm.ChecksumParams;
import paytm.HttpConfig;
import paytm.PlayList;

/**
 * Stand-in for the Paytm payment SDK's service (as the code names it). Paytm can't be reached here:
 * every transaction fails, so nothing is paid.
 */
public class a_2 {

    private HttpConfig order;

    /** The service. */
    public static a_2 d() {
        return new a_2();
    }

    /** Sets the order to pay. */
    public void e(HttpConfig order, ChecksumParams merchant, Object certificate) {
        this.order = order;
    }

    /** Starts the transaction: it fails at once. */
    public void f(Activity activity, boolean hideHeader, boolean sendAllChecksum, PlayList callback) {
        callback.onTransactionFailure("Paytm is not available", new Bundle());
    }
}
