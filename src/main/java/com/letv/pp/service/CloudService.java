/*
 * Runs an Android bound service whose only job is to hand clients a binder implementing
 * IP2PBinder. Each binder call looks up the CdeHelper singleton at call time and forwards to the
 * matching method on it, so the service holds no state beyond its one binder instance. When no
 * CdeHelper instance exists, calls return a fallback instead of failing: null for strings, false
 * for booleans, 0 for most numbers and -1 for the total duration. Lifecycle callbacks other than
 * onBind and onStartCommand only log and defer to the base class.
 */
package com.letv.pp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.letv.pp.func.CdeHelper;
import com.letv.pp.func.LogTool;

public class CloudService extends Service {
    /**
     * Matches the fully qualified name of the IP2PBinder interface in this package.
     */
    public static final String ACTION = "com.letv.pp.service.IP2PBinder";
    private static final String TAG = "CloudService";
    /**
     * Created once per service instance and returned from every onBind call, so all clients bound
     * to this service share the same binder.
     */
    private final IP2PBinder.Stub mP2PBinder = new P2PBinder();

    @Override
    public IBinder onBind(Intent intent) {
        LogTool.i(TAG, "onBind. intent(%s)", intent);
        return this.mP2PBinder;
    }

    @Override
    public void onCreate() {
        LogTool.i(TAG, "onCreate.");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogTool.i(TAG, "onDestroy.");
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        LogTool.i(TAG, "onRebind. intent(%s)", intent);
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogTool.i(TAG, "onStart. intent(%s)", intent);
        super.onStart(intent, 1);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogTool.i(TAG, "onUnbind. intent(%s)", intent);
        return super.onUnbind(intent);
    }

    public int onStartCommand(Intent intent, int i, int j) {
        LogTool.i(TAG, "onStartCommand. intent(%s)", intent);
        // 1 is START_STICKY, so if the system kills the process it recreates the service and may
        // call this again with a null intent; the superclass method is not called.
        return 1;
    }

    /**
     * Has no fields of its own, so each result depends only on what CdeHelper.getInstance returns
     * at the moment of the call.
     */
    private class P2PBinder extends IP2PBinder.Stub {
        public P2PBinder() {
        }

        public String getCacheUrlWithData(String url, String ip, String playUrl, String data) throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            // The lookup is repeated on every call, so a helper that becomes available after the
            // client bound is picked up without rebinding.
            if (cde != null) {
                return cde.getCacheUrlWithData(url, ip, playUrl, data);
            }
            return null;
        }

        public String getLinkshellUrl(String url) throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getLinkshellUrl(url);
            }
            return null;
        }

        public String getLinkshellVersion() throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getLinkShellVersion();
            }
            return null;
        }

        public long getServicePort() throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getServicePort();
            }
            // Falls back to 0 when there is no helper instance.
            return 0;
        }

        public String getServiceVersion() throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getServiceVersion();
            }
            return null;
        }

        public long getStateDownloadedDuration(String url) throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getStateDownloadedDuration(url);
            }
            return 0;
        }

        public double getStateDownloadedPercent(String url) throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getStateDownloadedPercent(url);
            }
            return 0;
        }

        public long getStateLastReceiveSpeed(String url) throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getStateLastReceiveSpeed(url);
            }
            return 0;
        }

        public long getStateTotalDuration(String url) throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getStateTotalDuration(url);
            }
            // Falls back to -1 rather than 0, unlike the other numeric getters, so a missing
            // helper is reported differently here than a zero duration.
            return -1;
        }

        public long getStateUrgentReceiveSpeed(String url) throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getStateUrgentReceiveSpeed(url);
            }
            return 0;
        }

        public int getUpgradePercent() throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.getUpgradePercent();
            }
            return 0;
        }

        public boolean isOpen() throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                // isOpen reports the helper's isReady result rather than a separate open flag.
                return cde.isReady();
            }
            return false;
        }

        public boolean linkshellReady() throws RemoteException {
            CdeHelper cde = CdeHelper.getInstance();
            if (cde != null) {
                return cde.linkshellReady();
            }
            return false;
        }
    }
}
