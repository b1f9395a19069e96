/*
 * Manages a soft access point on this device and the client link to one, calling hidden
 * WifiManager methods through reflection. The host path is openHotspot: it saves the Wi-Fi and AP
 * state, starts an open AP named by generateSsid and, when asked, runs CheckApTask. That task's
 * result goes to ReplyHandler on the main looper and then to the HotspotCallback; closeHotspot
 * undoes the host path. The client path is startHotspot, which joins a given SSID. Between
 * register and unregister, WifiStateReceiver keeps rejoining pendingSsid, drops other networks and
 * reports connecting, connected with a dotted IP, and disconnected to the WifiStateListener;
 * stopConnection ends this path. Both paths share the singleton's wasWifiEnabled field.
 */
package wifi.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.letv.core.BaseApplication;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class WifiHotspotManager {
    private static WifiHotspotManager instance;
    /**
     * Wi-Fi on/off state captured by openHotspot and startHotspot; closeHotspot turns Wi-Fi back
     * on to match it and stopConnection turns it off to match it.
     */
    private boolean wasWifiEnabled;
    private Handler handler;
    private final WifiManager wifiManager;
    /**
     * Id of the saved network that connectToSsid joined, later disabled and removed by
     * stopConnection.
     */
    private int networkId;
    /**
     * Last state passed to the listener, so a repeated broadcast of the same state is reported
     * once.
     */
    private NetworkInfo.State lastState;
    private final WifiManager.MulticastLock multicastLock;
    private WifiStateReceiver receiver;
    private WifiStateListener listener;
    private boolean apStarting = false;
    private HotspotCallback callback;
    /**
     * AP configuration in place before openHotspot, written back by closeHotspot.
     */
    private WifiConfiguration savedApConfig;
    /**
     * SSID the client side keeps trying to join; the receiver reconnects to it while it is
     * non-empty, and stopConnection clears it.
     */
    private String pendingSsid;

    private WifiHotspotManager() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        String tag = context.getPackageName();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Tagged with the package name and only taken or released through acquireMulticastLock and
        // releaseMulticastLock.
        multicastLock = wifiManager.createMulticastLock(tag);
        receiver = new WifiStateReceiver();
    }

    private void restoreWifi() {
        if (wasWifiEnabled) {
            enableWifi();
        }
    }

    /**
     * Fills the profile object that some WifiConfiguration classes hold in mWifiApProfile with the
     * SSID, a security type and the key. If the field or any of its members is missing, the
     * exception is printed and whatever was already set stays.
     */
    private void setHotspotProfileFields(WifiConfiguration config) {
        try {
            Field field = WifiConfiguration.class.getDeclaredField("mWifiApProfile");
            field.setAccessible(true);
            Object obj = field.get(config);
            field.setAccessible(false);
            // A config without a profile object is left as it is.
            if (obj != null) {
                Class<?> clazz = obj.getClass();
                Field field2 = clazz.getDeclaredField("SSID");
                field2.setAccessible(true);
                field2.set(obj, config.SSID);
                field2.setAccessible(false);

                Field field3 = clazz.getDeclaredField("secureType");
                field3.setAccessible(true);
                // A null or empty preSharedKey means an open network.
                if (TextUtils.isEmpty(config.preSharedKey)) {
                    field3.set(obj, "open");
                } else {
                    field3.set(obj, "wpa2-psk");
                }
                field3.setAccessible(false);

                Field field4 = clazz.getDeclaredField("key");
                field4.setAccessible(true);
                field4.set(obj, config.preSharedKey);
                field4.setAccessible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the hidden setWifiApConfiguration through reflection; returns false when the method is
     * absent, inaccessible or throws.
     */
    private boolean setApConfigReflect(WifiConfiguration wifiConfig) {
        try {
            Method method = wifiManager.getClass().getMethod("setWifiApConfiguration", WifiConfiguration.class);
            return (Boolean) method.invoke(wifiManager, wifiConfig);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Turns the soft AP on or off with the given config through reflection and returns the
     * platform's result, or false when the method cannot be found or invoked.
     */
    private boolean setApEnabledReflect(WifiConfiguration wifiConfig, boolean enable) {
        try {
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return (Boolean) method.invoke(wifiManager, wifiConfig, enable);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    private WifiConfiguration buildOpenConfig(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        // Textual SSIDs are stored with surrounding double quotes, which is the same form
        // findConfiguredNetwork compares against.
        config.SSID = "\"" + ssid + "\"";
        // KeyMgmt.NONE with no key makes this an open network.
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        return config;
    }

    private void disableWifi() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * Looks for a WifiManager method named connect, ignoring case, whose first parameter is an
     * int, and keeps the last match; when none exists the call does nothing.
     */
    private void connectNetworkById(int networkId) {
        Method connectwifi = null;
        Method[] methods = wifiManager.getClass().getDeclaredMethods();
        for (Method m : methods) {
            if (m.getName().equalsIgnoreCase("connect")) {
                Class[] p = m.getParameterTypes();
                if (p != null && p.length > 0 && "int".equalsIgnoreCase(p[0].getName())) {
                    connectwifi = m;
                }
            }
        }
        if (null != connectwifi) {
            try {
                // Reflection errors are printed and the connection attempt is dropped.
                connectwifi.invoke(wifiManager, networkId, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    private void connectToSsid(String ssid) {
        WifiConfiguration config = buildOpenConfig(ssid);
        // A network already saved under this SSID is reused by its id instead of being added a
        // second time.
        WifiConfiguration storedConfig = findConfiguredNetwork(ssid);
        if (storedConfig == null) {
            networkId = wifiManager.addNetwork(config);
        } else {
            networkId = storedConfig.networkId;
        }
        // The current connection is dropped before the target network is joined.
        wifiManager.disconnect();
        LogInfo.log("hotspotdev", "net work id is " + networkId);
        connectNetworkById(networkId);
    }

    /**
     * Builds the hotspot SSID as a fixed prefix plus the Base64 form of the bytes of getIMEI();
     * identifier bytes "123" would give the suffix "MTIz". Base64.DEFAULT ends its output with a
     * line break, which trim removes.
     */
    public static String generateSsid() {
        String imei = LetvUtils.getIMEI();
        byte[] valueDecoded = imei.getBytes();
        String result = "Letv_" + Base64.encodeToString(valueDecoded, Base64.DEFAULT);
        return result.trim();
    }

    /**
     * Lazily creates the single shared instance; synchronized so that concurrent first calls build
     * only one.
     */
    public static synchronized WifiHotspotManager getInstance() {
        if (instance == null) {
            instance = new WifiHotspotManager();
        }
        return instance;
    }

    /**
     * Reads the current AP configuration through reflection; returns null when it cannot be read.
     */
    private WifiConfiguration getApConfig() {
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
            return (WifiConfiguration) method.invoke(wifiManager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first saved network whose SSID equals the quoted form of ssid, or null when
     * there are no saved networks or no match.
     */
    private WifiConfiguration findConfiguredNetwork(String ssid) {
        if (wifiManager == null) {
            return null;
        }
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        WifiConfiguration mWifiConfig = null;
        if (list == null || list.size() == 0) {
            return null;
        }
        String targetSSID = "\"" + ssid + "\"";
        for (WifiConfiguration cfg : list) {
            if (cfg.SSID.equals(targetSSID)) {
                mWifiConfig = cfg;
                break;
            }
        }
        return mWifiConfig;
    }

    /**
     * True when the network's extra info contains a double quote directly followed by the prefix
     * generateSsid uses; null or empty extra info gives false.
     */
    private boolean isLetvNetwork(NetworkInfo info) {
        String infor = info.getExtraInfo();
        LogInfo.log("hotspotdev", "connect info extra is " + infor);
        return !TextUtils.isEmpty(infor) && infor.contains("\"Letv_");
    }

    private void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Keeps the listener and registers the receiver for network-state and Wi-Fi-state broadcasts.
     * It must run before startHotspot when Wi-Fi is off, because in that case the connection
     * starts only from the receiver.
     */
    public void register(Context ctx, WifiStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        ctx.registerReceiver(receiver, filter);
    }

    public void releaseMulticastLock() {
        // Releasing a lock that is not held throws, so the lock is released only when held.
        if (multicastLock.isHeld()) {
            multicastLock.release();
        }
    }

    /**
     * The listener is cleared first so later broadcasts go unreported; unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, which is printed and
     * ignored.
     */
    public void unregister(Context ctx) {
        listener = null;
        try {
            if (receiver != null) {
                ctx.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
    }

    /**
     * Detaches the reply handler's callback so a pending check result reaches no one, and drops
     * the handler so the next openHotspot builds a new one with the current callback.
     */
    public void release() {
        if (handler != null) {
            ((ReplyHandler) handler).detach();
            handler = null;
        }
        callback = null;
    }

    /**
     * Client side despite its name: records the SSID to join and the prior Wi-Fi state, and makes
     * sure Wi-Fi is on and any running AP is off. With Wi-Fi already on it connects at once;
     * otherwise the receiver connects when the WIFI_STATE_ENABLED broadcast arrives.
     */
    public void startHotspot(String ssid) {
        pendingSsid = ssid;
        wasWifiEnabled = wifiManager.isWifiEnabled();
        if (!wasWifiEnabled) {
            wifiManager.setWifiEnabled(true);
        }
        if (isApEnabled()) {
            setApEnabledReflect(getApConfig(), false);
        }
        if (wasWifiEnabled) {
            connectToSsid(ssid);
        }
    }

    private final class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo info = intent.getParcelableExtra(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO);
                LogInfo.log("hotspotdev", "network state is " + info.toString());
                // Any other network that comes up is dropped and the pending SSID is retried,
                // which keeps the device headed for the target network.
                if (!isLetvNetwork(info)) {
                    if (NetworkInfo.State.CONNECTED == info.getState()) {
                        wifiManager.disconnect();
                        if (!TextUtils.isEmpty(pendingSsid)) {
                            connectToSsid(pendingSsid);
                        }
                    }
                }
                if (isLetvNetwork(info)) {
                    NetworkInfo.State netWorkState = info.getState();
                    if (netWorkState == NetworkInfo.State.CONNECTING) {
                        // Reported only when the state differs from the last one reported.
                        if (lastState != netWorkState) {
                            lastState = netWorkState;
                            if (listener != null) {
                                listener.onConnecting();
                            }
                        }
                    } else if (info.getState() == NetworkInfo.State.CONNECTED) {
                        if (lastState != netWorkState) {
                            lastState = netWorkState;
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            int ipAddress = wifiInfo.getIpAddress();
                            // WifiInfo gives the IPv4 address with the first octet in the low
                            // byte, so 0x0101A8C0 formats as 192.168.1.1.
                            String hostAddress = String.format(Locale.getDefault(), "%d.%d.%d.%d",
                                    (ipAddress & 0xff),
                                    (ipAddress >> 8 & 0xff),
                                    (ipAddress >> 16 & 0xff),
                                    (ipAddress >> 24 & 0xff));
                            LogInfo.log("hotspotdev", "connected info " + hostAddress);
                            // A connection with no address yet restarts the join through
                            // startHotspot, with the quotes stripped from the extra info.
                            if ("0.0.0.0".equals(hostAddress)) {
                                startHotspot(info.getExtraInfo().replace("\"", ""));
                            } else {
                                //connect succeed
                                if (listener != null) {
                                    listener.onConnected(hostAddress);
                                }
                            }
                        }
                    } else if (netWorkState == NetworkInfo.State.DISCONNECTED ||
                            netWorkState == NetworkInfo.State.DISCONNECTING) {
                        // A drop is reported only after a reported connection, and lastState
                        // becomes DISCONNECTED so that further disconnect broadcasts stay silent.
                        if (lastState == NetworkInfo.State.CONNECTED) {
                            lastState = NetworkInfo.State.DISCONNECTED;
                            if (listener != null) {
                                listener.onDisconnected();
                            }
                        }
                    }
                }
            } else if (android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                LogInfo.log("hotspotdev", "wifi state is " + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        // Waits one second after Wi-Fi reports enabled before joining; the new
                        // Handler posts to the thread that runs onReceive.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(pendingSsid)) {
                                    connectToSsid(pendingSsid);
                                }
                            }
                        }, 1000);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Host side: saves the Wi-Fi state and the current AP config for closeHotspot, turns Wi-Fi
     * off, then starts an open AP named by generateSsid. Only when needCallback is set and the
     * enable call succeeds does a check task wait for the AP and report through the callback.
     */
    public void openHotspot(boolean needCallback) {
        wasWifiEnabled = wifiManager.isWifiEnabled();
        disableWifi();
        savedApConfig = getApConfig();
        // The handler is built once with the callback set at that moment, so a later setCallback
        // takes effect only after release() clears the handler.
        if (handler == null) {
            handler = new ReplyHandler(callback);
        }

        WifiConfiguration hotspot = new WifiConfiguration();
        hotspot.allowedAuthAlgorithms.clear();
        hotspot.allowedGroupCiphers.clear();
        hotspot.allowedKeyManagement.clear();
        hotspot.allowedPairwiseCiphers.clear();
        hotspot.allowedProtocols.clear();
        // The AP SSID is the bare generated string, without the quotes used for client configs.
        hotspot.SSID = generateSsid();
        hotspot.priority = 143;
        hotspot.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        // Where WifiConfiguration has mWifiApProfile, the SSID and security settings are also
        // written into that object.
        if (supportsProfileField())
            setHotspotProfileFields(hotspot);
        if (setApEnabledReflect(hotspot, true) && needCallback) {
            startCheckTask();
        }
    }

    /**
     * Turns the AP off with its current config, writes back the config saved by openHotspot and
     * re-enables Wi-Fi if it was on before; returns whether the disable call succeeded.
     */
    public boolean closeHotspot() {
        boolean disabled = setApEnabledReflect(getApConfig(), false);
        restoreApConfig();
        restoreWifi();
        return disabled;
    }

    public void stopConnection() {
        // Cleared first so the receiver stops reconnecting while the network is disabled, dropped
        // and removed; Wi-Fi goes off only if it was off when startHotspot ran.
        pendingSsid = null;
        wifiManager.disableNetwork(networkId);
        wifiManager.disconnect();
        wifiManager.removeNetwork(networkId);
        if (!wasWifiEnabled) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * Calls the hidden isWifiApEnabled through reflection; returns false when it cannot be called.
     */
    public boolean isApEnabled() {
        try {
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void restoreApConfig() {
        setApConfigReflect(savedApConfig);
    }

    private boolean supportsProfileField() {
        try {
            // getDeclaredField throws rather than returning null, so this is true exactly when the
            // field exists.
            return WifiConfiguration.class.getDeclaredField("mWifiApProfile") != null;
        } catch (NoSuchFieldException nsfe) {
            return false;
        }
    }

    /**
     * Set by cancelWait and read by CheckApTask's loop; volatile so the loop sees a write made
     * from another thread.
     */
    private volatile boolean apReady = false;

    /**
     * Ends a running check at its next poll, which then reports success as if the AP had come up.
     */
    public void cancelWait() {
        apReady = true;
    }

    private class CheckApTask implements Runnable {
        /**
         * Handler captured when the task starts, so release() nulling the manager's field does not
         * stop delivery; only detach() silences it.
         */
        private Handler replyHandler;

        CheckApTask(Handler handler) {
            replyHandler = handler;
        }

        @Override
        public void run() {
            WifiHotspotManager manager = WifiHotspotManager.getInstance();
            int key = 0;
            int times = 0;
            // polls every 100 ms, at most 100 times, until the AP is up or the wait is cancelled
            while (true) {
                // Checked before each sleep, so an AP that is already up is reported at once.
                if (manager.isApEnabled() || apReady) {
                    key = 1;
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // times counts completed sleeps; the 100th ends the wait, about ten seconds in
                // all, with key still 0.
                if (++times >= 100) {
                    break;
                }
                LogInfo.log("hotspotdev", "checkout wifi ap times is " + times);
            }
            if (key != 1) {
                // On timeout, closeHotspot turns the AP off and restores the saved config and
                // Wi-Fi before the 0 is sent.
                closeHotspot();
            }
            replyHandler.sendEmptyMessage(key);
        }
    }

    /**
     * Must be set before the first openHotspot, which hands it to the reply handler.
     */
    public void setCallback(HotspotCallback callback) {
        this.callback = callback;
    }

    public void acquireMulticastLock() {
        multicastLock.acquire();
    }

    public void startCheckTask() {
        // Reset so that an earlier cancelWait does not end this wait at once; the handler must be
        // non-null, which openHotspot ensures.
        apReady = false;
        ThreadManager.startRun(new CheckApTask(handler));
    }

    /**
     * Delivers check results on the main looper and holds the callback weakly, so a waiting result
     * does not keep the callback alive.
     */
    private static class ReplyHandler extends Handler {
        private WeakReference<HotspotCallback> callbackRef;

        ReplyHandler(HotspotCallback callback) {
            super(Looper.getMainLooper());
            callbackRef = new WeakReference<HotspotCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            // 1 (the AP is up) reports ready and the generated SSID; 0 (the wait timed out) reports
            // nothing. The keys are those sent by CheckApTask.
            switch (msg.what) {
                case 1:
                    if (callbackRef != null && callbackRef.get() != null) {
                        callbackRef.get().onHotspotReady();
                        // The SSID is generated again rather than read back, and it matches the
                        // one openHotspot set.
                        callbackRef.get().onHotspotSsid(generateSsid());
                    }
                    break;
                default:
                    break;
            }
        }

        public void detach() {
            // After this, get() returns null, so later messages reach no callback.
            callbackRef.clear();
        }
    }
}
