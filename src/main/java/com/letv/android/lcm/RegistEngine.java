/*
 * Sends register, unregister, bind, pause, resume, app-state and device-id requests to the push
 * service as intents, and blocks the calling thread until the matching reply arrives. Each public
 * call runs three steps. A Before step runs PushSystemUtils.checkRunBefore and builds an
 * ACTION_SERVICE_PUSH intent aimed at the stored component. A Wrap step adds the package name, the
 * arguments and an extra_push operation code. An After step calls startService and waits on that
 * operation's waiter. The onXReceive methods receive the service's reply bundle and result code
 * and pass them to the waiter, which returns on code 0, throws PushException with the code and
 * error text otherwise, and reports code 2030 after 40 seconds without a reply.
 */
package com.letv.android.lcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.android.lcm.utils.PushLogUtils;
import com.letv.android.lcm.utils.PushSystemUtils;

import java.util.List;

public class RegistEngine implements PushRegistInterface {
    private final Context context;
    /**
     * Read once in the constructor and never reassigned, so every request intent is explicitly
     * addressed to this same component.
     */
    private ComponentName component;

    RegistEngine(Context c) {
        context = c;
        component = PushSystemUtils.getPushComp();
    }

    /* wait for core response */
    private final WaitForString registWait = new WaitForString();

    /**
     * All three unRegister overloads wait here, fed by onUnRegistReceive, even though they send
     * different operation codes.
     */
    private final WaitForResult unRegistWait = new WaitForResult();

    /**
     * Both bindUser and unbindUser complete through this one waiter, fed by onBindReceive.
     */
    private final WaitForResult binderWait = new WaitForResult();

    /**
     * Filled by onPauseReceive; resume uses its own resumeWait.
     */
    private final WaitForResult pauseWait = new WaitForResult();

    private final WaitForResult resumeWait = new WaitForResult();

    private final WaitForString getAppStateWait = new WaitForString();

    private final WaitForString getDeviceIdWait = new WaitForString();

    public String register(String appId, String appKey, String token)
            throws PushException {
        // Step order matters: the check and base intent come first, extras are added next, and
        // only then is the service started and the thread blocked.
        Intent i = registBefore();
        registerWrap(i, appId, appKey, token);
        return registAfter(i);
    }

    private Intent registBefore() throws PushException {
        PushSystemUtils.checkRunBefore(context);
        Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
        i.setComponent(component);
        // registerWrap later puts the same "sdk_version" key from PushSystemUtils, and putExtra
        // replaces an existing key, so register requests carry that later value.
        i.putExtra("sdk_version",
                LetvPushManager.getSdkVersion());
        return i;
    }

    private void registerWrap(Intent i, String appId, String appKey, String token) {
        i.putExtra("pkg", context.getPackageName());
        i.putExtra("app_id", appId);
        i.putExtra("app_key", appKey);
        i.putExtra("sdk_version",
                PushSystemUtils.getSdkVersion());
        // A null token adds no "token" extra at all, which is how the two-argument register sends
        // a request without one.
        if (token != null) {
            i.putExtra("token", token);
        }
        PushLogUtils.d("register:appid=" + appId);
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_REGISTER");
    }

    private String registAfter(Intent i) throws PushException {
        // startService only queues the request and the reply arrives later through
        // onRegistReceive. If that reply lands before waitFor takes the lock, the waiter keeps it
        // and returns it without waiting.
        context.startService(i);
        String regId = registWait.waitFor();
        return regId;
    }

    public boolean unRegister(String appId, String appKey) throws PushException {
        Intent i = unRegistBefore();
        unRegisterWrap(i, appId, appKey);
        return unRegistAfter(i);
    }

    /**
     * Unlike registBefore, this adds no "sdk_version" extra.
     */
    private Intent unRegistBefore() throws PushException {
        PushSystemUtils.checkRunBefore(context);
        Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
        i.setComponent(component);
        return i;
    }

    private void unRegisterWrap(Intent i, String appId, String appKey) {
        i.putExtra("pkg", context.getPackageName());
        i.putExtra("app_id", appId);
        i.putExtra("app_key", appKey);
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_UNREGISTER");
    }

    private boolean unRegistAfter(Intent i) throws PushException {
        context.startService(i);
        boolean result = unRegistWait.waitFor();
        return result;
    }

