/*
 * Stores one set of lens settings as fifteen float fields plus a long belvaLinId, and maps string
 * keys onto those fields so generic code can read, write, bound and reset any setting by name.
 * Every key-driven method walks the same chain of TextUtils.equals tests, so a key is matched by
 * its text, and a null or unknown key falls through to a final error call. Static lookups give
 * each key's minimum, maximum and default. isDefValue compares a value with that default, and
 * v2progress hands the current value and its bounds to MathUtils. Whole-state transfer goes
 * through copyValueFrom, the copy constructor or a preset bean, and isTheSameAsAno compares two
 * instances field by field. PARAM_KEY_SHAPE has a key and an int default of 0 but no field.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.render4.DetailedErrors;
import app.render4.SimpleErrors;
import app.util3.MathUtils;

/**
 * Holds the user-tunable lens parameters: fifteen float values, each with its own _MIN, _MAX and
 * _DEF constant, plus belvaLinId. Callers reach values generically through the PARAM_KEY_*
 * strings and the *ByKey* methods. So adding a parameter means adding a field, its constants and a
 * key, and then a branch in every key lookup, both copy routines and isTheSameAsAno.
 */
public class LensCustomParamModel {
    /**
     * Shared range bounds. Every _MIN below is defined as COMMON_MIN, and every _MAX is defined as
     * COMMON_MAX except DUST_MAX, so all ranges are 0..100 apart from dust.
     */
    public static final float COMMON_MIN = 0.0f;
    public static final float COMMON_MAX = 100.0f;

    public static final float SQUEEZE_MIN = COMMON_MIN;
    public static final float SQUEEZE_MAX = COMMON_MAX;
    /**
     * Each default is either 0 or 50. The value 50 is the midpoint of the 0..100 range and is used
     * by squeeze, eclipse, both dispersions and distortion; every other parameter defaults to the
     * bottom of its range.
     */
    public static final float SQUEEZE_DEF = 50;
    public static final float ROTATION_MIN = COMMON_MIN;
    public static final float ROTATION_MAX = COMMON_MAX;
    public static final float ROTATION_DEF = 0;
    public static final float SOFT_MIN = COMMON_MIN;
    public static final float SOFT_MAX = COMMON_MAX;
    public static final float SOFT_DEF = 0;
    public static final float REFLEX_MIN = COMMON_MIN;
    public static final float REFLEX_MAX = COMMON_MAX;
    public static final float REFLEX_DEF = 0;
    public static final float ECLIPSE_MIN = COMMON_MIN;
    public static final float ECLIPSE_MAX = COMMON_MAX;
    public static final float ECLIPSE_DEF = 50;
    public static final float X_DISPERSION_MIN = COMMON_MIN;
    public static final float X_DISPERSION_MAX = COMMON_MAX;
    public static final float X_DISPERSION_DEF = 50;
    public static final float Y_DISPERSION_MIN = COMMON_MIN;
    public static final float Y_DISPERSION_MAX = COMMON_MAX;
    public static final float Y_DISPERSION_DEF = 50;
    public static final float SWIRLY_MIN = COMMON_MIN;
    public static final float SWIRLY_MAX = COMMON_MAX;
    public static final float SWIRLY_DEF = 0;
    public static final float RADIATION_MIN = COMMON_MIN;
    public static final float RADIATION_MAX = COMMON_MAX;
    public static final float RADIATION_DEF = 0;
    public static final float CURVATURE_MIN = COMMON_MIN;
    public static final float CURVATURE_MAX = COMMON_MAX;
    public static final float CURVATURE_DEF = 0;

