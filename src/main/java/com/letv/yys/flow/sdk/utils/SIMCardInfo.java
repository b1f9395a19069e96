package com.letv.yys.flow.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The SIM card in the phone. */
public class SIMCardInfo {

    /** The subscriber id of the SIM, or null when it can't be read (no SIM, no permission). */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
