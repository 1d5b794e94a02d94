/*
 * Holds a single glow-strength value, which starts at the GlowParams default. It also offers
 * string-key accessors, so generic slider code can read the default, minimum, maximum and current
 * value and write the value without knowing this class. The only key these accessors recognise is
 * PARAM_KEY_TUNE_GLOW; any other key is passed to SimpleErrors.throwMessage. v2progress converts
 * the current value into slider progress between the GlowParams bounds.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

import app.render4.SimpleErrors;

import qq.GlowParams;

public class TuneGlowModel {

    public static final String PARAM_KEY_TUNE_GLOW = "PARAM_KEY_TUNE_GLOW";

    /**
     * The GlowParams values are narrowed to float once, when the class loads, so later conversions
     * compare against the same floats.
     */
    private static final float TUNE_GLOW_DEF = (float) GlowParams.defaultValue;
    private static final float TUNE_GLOW_MIN = (float) GlowParams.minValue;
    private static final float TUNE_GLOW_MAX = (float) GlowParams.maxValue;

    /**
     * 强度
     */
    private float glow;

    public TuneGlowModel() {
        this.glow = TUNE_GLOW_DEF;
    }

    public TuneGlowModel(TuneGlowModel anoModel) {
        this.glow = anoModel.glow;
    }

    public void copyValueFrom(TuneGlowModel anoTuneGlowModel) {
        this.glow = anoTuneGlowModel.glow;
    }

    /**
     * The preset value is taken as is, with no clamping to TUNE_GLOW_MIN..TUNE_GLOW_MAX.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean lensParamsPresetValueBean) {
        glow = lensParamsPresetValueBean.tuneGlow;
    }

    public float getGlow() {
        return glow;
    }

    public boolean isTheSameAsAno(TuneGlowModel anoModel) {
        if (!MathUtils.FloatCompare.isNearlyEqual(this.glow, anoModel.glow)) {
            return false;
        }
        return true;
    }

    public void setGlow(float glow) {
        this.glow = glow;
    }

    /**
     * result holds a boxed Float, so clazz must be Float.class or a supertype such as Number or
     * Object; any other class makes clazz.cast throw ClassCastException. If throwMessage returns
     * instead of throwing, result is still null and the cast returns null.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String key) {
        Object result = null;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_GLOW)) {
            result = TUNE_GLOW_DEF;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
        return clazz.cast(result);
    }

    public static <V> V getMinVByKeyAs(Class<V> clazz, String key) {
        Object result = null;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_GLOW)) {
            result = TUNE_GLOW_MIN;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
        return clazz.cast(result);
    }

    public static <V> V getMaxVByKeyAs(Class<V> clazz, String key) {
        Object result = null;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_GLOW)) {
            result = TUNE_GLOW_MAX;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
        return clazz.cast(result);
    }

    /**
     * Reads the current glow under the same Float boxing and clazz rules as the static lookups.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String key) {
        Object result = null;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_GLOW)) {
            result = getGlow();
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
        return clazz.cast(result);
    }

    /**
     * v must be a Float: a Double or an Integer fails the cast, and null fails on unboxing.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_TUNE_GLOW)) {
            float value = ((Float) v);
            setGlow(value);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * The key is checked here directly, and the current value is mapped between TUNE_GLOW_MIN and
     * TUNE_GLOW_MAX with MathUtils.toProgress.
     */
    public float v2progress(String key) {
        if (TextUtils.equals(key, PARAM_KEY_TUNE_GLOW)) {
            return MathUtils.toProgress(getGlow(), TUNE_GLOW_MIN, TUNE_GLOW_MAX);
        }
        SimpleErrors.throwMessage("should not reach here.");
        // This line runs only if throwMessage returns without throwing.
        return 0f;
    }
}
