/*
 * Binder interface for reading an advertising identifier and its tracking-limit flag from a remote
 * service. Stub.asInterface returns the in-process implementation when the binder has one
 * registered under the service descriptor, and otherwise a Proxy2 that marshals each call into a
 * Parcel transaction. Transaction code 1 reads the identifier and code 2 reads the flag; when a
 * transaction is not handled and a default implementation is set, the proxy delegates to it
 * instead.
 */
package device.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {

    abstract class Stub extends Binder implements OaidInterface {
        public static OaidInterface getDefaultImpl() {
            return Proxy2.defaultImpl;
        }


        /**
         * A null binder yields null; a local object of another type registered under the same
         * descriptor is still wrapped in a proxy.
         */
        public static OaidInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.uodis.opendevice.aidl" + ".OpenDeviceIdentifierService");
            if (iInterface == null || !(iInterface instanceof OaidInterface)) {
                return new Proxy2(obj);
            }
            return (OaidInterface) iInterface;
        }

        /**
         * Client-side proxy; defaultImpl is a static fallback shared by all instances and
         * consulted only when transact returns false.
         */
        static class Proxy2 implements OaidInterface {
            public static OaidInterface defaultImpl;
            private IBinder remote;

            Proxy2(IBinder remote2) {
                this.remote = remote2;
            }


            @Override
            public String getOaid() throws RemoteException {
                // Both parcels are taken from the pool and recycled in finally, on the return path
                // and the exception path alike.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.uodis.opendevice.aidl" + ".OpenDeviceIdentifierService");
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    }
                    // readException rethrows any exception written by the remote side before the
                    // string result is read.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public boolean isOaidTrackLimited() throws RemoteException {
                boolean _status = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.uodis.opendevice.aidl" + ".OpenDeviceIdentifierService");
                    if (this.remote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The flag travels as an int, and any non-zero value means true.
                        if (_reply.readInt() != 0) {
                            _status = true;
                        }
                        return _status;
                    }
                    return Stub.getDefaultImpl().isOaidTrackLimited();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }


    String getOaid() throws RemoteException;


    boolean isOaidTrackLimited() throws RemoteException;
}
