/*
 * Carries a set of boolean and string settings across processes: callers obtain an ISetting
 * through Stub.asInterface and get either the local Stub or a Proxy that turns every call into a
 * binder transaction. Each method has its own transaction code, and Proxy and Stub.onTransact
 * agree on that code and on the layout of every Parcel. Booleans travel as ints (1 or 0), strings
 * as Parcel strings, and each reply starts with an exception marker that has to be read before any
 * result. The concrete getters and setters live in a subclass of Stub, which this code only
 * dispatches to.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The settings module of the binder pool (lock pattern and message notification switches), as aidl generates it.
 */
public interface ISetting extends IInterface {

    /**
     * Sets the stored pattern string; a null value can cross the wire, because writeString and
     * readString both handle null.
     */
    void setLockPattern(String value) throws RemoteException;

    void setLockPatternSet(boolean lockPatternSet) throws RemoteException;

    void setLockPatternEnable(boolean lockPatternEnable) throws RemoteException;

    String getLockPattern() throws RemoteException;

    boolean isLockPatternSet() throws RemoteException;

    boolean isLockPatternEnable() throws RemoteException;

    boolean isSkipLockPattern() throws RemoteException;

    void setSkipLockPattern(boolean skipLockPattern) throws RemoteException;

    boolean isNotifyMessageEnable() throws RemoteException;

    boolean isMessageVoiceEnable() throws RemoteException;

    boolean isMessageVibrateEnable() throws RemoteException;

    boolean isVerifyPwdPattern5Times() throws RemoteException;

    void setMessageNotify(boolean value) throws RemoteException;

    void setMessageVoice(boolean value) throws RemoteException;

    void setMessageVibrate(boolean value) throws RemoteException;

    void setVerifyPwdPattern(boolean value) throws RemoteException;

    abstract class Stub extends Binder implements ISetting {
        /**
         * Sent as the interface token on every call and checked by enforceInterface on the
         * receiving side, so Proxy and Stub in both processes must use the same string or each
         * call fails.
         */
        private static final String DESCRIPTOR = "com.branoro.web.ISetting";
        /**
         * Codes are positional, FIRST_CALL_TRANSACTION plus 0 to 15, so setVerifyPwdPattern is 1 +
         * 15 = 16; because a caller in another process sends the bare number, add new codes only
         * after the last one and keep existing numbers fixed.
         */
        static final int TRANSACTION_setLockPattern = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setLockPatternSet = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setLockPatternEnable = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getLockPattern = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isLockPatternSet = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isLockPatternEnable = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isSkipLockPattern = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setSkipLockPattern = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isNotifyMessageEnable = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isMessageVoiceEnable = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_isMessageVibrateEnable = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_isVerifyPwdPattern5Times = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setMessageNotify = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setMessageVoice = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setMessageVibrate = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setVerifyPwdPattern = IBinder.FIRST_CALL_TRANSACTION + 15;

