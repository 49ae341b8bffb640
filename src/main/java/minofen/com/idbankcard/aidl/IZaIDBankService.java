package minofen.com.idbankcard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What a scan screen running in its own process asks the host's process for: whether the scan is
 * the local version, and the credentials it checks its access with.
 */
public interface IZaIDBankService extends IInterface {

    boolean isLocalVersion() throws RemoteException;

    String getClientId() throws RemoteException;

    String getClientSecret() throws RemoteException;

    String getGrantType() throws RemoteException;

    abstract class Stub extends Binder implements IZaIDBankService {
        private static final String DESCRIPTOR = "minofen.com.idbankcard.aidl.IZaIDBankService";
        static final int TRANSACTION_isLocalVersion = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getClientId = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getClientSecret = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getGrantType = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service itself when it lives in this process, else a proxy that calls it through the
         * binder.
         */
        public static IZaIDBankService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IZaIDBankService) {
                return (IZaIDBankService) local;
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isLocalVersion:
                    data.enforceInterface(DESCRIPTOR);
                    boolean local = isLocalVersion();
                    reply.writeNoException();
                    reply.writeInt(local ? 1 : 0);
                    return true;
                case TRANSACTION_getClientId:
                case TRANSACTION_getClientSecret:
                case TRANSACTION_getGrantType:
                    data.enforceInterface(DESCRIPTOR);
                    String value = code == TRANSACTION_getClientId ? getClientId()
                            : code == TRANSACTION_getClientSecret ? getClientSecret() : getGrantType();
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IZaIDBankService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel reply) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean isLocalVersion() throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    return call(TRANSACTION_isLocalVersion, reply).readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            private String readString(int code) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    return call(code, reply).readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getClientId() throws RemoteException {
                return readString(TRANSACTION_getClientId);
            }

            @Override
            public String getClientSecret() throws RemoteException {
                return readString(TRANSACTION_getClientSecret);
            }

            @Override
            public String getGrantType() throws RemoteException {
                return readString(TRANSACTION_getGrantType);
            }
        }
    }
}
