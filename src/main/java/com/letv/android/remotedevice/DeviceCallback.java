package com.letv.android.remotedevice;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Events of a connected TV that RemoteDeviceManagerService hands to its clients (the interface
 * its AIDL file declared; the service runs in the app's process, so calls stay local).
 */
public interface DeviceCallback extends IInterface {

    void onDeviceConnected(String deviceId) throws RemoteException;

    void onDeviceDisconnected(String deviceId) throws RemoteException;

    void onFocusOnEditText(String deviceId, int type, String text) throws RemoteException;

    void onFocusOffEditText(String deviceId, int type) throws RemoteException;

    void onPackageChange(String deviceId, Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements DeviceCallback {
        private static final String DESCRIPTOR = "com.letv.android.remotedevice.DeviceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
