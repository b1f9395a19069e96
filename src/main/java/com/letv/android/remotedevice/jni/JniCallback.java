/*
 * Receives calls from the native layer and forwards them to the running
 * RemoteDeviceManagerService, skipping the forward whenever that service singleton is null. Input
 * notifications arrive as JSON strings and are routed by the key they carry. A static flag keeps
 * track, between calls, of whether an input session is open.
 */
package com.letv.android.remotedevice.jni;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.letv.android.remotedevice.service.RemoteDeviceManagerService;

import org.json.JSONException;
import org.json.JSONObject;

public class JniCallback {
    public static final String TAG = JniCallback.class.getSimpleName();
    private static final int SHOW_POPUP = 0;
    /**
     * Set true by a non-exit command and false again by exit; it is static, so every caller shares
     * it.
     */
    private static boolean isOpen = false;
    public static boolean localMediaDialogFlag = false;
    public static boolean browserDialogFlag = false;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the main thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
        }
    };

    /**
     * Checks the keys in a fixed order: intent_text wins over command, which wins over
     * message_text, and a payload with none of them does nothing. Malformed JSON is caught and
     * logged.
     */
    public static void NotifyInputValue(String udn, String value) {
        Log.i(TAG, "------NotifyInputValue----- value= " + value);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(value);
            if (jsonObj.has("intent_text")) {
                String message = jsonObj.getString("intent_text");
                if (RemoteDeviceManagerService.getRemoteDeviceManagerService() != null) {
                    RemoteDeviceManagerService.getRemoteDeviceManagerService().NotifyPackageChange(udn, message);
                }

            } else if (jsonObj.has("command")) {
                String action = jsonObj.getString("command");

                // Example: a first non-exit command sets isOpen true, later ones keep it true, and
                // exit sets it false. The flag changes before message is read, so a command
                // without a message still updates it even though nothing is forwarded.
                if (!isOpen && !action.equals("exit")) {
                    isOpen = true;
                } else if (action.equals("exit")) {
                    isOpen = false;
                }
                String message = jsonObj.getString("message");

                if (RemoteDeviceManagerService.getRemoteDeviceManagerService() != null) {
                    RemoteDeviceManagerService.getRemoteDeviceManagerService().NotifyInputValue(udn, message, isOpen);
                }

            } else if (jsonObj.has("message_text")) {
                String message = jsonObj.getString("message_text");
                if (RemoteDeviceManagerService.getRemoteDeviceManagerService() != null) {
                    RemoteDeviceManagerService.getRemoteDeviceManagerService().NotifyInputValue(udn, message, true);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * jni回调函数
     * @param ret       0 时发送 SHOW_POPUP 消息
     */
    public static void mrcpPlayResultNotify(int ret) {
        Log.i("RefreshDeviceCallback", "mrcpPlayResultNotify ret= " + ret);
        if (ret == 0) {
            mHandler.sendEmptyMessage(SHOW_POPUP);
        }
    }

    /**
     * Synchronized on the class, so concurrent device-state callbacks reach NotifyDeviceState one
     * at a time.
     */
    public static synchronized void refreshDeviceCallBack(String udn, String value) {
        Log.i(TAG, "------RefreshDeviceCallback----- = " + value);
        if (RemoteDeviceManagerService.getRemoteDeviceManagerService() != null) {
            RemoteDeviceManagerService.getRemoteDeviceManagerService().NotifyDeviceState(udn, value);
        }
    }

}
