package com.letv.android.client.letvplayrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.MyPlayRecordActivityConfig;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.core.bean.PlayRecord;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.content.ContentServer;
import stubs.content.MineContent;

/** Play history of a signed-in user: what was played here (an album's record, upgc 0) goes up to the cloud, the cloud's list is shown, and a record deleted here is deleted in the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MyPlayRecordSyncTest {

    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void syncsListsAndDeletesInTheCloud() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // signing in (the login screen's part): the account stand-in gives the session token
        try (InputStream in = new URL(System.getProperty(ContentServer.SERVER_PROPERTY)
                + "/account/login?devId=dev1&username=13800138000&password=pass1234").openStream()) {
            String token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sso_tk");
            app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                    .putString("userId", "2001001").putString("sso_tk", token).commit();
        }
        // played here while signed in: waits to go up (state 1)
        PlayRecord played = new PlayRecord();
        played.albumId = 10001;
        played.videoId = 100010;
        played.upgc = 0;
        played.playedDuration = 300;
        DBManager.getInstance().getPlayTrace().savePlayTrace(played, 0, 1, System.currentTimeMillis());

        MyPlayRecordActivityConfig.launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        MyPlayRecordActivity activity = Robolectric.buildActivity(MyPlayRecordActivity.class, started).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.record_list)).getRefreshableView();
        assertTrue("the cloud's list is shown", await(() -> row(list.getAdapter(), 20001) >= 0));
        Map<String, JSONObject> cloud = MineContent.CLOUD_RECORDS.get("2001001");
        assertEquals("what was played here went up", 300, cloud.get("10001_100010").getLong("playedDuration"));
        assertEquals("远山", cloud.get("10001_100010").getString("title"));

        activity.findViewById(R.id.record_edit).performClick();
        list.getAdapter().getView(row(list.getAdapter(), 20001), null, list).performClick();
        activity.findViewById(R.id.record_delete).performClick();
        assertTrue("deleted in the cloud", await(() -> !cloud.containsKey("20001_200012")));
        assertTrue(cloud.containsKey("10001_100010"));
        assertTrue("and here", await(() -> row(list.getAdapter(), 20001) < 0));
        assertFalse(DBManager.getInstance().getPlayTrace().getAllPlayTrace(1).stream().anyMatch(r -> r.albumId == 20001));
    }

    @Test
    public void leavingBeforeTheCloudAnswersADeleteKeepsTheAppRunning() throws Exception {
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
        PlayRecord played = new PlayRecord();
        played.albumId = 10001;
        played.videoId = 100010;
        played.upgc = 0;
        DBManager.getInstance().getPlayTrace().savePlayTrace(played, 0, 1, System.currentTimeMillis());
        MyPlayRecordActivityConfig.launch(app);
        ActivityController<MyPlayRecordActivity> controller = Robolectric.buildActivity(MyPlayRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        MyPlayRecordActivity activity = controller.get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.record_list)).getRefreshableView();
        assertTrue(await(() -> row(list.getAdapter(), 10001) >= 0 && MineContent.CLOUD_RECORDS.containsKey("2001001")
                && MineContent.CLOUD_RECORDS.get("2001001").containsKey("10001_100010")));
        activity.findViewById(R.id.record_edit).performClick();
        list.getAdapter().getView(row(list.getAdapter(), 10001), null, list).performClick();
        activity.findViewById(R.id.record_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        Map<String, JSONObject> cloud = MineContent.CLOUD_RECORDS.get("2001001");
        assertTrue("deleted in the cloud", await(() -> !cloud.containsKey("10001_100010")));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static int row(Adapter adapter, int albumId) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PlayRecord && ((PlayRecord) adapter.getItem(i)).albumId == albumId) {
                return i;
            }
        }
        return -1;
    }
}
