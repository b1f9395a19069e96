/*
 * Hands incoming push messages to LetvPushSDKIntentService under a wake lock when
 * LetvConfig.isNewLeading() is true. It copies the message id and type into PushStats' static
 * fields, then retargets the same intent at the service and starts it through the wakeful helper.
 */
package com.letv.android.client.push.letvPushSDK.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.letv.android.client.push.letvPushSDK.LetvPushSDKIntentService;
import com.letv.android.lcm.LetvPushWakefulReceiver;
import com.letv.core.config.LetvConfig;
import com.letv.core.utils.LogInfo;

import app.push.PushStats;

public class WeakMessageReceiver extends LetvPushWakefulReceiver {

    private static final String TAG = "WeakMessageReceiver";

   @Override
    public void onReceive(Context context, Intent intent) {
        if(!LetvConfig.isNewLeading()){
            return;
        }
        LogInfo.log(TAG, "onHandleIntent:action=" + intent.getAction());
        // Missing extras default to id 0 and type 2; the static fields are overwritten by each
        // later message.
        long eventId = intent.getLongExtra("value_message_id", 0);
        int pushId = intent.getIntExtra("msg_type",2);
        PushStats.messageId = eventId;
        PushStats.messageType = pushId;
        String packageName = context.getPackageName();
        String receiverName = LetvPushSDKIntentService.class.getName();
        LetvPushWakefulReceiver.startWakefulService(context, (intent.setComponent(new ComponentName(packageName, receiverName))));
    }
}
