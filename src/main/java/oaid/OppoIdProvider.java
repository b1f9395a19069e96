package oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import device.DeviceInfo2;
import oaid.ipc.OaidInterface;

/**
 * 获取OPPO设备的OAID: binds the system's id service, reads the OAID through it and saves it.
 */
public class OppoIdProvider {
    private final Context context;

    public OppoIdProvider(Context context) {
        this.context = context;
    }

    /**
     * Binds the id service; its answer is saved once the service connects. A device without the
     * service saves nothing.
     */
    public void fetch() {
        Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
        intent.setPackage("com.heytap.openid");
        final Context app = context.getApplicationContext();
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    OaidInterface idService = OaidInterface.Stub.asInterface(service);
                    if (idService != null && idService.isSupport()) {
                        DeviceInfo2.saveValue(context, "OPPO", "oaid", idService.getOAID());
                    }
                } catch (Exception e) {
                } finally {
                    app.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
