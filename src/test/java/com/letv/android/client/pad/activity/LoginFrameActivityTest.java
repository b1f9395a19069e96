package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Consume;
import com.letv.android.client.pad.domain.Rechange;
import com.letv.android.client.pad.domain.VipProduct;
import com.letv.android.client.pad.preference.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import launch.Finger;
import stubs.content.ContentServer;

/**
 * The pad's login screen (opened from the unlogged personal page) signs a user in and saves it, and
 * the personal page then shows the user and the VIP packages; a user registered by mail signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFrameActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void loginSavesTheUser() throws Exception {
        MyLetvActivity myLetv = Robolectric.buildActivity(MyLetvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        myLetv.findViewById(R.id.myletv_page_detail).findViewById(R.id.btn_login).performClick();
        Intent intent = shadowOf(myLetv).getNextStartedActivity();
        LoginFrameActivity login = Robolectric.buildActivity(LoginFrameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_name)).setText("reader@mail.example");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("read5678");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("2001002", Preferences.getUserInfo().getUid());

        // back on the personal page: the user of the sign-in token, then the VIP packages
        shadowOf(myLetv).receiveResult(intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        waitFor(() -> myLetv.findViewById(R.id.tv_username) != null
                && "Reader".contentEquals(((TextView) myLetv.findViewById(R.id.tv_username)).getText()));
        assertEquals("reader@mail.example", ((EditText) myLetv.findViewById(R.id.et_personal_mail)).getText().toString());
        // its buttons, password fields and tabs have their words
        List<String> blanks = MyLetvActivityTest.blanks(myLetv.findViewById(R.id.myletv_page_detail), new ArrayList<String>());
        blanks.retainAll(Arrays.asList("btn_logout", "btn_update", "et_old_pwd", "et_new_pwd", "et_password_confirm",
                "tv_personal_info", "tv_consume", "tv_recharge"));
        assertTrue(blanks.toString(), blanks.isEmpty());
        // not a member: no end of membership is shown
        assertEquals(View.GONE, myLetv.findViewById(R.id.tv_cancel_time).getVisibility());
        myLetv.findViewById(R.id.tv_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView packages = (ListView) myLetv.findViewById(R.id.gv_vip_product);
        waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 3);
        assertEquals("会员1个月", ((VipProduct) packages.getAdapter().getItem(0)).getPname());
    }

    /** A pad with no phone id and no Wi-Fi address signs in: its device id is made from the device's details. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void padWithoutPhoneIdOrWifiAddressSignsIn() throws Exception {
        LoginFrameActivity login = Robolectric.buildActivity(LoginFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginFrameActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WifiManager wifi = (WifiManager) login.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setMacAddress("");
        shadowOf(wifi).setConnectionInfo(info);
        ((EditText) login.findViewById(R.id.et_login_name)).setText("reader@mail.example");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("read5678");
        Finger.tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals("2001002", Preferences.getUserInfo().getUid());
    }

    /** 注册, then 邮箱注册 on the choice of the two ways, registers by mail; the account then signs in. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void registerByMailThenSignIn() throws Exception {
        String mail = "new" + System.nanoTime() + "@mail.example";
        LoginFrameActivity login = Robolectric.buildActivity(LoginFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginFrameActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(login.findViewById(R.id.btn_register));
        Finger.tap(login.findViewById(R.id.login_by_email_container));
        ((EditText) login.findViewById(R.id.et_register_mail)).setText(mail);
        ((EditText) login.findViewById(R.id.et_password)).setText("new12345");
        ((EditText) login.findViewById(R.id.et_password_confirm)).setText("new12345");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Finger.tap(login.findViewById(R.id.btn_register));
        waitFor(login::isFinishing);
        String uid = Preferences.getUserInfo().getUid();

        // the registered account signs in on the login page the register opened
        LoginFrameActivity again = Robolectric.buildActivity(LoginFrameActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) again.findViewById(R.id.et_login_name)).setText(mail);
        ((EditText) again.findViewById(R.id.et_login_pwd)).setText("new12345");
        Finger.tap(again.findViewById(R.id.btn_login));
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(uid, Preferences.getUserInfo().getUid());

        // signed in on the personal page, the new user has no orders and no recharges: each page says so
        MyLetvActivity myLetv = personalPage(mail, "new12345");
        assertEquals("暂无消费记录", emptyTip(myLetv, R.id.tv_consume));
        assertEquals("暂无充值记录", emptyTip(myLetv, R.id.tv_recharge));
    }

    /** A user without a picture or phone: the default avatar, the phone's hint, the password section's words, arrow and line, and its fields folded until the title is tapped. */
    @Test
    public void passwordSectionFoldsUnderItsTitle() throws Exception {
        View page = personalPage("reader@mail.example", "read5678").findViewById(R.id.myletv_page_detail);
        List<String> blanks = MyLetvActivityTest.blanks(page, new ArrayList<String>());
        blanks.retainAll(Arrays.asList("imageView1", "et_personal_phone", "personal_password_modify_title", "personal_modify_tip_img", "personal_password_line"));
        assertTrue(blanks.toString(), blanks.isEmpty());
        assertTrue(page.findViewById(R.id.personal_password_line).getLayoutParams().height > 0);
        int[] fields = {R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_password_confirm};
        for (int field : fields) {
            assertFalse(page.findViewById(field).isShown());
        }
        page.findViewById(R.id.personal_password_modify_title).performClick();
        for (int field : fields) {
            assertTrue(page.findViewById(field).isShown());
        }
    }

    /** On a pad's 800 px screen the four tabs head the personal page, and they and the page's content, its password fields unfolded, show whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1280dp-h800dp")
    public void tabsHeadThePersonalPage() throws Exception {
        View page = personalPage("reader@mail.example", "read5678").findViewById(R.id.myletv_page_detail);
        page.findViewById(R.id.personal_password_modify_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.tv_personal_info, R.id.tv_vip, R.id.tv_consume, R.id.tv_recharge, R.id.imageView1, R.id.et_password_confirm}) {
            assertTrue(whole(page.findViewById(id)));
        }
        assertTrue(top(page.findViewById(R.id.tv_recharge)) + page.findViewById(R.id.tv_recharge).getHeight() <= top(page.findViewById(R.id.imageView1)));
    }

    /** 开通乐视会员 shows its three packages whole under its tabs, which have their words; a package tapped leads to the web site. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1280dp-h800dp")
    public void vipTabShowsItsPackages() throws Exception {
        View page = personalPage("reader@mail.example", "read5678").findViewById(R.id.myletv_page_detail);
        page.findViewById(R.id.tv_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView packages = (ListView) page.findViewById(R.id.gv_vip_product);
        waitFor(() -> packages.getChildCount() == 3 && whole(packages.getChildAt(2)));
        List<String> blanks = MyLetvActivityTest.blanks(page, new ArrayList<String>());
        blanks.retainAll(Arrays.asList("tv_personal_info", "tv_consume", "tv_recharge"));
        assertTrue(blanks.toString(), blanks.isEmpty());
        packages.performItemClick(packages.getChildAt(0), 0, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Changing the password: a wrong old one gets the server's message; the right one changes it, so the new one signs in and the old one no longer does. */
    @Test
    public void changingThePassword() throws Exception {
        String mail = "pwd" + System.nanoTime() + "@mail.example";
        HttpApiImpl.httpApiImpl.registerUser(mail, "", "old12345", "", "0", "mapp", "", AppSetting.PCODE, AppSetting.CLIENT_VERSION);
        View page = personalPage(mail, "old12345").findViewById(R.id.myletv_page_detail);
        assertEquals("修改失败:原密码错误 ", changePassword(page, "bad12345", "new12345"));
        assertEquals("修改密码成功", changePassword(page, "old12345", "new12345").trim());
        for (String password : new String[] {"new12345", "old12345"}) {
            String signedIn = HttpApiImpl.httpApiImpl.login(page.getContext(), mail, password, "1", "mapp", AppSetting.PCODE, AppSetting.CLIENT_VERSION).getErrorCode();
            assertEquals(password, "new12345".equals(password), "0".equals(signedIn));
        }
    }

    /** 消费记录 and 充值中心 lay each record out in a row, its fields in the columns under the header's labels. */
    @Test
    public void recordsStandInColumnsUnderTheirLabels() throws Exception {
        MyLetvActivity myLetv = personalPage("reader@mail.example", "read5678");
        int[][] fields = {{R.id.tv_ordername, R.id.tv_moneyname, R.id.tv_orderid, R.id.tv_statusName, R.id.tv_paytime},
                {R.id.tv_point, R.id.tv_money, R.id.tv_changetype, R.id.tv_changetime}};
        int[] tabs = {R.id.tv_consume, R.id.tv_recharge};
        for (int i = 0; i < tabs.length; i++) {
            ListView list = list(myLetv, tabs[i]);
            waitFor(() -> list.getChildCount() > 1);
            int left = -1;
            for (int field : fields[i]) {
                assertEquals(list.getChildAt(0).findViewById(field).getLeft(), list.getChildAt(1).findViewById(field).getLeft());
                assertTrue(list.getChildAt(1).findViewById(field).getLeft() > left);
                left = list.getChildAt(1).findViewById(field).getLeft();
            }
        }
    }

    /** 消费记录 and 充值中心 list the signed-in user's orders and recharges from the server. */
    @Test
    public void consumeAndRechargeListTheUsersRecords() throws Exception {
        MyLetvActivity myLetv = personalPage("reader@mail.example", "read5678");
        ListView orders = list(myLetv, R.id.tv_consume);
        assertEquals(3, orders.getCount());
        assertEquals("会员1个月", ((Consume) orders.getItemAtPosition(1)).getOrderName());
        ListView recharges = list(myLetv, R.id.tv_recharge);
        assertEquals(3, recharges.getCount());
        assertEquals("10.00", ((Rechange) recharges.getItemAtPosition(1)).getMoney());
    }

    /** 消费记录 tapped as the screen goes off: when it is on again, the orders load all the same. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void consumeLoadsAfterTheScreenWasOffWhileLoading() throws Exception {
        ActivityController<MyLetvActivity> screen = Robolectric.buildActivity(MyLetvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class)).setup();
        View page = personalPage(screen, "reader@mail.example", "read5678").findViewById(R.id.myletv_page_detail);
        // the request is held till the screen is off and on again
        List<Runnable> asked = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(asked::add);
        Finger.tap(page.findViewById(R.id.tv_consume));
        screen.pause().stop().restart().start().resume();
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        asked.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        ListView orders = (ListView) page.findViewById(R.id.gv_vip_product);
        waitFor(() -> orders.getAdapter() != null && orders.getCount() == 3);
    }

    /** The personal page (我的 → 登录) once the user signed in there, with the user's data loaded. */
    private static MyLetvActivity personalPage(String name, String password) throws Exception {
        return personalPage(Robolectric.buildActivity(MyLetvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class)).setup(), name, password);
    }

    private static MyLetvActivity personalPage(ActivityController<MyLetvActivity> screen, String name, String password) throws Exception {
        MyLetvActivity myLetv = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        myLetv.findViewById(R.id.myletv_page_detail).findViewById(R.id.btn_login).performClick();
        Intent intent = shadowOf(myLetv).getNextStartedActivity();
        LoginFrameActivity login = Robolectric.buildActivity(LoginFrameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        shadowOf(myLetv).receiveResult(intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> myLetv.findViewById(R.id.btn_update) != null && myLetv.findViewById(R.id.btn_update).isEnabled());
        return myLetv;
    }

    /** Taps 修改, unfolds the password fields, fills them and taps it again; gives the words the page then shows. */
    private static String changePassword(View page, String oldPassword, String newPassword) throws InterruptedException {
        ShadowToast.reset();
        page.findViewById(R.id.btn_update).performClick();
        if (!page.findViewById(R.id.et_old_pwd).isShown()) {
            page.findViewById(R.id.personal_password_modify_title).performClick();
        }
        ((EditText) page.findViewById(R.id.et_old_pwd)).setText(oldPassword);
        ((EditText) page.findViewById(R.id.et_new_pwd)).setText(newPassword);
        ((EditText) page.findViewById(R.id.et_password_confirm)).setText(newPassword);
        page.findViewById(R.id.btn_update).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static boolean whole(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.width() == view.getWidth();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Taps a tab of the personal page and waits until its list has loaded. */
    private static ListView list(MyLetvActivity myLetv, int tab) throws InterruptedException {
        View page = myLetv.findViewById(R.id.myletv_page_detail);
        page.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> page.findViewById(R.id.center_loading) != null && page.findViewById(R.id.center_loading).getVisibility() == View.GONE);
        return (ListView) page.findViewById(R.id.gv_vip_product);
    }

    /** The words a tab of the personal page shows in place of its list, or null when it shows none. */
    private static String emptyTip(MyLetvActivity myLetv, int tab) throws InterruptedException {
        assertEquals(View.GONE, list(myLetv, tab).getVisibility());
        TextView tip = (TextView) myLetv.findViewById(R.id.myletv_page_detail).findViewById(R.id.myletv_page_jingpin_emptyview);
        return tip.isShown() ? tip.getText().toString() : null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
