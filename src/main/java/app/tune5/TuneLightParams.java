/*
 * Wraps a Long-keyed adjustment map so the light menu can work with string keys: getValue and
 * setValue translate each of the eight keys to its numeric id, and static lookups give each key's
 * minimum, maximum and default. Every minimum is left at Java's 0.0, every maximum is 100.0 and
 * every default is 50.0, so each slider spans 0..100 with its neutral point in the middle. The
 * wrapper holds a map reference, and setAdjustValues swaps that reference, which lets one instance
 * follow whichever region is being edited. Unknown keys go to SimpleErrors.throwMessage and then
 * yield null.
 */
package app.tune5;

import android.text.TextUtils;

import java.util.Map;

import app.render4.SimpleErrors;
import app.util3.MathUtils;

public class TuneLightParams {
    /**
     * The minimums have no initializer and so are 0.0.
     */
    public static double ambienceMin;
    public static double ambienceDefault = 50.0;
    public static double whitesMax = 100.0;
    public static double whitesMin;
    public static double whitesDefault = 50.0;
    public static double blacksMax = 100.0;
    public static double blacksMin;
    public static double blacksDefault = 50.0;
    /**
     * The map that all reads and writes go to, keyed by the numeric ids listed above getValue; it
     * is not null-checked.
     */
    public Map<Long, Double> adjustValues;


    /**
     * The AI key has no map id, range or default; passing it to the lookups below lands in their
     * error branch.
     */
    public static String aiRetouchKey = "AIRetouch";
    public static String brightnessKey = "Brightness";
    public static String exposureKey = "Exposure";
    public static String contrastKey = "Contrast";
    public static String highlightsKey = "Highlights";
    public static String shadowsKey = "Shadows";
    public static String ambienceKey = "Ambience";
    public static String whitesKey = "Whites";
    public static String blacksKey = "Blacks";

    public static double brightnessMax = 100.0;
    public static double brightnessMin;
    public static double brightnessDefault = 50.0;
    public static double exposureMax = 100.0;
    public static double exposureMin;
    public static double exposureDefault = 50.0;
    public static double contrastMax = 100.0;
    public static double contrastMin;
    public static double contrastDefault = 50.0;
    public static double highlightsMax = 100.0;
    public static double highlightsMin;
    public static double highlightsDefault = 50.0;
    public static double shadowsMax = 100.0;
    public static double shadowsMin;
    public static double shadowsDefault = 50.0;
    public static double ambienceMax = 100.0;

    public TuneLightParams(Map<Long, Double> adjustValues) {
        // Keeps the given map reference, so reads and writes go straight to it.
        this.adjustValues = adjustValues;
    }

