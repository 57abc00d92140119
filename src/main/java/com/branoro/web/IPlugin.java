/*
 * Defines a seventeen-call binder contract between a client and a plugin-helper service: setters
 * and getters for string extras, one call returning an Intent, and calls that pass callback
 * binders for opening files, speech and shake events. The Proxy, which asInterface returns for a
 * binder from another process, packs each call's arguments into a pooled Parcel after the
 * interface token, makes a blocking transact, checks the reply for a remote exception and only
 * then reads any return value. The Stub's onTransact mirrors this: it checks the token, reads the
 * arguments in the same order, calls the implementation and writes the no-exception marker before
 * the result. Stub and Proxy keep no state beyond the remote binder, so whatever the setters store
 * lives in the implementing service.
 */
package com.branoro.web;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.IFlyTekCallBack;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;
import java.util.Map;

/**
 * The plugin helper module of the binder pool (scan, extras, files, speech, shake), as aidl generates it.
 */
public interface IPlugin extends IInterface {

    /**
     * Like every void call in this contract it still blocks until the service replies, because the
     * Proxy transacts with flags 0 rather than as a one-way call.
     */
    void initScan(String type) throws RemoteException;

    void setScanExtras(String scanExtras) throws RemoteException;

    void setExtra(String extra) throws RemoteException;

    String getScanExtras() throws RemoteException;

    /**
     * The only call that returns a Parcelable; the reply carries a 1 or 0 presence flag ahead of
     * the Intent so that a null result survives the trip.
     */
    Intent getMatisseIntent(String maxSelectable) throws RemoteException;

    String getExtra() throws RemoteException;

    /**
     * Carries no arguments, only the interface token, so the request is identified by its
     * transaction code alone.
     */
    void setExtraNull() throws RemoteException;

    /**
     * The Map is written with writeMap and read back with readHashMap, so its keys and values must
     * be types Parcel.writeValue can write, and the implementation receives a HashMap whatever Map
     * type the caller passed.
     */
    String getExtra1(String argJsonStr, Map fileds) throws RemoteException;

    String getExtra2(String argJsonStr) throws RemoteException;

    /**
     * The int position goes on the wire before the string, and the Stub reads them in that order.
     */
    void updateTabUnread(int pos, String value) throws RemoteException;

    /**
     * The callback crosses as a binder reference, so the service receives a handle to the caller's
     * object rather than a copy.
     */
    void openFile(String path, IOpenFileCallBack icb) throws RemoteException;

    void joinZoomMeeting(String meetId, String password) throws RemoteException;

    /**
     * Three strings followed by the callback binder; the receiving side reads them in that exact
     * order.
     */
    void speakAction(String action, String word, String type, IFlyTekCallBack icf) throws RemoteException;

    void shakeStart(IShakeCallBack icb) throws RemoteException;

    void shakeStop() throws RemoteException;

    /**
     * Takes no arguments; the reply holds the no-exception marker followed by the returned string,
     * which may be null.
     */
    String getOpenIdentifier() throws RemoteException;

    String getUrlExtras(String str) throws RemoteException;

