/*
 * Holds the vignette adjustment's single parameter, stored as entry 6 of a map from long ids to
 * doubles. The key "Vignette" ranges from 0 to 100 with default 50. Static getters return those
 * bounds for that key. Instance methods read or write entry 6 of the current map, which the owner
 * can repoint with setValues. Any other key calls SimpleErrors.throwMessage and, if that returns,
 * yields null.
 */
package app.tune.vignette;

import android.text.TextUtils;

import java.util.Map;

import app.util3.MathUtils;

import app.render4.SimpleErrors;

public class VignetteParams {
    public static String key = "Vignette";
    public static double maxValue = 100;
    public static double minValue = 0;
    public static double defaultValue = 50;

    public Map<Long, Double> adjustValues;

    public VignetteParams(Map<Long, Double> adjustValues) {
        this.adjustValues = adjustValues;
    }

    /**
     * typeInfo must accept a Double (Double, Number or Object); any other class makes cast throw
     * ClassCastException.
     */
    public static <V> V getDefaultValue(Class<V> typeInfo, String key) {
        if (TextUtils.equals(key, VignetteParams.key)) {
            return typeInfo.cast(defaultValue);
        }

        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static <V> V getMaxValue(Class<V> tVar, String str) {
        if (TextUtils.equals(str, VignetteParams.key)) {
            return tVar.cast(maxValue);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static <V> V getMinValue(Class<V> tVar, String str) {
        if (TextUtils.equals(str, VignetteParams.key)) {
            return tVar.cast(minValue);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static boolean isEqualTo(String key, Object value) {
        // value must be a Double, otherwise the cast throws ClassCastException.
        return MathUtils.Precision.isEqual(getDefaultValue(Double.class, key).doubleValue(), (Double) value);
    }

    public <V> V getValue(Class<V> typeInfo, String key) {
        if (TextUtils.equals(key, VignetteParams.key)) {
            // 6 is the vignette entry of the adjust values map
            Object value = adjustValues.get(6L);
            if (value == null) {
                // A missing entry reads as 50.0, the same as defaultValue, so a map without entry
                // 6 counts as being at default.
                value = 50.0;
            }
            return typeInfo.cast(value);
        }

        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public void setValues(Map<Long, Double> values) {
        // Keeps the caller's map reference, so later setValue calls write straight into that map.
        adjustValues = values;
    }

    public void setValue(String key, Object value) {
        if (TextUtils.equals(key, VignetteParams.key)) {
            // value must be a boxed Double: casting an Object to double unboxes it, and an Integer
            // here throws ClassCastException.
            adjustValues.put(6L, (double) value);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public float getProgress(String key) {
        // The bounds passed are 0 and 100.
        return MathUtils.normalize(getValue(Double.class, key),
                getMinValue(Double.class, key),
                getMaxValue(Double.class, key));
    }
}
