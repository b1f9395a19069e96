/*
 * Static Java binding to the native DLNA library. It covers starting and stopping the library,
 * sending messages to remote devices and controlling them, where each device is named by a UDN
 * string, and querying media renderers. Every method is static. The native library is loaded when
 * the class is first initialized, so the first call of any method triggers that load.
 */
package com.letv.android.remotedevice.jni;

import android.content.Context;

public class DlnaJniInterface {
    public static final String TAG = "DlnaJniInterface";
    /**
     * Written by setContext; nothing in this class reads it.
     */
    public static Context mcontext;

    static {
        // Runs once at class initialization. If the library cannot be found, the class fails to
        // load with UnsatisfiedLinkError and none of its methods can be used.
        System.loadLibrary("dlna");
    }

    public static void setContext(Context par) {
        mcontext = par;
    }

    public static native void DlnaDbgEnable(int par);

    public static final native int DlnaSetDeviceState(String udn, boolean par);

    public static final native int DlnaStart();

    public static final native int DlnaStop();

    public static native int DlnaSendMessageByUdn(String udn, String meg, String action, boolean isCorrectVersion);

    public static native void DlnaPrintf(String par);

    public static native void DlnaAddRemoteDevice(String udn, String name, String ip, String port);//远程媒体设备动态加入

    public static native String DlnaGetConnectedRemoteDeviceIp(String udn);//获取远程媒体设备Ip

    public static native String DlnaGetConnectedRemoteDevicePort(String udn);//获取远程媒体设备Port

    public static final native int DlnaMrcpRefreshdevies(boolean par);

    public static final native String DlnaMrcpgetMrList();//获取媒体渲染列表

    public static native void DlnaMrcpgetTransportInfo(String udn);//获取播放状态

    public static native String DlnaMrcpgetPositionInfo(String udn);//获取当前位置

    public static native int DlnaMrcpSetUrlInfo(String udn, String packageName, String s1, int i);//上传当前播放的url

    public static native int DlnaMrcp_play_Start(String udn);

    public static native int DlnaMrcp_play_Pause(String udn);

    public static native int DlnaMrcp_play_Stop(String udn);

    public static native int DlnaMrcpsetMute(String udn, int i);

    public static native int DlnaSendInputTextValue(String udn, String packageName);

    public static native int DlnaSendMouseData(String udn, int deltaX, int deltaY);

    public static native int DlnaMrcp_play_Seek(String udn, String s);

    public static native int DlnaMrcpsetVolume(String udn, int seekBar);



}
