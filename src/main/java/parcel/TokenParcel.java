package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

/**
 * A token result sent across processes: the token string, a status code, the token's id, a
 * payload and extras. Field ids match {@link TokenParcelCreator}.
 */
public class TokenParcel extends ParcelableBase {
    public static final Parcelable.Creator<TokenParcel> CREATOR = new TokenParcelCreator();

    public final int versionCode;
    public final String tokenString;
    public final int statusCode;
    public final long tokenId;
    public final byte[] payload;
    public final Bundle extras;

    public TokenParcel(int versionCode, String tokenString, int statusCode, long tokenId, byte[] payload, Bundle extras) {
        this.versionCode = versionCode;
        this.tokenString = tokenString;
        this.statusCode = statusCode;
        this.tokenId = tokenId;
        this.payload = payload;
        this.extras = extras;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int begin = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeString(out, 1, tokenString, false);
        ParcelWriter.writeInt(out, 2, statusCode);
        ParcelWriter.writeLong(out, 3, tokenId);
        ParcelWriter.writeByteArray(out, 4, payload, false);
        ParcelWriter.writeBundle(out, 5, extras, false);
        ParcelWriter.writeInt(out, 1000, versionCode);
        ParcelWriter.finishObjectHeader(out, begin);
    }
}
