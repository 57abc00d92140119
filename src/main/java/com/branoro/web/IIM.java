/*
 * Carries group and message calls across processes over Binder. A caller wraps an IBinder with
 * Stub.asInterface, getting the service object itself in-process or a Proxy that packs arguments
 * into a Parcel; the service extends Stub and answers in onTransact. Three calls return a string
 * from the service. createGroup returns nothing and hands over a callback binder through which the
 * service can answer later. Both sides must keep the same codes and the same order of written
 * fields.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.ITeamCreateCallback;

/**
 * The IM module of the binder pool (groups and messages for H5 pages), as aidl generates it.
 */
public interface IIM extends IInterface {

    /**
     * Passes cb to the service as a binder; with no return value, cb is the only channel this call
     * offers for reporting back to the caller.
     */
    void createGroup(String[] members, String name, String taskmng_id, ITeamCreateCallback cb) throws RemoteException;

    String getTeamInfoStr(String groupId) throws RemoteException;

    String sendMessage(String messageJson) throws RemoteException;

    String getTeamInfoRemote(String groupId) throws RemoteException;

    abstract class Stub extends Binder implements IIM {
        private static final String DESCRIPTOR = "com.branoro.web.IIM";
        /**
         * Codes 1 to 4 from FIRST_CALL_TRANSACTION follow declaration order, e.g.
         * getTeamInfoRemote is FIRST_CALL_TRANSACTION + 3 = 4.
         */
        static final int TRANSACTION_createGroup = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getTeamInfoStr = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getTeamInfoRemote = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIM asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Present only when the service object lives in this process; calls then run directly,
            // without parceling or a switch to a binder thread.
            if (iin instanceof IIM) {
                return (IIM) iin;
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
                case TRANSACTION_createGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the length-prefixed array written by writeStringArray; a null array
                    // was written as length -1 and comes back as null.
                    String[] _arg0 = data.createStringArray();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // Read last because the Proxy writes the callback binder after the two
                    // strings; reading out of order would misparse every field.
                    ITeamCreateCallback _arg3 = ITeamCreateCallback.Stub.asInterface(data.readStrongBinder());
                    createGroup(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTeamInfoStr: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = getTeamInfoStr(_arg0);
                    reply.writeNoException();
                    // writeString accepts null, so a null result reaches the caller as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = sendMessage(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTeamInfoRemote: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = getTeamInfoRemote(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IIM {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void createGroup(String[] members, String name, String taskmng_id, ITeamCreateCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Field order here (members, name, taskmng_id, cb) must match the reads in
                    // onTransact exactly.
                    _data.writeStringArray(members);
                    _data.writeString(name);
                    _data.writeString(taskmng_id);
                    // A null callback is written as a null binder.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Blocks until the service's createGroup returns; any later answer through cb
                    // arrives separately on a binder thread in this process.
                    mRemote.transact(TRANSACTION_createGroup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTeamInfoStr(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    mRemote.transact(TRANSACTION_getTeamInfoStr, _data, _reply, 0);
                    // Rethrows an exception the service reported before the string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String sendMessage(String messageJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(messageJson);
                    // The message travels as a single string, and the service's reply comes back
                    // as a string, null allowed.
                    mRemote.transact(TRANSACTION_sendMessage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTeamInfoRemote(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    mRemote.transact(TRANSACTION_getTeamInfoRemote, _data, _reply, 0);
                    _reply.readException();
                    // Read inside try because the reply must not be used once recycled.
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws, so the
                    // pool does not lose them.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
