/*
 * Logs push-service lifecycle broadcasts when LetvConfig.isNewLeading() is true. Each received
 * action is logged. An extra note is added when the action reports that the push service started
 * or that it connected to the push server. Any other action is logged only as its raw string.
 */
package com.letv.android.client.push.letvPushSDK.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.config.LetvConfig;
import com.letv.core.utils.LogInfo;

public class PushStartedReceiver extends BroadcastReceiver {

    /**
     * push Service是否已启动
     */
    private final String serviceStartedAction = "com.stv.stvpush.ACTION_SERVICE_STARTED";
    /**
     * 已连接推送服务器
     */
    private final String connectedAction = "com.stv.stvpush.ACTION_CONNECTED_PUSH";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before reading the intent when the flag is off, so nothing is logged at all.
        if (!LetvConfig.isNewLeading()) {
            return;
        }
        if (intent != null) {
            String action = intent.getAction();
            LogInfo.log("PushStartedReceiver", action);
            if (serviceStartedAction.equals(action)) {
                LogInfo.log("PushStartedReceiver", "Service is started !");
            } else if (connectedAction.equals(action)) {
                LogInfo.log("PushStartedReceiver", "Connected push server !");
            }
        }
    }

}
