/*
 * Stand-in for the maker's AIDL interface between a plugin and its host app
 * (com.iflytek.mobilex_coreframework, not served by any registry), written the way the AIDL tool
 * writes it: Stub is the host's Binder, Stub.asInterface gives the local object in-process and a
 * Parcel proxy across processes.
 */
package com.iflytek.mobilex_coreframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteLogin extends IInterface {

	void loginSuccess(boolean status, String userInfo) throws RemoteException;

	void quitLogin() throws RemoteException;

	String getLoginInfo(String appId, String reqId, String version) throws RemoteException;

	String getMainAppPackageName() throws RemoteException;

	String getMainAppLoginActivityName() throws RemoteException;

	String getMainAppUserInfoActivityName() throws RemoteException;

	abstract class Stub extends Binder implements IRemoteLogin {

		private static final String DESCRIPTOR = "com.iflytek.mobilex_coreframework.IRemoteLogin";

		static final int TRANSACTION_loginSuccess = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_quitLogin = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_getLoginInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_getMainAppPackageName = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_getMainAppLoginActivityName = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_getMainAppUserInfoActivityName = IBinder.FIRST_CALL_TRANSACTION + 5;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IRemoteLogin asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IRemoteLogin) {
				return (IRemoteLogin) local;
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
			case TRANSACTION_loginSuccess:
				data.enforceInterface(DESCRIPTOR);
				loginSuccess(data.readInt() != 0, data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_quitLogin:
				data.enforceInterface(DESCRIPTOR);
				quitLogin();
				reply.writeNoException();
				return true;
			case TRANSACTION_getLoginInfo:
				data.enforceInterface(DESCRIPTOR);
				String info = getLoginInfo(data.readString(), data.readString(), data.readString());
				reply.writeNoException();
				reply.writeString(info);
				return true;
			case TRANSACTION_getMainAppPackageName:
				data.enforceInterface(DESCRIPTOR);
				String pkg = getMainAppPackageName();
				reply.writeNoException();
				reply.writeString(pkg);
				return true;
			case TRANSACTION_getMainAppLoginActivityName:
				data.enforceInterface(DESCRIPTOR);
				String login = getMainAppLoginActivityName();
				reply.writeNoException();
				reply.writeString(login);
				return true;
			case TRANSACTION_getMainAppUserInfoActivityName:
				data.enforceInterface(DESCRIPTOR);
				String user = getMainAppUserInfoActivityName();
				reply.writeNoException();
				reply.writeString(user);
				return true;
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}

		private static class Proxy implements IRemoteLogin {

			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			private String call(int code, boolean hasResult, Object... args) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					for (Object arg : args) {
						if (arg instanceof Boolean) {
							data.writeInt(((Boolean) arg) ? 1 : 0);
						} else {
							data.writeString((String) arg);
						}
					}
					mRemote.transact(code, data, reply, 0);
					reply.readException();
					return hasResult ? reply.readString() : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void loginSuccess(boolean status, String userInfo) throws RemoteException {
				call(TRANSACTION_loginSuccess, false, status, userInfo);
			}

			@Override
			public void quitLogin() throws RemoteException {
				call(TRANSACTION_quitLogin, false);
			}

			@Override
			public String getLoginInfo(String appId, String reqId, String version) throws RemoteException {
				return call(TRANSACTION_getLoginInfo, true, appId, reqId, version);
			}

			@Override
			public String getMainAppPackageName() throws RemoteException {
				return call(TRANSACTION_getMainAppPackageName, true);
			}

			@Override
			public String getMainAppLoginActivityName() throws RemoteException {
				return call(TRANSACTION_getMainAppLoginActivityName, true);
			}

			@Override
			public String getMainAppUserInfoActivityName() throws RemoteException {
				return call(TRANSACTION_getMainAppUserInfoActivityName, true);
			}
		}
	}
}
