/*
 * Defines a one-call binder contract that passes a list of permission names and a callback object
 * to a service, with the Stub the service extends and the Proxy clients obtain through
 * asInterface. The callback travels as a binder reference rather than as copied data, which lets
 * the service reach the caller's callback object after request has returned. Arguments are written
 * after the interface token and read back in the same order on the receiving side.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.IPermissionCallback;

/**
 * The runtime permission module of the binder pool, as aidl generates it.
 */
public interface IPermissions extends IInterface {

    void request(String[] permissions, IPermissionCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPermissions {
        private static final String DESCRIPTOR = "com.branoro.web.IPermissions";
        static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPermissions asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPermissions) {
                return (IPermissions) iin;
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
                case TRANSACTION_request: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArray reads the length-prefixed array that writeStringArray
                    // produced; a null array on the sending side arrives as null here.
                    String[] _arg0 = data.createStringArray();
                    // The raw binder is wrapped through the callback type's own asInterface before
                    // request receives it.
                    IPermissionCallback _arg1 = IPermissionCallback.Stub.asInterface(data.readStrongBinder());
                    request(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPermissions {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void request(String[] permissions, IPermissionCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringArray(permissions);
                    // A null callback is sent as a null binder instead of failing on asBinder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_request, _data, _reply, 0);
                    // Rethrows any exception the service recorded in the reply; the finally block
                    // still recycles both parcels when that happens.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
