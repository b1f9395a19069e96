package com.letv.android.client.letvsetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.PrileTraSwitchActivityConfig;
import com.letv.android.client.commonlib.config.VerifyPasswordActivityConfig;
import com.letv.android.client.letvsetting.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Young mode: a password set twice turns the mode on; the home bar's exit asks for it and the right one turns the mode off; the old one is asked before a new one is set; wrong ones are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class YoungModeTest {

    private static Intent open(Object config) {
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity activity, String password) {
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.password_hint_textview)).getText().toString();
    }

    /** The switch page, off: "open" starts the set-password page for request 4097; the password typed twice is kept and turns the mode on. */
    private static void turnOn(Application app) {
        Intent intent = open(new PrileTraSwitchActivityConfig(app).create(false));
        assertEquals(PrileTraSwitchActivity.class.getName(), intent.getComponent().getClassName());
        Activity switchPage = Robolectric.buildActivity(PrileTraSwitchActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.young_mode_switch_open_title),
                ((TextView) switchPage.findViewById(R.id.switch_title_textview)).getText().toString());
        switchPage.findViewById(R.id.young_mode_switch_bt).performClick();
        ShadowActivity.IntentForResult set = shadowOf(switchPage).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), set.intent.getComponent().getClassName());
        assertEquals(4097, set.requestCode);

        Activity setPage = Robolectric.buildActivity(SetPasswordActivity.class, set.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.young_mode_please_set_password), hint(setPage));
        type(setPage, "1234");
        assertEquals(app.getString(R.string.young_mode_please_again_input_password), hint(setPage));
        type(setPage, "1234");
        assertTrue(setPage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setPage).getResultCode());
        assertTrue(PreferencesManager.getInstance().getPrileTraEnable());

        shadowOf(switchPage).receiveResult(set.intent, Activity.RESULT_OK, null);
        assertTrue(switchPage.isFinishing());
    }

    @Test
    public void passwordTurnsTheModeOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        turnOn(app);

        // the home bar's exit button, as MainTopHomeNavigationView dispatches it while the mode is on
        Intent intent = open(new PrileTraSwitchActivityConfig(app).create(PreferencesManager.getInstance().getPrileTraEnable()));
        Activity switchPage = Robolectric.buildActivity(PrileTraSwitchActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.young_mode_switch_close_title),
                ((TextView) switchPage.findViewById(R.id.switch_title_textview)).getText().toString());
        switchPage.findViewById(R.id.young_mode_switch_bt).performClick();
        ShadowActivity.IntentForResult verify = shadowOf(switchPage).getNextStartedActivityForResult();
        assertEquals(VerifyPasswordActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(101, verify.intent.getIntExtra("verify_type", -1));

        Activity verifyPage = Robolectric.buildActivity(VerifyPasswordActivity.class, verify.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(verifyPage, "1234");
        assertTrue(verifyPage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verifyPage).getResultCode());
        assertFalse(PreferencesManager.getInstance().getPrileTraEnable());
        assertEquals(app.getString(R.string.young_mode_close_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modifyingAsksTheOldPasswordThenSetsTheNewOne() {
        Application app = RuntimeEnvironment.getApplication();
        turnOn(app);
        Intent intent = open(new PrileTraSwitchActivityConfig(app).create(true));
        Activity switchPage = Robolectric.buildActivity(PrileTraSwitchActivity.class, intent).setup().get();
        switchPage.findViewById(R.id.modifypassword_textview).performClick();
        Intent modify = shadowOf(switchPage).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), modify.getComponent().getClassName());

        Activity modifyPage = Robolectric.buildActivity(ModifyPasswordActivity.class, modify).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.young_mode_please_input_old_password), hint(modifyPage));
        type(modifyPage, "1234");
        assertTrue(modifyPage.isFinishing());
        Intent set = shadowOf(modifyPage).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), set.getComponent().getClassName());

        Activity setPage = Robolectric.buildActivity(SetPasswordActivity.class, set).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(setPage, "5678");
        type(setPage, "5678");
        assertTrue(setPage.isFinishing());
        assertEquals(app.getString(R.string.young_mode_modify_password_toast), ShadowToast.getTextOfLatestToast());
        assertEquals("5678", PreferencesManager.getInstance().getPrileTraPassword());
        assertTrue(PreferencesManager.getInstance().getPrileTraEnable());
    }

    @Test
    public void refusesADifferentSecondEntryAndAWrongPassword() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SetPasswordActivity.class);
        Activity setPage = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(setPage, "1234");
        type(setPage, "4321");
        assertEquals(app.getString(R.string.young_mode_password_isdifferent), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.young_mode_please_set_password), hint(setPage));
        assertFalse(setPage.isFinishing());
        assertFalse(PreferencesManager.getInstance().getPrileTraEnable());
        setPage.finish();

        turnOn(app);
        // the night lock, as PrileTraController dispatches it: no way back, a wrong password is refused
        Intent verify = open(new VerifyPasswordActivityConfig(app).create(103));
        Activity verifyPage = Robolectric.buildActivity(VerifyPasswordActivity.class, verify).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verifyPage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        type(verifyPage, "0000");
        assertEquals(app.getString(R.string.young_mode_password_iserror), ShadowToast.getTextOfLatestToast());
        assertFalse(verifyPage.isFinishing());
        assertEquals("", ((EditText) verifyPage.findViewById(R.id.password_edittext)).getText().toString());
        type(verifyPage, "1234");
        assertTrue(verifyPage.isFinishing());
        assertTrue(PreferencesManager.getInstance().getPrileTraEnable());
    }
}
