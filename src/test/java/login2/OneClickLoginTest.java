package login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import account.bind.LoginApiHolder;

import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.jverify.JVerifyLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One-tap login (LoginApi.startJVerifyLogin): where the carrier cannot verify the number, as on
 * this device, OneClickLogin goes on to the SMS login and closes its page.
 */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {

    @Test
    public void withoutCarrierVerificationItFallsBackToSmsLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginApiHolder.getInstance().startJVerifyLogin(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        JVerifyLoginActivity page = Robolectric.buildActivity(JVerifyLoginActivity.class, intent).create().get();

        assertTrue(page.isFinishing());
        assertEquals(MessageLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
