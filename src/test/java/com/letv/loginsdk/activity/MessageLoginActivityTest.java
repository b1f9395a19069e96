package com.letv.loginsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import org.robolectric.shadows.ShadowToast;

import app.account.AccountSession;
import app.model.ContactCard;
import stubs.content.ContentServer;

/**
 * SMS login and registering, from the login screen: a registered number gets its code sent and
 * goes on to the code page, where the code signs the user in; a new number goes on to registering
 * (setting a password), and its code registers and signs it in.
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

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Types the code on the code page and presses login; gives the page once it answered. */
    private static MessageAuthCodeActivity enterCode(final MessageAuthCodeActivity codePage, String code) throws Exception {
        ((EditText) codePage.findViewById(R.id.et_code)).setText(code);
        final android.widget.Toast before = ShadowToast.getLatestToast();
        codePage.findViewById(R.id.btn_getcode).performClick();
        idleUntil(() -> codePage.isFinishing() || ShadowToast.getLatestToast() != before);
        return codePage;
    }

    /** The text of the login SDK's last toast (its own layout). */
    private static String toastText() {
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tosat_msg)).getText().toString();
    }

    @Test
    public void theSmsCodeSignsTheUserIn() throws Exception {
        LetvLoginActivity login = openLogin();
        login.findViewById(R.id.loginSdk_other_login).performClick();
        login.findViewById(R.id.third_china_message_login).performClick();
        MessageLoginActivity page = Robolectric.buildActivity(MessageLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Intent codeIntent = next(page, "13800138000");
        MessageAuthCodeActivity codePage = Robolectric.buildActivity(MessageAuthCodeActivity.class, codeIntent).setup().get();
        String code = ContentServer.sAccount.codeSentTo("13800138000");

        codePage.findViewById(R.id.btn_getcode).performClick();
        assertEquals(page.getString(R.string.input_auth_code), toastText());

        enterCode(codePage, code.equals("000000") ? "111111" : "000000");
        assertFalse(codePage.isFinishing());
        assertEquals("wrong code", toastText());

        enterCode(codePage, code);
        assertTrue(codePage.isFinishing());
        assertEquals(250, shadowOf(codePage).getResultCode());
        Intent result = shadowOf(codePage).getResultIntent();
        assertEquals("2001001", ((ContactCard) result.getSerializableExtra("userBean")).getName());
        assertEquals("2001001", AccountSession.getInstance().getUid());
        assertTrue(ContentServer.sAccount.isSignedIn(AccountSession.getInstance().getSsoToken()));
        // a code is good once
        assertEquals(null, ContentServer.sAccount.codeSentTo("13800138000"));

        // the SMS page hands the sign-in on to the login screen
        shadowOf(page).receiveResult(codeIntent, 250, result);
        assertTrue(page.isFinishing());
        assertEquals(250, shadowOf(page).getResultCode());
    }

    @Test
    public void aNewNumberRegistersWithItsCode() throws Exception {
        LetvLoginActivity login = openLogin();
        login.findViewById(R.id.register_now_textView).performClick();
        MessageLoginActivity page = Robolectric.buildActivity(MessageLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Intent passwordIntent = next(page, "13900002222");
        final LetvRegisterPasswordActivity passwordPage = Robolectric.buildActivity(LetvRegisterPasswordActivity.class, passwordIntent).setup().get();

        passwordPage.findViewById(R.id.password_nextstep_btn).performClick();
        assertEquals(page.getString(R.string.input_password), toastText());

        ((EditText) passwordPage.findViewById(R.id.password_edittext)).setText("newpass99");
        passwordPage.findViewById(R.id.password_nextstep_btn).performClick();
        final Intent[] codeIntent = new Intent[1];
        idleUntil(() -> (codeIntent[0] = shadowOf(passwordPage).getNextStartedActivity()) != null);
        assertEquals(MessageAuthCodeActivity.class.getName(), codeIntent[0].getComponent().getClassName());
        MessageAuthCodeActivity codePage = Robolectric.buildActivity(MessageAuthCodeActivity.class, codeIntent[0]).setup().get();

        enterCode(codePage, ContentServer.sAccount.codeSentTo("13900002222"));
        assertEquals(250, shadowOf(codePage).getResultCode());
        ContactCard user = (ContactCard) shadowOf(codePage).getResultIntent().getSerializableExtra("userBean");
        assertEquals("13900002222", user.getDepartment());
        assertEquals(user.getName(), AccountSession.getInstance().getUid());
        assertTrue(ContentServer.sAccount.isSignedIn(AccountSession.getInstance().getSsoToken()));
        assertNotEquals("2001001", user.getName());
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
