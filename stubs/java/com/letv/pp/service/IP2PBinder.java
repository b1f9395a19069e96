package com.letv.pp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the CDE engine SDK's binder interface (an AIDL interface there), which CloudService
 * implements for other processes: the members it implements, and a Stub that is a local Binder.
 */
public interface IP2PBinder extends IInterface {

    String getCacheUrlWithData(String url, String ip, String playUrl, String data) throws RemoteException;

    String getLinkshellUrl(String url) throws RemoteException;

    String getLinkshellVersion() throws RemoteException;

    long getServicePort() throws RemoteException;

    String getServiceVersion() throws RemoteException;

    long getStateDownloadedDuration(String url) throws RemoteException;

    double getStateDownloadedPercent(String url) throws RemoteException;

    long getStateLastReceiveSpeed(String url) throws RemoteException;

    long getStateTotalDuration(String url) throws RemoteException;

    long getStateUrgentReceiveSpeed(String url) throws RemoteException;

    int getUpgradePercent() throws RemoteException;

    boolean isOpen() throws RemoteException;

    boolean linkshellReady() throws RemoteException;

    abstract class Stub extends Binder implements IP2PBinder {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
