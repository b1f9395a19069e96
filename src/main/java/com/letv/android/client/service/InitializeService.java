package com.letv.android.client.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started once the user agrees to the privacy terms (PrivacyProtocolDialog). The code shows no work
 * of its own for it: the app's delayed start work runs in BaseApplication.delayInit and initAd, which
 * the dialog calls next; the service stops as soon as it is started.
 */
public class InitializeService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, InitializeService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
