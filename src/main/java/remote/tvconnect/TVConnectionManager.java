/*
 * Process-wide singleton that binds to a remote device service and forwards commands to the
 * currently selected device. Callers enqueue Messages, and the what code picks the operation.
 * TvHandler runs them on a private HandlerThread: it first refreshes currentDeviceId from
 * DeviceHolder and then calls a private helper. Each helper returns silently until the service is
 * bound and a device id is known. Scan results come back as a broadcast that hands the device list
 * to every registered DeviceListListener. release tears down the receiver, the binding, the queue
 * and the thread, and then clears the singleton.
 */
package remote.tvconnect;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.letv.android.remotedevice.DeviceCallback;
import com.letv.android.remotedevice.DeviceInfo;
import com.letv.android.remotedevice.RemoteDeviceManager;
import com.letv.android.remotedevice.service.RemoteDeviceManagerService;
import com.letv.android.remotedevice.tools.LetvLog;

import device.DeviceHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TVConnectionManager {
    private final String logTag = "TVConnectionManager";
    /**
     * Set in onServiceConnected and cleared by release; every helper checks it for null before
     * use.
     */
    private RemoteDeviceManager deviceManager = null;
    private HandlerThread workThread;
    private TvHandler handler;

    /**
     * Target of most commands; it is overwritten from DeviceHolder at the start of each handled
     * message whenever the holder has device info.
     */
    private String currentDeviceId;
    /**
     * Read only by unregisterCallback; it is written on the caller's thread before the message is
     * queued.
     */
    private String callbackDeviceId;

    private Context context;
    private RemoteServiceConnection connection;
    /**
     * Extras for sendControlAction and for code 262157; postControlAction resets it to null, so
     * plain actions carry no extras.
     */
    private Bundle controlArgs;

    private DeviceReceiver receiver;
    private List<DeviceListListener> listeners = new LinkedList<>();

    private static TVConnectionManager sInstance;
    /**
     * Device ids recorded by registerCurrentDevice and unregistered by flushPendingDevices.
     */
    private List<String> pendingDeviceIds = new ArrayList<>();


    /**
     * Synchronized so concurrent first calls create one instance; the context is used only on that
     * first call, and later contexts are ignored.
     */
    public static synchronized TVConnectionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TVConnectionManager(context);
        }
        return sInstance;
    }

    private TVConnectionManager(Context context) {
        // The application context is kept so the long-lived singleton holds no Activity.
        this.context = context.getApplicationContext();

        receiver = new DeviceReceiver();
        // Listens for the same action that addListenerAndScan wraps in the PendingIntent given to
        // scanDevices, so the service's scan broadcast reaches DeviceReceiver.
        this.context.registerReceiver(receiver, new IntentFilter("com.example.remotedevicedemo.SCAN_DEVICES"));

        // All device calls are serialized on this one worker thread, off the caller's thread.
        workThread = new HandlerThread(TVConnectionManager.class.getSimpleName() + "$" + "WrokThread");
        workThread.start();
        handler = new TvHandler(workThread.getLooper());
    }

    /**
     * The callback registered by registerCurrentDevice; it relays connect and disconnect as in-app
     * local broadcasts and ignores the other events.
     */
    private DeviceCallback deviceCallback = new DeviceCallback.Stub() {
        @Override
        public void onDeviceConnected(String deviceId) throws RemoteException {
            Intent intent = new Intent("com.letv.android.remotecontrol.ACTION_DIVICE_CONNECT");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        @Override
        public void onDeviceDisconnected(String deviceId) throws RemoteException {
            Intent intent = new Intent("com.letv.android.remotecontrol.ACTION_DIVICE_DISCONNECT");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        @Override
        public void onFocusOnEditText(String s, int i, String s1) throws RemoteException {

        }

        @Override
        public void onFocusOffEditText(String s, int i) throws RemoteException {

        }

        @Override
        public void onPackageChange(String s, Intent intent) throws RemoteException {

        }
    };


    private class RemoteServiceConnection implements ServiceConnection {
        private ServiceConnectedListener listener;

        public RemoteServiceConnection(ServiceConnectedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // deviceManager is assigned before the listener runs, so the listener can issue
            // commands immediately.
            deviceManager = RemoteDeviceManager.Stub.asInterface(service);
            if (listener != null) {
                listener.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    public void postRegisterCallback(DeviceCallback callback) {
        // Code 262150 is dispatched to registerCallback on the worker thread.
        this.sendMessage(262150, callback);
    }

    private void registerCallback(DeviceCallback callback) {
        if (deviceManager == null || currentDeviceId == null) {
            return;
        }
        try {
            deviceManager.registerDeviceCallback(currentDeviceId, callback, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postControlAction(String action) {
        // Cleared before queuing because the worker reads controlArgs later, when the message is
        // handled.
        this.controlArgs = null;
        sendMessage(262145, action);
    }

    private void sendControlAction(String action) {
        if (deviceManager == null || currentDeviceId == null) {
            return;
        }
        try {
            deviceManager.sendControlAction(currentDeviceId, action, controlArgs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void setCallbackDevice(String deviceId, DeviceCallback callback) {
        // Code 262151 is dispatched to unregisterCallback, so this removes the callback from
        // deviceId.
        callbackDeviceId = deviceId;
        this.sendMessage(262151, callback);
    }


    public void release() {
        try {
            context.unregisterReceiver(this.receiver);
            context.unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (handler != null) {
            // drop every queued request before discarding the handler
            handler.removeMessages(262145);
            handler.removeMessages(262148);
            handler.removeMessages(262149);
            handler.removeMessages(262146);
            handler.removeMessages(262147);
            handler.removeMessages(262153);
            handler.removeMessages(262150);
            handler.removeMessages(262152);
            handler.removeMessages(262151);
            handler.removeMessages(262154);
            handler.removeMessages(262155);
            handler.removeMessages(262156);
            handler = null;
        }
        if (workThread != null) {
            try {
                // Quitting the looper lets the thread finish; join waits at most 200 ms, so
                // release does not block indefinitely.
                workThread.getLooper().quit();
                workThread.join(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
            workThread = null;
        }

        DeviceHolder.getInstance().release();
        deviceManager = null;
        // The next getInstance builds a new manager, which registers a receiver and starts a
        // thread again.
        sInstance = null;
    }


    public interface ServiceConnectedListener {
        void onServiceConnected();
    }

    public interface DeviceListListener {
        void onDevicesChanged(List<DeviceInfo> infos);
    }

    private class DeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Scan broadcasts that arrive before the service is bound are dropped.
            if (deviceManager == null) {
                return;
            }
            try {
                // The same list object is passed to every listener in registration order.
                List<DeviceInfo> devices = deviceManager.getDeviceList(1);
                for (DeviceListListener listener : listeners) {
                    listener.onDevicesChanged(devices);
                }
            } catch (RemoteException e) {
                // device list unavailable; ignored
            }
        }
    }

    public void bindRemoteService(ServiceConnectedListener listener) {
        // BIND_AUTO_CREATE starts the service if it is not running; connection is kept so release
        // can unbind it.
        Intent intent = new Intent(context, RemoteDeviceManagerService.class);
        connection = new RemoteServiceConnection(listener);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Public entry point for any code. If release has cleared the handler, a new thread and
     * handler are created, so messages sent after release are still processed. Only obj is
     * carried; arg1 and arg2 stay 0.
     */
    public void sendMessage(int what, Object object) {
        if (handler == null) {
            workThread = new HandlerThread(TVConnectionManager.class.getSimpleName() + "$" + "WrokThread");
            workThread.start();
            if (workThread != null) {
                handler = new TvHandler(workThread.getLooper());
            } else {
                return;
            }
        }
        try {
            handler.obtainMessage(what, object).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendBroadcastAction(String action) {
        // The intent carries only the action string, with no extras.
        Intent intent = new Intent(action);
        if (deviceManager != null && currentDeviceId != null) {
            try {
                deviceManager.sendBroadcast(currentDeviceId, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendExternalValue(String json) {
        if (deviceManager == null || currentDeviceId == null) {
            return;
        }
        // The JSON travels in the value extra of an intent that is broadcast on the current
        // device.
        Intent intent = new Intent("com.letv.external.new");
        intent.putExtra("type", 7);
        intent.putExtra("value", json);
        intent.putExtra("resource", 4);
        try {
            deviceManager.sendBroadcast(currentDeviceId, intent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void startActivity(Intent intent) {
        if (deviceManager == null || currentDeviceId == null) {
            return;
        }
        try {
            deviceManager.startActivity(currentDeviceId, intent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The PendingIntent is passed through for the service to use when the capture completes.
     */
    private void captureScreen(PendingIntent intent) {
        if (deviceManager == null || currentDeviceId == null) {
            return;
        }

        try {
            deviceManager.captureScreen(currentDeviceId, intent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void unregisterCallback(DeviceCallback callback) {
        // Uses callbackDeviceId rather than currentDeviceId, so it targets the device chosen in
        // setCallbackDevice.
        if (deviceManager == null || callbackDeviceId == null) {
            return;
        }
        try {
            deviceManager.unregisterDeviceCallback(callbackDeviceId, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cursor control
     */
    private void moveCursor(int x, int y) {
        if (deviceManager == null || currentDeviceId == null) {
            return;
        }
        try {
            // Coordinates go as strings; for example, moveCursor(10, -5) sends x="10" and y="-5"
            // with the action move_cursor.
            Bundle bundle = new Bundle();
            bundle.putString("x", String.valueOf(x));
            bundle.putString("y", String.valueOf(y));
            deviceManager.sendControlAction(currentDeviceId, "move_cursor", bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void sendInputText(String text) {
        if (deviceManager == null || currentDeviceId == null) {
            return;
        }
        try {
            deviceManager.sendInputText(currentDeviceId, -1, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is kept even while the service is unbound, so it receives later scans; a scan
     * is requested only once bound.
     */
    public void addListenerAndScan(DeviceListListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (deviceManager == null) {
            return;
        }
        try {
            Intent intent = new Intent("com.example.remotedevicedemo.SCAN_DEVICES");
            // Request code 0 and the same flags mean repeated scans reuse one matching PendingIntent.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
            deviceManager.scanDevices(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class TvHandler extends Handler {
        public TvHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            LetvLog.d(logTag, "mCurrentDeviceId is " + currentDeviceId + " msg is " + msg.what + " " + msg.obj);
            // When the holder is empty, the previous currentDeviceId is kept.
            if (DeviceHolder.getInstance().getDeviceInfo() != null) {
                currentDeviceId = DeviceHolder.getInstance().getDeviceInfo().deviceId;
            }
            switch (msg.what) {
                case 262152:
                    String broadcast = (String) msg.obj;
                    sendBroadcastAction(broadcast);
                    break;
                case 262145:
                    String action = (String) msg.obj;
                    sendControlAction(action);
                    break;
                case 262146:
                    Intent intent = (Intent) msg.obj;
                    startActivity(intent);
                    break;
                case 262147:
                    PendingIntent pendingIntent = (PendingIntent) msg.obj;
                    captureScreen(pendingIntent);
                    break;
                case 262148:
                    String jsonStr = (String) msg.obj;
                    sendExternalValue(jsonStr);
                    break;
                case 262150:
                    DeviceCallback registerCallback = (DeviceCallback) msg.obj;
                    registerCallback(registerCallback);
                    break;
                case 262151:
                    DeviceCallback unregisterCallback = (DeviceCallback) msg.obj;
                    unregisterCallback(unregisterCallback);
                    break;
                case 262154:
                    // Coordinates come from arg1 and arg2, not from obj.
                    int x = msg.arg1;
                    int y = msg.arg2;
                    moveCursor(x, y);
                    break;
                case 262156:
                    String text = (String) msg.obj;
                    sendInputText(text);
                    break;
                case 262157:
                    // This code addresses the device named in the message's data bundle instead of
                    // currentDeviceId, and sends controlArgs as the extras.
                    String deviceId = (String) msg.getData().get("id");
                    String action1 = (String) msg.getData().get("action");
                    try {
                        deviceManager.sendControlAction(deviceId, action1, controlArgs);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                // Unknown codes are ignored.
                default:
                    break;
            }
        }
    }

    /**
     * Unregisters the device callback from every pending device and clears the pending list.
     */
    public void flushPendingDevices() {
        for (String pendingDeviceId : pendingDeviceIds) {
            setCallbackDevice(pendingDeviceId, deviceCallback);
        }
        // Cleared on the caller's thread right after the messages are queued, before the worker
        // handles them.
        pendingDeviceIds.clear();
    }

    /**
     * Unregisters earlier pending devices, then records the current id and queues registration of
     * deviceCallback. The worker registers it for currentDeviceId, refreshed from DeviceHolder.
     */
    public void registerCurrentDevice() {
        flushPendingDevices();
        String id = DeviceHolder.getInstance().getDeviceId();
        boolean hasContain = false;
        // A null or empty id skips the duplicate scan.
        if (!TextUtils.isEmpty(id)) {
            for (String deviceId : pendingDeviceIds) {
                if (deviceId.equals(id)) {
                    hasContain = true;
                }
            }
        }
        if (!hasContain) {
            // The id is added even when it is null or empty.
            pendingDeviceIds.add(id);
            postRegisterCallback(deviceCallback);
        }
    }
}
