/*
 * Reads and writes the single "Glow" adjustment, which is stored under key 16 in a shared map of
 * adjustment values; its range and default are held in static fields. Every accessor compares the
 * parameter name with key. For any other name it calls SimpleErrors.throwMessage and then returns
 * null. getNormalized places the stored value within the min-to-max range using MathUtils.
 */
package qq;

import android.text.TextUtils;

import java.util.Map;

import app.util3.MathUtils;

import app.render4.SimpleErrors;

public class GlowParams {
    public Map<Long, Double> adjustValues;
    public static String key = "Glow";
    public static double minValue = 0.0;
    public static double maxValue = 100.0;
    public static double defaultValue = 0.0;

    public GlowParams(Map<Long, Double> adjustValues) {
        this.adjustValues = adjustValues;
    }

    /**
     * The cast succeeds only when V is Double or a supertype such as Object, because the static
     * values are boxed as Double.
     */
    public static <V> V getDefault(Class<V> valueType, String paramName) {
        if (TextUtils.equals(paramName, key)) {
            return valueType.cast(defaultValue);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static <V> V getMax(Class<V> valueType, String paramName) {
        if (TextUtils.equals(paramName, key)) {
            return valueType.cast(maxValue);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static <V> V getMin(Class<V> valueType, String paramName) {
        if (TextUtils.equals(paramName, key)) {
            return valueType.cast(minValue);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }


    /**
     * value must be a Double or null. The comparison uses MathUtils' float equality rather than
     * ==.
     */
    public static boolean isDefault(String paramName, Object value) {
        Double defaultValue = getDefault(Double.class, paramName);
        return MathUtils.FloatCompare.isEqual(defaultValue, (Double) value);
    }


    public <V> V getValue(Class<V> valueType, String paramName) {
        if (TextUtils.equals(paramName, key)) {
            // A missing entry reads as 0.0, which equals defaultValue.
            Double value = adjustValues.get(16L);
            if (value == null) {
                value = 0.0;
            }
            return valueType.cast(value);
        }

        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public float getNormalized(String paramName) {
        double value = getValue(Double.class, paramName);
        double min = getMin(Double.class, paramName);
        double max = getMax(Double.class, paramName);
        return MathUtils.normalize(value, min, max);
    }

    /**
     * Replaces the map reference, so later reads and writes go to the new map. GlowTuneMenu calls
     * this to follow the active adjustment args.
     */
    public void setAdjustValues(Map<Long, Double> adjustValues) {
        this.adjustValues = adjustValues;
    }

    public void setValue(String paramName, Object value) {
        if (TextUtils.equals(paramName, key)) {
            // value must be a Double: the cast to double first casts to Double and then unboxes,
            // so a Float or Integer throws ClassCastException.
            adjustValues.put(16L, (double) value);
            return;
        }

        SimpleErrors.throwMessage("should not reach here.");
    }
}
