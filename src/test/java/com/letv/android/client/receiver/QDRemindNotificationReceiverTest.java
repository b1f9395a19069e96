package com.letv.android.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.R;
import com.letv.android.client.webview.LetvWebViewActivity;
import com.letv.core.bean.AlertArgument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import app.support.RemindAlarmHelper;

/**
 * The reminder of a limited redemption: RemindAlarmHelper sets an alarm three minutes before its start,
 * and when it goes off the receiver shows a notification that opens the redemption's web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class QDRemindNotificationReceiverTest {

    @Test
    public void theAlarmShowsANotificationThatOpensTheRedemptionPage() {
        Application app = RuntimeEnvironment.getApplication();
        long start = 1900000000L;
        AlertArgument argument = new AlertArgument(start, "VIP 1 yuan", "", "https://m.le.com/qd/1");
        assertTrue(RemindAlarmHelper.scheduleRemindAlarm(app, argument));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(start * 1000L - 3 * 60 * 1000L, alarm.getTriggerAtMs());

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new QDRemindNotificationReceiver().onReceive(app, fired);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(("VIP 1 yuan" + start * 1000L).hashCode());
        assertEquals(app.getString(R.string.qd_notification), shadowOf(notification).getContentTitle());
        assertEquals("VIP 1 yuan", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LetvWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://m.le.com/qd/1", open.getStringExtra("url"));
    }
}
