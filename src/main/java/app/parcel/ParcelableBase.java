package app.parcel;

import android.os.Parcelable;

/**
 * Base of the parcelables written field by field with {@link ParcelWriter} and read back with
 * {@link ParcelReader}; subclasses write their fields and hold a CREATOR that reads them.
 */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
