/*
 * Wraps a map of adjust values keyed by Long, exposing temperature under key 10 and tint under key
 * 2, each with range 0 to 100 and default 50. Reads treat a missing entry as 50.0, writes go
 * straight into the wrapped map, and any other key is passed to SimpleErrors.throwMessage.
 */
package app.tune;

import android.text.TextUtils;

import app.render4.SimpleErrors;
import app.util3.MathUtils;

import java.util.Map;

public class WhiteBalanceValues {
    public static String tempKey = "Temp";
    public static String tintKey = "Tint";

    public static double tempMin = 0;
    public static double tempMax = 100;
    public static double tempDefault = 50;

    public static double tintMin = 0;
    public static double tintMax = 100;
    public static double tintDefault = 50;

    /**
     * The constructor and setValues store the caller's map itself, so setValue changes that map
     * for every holder of it.
     */
    public Map<Long, Double> adjustValues;


    public WhiteBalanceValues(Map<Long, Double> adjustValues) {
        this.adjustValues = adjustValues;
    }

    public <V> V getValue(Class<V> clazz, String key) {

        Object value;
        if (TextUtils.equals(key, tempKey)) {
            value = adjustValues.get(10L);
            if (value == null) {
                // The 50.0 here equals tempDefault and tintDefault, so a missing entry counts as
                // default for isDefaultValue.
                value = 50.0;
            }
        } else if (TextUtils.equals(key, tintKey)) {
            value = adjustValues.get(2L);
            if (value == null) {
                value = 50.0;
            }
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            value = null;
        }

        // The cast throws ClassCastException unless clazz accepts a Double, so Double.class and
        // Object.class work but Integer.class does not.
        return clazz.cast(value);
    }

    public static <V> V getDefault(Class<V> clazz, String key) {
        Object value;
        if (TextUtils.equals(key, tempKey)) {
            value = tempDefault;
        } else if (TextUtils.equals(key, tintKey)) {
            value = tintDefault;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            value = null;
        }

        return clazz.cast(value);
    }

    public static <V> V getMin(Class<V> clazz, String key) {
        Object value;
        if (TextUtils.equals(key, tempKey)) {
            value = tempMin;
        } else if (TextUtils.equals(key, tintKey)) {
            value = tintMin;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            value = null;
        }

        return clazz.cast(value);
    }

    public static <V> V getMax(Class<V> clazz, String key) {
        Object value;
        if (TextUtils.equals(key, tempKey)) {
            value = tempMax;
        } else if (TextUtils.equals(key, tintKey)) {
            value = tintMax;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            value = null;
        }

        return clazz.cast(value);
    }

    public void setValues(Map<Long, Double> adjustValues) {
        this.adjustValues = adjustValues;
    }

    public float getProgress(String key) {
        double value = getValue(Double.class, key);
        double min = getMin(Double.class, key);
        double max = getMax(Double.class, key);
        return MathUtils.normalize(value, min, max);
    }

    public void setValue(String key, Object value) {
        if (TextUtils.equals(key, tempKey)) {
            // The cast from Object requires a Double; an Integer argument throws
            // ClassCastException instead of being converted.
            adjustValues.put(10L, (double) value);
        } else if (TextUtils.equals(key, tintKey)) {
            adjustValues.put(2L, (double) value);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public static boolean isDefaultValue(String key, Object value) {
        double adjustDefault = getDefault(Double.class, key);
        // Equality is left to MathUtils.FloatCompare.isEqual; value must be a Double or the cast
        // throws.
        return MathUtils.FloatCompare.isEqual(adjustDefault, (Double) value);
    }
}
