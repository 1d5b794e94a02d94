/*
 * Maps the motion-blur parameters Distance, Enhance and Angle to entries of a Long-keyed map of
 * doubles, and holds a fixed min, max and default for each. Distance is stored under key 24,
 * Enhance under 25 and Angle under 23. Reads fall back to the parameter's default when its entry
 * is absent. Any other key is passed to SimpleErrors.throwMessage, and if that returns, the method
 * returns null or writes nothing.
 */
package app.motion.tune;

import android.text.TextUtils;

import java.util.Map;

import app.render4.SimpleErrors;
import app.util3.MathUtils;

public class MotionParamStore {
    public static String distanceKey = "Distance";
    public static String enhanceKey = "Enhance";
    public static String angleKey = "Angle";
    public static double distanceMax = 100;
    public static double distanceMin = 0;
    public static double distanceDefault = 0;
    public static double enhanceMax = 100;
    public static double enhanceMin = 0;
    public static double enhanceDefault = 75;
    public static double angleMax = 100;
    public static double angleMin = 0;
    public static double angleDefault = 0;


    /**
     * The map reference passed in is held as is, so setValue writes straight into the caller's
     * map.
     */
    public Map<Long, Double> values;

    public MotionParamStore(Map<Long, Double> values) {
        this.values = values;
    }

    /**
     * Looks up a key's default by string equality. The cast succeeds only when type is Double or a
     * supertype such as Object; otherwise Class.cast throws ClassCastException.
     */
    public static <V> V getDefault(Class<V> type, String key) {
        Double res;
        if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
            res = distanceDefault;
        } else if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
            res = enhanceDefault;
        } else if (TextUtils.equals(key, MotionParamStore.angleKey)) {
            res = angleDefault;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return type.cast(res);
    }

    public static <V> V getMax(Class<V> type, String key) {
        Double res;
        if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
            res = distanceMax;
        } else if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
            res = enhanceMax;
        } else if (TextUtils.equals(key, MotionParamStore.angleKey)) {
            res = angleMax;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return type.cast(res);
    }

    public static <V> V getMin(Class<V> type, String key) {
        Double res;
        if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
            res = distanceMin;
        } else if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
            res = enhanceMin;
        } else if (TextUtils.equals(key, MotionParamStore.angleKey)) {
            res = angleMin;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return type.cast(res);
    }

    public static boolean isEqualToDefault(String key, Object value) {
        // Uses a near-equality check rather than ==; value must be a Double, or the cast throws.
        return MathUtils.FloatCompare.isNearlyEqualBoxed(getDefault(Double.class, key).doubleValue(), (Double) value);
    }

    /**
     * Reads the key's map entry. A missing entry becomes the default, so an empty map gives 0 for
     * distance and angle and 75 for enhance.
     */
    public <V> V getValue(Class<V> type, String key) {
        Double res;
        if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
            res = values.get(24L);
        } else if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
            res = values.get(25L);
        } else if (TextUtils.equals(key, MotionParamStore.angleKey)) {
            res = values.get(23L);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        if (res == null) {
            if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
                res = distanceDefault;
            } else if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
                res = enhanceDefault;
            } else if (TextUtils.equals(key, MotionParamStore.angleKey)) {
                res = angleDefault;
            }
        }
        return type.cast(res);
    }

    /**
     * Re-points the store at another map; later reads and writes use that map.
     */
    public void setValues(Map<Long, Double> values) {
        this.values = values;
    }

    /**
     * The cast requires a Double; a boxed Float or Integer throws ClassCastException instead of
     * being converted.
     */
    public void setValue(String key, Object value) {
        if (TextUtils.equals(key, MotionParamStore.distanceKey)) {
            values.put(24L, (Double) value);
        } else if (TextUtils.equals(key, MotionParamStore.enhanceKey)) {
            values.put(25L, (Double) value);
        } else if (TextUtils.equals(key, MotionParamStore.angleKey)) {
            values.put(23L, (Double) value);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public float getNormalizedValue(String s) {
        // Passes the current value together with the key's min and max to
        // MathUtils.normalizeToFloat.
        return MathUtils.normalizeToFloat(getValue(Double.class, s).doubleValue(), getMin(Double.class, s).doubleValue(), getMax(Double.class, s).doubleValue());
    }
}
