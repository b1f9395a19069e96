package com.letv.android.client.overall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.core.BaseApplication;
import com.letv.core.bean.UserBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rx.functions.Action1;
import stubs.content.ContentServer;

/**
 * The message-bus tasks that the app's static classes register at start (assets/static.txt): the
 * application's, the push service's, the main screen's and the user sync's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class OverallStaticTest {

    @Test
    public void theApplicationAndPushTasksAnswerAndSetTheirState() {
        LeMessageManager bus = LeMessageManager.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), bus.dispatchMessage(new LeMessage(6)).getData());
        bus.dispatchMessage(new LeMessage(7, "1765000000000"));
        assertEquals(1765000000000L, BaseApplication.getAppStartTime());
        assertEquals(Boolean.FALSE, bus.dispatchMessage(new LeMessage(8)).getData());

        bus.dispatchMessage(new LeMessage(12003, "2"));
        assertEquals(2, BaseApplication.getPushType());
        bus.dispatchMessage(new LeMessage(12004));
        assertTrue(LetvApplication.getLetvApplication().isPush());
    }

    /** The main screen's tasks: is the sender the main screen, go home and to the hot tab, hide the bottom bar. */
    @Test
    public void theMainScreenTasksDriveTheRunningMainActivity() throws Exception {
        Intent hot = new MainActivityConfig(RuntimeEnvironment.getApplication()).createForHotFeed(15, null, 0L).getIntent();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, hot).setup();
        MainActivity main = controller.get();
        LeMessageManager bus = LeMessageManager.getInstance();
        assertEquals(Boolean.TRUE, bus.dispatchMessage(main, new LeMessage(203)).getData());
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Boolean.FALSE, bus.dispatchMessage(other, new LeMessage(203)).getData());

        bus.dispatchMessage(new LeMessage(211, false));
        assertEquals(MainTab.HOME, main.getBottomNavigationView().getCheckedCurrentType());
        bus.dispatchMessage(new LeMessage(209, false));
        assertEquals(MainTab.HOT, main.getBottomNavigationView().getCheckedCurrentType());
        bus.dispatchMessage(new LeMessage(226, true));
        assertEquals(View.GONE, main.bottomBar.getVisibility());
        assertSame(main.getFragmentContainer(), bus.dispatchMessage(new LeMessage(242)).getData());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Task 1500 reads the signed-in user of the stored token and hands it on as 1501. */
    @Test
    public void theUserSyncHandsOnTheUserOfTheStoredToken() throws Exception {
        ContentServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, 0).edit()
                .putString("sso_tk", signIn("13800138000", "pass1234")).commit();
        final List<Object> users = new ArrayList<Object>();
        LeSubject subject = LeMessageManager.getInstance().registerRxOnMainThread(1501);
        subject.subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage message) {
                users.add(message.getData());
            }
        });
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1500));
        for (int i = 0; i < 200 && users.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        LeMessageManager.getInstance().unregisterRx(subject);
        assertEquals(1, users.size());
        assertEquals("Tester", ((UserBean) users.get(0)).nickname);
    }

    /** Task 2 (sent by a comment's reply panel) asks a signed-in user without a mobile to bind one, in one language. */
    @Test
    public void thePhoneCheckAsksAUserWithoutAMobileToBindOne() throws Exception {
        ContentServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, 0).edit()
                .putString("sso_tk", signIn("reader@mail.example", "read5678")).commit();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(2, Robolectric.buildActivity(Activity.class).setup().get()));
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) box.getChildAt(2);
        assertEquals("\u7ed1\u5b9a\u624b\u673a\u53f7\u540e\u624d\u80fd\u53d1\u9001\u5f39\u5e55 / \u53d6\u6d88 / \u7acb\u5373\u7ed1\u5b9a",
                ((TextView) box.getChildAt(0)).getText() + " / " + ((TextView) buttons.getChildAt(0)).getText() + " / "
                + ((TextView) buttons.getChildAt(1)).getText());
    }

    /** Signs in with the account stand-in and gives the session's token. */
    private static String signIn(String account, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("content.server") + "/account/login").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("devId=test&username=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new JSONObject(body).getString("sso_tk");
    }
}
