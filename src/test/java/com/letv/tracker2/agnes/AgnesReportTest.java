package com.letv.tracker2.agnes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.google.protobuf.GeneratedMessage;
import com.letv.lesophoneclient.module.ad.util.AdReportUtil;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;

import org.junit.Before;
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

    @Before
    public void device() {
        // a device on a connected network with background data on
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(true);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, "9774d56d682e549c");
        // an app started in an earlier test of this process (LoginApi.init) bound Agnes to its own context
        Agnes.getInstance().exit();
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
        agnes.setContext(RuntimeEnvironment.getApplication());
        // an app started in an earlier test of this process may have reported it already
        agnes.getEnv().setReported(false);
        App app = agnes.getApp(AppType.LeSearch);
        app.getVersion().setVersion("7.0");

        Event event = app.createEvent(EventType.Click);
        event.addProp("word", "test");
        agnes.report(event);
        // the server is the process's one: other tests' events may be there too
        EventRequestProto.EventRequest sent = null;
        for (int i = 0; i < 150 && sent == null; i++) {
            for (GeneratedMessage message : server.received()) {
                if (message instanceof EventRequestProto.EventRequest
                        && AppType.LeSearch.getAppId().equals(((EventRequestProto.EventRequest) message).getAppId())) {
                    sent = (EventRequestProto.EventRequest) message;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(sent);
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

        // earlier tests' starts may have sent theirs: this start's environment is the one with its id
        EnvironmentRequestProto.EnvironmentRequest env = null;
        for (int i = 0; i < 150 && env == null; i++) {
            for (GeneratedMessage message : server.received()) {
                if (message instanceof EnvironmentRequestProto.EnvironmentRequest
                        && agnes.getStartId().equals(((EnvironmentRequestProto.EnvironmentRequest) message).getStartId())) {
                    env = (EnvironmentRequestProto.EnvironmentRequest) message;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(env);
    }

    /**
     * Agnes gives a heartbeat only to TV hardware (fn_ctor); the app gets its Agnes as a phone
     * (getInstance()), so its reportHeartbeat sends nothing, while an event after it still arrives.
     */
    @Test
    public void aPhoneSendsNoHeartbeat() throws Exception {
        Agnes agnes = Agnes.getInstance();
        assertFalse(agnes.getHwtype().isTV());
        agnes.setContext(RuntimeEnvironment.getApplication());
        App app = agnes.getApp(AppType.LeSearch);
        int events = count(EventRequestProto.EventRequest.class);

        agnes.reportHeartbeat();
        agnes.report(app.createEvent(EventType.Click));
        for (int i = 0; i < 150 && count(EventRequestProto.EventRequest.class) == events; i++) {
            Thread.sleep(100);
        }
        assertEquals(events + 1, count(EventRequestProto.EventRequest.class));
        assertEquals(0, count(HeartbeatRequestProto.HeartbeatRequest.class));
    }

    /** The search module's own report (an ad click on its main page) goes through AgnesStatsEvent to the server. */
    @Test
    public void theSearchModulesReportReachesTheServer() throws Exception {
        Agnes.getInstance().setContext(RuntimeEnvironment.getApplication());

        AdReportUtil.mainClick("banner");
        EventRequestProto.EventRequest sent = null;
        for (int i = 0; i < 150 && sent == null; i++) {
            for (GeneratedMessage message : server.received()) {
                if (message instanceof EventRequestProto.EventRequest
                        && "01040000".equals(((EventRequestProto.EventRequest) message).getWidgetId())) {
                    sent = (EventRequestProto.EventRequest) message;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(sent);
        assertEquals(AppType.LeSearch.getAppId(), sent.getAppId());
        boolean fromAd = false;
        for (CommonMsgProto.CommonMsg.Property prop : sent.getPropsList()) {
            fromAd |= "from_ad".equals(prop.getKey()) && "banner".equals(prop.getValue());
        }
        assertTrue(fromAd);
    }

    private static int count(Class<? extends GeneratedMessage> type) {
        int n = 0;
        for (GeneratedMessage message : server.received()) {
            if (type.isInstance(message)) {
                n++;
            }
        }
        return n;
    }
}
