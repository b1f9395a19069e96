/*
 * Client side of a Binder interface with two calls, getOAID and isSupport, for a device-id
 * service. asInterface returns the in-process implementation when the binder has one. Otherwise it
 * wraps the binder in ZuiDeviceIdProxy, which turns each call into a transaction that starts with
 * the interface token and reads back an exception marker before the result.
 */
package device.id;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ZuiDeviceIdService extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    abstract class ZuiDeviceIdStub extends Binder implements ZuiDeviceIdService {
        public ZuiDeviceIdStub() {
        }


        /**
         * A null binder gives null.
         */
        public static ZuiDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
                return (ZuiDeviceIdService) (iInterface != null && iInterface instanceof ZuiDeviceIdService ? (ZuiDeviceIdService) iInterface : new ZuiDeviceIdProxy(binder));
            }
        }

        static class ZuiDeviceIdProxy implements ZuiDeviceIdService{
            /**
             * Answers a call only when transact returns false and this field is set.
             */
            public static ZuiDeviceIdService defaultImpl;
            private IBinder remote;

            ZuiDeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Transaction code 1; the reply holds any exception first, then the OAID string.
             */
            public String getOAID() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    if (!this.remote.transact(1, parcel, reply, 0) && ZuiDeviceIdStub.getDefaultImpl() != null) {
                        result = ZuiDeviceIdStub.getDefaultImpl().getOAID();
                        return result;
                    }

                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }

                return result;
            }

            /**
             * Transaction code 3. The service answers with an int: any nonzero value reads as true
             * and 0 as false.
             */
            public boolean isSupport() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    if (!this.remote.transact(3, parcel, reply, 0) && ZuiDeviceIdService.ZuiDeviceIdStub.getDefaultImpl() != null) {
                        result = ZuiDeviceIdService.ZuiDeviceIdStub.getDefaultImpl().isSupport();
                        return result;
                    }

                    reply.readException();
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }

                return result;
            }

            public IBinder asBinder() {
                return this.remote;
            }


        }



        /**
         * Returns whatever is stored in the proxy's static defaultImpl, which is null until
         * something assigns it.
         */
        public static ZuiDeviceIdService getDefaultImpl() {
            return ZuiDeviceIdProxy.defaultImpl;
        }
    }


}
