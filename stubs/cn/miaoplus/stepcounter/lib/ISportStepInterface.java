// Stand-in for the miaoplus step counter library, which no registry serves: a small working step counter
// on Android's step-counter sensor. The service keeps one record per day (date, steps, distance) in
// its preferences and hands them out through its binder.
package cn.miaoplus.stepcounter.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {

    /** The day records as a JSON array of {sportDate, date_str, stepNum, distance}. */
    String getTodaySportStepArray() throws RemoteException;

    /** Deletes the record of the day that starts at sportDate (milliseconds). */
    void deleteCacheData(long sportDate) throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        static final String DESCRIPTOR = "cn.miaoplus.stepcounter.lib.ISportStepInterface";
        static final int TRANSACTION_GET_ARRAY = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_DELETE = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportStepInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISportStepInterface) {
                return (ISportStepInterface) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_GET_ARRAY) {
                data.enforceInterface(DESCRIPTOR);
                String result = getTodaySportStepArray();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            } else if (code == TRANSACTION_DELETE) {
                data.enforceInterface(DESCRIPTOR);
                deleteCacheData(data.readLong());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements ISportStepInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getTodaySportStepArray() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_GET_ARRAY, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteCacheData(long sportDate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(sportDate);
                    remote.transact(TRANSACTION_DELETE, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
