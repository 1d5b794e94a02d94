/*
 * Holds a status code, pending intent, flags, extras bundle, byte payload and version code. It
 * writes them into a Parcel as an object with numbered fields, which IntentParcelCreator reads
 * back. Every field is final and set once in the constructor.
 */
package parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.parcel.ParcelWriter;

public class IntentParcel extends ParcelableBase {

    public static final Parcelable.Creator<IntentParcel> CREATOR = new IntentParcelCreator();

    public final int versionCode;

    public final int statusCode;

    public final PendingIntent pendingIntent;
    public final int flags;
    public final Bundle extras;
    public final byte[] payload;

    public IntentParcel(int versionCode, int statusCode, PendingIntent pendingIntent, int flags, Bundle extras, byte[] payload) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.flags = flags;
        this.extras = extras;
        this.payload = payload;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The returned position lets finishObjectHeader close the object after every field is
        // written. Field ids 1 to 5 and 1000 must match the ids the creator switches on.
        int begin = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.statusCode);
        ParcelWriter.writeParcelable(out, 2, pendingIntent, flags, false);
        ParcelWriter.writeInt(out, 3, this.flags);
        ParcelWriter.writeBundle(out, 4, this.extras, false);
        ParcelWriter.writeByteArray(out, 5, this.payload, false);
        ParcelWriter.writeInt(out, 1000, this.versionCode);
        ParcelWriter.finishObjectHeader(out, begin);
    }
}
