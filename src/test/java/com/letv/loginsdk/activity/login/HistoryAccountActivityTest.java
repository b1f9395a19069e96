package com.letv.loginsdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.view.InstallAppDialog;
import com.zenromex.login.network.bean.HistoryUserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import account.bind.LoginApiHolder;
import common.DeviceInfo2;

/**
 * The login screen offers the account that last signed in with a third-party app; signing in
 * with it again goes to that app's login (Weibo, which is not installed here, so the install
 * prompt shows).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryAccountActivityTest {

    @After
    public void resetSetting() {
        LoginApiHolder.getInstance().setHistoryLogoutEnabled(false);
    }

    @Test
    public void lastThirdPartyAccountSignsInAgain() {
        LoginApiHolder.getInstance().setHistoryLogoutEnabled(true);
        HistoryUserBean last = new HistoryUserBean();
        last.setUid("2001001");
        last.setNickname("Tester");
        last.setUsername("sina_2001001");
        last.setLoginType(7);
        DeviceInfo2.saveHistoryUser(last);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LetvLoginActivity.startLoginActivity(host);
        LetvLoginActivity login = Robolectric.buildActivity(LetvLoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(HistoryAccountActivity.class.getName(), intent.getComponent().getClassName());

        HistoryAccountActivity history = Robolectric.buildActivity(HistoryAccountActivity.class, intent).setup().get();
        assertEquals("Tester", ((TextView) history.findViewById(R.id.history_nickname)).getText().toString());
        history.findViewById(R.id.history_login_button).performClick();
        assertTrue(history.isFinishing());
        assertEquals(7, shadowOf(history).getResultCode());

        shadowOf(login).receiveResult(intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstallAppDialog);
    }
}
