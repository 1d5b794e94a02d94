/*
 * One name-to-code pair, the element type StringToIntConverter uses to parcel its map.
 * writeToParcel stores the version as field 1, the name as field 2 and the code as field 3, which
 * are the ids StringToIntEntryCreator switches on.
 */
package app.parcel.convert;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

public final class StringToIntEntry extends ParcelableBase {
    public static final Parcelable.Creator<StringToIntEntry> CREATOR = new StringToIntEntryCreator();

    public final int versionCode;

    public final String name;

    public final int code;

    public StringToIntEntry(int versionCode, String name, int code) {
        this.versionCode = versionCode;
        this.name = name;
        this.code = code;
    }

    public StringToIntEntry(String name, int code) {
        // Entries built locally for writing get version 1.
        this.versionCode = 1;
        this.name = name;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = this.versionCode;
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeInt(parcel, 3, this.code);
        ParcelWriter.finishHeader(parcel, header);
    }
}
