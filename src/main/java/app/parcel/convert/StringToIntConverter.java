/*
 * Two-way lookup between string names and int codes. map goes from name to code, reverseMap from
 * code to name, and add writes both so they stay paired. convert and convertBack fall back to the
 * "gms_unknown" entry when a value is not mapped. For parceling, the map is flattened into
 * StringToIntEntry items under field 2, and the creator's constructor replays them through add.
 */
package app.parcel.convert;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;
import app.parcel.field.ConverterSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class StringToIntConverter extends ParcelableBase implements ConverterSpec.Converter<String, Integer> {
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new StringToIntConverterCreator();

    public final int versionCode;

    public final HashMap map;

    public final SparseArray reverseMap;

    public StringToIntConverter() {
        this.versionCode = 1;
        this.map = new HashMap();
        this.reverseMap = new SparseArray();
    }

    public StringToIntConverter(int versionCode, ArrayList entries) {
        this.versionCode = versionCode;
        this.map = new HashMap();
        this.reverseMap = new SparseArray();
        int size = entries.size();

        // Replaying each entry through add keeps map and reverseMap consistent. entries must be
        // non-null, since size() is called on it directly.
        for(int i = 0; i < size; ++i) {
            StringToIntEntry entry = (StringToIntEntry)entries.get(i);
            this.add(entry.name, entry.code);
        }

    }

    @Override
    public final Object convertBack(Object value) {
        String name = (String)this.reverseMap.get((Integer)value);
        // unmapped codes fall back to "gms_unknown" when that key is registered
        if (name == null && this.map.containsKey("gms_unknown")) {
            return "gms_unknown";
        }

        return name;
    }

    @Override
    public final Object convert(Object value) {
        Integer code = (Integer)this.map.get((String)value);
        // Example: with {"a"=5, "gms_unknown"=0}, convert("b") gives 0, and without a
        // "gms_unknown" key it gives null.
        return code == null ? (Integer)this.map.get("gms_unknown") : code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = this.versionCode;
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ArrayList entries = new ArrayList();

        // Entries come only from map, so when two names share a code both are written. The
        // reverseMap rebuilt on read then keeps whichever name arrives last in HashMap iteration
        // order.
        for (String key : (Set<String>) this.map.keySet()) {
            entries.add(new StringToIntEntry(key, ((Integer)this.map.get(key)).intValue()));
        }

        ParcelWriter.writeTypedList(parcel, 2, entries, false);
        ParcelWriter.finishHeader(parcel, header);
    }

    public StringToIntConverter add(String name, int code) {
        this.map.put(name, code);
        this.reverseMap.put(code, name);
        return this;
    }
}
