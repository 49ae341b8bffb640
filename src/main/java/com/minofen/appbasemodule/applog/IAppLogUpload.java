/*
 * Defines a Binder IPC contract of nine log calls, each taking strings, an int plus strings, or
 * nothing. Stub is the receiving side: onTransact checks the interface token, reads the arguments
 * in a fixed order, calls the matching method and writes an empty success reply. Proxy is the
 * calling side: each method writes the token and its arguments in that same order, makes a
 * blocking transact with the method's code, and rethrows any exception reported in the reply.
 * asInterface returns the local object when the binder lives in the same process and a Proxy
 * otherwise.
 */
package com.minofen.appbasemodule.applog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppLogUpload extends IInterface {
    abstract class Stub extends Binder implements IAppLogUpload {
        /**
         * The interface token that every Proxy call writes first and Stub checks before reading
         * arguments; if the strings differ on the two sides, enforceInterface throws a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.minofen.appbasemodule.applog.IAppLogUpload";
        /**
         * Transaction codes shared by Stub and Proxy; both sides must use the same number for each
         * method, or calls land on the wrong case.
         */
        static final int TRANSACTION_setPageDescData = 1;
        static final int TRANSACTION_onPageStart = 2;
        static final int TRANSACTION_onPageItemClick = 3;
        static final int TRANSACTION_onAppStop = 4;
        static final int TRANSACTION_onAppStart = 5;
        static final int TRANSACTION_onAppDestroy = 6;
        static final int TRANSACTION_setAccountID = 7;
        static final int TRANSACTION_onUserRegister = 8;
        static final int TRANSACTION_sendAppLogEvent = 9;

        /**
         * Registering the descriptor with attachInterface lets queryLocalInterface find this
         * object, so callers in the same process skip marshalling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when queryLocalInterface finds a local
         * implementation, and otherwise a Proxy that marshals every call over the binder.
         */
        public static IAppLogUpload asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAppLogUpload) {
                return (IAppLogUpload) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Unlisted codes fall through to Binder's own onTransact; INTERFACE_TRANSACTION replies
         * with the descriptor so a remote caller can ask which interface this is.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String param1;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setPageDescData:
                    // Checks the token Proxy wrote; this must come before the argument reads
                    // because the token is the first item in the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    param1 = data.readString();
                    this.setPageDescData(param1);
                    // Writes an empty success header, which Proxy's readException consumes before
                    // it returns.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPageStart:
                    data.enforceInterface(DESCRIPTOR);
                    param1 = data.readString();
                    String param2 = data.readString();
                    this.onPageStart(param1, param2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPageItemClick:
                    data.enforceInterface(DESCRIPTOR);
                    param1 = data.readString();
                    param2 = data.readString();
                    this.onPageItemClick(param1, param2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAppStop:
                    data.enforceInterface(DESCRIPTOR);
                    param1 = data.readString();
                    this.onAppStop(param1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAppStart:
                    data.enforceInterface(DESCRIPTOR);
                    this.onAppStart();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAppDestroy:
                    data.enforceInterface(DESCRIPTOR);
                    this.onAppDestroy();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setAccountID:
                    data.enforceInterface(DESCRIPTOR);
                    param1 = data.readString();
                    this.setAccountID(param1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onUserRegister:
                    data.enforceInterface(DESCRIPTOR);
                    param1 = data.readString();
                    this.onUserRegister(param1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendAppLogEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the int before the two strings, in the same order Proxy's
                    // sendAppLogEvent writes them; changing the order on only one side misreads
                    // every field.
                    int paramInt = data.readInt();
                    String metaA = data.readString();
                    String metaB = data.readString();
                    this.sendAppLogEvent(paramInt, metaA, metaB);
                    reply.writeNoException();
                    return true;
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAppLogUpload {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this object, so passing the proxy on hands over
                // the real remote reference.
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Every Proxy method follows the same pattern: the token, then the arguments in Stub's
             * read order, a blocking transact with flags 0, then readException to rethrow any
             * remote failure locally.
             */
            @Override
            public void setPageDescData(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(param);
                    // Flags 0 make this a two-way call, so the thread waits until the other
                    // process has handled it.
                    this.remote.transact(Stub.TRANSACTION_setPageDescData, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from the pool via obtain and go back to it in finally,
                    // even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPageStart(String param_name, String param_extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(param_name);
                    data.writeString(param_extra);
                    this.remote.transact(Stub.TRANSACTION_onPageStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPageItemClick(String event_name, String event_extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(event_name);
                    data.writeString(event_extra);
                    this.remote.transact(Stub.TRANSACTION_onPageItemClick, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAppStop(String event_extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(event_extra);
                    this.remote.transact(Stub.TRANSACTION_onAppStop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAppStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token, matching the Stub case that reads nothing
                    // after enforceInterface.
                    this.remote.transact(Stub.TRANSACTION_onAppStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAppDestroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_onAppDestroy, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAccountID(String accountID) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(accountID);
                    this.remote.transact(Stub.TRANSACTION_setAccountID, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onUserRegister(String param_userID) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(param_userID);
                    this.remote.transact(Stub.TRANSACTION_onUserRegister, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendAppLogEvent(int eventID, String event_name, String event_extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The event id goes in as an int ahead of the two strings.
                    data.writeInt(eventID);
                    data.writeString(event_name);
                    data.writeString(event_extra);
                    this.remote.transact(Stub.TRANSACTION_sendAppLogEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Any method below can throw RemoteException when called through a Proxy, for example when the
     * remote process has died.
     */
    void setPageDescData(String param) throws RemoteException;

    void onPageStart(String param_name, String param_extra) throws RemoteException;

    void onPageItemClick(String event_name, String event_extra) throws RemoteException;

    void onAppStop(String event_extra) throws RemoteException;

    void onAppStart() throws RemoteException;

    void onAppDestroy() throws RemoteException;

    void setAccountID(String accountID) throws RemoteException;

    void onUserRegister(String param_userID) throws RemoteException;

    /**
     * Sent as one int and two strings, in that order.
     */
    void sendAppLogEvent(int eventID, String event_name, String event_extra) throws RemoteException;
}