    public static final float DISTORTION_MIN = COMMON_MIN;
    public static final float DISTORTION_MAX = COMMON_MAX;
    public static final float DISTORTION_DEF = 50;
    public static final float STRESS_MIN = COMMON_MIN;
    public static final float STRESS_MAX = COMMON_MAX;
    public static final float STRESS_DEF = 0;
    public static final float DUST_MIN = COMMON_MIN;
    /**
     * Dust alone has a lower ceiling. getMaxVByKeyAs returns this 95 for PARAM_KEY_DUST, so
     * v2progress hands the normalizer a range of 0..95 for dust and 0..100 for every other float
     * key.
     */
    public static final float DUST_MAX = 95;
    public static final float DUST_DEF = 0;
    public static final float GRAIN_MIN = COMMON_MIN;
    public static final float GRAIN_MAX = COMMON_MAX;
    public static final float GRAIN_DEF = 0;
    public static final float SOFT_FOCUS_MIN = COMMON_MIN;
    public static final float SOFT_FOCUS_MAX = COMMON_MAX;
    public static final float SOFT_FOCUS_DEF = 0;

    /**
     * Sixteen dust texture thresholds spaced 6 apart from 6 up to 90. The sixteenth is 95 rather
     * than the next step of 96, so the last threshold equals DUST_MAX and none exceeds the dust
     * range.
     */
    public static final float DUST_1_TEX = 6;
    public static final float DUST_2_TEX = 12;
    public static final float DUST_3_TEX = 18;
    public static final float DUST_4_TEX = 24;
    public static final float DUST_5_TEX = 30;
    public static final float DUST_6_TEX = 36;
    public static final float DUST_7_TEX = 42;
    public static final float DUST_8_TEX = 48;
    public static final float DUST_9_TEX = 54;
    public static final float DUST_10_TEX = 60;
    public static final float DUST_11_TEX = 66;
    public static final float DUST_12_TEX = 72;
    public static final float DUST_13_TEX = 78;
    public static final float DUST_14_TEX = 84;
    public static final float DUST_15_TEX = 90;
    public static final float DUST_16_TEX = 95;

    /**
     * Each key's text equals its own constant name. Lookups compare characters with
     * TextUtils.equals rather than references, so any String holding the same text matches, not
     * only these instances.
     */
    public static final String PARAM_KEY_SQUEEZE = "PARAM_KEY_SQUEEZE";
    public static final String PARAM_KEY_ROTATION = "PARAM_KEY_ROTATION";
    public static final String PARAM_KEY_SOFT = "PARAM_KEY_SOFT";
    public static final String PARAM_KEY_REFLEX = "PARAM_KEY_REFLEX";
    public static final String PARAM_KEY_ECLIPSE = "PARAM_KEY_ECLIPSE";
    public static final String PARAM_KEY_X_DISPERSION = "PARAM_KEY_X_DISPERSION";
    public static final String PARAM_KEY_Y_DISPERSION = "PARAM_KEY_Y_DISPERSION";
    public static final String PARAM_KEY_SWIRLY = "PARAM_KEY_SWIRLY";
    public static final String PARAM_KEY_RADIATION = "PARAM_KEY_RADIATION";
    public static final String PARAM_KEY_CURVATURE = "PARAM_KEY_CURVATURE";

    public static final String PARAM_KEY_DISTORTION = "PARAM_KEY_DISTORTION";
    /**
     * The shape key has no backing field. getVByKeyAs and setVByKey have no branch for it, the min
     * and max lookups send it to the error call, and only getDefVByKeyAs and isDefValue give it a
     * value, which is an int 0.
     */
    public static final String PARAM_KEY_SHAPE = "PARAM_KEY_SHAPE";
    public static final String PARAM_KEY_STRESS = "PARAM_KEY_STRESS";
    public static final String PARAM_KEY_DUST = "PARAM_KEY_DUST";
    public static final String PARAM_KEY_GRAIN = "PARAM_KEY_GRAIN";
    public static final String PARAM_KEY_SOFT_FOCUS = "PARAM_KEY_SOFT_FOCUS";


    /**
     * Every field starts at its _DEF constant, so a freshly built model holds exactly the values
     * that getDefVByKeyAs reports for each float key.
     */
    private float squeeze = SQUEEZE_DEF;
    private float rotation = ROTATION_DEF;
    private float soft = SOFT_DEF;
    private float reflex = REFLEX_DEF;
    private float eclipse = ECLIPSE_DEF;
    private float xDispersion = X_DISPERSION_DEF;
    private float yDispersion = Y_DISPERSION_DEF;
    private float swirly = SWIRLY_DEF;
    private float radiation = RADIATION_DEF;
    private float curvature = CURVATURE_DEF;

