/*
 * Wraps a Binder callback so a result sink can travel inside a Parcel. writeToParcel sends the
 * held ResultReceiver's binder, first creating a local ResultReceiverBinder if none is held. The
 * Parcel constructor turns the read binder back into a ResultReceiver through
 * ResultReceiverStub.asInterface. Incoming onResult calls on the local binder end in
 * onReceiveResult, either directly or posted through handler as a ResultTask.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可跨进程传递的结果接收器
 */
@SuppressLint("BanParcelableUsage")
public class ParcelableResultReceiver implements Parcelable {
    public final boolean oneWay = false;
    /**
     * Always null, so ResultReceiverBinder never posts and runs onReceiveResult on whatever thread
     * delivered onResult.
     */
    public final Handler handler = null;
    public ResultReceiver receiver;


    public static final Creator<ParcelableResultReceiver> CREATOR = new Creator<ParcelableResultReceiver>() {
        @Override
        public ParcelableResultReceiver createFromParcel(Parcel in) {
            return new ParcelableResultReceiver(in);
        }

        @Override
        public ParcelableResultReceiver[] newArray(int size) {
            return new ParcelableResultReceiver[size];
        }
    };

    public ParcelableResultReceiver(Parcel in) {
        // A null binder gives a null receiver, and writing this object again then creates a fresh
        // local binder.
        receiver = ResultReceiver.ResultReceiverStub.asInterface(in.readStrongBinder());
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The lock keeps two concurrent writes from each creating a binder, so every Parcel
        // written carries the same one.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ParcelableResultReceiver.ResultReceiverBinder();
            }

            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public class ResultTask implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultTask(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            ParcelableResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    public class ResultReceiverBinder extends ResultReceiver.ResultReceiverStub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(ParcelableResultReceiver.this.new ResultTask(resultCode, resultData));
            } else {
                ParcelableResultReceiver.this.onReceiveResult(resultCode, resultData);
            }

        }
    }
}
