/*
 * Callback with two no-argument methods, sure and cancel, one for each outcome.
 */
package com.letv.zxing.ex;

public interface DecodeDialogCallback {
    public void sure();
    public void cancel();
}