    private float distortion = DISTORTION_DEF;
    private float stress = STRESS_DEF;
    private float dust = DUST_DEF;
    private float grain = GRAIN_DEF;
    private float softFocus = SOFT_FOCUS_DEF;

    /**
     * belvaLinId starts at -1. Both copy routines carry it and isTheSameAsAno compares it, but it
     * has no key, and the preset loader does not assign it.
     */
    private long belvaLinId = -1;


    /**
     * Leaves every field at its declared initializer, so each float equals the default that
     * getDefVByKeyAs gives for its key, and belvaLinId is -1.
     */
    public LensCustomParamModel() {
    }

    /**
     * Overwrites every field of this, including belvaLinId, from model; model must be non-null.
     * The field list must stay in step with the copy constructor and isTheSameAsAno.
     */
    public void copyValueFrom(LensCustomParamModel model) {
        // The argument is read directly, so a null model throws NullPointerException here before
        // any field changes. Fields are copied with yDispersion after curvature; each assignment
        // is independent, so this order has no effect on the result.
        this.squeeze = model.squeeze;
        this.rotation = model.rotation;
        this.soft = model.soft;
        this.reflex = model.reflex;
        this.eclipse = model.eclipse;
        this.xDispersion = model.xDispersion;
        this.swirly = model.swirly;
        this.radiation = model.radiation;
        this.curvature = model.curvature;
        this.yDispersion = model.yDispersion;

        this.distortion = model.distortion;
        this.stress = model.stress;
        this.dust = model.dust;
        this.grain = model.grain;
        this.softFocus = model.softFocus;

        // With the id copied as well, a later isTheSameAsAno against the source compares every
        // field, the id included, against copied values.
        this.belvaLinId = model.belvaLinId;
    }

