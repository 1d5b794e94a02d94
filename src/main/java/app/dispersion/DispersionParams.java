/*
 * Maps four named dispersion settings (radius, strength, X and Y) onto entries of a
 * caller-supplied map keyed by the long ids 26 to 29, and supplies each setting's fixed minimum,
 * maximum and default. The static lookups turn a key string into a bound. The instance methods
 * read and write the wrapped map, falling back to the default when an id has no entry.
 * getNormalized combines both: it reads a value and scales it between that key's bounds. Any key
 * other than the four names goes to SimpleErrors.throwMessage.
 */
package app.dispersion;

import android.text.TextUtils;

import java.util.Map;

import app.render4.SimpleErrors;
import app.util3.MathUtils;
import common.ErrorReporter;

public class DispersionParams {

    /**
     * Every lookup compares against these strings with TextUtils.equals; they are public non-final
     * statics, so reassigning one changes which name all methods accept.
     */
    public static String radiusKey = "Radius";
    public static String strengthKey = "Strength";
    public static String dispersionXKey = "DispersionX";
    public static String dispersionYKey = "DispersionY";

    /**
     * Radius and strength default to their minimum of 0, while X and Y default to 50, the midpoint
     * of their 0 to 100 range.
     */
    public static double maxRadius = 100;
    public static double minRadius = 0;
    public static double defaultRadius = 0;

    public static double maxStrength = 100.0;
    public static double minStrength = 0;
    public static double defaultStrength = 0.0;

    public static double maxDispersionX = 100;
    public static double minDispersionX = 0;
    public static double defaultDispersionX = 50;

    public static double maxDispersionY = 100;
    public static double minDispersionY = 0;
    public static double defaultDispersionY = 50;

    /**
     * The map is held by reference, so setValue writes straight into the owner's map.
     */
    public Map<Long, Double> values;

    public DispersionParams(Map<Long, Double> values) {
        this.values = values;
    }

    /**
     * Uses the tolerance comparison in MathUtils.FloatCompare rather than ==. currentValue is cast
     * to Double, so a value of any other type throws ClassCastException.
     */
    public static boolean isDefault(String key, Object currentValue) {
        Double defaultValue = DispersionParams.getDefault(Double.class, key);
        return MathUtils.FloatCompare.isEqual(defaultValue.doubleValue(), (Double) currentValue);
    }

    /**
     * The double is boxed to Double before cls.cast, so cls must be Double.class or Object.class,
     * or the cast throws ClassCastException. For an unknown key it returns null if throwMessage
     * returns.
     */
    public static <V> V getDefault(Class<V> cls, String key) {
        double ret;
        if (TextUtils.equals(key, radiusKey)) {
            ret = defaultRadius;
        } else if (TextUtils.equals(key, strengthKey)) {
            ret = defaultStrength;
        } else if (TextUtils.equals(key, dispersionXKey)) {
            ret = defaultDispersionX;
        } else if (TextUtils.equals(key, dispersionYKey)) {
            ret = defaultDispersionY;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return cls.cast(ret);
    }

    /**
     * Uses the same key dispatch as getDefault but yields the upper bound, 100.0 for every key.
     */
    public static <V> V getMax(Class<V> cls, String key) {
        double ret;
        if (TextUtils.equals(key, radiusKey)) {
            ret = maxRadius;
        } else if (TextUtils.equals(key, strengthKey)) {
            ret = maxStrength;
        } else if (TextUtils.equals(key, dispersionXKey)) {
            ret = maxDispersionX;
        } else if (TextUtils.equals(key, dispersionYKey)) {
            ret = maxDispersionY;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return cls.cast(ret);
    }

    /**
     * Yields the lower bound, which is 0.0 for all four keys.
     */
    public static <V> V getMin(Class<V> cls, String key) {
        double ret;
        if (TextUtils.equals(key, radiusKey)) {
            ret = minRadius;
        } else if (TextUtils.equals(key, strengthKey)) {
            ret = minStrength;
        } else if (TextUtils.equals(key, dispersionXKey)) {
            ret = minDispersionX;
        } else if (TextUtils.equals(key, dispersionYKey)) {
            ret = minDispersionY;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return cls.cast(ret);
    }

    /**
     * Looks up the key's id in the wrapped map; the result is an Object, so any cls that accepts a
     * Double works.
     */
    public <V> V getValue(Class<V> cls, String key) {
        Object ret;
        // adjust value ids: 26 radius, 27 strength, 28 dispersion x, 29 dispersion y
        if (TextUtils.equals(key, radiusKey)) {
            ret = values.get(26L);
        } else if (TextUtils.equals(key, strengthKey)) {
            ret = values.get(27L);
        } else if (TextUtils.equals(key, dispersionXKey)) {
            ret = values.get(28L);
        } else if (TextUtils.equals(key, dispersionYKey)) {
            ret = values.get(29L);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }

        // An absent id, or one mapped to null, falls back to the key's default, so dispersionXKey
        // on an empty map gives 50.0.
        if (ret == null) {
            if (TextUtils.equals(key, strengthKey)) {
                ret = defaultStrength;
            } else if (TextUtils.equals(key, dispersionXKey)) {
                ret = defaultDispersionX;
            } else if (TextUtils.equals(key, dispersionYKey)) {
                ret = defaultDispersionY;
            } else if (TextUtils.equals(key, radiusKey)) {
                ret = defaultRadius;
            } else {
                ErrorReporter.reportUnexpected();
                ret = 0.0;
            }
        }
        return cls.cast(ret);
    }

    /**
     * Rebinds to a different map; the page calls this on every access to follow the currently
     * active adjust arguments.
     */
    public void setValues(Map<Long, Double> values) {
        this.values = values;
    }

    /**
     * value must be a Double: it is cast, unboxed and reboxed before being stored under the key's
     * id. Unknown keys store nothing.
     */
    public void setValue(String key, Object value) {
        if (TextUtils.equals(key, radiusKey)) {
            values.put(26L, (double) ((Double)value));
        } else if (TextUtils.equals(key, strengthKey)) {
            values.put(27L, (double) ((Double)value));
        } else if (TextUtils.equals(key, dispersionXKey)) {
            values.put(28L, (double) ((Double)value));
        } else if (TextUtils.equals(key, dispersionYKey)) {
            values.put(29L, (double) ((Double)value));
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * Passes the stored or default value and the key's bounds (0 and 100 here) to
     * MathUtils.normalize; the page turns the float it returns into slider positions and labels.
     */
    public float getNormalized(String key) {
        Double value = getValue(Double.class, key);
        Double min = getMin(Double.class, key);
        Double max = getMax(Double.class, key);
        return MathUtils.normalize(value.doubleValue(), min.doubleValue(), max.doubleValue());
    }
}
