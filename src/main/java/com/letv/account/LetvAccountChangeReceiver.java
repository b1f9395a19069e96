/*
 * Reacts to account broadcasts by updating the shared UserInfoManager instance: a login action
 * fetches the token, either logout action clears the stored user info, and an update action passes
 * the context to onAccountChanged. Any other action is ignored.
 */
package com.letv.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import account2.UserInfoManager;

public class LetvAccountChangeReceiver extends BroadcastReceiver {

    public LetvAccountChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.letv.android.account.ACTION_LOGIN")) {
            // The token fetch runs on its own new thread, so onReceive returns without waiting for
            // it to finish.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    UserInfoManager.getInstance().getToken();

                }
            };
            thread.start();
        } else if (TextUtils.equals(intent.getAction(), "com.letv.android.account.ACTION_LOGOUT") || TextUtils.equals(intent
                .getAction(), "com.letv.android.account.ACTION_LOGOUT_SAVE")) {
            UserInfoManager.getInstance().clearUserInfo();
        } else if (TextUtils.equals(intent.getAction(), "com.letv.android.account.ACTION_UPDATE")) {
            UserInfoManager.getInstance().onAccountChanged(context);
        }
    }
}
