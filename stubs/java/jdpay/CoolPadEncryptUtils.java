package jdpay;

import android.app.Activity;

/**
 * Stand-in for the JD pay component's entry. JD pay is never installed here: pay starts nothing,
 * so the order stays unpaid.
 */
public class CoolPadEncryptUtils {

    public void pay(Activity activity, String orderId, String merchant, String appId, String signData) {
    }
}
