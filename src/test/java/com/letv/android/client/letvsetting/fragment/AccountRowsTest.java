package com.letv.android.client.letvsetting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.letvmine.activity.PersonalInfoActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.activity.SettingsMainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.core.db.PreferencesManager;
import com.letv.loginsdk.activity.ModifyPasswordActivity;
import com.letv.loginsdk.activity.accountsafe.AccountAndSafeActivity;
import com.letv.loginsdk.activity.login.LetvLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

import account.AccountServiceHolder;
import account.ApiCallback;
import account.ErrorInfo;
import account.ErrorType;
import app.account.AccountSession;
import app.model.ContactCard;
import app.upgrade.UpgradeDialog;
import launch.Finger;
import launch.Screen;
import stubs.content.ContentServer;

/**
 * From the launcher (同意, then 我的): 设置's 检查新版本 and 注销账号, and 个人信息's 修改密码, tapped where they show;
 * the stand-in's user (stubs/data/account/users.json) signs in from the mine tab's user row where a row asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AccountRowsTest {

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() throws Exception {
        // the password of users.json again, for the other tests of this process
        new URL(System.getProperty("content.server") + "/account/modifypwd?uid=2001001&oldpwd=night2026&newpwd=pass1234").openStream().close();
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 检查新版本 asks the stand-in again, whose version is newer: the upgrade offer shows over the settings. */
    @Test
    public void checkNewVersionShowsTheUpgradeOffer() throws Exception {
        Activity settings = settings(false);
        int shown = ShadowDialog.getShownDialogs().size();
        View row = scrolledTo(settings.findViewById(R.id.software_info_check_version_layout));
        // a second after the last tap: the row takes no tap within a second of another
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Finger.tap(row);
        Dialog offer = null;
        for (int i = 0; i < 500 && !(offer instanceof UpgradeDialog && offer.getOwnerActivity() == settings); i++) {
            idle();
            offer = ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
        }
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), offer instanceof UpgradeDialog && offer.isShowing());
    }

    /** 注销账号 opens the account page: 关闭 leaves the user signed in; 注销账号, confirmed, signs him out as the logout does. */
    @Test
    public void cancelAccountClosesOrSignsOut() throws Exception {
        Activity settings = settings(true);
        String token = PreferencesManager.getInstance().getSso_tk();
        Finger.tap(scrolledTo(settings.findViewById(R.id.setting_cancel_account)));
        Activity page = open(settings, AccountAndSafeActivity.class);
        Finger.tap(Finger.findText(page.getWindow().getDecorView(), "关闭"));
        assertTrue(page.isFinishing());
        assertTrue(PreferencesManager.getInstance().isLogin());

        Finger.tap(scrolledTo(settings.findViewById(R.id.setting_cancel_account)));
        page = open(settings, AccountAndSafeActivity.class);
        Finger.tap(Finger.findText(page.getWindow().getDecorView(), "注销账号"));
        Finger.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        for (int i = 0; i < 500 && ContentServer.sAccount.isSignedIn(token); i++) {
            idle();
        }
        assertTrue(page.isFinishing());
        assertFalse(PreferencesManager.getInstance().isLogin());
        assertFalse(ContentServer.sAccount.isSignedIn(token));
    }

    /** 修改密码: a wrong old password is refused; the right one changes it, and the new one signs in. */
    @Test
    public void modifyPasswordTakesTheRightOldPassword() throws Exception {
        mine(true);
        Finger.tap(main.get().findViewById(com.letv.android.client.letvmine.R.id.mine_personinfoview));
        for (int i = 0; i < 500 && shadowOf(main.get()).peekNextStartedActivity() == null; i++) {
            idle();
        }
        Activity info = open(main.get(), PersonalInfoActivity.class);
        Finger.tap(info.findViewById(com.letv.android.client.letvmine.R.id.pim_modify_pwd));
        Activity page = open(info, ModifyPasswordActivity.class);
        ((EditText) page.findViewById(com.letv.loginsdk.R.id.old_password_edittext)).setText("wrong999");
        ((EditText) page.findViewById(com.letv.loginsdk.R.id.new_password_edittext)).setText("night2026");
        int toasts = ShadowToast.shownToastCount();
        Finger.tap(page.findViewById(com.letv.loginsdk.R.id.save_password));
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
            idle();
        }
        assertEquals("原密码错误", ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.letv.loginsdk.R.id.tosat_msg)).getText().toString());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(com.letv.loginsdk.R.id.old_password_edittext)).setText("pass1234");
        Finger.tap(page.findViewById(com.letv.loginsdk.R.id.save_password));
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            idle();
        }
        assertTrue(page.isFinishing());
        assertTrue(signsIn("night2026"));
        assertFalse(signsIn("pass1234"));
    }

    /** 我的服务's 设置 on the mine tab: the settings screen. */
    private Activity settings(boolean signIn) throws Exception {
        mine(signIn);
        View entry = null;
        for (int i = 0; i < 500 && entry == null; i++) {
            idle();
            entry = Finger.findText(main.get().getWindow().getDecorView(), "设置");
        }
        Finger.tap(entry);
        return open(main.get(), SettingsMainActivity.class);
    }

    /** The launcher, 同意, then 我的, signed in through its user row if asked. */
    private void mine(boolean signIn) throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // the start's check finds the stand-in's newer version: its offer is put off
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof UpgradeDialog); i++) {
            idle();
        }
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.upgrade.R.id.upgrade_cancel));
        Finger.tap(main.get().bottomBar.getChildAt(MainTab.MINE.ordinal()));
        if (signIn) {
            Finger.tap(main.get().findViewById(com.letv.android.client.letvmine.R.id.mine_personinfoview));
            main.pause();
            Activity login = open(main.get(), LetvLoginActivity.class);
            ((EditText) login.findViewById(com.letv.loginsdk.R.id.account_edittext)).setText("13800138000");
            ((EditText) login.findViewById(com.letv.loginsdk.R.id.password_edittext)).setText("pass1234");
            Finger.tap(login.findViewById(com.letv.loginsdk.R.id.service_check));
            Finger.tap(login.findViewById(com.letv.loginsdk.R.id.login_button));
            for (int i = 0; i < 500 && !login.isFinishing(); i++) {
                idle();
            }
            main.resume();
        }
    }

    /** The row, once a finger has scrolled its screen up until the row shows inside the window. */
    static View scrolledTo(View row) {
        View scroll = row;
        while (!(scroll instanceof ScrollView)) {
            scroll = (View) scroll.getParent();
        }
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float[] from = Finger.middleOf(scroll);
        for (int i = 0; i < 20 && at[1] + row.getHeight() > row.getRootView().getHeight(); i++) {
            // a finger moves up 100 px and rests before it lifts, so the list does not fling on
            long now = SystemClock.uptimeMillis();
            touch(scroll, now, now, MotionEvent.ACTION_DOWN, from[0], from[1]);
            for (int step = 1; step <= 10; step++) {
                touch(scroll, now, now + 20 * step, MotionEvent.ACTION_MOVE, from[0], from[1] - 10 * step);
            }
            touch(scroll, now, now + 600, MotionEvent.ACTION_MOVE, from[0], from[1] - 100);
            touch(scroll, now, now + 620, MotionEvent.ACTION_UP, from[0], from[1] - 100);
            row.getLocationInWindow(at);
        }
        return row;
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of the class that the activity started, set up. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Whether the stand-in's user signs in with the password, through the login service. */
    private static boolean signsIn(String password) throws Exception {
        final Boolean[] result = {null};
        AccountServiceHolder.getService().login("13800138000", password, "", "", new ApiCallback<ContactCard>() {
            @Override
            public void onSuccess(ContactCard bean) {
                result[0] = true;
            }

            @Override
            public void onFailure(ErrorType errorType, ErrorInfo errorInfo) {
                result[0] = false;
            }
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            idle();
        }
        return Boolean.TRUE.equals(result[0]);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
