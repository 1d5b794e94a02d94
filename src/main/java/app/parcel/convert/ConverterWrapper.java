/*
 * Holds a StringToIntConverter plus a version code so the converter can be carried through a
 * Parcel. wrap accepts only StringToIntConverter instances and logs and returns null for any other
 * Converter. writeToParcel stores the version as field 1 and the converter as field 2, between
 * beginHeader and finishHeader, and ConverterWrapperCreator reads the same ids back. A parcel
 * without field 2 yields a wrapper whose getConverter goes to ErrorReporter.
 */
package app.parcel.convert;

import android.os.Parcel;
import android.os.Parcelable;

import common.ErrorReporter;
import logging.Logger;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;
import app.parcel.field.ConverterSpec;

public final class ConverterWrapper extends ParcelableBase {
    public static final Parcelable.Creator<ConverterWrapper> CREATOR = new ConverterWrapperCreator();

    public final int versionCode;

    public final StringToIntConverter converter;

    public ConverterWrapper(int versionCode, StringToIntConverter converter) {
        this.versionCode = versionCode;
        this.converter = converter;
    }

    public ConverterWrapper(StringToIntConverter converter) {
        // Wrappers built in this process get version 1, while the two-argument constructor keeps
        // whatever version a parcel carried.
        this.versionCode = 1;
        this.converter = converter;
    }

    public static ConverterWrapper wrap(ConverterSpec.Converter converter) {
        // A null argument also fails instanceof, so it takes the logging branch.
        if (converter instanceof StringToIntConverter) {
            return new ConverterWrapper((StringToIntConverter)converter);
        } else {
            Logger.log("Unsupported safe parcelable field converter class.");
            return null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = this.versionCode;
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeParcelable(parcel, 2, this.converter, flags, false);
        ParcelWriter.finishHeader(parcel, header);
    }

    public final ConverterSpec.Converter getConverter() {
        StringToIntConverter wrapped = this.converter;
        if (wrapped != null) {
            return wrapped;
        } else {
            // An empty wrapper reports an error through ErrorReporter, and returns null if that
            // call returns.
            ErrorReporter.fail("There was no converter wrapped in this ConverterWrapper.");
            return null;
        }
    }
}
