/*
 * Holds one set of lens effect settings: eleven floats, each bounded by the shared 0..100 range,
 * plus a filter id where -1 means none. Each PARAM_KEY string names one setting so callers can
 * work generically. The static getDef/Max/MinVByKeyAs return constants for a key, getVByKeyAs and
 * setVByKey read and write the instance field, isDefValue compares a value with the key's default,
 * and v2progress passes the current value and its bounds to MathUtils.clampFloat. Keys are matched
 * by string content, and an unmatched key throws a RuntimeException rather than returning a
 * fallback. Instances are copied field by field, from another model or from a
 * LensAndApertureDefaultParamBean, and compared with isTheSameAsAno.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel;

import android.text.TextUtils;

import app.util3.MathUtils;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarel.bean.LensAndApertureDefaultParamBean;

@SuppressWarnings("ConstantConditions")
public class LensModel {

    /**
     * Each key string equals its constant's name. Eleven keys select a float field.
     * PARAM_KEY_SHAPE has no field in this class: only getDefVByKeyAs and isDefValue answer it,
     * using LensShapeModel.SHAPE_ID_DEF as its default.
     */
    public static final String PARAM_KEY_SQUEEZE = "PARAM_KEY_SQUEEZE";
    public static final String PARAM_KEY_ROTATION = "PARAM_KEY_ROTATION";
    public static final String PARAM_KEY_SOFT = "PARAM_KEY_SOFT";
    public static final String PARAM_KEY_REFLEX = "PARAM_KEY_REFLEX";
    public static final String PARAM_KEY_ECLIPSE = "PARAM_KEY_ECLIPSE";
    public static final String PARAM_KEY_X_DISPERSION = "PARAM_KEY_X_DISPERSION";
    public static final String PARAM_KEY_SWIRLY = "PARAM_KEY_SWIRLY";
    public static final String PARAM_KEY_RADIATION = "PARAM_KEY_RADIATION";
    public static final String PARAM_KEY_CURVATURE = "PARAM_KEY_CURVATURE";
    public static final String PARAM_KEY_Y_DISPERSION = "PARAM_KEY_Y_DISPERSION";
    public static final String PARAM_KEY_DISTORTION = "PARAM_KEY_DISTORTION";
    public static final String PARAM_KEY_SHAPE = "PARAM_KEY_SHAPE";

    /**
     * Every MAX and MIN below is set to these two, so changing them moves all eleven ranges at
     * once. The DEF values, e.g. squeeze 50 or rotation 0, are set separately and must stay inside
     * the range.
     */
    public static final float COMMON_MAX = 100;
    public static final float COMMON_MIN = 0;

    public static final float SQUEEZE_MAX = COMMON_MAX;
    public static final float SQUEEZE_DEF = 50;
    public static final float SQUEEZE_MIN = COMMON_MIN;

    public static final float ROTATION_MAX = COMMON_MAX;
    public static final float ROTATION_DEF = 0.0f;
    public static final float ROTATION_MIN = COMMON_MIN;

    public static final float SOFT_MAX = COMMON_MAX;
    public static final float SOFT_DEF = 0.0f;
    public static final float SOFT_MIN = COMMON_MIN;

    public static final float REFLEX_MAX = COMMON_MAX;
    public static final float REFLEX_DEF = 0.0f;
    public static final float REFLEX_MIN = COMMON_MIN;

    public static final float ECLIPSE_MAX = COMMON_MAX;
    public static final float ECLIPSE_DEF = 50;
    public static final float ECLIPSE_MIN = COMMON_MIN;

    public static final float SWIRLY_MAX = COMMON_MAX;
    public static final float SWIRLY_DEF = 0.0f;
    public static final float SWIRLY_MIN = COMMON_MIN;

    public static final float X_DISPERSION_MAX = COMMON_MAX;
    public static final float X_DISPERSION_DEF = 50;
    public static final float X_DISPERSION_MIN = COMMON_MIN;

    public static final float DISTORTION_MAX = COMMON_MAX;
    public static final float DISTORTION_DEF = 50;
    public static final float DISTORTION_MIN = COMMON_MIN;

    public static final float Y_DISPERSION_MAX = COMMON_MAX;
    public static final float Y_DISPERSION_DEF = 50;
    public static final float Y_DISPERSION_MIN = COMMON_MIN;

    public static final float RADIATION_MAX = COMMON_MAX;
    public static final float RADIATION_DEF = 0.0f;
    public static final float RADIATION_MIN = COMMON_MIN;

    public static final float CURVATURE_MAX = COMMON_MAX;
    public static final float CURVATURE_DEF = 0.0f;
    public static final float CURVATURE_MIN = COMMON_MIN;


    /**
     * This is the same -1 as the default filterId in LensAndApertureDefaultParamBean, so copying
     * in a bean that never sets a filter resets filterId to no filter.
     */
    public static final int DEF_FILTER_ID = -1;
    // 镜头形态 范围 0-100
    private float squeeze;
    // 镜头旋转 范围 0-100
    private float rotation;
    // 柔化挤压 范围 0-100
    private float soft;
    // 镜面反射 范围 0-100
    private float reflex;
    // 暗角 范围 0-100
    private float eclipse;
    // x方向色散 范围 0-100
    private float xDispersion;
    // y方向色散 范围 0-100
    private float yDispersion;
    // 旋涡 范围 0-100
    private float swirly;
    // 星芒 范围 0-100
    private float radiation;
    // 离轴 范围 0-100
    private float curvature;
    // 扭曲 范围 0-100
    private float distortion;
    // -1为不选择任何滤镜
    private int filterId;


    // 按key获取默认值，转换为指定类型
    public static <V> V getDefVByKeyAs(Class<V> pClass, String key) {
        // Each constant is a primitive, so pClass.cast receives it autoboxed: floats become Float
        // and the shape default becomes Integer. For example, getDefVByKeyAs(Float.class,
        // PARAM_KEY_SQUEEZE) returns 50f, while asking for squeeze as Integer.class or for the
        // shape as Float.class throws ClassCastException.
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            return pClass.cast(SQUEEZE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            return pClass.cast(ROTATION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            return pClass.cast(SOFT_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            return pClass.cast(REFLEX_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            return pClass.cast(ECLIPSE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            return pClass.cast(X_DISPERSION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            return pClass.cast(Y_DISPERSION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            return pClass.cast(SWIRLY_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            return pClass.cast(RADIATION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            return pClass.cast(CURVATURE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            return pClass.cast(DISTORTION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            // Shape is the only key whose default is an int, so it must be requested as
            // Integer.class or a supertype.
            return pClass.cast(LensShapeModel.SHAPE_ID_DEF);
        }

        // Reached for any key not listed, including null, because TextUtils.equals compares
        // content and a null key matches none of the non-null constants.
        throw new RuntimeException("should not reach here.");
    }

    /**
     * Uses the same key dispatch as getDefVByKeyAs but returns the MAX constants, so pClass must
     * be Float.class or a supertype such as Number. Every float key resolves to COMMON_MAX, 100.
     */
    public static <V> V getMaxVByKeyAs(Class<V> pClass, String key) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            return pClass.cast(SQUEEZE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            return pClass.cast(ROTATION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            return pClass.cast(SOFT_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            return pClass.cast(REFLEX_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            return pClass.cast(ECLIPSE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            return pClass.cast(X_DISPERSION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            return pClass.cast(Y_DISPERSION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            return pClass.cast(SWIRLY_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            return pClass.cast(RADIATION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            return pClass.cast(CURVATURE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            return pClass.cast(DISTORTION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            // Shape has no upper bound here, so the call throws the same exception as an unknown
            // key.
            throw new RuntimeException("should not reach here.");
        }

        throw new RuntimeException("should not reach here.");
    }

    /**
     * Uses the same dispatch with the MIN constants, each 0 through COMMON_MIN; the shape key
     * again throws.
     */
    public static <V> V getMinVByKeyAs(Class<V> pClass, String key) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            return pClass.cast(SQUEEZE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            return pClass.cast(ROTATION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            return pClass.cast(SOFT_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            return pClass.cast(REFLEX_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            return pClass.cast(ECLIPSE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            return pClass.cast(X_DISPERSION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            return pClass.cast(Y_DISPERSION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            return pClass.cast(SWIRLY_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            return pClass.cast(RADIATION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            return pClass.cast(CURVATURE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            return pClass.cast(DISTORTION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            throw new RuntimeException("should not reach here.");
        }

        throw new RuntimeException("should not reach here.");
    }

    /**
     * For the shape key, vValue is unboxed from Integer and compared as an int with SHAPE_ID_DEF
     * (0), so a null throws NullPointerException. Every other key needs a Float and delegates to
     * MathUtils.FloatCompare.isNearlyEqual against the key's default; for example,
     * isDefValue(PARAM_KEY_ECLIPSE, 50f) compares 50f with ECLIPSE_DEF. A value of the wrong boxed
     * type throws ClassCastException, and an unknown key throws from getDefVByKeyAs.
     */
    public static boolean isDefValue(String key, Object vValue) {
        if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            return ((Integer) vValue) == LensShapeModel.SHAPE_ID_DEF;
        }

        return MathUtils.FloatCompare.isNearlyEqual(getDefVByKeyAs(Float.class, key), (Float) vValue);
    }

    /**
     * Five settings start at the midpoint 50 (squeeze, eclipse, both dispersions, distortion) and
     * the other six at 0. These are the same values getDefVByKeyAs reports for their keys.
     */
    public LensModel() {
        this.squeeze = SQUEEZE_DEF;
        this.rotation = ROTATION_DEF;
        this.soft = SOFT_DEF;
        this.reflex = REFLEX_DEF;
        this.eclipse = ECLIPSE_DEF;
        this.xDispersion = X_DISPERSION_DEF;
        this.yDispersion = Y_DISPERSION_DEF;
        this.swirly = SWIRLY_DEF;
        this.radiation = RADIATION_DEF;
        this.curvature = CURVATURE_DEF;
        this.distortion = DISTORTION_DEF;

        // 无选择
        this.filterId = DEF_FILTER_ID;
    }

    /**
     * Copies the same twelve fields as copyValueFrom. A field added to the class must also be
     * added here, in copyValueFrom, in copyValueFromLensDefaultParam and in isTheSameAsAno, or
     * copies and comparisons will not carry it.
     */
    public LensModel(LensModel ano) {
        this.squeeze = ano.squeeze;
        this.rotation = ano.rotation;
        this.soft = ano.soft;
        this.reflex = ano.reflex;
        this.eclipse = ano.eclipse;
        this.xDispersion = ano.xDispersion;
        this.swirly = ano.swirly;
        this.radiation = ano.radiation;
        this.curvature = ano.curvature;
        this.yDispersion = ano.yDispersion;
        this.distortion = ano.distortion;
        this.filterId = ano.filterId;
    }

    public void copyValueFrom(LensModel ano) {
        this.squeeze = ano.squeeze;
        this.rotation = ano.rotation;
        this.soft = ano.soft;
        this.reflex = ano.reflex;
        this.eclipse = ano.eclipse;
        this.xDispersion = ano.xDispersion;
        this.swirly = ano.swirly;
        this.radiation = ano.radiation;
        this.curvature = ano.curvature;
        this.yDispersion = ano.yDispersion;
        this.distortion = ano.distortion;
        this.filterId = ano.filterId;
    }

    /**
     * Overwrites all twelve fields from the bean, filterId included, without limiting them to the
     * 0..100 ranges. Unlike ApertureModel's counterpart, no field keeps its previous value.
     */
    public void copyValueFromLensDefaultParam(LensAndApertureDefaultParamBean bean) {
        this.radiation = bean.radiation;
        this.squeeze = bean.squeeze;
        this.soft = bean.soft;
        this.reflex = bean.reflex;
        this.eclipse = bean.eclipse;
        this.xDispersion = bean.xDispersion;
        this.curvature = bean.curvature;
        this.rotation = bean.rotation;
        this.swirly = bean.swirly;
        this.yDispersion = bean.yDispersion;
        this.distortion = bean.distortion;
        this.filterId = bean.filterId;
    }

    public float getCurvature() {
        return curvature;
    }

    public float getDistortion() {
        return distortion;
    }

    public float getEclipse() {
        return eclipse;
    }

    public int getFilterId() {
        return filterId;
    }

    public float getRadiation() {
        return radiation;
    }

    public float getReflex() {
        return reflex;
    }

    public float getRotation() {
        return rotation;
    }

    public float getSoft() {
        return soft;
    }

    public float getSqueeze() {
        return squeeze;
    }

    public float getSwirly() {
        return swirly;
    }

    /**
     * Reads the live field for a key; the getter's float is autoboxed to Float, so pClass must be
     * Float.class or a supertype. PARAM_KEY_SHAPE is not handled here and, like any unknown key,
     * reaches the throw. filterId has no key at all.
     */
    public <V> V getVByKeyAs(Class<V> pClass, String key) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            return pClass.cast(getSqueeze());
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            return pClass.cast(getRotation());
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            return pClass.cast(getSoft());
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            return pClass.cast(getReflex());
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            return pClass.cast(getEclipse());
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            return pClass.cast(getxDispersion());
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            return pClass.cast(getyDispersion());
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            return pClass.cast(getSwirly());
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            return pClass.cast(getRadiation());
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            return pClass.cast(getCurvature());
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            return pClass.cast(getDistortion());
        }

        throw new RuntimeException("should not reach here.");
    }

    public float getxDispersion() {
        return xDispersion;
    }

    public float getyDispersion() {
        return yDispersion;
    }

    /**
     * Checks the twelve fields in a fixed order and returns false at the first pair that
     * MathUtils.FloatCompare.isNearlyEqual rejects, so the result follows that helper's notion of
     * equality rather than ==. filterId goes through the same helper.
     */
    public boolean isTheSameAsAno(LensModel ano) {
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
        if (!MathUtils.FloatCompare.isNearlyEqual(this.filterId, ano.filterId)) {
            return false;
        }

        return true;
    }

    public void setCurvature(float curvature) {
        this.curvature = curvature;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    public void setEclipse(float eclipse) {
        this.eclipse = eclipse;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setRadiation(float radiation) {
        this.radiation = radiation;
    }

    public void setReflex(float reflex) {
        this.reflex = reflex;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setSoft(float soft) {
        this.soft = soft;
    }

    public void setSqueeze(float squeeze) {
        this.squeeze = squeeze;
    }

    public void setSwirly(float swirly) {
        this.swirly = swirly;
    }

    /**
     * Writes the field for a key from a boxed Float. A null value fails on unboxing with
     * NullPointerException, a non-Float throws ClassCastException, and PARAM_KEY_SHAPE or an
     * unknown key throws RuntimeException. The value is stored as given, not limited to MIN..MAX.
     */
    public void setVByKey(String key, Object vValue) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            setSqueeze((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            setRotation((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            setSoft((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            setReflex((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            setEclipse((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            setxDispersion((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            setyDispersion((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            setSwirly((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            setRadiation((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            setCurvature((Float) vValue);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            setDistortion((Float) vValue);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public void setxDispersion(float xDispersion) {
        this.xDispersion = xDispersion;
    }

    public void setyDispersion(float yDispersion) {
        this.yDispersion = yDispersion;
    }

    @Override
    public String toString() {
        return "LensModel{" +
                "squeeze=" + squeeze +
                ", rotation=" + rotation +
                ", soft=" + soft +
                ", reflex=" + reflex +
                ", eclipse=" + eclipse +
                ", xDispersion=" + xDispersion +
                ", yDispersion=" + yDispersion +
                ", swirly=" + swirly +
                ", radiation=" + radiation +
                ", curvature=" + curvature +
                ", distortion=" + distortion +
                ", filterId=" + filterId +
                '}';
    }

    /**
     * Passes the key's current value, its MIN and its MAX (0 and 100 for squeeze) to
     * MathUtils.clampFloat and returns the result. The key must be one that getVByKeyAs,
     * getMinVByKeyAs and getMaxVByKeyAs all accept; otherwise their RuntimeException propagates.
     */
    public float v2progress(String key) {
        if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            return MathUtils.clampInt(getVByKeyAs(Integer.class, key), getMinVByKeyAs(Integer.class, key), getMaxVByKeyAs(Integer.class, key));
        }
        return MathUtils.clampFloat(getVByKeyAs(Float.class, key), getMinVByKeyAs(Float.class, key), getMaxVByKeyAs(Float.class, key));
    }

}
