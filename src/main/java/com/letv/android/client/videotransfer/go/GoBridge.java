package com.letv.android.client.videotransfer.go;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

/**
 * A screen's link to GoWorkingBridgeService: start() starts and binds the service, hands it the
 * screen's handler (online 1, offline 0, task poll 257) and registers the service for the
 * transfer library's callbacks; stop() unbinds, leaving the service running.
 */
public class GoBridge {
    private final Context context;
    private final Handler handler;
    private GoWorkingBridgeService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((GoWorkingBridgeService.LocalBinder) binder).getService();
            service.setHandler(handler);
            service.registerUserStatusCallback();
            service.registerInfoCallback();
            service.registerTaskBack();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public GoBridge(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void start() {
        Intent intent = new Intent(context, GoWorkingBridgeService.class);
        intent.setAction("com.letv.android.client.videotransfer.BRIDGE");
        context.startService(intent);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** The bound service, or null while it is not bound. */
    public GoWorkingBridgeService getService() {
        return service;
    }

    public void stop() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        service = null;
    }
}
