/*
 * Rebuilds an IntentParcel from a Parcel in the numbered-field layout. It reads field headers
 * until the object's end position, stores each value according to its field id, and builds the
 * object from whatever it found.
 */
package parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class IntentParcelCreator implements Parcelable.Creator {

    public IntentParcelCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        // These are the defaults for fields missing from the parcel: null for objects and zero for
        // numbers.
        Bundle extras = null;
        byte[] payload = null;
        PendingIntent pendingIntent = null;
        int flags = 0;
        int statusCode = 0;
        int versionCode = 0;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value.
        while (in.dataPosition() < end) {
            int head = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(head)) {
                case 1:
                    statusCode = ParcelReader.readInt(in, head); break;
                case 2:
                    pendingIntent = ParcelReader.createParcelable(in, head, PendingIntent.CREATOR); break;
                case 3:
                    flags = ParcelReader.readInt(in, head); break;
                case 4:
                    extras = ParcelReader.createBundle(in, head); break;
                case 5:
                    payload = ParcelReader.createByteArray(in, head); break;
                case 1000:
                    versionCode = ParcelReader.readInt(in, head); break;
                default:
                    // Ids with no case here are skipped using their header, so a parcel carrying
                    // extra fields still reads.
                    ParcelReader.skipUnknownField(in, head);
            }
        }
        // This is given the end position from the object header, so reading is checked against the
        // object's end.
        ParcelReader.ensureAtEnd(in, end);
        return new IntentParcel(versionCode, statusCode, pendingIntent, flags, extras, payload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentParcel[size];
    }
}
