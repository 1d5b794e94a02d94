/*
 * Holds a keyed metadata entry with raw value bytes, a locale and a type indicator as a media3
 * Metadata.Entry. Parcelling writes key, value, locale and type in that order, and the Parcel
 * constructor reads them back in the same order, so the two must change together. equals and
 * hashCode compare the value array by content, and toString picks a decoding of the bytes from the
 * type indicator.
 */
package media.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

import bitstream.BinarySearch;

import java.util.Arrays;

/**
 * Holds an mdta metadata entry: key, value bytes, locale and type indicator.
 */
public final class MetadataEntry implements Metadata.Entry {
    public static final Parcelable.Creator<MetadataEntry> CREATOR =
            new Parcelable.Creator<MetadataEntry>() {
                @Override
                public MetadataEntry createFromParcel(Parcel in) {
                    return new MetadataEntry(in);
                }

                @Override
                public MetadataEntry[] newArray(int size) {
                    return new MetadataEntry[size];
                }
            };

    public final int locale;
    public final int typeIndicator;
    public final String key;
    public final byte[] value;

    public MetadataEntry(Parcel in) {
        // The read order key, value, locale, type must match writeToParcel exactly, or fields get
        // misread.
        key = BinarySearch.nonNull(in.readString());
        value = BinarySearch.nonNull(in.createByteArray());
        locale = in.readInt();
        typeIndicator = in.readInt();
    }

    public MetadataEntry(String key, byte[] value, int locale, int typeIndicator) {
        this.key = key;
        // The array is stored as passed, so later changes by the caller show up in equals,
        // hashCode and parcelling.
        this.value = value;
        this.locale = locale;
        this.typeIndicator = typeIndicator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MetadataEntry other = (MetadataEntry) o;
        // key must be non-null here, since key.equals is called on it; the value arrays are
        // compared element by element.
        return key.equals(other.key)
                && Arrays.equals(value, other.value)
                && locale == other.locale
                && typeIndicator == other.typeIndicator;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal entries hash alike.
        int result = 17;
        result = 31 * result + key.hashCode();
        result = 31 * result + Arrays.hashCode(value);
        result = 31 * result + locale;
        result = 31 * result + typeIndicator;
        return result;
    }

    @Override
    public String toString() {
        String valueString;
        // Indicator 1 decodes the bytes as a string, 23 as a float and 67 as an int; any other
        // value prints as hex.
        switch (typeIndicator) {
            case 1:
                valueString = BinarySearch.bytesToString(value);
                break;
            case 23:
                valueString = String.valueOf(BinarySearch.bytesToFloat(value));
                break;
            case 67:
                valueString = String.valueOf(BinarySearch.bytesToInt(value));
                break;
            default:
                valueString = BinarySearch.bytesToHex(value);
                break;
        }
        return "mdta: key=" + key + ", value=" + valueString;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeByteArray(value);
        dest.writeInt(locale);
        dest.writeInt(typeIndicator);
    }
}
