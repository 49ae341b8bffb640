/*
 * Defines a Binder interface through which a client registers and unregisters CallBack binders and
 * also delivers onResult calls. Only the receiving side is defined here. Stub attaches itself
 * under DESCRIPTOR and decodes each incoming transaction into a call on the abstract methods.
 * Binder arguments pass through CallBack.Stub.asInterface, so an implementation of register gets
 * either a local CallBack or a Proxy2 that forwards onResult and onProgress back to the calling
 * process.
 */
package com.minofen.insurance.service;


import com.minofen.insurance.callback.IRegisterCallBack;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface RegisterCallBack extends IInterface {

    abstract static class Stub extends Binder implements RegisterCallBack {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final String DESCRIPTOR = "com.minofen.insurance.callback.IRegisterCallBack";

        /**
         * Offsets 0, 1 and 2 from FIRST_CALL_TRANSACTION. A sender must use the same numbering,
         * and these are separate from the codes in CallBack.Stub.
         */
        private final static int TRANSACTION_onResult = FIRST_CALL_TRANSACTION + 0;
        private final static int TRANSACTION_register = FIRST_CALL_TRANSACTION + 1;
        private final static int TRANSACTION_unregister = FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface on it returns the Stub
            // itself for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 7584, new Class[]{int.class, Parcel.class, Parcel.class, int.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // Decoded with the same layout as CallBack.onResult: int, long,
                    // int-as-boolean, float, double, String.
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    this.onResult(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_register: {
                    data.enforceInterface(DESCRIPTOR);
                    CallBack _arg0;
                    // A null binder from the Parcel becomes a null CallBack, which register
                    // receives as is.
                    _arg0 = CallBack.Stub.asInterface(data.readStrongBinder());
                    this.register(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregister: {
                    data.enforceInterface(DESCRIPTOR);
                    CallBack _arg0;
                    // For a remote caller asInterface builds a fresh Proxy2 here, so this object
                    // is not the one that register received for the same binder and matching by
                    // reference does not find it.
                    _arg0 = CallBack.Stub.asInterface(data.readStrongBinder());
                    this.unregister(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }

    void onResult(int code, long totalSize, boolean isPause, float speed, double progress, String message) throws RemoteException;

    void register(CallBack callback) throws RemoteException;

    void unregister(CallBack callback) throws RemoteException;

}
