/*
 * Binder client for a remote service that reports an OAID string and whether OAID is supported.
 * Stub.asInterface turns an IBinder into an OaidInterface. It returns the local object when one is
 * registered under the descriptor, or else a Proxy2 that sends each call as a Parcel transaction.
 */
package oaid.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 获取OAID的AIDL接口
 * */
public interface OaidInterface extends IInterface {

	String getOAID() throws RemoteException;

	boolean isSupport() throws RemoteException;

	abstract class Stub extends Binder implements OaidInterface {

		/**
		 * A null binder yields null, and a local object of another type falls through to a new
		 * proxy.
		 */
		public static OaidInterface asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface localInterface = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if ((localInterface != null && (localInterface instanceof OaidInterface))) {
				return (OaidInterface) localInterface;
			}
			return new Proxy2(iBinder);
		}

		static class Proxy2 implements OaidInterface {
			//远端调用失败时使用的默认实现
			 public static OaidInterface defaultImpl;
			//远端服务的Binder
			private IBinder remote;

			Proxy2(IBinder iBinder) {
				this.remote = iBinder;
			}

			/**
			 * Sends transaction code 3 with the descriptor token. If the remote reports the call
			 * unhandled and a defaultImpl is set, that implementation answers instead.
			 * readException rethrows a remote exception, and both parcels are recycled in finally,
			 * including on the early return.
			 */
			public String getOAID() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
					boolean handled = this.remote.transact(3, data, reply, 0);
					if (!handled && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().getOAID();
					}
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public boolean isSupport() throws RemoteException {
				boolean supported = false;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
					// Transaction code 1; a nonzero reply int means true.
					boolean handled = this.remote.transact(1, data, reply, 0);
					if (!handled && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isSupport();
					}
					reply.readException();
					if (reply.readInt() != 0) {
						supported = true;
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return supported;
			}

			public IBinder asBinder() {
				return this.remote;
			}
		}

		public static OaidInterface getDefaultImpl() {
			return Proxy2.defaultImpl;
		}
	}


}
