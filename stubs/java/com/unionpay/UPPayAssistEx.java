package com.unionpay;

import android.content.Context;

/**
 * Stand-in for the UnionPay pay plugin. The plugin is never installed here, so no pay is started
 * and nothing is paid: startPay answers PLUGIN_NOT_FOUND.
 */
public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
