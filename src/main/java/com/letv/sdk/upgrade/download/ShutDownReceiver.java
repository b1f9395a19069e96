/*
 * Cancels every download held by the DownloadManager singleton whenever this receiver gets a
 * broadcast, whatever the intent carries; the intent is only logged.
 */
package com.letv.sdk.upgrade.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.sdk.upgrade.utils.Logger;

public class ShutDownReceiver extends BroadcastReceiver {

    private final Logger mLogger = new Logger("ShutDownReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        mLogger.i("Receive shutdown broadcast, cancel all downloads, intent: " + intent);
        DownloadManager.getInstance().cancelAllDownload();
    }
}