    abstract class Stub extends Binder implements IPlugin {
        private static final String DESCRIPTOR = "com.branoro.web.IPlugin";
        /**
         * Codes rise by one from FIRST_CALL_TRANSACTION, which is 1, in declaration order, so
         * initScan is 1 and getUrlExtras is 1 + 16 = 17; inserting a method anywhere but the end
         * shifts every later code and makes older clients call the wrong method.
         */
        static final int TRANSACTION_initScan = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setScanExtras = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setExtra = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getScanExtras = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getMatisseIntent = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getExtra = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setExtraNull = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getExtra1 = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getExtra2 = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_updateTabUnread = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_openFile = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_joinZoomMeeting = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_speakAction = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_shakeStart = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_shakeStop = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getOpenIdentifier = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getUrlExtras = IBinder.FIRST_CALL_TRANSACTION + 16;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object when client
            // and service share a process, so asInterface can skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A same-process binder yields the Stub itself and calls run without any parceling;
         * otherwise the binder is wrapped in a new Proxy, and a null binder gives null.
         */
        public static IPlugin asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPlugin) {
                return (IPlugin) iin;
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
                // Answers with the descriptor so a caller can learn which contract this binder
                // implements without invoking any method.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_initScan: {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from DESCRIPTOR, so a parcel built for another interface is rejected before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    initScan(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScanExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setScanExtras(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setExtra: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setExtra(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getScanExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getScanExtras();
                    // For getters the no-exception marker is written first and the string after
                    // it, which matches the Proxy calling readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMatisseIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Intent _result = getMatisseIntent(_arg0);
                    reply.writeNoException();
                    // Writes a presence flag first: 1 followed by the Intent's fields, or just 0
                    // for a null result, so the Proxy knows whether an Intent follows.
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the Intent that it is being written
                        // as a method's return value.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getExtra: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getExtra();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setExtraNull: {
                    data.enforceInterface(DESCRIPTOR);
                    setExtraNull();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getExtra1: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The Stub class's own class loader is used to resolve any Parcelable or
                    // Serializable values stored inside the map.
                    Map _arg1 = data.readHashMap(getClass().getClassLoader());
                    String _result = getExtra1(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getExtra2: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = getExtra2(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_updateTabUnread: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string because updateTabUnread's Proxy writes pos
                    // first and value second.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    updateTabUnread(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The raw binder is wrapped through IOpenFileCallBack's asInterface before
                    // openFile receives it.
                    IOpenFileCallBack _arg1 = IOpenFileCallBack.Stub.asInterface(data.readStrongBinder());
                    openFile(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_joinZoomMeeting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    joinZoomMeeting(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_speakAction: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // The binder is the fourth value on the wire, read only after the three
                    // strings have been consumed.
                    IFlyTekCallBack _arg3 = IFlyTekCallBack.Stub.asInterface(data.readStrongBinder());
                    speakAction(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shakeStart: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback binder is the only argument of this call, so it is the first
                    // value read after the token.
                    IShakeCallBack _arg0 = IShakeCallBack.Stub.asInterface(data.readStrongBinder());
                    shakeStart(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shakeStop: {
                    data.enforceInterface(DESCRIPTOR);
                    shakeStop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getOpenIdentifier: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getOpenIdentifier();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUrlExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = getUrlExtras(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes outside this contract fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPlugin {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void initScan(String type) throws RemoteException {
                // Parcel.obtain draws parcels from a shared pool; the finally block returns both,
                // even when transact throws or readException rethrows.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    // Flags 0 make this a blocking two-way call: the thread waits until the
                    // service has run initScan and written its reply.
                    mRemote.transact(TRANSACTION_initScan, _data, _reply, 0);
                    // readException rethrows an exception the service wrote into the reply; on
                    // success it consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setScanExtras(String scanExtras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(scanExtras);
                    mRemote.transact(TRANSACTION_setScanExtras, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setExtra(String extra) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(extra);
                    mRemote.transact(TRANSACTION_setExtra, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getScanExtras() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside the try so it can be returned after finally has recycled the
                // reply; readString has already produced a standalone String by then.
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getScanExtras, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, because the Stub writes the no-exception
                    // marker ahead of the string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Intent getMatisseIntent(String maxSelectable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Intent _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(maxSelectable);
                    mRemote.transact(TRANSACTION_getMatisseIntent, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the Stub's presence flag: a 0 gives null, and any non-zero value
                    // makes Intent.CREATOR build the Intent from the rest of the reply.
                    _result = _reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getExtra() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getExtra, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setExtraNull() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_setExtraNull, _data, _reply, 0);
                    // Even with no arguments the reply still carries the exception marker, so
                    // failures inside setExtraNull reach this caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getExtra1(String argJsonStr, Map fileds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(argJsonStr);
                    // writeMap writes the entry count and then each key and value through
                    // writeValue; a null map is written as -1 and read back as null.
                    _data.writeMap(fileds);
                    mRemote.transact(TRANSACTION_getExtra1, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getExtra2(String argJsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(argJsonStr);
                    mRemote.transact(TRANSACTION_getExtra2, _data, _reply, 0);
                    _reply.readException();
                    // The returned string is whatever getExtra2 produced in the service, and it
                    // may be null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateTabUnread(int pos, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // pos is written first and value second, the same order in which onTransact
                    // reads them.
                    _data.writeInt(pos);
                    _data.writeString(value);
                    mRemote.transact(TRANSACTION_updateTabUnread, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openFile(String path, IOpenFileCallBack icb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    // A null callback is sent as a null binder instead of failing on asBinder.
                    _data.writeStrongBinder(icb != null ? icb.asBinder() : null);
                    mRemote.transact(TRANSACTION_openFile, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void joinZoomMeeting(String meetId, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetId);
                    // Both values are strings, so if the two sides disagreed on their order,
                    // meetId and password would swap silently without any error.
                    _data.writeString(password);
                    mRemote.transact(TRANSACTION_joinZoomMeeting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void speakAction(String action, String word, String type, IFlyTekCallBack icf) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeString(word);
                    _data.writeString(type);
                    // The callback binder goes last, after the three strings, in the same order
                    // the Stub reads them.
                    _data.writeStrongBinder(icf != null ? icf.asBinder() : null);
                    mRemote.transact(TRANSACTION_speakAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void shakeStart(IShakeCallBack icb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback binder is the only argument, passed as null when icb is null.
                    _data.writeStrongBinder(icb != null ? icb.asBinder() : null);
                    mRemote.transact(TRANSACTION_shakeStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void shakeStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The call carries only the interface token; the service identifies it by
                    // TRANSACTION_shakeStop alone.
                    mRemote.transact(TRANSACTION_shakeStop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getOpenIdentifier() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getOpenIdentifier, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException, so a remote failure surfaces as an exception
                    // before any result is read.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getUrlExtras(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(str);
                    mRemote.transact(TRANSACTION_getUrlExtras, _data, _reply, 0);
                    _reply.readException();
                    // As in the other getters, the string follows the no-exception marker, and a
                    // null returned by the service arrives here as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
