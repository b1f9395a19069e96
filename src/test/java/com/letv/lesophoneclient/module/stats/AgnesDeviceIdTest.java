package com.letv.lesophoneclient.module.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.protobuf.GeneratedMessage;
import com.letv.android.client.LetvApplication;
import com.letv.core.utils.LetvUtils;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.agnes.Agnes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;
import stubs.stats.StatsServer;

/** The search module's reports reach the stats server with the device id that the app computes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AgnesDeviceIdTest {

    @Test
    public void aSearchsReportCarriesTheDeviceId() throws Exception {
        ContentServer.start();
        StatsServer stats = StatsServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(true);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, "9774d56d682e549c");
        // the app's start (LoginApi.init) binds Agnes to its context once a process: bind it to this test's
        Agnes.getInstance().exit();
        Agnes.getInstance().setContext(RuntimeEnvironment.getApplication());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.SEARCH_WORD, "远山").putExtra(SearchResultActivity.SEARCH_FROM, "01010200");
        Robolectric.buildActivity(SearchResultActivity.class, intent).setup();

        String deviceId = null;
        for (int i = 0; i < 150 && deviceId == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (GeneratedMessage message : stats.received()) {
                if (message instanceof EventRequestProto.EventRequest && "LeSearch".equals(((EventRequestProto.EventRequest) message).getAppId())) {
                    for (CommonMsgProto.CommonMsg.Property prop : ((EventRequestProto.EventRequest) message).getPropsList()) {
                        if ("device_id".equals(prop.getKey())) {
                            deviceId = prop.getValue();
                        }
                    }
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(deviceId);
        assertEquals(LetvUtils.generateDeviceId(RuntimeEnvironment.getApplication()), deviceId);
    }

    /** The no-network page is one page view: one report of widget 14000000 for each showing. */
    @Test
    public void aNoNetworkPageIsReportedOnce() throws Exception {
        StatsServer stats = StatsServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(true);
        Agnes.getInstance().exit();
        Agnes.getInstance().setContext(RuntimeEnvironment.getApplication());
        // the tracker sends only once its environment has read the network; before that it keeps the report
        for (int i = 0; i < 150 && !Agnes.getInstance().canSendHigh(); i++) {
            Thread.sleep(100);
        }
        int before = noNetReports(stats);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new NetStateView(activity, null).showNetError();

        int reports = before;
        for (int i = 0; i < 300 && reports == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            reports = noNetReports(stats);
        }
        // a second report, when there is one, goes out a second after the first
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(before + 1, noNetReports(stats));
    }

    private static int noNetReports(StatsServer stats) {
        int count = 0;
        for (GeneratedMessage message : stats.received()) {
            if (message instanceof EventRequestProto.EventRequest && "14000000".equals(((EventRequestProto.EventRequest) message).getWidgetId())) {
                count++;
            }
        }
        return count;
    }
}
