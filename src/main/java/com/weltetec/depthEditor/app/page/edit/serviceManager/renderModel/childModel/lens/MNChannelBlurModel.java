/*
 * Holds channel-blur lens parameters, separate r, g and b amounts plus a direction value, all as
 * floats addressable by string key. Static lookups give the default, min and max per key;
 * direction runs from LENS_CHANNEL_BLUR_DIRECTION_V (-1) as the minimum to
 * LENS_CHANNEL_BLUR_DIRECTION_H (1) as the maximum. Values flow in through setters, setVByKey,
 * copyValueFrom or a LensParamsPresetValueBean, and out through getters, getVByKeyAs and
 * v2progress.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.render4.SimpleErrors;
import app.util3.MathUtils;

public class MNChannelBlurModel {

    /**
     * Each color channel ranges 0..100 with its own default: r 30, g 50, b 100.
     */
    public static final float LENS_CHANNEL_BLUR_R_MIN = 0f;
    public static final float LENS_CHANNEL_BLUR_G_MIN = 0f;
    public static final float LENS_CHANNEL_BLUR_B_MIN = 0f;

    public static final float LENS_CHANNEL_BLUR_R_DEF = 30f;
    public static final float LENS_CHANNEL_BLUR_G_DEF = 50f;
    public static final float LENS_CHANNEL_BLUR_B_DEF = 100f;

    public static final float LENS_CHANNEL_BLUR_R_MAX = 100f;
    public static final float LENS_CHANNEL_BLUR_G_MAX = 100f;
    public static final float LENS_CHANNEL_BLUR_B_MAX = 100f;

    /**
     * Direction is a float with two named values, -1 and 1; setDirection and setVByKey store any
     * float, so nothing here limits it to them.
     */
    public static final float LENS_CHANNEL_BLUR_DIRECTION_V = -1f;
    public static final float LENS_CHANNEL_BLUR_DIRECTION_H = 1f;


    /**
     * Four keys, one per field; every lookup below matches them with TextUtils.equals.
     */
    public static final String PARAM_KEY_LENS_CHANNEL_BLUR_R = "PARAM_KEY_LENS_CHANNEL_BLUR_R";
    public static final String PARAM_KEY_LENS_CHANNEL_BLUR_G = "PARAM_KEY_LENS_CHANNEL_BLUR_G";
    public static final String PARAM_KEY_LENS_CHANNEL_BLUR_B = "PARAM_KEY_LENS_CHANNEL_BLUR_B";
    public static final String PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION = "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION";

    /**
     * Default per key, boxed to Float and cast to clazz, which throws ClassCastException unless
     * clazz accepts a Float. The direction default is the V constant, -1.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            return clazz.cast(LENS_CHANNEL_BLUR_R_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            return clazz.cast(LENS_CHANNEL_BLUR_G_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            return clazz.cast(LENS_CHANNEL_BLUR_B_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            return clazz.cast(LENS_CHANNEL_BLUR_DIRECTION_V);
        }
        // Only an unmatched or null key gets here; if throwMessage returns, null comes back.
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * For the direction key the minimum is the V constant, -1, so V and H bound the direction
     * range.
     */
    public static <V> V getMinVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            return clazz.cast(LENS_CHANNEL_BLUR_R_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            return clazz.cast(LENS_CHANNEL_BLUR_G_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            return clazz.cast(LENS_CHANNEL_BLUR_B_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            return clazz.cast(LENS_CHANNEL_BLUR_DIRECTION_V);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * For the direction key the maximum is H, 1; with min -1 the range spans 2 units and 0 lies at
     * its middle.
     */
    public static <V> V getMaxVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            return clazz.cast(LENS_CHANNEL_BLUR_R_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            return clazz.cast(LENS_CHANNEL_BLUR_G_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            return clazz.cast(LENS_CHANNEL_BLUR_B_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            return clazz.cast(LENS_CHANNEL_BLUR_DIRECTION_H);
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * These initializers are the values a no-arg model holds until a setter, setVByKey or a copy
     * changes them.
     */
    private float r = LENS_CHANNEL_BLUR_R_DEF;
    private float g = 30f;
    private float b = 30f;
    private float direction = LENS_CHANNEL_BLUR_DIRECTION_H;

    public MNChannelBlurModel() {
    }

    /**
     * Copies all four fields, direction included.
     */
    public MNChannelBlurModel(MNChannelBlurModel ano) {
        r = ano.r;
        g = ano.g;
        b = ano.b;
        direction = ano.direction;
    }

    /**
     * Exact float comparison of all four fields in r, g, b, direction order, returning at the
     * first difference; a NaN in any field makes the result false.
     */
    public boolean isTheSameAsAno(MNChannelBlurModel ano) {
        if (r != ano.r) {
            return false;
        }
        if (g != ano.g) {
            return false;
        }
        if (b != ano.b) {
            return false;
        }
        if (direction != ano.direction) {
            return false;
        }
        return true;
    }

    public float getR() {
        return r;
    }

    public void setR(float r) {
        this.r = r;
    }

    public float getG() {
        return g;
    }

    public void setG(float g) {
        this.g = g;
    }

    public float getB() {
        return b;
    }

    public void setB(float b) {
        this.b = b;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    /**
     * Returns the live value for key via its getter, cast like the static lookups.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            return clazz.cast(getR());
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            return clazz.cast(getG());
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            return clazz.cast(getB());
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            return clazz.cast(getDirection());
        }
        SimpleErrors.throwMessage("should not reach here.");
        return null;
    }

    /**
     * v must be a non-null Float: other boxed types throw ClassCastException and null throws
     * NullPointerException on unboxing. No range check is made on any field.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            setR((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            setG((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            setB((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            setDirection((Float) v);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * Pairs the current value with the same key's min and max; for direction that means passing
     * the value, -1 and 1 to MathUtils.toProgress.
     */
    public float v2progress(String key) {
        Float v = getVByKeyAs(Float.class, key);
        Float min = getMinVByKeyAs(Float.class, key);
        Float max = getMaxVByKeyAs(Float.class, key);
        float progress = MathUtils.toProgress(v, min, max);
        return progress;
    }

    /**
     * In-place copy of all four fields from src.
     */
    public void copyValueFrom(MNChannelBlurModel src) {
        r = src.r;
        g = src.g;
        b = src.b;
        direction = src.direction;
    }

    /**
     * Reads the four channel-blur fields of the preset bean; a null bean throws
     * NullPointerException.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        r = bean.channelBlurR;
        g = bean.channelBlurG;
        b = bean.channelBlurB;
        direction = bean.channelBlurDirection;
    }
}
