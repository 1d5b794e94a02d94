/*
 * Holds the parameter set for an asterism lens effect: a threshold, count, angle, ray strength,
 * length, count, sharpness and width, plus a maximum asterism count. Five of these parameters are
 * reachable through string keys. For those five, static lookups give the default, minimum and
 * maximum, and instance methods read or write the current value. v2progress combines the current
 * value with those bounds. Instances are filled from another model, from a preset bean or through
 * setters, and isTheSameAsAno compares two of them field by field.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

import app.render4.SimpleErrors;

public class AsterismModel {

    /**
     * Each parameter has a DEF/MIN/MAX triple. Every range runs from 0 to 100 except ray count,
     * which runs from 0 to 20.
     */
    private static final float THRESHOLD_DEF = 45.0f;
    private static final float THRESHOLD_MIN = 0.0f;
    private static final float THRESHOLD_MAX = 100.0f;
    public static final float COUNT_DEF = 100.0f;
    public static final float COUNT_MIN = 0.0f;
    public static final float COUNT_MAX = 100.0f;
    public static final float RAY_STRENGTH_DEF = 40.0f;
    public static final float RAY_STRENGTH_MIN = 0.0f;
    public static final float RAY_STRENGTH_MAX = 100.0f;
    public static final float RAY_LENGTH_DEF = 70.0f;
    public static final float RAY_LENGTH_MIN = 0.0f;
    public static final float RAY_LENGTH_MAX = 100.0f;
    public static final float RAY_COUNT_DEF = 6.0f;
    public static final float RAY_COUNT_MIN = 0.0f;
    public static final float RAY_COUNT_MAX = 20.0f;
    private static final float RAY_SHARPNESS_DEF = 40.0f;
    private static final float RAY_SHARPNESS_MIN = 0.0f;
    private static final float RAY_SHARPNESS_MAX = 100.0f;
    public static final float RAY_WIDTH_DEF = 40.0f;
    public static final float RAY_WIDTH_MIN = 0.0f;
    public static final float RAY_WIDTH_MAX = 100.0f;
    public static final int ASTERISM_MAX_COUNT_DEF = 200;

    /**
     * threshold, count, angle and raySharpness start at Java's default of 0, while the other five
     * fields start at their DEF constants, so a fresh model has count 0, rayCount 6 and
     * asterismMaxCount 200.
     */
    private int threshold;
    private float count;
    private int angle;
    private float rayStrength = RAY_STRENGTH_DEF;
    private float rayLength = RAY_LENGTH_DEF;
    private float rayCount = RAY_COUNT_DEF;
    private float raySharpness;
    private float rayWidth = RAY_WIDTH_DEF;
    private int asterismMaxCount = ASTERISM_MAX_COUNT_DEF;

    public AsterismModel() {
    }

    /**
     * Copies all nine fields; ano must be non-null.
     */
    public AsterismModel(AsterismModel ano) {
        this.threshold = ano.threshold;
        this.count = ano.count;
        this.angle = ano.angle;
        this.rayStrength = ano.rayStrength;
        this.rayLength = ano.rayLength;
        this.rayCount = ano.rayCount;
        this.raySharpness = ano.raySharpness;
        this.rayWidth = ano.rayWidth;
        this.asterismMaxCount = ano.asterismMaxCount;
    }

    /**
     * Matches the key against the five PARAM_KEY constants with TextUtils.equals, boxes the chosen
     * value as a Float and returns it through Class.cast. clazz must therefore be Float.class or a
     * supertype such as Number or Object, or a ClassCastException follows. Example: (Float.class,
     * PARAM_KEY_ASTERISM_RAY_COUNT) yields 6.0f.
     */
    public static<V> V getDefVByKeyAs(Class<V> clazz, String key) {
        Float defVByKey;
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            // matches the field's initial value rather than COUNT_DEF
            defVByKey = 0.0f;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            defVByKey = RAY_COUNT_DEF;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            defVByKey = RAY_WIDTH_DEF;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            defVByKey = RAY_STRENGTH_DEF;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            defVByKey = RAY_LENGTH_DEF;
        } else {
            // An unmatched key is reported through SimpleErrors.throwMessage, and if that call
            // returns, the caller gets null.
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(defVByKey);
    }

    /**
     * Same key set, cast rule and unknown-key path as getDefVByKeyAs, returning upper bounds; the
     * ray count key yields 20.0f and the other four yield 100.0f.
     */
    public static<V> V getMaxVByKeyAs(Class<V> clazz, String key) {
        Float maxVByKey;
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            maxVByKey = COUNT_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            maxVByKey = RAY_COUNT_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            maxVByKey = RAY_WIDTH_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            maxVByKey = RAY_STRENGTH_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            maxVByKey = RAY_LENGTH_MAX;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(maxVByKey);
    }

    /**
     * Returns lower bounds through the same key set and cast rule; every one of the five keys
     * yields 0.0f.
     */
    public static<V> V getMinVByKeyAs(Class<V> clazz, String key) {
        Float defVByKey;
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            defVByKey = COUNT_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            defVByKey = RAY_COUNT_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            defVByKey = RAY_WIDTH_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            defVByKey = RAY_STRENGTH_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            defVByKey = RAY_LENGTH_MIN;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(defVByKey);
    }

    /**
     * Overwrites all nine fields in place, so code holding this instance sees the new values
     * without swapping references.
     */
    public void copyValueFrom(AsterismModel ano) {
        this.threshold = ano.threshold;
        this.count = ano.count;
        this.angle = ano.angle;
        this.rayStrength = ano.rayStrength;
        this.rayLength = ano.rayLength;
        this.rayCount = ano.rayCount;
        this.raySharpness = ano.raySharpness;
        this.rayWidth = ano.rayWidth;
        this.asterismMaxCount = ano.asterismMaxCount;
    }

    /**
     * Sets eight fields from the bean; asterismMaxCount is not touched and keeps its current
     * value.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        this.threshold = bean.asterismThreshold;
        this.count = bean.asterismCount;
        this.angle = bean.asterismAngle;
        this.rayStrength = bean.asterismRayStrength;
        this.rayLength = bean.asterismRayLength;
        this.rayCount = bean.asterismRayCount;
        this.raySharpness = bean.asterismRaySharpness;
        this.rayWidth = bean.asterismRayWidth;
    }

    public int getAngle() {
        return angle;
    }

    public int getAsterismMaxCount() {
        return asterismMaxCount;
    }

    public float getCount() {
        return count;
    }

    public float getRayCount() {
        return rayCount;
    }

    public float getRayLength() {
        return rayLength;
    }

    public float getRaySharpness() {
        return raySharpness;
    }

    public float getRayStrength() {
        return rayStrength;
    }

    public float getRayWidth() {
        return rayWidth;
    }

    public int getThreshold() {
        return threshold;
    }

    /**
     * Reads the current value through the getters for the same five keys; threshold, angle,
     * raySharpness and asterismMaxCount cannot be reached by key.
     */
    public<V> V getVByKeyAs(Class<V> clazz, String key) {
        Float vByKey;
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            vByKey = getCount();
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            vByKey = getRayCount();
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            vByKey =  getRayWidth();
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            vByKey =  getRayStrength();
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            vByKey =  getRayLength();
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return null;
        }
        return clazz.cast(vByKey);
    }

    /**
     * Returns false at the first differing field. threshold and angle are compared exactly as
     * ints. The float fields go through MathUtils.FloatCompare.isEqual, and the int
     * asterismMaxCount is widened to float for that same call.
     */
    public boolean isTheSameAsAno(AsterismModel ano) {
        if (this.threshold != ano.threshold) {
            return false;
        }
        if (!MathUtils.FloatCompare.isEqual(this.count, ano.count)) {
            return false;
        }
        if (this.angle != ano.angle) {
            return false;
        }
        if (!MathUtils.FloatCompare.isEqual(this.rayStrength, ano.rayStrength)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isEqual(this.rayLength, ano.rayLength)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isEqual(this.rayCount, ano.rayCount)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isEqual(this.raySharpness, ano.raySharpness)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isEqual(this.rayWidth, ano.rayWidth)) {
            return false;
        }
        return MathUtils.FloatCompare.isEqual(this.asterismMaxCount, ano.asterismMaxCount);
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setAsterismMaxCount(int asterismMaxCount) {
        this.asterismMaxCount = asterismMaxCount;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public void setRayCount(float rayCount) {
        this.rayCount = rayCount;
    }

    public void setRayLength(float rayLength) {
        this.rayLength = rayLength;
    }

    public void setRaySharpness(float raySharpness) {
        this.raySharpness = raySharpness;
    }

    public void setRayStrength(float rayStrength) {
        this.rayStrength = rayStrength;
    }

    public void setRayWidth(float rayWidth) {
        this.rayWidth = rayWidth;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * v is cast to Float and unboxed. A null therefore throws NullPointerException and an Integer
     * throws ClassCastException, so pass 12.0f rather than 12. An unmatched key assigns nothing
     * and goes through SimpleErrors.throwMessage.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            setCount((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            setRayCount((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            setRayWidth((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            setRayStrength((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            setRayLength((Float) v);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * Collects the key's current value, minimum and maximum and passes them to
     * MathUtils.normalize; for PARAM_KEY_ASTERISM_RAY_COUNT on a fresh model the arguments are 6,
     * 0 and 20.
     */
    public float v2progress(String key) {
        Float v = getVByKeyAs(Float.class, key);
        Float min = getMinVByKeyAs(Float.class, key);
        Float max = getMaxVByKeyAs(Float.class, key);
        return MathUtils.normalize(v, min ,max);
    }

    /**
     * Keys are compared by content with TextUtils.equals, so any equal string selects a parameter,
     * not only these references.
     */
    public static final String PARAM_KEY_ASTERISM_COUNT = "PARAM_KEY_ASTERISM_COUNT";
    public static final String PARAM_KEY_ASTERISM_RAY_COUNT = "PARAM_KEY_ASTERISM_RAY_COUNT";
    public static final String PARAM_KEY_ASTERISM_RAY_WIDTH = "PARAM_KEY_ASTERISM_RAY_WIDTH";
    public static final String PARAM_KEY_ASTERISM_RAY_STRENGTH = "PARAM_KEY_ASTERISM_RAY_STRENGTH";
    public static final String PARAM_KEY_ASTERISM_RAY_LENGTH = "PARAM_KEY_ASTERISM_RAY_LENGTH";

}
