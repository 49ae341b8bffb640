/*
 * Defines a Binder interface for two callbacks, onResult and onProgress, and the code that carries
 * them between processes. A caller holding an IBinder gets a CallBack from Stub.asInterface. That
 * is the local object when the binder lives in this process, or otherwise a Proxy2 that writes the
 * arguments into a Parcel and sends a transaction. On the receiving side, Stub.onTransact reads
 * the Parcel back in the same order and calls the abstract methods. Both ends must agree on
 * DESCRIPTOR, the two transaction codes and the order of the fields.
 */
package com.minofen.insurance.service;


import com.minofen.insurance.callback.ICallBack;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 服务的回调消息
 */
public interface CallBack extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements CallBack {
        /**
         * Each method here first hands its arguments to PatchProxy.proxy together with this field.
         * When the result reports isSupported, the method returns that result instead of running
         * its own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Interface token written by Proxy2, checked by enforceInterface in onTransact and used as
         * the key for queryLocalInterface. Changing it on one side only makes every call fail the
         * token check.
         */
        private static final String DESCRIPTOR = "com.minofen.insurance.callback.ICallBack";

        public Stub() {
        }

        /**
         * Cast an IBinder object into a CallBack
         * interface, generating a proxy if needed.
         */
        public static CallBack asInterface(IBinder binder) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{binder}, null, changeQuickRedirect, true, 7579, new Class[]{IBinder.class}, CallBack.class);
            if (result.isSupported) {
                return (CallBack) result.result;
            }
            // A null binder gives a null CallBack rather than a proxy around nothing.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the object attached under DESCRIPTOR in this process, so
            // same-process calls skip Parcel marshalling. Any other binder is wrapped in a new
            // Proxy2.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof CallBack) {
                return ((CallBack) iin);
            }
            return new Proxy2(binder);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 7580, new Class[]{int.class, Parcel.class, Parcel.class, int.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            switch (code) {
                // Answers the standard descriptor query so a caller can learn which interface this
                // binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    // Rejects the call with a SecurityException when the token Proxy2 wrote does
                    // not equal DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads must follow exactly the write order in Proxy2.onResult: int, long,
                    // int-as-boolean, float, double, String. Reordering either side shifts every
                    // later field.
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // The boolean travels as an int, and any nonzero value reads as true. Proxy2
                    // writes 1 or 0.
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    this.onResult(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Marks the reply as successful, so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    _arg0 = data.readLong();
                    this.onProgress(_arg0);
                    reply.writeNoException();
                    return true;
                }

            }
            // Codes not handled above go to Binder's default handling, which covers its own system
            // codes.
            return super.onTransact(code, data, reply, flags);
        }


        private static class Proxy2 implements CallBack {
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public void onResult(int code, long totalSize, boolean isPause, float speed, double progress, String message) throws RemoteException {
                // The boolean is boxed as a Byte of 1 or 0 for the patch check, while the Parcel
                // below carries it as an int.
                if (PatchProxy.proxy(new Object[]{new Integer(code), new Long(totalSize), new Byte(isPause ? (byte) 1 : (byte) 0), new Float(speed), new Double(progress), message}, this, changeQuickRedirect, false, 7581, new Class[]{int.class, long.class, boolean.class, float.class, double.class, String.class}, void.class).isSupported) {
                    return;
                }
                // Both Parcels come from the pool and are recycled in the finally block, so they
                // are returned even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeLong(totalSize);
                    _data.writeInt(((isPause) ? (1) : (0)));
                    _data.writeFloat(speed);
                    _data.writeDouble(progress);
                    _data.writeString(message);
                    // Flag 0 makes this a two-way call that waits until the other side's
                    // onTransact has finished and filled the reply.
                    remote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    // Rethrows on this side any exception that the receiver wrote into the reply
                    // instead of writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProgress(long progress) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{new Long(progress)}, this, changeQuickRedirect, false, 7582, new Class[]{long.class}, void.class).isSupported) {
                    return;
                }
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(progress);
                    remote.transact(TRANSACTION_onProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION (0 and 1), and both ends must number the
         * methods the same way.
         */
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    void onResult(int code,
                  long totalSize, boolean isPause, float speed, double progress,
                  String message)
            throws RemoteException;

    /**
     * 进度
     */
    void onProgress(long progress) throws RemoteException;
}
