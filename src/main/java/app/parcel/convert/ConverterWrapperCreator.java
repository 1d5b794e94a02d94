/*
 * Rebuilds a ConverterWrapper from a Parcel by reading field headers until the end position
 * returned by beginReadHeader and switching on the field id. Id 1 is the version, id 2 is the
 * converter decoded through StringToIntConverter.CREATOR, and any other id is skipped. Fields that
 * never appear keep their defaults, which are version 0 and a null converter.
 */
package app.parcel.convert;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class ConverterWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginReadHeader(parcel);
        StringToIntConverter converter = null;
        int versionCode = 0;

        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch(ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    converter = ParcelReader.readParcelable(parcel, header, StringToIntConverter.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.finishReadHeader(parcel, end);
        return new ConverterWrapper(versionCode, converter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConverterWrapper[size];
    }
}
