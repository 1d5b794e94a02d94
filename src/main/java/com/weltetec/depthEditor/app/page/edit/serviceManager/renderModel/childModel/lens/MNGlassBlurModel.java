/*
 * Holds the single intensity parameter of a glass blur, with default 10 and range 0..100,
 * reachable by one string key. The static lookups, getVByKeyAs, setVByKey and v2progress follow
 * the same key-based pattern as the other lens models but match only
 * PARAM_KEY_LENS_GLASS_BLUR_INTENSITY.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.render4.SimpleErrors;
import app.util3.MathUtils;

public class MNGlassBlurModel {
    public static final float LENS_GLASS_BLUR_INTENSITY_DEF = 10f;
    public static final float LENS_GLASS_BLUR_INTENSITY_MIN = 0f;
    public static final float LENS_GLASS_BLUR_INTENSITY_MAX = 100f;

    public static final String PARAM_KEY_LENS_GLASS_BLUR_INTENSITY = "PARAM_KEY_LENS_GLASS_BLUR_INTENSITY";

    /**
     * Returns 10 boxed as Float for the intensity key, cast to clazz; any other key goes to
     * SimpleErrors.throwMessage and then null.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            return clazz.cast(LENS_GLASS_BLUR_INTENSITY_DEF);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static <V> V getMinVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            return clazz.cast(LENS_GLASS_BLUR_INTENSITY_MIN);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    public static <V> V getMaxVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            return clazz.cast(LENS_GLASS_BLUR_INTENSITY_MAX);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * Starts at the default 10, so a new model matches getDefVByKeyAs for its key.
     */
    private float intensity = LENS_GLASS_BLUR_INTENSITY_DEF;

    public MNGlassBlurModel() {
    }

    public MNGlassBlurModel(MNGlassBlurModel ano) {
        intensity = ano.intensity;
    }

    /**
     * Compares intensity with !=, so NaN never matches while 0f and -0f do.
     */
    public boolean isTheSameAno(MNGlassBlurModel ano) {
        if (intensity != ano.intensity) {
            return false;
        }
        return true;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public <V> V getVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            return clazz.cast(getIntensity());
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * v must be a non-null Float; otherwise the cast or unboxing throws before intensity changes.
     * Any other key takes the error path.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            setIntensity((Float) v);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public void copyValueFrom(MNGlassBlurModel src) {
        intensity = src.intensity;
    }

    /**
     * Copies glassBlurIntensity from the bean; a null bean throws NullPointerException.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        intensity = bean.glassBlurIntensity;
    }

    /**
     * For the intensity key, passes the current intensity with bounds 0 and 100 to
     * MathUtils.toProgress; the default, 10, sits a tenth of the way along that range.
     */
    public float v2progress(String key) {
        Float v = getVByKeyAs(Float.class, key);
        Float min = getMinVByKeyAs(Float.class, key);
        Float max = getMaxVByKeyAs(Float.class, key);
        float progress = MathUtils.toProgress(v, min, max);
        return progress;
    }
}
