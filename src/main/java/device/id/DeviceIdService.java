/*
 * Client side of a Binder interface that returns an OAID string from a device-id service.
 * asInterface turns a service's IBinder into a DeviceIdService. It returns the local object when
 * the binder lives in this process, otherwise a DeviceIdProxy that turns each getOAID call into a
 * transaction.
 */
package device.id;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    String getOAID() throws RemoteException;

    abstract class DeviceIdStub extends Binder implements DeviceIdService {
        public DeviceIdStub() {
        }

        /**
         * A null binder gives null. queryLocalInterface matches only an in-process binder
         * registered under this descriptor.
         */
        public static DeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                return (DeviceIdService) (iInterface != null && iInterface instanceof DeviceIdService ? (DeviceIdService) iInterface : new DeviceIdProxy(binder));
            }
        }

        public static DeviceIdService getDefaultImpl() {
            return DeviceIdProxy.defaultImpl;
        }

        static class DeviceIdProxy implements DeviceIdService {
            /**
             * Fallback used only when transact returns false; it is read through getDefaultImpl.
             */
            public static DeviceIdService defaultImpl;
            private IBinder remote;

            DeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Sends transaction code 1 carrying only the interface token. readException rethrows
             * any exception the service wrote, and the reply's string is the OAID. Both parcels
             * are recycled in finally, including on the fallback return.
             */
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (!this.remote.transact(1, data, reply, 0) && DeviceIdStub.getDefaultImpl() != null) {
                        result = DeviceIdStub.getDefaultImpl().getOAID();
                        return result;
                    }

                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
