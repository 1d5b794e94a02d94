/*
 * Rebuilds a StringToIntConverter from a Parcel, mirroring its writeToParcel. Field 1 is the
 * version, field 2 is a typed list of StringToIntEntry read through that class's CREATOR, and
 * unknown ids are skipped until the end position. The collected entries go to the constructor,
 * which calls size() on them, so field 2 is expected to be present.
 */
package app.parcel.convert;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginReadHeader(parcel);
        ArrayList entries = null;
        int versionCode = 0;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch(ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    entries = ParcelReader.readTypedList(parcel, header, StringToIntEntry.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.finishReadHeader(parcel, end);
        return new StringToIntConverter(versionCode, entries);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringToIntConverter[size];
    }
}
