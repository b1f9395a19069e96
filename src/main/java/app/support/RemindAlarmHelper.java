/*
 * Schedules a wake-up broadcast to the reminder receiver three minutes before an event's start
 * time, and cancels such a broadcast. A later cancelRemindAlarm call only matches when given the
 * request code computed here, the hash of the text joined with the reminder time.
 */
package app.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.letv.android.client.receiver.QDRemindNotificationReceiver;
import com.letv.core.bean.AlertArgument;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

public class RemindAlarmHelper {
	
	/**
	 * Returns false only when the start time is -1. Otherwise an alarm is set three minutes
	 * before the start time.
	 */
	public static boolean scheduleRemindAlarm(Context context, AlertArgument alertArgument) {
        // The start time is in seconds and is converted to epoch milliseconds.
        long time = alertArgument.getStartTime() * 1000L;
        if (alertArgument.getStartTime() == -1) {
            return false;
        }
        LogInfo.log(RemindAlarmHelper.class.getSimpleName(), "抢兑活动创建闹钟提醒时间 time = " + LetvUtils.timeStringAll(time));
        Intent i = new Intent(context, QDRemindNotificationReceiver.class);
        i.putExtra("text", alertArgument.getText());
        i.putExtra("imageUrl", alertArgument.getImage());
        i.putExtra("target", alertArgument.getTarget());
        i.putExtra("startTime", time);
        
        // For example, a start of 1,000,000 s gives time 1,000,000,000 ms, and subtracting 180,000
        // ms gives 999,820,000 ms.
        long remindStartTime = time - 3L * 60 * 1000;
        
        PendingIntent pi;
        // From API level 31 (S) a mutability flag is required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getBroadcast(context, (alertArgument.getText() + remindStartTime).hashCode(), i, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(context, (alertArgument.getText() + remindStartTime).hashCode(), i, 0);
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // canScheduleExactAlarms exists only from S, so the version check must come first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            // exact alarms are not permitted, fall back to an inexact one
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, remindStartTime, pi);
        } else {
            // RTC_WAKEUP uses wall-clock time and wakes the device.
            am.setExact(AlarmManager.RTC_WAKEUP, remindStartTime, pi);
        }
        return true;
    }
	
    /**
     * id must equal the request code used when scheduling. The bare intent still matches because
     * PendingIntent matching ignores extras.
     */
    public static void cancelRemindAlarm(Context context, int id) {
        Intent i = new Intent(context, QDRemindNotificationReceiver.class);
        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(context, id, i, 0);
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

}
