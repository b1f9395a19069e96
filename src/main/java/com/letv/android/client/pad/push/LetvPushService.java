/*
 * Polls a server for push messages and shows at most one notification per run, then stops itself.
 * Each onCreate holds a partial wake lock, re-arms a one-shot alarm that restarts this service ten
 * minutes later, and runs RetrieveTask. The task's background step fetches PushData at most once
 * per nine minutes, and its main-thread step posts a notification whose tap goes to
 * PushNotificationReceiver. The last request time and the last shown id persist in Preferences
 * between runs. The stopSelf call in onPostExecute leads to onDestroy, which releases the wake
 * lock taken in onCreate.
 */
package com.letv.android.client.pad.push;

import com.letv.android.client.pad.download.NotificationUtil;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.PushData;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.utils.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class LetvPushService extends Service {
    private static final String TAG = LetvPushService.class.getSimpleName();
    /**
     * Partial wake lock keeps the CPU running while the fetch is in flight; acquired in onCreate
     * and released only in onDestroy.
     */
    PowerManager.WakeLock mWakeLock;
    RetrieveTask task;

    /**
     * Static counter used both as the notification id and as the PendingIntent request code; it
     * grows by one per posted notification and restarts at 0 with the process.
     */
    private static int notifyId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        mWakeLock.acquire();
        Log.i("DDF", "service oncreate");
        // Re-arming the alarm before the fetch keeps the chain of starts going whether or not this
        // run finds anything.
        schedule(this);
        task = new RetrieveTask(this);
        task.execute();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Only a running task is cancelled; cancel(true) may interrupt the network call, and
        // onPostExecute is then not called.
        if (task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        mWakeLock.release();
        super.onDestroy();
    }

    /**
     * Fetches in doInBackground and posts on the main thread in onPostExecute; a null result means
     * either too soon since the last request or a failed request.
     */
    class RetrieveTask extends AsyncTask<Void, Void, PushData> {

        private Context context;

        public RetrieveTask(Context context) {
            this.context = context;
        }

        @Override
        protected PushData doInBackground(Void... args) {
            long historyTime = Preferences.getPushTime(context);
            long curTime = System.currentTimeMillis();
            long historyId = Preferences.getPushId(context);
            PushData data = null;
            // The threshold 9*60*1000 = 540000 ms is one minute below the alarm interval in
            // schedule, so an alarm-driven start normally passes. Example: last request at t, now
            // t+539000, so the request is skipped and null is returned.
            if (curTime - historyTime >= 9 * 60 * 1000) { // 9分钟请求一下服务器获取最新的推送
                historyTime = curTime;
                // Saved before the request, so a failed request still counts and the next attempt
                // waits another nine minutes.
                Preferences.savePushTime(context, historyTime);
                try {
                    Log.i("DDF", "jion");
                    // historyId is sent as a decimal string, e.g. 42 becomes "42"; any exception
                    // is printed and leaves data null.
                    data = HttpApiImpl.httpApiImpl.getPushData(historyId + "", Utils.getIEMI(context), AppSetting.PCODE,
                            AppSetting.CLIENT_VERSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return data;
        }

        @Override
        protected void onPostExecute(PushData result) {
            if (result != null && !result.isNull()) {
                long historyId = Preferences.getPushId(context);
                // An id equal to the last shown one means it was already shown, so nothing is
                // posted; the id is saved only after a notification is posted.
                if (historyId != Long.parseLong(result.getId())) {
                    Intent intent = new Intent(LetvPushService.this, PushNotificationReceiver.class);
                    intent.putExtra("alubmId", result.getAlbumId());
                    intent.putExtra("type", result.getType());
                    intent.putExtra("at", result.getAt());
                    // The per-notification request code keeps each PendingIntent distinct, so
                    // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification
                    // still on screen.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(LetvPushService.this,
                            notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification notification = new Notification();
                    notification.icon = R.drawable.letv_push_icon;
                    notification.tickerText = result.getMsg();
                    // Auto-cancel removes the notification once it is tapped.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    NotificationUtil.setLatestEventInfo(notification, context, "乐视视频", result.getMsg(), pendingIntent);
                    notificationManager.notify(notifyId++, notification);
                    Preferences.savePushId(context, Long.parseLong(result.getId()));
                }
            }
            // Reached on every outcome, including a null result and a repeated id, so each alarm
            // start ends here.
            stopSelf();
        }

    }

    // 获取服务器数据间隔10分钟
    public static void schedule(Context context) {
        // Ten minutes from now on the wall clock; RTC_WAKEUP fires even while the device sleeps.
        int interval = 10;
        Intent intent = new Intent(context, LetvPushService.class);
        PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar c = new GregorianCalendar();
        c.add(Calendar.MINUTE, interval);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first, together with FLAG_CANCEL_CURRENT, keeps a single pending alarm;
        // repeated calls push the alarm out rather than adding more.
        alarm.cancel(pending);
        alarm.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pending);
    }

    /**
     * Builds the same intent with request code 0 as schedule, which is what the alarm manager
     * matches on, so this removes the alarm set there.
     */
    public static void unschedule(Context context) {
        Intent intent = new Intent(context, LetvPushService.class);
        PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pending);
    }
}