    public String register(String appId, String appKey) throws PushException {
        Intent i = registBefore();
        registerWrap(i, appId, appKey, null);
        return registAfter(i);
    }

    /**
     * Sends the UNREGISTER2 code with sendid "[all]", the same intent unRegister(null) produces
     * through the null mapping in unregisterWrap.
     */
    public boolean unRegister() throws PushException {
        Intent i = unRegistBefore();
        unregisterWrap(i, null, "[all]");
        return unRegistAfter(i);
    }

    public String register(List<String> sendIds) throws PushException {
        Intent i = registBefore();
        registerWrap(i, null, sendIds);
        return registAfter(i);
    }

    public String register(String token, List<String> sendIds)
            throws PushException {
        Intent i = registBefore();
        registerWrap(i, token, sendIds);
        return registAfter(i);
    }

    private void registerWrap(Intent i, String token, List<String> sendIds) {
        i.putExtra("pkg", context.getPackageName());
        if (token != null) {
            i.putExtra("token", token);
        }
        // sendIds must be non-null, since size() is called on it. For example, ["a","b"] builds
        // "a,b," and then becomes "a,b".
        StringBuilder sb = new StringBuilder();
        int size = sendIds.size();
        if (size > 0) {
            for (int j = 0; j < size; j++) {
                sb.append(sendIds.get(j) + ",");
            }
            // Drops the trailing comma. The size check keeps an empty list from reaching here, so
            // it sends "" instead of failing on index -1.
            sb.deleteCharAt(sb.length() - 1);
        }
        i.putExtra("sendids", sb.toString());
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_REGISTER2");
    }

    public boolean unRegister(String sendId) throws PushException {
        Intent i = unRegistBefore();
        unregisterWrap(i, null, sendId);
        return unRegistAfter(i);
    }

    private void unregisterWrap(Intent i, String token, String sendId) {
        i.putExtra("pkg", context.getPackageName());
        if (token != null) {
            i.putExtra("token", token);
        }
        // A null sendId means every send id: unRegister(null) sends "[all]".
        i.putExtra("sendid",
                sendId == null ? "[all]" : sendId);
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_UNREGISTER2");
    }

    public boolean bindUser(String token) throws PushException {
        // TextUtils.isEmpty rejects both null and "", so code 2050 is thrown before checkRunBefore
        // runs or any intent is sent.
        if (TextUtils.isEmpty(token)) {
            throw new PushException(2050,
                    "token can't be null");
        }
        Intent i = bindBefore();
        bindUserWrap(i, token);
        return bindAfter(i);
    }

    private Intent bindBefore() throws PushException {
        PushSystemUtils.checkRunBefore(context);
        Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
        i.setComponent(component);
        return i;
    }

    private void bindUserWrap(Intent i, String token) {
        i.putExtra("pkg", context.getPackageName());
        if (token != null) {
            i.putExtra("token", token);
        }
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_BIND_USER");
    }

    private boolean bindAfter(Intent i) throws PushException {
        context.startService(i);
        boolean result = binderWait.waitFor();
        return result;
    }

    /**
     * Reuses bindBefore and bindAfter, so the reply goes through onBindReceive into binderWait,
     * the same path as bindUser.
     */
    public boolean unbindUser() throws PushException {
        Intent i = bindBefore();
        unBindUserWrap(i);
        return bindAfter(i);
    }

    private void unBindUserWrap(Intent i) {
        i.putExtra("pkg", context.getPackageName());
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_UNBIND_USER");
    }

    public boolean pause(String appId) throws PushException {
        Intent i = pauseBefore();
        pauseWrap(i, appId);
        return pauseAfter(i);
    }

    private Intent pauseBefore() throws PushException {
        PushSystemUtils.checkRunBefore(context);
        Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
        i.setComponent(component);
        return i;
    }

    private void pauseWrap(Intent i, String appId) {
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_PAUSE");
        i.putExtra("pkg", context.getPackageName());
        i.putExtra("app_id", appId);
    }

    private boolean pauseAfter(Intent i) throws PushException {
        context.startService(i);
        boolean result = pauseWait.waitFor();
        return result;
    }

    /**
     * Reuses pauseBefore because the base intent is identical; only the operation code in
     * resumeWrap and the waiter differ.
     */
    public boolean resume(String appId) throws PushException {
        Intent i = pauseBefore();
        resumeWrap(i, appId);
        return resumeAfter(i);
    }

