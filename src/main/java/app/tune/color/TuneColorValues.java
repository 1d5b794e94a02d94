/*
 * Holds the four colour-tuning parameters, vibrance, saturation, fade and hue, in a map keyed by
 * fixed long ids, and translates the string parameter keys into those ids. Static lookups give
 * each key's default, minimum and maximum, all within 0 to 100; instance methods read, write and
 * normalize the stored values. Unknown keys are reported through SimpleErrors.throwMessage, after
 * which the getters return null.
 */
package app.tune.color;

import android.text.TextUtils;

import java.util.Map;

import app.util3.MathUtils;

import app.render4.SimpleErrors;

/**
 * <pre>
 * 描述：调色动效所有系数
 * </pre>
 */
public class TuneColorValues {
    /**
     * The caller's map is stored as is, so setValue writes into that same map.
     */
    public Map<Long, Double> values;

    public TuneColorValues(Map<Long, Double> values) {
        this.values = values;
    }

    /**
     * Every lookup below compares keys with these strings through TextUtils.equals.
     */
    public static String vibranceKey = "Vibrance";
    public static String saturationKey = "Saturation";
    public static String fadeKey = "Fade";
    public static String hueKey = "Hue";

    /**
     * All four ranges span 0 to 100; vibrance and saturation default to the midpoint 50, fade and
     * hue to 0.
     */
    public static double vibranceMax = 100;
    public static double vibranceMin = 0;
    public static double vibranceDefault = 50;

    public static double saturationMax = 100;
    public static double saturationMin = 0;
    public static double saturationDefault = 50;

    public static double fadeMax = 100;
    public static double fadeMin = 0;
    public static double fadeDefault = 0;

    public static double hueMax = 100;
    public static double hueMin = 0;
    public static double hueDefault = 0;


    /**
     * 根据参数键获取默认值
     */
    public static <V> V getDefault(Class<V> cls, String key) {
        double tmp;
        if (TextUtils.equals(key, TuneColorValues.vibranceKey)) {
            tmp = vibranceDefault;
        } else if (TextUtils.equals(key, TuneColorValues.saturationKey)) {
            tmp = saturationDefault;
        } else if (TextUtils.equals(key, TuneColorValues.fadeKey)) {
            tmp = fadeDefault;
        } else if (TextUtils.equals(key, TuneColorValues.hueKey)) {
            tmp = hueDefault;
        } else {
            // If throwMessage returns instead of throwing, the method ends with null.
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        // tmp is boxed to Double before the cast, so cls must be Double.class or a supertype,
        // otherwise ClassCastException; for example getDefault(Double.class, "Fade") returns 0.0.
        return cls.cast(tmp);
    }

    public static <V> V getMax(Class<V> cls, String key) {
        double tmp;
        if (TextUtils.equals(key, TuneColorValues.vibranceKey)) {
            tmp = vibranceMax;
        } else if (TextUtils.equals(key, TuneColorValues.saturationKey)) {
            tmp = saturationMax;
        } else if (TextUtils.equals(key, TuneColorValues.fadeKey)) {
            tmp = fadeMax;
        } else if (TextUtils.equals(key, TuneColorValues.hueKey)) {
            tmp = hueMax;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return cls.cast(tmp);
    }

    public static <V> V getMin(Class<V> cls, String key) {
        double tmp;
        if (TextUtils.equals(key, TuneColorValues.vibranceKey)) {
            tmp = vibranceMin;
        } else if (TextUtils.equals(key, TuneColorValues.saturationKey)) {
            tmp = saturationMin;
        } else if (TextUtils.equals(key, TuneColorValues.fadeKey)) {
            tmp = fadeMin;
        } else if (TextUtils.equals(key, TuneColorValues.hueKey)) {
            tmp = hueMin;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return cls.cast(tmp);
    }

    public <V> V getValue(Class<V> cls, String key) {
        Object o;
        if (TextUtils.equals(key, TuneColorValues.vibranceKey)) {
            // Each key reads its own fixed long id in values.
            o = values.get(19L);
        } else if (TextUtils.equals(key, TuneColorValues.saturationKey)) {
            o = values.get(3L);
        } else if (TextUtils.equals(key, TuneColorValues.fadeKey)) {
            o = values.get(7L);
        } else if (TextUtils.equals(key, TuneColorValues.hueKey)) {
            o = values.get(15L);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }

        // A key with no stored entry falls back to the same number as its default: 0.0 for hue and
        // fade, 50.0 for vibrance and saturation.
        if (o == null) {
            if (TextUtils.equals(key, TuneColorValues.hueKey) || TextUtils.equals(key, TuneColorValues.fadeKey)) {
                o = 0.0;
            } else {
                o = 50.0;
            }
        }
        return cls.cast(o);
    }

    public static boolean isDefault(String key, Object value) {
        // value must be a Double, or the cast throws ClassCastException, and equality is decided
        // by MathUtils.Doubles.isEqual rather than by ==.
        return MathUtils.Doubles.isEqual(getDefault(Double.class, key), (Double) value);
    }

    public void setValues(Map<Long, Double> values) {
        this.values = values;
    }

    public float getRatio(String paramKey) {
        // Passes the stored value together with its key's min and max, which are 0 and 100 for
        // every key.
        return MathUtils.normalize(getValue(Double.class, paramKey),
                getMin(Double.class, paramKey),
                getMax(Double.class, paramKey));
    }

    public void setValue(String key, Object value) {
        if (TextUtils.equals(key, TuneColorValues.vibranceKey)) {
            // Casting an Object to double unboxes through Double, so value must be a non-null
            // Double; an Integer throws ClassCastException and null throws NullPointerException.
            values.put(19L, (double) value);
        } else if (TextUtils.equals(key, TuneColorValues.saturationKey)) {
            values.put(3L, (double) value);
        } else if (TextUtils.equals(key, TuneColorValues.fadeKey)) {
            values.put(7L, (double) value);
        } else if (TextUtils.equals(key, TuneColorValues.hueKey)) {
            values.put(15L, (double) value);
        } else {
            // No entry is written for an unknown key.
            SimpleErrors.throwMessage("should not reach here.");
        }
    }
}
