package com.letv.loginsdk.activity.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.protobuf.GeneratedMessage;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.agnes.Agnes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;
import stubs.stats.StatsServer;

/** The login screen's own statistics go through AgnesReporter to Agnes, which sends them to the stats stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginStatisticsTest {
    private static StatsServer stats;

    @BeforeClass
    public static void startServers() throws Exception {
        ContentServer.start();
        stats = StatsServer.start();
    }

    @Test
    public void theLoginPageViewReachesTheStatsServer() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(true);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, "9774d56d682e549c");
        // the app's start (LoginApi.init) binds Agnes to its context once a process: bind it to this test's
        Agnes.getInstance().exit();
        Agnes.getInstance().setContext(RuntimeEnvironment.getApplication());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LetvLoginActivity.startLoginActivity(host);
        Robolectric.buildActivity(LetvLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        EventRequestProto.EventRequest pageView = null;
        for (int i = 0; i < 150 && pageView == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (GeneratedMessage message : stats.received()) {
                if (message instanceof EventRequestProto.EventRequest
                        && "LeLoginSDK".equals(((EventRequestProto.EventRequest) message).getAppId())) {
                    for (CommonMsgProto.CommonMsg.Property prop : ((EventRequestProto.EventRequest) message).getPropsList()) {
                        if ("letv_page_login_PV".equals(prop.getKey())) {
                            pageView = (EventRequestProto.EventRequest) message;
                        }
                    }
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(pageView);
    }
}
