/*
 * Keeps a device's push registration and user binding in step with an external push SDK, and
 * stores each state flag in shared preferences so a later init restores it. init loads the flags
 * and registers for network changes. register, bindUser and unbind each run the blocking SDK call
 * on a background thread and set the static flags and preferences from its outcome. A failed bind
 * or unbind leaves needBind or needUnbind set, and onNetworkChanged retries registration, the
 * pending bind and the pending unbind whenever the network is available.
 */
package app.push;

import android.text.TextUtils;

import com.letv.android.lcm.LetvPushManager;
import com.letv.android.lcm.PushException;
import com.letv.core.utils.NetworkUtils;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.utils.ContextProvider;
import com.letv.mobile.core.utils.HandlerUtils;
import com.letv.mobile.core.utils.NetworkUtil;
import com.letv.mobile.core.utils.SharedPreferencesManager;
import com.letv.mobile.core.utils.ThreadUtils;

/**
 * 推送SDK使用说明api
 */
public class VideoPushManager implements NetworkUtil.OnNetworkChangeListener {
    /**
     * Invoked on register's background thread, not the UI thread, once the SDK returns a non-empty
     * registration id.
     */
    public interface RegisterCallback {
        /**
         * 注册成功
         */
        public void onRegistered();
    }

    /**
     * Set by init and read by each register call.
     */
    private static String appId;
    private static String appKey;
    /**
     * Last user id given to bindUser; onNetworkChanged retries the bind with it while needBind is
     * set and the id is non-empty.
     */
    private static String bindUserId;

    /**
     * These flags are static, so they outlive the instance, and init overwrites them from the
     * stored preferences.
     */
    private static boolean binded = false; // 是否已绑定
    private static boolean needBind = false; // 是否需要绑定
    private static boolean registered = false; // 是否已注册
    private static boolean needUnbind = false; // 是否需要取消绑定

    /**
     * Created lazily on first call; init registers this field, not the receiver, as the network
     * listener, so getInstance must run before init.
     */
    private static VideoPushManager instance;
    /**
     * Set by init; register calls it after a successful registration.
     */
    private RegisterCallback callback;

    public static VideoPushManager getInstance() {
        if (instance == null) {
            instance = new VideoPushManager();
        }
        return instance;
    }

    /**
     * 调用sdk api bindUser(String userId)来绑定推送userId
     */
    public void bindUser(final String userId) {
        // If not yet registered, this only starts registration and returns; userId is kept as a
        // pending bind, which onNetworkChanged retries.
        if (!registered) {
            bindUserId = userId;
            needBind = true;
            register();
            return;
        }

        // Binding proceeds only when not bound; needBind marks a bind still to be retried.
        if (isBinded()) {
            return;
        }

        // Stored before the thread starts so that, if the bind fails, onNetworkChanged still has
        // the id to retry with.
        bindUserId = userId;
        ThreadUtils.startRunInThread(new Runnable() {

            @Override
            public void run() {
                try {
                    LetvPushManager.getInstance(ContextProvider.getApplicationContext()).bindUser(userId);
                    // Persisting both outcomes lets init know after a restart whether a bind is
                    // still owed.
                    SharedPreferencesManager.putBoolean("bindedPush", true);
                    SharedPreferencesManager.putBoolean("needBind", false);
                    binded = true;
                    needBind = false;
                    Logger.i("LetvVideoPushManager", "bind success");
                } catch (PushException e) {
                    Logger.i("LetvVideoPushManager", "bind failed code = " + e.getCode());
                    Logger.i("LetvVideoPushManager", "bind failed MSG = " + e.getMessage());
                    needBind = true;
                    SharedPreferencesManager.putBoolean("needBind", true);
                    e.printStackTrace();
                    // On code -1 the manager registers again but does not re-bind here; needBind
                    // stays true, so the next network change retries the bind.
                    if (-1 == e.getCode()) { // 错误码
                        register(); // 重注册
                    } else if (2187 == e.getCode()) {
                    }
                }
            }
        });

    }

