/*
 * Listens for package-added and package-removed broadcasts and, when the package is the
 * LETV_PACKAGE_NAME client, flips the matching static flag in LetvInstalledApp through letvInstall
 * or letvUninstall; every other package, including LIVE_PACKAGE_NAME, is ignored.
 */
package com.letv.letvframework.letvInstalledApp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 检测安装app的广播接收器 */
public class LetvAppReceiver extends BroadcastReceiver {
    public static final String LIVE_PACKAGE_NAME = "com.letv.android.letvlive";
    public static final String LETV_PACKAGE_NAME = "com.letv.android.client";
    /** 检测对应的应用是否是安装或移除 */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The two actions are tested with separate ifs, so each broadcast is checked against both.
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
            // 去掉数据串开头的 "package:"
            String packageName = intent.getDataString().substring(8);
            if(LETV_PACKAGE_NAME.equals(packageName)) {
                LetvInstalledApp.letvInstall();
            }
        }
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // Same prefix removal as above, so package:com.letv.android.client becomes
            // com.letv.android.client.
            String packageName = intent.getDataString().substring(8);
            if(LETV_PACKAGE_NAME.equals(packageName)) {
                LetvInstalledApp.letvUninstall();
            }
        }
    }
}
