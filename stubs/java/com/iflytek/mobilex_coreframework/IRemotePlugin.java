/*
 * Stand-in for the maker's AIDL interface between the host app and a plugin
 * (com.iflytek.mobilex_coreframework, not served by any registry), written the way the AIDL tool
 * writes it: Stub is the plugin's Binder, Stub.asInterface gives the local object in-process and a
 * Parcel proxy across processes.
 */
package com.iflytek.mobilex_coreframework;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemotePlugin extends IInterface {

	byte[] getPluginInfo() throws RemoteException;

	void onVersionCheck(boolean update) throws RemoteException;

	Intent getEnterPluginIntent() throws RemoteException;

	abstract class Stub extends Binder implements IRemotePlugin {

		private static final String DESCRIPTOR = "com.iflytek.mobilex_coreframework.IRemotePlugin";

		static final int TRANSACTION_getPluginInfo = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onVersionCheck = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_getEnterPluginIntent = IBinder.FIRST_CALL_TRANSACTION + 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IRemotePlugin asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IRemotePlugin) {
				return (IRemotePlugin) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_getPluginInfo:
				data.enforceInterface(DESCRIPTOR);
				byte[] info = getPluginInfo();
				reply.writeNoException();
				reply.writeByteArray(info);
				return true;
			case TRANSACTION_onVersionCheck:
				data.enforceInterface(DESCRIPTOR);
				onVersionCheck(data.readInt() != 0);
				reply.writeNoException();
				return true;
			case TRANSACTION_getEnterPluginIntent:
				data.enforceInterface(DESCRIPTOR);
				Intent intent = getEnterPluginIntent();
				reply.writeNoException();
				if (intent != null) {
					reply.writeInt(1);
					intent.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}

		private static class Proxy implements IRemotePlugin {

			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public byte[] getPluginInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getPluginInfo, data, reply, 0);
					reply.readException();
					return reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onVersionCheck(boolean update) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(update ? 1 : 0);
					mRemote.transact(TRANSACTION_onVersionCheck, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public Intent getEnterPluginIntent() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getEnterPluginIntent, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(reply) : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
