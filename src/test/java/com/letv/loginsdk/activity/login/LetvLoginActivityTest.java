package com.letv.loginsdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.loginsdk.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountSession;
import app.model.ContactCard;
import stubs.content.ContentServer;

/** The login screen signs a user in with account and password at the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LetvLoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private static LetvLoginActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LetvLoginActivity.startLoginActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LetvLoginActivity.class, started).setup().get();
    }

    private static void submit(LetvLoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.account_edittext)).setText(account);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        ((CheckBox) activity.findViewById(R.id.service_check)).setChecked(true);
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        activity.findViewById(R.id.login_button).performClick();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void signsInWithAccountAndPassword() throws Exception {
        final LetvLoginActivity activity = open();
        submit(activity, "13800138000", "pass1234");
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(250, shadowOf(activity).getResultCode());
        ContactCard user = (ContactCard) shadowOf(activity).getResultIntent().getSerializableExtra("userBean");
        assertEquals("2001001", user.getName());
        assertEquals("2001001", AccountSession.getInstance().getUid());
        assertTrue(ContentServer.sAccount.isSignedIn(AccountSession.getInstance().getSsoToken()));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        final LetvLoginActivity activity = open();
        submit(activity, "13800138000", "wrong999");
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertFalse(activity.isFinishing());
        TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tosat_msg);
        assertEquals("wrong password", message.getText().toString());
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void anEmptyFieldOrAnUncheckedAgreementKeepsTheLoginOff() {
        LetvLoginActivity activity = open();
        EditText password = (EditText) activity.findViewById(R.id.password_edittext);
        ((EditText) activity.findViewById(R.id.account_edittext)).setText("13800138000");
        password.setText("pass1234");
        CheckBox agreement = (CheckBox) activity.findViewById(R.id.service_check);
        agreement.setChecked(true);
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());

        password.setText("");
        assertFalse(activity.findViewById(R.id.login_button).isEnabled());
        password.setText("pass1234");
        agreement.setChecked(false);
        assertFalse(activity.findViewById(R.id.login_button).isEnabled());
    }
}
