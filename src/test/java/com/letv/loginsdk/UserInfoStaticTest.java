package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.ModifyNicknameActivity;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.vip.activity.LetvCashierActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.loginsdk.activity.login.LetvLoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.account.AccountSession;
import stubs.content.ContentServer;
import stubs.content.PayContent;

/**
 * A signed-out pay on the VIP page asks for login (message 1904): the login screen opens from the
 * page, the page hears of the sign-in (1923) and the pay goes on for the signed-in user.
 * The nickname page sends the new nickname (message 1929); the user service changes it and the page closes as modified. */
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
    public void aSignedOutPayOpensTheLoginAndGoesOnForTheSignedInUser() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(from).create("", "060")));
        LetvCashierActivity cashier = Robolectric.buildActivity(LetvCashierActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView payModes = (ListView) cashier.findViewById(com.letv.android.client.vip.R.id.paytype_list);
        for (int i = 0; i < 500 && (payModes.getAdapter().getCount() == 0 || payModes.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        int orders = PayContent.orders().size();
        cashier.findViewById(com.letv.android.client.vip.R.id.pay_btn).performClick();
        Intent started = shadowOf(cashier).getNextStartedActivity();
        assertEquals(LetvLoginActivity.class.getName(), started.getComponent().getClassName());

        LetvLoginActivity login = Robolectric.buildActivity(LetvLoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.account_edittext)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("pass1234");
        ((CheckBox) login.findViewById(R.id.service_check)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 500 && PayContent.orders().size() == orders; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(login.isFinishing());
        assertEquals(250, shadowOf(cashier).getResultCode());
        assertEquals(orders + 1, PayContent.orders().size());
        assertEquals("2001001", PayContent.orders().get(orders).getString("user_id"));
        // the pay goes on after the order: let it end here, not in a later test's application
        // (the pay task's callback is dropped once the pay has answered)
        for (int i = 0; i < 500 && (ReflectionHelpers.getField(cashier, "payTask") == null
                || ReflectionHelpers.getField(ReflectionHelpers.getField(cashier, "payTask"), "cashierCallback") != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
