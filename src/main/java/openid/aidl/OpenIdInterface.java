/*
 * Client side of a Binder interface with a single call, getSerID, which takes three strings and
 * returns one string. asInterface returns the in-process implementation when the binder has one.
 * Otherwise it wraps the binder in a proxy that writes the arguments into a Parcel and sends
 * transaction code 1. If the remote side does not handle that transaction and a default
 * implementation has been set, the proxy forwards the call there instead.
 */
package openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {
    String getSerID(String first, String second, String third) throws RemoteException;

    public static abstract class OpenIdStub extends Binder implements OpenIdInterface {
        public static OpenIdInterface getDefaultImpl() {
            return OpenIdProxy.defaultImpl;
        }

        public static OpenIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder lives in this process,
            // and it looks it up by this descriptor, so the string must match the interface token
            // the proxy writes.
            IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iin == null || !(iin instanceof OpenIdInterface)) {
                return new OpenIdProxy(obj);
            }
            return (OpenIdInterface) iin;
        }

        static class OpenIdProxy implements OpenIdInterface {
            /**
             * Static and shared by every proxy, so one assignment sets the fallback used by all of
             * them.
             */
            public static OpenIdInterface defaultImpl;
            private IBinder remote;

            OpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getSerID(String first, String second, String third) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    // transact returns false when the remote side did not handle the code, and
                    // only then is the default implementation consulted; with no default set, the
                    // reply is read as usual.
                    if (!this.remote.transact(1, data, reply, 0) && OpenIdStub.getDefaultImpl() != null) {
                        return OpenIdStub.getDefaultImpl().getSerID(first, second, third);
                    }
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result string is read.
                    reply.readException();
                    result = reply.readString();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
