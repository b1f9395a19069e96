package com.letv.tracker2.agnes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.google.protobuf.GeneratedMessage;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.stats.StatsServer;

/** Agnes builds the reports, its processor threads send them, and the stand-in decodes what arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgnesReportTest {
    private static StatsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StatsServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static <T extends GeneratedMessage> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            for (GeneratedMessage message : server.received()) {
                if (type.isInstance(message)) {
                    return type.cast(message);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void eventPlayBatchAndEnvironmentReachTheServer() throws Exception {
        Agnes agnes = Agnes.getInstance(HwType.PHONE_COMMON, Area.CN);
        // a device on a connected network with background data on
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(true);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, "9774d56d682e549c");
        agnes.setContext(RuntimeEnvironment.getApplication());
        App app = agnes.getApp(AppType.LeSearch);
        app.getVersion().setVersion("7.0");

        Event event = app.createEvent(EventType.Click);
        event.addProp("word", "test");
        agnes.report(event);
        EventRequestProto.EventRequest sent = await(EventRequestProto.EventRequest.class);
        assertNotNull(sent);
        assertEquals(AppType.LeSearch.getAppId(), sent.getAppId());
        assertEquals(EventType.Click.getEventId(), sent.getEventId());

        VideoPlay play = app.createVideoPlay();
        play.setVideoId("v1");
        agnes.report(play);
        PlayRequestProto.PlayRequest played = await(PlayRequestProto.PlayRequest.class);
        assertNotNull(played);

        Batch batch = new Batch();
        batch.addEvent(app.createEvent(EventType.Expose));
        batch.addEvent(app.createEvent(EventType.Click));
        agnes.report(batch);
        BatchRequestProto.BatchRequest batched = await(BatchRequestProto.BatchRequest.class);
        assertNotNull(batched);
        assertEquals(2, batched.getEventsCount());

        EnvironmentRequestProto.EnvironmentRequest env = await(EnvironmentRequestProto.EnvironmentRequest.class);
        assertNotNull(env);
        assertEquals(agnes.getStartId(), env.getStartId());
    }
}