    /**
     * Returns the default for a light key boxed as a Double. clazz must be Double or a supertype
     * such as Object, or the cast throws ClassCastException.
     */
    public static <V> V getDefaultValue(Class<V> clazz, String paramKey){
        double v;
        if (TextUtils.equals(paramKey, TuneLightParams.brightnessKey)) {
            v = brightnessDefault;
        } else if (TextUtils.equals(paramKey, TuneLightParams.exposureKey)) {
            v = exposureDefault;
        } else if (TextUtils.equals(paramKey, contrastKey)) {
            v = contrastDefault;
        } else if (TextUtils.equals(paramKey, highlightsKey)) {
            v = highlightsDefault;
        } else if (TextUtils.equals(paramKey, shadowsKey)) {
            v = shadowsDefault;
        } else if (TextUtils.equals(paramKey, ambienceKey)) {
            v = ambienceDefault;
        } else if (TextUtils.equals(paramKey, whitesKey)) {
            v = whitesDefault;
        } else if (TextUtils.equals(paramKey, blacksKey)) {
            v = blacksDefault;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(v);
    }

    /**
     * Same lookup as getDefaultValue but over the maximums; every key gives 100.0.
     */
    public static <V> V getMaxValue(Class<V> clazz, String paramKey){
        double v;
        if (TextUtils.equals(paramKey, TuneLightParams.brightnessKey)) {
            v = brightnessMax;
        } else if (TextUtils.equals(paramKey, TuneLightParams.exposureKey)) {
            v = exposureMax;
        } else if (TextUtils.equals(paramKey, contrastKey)) {
            v = contrastMax;
        } else if (TextUtils.equals(paramKey, highlightsKey)) {
            v = highlightsMax;
        } else if (TextUtils.equals(paramKey, shadowsKey)) {
            v = shadowsMax;
        } else if (TextUtils.equals(paramKey, ambienceKey)) {
            v = ambienceMax;
        } else if (TextUtils.equals(paramKey, whitesKey)) {
            v = whitesMax;
        } else if (TextUtils.equals(paramKey, blacksKey)) {
            v = blacksMax;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(v);
    }

    /**
     * Same lookup over the minimums, all of which are 0.0.
     */
    public static <V> V getMinValue(Class<V> clazz, String paramKey){
        double v;
        if (TextUtils.equals(paramKey, TuneLightParams.brightnessKey)) {
            v = brightnessMin;
        } else if (TextUtils.equals(paramKey, TuneLightParams.exposureKey)) {
            v = exposureMin;
        } else if (TextUtils.equals(paramKey, contrastKey)) {
            v = contrastMin;
        } else if (TextUtils.equals(paramKey, highlightsKey)) {
            v = highlightsMin;
        } else if (TextUtils.equals(paramKey, shadowsKey)) {
            v = shadowsMin;
        } else if (TextUtils.equals(paramKey, ambienceKey)) {
            v = ambienceMin;
        } else if (TextUtils.equals(paramKey, whitesKey)) {
            v = whitesMin;
        } else if (TextUtils.equals(paramKey, blacksKey)) {
            v = blacksMin;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(v);
    }

    public static boolean isDefaultValue(String paramKey, Object value) {
        // Compares with MathUtils.FloatCompare.isEqual rather than ==. The value must be a Double
        // and the key must be one of the eight light keys.
        return MathUtils.FloatCompare.isEqual(getDefaultValue(Double.class, paramKey).doubleValue(), (Double) value);
    }

    // map ids: 0 brightness, 5 exposure, 1 contrast, 9 highlights, 8 shadows, 11 ambience, 43 whites, 42 blacks;
    // a missing value counts as 50.0
    public <V> V getValue(Class<V> clazz, String paramKey){
        // Because a missing id reads the same as the default, an empty map makes every key read as
        // its default, and isDefaultValue returns true for each.
        Double v;
        if (TextUtils.equals(paramKey, TuneLightParams.brightnessKey)) {
            v = adjustValues.get(0L);
        } else if (TextUtils.equals(paramKey, exposureKey)) {
            v = adjustValues.get(5L);
        } else if (TextUtils.equals(paramKey, contrastKey)) {
            v = adjustValues.get(1L);
        } else if (TextUtils.equals(paramKey, highlightsKey)) {
            v = adjustValues.get(9L);
        } else if (TextUtils.equals(paramKey, shadowsKey)) {
            v = adjustValues.get(8L);
        } else if (TextUtils.equals(paramKey, ambienceKey)) {
            v = adjustValues.get(11L);
        } else if (TextUtils.equals(paramKey, whitesKey)) {
            v = adjustValues.get(43L);
        }  else if (TextUtils.equals(paramKey, blacksKey)) {
            v = adjustValues.get(42L);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(v == null ? 50.0 : v);
    }

    public void setAdjustValues(Map<Long, Double> adjustValues) {
        // Rebinding lets getTuneParams reuse one instance across region switches.
        this.adjustValues = adjustValues;
    }

    public void setValue(String paramKey, Object value){
        if (TextUtils.equals(paramKey, TuneLightParams.brightnessKey)) {
            // The value is cast to Double, so a boxed Integer or Float throws ClassCastException.
            // Example: setValue(exposureKey, 70.0) puts 5 → 70.0.
            adjustValues.put(0L,(Double) value);
        } else if (TextUtils.equals(paramKey, TuneLightParams.exposureKey)) {
            adjustValues.put(5L, (Double) value);
        } else if (TextUtils.equals(paramKey, contrastKey)) {
            adjustValues.put(1L, (Double) value);
        } else if (TextUtils.equals(paramKey, highlightsKey)) {
            adjustValues.put(9L, (Double) value);
        } else if (TextUtils.equals(paramKey, shadowsKey)) {
            adjustValues.put(8L, (Double) value);
        } else if (TextUtils.equals(paramKey, ambienceKey)) {
            adjustValues.put(11L, (Double) value);
        } else if (TextUtils.equals(paramKey, whitesKey)) {
            adjustValues.put(43L, (Double) value);
        } else if (TextUtils.equals(paramKey, blacksKey)) {
            adjustValues.put(42L, (Double) value);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public float getProgress(String paramName) {
        // Passes the stored value together with the key's 0..100 bounds to MathUtils.normalize;
        // TuneLightPage turns the result into slider values and labels.
        return MathUtils.normalize(this.getValue(Double.class, paramName).doubleValue(),
                getMinValue(Double.class, paramName).doubleValue(),
                getMaxValue(Double.class, paramName).doubleValue());
    }
}
