/*
 * Named parameters kept in an insertion-ordered map, where a value may be a group map one level
 * down, with a timestamp and a payload. Group-aware methods use the top-level map for a null
 * groupId, else getOrCreateMap, which adds an empty group even on reads. Reads convert boxed
 * Double or Integer values and, logging under FxBean, fall back to 0 or an empty list on wrong
 * types.
 */
package fx.params;

import android.util.Log;

import app.render4.DetailedErrors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ParamSet {
    public long timestamp;

    public final LinkedHashMap<String, Object> params;
    public Object payload;

    public ParamSet() {
        this(4);
    }

    public ParamSet(int initialCapacity) {
        params = new LinkedHashMap<>(initialCapacity);
    }

    /**
     * Splits both ARGB colors into four 8-bit channels, the unsigned shift keeping alpha from
     * sign-extending, interpolates each, and ORs them back. Example: 0xFF000000 to 0xFFFFFFFF at
     * 0.5 gives alpha 255 and each color channel 0+255*0.5=127.5, truncated to 127, so 0xFF7F7F7F.
     */
    public static int blendColor(int color1, int color2, float blendRatio) {
        int a = lerpInt((color1 & 0xff000000) >>> 24, (color2 & 0xff000000) >>> 24, blendRatio) << 24;
        int r = lerpInt((color1 & 0x00ff0000) >>> 16, (color2 & 0x00ff0000) >>> 16, blendRatio) << 16;
        int g = lerpInt((color1 & 0x0000ff00) >>> 8, (color2 & 0x0000ff00) >>> 8, blendRatio) << 8;
        int b = lerpInt(color1 & 0x000000ff, color2 & 0x000000ff, blendRatio);

        return a | r | g | b;
    }

    /**
     * The int cast truncates toward zero, so lerpInt(0, 3, 0.5f) gives 1.
     */
    public static int lerpInt(int a, int b, float ratio) {
        return (int) (a + (b - a) * ratio);
    }

    public static float lerpFloat(float a, float b, float ratio) {
        return a + (b - a) * ratio;
    }

    /**
     * Compares only the params maps with Map.equals, nested groups by content; timestamp and
     * payload are ignored.
     */
    public boolean sameParams(ParamSet p) {
        return params.equals(p.params);
    }

    public boolean hasParam(String name) {
        return params.containsKey(name);
    }

    /**
     * Nested maps are rebuilt recursively as LinkedHashMaps and each ArrayList becomes a new list
     * holding the same elements, so adding or removing entries in one copy does not change the
     * other; any other value, including lists of other types, is shared.
     */
    public final void deepCopyInto(Map<String, Object> src, Map<String, Object> target) {
        for (Map.Entry<String, Object> entry : src.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                LinkedHashMap<String, Object> newMap = new LinkedHashMap<>();
                deepCopyInto((Map) value, newMap);
                target.put(entry.getKey(), newMap);
            } else if (value instanceof ArrayList) {
                target.put(entry.getKey(), new ArrayList((ArrayList) value));
            } else {
                target.put(entry.getKey(), value);
            }
        }
    }

    public void copyFrom(ParamSet p) {
        timestamp = p.timestamp;
        // Clearing first drops keys that p lacks; payload is shared, not copied.
        this.params.clear();
        deepCopyInto(p.params, this.params);
        payload = p.payload;
    }

    /**
     * Returns the map under groupId, or stores and returns a new empty one when the key is absent;
     * a non-map value goes to DetailedErrors.throwWithDetail, after which null is returned.
     */
    public final Map<String, Object> getOrCreateMap(String groupId) {
        Object map = params.get(groupId);
        if (map instanceof Map) {
            return (Map<String, Object>) map;
        }
        if (map == null) {
            LinkedHashMap<String, Object> newMap = new LinkedHashMap<>();
            params.put(groupId, newMap);
            return newMap;
        }
        DetailedErrors.throwWithDetail("??? ", groupId);
        return null;
    }

    public ArrayList<Float> getFloatArrayFromGroup(String groupId, String name) {
        Map<String, Object> map = groupId == null ? params : getOrCreateMap(groupId);

        return readFloatArray(name, map);
    }

    /**
     * Returns null when name is missing. If the first element is a Double, every element is
     * converted to Float; otherwise the list is copied unchanged. An empty list, a non-list value
     * or a later non-Double element throws inside the try and yields a logged, empty list.
     */
    public final ArrayList<Float> readFloatArray(String name, Map<String, Object> target) {
        Object value = target.get(name);
        if (value == null) {
            return null;
        }

        try {
            ArrayList list = (ArrayList) value;
            if (list.get(0) instanceof Double) {
                ArrayList<Float> newList = new ArrayList<>(list.size());
                for (int i = 0; i < list.size(); i++) {
                    Double d = (Double) list.get(i);
                    newList.add(i, d.floatValue());
                }

                return newList;
            }
            return new ArrayList<>(list);
        } catch (Exception e) {
            Log.e("FxBean", "getFloatArrayParam: " + name + " " + value);
            return new ArrayList<>();
        }
    }

    public ArrayList<Float> getFloatArray(String name) {
        return getFloatArrayFromGroup(null, name);
    }

    public float getFloatFromGroup(String groupId, String name) {
        Map<String, Object> map = groupId == null ? params : getOrCreateMap(groupId);

        return readFloat(name, map);
    }

    /**
     * Missing gives 0f; Double and Integer are converted, e.g. Integer 3 becomes 3.0f, and the
     * final cast succeeds only for a Float, any other type being logged and read as 0f.
     */
    public final float readFloat(String name, Map<String, Object> target) {
        Object value = target.get(name);
        if (value == null) {
            return 0f;
        } else {
            try {
                if (value instanceof Double) {
                    return ((Double) value).floatValue();
                }
                if (value instanceof Integer) {
                    return ((Integer) value).floatValue();
                }
                return (float) value;
            } catch (Exception e) {
                Log.e("FxBean", "getFloatParam: " + name + " " + value);
                return 0f;
            }
        }
    }

    public float getFloat(String name) {
        return getFloatFromGroup(null, name);
    }

    public int getIntFromGroup(String groupId, String name) {
        Map<String, Object> map = groupId == null ? params : getOrCreateMap(groupId);

        return readInt(name, map, 0);
    }

    /**
     * The cast unboxes only an Integer; a Float or Double lands in the catch, is logged and
     * truncated, so 2.7 reads as 2, and any other type reads as 0. getIntFromGroup passes 0 as the
     * missing-key default.
     */
    public final int readInt(String name, Map<String, Object> target, int defaultValue) {
        Object value = target.get(name);
        if (value == null) {
            return defaultValue;
        } else {
            try {
                return (int) value;
            } catch (Exception e) {
                Log.e("FxBean", "getIntParam: " + name + " " + value);
                if (value instanceof Float) {
                    return ((Float) value).intValue();
                }
                if (value instanceof Double) {
                    return ((Double) value).intValue();
                }
                return 0;
            }
        }
    }

    public int getInt(String name) {
        return getIntFromGroup(null, name);
    }

    public void setFloatArrayInGroup(String groupId, String name, ArrayList<Float> value) {
        Map<String, Object> map = groupId == null ? params : getOrCreateMap(groupId);
        putValue(name, value, map);
    }

    public void setFloatArray(String name, ArrayList<Float> value) {
        setFloatArrayInGroup(null, name, value);
    }

    public void setFloat(String name, float value) {
        setFloatInGroup(null, name, value);
    }

    public void setFloatInGroup(String groupId, String name, float value) {
        Map<String, Object> map = groupId == null ? params : getOrCreateMap(groupId);
        putValue(name, value, map);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setInt(String name, int value) {
        setIntInGroup(null, name, value);
    }

    public void setIntInGroup(String groupId, String name, int value) {
        Map<String, Object> map = groupId == null ? params : getOrCreateMap(groupId);
        putValue(name, value, map);
    }

    /**
     * Replacing an existing key keeps its original position in the LinkedHashMap.
     */
    public final void putValue(String name, Object value, Map<String, Object> map) {
        map.put(name, value);
    }

    // ---- the same reads and writes under the callers' other names ----

    public static int interpolateColor(int color1, int color2, float ratio) {
        // From here on each member only delegates to one above; has and contains look only at
        // top-level keys, and getValue reads an int.
        return blendColor(color1, color2, ratio);
    }

    public boolean has(String name) {
        return hasParam(name);
    }

    public boolean contains(String name) {
        return hasParam(name);
    }

    public ArrayList<Float> getFloatList(String name) {
        return getFloatArray(name);
    }

    public ArrayList<Float> getList(String name) {
        return getFloatArray(name);
    }

    public int getValue(String name) {
        return getInt(name);
    }

    public void putFloat(String name, float value) {
        setFloat(name, value);
    }

    public void putInt(String name, int value) {
        setInt(name, value);
    }

    public void putFloatList(String name, ArrayList<Float> value) {
        setFloatArray(name, value);
    }

    public void setFloatList(String name, ArrayList<Float> value) {
        setFloatArray(name, value);
    }

}
