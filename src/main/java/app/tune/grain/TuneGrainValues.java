/*
 * Wraps an adjust-values map keyed by numeric IDs and exposes the four grain parameters by name,
 * with fixed 0 to 100 ranges and per-key defaults held in static fields. Reads fall back to
 * defaults when an ID is absent, writes go straight into the wrapped map, and every per-key method
 * routes unknown names to SimpleErrors.throwMessage.
 */
package app.tune.grain;

import android.text.TextUtils;

import app.render4.SimpleErrors;

import app.util3.MathUtils;

import java.util.Map;

public class TuneGrainValues {
    /**
     * Held by reference, not copied; setValue changes the map the caller passed, and
     * setAdjustValues swaps it out.
     */
    public Map<Long, Double> adjustValues;

    /**
     * These statics are mutable, so reassigning one changes every lookup that reads it.
     */
    public static String amountKey = "Amount";
    public static String highlightKey = "Highlight";
    public static String sizeKey = "Size";
    public static String roughnessKey = "Roughness";

    public static double amountMax = 100.0d;
    public static double amountMin = 0.0d;
    public static double highlightMax = 100.0d;
    public static double highlightMin = 0.0d;
    public static double sizeMax = 100.0d;
    public static double sizeMin = 0.0d;
    public static double roughnessMax = 100.0d;
    public static double roughnessMin = 0.0d;

    public static double amountDefault = 0.0d;
    public static double highlightDefault = 25.0d;
    public static double sizeDefault = 25.0d;
    public static double roughnessDefault = 50.0d;

    public TuneGrainValues(Map<Long,Double> adjustValuesMap){
        adjustValues = adjustValuesMap;
    }

    /**
     * The requested class must accept a Double (Double, Number or Object), otherwise cast throws
     * ClassCastException; for an unknown key, null is returned if throwMessage returns.
     */
    public static <V> V getDefaultValue(Class<V> clazz,String key){
        double value;
        if (TextUtils.equals(key, amountKey)) {
            value = amountDefault;
        } else if (TextUtils.equals(key, highlightKey)) {
            value = highlightDefault;
        } else if (TextUtils.equals(key, sizeKey)) {
            value = sizeDefault;
        } else if (TextUtils.equals(key, roughnessKey)) {
            value = roughnessDefault;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(Double.valueOf(value));
    }

    /**
     * Same lookup shape as getDefaultValue; every maximum is currently 100.
     */
    public static <V> V getMaxValue(Class<V> clazz,String key){
        double value;
        if (TextUtils.equals(key, amountKey)) {
            value = amountMax;
        } else if (TextUtils.equals(key, highlightKey)) {
            value = highlightMax;
        } else if (TextUtils.equals(key, sizeKey)) {
            value = sizeMax;
        } else if (TextUtils.equals(key, roughnessKey)) {
            value = roughnessMax;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(Double.valueOf(value));
    }

    public static <V> V getMinValue(Class<V> clazz,String key){
        double value;
        if (TextUtils.equals(key, amountKey)) {
            value = amountMin;
        } else if (TextUtils.equals(key, highlightKey)) {
            value = highlightMin;
        } else if (TextUtils.equals(key, sizeKey)) {
            value = sizeMin;
        } else if (TextUtils.equals(key, roughnessKey)) {
            value = roughnessMin;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(Double.valueOf(value));
    }

    public static boolean isEqualToDefault(String key,Object value){
        // The value must be a Double or the cast throws; e.g. size with 25.0 is equal to its
        // default, and with 30.0 it is not.
        return MathUtils.FloatCompare.doubleEquals(((double) getDefaultValue(Double.class, key)),(Double) value);
    }

    public float getProgress(String key){
        // Maps the stored value into the key's min-max range via MathUtils.toProgress; every range
        // is 0 to 100.
        return MathUtils.toProgress(getValue(Double.class, key).doubleValue(), getMinValue(Double.class,key).doubleValue(), getMaxValue(Double.class,key).doubleValue());
    }

    public <V> V getValue(Class<V> clazz,String key){
        double value;

        // Amount falls back to 0 through this holder when ID 12 is missing.
        double defaulValue = 0.0d;
        Double value2;
        if (TextUtils.equals(key, amountKey)) {
            value2 = adjustValues.get(12L);
            if (value2 != null) {
                defaulValue = value2.doubleValue();
            }
            value = defaulValue;
        } else if (TextUtils.equals(key, TuneGrainValues.highlightKey)) {
            value2 = adjustValues.get(1201L);
            // The fallbacks here are literals equal to the current static defaults, not reads of
            // them, so changing a default field leaves these unchanged.
            value = 25.0d;
            if (value2 != null) {
                value = value2.doubleValue();
            }
        } else if (TextUtils.equals(key, TuneGrainValues.sizeKey)) {
            value2 = adjustValues.get(1202L);
            value = 25.0d;
            if (value2 != null) {
                value = value2.doubleValue();
            }
        } else if (TextUtils.equals(key, TuneGrainValues.roughnessKey)) {
            value2 = adjustValues.get(1203L);
            value = 50.0d;
            if (value2 != null) {
                value = value2.doubleValue();
            }
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(Double.valueOf(value));
    }

    public void setAdjustValues(Map<Long,Double> values){
        adjustValues = values;
    }

    public void setValue(String key,Object value){
        if (TextUtils.equals(key, amountKey)) {
            // Each key writes to the same ID that getValue reads, so a set is seen by the next
            // get; the value must be a Double or the cast throws.
            adjustValues.put(12L, (Double) value);
        } else if (TextUtils.equals(key, TuneGrainValues.highlightKey)) {
            adjustValues.put(1201L, (Double) value);
        } else if (TextUtils.equals(key, TuneGrainValues.sizeKey)) {
            adjustValues.put(1202L, (Double) value);
        } else if (TextUtils.equals(key, TuneGrainValues.roughnessKey)) {
            adjustValues.put(1203L, (Double) value);
        } else {
            // An unknown key writes nothing.
            SimpleErrors.throwMessage("should not reach here.");
        }
    }
}
