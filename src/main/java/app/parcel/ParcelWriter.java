package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes a parcelable as an object header followed by numbered fields, so that a reader can skip
 * the fields it does not know. Each field starts with an int: the field id in the low 16 bits and
 * the byte size of its value in the high 16 bits; a size of 0xFFFF means the real size follows as
 * an int. The object header is a field with id {@link #OBJECT_HEADER} whose size covers all fields.
 */
public final class ParcelWriter {

    public static final int OBJECT_HEADER = 0x4F45;
    static final int SIZE_FOLLOWS = 0xFFFF;

    private ParcelWriter() {
    }

    /** Starts the object; returns the position that {@link #finishHeader} takes. */
    public static int beginHeader(Parcel parcel) {
        return beginVariableField(parcel, OBJECT_HEADER);
    }

    public static void finishHeader(Parcel parcel, int start) {
        finishVariableField(parcel, start);
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginHeader(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeFixedHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeFixedHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNullField(parcel, id, writeNull);
            return;
        }
        int start = beginVariableField(parcel, id);
        parcel.writeString(value);
        finishVariableField(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            writeNullField(parcel, id, writeNull);
            return;
        }
        int start = beginVariableField(parcel, id);
        parcel.writeByteArray(value);
        finishVariableField(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            writeNullField(parcel, id, writeNull);
            return;
        }
        int start = beginVariableField(parcel, id);
        parcel.writeBundle(value);
        finishVariableField(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNullField(parcel, id, writeNull);
            return;
        }
        int start = beginVariableField(parcel, id);
        value.writeToParcel(parcel, flags);
        finishVariableField(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean writeNull) {
        if (value == null) {
            writeNullField(parcel, id, writeNull);
            return;
        }
        int start = beginVariableField(parcel, id);
        parcel.writeTypedList(value);
        finishVariableField(parcel, start);
    }

    /** A null value is written as an empty field when asked for, else left out. */
    private static void writeNullField(Parcel parcel, int id, boolean writeNull) {
        if (writeNull) {
            writeFixedHeader(parcel, id, 0);
        }
    }

    private static void writeFixedHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    /** Writes the header with a size still to be filled in; returns where the value starts. */
    private static int beginVariableField(Parcel parcel, int id) {
        parcel.writeInt((SIZE_FOLLOWS << 16) | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishVariableField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
