package com.letv.loginsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.login.LetvLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.content.ContentServer;

/**
 * SMS login and registering, from the login screen: a registered number gets its code sent and
 * goes on to the code page; a new number goes on to registering (setting a password).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageLoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private static LetvLoginActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LetvLoginActivity.startLoginActivity(host);
        return Robolectric.buildActivity(LetvLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Types the number, accepts the agreement, presses next and waits for the next page. */
    private static Intent next(MessageLoginActivity page, String phone) throws InterruptedException {
        ((CheckBox) page.findViewById(R.id.service_check)).setChecked(true);
        assertFalse(page.findViewById(R.id.short_register_btn).isEnabled());
        ((EditText) page.findViewById(R.id.message_register_phone_number_et)).setText(phone);
        assertTrue(page.findViewById(R.id.short_register_btn).isEnabled());
        page.findViewById(R.id.short_register_btn).performClick();
        long end = System.currentTimeMillis() + 10000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(page).getNextStartedActivity();
            Thread.sleep(10);
        }
        return started;
    }

    @Test
    public void registeredNumberGetsItsCode() throws Exception {
        LetvLoginActivity login = openLogin();
        login.findViewById(R.id.loginSdk_other_login).performClick();
        login.findViewById(R.id.third_china_message_login).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MessageLoginActivity.class.getName(), intent.getComponent().getClassName());
        MessageLoginActivity page = Robolectric.buildActivity(MessageLoginActivity.class, intent).setup().get();

        Intent codePage = next(page, "13800138000");
        assertEquals(MessageAuthCodeActivity.class.getName(), codePage.getComponent().getClassName());
        assertEquals("13800138000", codePage.getStringExtra("PHONE"));
    }

    @Test
    public void newNumberGoesOnToRegister() throws Exception {
        LetvLoginActivity login = openLogin();
        login.findViewById(R.id.register_now_textView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        MessageLoginActivity page = Robolectric.buildActivity(MessageLoginActivity.class, intent).setup().get();

        Intent passwordPage = next(page, "13900001111");
        assertEquals(LetvRegisterPasswordActivity.class.getName(), passwordPage.getComponent().getClassName());
        assertEquals("13900001111", passwordPage.getStringExtra("PHONE"));
    }
}
