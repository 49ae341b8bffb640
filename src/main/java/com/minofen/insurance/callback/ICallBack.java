/*
 * Defines a Binder callback contract with two methods, plus the code that carries calls to it
 * across processes. On the calling side, CallBackProxy writes the interface token and the
 * arguments into a Parcel and transacts. On the receiving side, the stub's onTransact checks the
 * token, reads the arguments back and dispatches to the abstract methods. asInterface picks
 * between the object already in this process and a new proxy. Each proxy method must write its
 * arguments in exactly the order onTransact reads them, and both sides must use the same
 * transaction codes.
 */
package com.minofen.insurance.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallBack extends IInterface
{
    public void onCallBack(int errorcode, long taskid, boolean flag, float floatValue, double doubleValue, java.lang.String text) throws android.os.RemoteException;
    public void onTick(long count) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class CallBackStub extends Binder implements ICallBack
    {
        /**
         * Interface token that the proxy writes and enforceInterface checks, so it must be
         * identical on both ends of the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.minofen.insurance.callback.ICallBack";
        /** Construct the stub and attach it to the interface. */
        public CallBackStub()
        {
            // Registering this object under the descriptor makes queryLocalInterface on this
            // binder return it, which is how asInterface avoids proxying within one process.
            this.attachInterface(this, DESCRIPTOR);
        }
        @Override public android.os.IBinder asBinder()
        {
            return this;
        }
        /**
         * Cast an IBinder object into an ICallBack interface,
         * generating a proxy if needed.
         */
        public static ICallBack asInterface(android.os.IBinder obj)
        {
            // A null binder gives a null interface, not a proxy.
            if ((obj==null)) {
                return null;
            }
            // When the binder belongs to this process and implements ICallBack, it is returned as
            // is and calls skip parcelling; otherwise the remote binder is wrapped in a new
            // CallBackProxy.
            android.os.IInterface iin = obj.queryLocalInterface("com.minofen.insurance.callback.ICallBack");
            if (((iin!=null)&&(iin instanceof ICallBack))) {
                return ((ICallBack)iin);
            }
            return new ICallBack.CallBackStub.CallBackProxy(obj);
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code)
            {
                // Answers the framework's descriptor query by writing the descriptor into the
                // reply.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onCallBack:
                {
                    // Rejects a Parcel whose leading token does not match the descriptor.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // The boolean travels as an int: the proxy writes 1 or 0, and here any nonzero
                    // value reads as true.
                    _arg2 = (0!=data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    java.lang.String _arg5;
                    _arg5 = data.readString();
                    this.onCallBack(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Marks success, so the proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTick:
                {
                    data.enforceInterface(descriptor);
                    long _arg0;
                    _arg0 = data.readLong();
                    this.onTick(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        private static class CallBackProxy implements ICallBack
        {
            private android.os.IBinder mRemote;
            CallBackProxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            @Override public void onCallBack(int errorcode, long taskid, boolean flag, float floatValue, double doubleValue, java.lang.String text) throws android.os.RemoteException
            {
                // Both Parcels come from the pool and are recycled in the finally block, whether
                // or not the transaction throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorcode);
                    _data.writeLong(taskid);
                    _data.writeInt(((flag)?(1):(0)));
                    _data.writeFloat(floatValue);
                    _data.writeDouble(doubleValue);
                    _data.writeString(text);
                    // Flags 0 makes a synchronous call, so the caller blocks until the remote
                    // onCallBack returns.
                    mRemote.transact(TRANSACTION_onCallBack, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTick(long count) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(count);
                    // Same protocol as onCallBack, with only the count written after the token.
                    mRemote.transact(TRANSACTION_onTick, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION, with onCallBack first and onTick
         * second; the proxy and the stub must agree on them.
         */
        static final int TRANSACTION_onCallBack = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onTick = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }
}
