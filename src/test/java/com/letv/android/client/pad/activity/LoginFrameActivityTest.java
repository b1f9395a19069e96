package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.preference.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

/** The pad's login screen (opened from the unlogged personal page) signs a user in and saves it. */
@RunWith(RobolectricTestRunner.class)
public class LoginFrameActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void loginSavesTheUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginFrameActivity.class);
        LoginFrameActivity login = Robolectric.buildActivity(LoginFrameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_name)).setText("reader@mail.example");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("read5678");
        login.findViewById(R.id.btn_login).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("2001002", Preferences.getUserInfo().getUid());
    }
}
