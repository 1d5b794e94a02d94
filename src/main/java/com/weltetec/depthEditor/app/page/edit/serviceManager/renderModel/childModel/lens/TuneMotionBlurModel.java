/*
 * Holds the motion-blur parameters distance, strength and angle, and fills them from
 * MotionParamStore defaults. Values arrive through setters, copies or a preset bean. The
 * string-key accessors (default, min, max, current value, set value and progress) recognise only
 * the distance and strength keys; angle is reached only through getAngle/setAngle, the copies and
 * the preset. isTheSameAsAno uses exact float equality, unlike the tolerance comparison in the
 * glow models.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

import app.render4.SimpleErrors;

import app.motion.tune.MotionParamStore;

public class TuneMotionBlurModel {

    public static final String PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE = "PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE";
    public static final String PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH = "PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH";

    /**
     * MotionParamStore values are narrowed to float once, when the class loads; each parameter has
     * its own default, min and max group.
     */
    private static final float TUNE_MOTION_BLUR_DISTANCE_DEF = (float) MotionParamStore.distanceDefault;
    private static final float TUNE_MOTION_BLUR_DISTANCE_MIN = (float) MotionParamStore.distanceMin;
    private static final float TUNE_MOTION_BLUR_DISTANCE_MAX = (float) MotionParamStore.distanceMax;

    private static final float TUNE_MOTION_BLUR_STRENGTH_DEF = (float) MotionParamStore.enhanceDefault;
    private static final float TUNE_MOTION_BLUR_STRENGTH_MIN = (float) MotionParamStore.enhanceMin;
    private static final float TUNE_MOTION_BLUR_STRENGTH_MAX = (float) MotionParamStore.enhanceMax;

    private static final float TUNE_MOTION_BLUR_ANGLE_DEF = (float) MotionParamStore.angleDefault;
    private static final float TUNE_MOTION_BLUR_ANGLE_MIN = (float) MotionParamStore.angleMin;
    private static final float TUNE_MOTION_BLUR_ANGLE_MAX = (float) MotionParamStore.angleMax;

    private float distance;

    /**
     * 强度
     */
    private float strength;

    private float angle;

    /**
     * Reads MotionParamStore directly with the same float casts, so it starts from the same values
     * as the *_DEF constants.
     */
    public TuneMotionBlurModel() {
        this.distance = (float) MotionParamStore.distanceDefault;
        this.strength = (float) MotionParamStore.enhanceDefault;
        this.angle = (float) MotionParamStore.angleDefault;
    }

    public TuneMotionBlurModel(TuneMotionBlurModel anoModel) {
        this.distance = anoModel.distance;
        this.strength = anoModel.strength;
        this.angle = anoModel.angle;
    }

    /**
     * Copies all three fields, including angle, which the key accessors leave out.
     */
    public void copyValueFrom(TuneMotionBlurModel mnGlowEffectModel) {
        this.distance = mnGlowEffectModel.distance;
        this.strength = mnGlowEffectModel.strength;
        this.angle = mnGlowEffectModel.angle;
    }

    /**
     * Preset values are copied without any range check.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean lensParamsPresetValueBean) {
        distance = lensParamsPresetValueBean.tuneMotionBlurDistance;
        strength = lensParamsPresetValueBean.tuneMotionBlurStrength;
        angle = lensParamsPresetValueBean.tuneMotionBlurAngle;
    }

    public float getAngle() {
        return angle;
    }

    public float getDistance() {
        return distance;
    }

    public float getStrength() {
        return strength;
    }

    /**
     * Uses ==, so values differing in the last bit count as different, and a NaN field never
     * matches, even against itself. Checking stops at the first mismatch.
     */
    public boolean isTheSameAsAno(TuneMotionBlurModel anoModel) {
        if (this.distance != anoModel.distance) {
            return false;
        }
        if (this.strength != anoModel.strength) {
            return false;
        }
        return this.angle == anoModel.angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /**
     * Returns a boxed Float, so clazz must be Float.class or a supertype, otherwise clazz.cast
     * throws. The angle has no key here, so asking for it goes to throwMessage.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String key) {
        Object result = null;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            result = TUNE_MOTION_BLUR_DISTANCE_DEF;
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            result = TUNE_MOTION_BLUR_STRENGTH_DEF;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
        return clazz.cast(result);
    }

    public static <V> V getMinVByKeyAs(Class<V> clazz, String key) {
        Object result = null;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            result = TUNE_MOTION_BLUR_DISTANCE_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            result = TUNE_MOTION_BLUR_STRENGTH_MIN;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
        return clazz.cast(result);
    }

    /**
     * Has the same two branches as getMinVByKeyAs, so each key gives a matching min and max pair
     * for progress conversion.
     */
    public static <V> V getMaxVByKeyAs(Class<V> clazz, String key) {
        Object result = null;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            result = TUNE_MOTION_BLUR_DISTANCE_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            result = TUNE_MOTION_BLUR_STRENGTH_MAX;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
        return clazz.cast(result);
    }

    public <V> V getVByKeyAs(Class<V> clazz, String key) {
        Object result = null;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            result = getDistance();
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            result = getStrength();
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
        return clazz.cast(result);
    }

    /**
     * v must be a Float; any other type fails the cast, and null fails on unboxing.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            float value = ((Float) v);
            setDistance(value);
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            float value = ((Float) v);
            setStrength(value);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * Runs the key through the current-value, min and max lookups in turn, so an unknown key first
     * reaches throwMessage inside getVByKeyAs. If that call returned null, unboxing into v would
     * throw NullPointerException.
     */
    public float v2progress(String key) {
        float v = getVByKeyAs(Float.class, key);
        float min = getMinVByKeyAs(Float.class, key);
        float max = getMaxVByKeyAs(Float.class, key);
        float progress = MathUtils.toProgress(v, min, max);
        return progress;
    }
}
