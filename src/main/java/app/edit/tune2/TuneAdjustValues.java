/*
 * Ties four named detail adjustments, Sharpen, Clarity, Blur and Structure, to fixed defaults,
 * limits and numeric keys in a Long-to-Double map. The static getters pick the constant by string
 * compare and cast it to the requested class; an unrecognised name goes to
 * SimpleErrors.throwMessage and then yields null. An instance wraps a map passed in, which
 * setAdjustValues can swap, and reads or writes it under keys 4, 36, 22 and 18 in getValue and
 * setValue; getNormalizedValue combines the stored value with the static limits.
 */
package app.edit.tune2;

import android.text.TextUtils;

import app.render4.SimpleErrors;
import app.util3.MathUtils;

import java.util.Map;

public class TuneAdjustValues {

        public static String sharpenKey = "Sharpen";
        /**
         * Float literals widened to double; every key's range is 0 to 100.
         */
        public static double sharpenDefault = 0f;
        public static double sharpenMax = 1 * 100f;
        public static double sharpenMin = 0f;

        public static String clarityKey = "Clarity";
        public static double clarityDefault = 0f;
        public static double clarityMax = 1 * 100f;
        public static double clarityMin = 0f;

        public static String blurKey = "Blur";
        public static double blurDefault = 0f;
        public static double blurMax = 1 * 100f;
        public static double blurMin = 0f;

        public static String structureKey = "Structure";
        /**
         * 0.5 * 100 = 50, the midpoint, which getValue also returns when structure has no entry.
         */
        public static double structureDefault = 0.5f * 100f;
        public static double structureMax = 1 * 100f;
        public static double structureMin = 0f;

        public Map<Long, Double> adjustValues;

        public TuneAdjustValues(Map<Long, Double> adjustValues) {
            this.adjustValues = adjustValues;
        }

    /**
     * d holds a boxed Double, so valueType must be Double or a supertype such as Object;
     * Float.class would throw ClassCastException.
     */
    public static <V> V getDefault(Class<V> valueType, String tabKey) {
        Object d;
        if (TextUtils.equals(tabKey, sharpenKey)) {
            d = sharpenDefault;
        } else if (TextUtils.equals(tabKey, clarityKey)) {
            d = clarityDefault;
        } else if (TextUtils.equals(tabKey, blurKey)) {
            d = blurDefault;
        } else if (TextUtils.equals(tabKey, structureKey)) {
            d = structureDefault;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return valueType.cast(d);
    }

    public static <V> V getMax(Class<V> valueType, String tabKey) {
        Object d;
        if (TextUtils.equals(tabKey, sharpenKey)) {
            d = sharpenMax;
        } else if (TextUtils.equals(tabKey, clarityKey)) {
            d = clarityMax;
        } else if (TextUtils.equals(tabKey, blurKey)) {
            d = blurMax;
        } else if (TextUtils.equals(tabKey, structureKey)) {
            d = structureMax;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return valueType.cast(d);
    }

    public static <V> V getMin(Class<V> valueType, String tabKey) {
        Object d;
        if (TextUtils.equals(tabKey, sharpenKey)) {
            d = sharpenMin;
        } else if (TextUtils.equals(tabKey, clarityKey)) {
            d = clarityMin;
        } else if (TextUtils.equals(tabKey, blurKey)) {
            d = blurMin;
        } else if (TextUtils.equals(tabKey, structureKey)) {
            d = structureMin;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return valueType.cast(d);
    }

    /**
     * value must be a Double; if the key is unknown and throwMessage returns, getDefault gives
     * null and doubleValue throws NullPointerException.
     */
    public static boolean equalsDefault(String tabKey, Object value) {
        return MathUtils.FloatCompare.isEqual(getDefault(Double.class, tabKey).doubleValue(), (Double) value);
    }

    /**
     * Each key reads its own map entry; a missing entry reads as 0, except structure, which reads
     * as 50. With an empty map, Blur gives 0.0 and Structure gives 50.0.
     */
    public <V> V getValue(Class<V> valueType, String tabKey) {
        Object v = null;
        if (TextUtils.equals(tabKey, sharpenKey)) {
            v = adjustValues.get(4L);
        } else if (TextUtils.equals(tabKey, clarityKey)) {
            v = adjustValues.get(36L);
        } else if (TextUtils.equals(tabKey, blurKey)) {
            v = adjustValues.get(22L);
        } else if (TextUtils.equals(tabKey, structureKey)) {
            v = adjustValues.get(18L);
            if (v == null) {
                v = 50d;
            }
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        if (v == null) {
            v = 0d;
        }
        return valueType.cast(v);
    }

    public void setAdjustValues(Map<Long, Double> adjustValues) {
        this.adjustValues = adjustValues;
    }

    /**
     * Writes into the wrapped map itself, so anything else holding that map sees the change; value
     * must be a Double.
     */
    public void setValue(String tabKey, Object value) {
        if (TextUtils.equals(tabKey, sharpenKey)) {
            adjustValues.put(4L, (Double) value);
        } else if (TextUtils.equals(tabKey, clarityKey)) {
            adjustValues.put(36L, (Double) value);
        } else if (TextUtils.equals(tabKey, blurKey)) {
            adjustValues.put(22L, (Double) value);
        } else if (TextUtils.equals(tabKey, structureKey)) {
            adjustValues.put(18L, (Double) value);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * Passes the current value with the key's min and max, 0 and 100 for every key, to
     * MathUtils.normalize.
     */
    public float getNormalizedValue(String tabKey) {
        return MathUtils.normalize(getValue(Double.class, tabKey).doubleValue(),
                getMin(Double.class, tabKey).doubleValue(),
                getMax(Double.class, tabKey).doubleValue());
    }

}
