package com.letv.android.client.push.letvPushSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.push.letvPushSDK.receiver.WeakMessageReceiver;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.push.PushStats;

/**
 * A push message of the phone maker's push service: WeakMessageReceiver hands the broadcast on to
 * LetvPushSDKIntentService, which shows it as a notification whose tap opens the message's scheme
 * address. The push SDK is the new leading edition's (LetvConfig.isNewLeading): a phone that carries the
 * push service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LetvPushSDKIntentServiceTest {
    private static final String MESSAGE = "{\"title\":\"\\u65b0\\u7247\\u4e0a\\u7ebf\",\"desc\":\"\u8fdc\u5c71 \u7b2c1\u96c6\","
            + "\"actiontype\":\"10\",\"aid\":\"10001\",\"vid\":\"100010\",\"from\":\"push\"%s}";

    /** The phone maker's push service, which sends the broadcasts. */
    private static void installPushService() {
        PackageInfo service = new PackageInfo();
        service.packageName = "com.stv.stvpush";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(service);
    }

    @Test
    public void aMessageBecomesANotificationThatOpensItsAddress() {
        installPushService();
        Notification notification = deliver(String.format(MESSAGE, ""), 77L);
        assertEquals(77L, PushStats.messageId);
        assertEquals("\u65b0\u7247\u4e0a\u7ebf", shadowOf(notification).getContentTitle());
        assertEquals("\u8fdc\u5c71 \u7b2c1\u96c6", shadowOf(notification).getContentText());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        Uri uri = open.getData();
        assertEquals("letvclient://msiteAction", uri.getScheme() + "://" + uri.getHost());
        assertEquals("10", uri.getQueryParameter("actionType"));
        assertEquals("100010", uri.getQueryParameter("vid"));
        assertEquals("10001", uri.getQueryParameter("aid"));
        assertEquals("leui13", uri.getQueryParameter("from"));
        assertNull(uri.getQueryParameter("title"));
        assertEquals(77L, open.getLongExtra("push_data", 0));
    }

    /** A field whose value holds '&' and '=' (a web page's address) reaches the opened address whole. */
    @Test
    public void aFieldWithAnAmpersandReachesTheAddressWhole() {
        installPushService();
        Notification notification = deliver(String.format(MESSAGE, ",\"weburl\":\"http://m.example.com/page?a=1&b=2\""), 80L);
        Uri uri = shadowOf(notification.contentIntent).getSavedIntent().getData();
        assertEquals("http://m.example.com/page?a=1&b=2", uri.getQueryParameter("weburl"));
        assertEquals("100010", uri.getQueryParameter("vid"));
    }

    /** A message marked not for the foreground shows nothing while the app is in front. */
    @Test
    public void aBackgroundOnlyMessageIsDroppedWhileTheAppIsInFront() {
        installPushService();
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(front));
        assertNull(deliver(String.format(MESSAGE, ",\"notify_foreground\":\"0\""), 78L));
    }

    /** A phone without the push service leaves such broadcasts alone. */
    @Test
    public void aPhoneWithoutThePushServiceIgnoresThePushBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        new WeakMessageReceiver().onReceive(app, broadcast(String.format(MESSAGE, ""), 79L));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Delivers the push service's broadcast and returns the notification of aid 10001, or null. */
    private static Notification deliver(String message, long id) {
        Application app = RuntimeEnvironment.getApplication();
        new WeakMessageReceiver().onReceive(app, broadcast(message, id));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LetvPushSDKIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(LetvPushSDKIntentService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).size() <= 1);
        return shadowOf(manager).getNotification(10001);
    }

    private static Intent broadcast(String message, long id) {
        return new Intent("com.stv.stvpush.ACTION_RECEIVE_PUSH_MESSAGE").putExtra("value_message", message)
                .putExtra("value_message_id", id).putExtra("msg_type", 2);
    }
}
