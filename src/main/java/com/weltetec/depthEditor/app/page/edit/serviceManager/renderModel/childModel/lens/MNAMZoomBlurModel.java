/*
 * Holds the three zoom-blur lens parameters (enhance, center X, center Y) as floats and exposes
 * them both through typed getters and setters and through string keys. The static getDefVByKeyAs,
 * getMinVByKeyAs and getMaxVByKeyAs map each key to its default and bounds, and v2progress
 * combines the instance value with those bounds for a key. Instances are filled from another model
 * or from a LensParamsPresetValueBean, and isTheSameAsAno compares all three fields exactly.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.render4.SimpleErrors;
import app.util3.MathUtils;

public class MNAMZoomBlurModel {
    /**
     * All three parameters share a 0..100 range; strength defaults to its minimum, 0, while each
     * center coordinate defaults to the middle, 50 of 100.
     */
    public static final float LENS_AM_ZOOM_BLUR_ENHANCE_DEF = 0f;
    public static final float LENS_AM_ZOOM_BLUR_ENHANCE_MIN = 0f;
    public static final float LENS_AM_ZOOM_BLUR_ENHANCE_MAX = 100f;

    public static final float LENS_AM_ZOOM_BLUR_CENTER_X_DEF = 50f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_X_MIN = 0f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_X_MAX = 100f;

    public static final float LENS_AM_ZOOM_BLUR_CENTER_Y_DEF = 50f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_Y_MIN = 0f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_Y_MAX = 100f;


    /**
     * The key strings equal their constant names; the key-based methods match them with
     * TextUtils.equals, so a null or unknown key matches no branch.
     */
    public static final String PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH = "PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH";
    public static final String PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X = "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X";
    public static final String PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y = "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y";

    /**
     * Returns the default for key, autoboxed to Float and passed through Class.cast, which throws
     * ClassCastException unless clazz accepts a Float (Float.class, Number.class or Object.class
     * work; Integer.class fails).
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_ENHANCE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_CENTER_X_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_CENTER_Y_DEF);
        }
        // Reached only for an unknown or null key; if SimpleErrors.throwMessage returns, the
        // caller gets null.
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * Lower bound per key, with the same key matching and cast rules as getDefVByKeyAs.
     */
    public static <V> V getMinVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_ENHANCE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_CENTER_X_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_CENTER_Y_MIN);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * Upper bound per key; for each of the three keys here it is 100.
     */
    public static <V> V getMaxVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_ENHANCE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_CENTER_X_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            return clazz.cast(LENS_AM_ZOOM_BLUR_CENTER_Y_MAX);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * Fields start at the class defaults, so a new model holds enhance 0 and center 50, 50, the
     * same values getDefVByKeyAs returns for each key.
     */
    private float enhance = LENS_AM_ZOOM_BLUR_ENHANCE_DEF;
    private float centerX = LENS_AM_ZOOM_BLUR_CENTER_X_DEF;
    private float centerY = LENS_AM_ZOOM_BLUR_CENTER_Y_DEF;

    public MNAMZoomBlurModel() {
    }

    /**
     * Copies all three floats, the same effect as calling copyValueFrom on a fresh instance.
     */
    public MNAMZoomBlurModel(MNAMZoomBlurModel ano) {
        enhance = ano.enhance;
        centerX = ano.centerX;
        centerY = ano.centerY;
    }

    /**
     * Compares with !=, so a field holding NaN never matches, not even its own copy, while 0f and
     * -0f count as equal.
     */
    public boolean isTheSameAsAno(MNAMZoomBlurModel ano) {
        if (enhance != ano.enhance) {
            return false;
        }
        if (centerX != ano.centerX) {
            return false;
        }
        if (centerY != ano.centerY) {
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

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    /**
     * Reads the live field for key through its getter, boxed and cast like the static lookups.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            return clazz.cast(getEnhance());
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            return clazz.cast(getCenterX());
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            return clazz.cast(getCenterY());
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * Unboxes v with a (Float) cast: a Double, Integer or other type throws ClassCastException and
     * null throws NullPointerException before any field changes. Values are stored without
     * checking them against the min and max.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            setEnhance((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            setCenterX((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            setCenterY((Float) v);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * Gathers the current value, min and max for the same key and hands them to
     * MathUtils.toProgress; an unknown key reaches the error path in getVByKeyAs before the bounds
     * are looked up.
     */
    public float v2progress(String key) {
        Float v = getVByKeyAs(Float.class, key);
        Float min = getMinVByKeyAs(Float.class, key);
        Float max = getMaxVByKeyAs(Float.class, key);
        float progress = MathUtils.toProgress(v, min, max);
        return progress;
    }

    /**
     * Overwrites all three fields from src in place, so existing references to this model see the
     * new values.
     */
    public void copyValueFrom(MNAMZoomBlurModel src) {
        enhance = src.enhance;
        centerX = src.centerX;
        centerY = src.centerY;
    }

    /**
     * Loads only the zoom-blur fields of the preset bean; a null bean throws NullPointerException.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        enhance = bean.zoomBlurEnhance;
        centerX = bean.zoomBlurCenterX;
        centerY = bean.zoomBlurCenterY;
    }
}
