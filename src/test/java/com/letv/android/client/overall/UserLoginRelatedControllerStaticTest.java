package com.letv.android.client.overall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.letv.android.client.LetvApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.login.LetvLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/**
 * The signed-in state reaches the app's parts (message 1906): "my red packets" of the Mine page
 * (message 602), signed out, asks for login first, and once signed in opens the red packets of the
 * user who signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class UserLoginRelatedControllerStaticTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void mySignedOutRedPacketsOpenForTheUserWhoSignsIn() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(mine, new LeMessage(602));
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(LetvLoginActivity.class.getName(), started.getComponent().getClassName());

        LetvLoginActivity login = Robolectric.buildActivity(LetvLoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.account_edittext)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("pass1234");
        ((CheckBox) login.findViewById(R.id.service_check)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        Intent page = null;
        for (int i = 0; i < 500 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            page = shadowOf(mine).getNextStartedActivity();
        }
        assertTrue(login.isFinishing());
        String url = page.getStringExtra("url");
        assertTrue(url, url.endsWith("?uid=2001001"));
    }
}
