/*
 * Turns a reminder broadcast into a notification that opens the app's web activity at the
 * reminder's target URL. When the app is in the foreground, it also shows a system-level dialog
 * that offers the same page. onReceive builds the activity intent and derives one int code from
 * the text and start time. It uses that code as the PendingIntent request code, the notification
 * id and the alarm id passed to RemindAlarmHelper, so all three stay paired. showRemindDialog
 * receives the intent that onReceive has already built.
 */
package com.letv.android.client.receiver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import app.support.RemindAlarmHelper;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

public class QDRemindNotificationReceiver extends BroadcastReceiver {

    private void showRemindDialog(final Context context, final Intent intent, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.remind));
        builder.setIcon(R.drawable.letv_icon);
        builder.setMessage(msg);
        builder.setNegativeButton(context.getString(com.letv.lepaysdk.R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(context.getString(R.string.go_convert), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(intent);
            }
        });
        Dialog mAlertDialog = builder.create();
        // TYPE_SYSTEM_ALERT lets the dialog appear from a receiver context, which has no activity
        // window of its own.
        mAlertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mAlertDialog.show();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogInfo.log("+-->", "qd intent--->>" + intent);
        // Stops when the web activity class is not registered in the application's activity map,
        // because the intent built below needs that class.
        if (intent == null ||
                !BaseApplication.getInstance().getActivityMap().containsKey(LetvWebViewActivityConfig.class)) {
            return;
        }
        String text = intent.getStringExtra("text");
        String url = intent.getStringExtra("target");
        intent.getStringExtra("imageUrl");
        long startTime = intent.getLongExtra("startTime", 0);
        // The same text and start time always give the same code; for example, text "A" with
        // startTime 100 hashes the string "A100", and a null text hashes "null100".
        int codeToInt = (text + startTime).hashCode();
        Intent startWebActivityIntent = new Intent(context, (Class) BaseApplication.getInstance().getActivityMap().get(LetvWebViewActivityConfig.class));
        startWebActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startWebActivityIntent.putExtra("url", url);
        startWebActivityIntent.putExtra("loadType", LetvUtils.getString(R.string.qiangdui));
        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with this request
        // code, so the latest URL is used.
        PendingIntent pi = PendingIntent.getActivity(context, codeToInt, startWebActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(context.getString(com.letv.lepaysdk.R.string.qd_notification)).setContentText(text).setContentIntent(pi);

        final Notification notification = builder.build();
        notification.icon = R.drawable.notify_icon;
        notification.tickerText = text;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        LogInfo.log("LM", "qd codeToInt--->>" + codeToInt);
        mNotifManager.notify(codeToInt, notification);
        // Cancels the alarm stored under the same code once its notification has been posted.
        RemindAlarmHelper.cancelRemindAlarm(context, codeToInt);
        LogInfo.log("LM", "qd notification--->>" + notification);
        //在前台的时候弹出dialog
        if (LetvUtils.isAppOnForeground(context)) {
            showRemindDialog(context, startWebActivityIntent, text);
            LogInfo.log("LM", "qd- 在前台 -->>");
        }
    }

}