    private void resumeWrap(Intent i, String appId) {
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_RESUME");
        i.putExtra("pkg", context.getPackageName());
        i.putExtra("app_id", appId);
    }

    private boolean resumeAfter(Intent i) throws PushException {
        context.startService(i);
        boolean result = resumeWait.waitFor();
        return result;
    }

    public String getAppState(String appId) throws PushException {
        Intent i = getAppStateBefore();
        getAppStateWrap(i, appId);
        return getAppStateAfter(i);
    }

    /**
     * Like the register and device-id builders, this adds sdk_version from LetvPushManager, and
     * here nothing later overwrites it.
     */
    private Intent getAppStateBefore() throws PushException {
        PushSystemUtils.checkRunBefore(context);
        Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
        i.setComponent(component);
        i.putExtra("sdk_version",
                LetvPushManager.getSdkVersion());
        return i;
    }

    private void getAppStateWrap(Intent i, String appId) {
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_GET_APP_STATE");
        i.putExtra("pkg", context.getPackageName());
        i.putExtra("app_id", appId);
    }

    private String getAppStateAfter(Intent i) throws PushException {
        context.startService(i);
        String result = getAppStateWait.waitFor();
        return result;
    }

    public String getDeviceId() throws PushException {
        Intent i = getDeviceIdBefore();
        getDeviceIdWrap(i);
        return getDeviceIdAfter(i);
    }

    private Intent getDeviceIdBefore() throws PushException {
        PushSystemUtils.checkRunBefore(context);
        Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
        i.setComponent(component);
        i.putExtra("sdk_version",
                LetvPushManager.getSdkVersion());
        return i;
    }

    private void getDeviceIdWrap(Intent i) {
        i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_GET_DEVICE_ID");
        i.putExtra("pkg", context.getPackageName());
    }

    private String getDeviceIdAfter(Intent i) throws PushException {
        context.startService(i);
        String result = getDeviceIdWait.waitFor();
        return result;
    }

    /**
     * Error text is read only for a nonzero code; on success it stays "". The waiter turns code 0
     * into true and any other code into a thrown PushException.
     */
    public void onBindReceive(Bundle bundle, int resultCode) {
        String errorInfo = "";
        if (resultCode != 0) {
            errorInfo = bundle.getString("value_error_info");
        }
        binderWait.setResult(resultCode, errorInfo);
    }

    public void onGetAppStateReceive(Bundle bundle, int resultCode) {
        String errorInfo = "";
        if (resultCode != 0) {
            errorInfo = bundle.getString("value_error_info");
        }
        // The state string is read even on failure, but the waiter throws for a nonzero code, so
        // it is returned only on success.
        String result = bundle.getString("app_state");
        getAppStateWait.setResult(result, resultCode, errorInfo);

    }

    public void onGetDeviceIdReceive(Bundle bundle, int resultCode) {
        String errorInfo = "";
        if (resultCode != 0) {
            errorInfo = bundle.getString("value_error_info");
        }
        // Bundle.getString yields null when "dev_id" is absent, and that null is returned as the
        // device id if the code is 0.
        String result = bundle.getString("dev_id");
        getDeviceIdWait.setResult(result, resultCode, errorInfo);
    }

    public void onPauseReceive(Bundle bundle, int resultCode) {
        String errorInfo = "";
        if (resultCode != 0) {
            errorInfo = bundle.getString("value_error_info");
        }
        pauseWait.setResult(resultCode, errorInfo);
    }

    public void onRegistReceive(Bundle bundle, int resultCode) {
        String errorInfo = "";
        if (resultCode != 0) {
            errorInfo = bundle.getString("value_error_info");
        }
        // The reg id passes through registWait and becomes register's return value when resultCode
        // is 0.
        String regId = bundle.getString("value_regid");
        registWait.setResult(regId, resultCode, errorInfo);
    }

    public void onResumeReceive(Bundle bundle, int resultCode) {
        String errorInfo = "";
        if (resultCode != 0) {
            errorInfo = bundle.getString("value_error_info");
        }
        resumeWait.setResult(resultCode, errorInfo);
    }

    public void onUnRegistReceive(Bundle bundle, int resultCode) {
        String errorInfo = "";
        if (resultCode != 0) {
            errorInfo = bundle.getString("value_error_info");
        }
        unRegistWait.setResult(resultCode, errorInfo);
    }

}
