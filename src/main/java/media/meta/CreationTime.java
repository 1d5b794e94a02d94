/*
 * Carries a media file's creation time in milliseconds as a media3 metadata entry that can be
 * compared, hashed and sent through a Parcel. The Parcel constructor and writeToParcel read and
 * write the same single long, and CREATOR routes unparceling through that constructor.
 */
package media.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

import com.google.common.primitives.Longs;

/**
 * 这个类代表媒体文件的创建时间。
 */
public final class CreationTime implements Metadata.Entry {
    public static final Parcelable.Creator<CreationTime> CREATOR =
            new Parcelable.Creator<CreationTime>() {
                @Override
                public CreationTime createFromParcel(Parcel in) {
                    return new CreationTime(in);
                }

                @Override
                public CreationTime[] newArray(int size) {
                    return new CreationTime[size];
                }
            };

    /**
     * 创建时间（毫秒）。
     */
    public final long timeMillis;

    public CreationTime(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @SuppressWarnings("ParcelClassLoader")
    public CreationTime(Parcel in) {
        // Must stay in step with writeToParcel, which writes exactly one long.
        timeMillis = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CreationTime)) {
            return false;
        }
        CreationTime other = (CreationTime) o;
        // Equality depends only on timeMillis, matching hashCode.
        return this.timeMillis == other.timeMillis;
    }

    @Override
    public int hashCode() {
        return Longs.hashCode(timeMillis);
    }

    @Override
    public String toString() {
        // A value equal to this constant prints as "unset"; any other value prints as the raw
        // number.
        return "Creation time: " + (timeMillis == -2082844800000L ? "unset" : timeMillis);
    }

    // Parcelable implementation。
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeMillis);
    }
}
