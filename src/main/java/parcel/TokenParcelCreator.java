/*
 * Rebuilds a TokenParcel from a Parcel in the numbered-field layout. A string, status code, long
 * id, byte payload, extras bundle and version code are read in any order until the object's end,
 * and unknown fields are skipped.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class TokenParcelCreator implements Parcelable.Creator {
    public TokenParcelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        // Fields absent from the parcel stay at zero or null.
        long tokenId = 0;
        int statusCode = 0;
        int versionCode = 0;
        byte[] payload = null;
        String tokenString = null;
        Bundle extras = null;
        while (in.dataPosition() < end) {
            int head = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(head)) {
                case 1:
                    tokenString = ParcelReader.createString(in, head); break;
                case 2:
                    statusCode = ParcelReader.readInt(in, head); break;
                case 3:
                    tokenId = ParcelReader.readLong(in, head); break;
                case 4:
                    payload = ParcelReader.createByteArray(in, head); break;
                case 5:
                    extras = ParcelReader.createBundle(in, head); break;
                case 1000:
                    versionCode = ParcelReader.readInt(in, head); break;
                default:
                    ParcelReader.skipUnknownField(in, head);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // The constructor's argument order differs from the field id order, so this argument list
        // decides which value goes where.
        return new TokenParcel(versionCode, tokenString, statusCode, tokenId, payload, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenParcel[size];
    }
}
