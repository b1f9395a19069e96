package com.letv.android.client.mymessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.MyMessageActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.content.ContentServer;

/** My messages, opened through its config on the bus: a signed-in user's messages from the stand-in are listed, unread ones marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MyMessageActivityTest {

    @Test
    public void listsTheUsersMessages() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try (InputStream in = new URL(System.getProperty(ContentServer.SERVER_PROPERTY)
                + "/account/login?devId=dev1&username=13800138000&password=pass1234").openStream()) {
            String token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sso_tk");
            app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                    .putString("userId", "2001001").putString("sso_tk", token).commit();
        }

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyMessageActivityConfig(app)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), started.getComponent().getClassName());
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class, started).setup().get();
        ListView list = activity.findViewById(R.id.message_list);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("会员即将到期", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.unread).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("签到领积分", ((TextView) second.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.unread).getVisibility());
        assertTrue(activity.findViewById(R.id.message_empty).getVisibility() != View.VISIBLE);
    }
}
