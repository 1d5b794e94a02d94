/*
 * Reads one StringToIntEntry back from a Parcel by walking field headers up to the end position
 * from beginReadHeader. It takes field 1 as the version, field 2 as the name and field 3 as the
 * code, and skips other ids. Missing fields keep their defaults of version 0, a null name and code
 * 0, so a parcel carrying only a name maps that name to 0.
 */
package app.parcel.convert;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class StringToIntEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginReadHeader(parcel);
        int versionCode = 0;
        String name = null;
        int code = 0;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch(ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    code = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.finishReadHeader(parcel, end);
        return new StringToIntEntry(versionCode, name, code);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringToIntEntry[size];
    }
}
