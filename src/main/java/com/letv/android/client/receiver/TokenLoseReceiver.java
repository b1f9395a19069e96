package com.letv.android.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when the user's login token is no longer accepted; tokenLost holds that state until the next
 * login succeeds (LoginStateManager clears it).
 */
public class TokenLoseReceiver extends BroadcastReceiver {
    public static boolean tokenLost;

    @Override
    public void onReceive(Context context, Intent intent) {
        tokenLost = true;
    }
}