    public void init(String appId, String appKey, RegisterCallback callback) {
        VideoPushManager.appId = appId;
        VideoPushManager.appKey = appKey;
        // The preference keys here must match those written by register, bindUser and unbind.
        registered = SharedPreferencesManager.getBoolean("registerPush", false);
        binded = SharedPreferencesManager.getBoolean("bindedPush", false);
        needBind = SharedPreferencesManager.getBoolean("needBind", false);
        needUnbind = SharedPreferencesManager.getBoolean("needUnbind", false);
        this.callback = callback;
        Logger.i("LetvVideoPushManager", "isRegistered = " + registered + "   isBinded = " + binded + "    isNeedBind = " + needBind + "   isNeedUnbind = "
                + needUnbind);
        // Exceptions from listener registration are printed and swallowed, so init still returns
        // with the flags loaded.
        try {
            NetworkUtil.registerNetworkChangeListener(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private so the shared instance comes only from getInstance.
     */
    private VideoPushManager() {
    }

    public boolean isBinded() {
        return binded;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isNeedUnbind() {
        return needUnbind;
    }

    /**
     * 注册push
     */
    public void register() {
        Logger.i("LetvVideoPushManager", "push is registering");
        // 1、调用接口register(appId, appKey)来注册receiver。
        final LetvPushManager pushManager = LetvPushManager.getInstance(ContextProvider.getApplicationContext());
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null or empty id leaves registered false and skips the callback; only a
                    // later network change then tries again.
                    String regId = pushManager.register(appId, appKey);
                    if (!TextUtils.isEmpty(regId)) {
                        SharedPreferencesManager.putBoolean("registerPush", true);
                        registered = true;
                        callback.onRegistered();
                    }
                    // 2、register返回值是regId。
                    Logger.i("LetvVideoPushManager", "regID: " + regId);
                    Logger.i("LetvVideoPushManager", "deviceID: " + pushManager.getDeviceId());
                } catch (PushException e) {
                    Logger.i("LetvVideoPushManager", "Push SDK errCode(): " + e.getCode());
                    if (2030 == e.getCode()) { // 30秒后重试
                        // The retry is posted to the UI-thread handler and calls register, which
                        // starts a fresh thread, so this repeats every 30000 ms for as long as the
                        // SDK reports this code; any other code is only logged.
                        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                register();
                            }
                        }, 30000L);
                    }
                }
            }
        }.start();

    }

    /**
     * 反绑定 调用sdk api unbindUser进行反绑定操作。
     */
    public void unbind() {

        // Unbinding requires a current binding.
        if (!binded) {
            return;
        }

        ThreadUtils.startRunInThread(new Runnable() {

            @Override
            public void run() {
                try {
                    LetvPushManager.getInstance(ContextProvider.getApplicationContext()).unbindUser();
                    // Flags are cleared only after the SDK call succeeds; on failure binded stays
                    // true, which unbind's guard needs for a later retry.
                    needUnbind = false;
                    binded = false;
                    SharedPreferencesManager.putBoolean("bindedPush", false);
                    SharedPreferencesManager.putBoolean("needUnbind", false);
                    Logger.i("LetvVideoPushManager", "unbind success");
                } catch (PushException e) {
                    // Persisted so init can restore the pending unbind after a restart.
                    needUnbind = true;
                    SharedPreferencesManager.putBoolean("needUnbind", true);
                    e.printStackTrace();
                    Logger.i("LetvVideoPushManager", "unbind failed" + e.getCode());
                }
            }
        });

    }

    @Override
    public void onNetworkChanged() {
        try {
            // Order matters: register first; bindUser returns early while unregistered, so the
            // bind waits for a later change.
            if (NetworkUtils.isNetworkAvailable()) {
                if (!registered) {
                    register();
                }
                if (needBind && !TextUtils.isEmpty(bindUserId)) {
                    bindUser(bindUserId);
                }
                // Independent of the bind step; unbind does nothing unless binded is true.
                if (needUnbind) {
                    unbind();
                }
            }
        } catch (Exception e) {
            // Exceptions from the availability check or the calls are printed and swallowed, so
            // they do not propagate to the caller of the network listener.
            e.printStackTrace();
        }
    }

}
