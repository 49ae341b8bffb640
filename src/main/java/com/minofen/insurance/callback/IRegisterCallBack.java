/*
 * Defines a Binder contract that lets a client hand ICallBack objects to the other side to
 * register or unregister them. It also lets the client deliver an onCallBack with the same
 * six-argument layout that ICallBack uses. In the proxy, register and unregister share
 * transactCallBack and differ only in transaction code. The callback is sent as a strong binder,
 * and the stub turns it back into an ICallBack through ICallBack.CallBackStub.asInterface. The
 * result is the original object when both sides share a process, or a CallBackProxy that calls
 * back into the caller's process when they do not.
 */
package com.minofen.insurance.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRegisterCallBack extends IInterface
{
    public void onCallBack(int errorcode, long taskid, boolean flag, float floatValue, double doubleValue, java.lang.String text) throws android.os.RemoteException;
    public void registerCallBack(ICallBack cb) throws android.os.RemoteException;
    public void unregisterCallBack(ICallBack cb) throws android.os.RemoteException;
    /** Local-side IPC implementation stub class. */
    public static abstract class RegisterCallBackStub extends Binder implements IRegisterCallBack
    {
        /**
         * Token written by the proxy and checked on receipt; it must be identical on both sides.
         */
        private static final java.lang.String DESCRIPTOR = "com.minofen.insurance.callback.IRegisterCallBack";
        /** Construct the stub and attach it to the interface. */
        public RegisterCallBackStub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }
        @Override public android.os.IBinder asBinder()
        {
            return this;
        }
        /**
         * Cast an IBinder object into an IRegisterCallBack interface,
         * generating a proxy if needed.
         */
        public static IRegisterCallBack asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // Returns the local object directly if it lives in this process and implements
            // IRegisterCallBack, otherwise wraps the binder in a proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IRegisterCallBack))) {
                return ((IRegisterCallBack)iin);
            }
            return new IRegisterCallBack.RegisterCallBackStub.RegisterCallBackProxy(obj);
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                // The arguments are read in the same order and format as ICallBack's onCallBack,
                // but the transaction code is numbered within this interface.
                case TRANSACTION_onCallBack:
                {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // The boolean is sent as 1 or 0; any nonzero value reads as true.
                    _arg2 = (0!=data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    java.lang.String _arg5;
                    _arg5 = data.readString();
                    this.onCallBack(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallBack:
                {
                    data.enforceInterface(descriptor);
                    ICallBack _arg0;
                    // A null binder becomes a null callback passed on to registerCallBack. A
                    // binder from another process becomes a CallBackProxy whose calls transact
                    // back to the caller.
                    _arg0 = ICallBack.CallBackStub.asInterface(data.readStrongBinder());
                    this.registerCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallBack:
                {
                    data.enforceInterface(descriptor);
                    ICallBack _arg0;
                    // A fresh CallBackProxy is built on every call, so a callback first registered
                    // and then unregistered arrives here as two different proxy objects.
                    _arg0 = ICallBack.CallBackStub.asInterface(data.readStrongBinder());
                    this.unregisterCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        private static class RegisterCallBackProxy implements IRegisterCallBack
        {
            private android.os.IBinder mRemote;
            RegisterCallBackProxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            @Override public void onCallBack(int errorcode, long taskid, boolean flag, float floatValue, double doubleValue, java.lang.String text) throws android.os.RemoteException
            {
                // The Parcels are pooled and recycled in finally whether the call succeeds or
                // throws.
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
                    mRemote.transact(TRANSACTION_onCallBack, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public void registerCallBack(ICallBack cb) throws android.os.RemoteException
            {
                // Register and unregister send the same payload and differ only in the code passed
                // to transactCallBack.
                transactCallBack(TRANSACTION_registerCallBack, cb);
            }
            @Override public void unregisterCallBack(ICallBack cb) throws android.os.RemoteException
            {
                transactCallBack(TRANSACTION_unregisterCallBack, cb);
            }
            /**
             * Writes the token and then the callback's binder; a null callback is written as a
             * null binder, which the stub reads back as null.
             */
            private void transactCallBack(int code, ICallBack cb) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
                    // Synchronous call: it blocks until the remote side has handled the register
                    // or unregister request.
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows any exception the remote side reported in the reply.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Register is FIRST_CALL_TRANSACTION plus one and unregister plus two; the proxy and the
         * stub must use the same numbers.
         */
        static final int TRANSACTION_onCallBack = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_registerCallBack = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unregisterCallBack = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }
}
