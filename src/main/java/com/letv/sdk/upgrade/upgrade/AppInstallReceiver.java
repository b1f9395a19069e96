/*
 * Reacts to package-replaced broadcasts and, only when the replaced package is this app itself,
 * asks GrayUpgradeReporter to send the gray-upgrade count that was saved before installation.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.sdk.upgrade.utils.Logger;

/**
 * 用于接收App安装完成的广播
 */
public class AppInstallReceiver extends BroadcastReceiver {
    private final Logger mLogger = new Logger("AppInstallReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        mLogger.i("Receive intent: " + intent);

        // Any action other than a package replace ends here.
        if (!Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            return;
        }

        String thisAppPackageName = context.getPackageName();
        // The intent data is a package URI such as package:com.example.app, and stripping the
        // scheme leaves the bare name to compare with this app's.
        String upgradedAppPackageName = intent.getDataString().replace("package:", "");
        mLogger.d("This app's package name: " + thisAppPackageName +
                ",  The upgraded app package name: " + upgradedAppPackageName);
        // 只处理当前App的安装
        if (!thisAppPackageName.equals(upgradedAppPackageName)) {
            return;
        }

        // The reporter keeps the context it is given, so the application context is passed rather
        // than the receiver's short-lived one.
        new GrayUpgradeReporter(context.getApplicationContext()).reportUpgradeAppInstallCompleted();
    }
}
