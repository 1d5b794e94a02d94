/*
 * Holds one effect entry of a makeup item: a numeric type, a resource directory, an intensity with
 * min and max bounds, and color settings. disable and isChangingColor are runtime-only and skipped
 * by Jackson. The two static methods turn slider progress into an effect intensity.
 * calLooksIntensity passes through bean.intensity at the slider's midpoint, while
 * calNoLooksIntensity runs straight from min to max.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.makeup;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

import app.bezier.GeometryUtils;

public class MakeupEffectBean {
    public int type;
    public String resDir;
    public float intensity;
    public float max = 1;

    public float min;
    public String presetColor = "#00000000";
    public boolean supportColorChange = false;
    public float colorChangeOpacity = 1f;

    /**
     * true表示用户调节强度过程中，效果不变化
     */
    public boolean invariantProgress = false;
    @JsonIgnore
    public boolean disable = false;
    @JsonIgnore
    public boolean isChangingColor = false;

    @JsonIgnore
    public boolean isMaterialsExist(File materialDir) {
        if (TextUtils.isEmpty(resDir)) {
            return false;
        }

        File effectRoot = new File(materialDir, resDir);
        return effectRoot.exists();
    }

    public MakeupEffectBean instanceCopy() {
        // Copies every field, including the runtime flags. All fields are primitives or strings,
        // so the copy shares no mutable state.
        MakeupEffectBean makeupEffectBean = new MakeupEffectBean();
        makeupEffectBean.type = this.type;
        makeupEffectBean.resDir = this.resDir;
        makeupEffectBean.disable = this.disable;
        makeupEffectBean.intensity = this.intensity;
        makeupEffectBean.max = this.max;
        makeupEffectBean.min = this.min;
        makeupEffectBean.presetColor = this.presetColor;
        makeupEffectBean.supportColorChange = this.supportColorChange;
        makeupEffectBean.colorChangeOpacity = this.colorChangeOpacity;
        makeupEffectBean.isChangingColor = this.isChangingColor;
        makeupEffectBean.invariantProgress = this.invariantProgress;
        return makeupEffectBean;
    }

    public static float calLooksIntensity(MakeupEffectBean bean, float progress) {
        // With invariantProgress set, the slider only switches the effect: a progress
        // GeometryUtils.isZero accepts gives 0, and any other progress gives the fixed intensity.
        if (bean.invariantProgress) {
            if (GeometryUtils.isZero(progress)) {
                return 0f;
            }
            return bean.intensity;
        } else {
            return range(progress, bean.min, bean.max, bean.intensity);
        }
    }

    public static float calNoLooksIntensity(MakeupEffectBean bean, float progress) {
        if (bean.invariantProgress) {
            if (GeometryUtils.isZero(progress)) {
                return 0f;
            }
            return bean.intensity;
        } else {
            // Maps progress straight onto min..max, ignoring bean.intensity except in the
            // invariant case.
            return GeometryUtils.lerp(bean.min, bean.max, progress);
        }
    }

    /**
     * A two-segment curve. Progress below 0.5 goes from min to na, and from 0.5 up it goes from na
     * to max. Taking GeometryUtils.lerp as linear interpolation from its first to its second
     * argument, with min 0, na 0.6 and max 1, progress 0.25 gives 0.3 and progress 0.75 gives 0.8.
     */
    private static float range(float progress, float min, float max, float na) {
        if (progress < 0.5f) {
            return GeometryUtils.lerp(min, na, progress * 2f);
        }
        return GeometryUtils.lerp(na, max, (progress - 0.5f) * 2f);
    }

}
