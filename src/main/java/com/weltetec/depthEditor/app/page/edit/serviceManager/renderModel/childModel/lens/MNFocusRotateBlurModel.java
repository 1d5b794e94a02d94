/*
 * Holds the enhance and radius parameters of a focus-rotate blur, readable and writable by typed
 * accessor or by string key. Static lookups give each key's min, max and default: 0, 100 and 50
 * for both. v2progress pairs an instance value with those bounds, and values are copied from
 * another model or from a LensParamsPresetValueBean.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.render4.SimpleErrors;
import app.util3.MathUtils;

public class MNFocusRotateBlurModel {
    public static final float FOCUS_ROTATE_BLUR_ENHANCE_MIN = 0f;
    public static final float FOCUS_ROTATE_BLUR_ENHANCE_MAX = 100f;
    public static final float FOCUS_ROTATE_BLUR_ENHANCE_DEF = 50f;

    public static final float FOCUS_ROTATE_BLUR_RADIUS_MIN = 0f;
    public static final float FOCUS_ROTATE_BLUR_RADIUS_MAX = 100f;
    public static final float FOCUS_ROTATE_BLUR_RADIUS_DEF = 50f;

    /**
     * The enhance key's string value ends in STRENGTH rather than ENHANCE, so callers must use
     * this constant instead of building the string from the field name.
     */
    public static final String PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE = "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_STRENGTH";
    public static final String PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS = "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS";

    /**
     * Lower bound per key, boxed to Float and cast to clazz; an unknown or null key falls through
     * to SimpleErrors.throwMessage and then to null.
     */
    public static <V> V getMinVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)) {
            return clazz.cast(FOCUS_ROTATE_BLUR_ENHANCE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            return clazz.cast(FOCUS_ROTATE_BLUR_RADIUS_MIN);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static <V> V getMaxVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)) {
            return clazz.cast(FOCUS_ROTATE_BLUR_ENHANCE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            return clazz.cast(FOCUS_ROTATE_BLUR_RADIUS_MAX);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * Default per key, 50 for both enhance and radius; the instance fields are not initialized
     * from it.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)) {
            return clazz.cast(FOCUS_ROTATE_BLUR_ENHANCE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            return clazz.cast(FOCUS_ROTATE_BLUR_RADIUS_DEF);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * No initializers, so both start at 0f, the Java default, until set or copied.
     */
    private float enhance;
    private float radius;

    public MNFocusRotateBlurModel() {
    }

    public MNFocusRotateBlurModel(MNFocusRotateBlurModel ano) {
        enhance = ano.enhance;
        radius = ano.radius;
    }

    /**
     * Exact != comparison of both floats; a NaN field never matches.
     */
    public boolean isTheSameAsAno(MNFocusRotateBlurModel ano) {
        if (enhance != ano.enhance) {
            return false;
        }
        if (radius != ano.radius) {
            return false;
        }
        return true;
    }

    public float getEnhance() {
        return enhance;
    }

    public void setEnhance(float enhance) {
        this.enhance = enhance;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Returns the live field for key through its getter, cast like the static lookups.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)) {
            return clazz.cast(getEnhance());
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            return clazz.cast(getRadius());
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * v must be a non-null Float, or the cast or unboxing throws; values are not clamped to
     * 0..100.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)) {
            setEnhance((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            setRadius((Float) v);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public void copyValueFrom(MNFocusRotateBlurModel src) {
        enhance = src.enhance;
        radius = src.radius;
    }

    /**
     * Takes focusRotateBlurEnhance and focusRotateBlurRadius from the bean; a null bean throws
     * NullPointerException.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        enhance = bean.focusRotateBlurEnhance;
        radius = bean.focusRotateBlurRadius;
    }

    /**
     * Looks up value, min and max for one key and passes them to MathUtils.toProgress; for the
     * radius key that is the current radius with bounds 0 and 100.
     */
    public float v2progress(String key) {
        Float v = getVByKeyAs(Float.class, key);
        Float min = getMinVByKeyAs(Float.class, key);
        Float max = getMaxVByKeyAs(Float.class, key);
        float progress = MathUtils.toProgress(v, min, max);
        return progress;
    }
}
