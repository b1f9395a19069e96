package com.letv.loginsdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.view.InstallAppDialog;
import com.zenromex.login.network.bean.HistoryUserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import account.bind.LoginApiHolder;
import common.HistoryUserStore;
import stubs.content.ContentServer;

/**
 * The login screen offers the account that last signed in with a third-party app; signing in
 * with it again goes to that app's login (Weibo, which is not installed here, so the install
 * prompt shows). As the app configures the login SDK, the login screen that the app opens (message
 * 1904) offers QQ, and after a sign-in by phone it offers that phone's SMS login next time.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryAccountActivityTest {

    @After
    public void resetSetting() {
        LoginApiHolder.getInstance().setHistoryLogoutEnabled(false);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void theAppsLoginOffersQqAndThePhoneThatSignedInLast() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(host, new LeMessage(1904));
        LetvLoginActivity first = Robolectric.buildActivity(LetvLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.third_china_qq_login).getVisibility());
        ((EditText) first.findViewById(R.id.account_edittext)).setText("13800138000");
        ((EditText) first.findViewById(R.id.password_edittext)).setText("pass1234");
        ((CheckBox) first.findViewById(R.id.service_check)).setChecked(true);
        first.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 500 && !first.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        LeMessageManager.getInstance().dispatchMessage(host, new LeMessage(1904));
        LetvLoginActivity next = Robolectric.buildActivity(LetvLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent sms = shadowOf(next).getNextStartedActivity();
        assertEquals(MessageLoginActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13800138000", sms.getStringExtra("PHONE"));
    }

    @Test
    public void lastThirdPartyAccountSignsInAgain() {
        LoginApiHolder.getInstance().setHistoryLogoutEnabled(true);
        HistoryUserBean last = new HistoryUserBean();
        last.setUid("2001001");
        last.setNickname("Tester");
        last.setUsername("sina_2001001");
        last.setLoginType(7);
        HistoryUserStore.saveHistoryUser(last);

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
