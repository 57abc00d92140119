/*
 * Carries four download-related calls between processes over Binder. A caller turns an IBinder
 * into an IAttachment with Stub.asInterface. When both share a process, that returns the service
 * object itself; otherwise it returns a Proxy that packs each call into a Parcel, sends it with
 * transact and unpacks the reply. The service extends Stub, whose onTransact reads the arguments
 * in the order they were written, runs the matching method and writes the result. The transaction
 * codes and the field order are a contract both processes must share, so a change has to reach
 * both sides together.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The attachment download module of the binder pool, as aidl generates it.
 */
public interface IAttachment extends IInterface {

    void downloadFile(String url, String filename, String extension) throws RemoteException;

    void downloadFile1(String url) throws RemoteException;

    boolean isValidDownloadId(long downloadId) throws RemoteException;

    void queryDownloadStatus(long downloadId) throws RemoteException;

    abstract class Stub extends Binder implements IAttachment {
        /**
         * Interface token written at the head of every request and checked by enforceInterface
         * before any argument is read; a request carrying another token is refused with a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IAttachment";
        /**
         * Codes rise by one from FIRST_CALL_TRANSACTION (1) in method order, so
         * queryDownloadStatus is 4; both sides must number them the same way.
         */
        static final int TRANSACTION_downloadFile = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_downloadFile1 = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isValidDownloadId = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryDownloadStatus = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it and
            // in-process callers skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAttachment asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process; a remote binder yields null
            // here and is wrapped in a Proxy below.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAttachment) {
                return (IAttachment) iin;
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
                    // Answers the descriptor query Binder uses to report which interface this
                    // object implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_downloadFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    downloadFile(_arg0, _arg1, _arg2);
                    // Writes the no-exception header that the Proxy's readException consumes; it
                    // must come before any result value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadFile1: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    downloadFile1(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isValidDownloadId: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = isValidDownloadId(_arg0);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryDownloadStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    queryDownloadStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAttachment {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void downloadFile(String url, String filename, String extension) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(filename);
                    _data.writeString(extension);
                    // Flags 0 makes the call synchronous: the caller's thread waits until the
                    // service's onTransact returns.
                    mRemote.transact(TRANSACTION_downloadFile, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws;
                    // the reply is read inside try because it must not be touched after recycling.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadFile1(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    mRemote.transact(TRANSACTION_downloadFile1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isValidDownloadId(long downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(downloadId);
                    mRemote.transact(TRANSACTION_isValidDownloadId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void queryDownloadStatus(long downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(downloadId);
                    mRemote.transact(TRANSACTION_queryDownloadStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
