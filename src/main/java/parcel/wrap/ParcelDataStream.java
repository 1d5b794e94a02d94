/*
 * Reads and writes values in an Android Parcel, grouping written values into fields that start
 * with a two-int header of byte length and id. Each beginField closes the previous field through
 * endSection, which seeks back to patch the length, so a writer calls endSection once more after
 * the last field. A reader calls skipToField and then reads values in written order, within
 * startPosition to endPosition.
 */
package parcel.wrap;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.SimpleArrayMap;

public class ParcelDataStream extends ParcelAccessor {
    
    public final String prefix;
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    /**
     * Maps each field id to the position of its length slot; a repeated id overwrites the earlier
     * entry.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    /**
     * -1 means no field has been opened, which makes endSection do nothing.
     */
    public int currentField = -1;
    public int currentFieldId = -1;
    public int readPosition;
    
    public ParcelDataStream(final Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new SimpleArrayMap<String, Method>(), new SimpleArrayMap<String, Method>(), new SimpleArrayMap<String, Class>());
    }
    
    public ParcelDataStream(Parcel p, final int start, final int end, final String prefix, final SimpleArrayMap<String, Method> cache, final SimpleArrayMap<String, Method> writeCache, final SimpleArrayMap<String, Class> cache2) {
        super(cache, writeCache, cache2);
        this.parcel = p;
        readPosition = this.startPosition = start;
        this.endPosition = end;
        this.prefix = prefix;
    }
    
    @Override
    public void writeByteArray(final byte[] array) {
        if (array != null) {
            // The explicit length, or -1 for null, precedes the array Parcel writes with its own
            // length; readByteArray reads the pair back.
            parcel.writeInt(array.length);
            parcel.writeByteArray(array);
        } else {
            parcel.writeInt(-1);
        }
    }
    
    @Override
    public void writeCharSequence(final CharSequence chars) {
        TextUtils.writeToParcel(chars, this.parcel, 0);
    }
    
    @Override
    public void writeInt(final int val) {
        parcel.writeInt(val);
    }
    
    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p,0);
    }
    
    @Override
    public void writeString(final String str) {
        parcel.writeString(str);
    }
    
    @Override
    public void writeBoolean(final boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }
    
    @Override
    public void endSection() {
        // Patch the reserved length slot of the current field
        if (currentField >= 0) {
            int start = fieldPositions.get(currentField);
            int end = parcel.dataPosition();
            
            parcel.setDataPosition(start);
            // The length counts from the length slot itself, so it includes the 8-byte header: a
            // field starting at 100 and ending at 120 stores 20.
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
    }
    
    @Override
    public ParcelAccessor createSubWriter() {
        // The child ends at the parent's end if the parent has not read a header yet, otherwise at
        // the parent's readPosition, the end of the field just entered.
        return new ParcelDataStream(parcel, parcel.dataPosition(), (this.readPosition == this.startPosition) ? this.endPosition : (this.readPosition), prefix + "  ", methodCache, writeMethodCache, classCache);
    }
    
    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }
    
    @Override
    public byte[] readByteArray() {
        final int len = parcel.readInt();
        if (len < 0) {
            return null;
        }
        if (len > parcel.dataAvail()) {
            throw new BadParcelableException("Byte array length " + len + " exceeds available parcel data");
        }
        byte[] output = new byte[len];
        parcel.readByteArray(output);
        return output;
    }
    
    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }
    
    @Override
    public boolean skipToField(int id) {
        // Walk the (length, id) field headers until the requested id is reached
        while (readPosition < endPosition) {
            if (currentFieldId == id) {
                return true;
            }
            // Ids compare as decimal strings: searching for 12 with currentFieldId 5 returns false
            // because "5" sorts after "12", while the initial -1 sorts before any non-negative id.
            if (String.valueOf(currentFieldId).compareTo(String.valueOf(id)) > 0) {
                return false;
            } else {
                parcel.setDataPosition(readPosition);
                int len = parcel.readInt();
                currentFieldId = parcel.readInt();
                // Adding the stored length lands on the next header, while the parcel stays just
                // past this header, so a match leaves reads at the field's payload.
                readPosition += len;
            }
        }
        
        return currentFieldId == id;
    }
    
    @Override
    public int readInt() {
        return parcel.readInt();
    }
    
    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(this.getClass().getClassLoader());
    }
    
    @Override
    public String readString() {
        return parcel.readString();
    }
    
    @Override
    public void beginField(int id) {
        endSection();
        
        currentField = id;
        fieldPositions.put(id, parcel.dataPosition());
        writeInt(0);
        writeInt(id);
    }
}
