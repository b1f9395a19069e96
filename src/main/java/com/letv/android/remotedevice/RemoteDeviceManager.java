package com.letv.android.remotedevice;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * What RemoteDeviceManagerService offers its clients (the interface its AIDL file declared; the
 * service runs in the app's process, so asInterface hands back the service's own object).
 */
public interface RemoteDeviceManager extends IInterface {

    void registerDeviceCallback(String deviceId, DeviceCallback callback, int remoteType) throws RemoteException;

    void unregisterDeviceCallback(String deviceId, DeviceCallback callback) throws RemoteException;

    void scanDevices(PendingIntent intent) throws RemoteException;

    int pushMedia(String deviceId, Uri uri, int startIndex, int tracksCount, String mimeType, String extras) throws RemoteException;

    List<DeviceInfo> getDeviceList(int deviceType) throws RemoteException;

    void sendControlAction(String deviceId, String action, Bundle extras) throws RemoteException;

    void startActivity(String deviceId, Intent intent) throws RemoteException;

    DeviceInfo getDeviceInfo(String deviceId) throws RemoteException;

    void sendBroadcast(String deviceId, Intent intent) throws RemoteException;

    void sendFileToDevice(String deviceId, String mimeType, Uri uri) throws RemoteException;

    void sendInputText(String deviceId, int btnCode, String text) throws RemoteException;

    List<PackageInfo> getInstalledPackages(String deviceId) throws RemoteException;

    void captureScreen(String deviceId, PendingIntent intent) throws RemoteException;

    List<Bundle> queryLauncherActivities(String deviceId) throws RemoteException;

    void deletePackage(String deviceId, String packageName) throws RemoteException;

    Bundle getCurrentPlayState(String deviceId) throws RemoteException;

    DeviceInfo getLastUsedDevice(int deviceType) throws RemoteException;

    String getRemoteDeviceServerIpAndPort(String deviceId) throws RemoteException;

    String getRemoteDeviceInfo(String deviceId) throws RemoteException;

    int playMedia(String deviceId, Uri uri, int tracksCount) throws RemoteException;

    abstract class Stub extends Binder implements RemoteDeviceManager {
        private static final String DESCRIPTOR = "com.letv.android.remotedevice.RemoteDeviceManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteDeviceManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (RemoteDeviceManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
