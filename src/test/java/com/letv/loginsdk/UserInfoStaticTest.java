package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.ModifyNicknameActivity;
import com.letv.core.BaseApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountSession;
import stubs.content.ContentServer;

/** The nickname page sends the new nickname (message 1929); the user service changes it and the page closes as modified. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoStaticTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @After
    public void restoreNickname() throws Exception {
        ContentServer.sAccount.profileOf("2001001").put("nickname", "Tester");
        AccountSession.getInstance().setUid(null);
    }

    @Test
    public void theNewNicknameReachesTheUserService() throws Exception {
        AccountSession.getInstance().setUid("2001001");
        Intent intent = new Intent(BaseApplication.getInstance(), ModifyNicknameActivity.class).putExtra("NICKNAME", "Tester");
        ModifyNicknameActivity page = Robolectric.buildActivity(ModifyNicknameActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.nick_name_edittext)).setText("Night_owl");
        page.findViewById(R.id.save_nickname).performClick();
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(page.isFinishing());
        assertEquals(ModifyNicknameActivity.resultCodeModified, shadowOf(page).getResultCode());
        assertEquals("Night_owl", ContentServer.sAccount.profileOf("2001001").getString("nickname"));
    }
}
