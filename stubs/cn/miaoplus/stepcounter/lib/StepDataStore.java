// Stand-in for the miaoplus step counter library, which no registry serves: a small working step counter
// on Android's step-counter sensor. The service keeps one record per day (date, steps, distance) in
// its preferences and hands them out through its binder.
package cn.miaoplus.stepcounter.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StepDataStore extends IInterface {

    /** Today's steps. */
    int getStepCount() throws RemoteException;

    abstract class Stub extends Binder implements StepDataStore {
        static final String DESCRIPTOR = "cn.miaoplus.stepcounter.lib.StepDataStore";
        static final int TRANSACTION_GET_STEP_COUNT = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StepDataStore asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof StepDataStore) {
                return (StepDataStore) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_GET_STEP_COUNT) {
                data.enforceInterface(DESCRIPTOR);
                int count = getStepCount();
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements StepDataStore {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getStepCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_GET_STEP_COUNT, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