        /**
         * attachInterface registers this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface find it when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder is a local Stub, the caller gets the
         * object itself and calls run as plain Java calls, with no parceling and no
         * RemoteException path. Any other binder is wrapped in a new Proxy on each call.
         */
        public static ISetting asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISetting) {
                return (ISetting) iin;
            }
            return new Proxy(obj);
        }

        /**
         * On the service side the Stub is its own binder, so handing it to another process passes
         * this object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming call: it picks the case by code, unpacks
         * arguments in the order Proxy wrote them, calls the abstract method and writes the reply.
         * Returning true marks the code as handled.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the system's descriptor query without checking a token, since the query
                // carries none.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // enforceInterface throws SecurityException when the token does not match
                // DESCRIPTOR, so a call is rejected before any argument is read.
                case TRANSACTION_setLockPattern: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setLockPattern(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLockPatternSet: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true, so a sender writing 2 still sets the flag;
                    // Proxy itself only ever writes 1 or 0.
                    boolean _arg0 = data.readInt() != 0;
                    setLockPatternSet(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLockPatternEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    setLockPatternEnable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // writeNoException must come before the result, because Proxy calls readException
                // first and then readString; writing the string first would make the caller
                // misread the reply.
                case TRANSACTION_getLockPattern: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getLockPattern();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isLockPatternSet: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isLockPatternSet();
                    reply.writeNoException();
                    // Encodes the boolean as 1 or 0, matching the readInt() != 0 check in Proxy.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isLockPatternEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isLockPatternEnable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSkipLockPattern: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isSkipLockPattern();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setSkipLockPattern: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    setSkipLockPattern(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isNotifyMessageEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isNotifyMessageEnable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isMessageVoiceEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isMessageVoiceEnable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isMessageVibrateEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isMessageVibrateEnable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Same shape as the other getters: no arguments to read, one int written after the
                // exception marker.
                case TRANSACTION_isVerifyPwdPattern5Times: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isVerifyPwdPattern5Times();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setMessageNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    setMessageNotify(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMessageVoice: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    setMessageVoice(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMessageVibrate: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    setMessageVibrate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Last code in the table; a new method's case belongs after this one, with a code
                // one higher.
                case TRANSACTION_setVerifyPwdPattern: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    setVerifyPwdPattern(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes that match no case, including the system's own such as dump, go to Binder's
            // default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISetting {
            /**
             * The remote service's binder; it is never replaced, so a Proxy stays bound to one
             * service for its whole life.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than this object, so passing the Proxy on
             * hands over the real service binder.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * The string is written after the token, which is the only order Stub's setLockPattern
             * case reads.
             */
            @Override
            public void setLockPattern(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    // Flag 0 makes this a two-way call that blocks until the service has replied;
                    // transact throws RemoteException, such as DeadObjectException, if the service
                    // process is gone.
                    mRemote.transact(TRANSACTION_setLockPattern, _data, _reply, 0);
                    // Rethrows an exception the service wrote into the reply; with no exception it
                    // consumes the marker, so nothing further is read from a void call.
                    _reply.readException();
                } finally {
                    // Runs on success and on every exception, so both pooled Parcels go back even
                    // when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLockPatternSet(boolean lockPatternSet) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(lockPatternSet ? 1 : 0);
                    mRemote.transact(TRANSACTION_setLockPatternSet, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLockPatternEnable(boolean lockPatternEnable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(lockPatternEnable ? 1 : 0);
                    mRemote.transact(TRANSACTION_setLockPatternEnable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * _result is assigned only on the success path; if any step throws, the exception
             * leaves before the return, so an unassigned value is never returned.
             */
            @Override
            public String getLockPattern() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getLockPattern, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, since the Stub writes the exception marker
                    // ahead of the string; the result may be null if the service returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isLockPatternSet() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isLockPatternSet, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the 1 or 0 the Stub wrote; a reply of 0 gives false, any other value
                    // true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isLockPatternEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isLockPatternEnable, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSkipLockPattern() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isSkipLockPattern, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends the flag as 1 or 0 under code FIRST_CALL_TRANSACTION + 7, matching the Stub's
             * setSkipLockPattern case.
             */
            @Override
            public void setSkipLockPattern(boolean skipLockPattern) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(skipLockPattern ? 1 : 0);
                    mRemote.transact(TRANSACTION_setSkipLockPattern, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isNotifyMessageEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isNotifyMessageEnable, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isMessageVoiceEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isMessageVoiceEnable, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isMessageVibrateEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isMessageVibrateEnable, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Reads back one boolean under code FIRST_CALL_TRANSACTION + 11; the value comes from
             * the service's isVerifyPwdPattern5Times implementation.
             */
            @Override
            public boolean isVerifyPwdPattern5Times() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isVerifyPwdPattern5Times, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends the flag as 1 or 0 under code FIRST_CALL_TRANSACTION + 12; true arrives as
             * readInt() == 1 and is decoded as true.
             */
            @Override
            public void setMessageNotify(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value ? 1 : 0);
                    mRemote.transact(TRANSACTION_setMessageNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMessageVoice(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value ? 1 : 0);
                    mRemote.transact(TRANSACTION_setMessageVoice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMessageVibrate(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value ? 1 : 0);
                    mRemote.transact(TRANSACTION_setMessageVibrate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the flag as 1 or 0 under code FIRST_CALL_TRANSACTION + 15, the highest code in
             * use.
             */
            @Override
            public void setVerifyPwdPattern(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value ? 1 : 0);
                    mRemote.transact(TRANSACTION_setVerifyPwdPattern, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