    /**
     * Reads the field named by paramKey through its getter and returns the float autoboxed as
     * Float. ofV must therefore be Float.class or a supertype such as Number or Object, or
     * Class.cast throws ClassCastException. Example: getVByKeyAs(Float.class, PARAM_KEY_DUST) on a
     * fresh model returns 0.0f. Keys are tested one after another, so the cost grows with a key's
     * position in the chain.
     */
    @SuppressWarnings("unchecked")
    public <V> V getVByKeyAs(Class<V> ofV, String paramKey) {
        // Held as Object so each branch can box its float into one variable, ahead of a single
        // typed cast at the end.
        Object resultV = null;
        if (TextUtils.equals(paramKey, PARAM_KEY_SQUEEZE)) {
            resultV = this.getSqueeze();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_ROTATION)) {
            resultV = this.getRotation();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_SOFT)) {
            resultV = this.getSoft();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_REFLEX)) {
            resultV = this.getReflex();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_ECLIPSE)) {
            resultV = this.getEclipse();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_X_DISPERSION)) {
            resultV = this.getxDispersion();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_Y_DISPERSION)) {
            resultV = this.getyDispersion();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_SWIRLY)) {
            resultV = this.getSwirly();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_RADIATION)) {
            resultV = this.getRadiation();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_CURVATURE)) {
            resultV = this.getCurvature();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_DISTORTION)) {
            resultV = this.getDistortion();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_STRESS)) {
            resultV = this.getStress();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_DUST)) {
            resultV = this.getDust();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_GRAIN)) {
            resultV = this.getGrain();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_SOFT_FOCUS)) {
            resultV = this.getSoftFocus();
        } else {
            // A null key, an unknown key and PARAM_KEY_SHAPE all reach this call, because shape
            // has no field to read.
            SimpleErrors.throwMessage("should not reach here.");
        }
        return ofV.cast(resultV);
    }

    /**
     * Static, so bounds can be fetched without an instance. Each branch boxes the matching _MIN
     * constant as Float. Every one of them is defined as COMMON_MIN, so each float key currently
     * yields 0.0f.
     */
    @SuppressWarnings("unchecked")
    public static <V> V getMinVByKeyAs(Class<V> ofV, String key) {
        Object resultV = null;
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            resultV = SQUEEZE_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            resultV = ROTATION_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            resultV = SOFT_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            resultV = REFLEX_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            resultV = ECLIPSE_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            resultV = X_DISPERSION_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            resultV = Y_DISPERSION_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            resultV = SWIRLY_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            resultV = RADIATION_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            resultV = CURVATURE_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            resultV = DISTORTION_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            // PARAM_KEY_SHAPE has its own branch here and reports only the plain message. Any
            // other unmatched key goes to DetailedErrors with the key attached.
            SimpleErrors.throwMessage("should not reach here.");
        } else if (TextUtils.equals(key, PARAM_KEY_STRESS)) {
            resultV = STRESS_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_DUST)) {
            resultV = DUST_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_GRAIN)) {
            resultV = GRAIN_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT_FOCUS)) {
            resultV = SOFT_FOCUS_MIN;
        } else {
            // The unmatched key is handed to DetailedErrors together with the message.
            DetailedErrors.throwWithDetail("should not reach here.", key);
        }

        // Class.cast runs on a boxed Float here, so a request for Integer.class throws
        // ClassCastException.
        return ofV.cast(resultV);
    }

    /**
     * Mirrors getMinVByKeyAs branch for branch, with the same handling of shape and unknown keys.
     * Every float key yields 100.0f except PARAM_KEY_DUST, which yields 95.0f.
     */
    @SuppressWarnings("unchecked")
    public static <V> V getMaxVByKeyAs(Class<V> ofV, String key) {
        Object resultV = null;
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            resultV = SQUEEZE_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            resultV = ROTATION_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            resultV = SOFT_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            resultV = REFLEX_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            resultV = ECLIPSE_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            resultV = X_DISPERSION_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            resultV = Y_DISPERSION_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            resultV = SWIRLY_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            resultV = RADIATION_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            resultV = CURVATURE_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            resultV = DISTORTION_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            SimpleErrors.throwMessage("should not reach here.");
        } else if (TextUtils.equals(key, PARAM_KEY_STRESS)) {
            resultV = STRESS_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_DUST)) {
            resultV = DUST_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_GRAIN)) {
            resultV = GRAIN_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT_FOCUS)) {
            resultV = SOFT_FOCUS_MAX;
        } else {
            DetailedErrors.throwWithDetail("should not reach here.", key);
        }

        return ofV.cast(resultV);
    }

    /**
     * Returns the key's _DEF constant boxed as Float. For example, PARAM_KEY_SQUEEZE gives 50.0f
     * and PARAM_KEY_ROTATION gives 0.0f. Unlike the min and max lookups, PARAM_KEY_SHAPE gets a
     * value here instead of an error.
     */
    @SuppressWarnings("unchecked")
    public static <V> V getDefVByKeyAs(Class<V> ofV, String paramKey) {
        Object resultV = null;
        if (TextUtils.equals(paramKey, PARAM_KEY_SQUEEZE)) {
            resultV = SQUEEZE_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_ROTATION)) {
            resultV = ROTATION_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_SOFT)) {
            resultV = SOFT_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_REFLEX)) {
            resultV = REFLEX_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_ECLIPSE)) {
            resultV = ECLIPSE_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_X_DISPERSION)) {
            resultV = X_DISPERSION_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_Y_DISPERSION)) {
            resultV = Y_DISPERSION_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_SWIRLY)) {
            resultV = SWIRLY_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_RADIATION)) {
            resultV = RADIATION_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_CURVATURE)) {
            resultV = CURVATURE_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_DISTORTION)) {
            resultV = DISTORTION_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_SHAPE)) {
            // The literal 0 boxes to Integer, not Float. Only Integer.class or a wider type such
            // as Object succeeds for shape, and Float.class throws ClassCastException. isDefValue
            // handles shape in its own branch and never makes that call.
            resultV = 0;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_STRESS)) {
            resultV = STRESS_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_DUST)) {
            resultV = DUST_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_GRAIN)) {
            resultV = GRAIN_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_SOFT_FOCUS)) {
            resultV = SOFT_FOCUS_DEF;
        } else {
            DetailedErrors.throwWithDetail("should not reach here.", paramKey);
        }
        return ofV.cast(resultV);
    }

    /**
     * Tells whether v equals the key's default. v must be boxed to suit the key: an Integer for
     * PARAM_KEY_SHAPE and a Float for any other key. The casts unbox it, so a Double or Integer
     * passed for a float key throws ClassCastException, and a null v throws NullPointerException.
     */
    public static boolean isDefValue(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            // Shape's default is written out here as 0, the same value that getDefVByKeyAs
            // returns, so both places must change together.
            int shapeDefValue = 0;
            return shapeDefValue == ((int) v);
        } else {
            float def = getDefVByKeyAs(Float.class, key);
            // Floats use MathUtils' tolerant comparison, not ==. Example: PARAM_KEY_ECLIPSE with v
            // 50.0f is compared with ECLIPSE_DEF 50 and matches. An unknown key fails inside
            // getDefVByKeyAs before any comparison is made.
            return MathUtils.FloatCompare.isNearlyEqual(def, (float) v);
        }
    }

    /**
     * Copy constructor. It copies the same field set as copyValueFrom, including belvaLinId.
     */
    public LensCustomParamModel(LensCustomParamModel that) {
        // that is read directly, so a null argument throws NullPointerException on this first
        // assignment.
        this.squeeze = that.squeeze;
        this.rotation = that.rotation;
        this.soft = that.soft;
        this.reflex = that.reflex;
        this.eclipse = that.eclipse;
        this.xDispersion = that.xDispersion;
        this.swirly = that.swirly;
        this.radiation = that.radiation;
        this.curvature = that.curvature;
        this.yDispersion = that.yDispersion;

        this.distortion = that.distortion;
        this.stress = that.stress;
        this.dust = that.dust;
        this.grain = that.grain;
        this.softFocus = that.softFocus;

        this.belvaLinId = that.belvaLinId;
    }

    /**
     * Writes value into the field named by key through its setter. Nothing is clamped, so values
     * outside _MIN.._MAX are stored as given. value must be a Float: the cast unboxes it, so an
     * Integer or Double throws ClassCastException and null throws NullPointerException.
     */
    public void setVByKey(String key, Object value) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            setSqueeze((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            setRotation((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            setSoft((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            setReflex((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            setEclipse((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            setxDispersion((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            setyDispersion((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            setSwirly((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            setRadiation((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            setCurvature((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            setDistortion((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_STRESS)) {
            setStress((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_DUST)) {
            setDust((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_GRAIN)) {
            setGrain((float) value);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT_FOCUS)) {
            setSoftFocus((float) value);
        } else {
            // PARAM_KEY_SHAPE has no setter branch and ends here, like any unknown or null key.
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * Passes the key's current value, minimum and maximum, in that order, to
     * MathUtils.normalizeFloat. The bounds are 0 and 95 for dust and 0 and 100 for every other
     * float key. The shape branch asks for all three values as Integer and uses the int normalizer
     * instead.
     */
    public float v2progress(String key) {
        if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            return MathUtils.normalizeInt(getVByKeyAs(Integer.class, key),
                    getMinVByKeyAs(Integer.class, key),
                    getMaxVByKeyAs(Integer.class, key));
        } else {
            return MathUtils.normalizeFloat(getVByKeyAs(Float.class, key),
                    getMinVByKeyAs(Float.class, key),
                    getMaxVByKeyAs(Float.class, key));
        }
    }

    /**
     * Loads preset values for thirteen parameters. Stress, dust and belvaLinId are not assigned
     * here, so they keep whatever this model already held. The bean must be non-null.
     */
    public void copyValueFromLensDefaultParam(LensParamsPresetValueBean lensParamsPresetValueBean) {
        // Bean values are assigned with no range check, so preset values are stored exactly as the
        // bean holds them, in any order.
        radiation = lensParamsPresetValueBean.radiation;
        squeeze = lensParamsPresetValueBean.squeeze;
        soft = lensParamsPresetValueBean.soft;
        reflex = lensParamsPresetValueBean.reflex;
        eclipse = lensParamsPresetValueBean.eclipse;
        xDispersion = lensParamsPresetValueBean.xDispersion;
        curvature = lensParamsPresetValueBean.curvature;
        rotation = lensParamsPresetValueBean.rotation;
        swirly = lensParamsPresetValueBean.swirly;
        yDispersion = lensParamsPresetValueBean.yDispersion;

        distortion = lensParamsPresetValueBean.distortion;
        softFocus = lensParamsPresetValueBean.softFocus;
        grain = lensParamsPresetValueBean.grain;
    }

    /**
     * Plain accessors. None of the setters validate or clamp, and getVByKeyAs and setVByKey route
     * every float key through these methods.
     */
    public float getSqueeze() {
        return squeeze;
    }

    public void setSqueeze(float squeeze) {
        this.squeeze = squeeze;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getSoft() {
        return soft;
    }

    public void setSoft(float soft) {
        this.soft = soft;
    }

    public float getReflex() {
        return reflex;
    }

    public void setReflex(float reflex) {
        this.reflex = reflex;
    }

    public float getEclipse() {
        return eclipse;
    }

    public void setEclipse(float eclipse) {
        this.eclipse = eclipse;
    }

    public float getxDispersion() {
        return xDispersion;
    }

    public void setxDispersion(float xDispersion) {
        this.xDispersion = xDispersion;
    }

    public float getSwirly() {
        return swirly;
    }

    public void setSwirly(float swirly) {
        this.swirly = swirly;
    }

    public float getRadiation() {
        return radiation;
    }

    public void setRadiation(float radiation) {
        this.radiation = radiation;
    }

    public float getCurvature() {
        return curvature;
    }

    public void setCurvature(float curvature) {
        this.curvature = curvature;
    }

    public float getyDispersion() {
        return yDispersion;
    }

    public void setyDispersion(float yDispersion) {
        this.yDispersion = yDispersion;
    }

    public float getDistortion() {
        return distortion;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    public float getStress() {
        return stress;
    }

    public void setStress(float stress) {
        this.stress = stress;
    }

    public float getDust() {
        return dust;
    }

    public void setDust(float dust) {
        this.dust = dust;
    }

    public float getGrain() {
        return grain;
    }

    public void setGrain(float grain) {
        this.grain = grain;
    }

    public float getSoftFocus() {
        return softFocus;
    }

    public void setSoftFocus(float softFocus) {
        this.softFocus = softFocus;
    }

    /**
     * belvaLinId has no key, so code reaches it only through this getter and setter and the two
     * copy routines.
     */
    public long getBelvaLinId() {
        return belvaLinId;
    }

    public void setBelvaLinId(long belvaLinId) {
        this.belvaLinId = belvaLinId;
    }

    /**
     * Equality over all parameters. Floats are compared with MathUtils' tolerance, so tiny
     * rounding differences do not count as a change. belvaLinId must match exactly. The method
     * returns at the first difference, and ano must be non-null.
     */
    public boolean isTheSameAsAno(LensCustomParamModel ano) {
        // Each float is checked with the same tolerance that isDefValue uses. Checks follow the
        // copy order, with yDispersion after curvature; order only decides which difference is
        // found first, not the result.
        if (!MathUtils.FloatCompare.isNearlyEqual(this.squeeze, ano.squeeze)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.rotation, ano.rotation)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.soft, ano.soft)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.reflex, ano.reflex)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.eclipse, ano.eclipse)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.xDispersion, ano.xDispersion)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.swirly, ano.swirly)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.radiation, ano.radiation)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.curvature, ano.curvature)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.yDispersion, ano.yDispersion)) {
            return false;
        }

        if (!MathUtils.FloatCompare.isNearlyEqual(this.distortion, ano.distortion)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.stress, ano.stress)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.dust, ano.dust)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.grain, ano.grain)) {
            return false;
        }
        if (!MathUtils.FloatCompare.isNearlyEqual(this.softFocus, ano.softFocus)) {
            return false;
        }

        // The id is a long and is compared with exact ==. A model still at -1 therefore differs
        // from one holding any assigned id, even when every float matches.
        if (this.belvaLinId != ano.belvaLinId) {
            return false;
        }

        // Reached only when all fifteen floats and the id have passed their checks.
        return true;
    }
}
