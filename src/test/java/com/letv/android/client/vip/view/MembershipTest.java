package com.letv.android.client.vip.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.client.vip.R;
import com.letv.android.client.vip.activity.LetvCashierActivity;
import com.letv.core.db.PreferencesManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import launch.Finger;
import launch.Screen;

import stubs.content.ContentServer;
import stubs.content.PayContent;

/**
 * The user by token keeps his membership: from the launcher, signed in, the VIP tab's head and the
 * cashier's user box (opened from the head's button) read a member's end, and a user who is no member as none.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /** Tester, whose order is paid: a member for a month. */
    @Test
    public void aMemberReadsHisMembershipsEnd() throws Exception {
        String server = signIn("13800138000", "pass1234", "2001001", "Tester");
        JSONObject order = get(server + "/?mod=pay&ctl=order&uid=2001001&packageid=101&price=15").getJSONObject("body").getJSONObject("data");
        PayContent.setPaid("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        LetvCashierActivity cashier = headThenCashier("Tester", "续费", "有效期: " + end);
        assertEquals("影视会员  " + end + " 到期", ((TextView) cashier.findViewById(R.id.vip_head_login_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.vip_tag).getVisibility());
    }

    /** Reader, who paid nothing: no member on the head and in the cashier's box. */
    @Test
    public void aUserWhoIsNoMemberReadsAsNone() throws Exception {
        signIn("reader@mail.example", "read5678", "2001002", "Reader");
        LetvCashierActivity cashier = headThenCashier("Reader", "开通会员", "您还不是会员，开通会员畅享特权");
        assertEquals("开通会员，畅享会员特权", ((TextView) cashier.findViewById(R.id.vip_head_login_subtitle)).getText().toString());
        assertEquals(View.GONE, cashier.findViewById(R.id.vip_tag).getVisibility());
    }

    /** Signs in at the account stand-in and keeps the token as the app's login does; gives the server. */
    private static String signIn(String account, String password, String uid, String nickName) throws Exception {
        ContentServer.start();
        String server = System.getProperty("content.server");
        String token = get(server + "/account/login?devId=dev1&username=" + account + "&password=" + password).getString("sso_tk");
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", uid).putString("sso_tk", token).putString("nickName", nickName).commit();
        return server;
    }

    /** Launcher, 同意, the 会员 tab: its head reads the user's name, the button and the time; its button opens the cashier. */
    private static LetvCashierActivity headThenCashier(String name, String label, String time) throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Finger.tap(main.bottomBar.getChildAt(MainTab.VIP.ordinal()));
        TextView open = null;
        for (int i = 0; i < 1000 && (open == null || !open.isShown() || open.getWidth() == 0
                || !name.equals(((TextView) main.findViewById(R.id.head_title)).getText().toString())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            open = (TextView) main.findViewById(R.id.open_button);
        }
        assertEquals(name, ((TextView) main.findViewById(R.id.head_title)).getText().toString());
        assertEquals(label, open.getText().toString());
        assertEquals(time, ((TextView) main.findViewById(R.id.vip_time)).getText().toString());
        Finger.drag((View) open.getParent(), 0, -120); // the header sits under the tab bar: the page is pushed up
        Finger.tap(open);
        return Robolectric.buildActivity(LetvCashierActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static JSONObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
