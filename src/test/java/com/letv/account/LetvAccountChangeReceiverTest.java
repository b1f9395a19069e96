package com.letv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import account2.UserInfoManager;

/** The account broadcasts reach the manifest's receiver, which keeps the user's state in UserInfoManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LetvAccountChangeReceiverTest {

    @Test
    public void updateLoadsTheAccountAndLogoutClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager manager = AccountManager.get(app);
        Account account = new Account("tester", "com.letv");
        manager.addAccountExplicitly(account, null, null);
        manager.setUserData(account, "UserInfo", "{\"uid\":\"1001\",\"nickname\":\"Tester\",\"token\":\"tk1\"}");
        UserInfoManager.getInstance().setContext(app);

        app.sendBroadcast(new Intent("com.letv.android.account.ACTION_UPDATE"));
        shadowOf(Looper.getMainLooper()).idle();
        // the token comes from the user data the receiver loaded, not from the authenticator
        assertEquals("tk1", UserInfoManager.getInstance().getToken());

        app.sendBroadcast(new Intent("com.letv.android.account.ACTION_LOGOUT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UserInfoManager.getInstance().getToken());
    }
}
