/*
 * Stand-in for the id service that Huawei and OPPO devices bind to hand out the advertising id
 * (OAID), which no machine here has: it answers the id interface's two calls with the same device
 * OAID that DeviceIdService keeps.
 */
package stubs.oaid;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/** Call 1 (is the id supported) answers yes; call 3 (the OAID) answers the device's OAID. */
public class DeviceIdBinder extends Binder {

    private static final String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }
        if (code == 3) {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            reply.writeString(DeviceIdService.oaid());
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
