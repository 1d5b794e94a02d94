/*
 * Declares a one-method Binder interface that delivers a result code and an optional Bundle.
 * ResultReceiverStub is the receiving side: it registers itself under DESCRIPTOR, and onTransact
 * unpacks code 1 into onResult. asInterface returns the local object when the binder lives in this
 * process and wraps any other binder in ResultReceiverProxy. ParcelUtils reads the Bundle, which
 * is written behind a presence marker.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * 结果回调的 Binder 接口
 */
public interface ResultReceiver extends IInterface {
    /**
     * Both ends must use this exact string, since enforceInterface and queryLocalInterface match
     * on it.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class ResultReceiverStub extends Binder implements ResultReceiver {
        public ResultReceiverStub() {
            this.attachInterface(this, ResultReceiver.DESCRIPTOR);
        }

        public static ResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(ResultReceiver.DESCRIPTOR);
                // queryLocalInterface finds the stub registered in its constructor only for an
                // in-process binder, so a same-process caller gets the object itself and calls it
                // without a transaction.
                return iin == null || !(iin instanceof ResultReceiver) ? new ResultReceiver.ResultReceiverStub.ResultReceiverProxy(obj) : (ResultReceiver) iin;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }

            // INTERFACE_TRANSACTION：返回接口描述符
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            } else {
                switch (code) {
                    case 1:
                        int _arg0 = data.readInt();
                        // Reads the int code first and then the Bundle, so the sender must write
                        // them in that order, with a nonzero marker before a present Bundle; no
                        // reply is written.
                        Bundle _arg1 = (Bundle) ParcelUtils.readNullable(data, Bundle.CREATOR);
                        this.onResult(_arg0, _arg1);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class ResultReceiverProxy implements ResultReceiver {
            public IBinder remote;

            public ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(int resultCode, Bundle resultData) throws RemoteException {
            }
        }
    }

    public static class ParcelUtils {
        public static Object readNullable(Parcel in, Parcelable.Creator creator) {
            return readNullableParcelable(in, creator);
        }

        public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A zero marker means null and nothing more is read; any other value hands the rest of
            // the parcel to creator.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }

            return null;
        }
    }
}
