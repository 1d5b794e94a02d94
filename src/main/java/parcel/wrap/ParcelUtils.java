/*
 * Recovers a VersionedParcelable from a ParcelImpl, directly or from a Bundle stored under a name.
 * It returns null if the value is missing or not a ParcelImpl, or if reading throws a
 * RuntimeException.
 */
package parcel.wrap;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;
import logging.Logger;

public class ParcelUtils {

    public static <T extends VersionedParcelable> T unwrapParcel(Parcelable p) {
        if (p instanceof ParcelImpl) {
            return ((ParcelImpl) p).getVersionedParcel();
        } else {
            Logger.log("Invalid parcel");
        }
        return null;
    }

    public static <T extends VersionedParcelable> T getFromBundle(Bundle bundle, String name) {
        Bundle data;
        try {
            data = bundle.getParcelable(name);
            if (data != null) {
                data.setClassLoader(ParcelUtils.class.getClassLoader());
                // The class loader is set on the inner bundle before key "a" is read from it.
                return unwrapParcel(data.getParcelable("a"));
            }
        } catch (RuntimeException ignored) {
            return null;
        }
        return null;
    }
}
