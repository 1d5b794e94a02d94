/*
 * Holds the aperture settings: shape id, size, focus, highlight and vivid, with range constants
 * for each. It also has two copy forms, a field-by-field equality test and a check for sizes that
 * fall on a grid of 5. The no-argument constructor picks the default size from the device tier
 * reported by VipManager and writes it to the shared static SIZE_DEF. As a result, the default
 * that later code reads depends on the last model constructed this way.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

import vip.VipManager;

public class ApertureModel {

    public static final float SIZE_MIN = 0f;
    public static final float SIZE_MAX_A = 33f;
    public static final float SIZE_MAX_B = 35f;
    public static final float MID_PHONE_SIZE = 20f;
    public static final float LOW_PHONE_SIZE = 20f;
    public static final float HIGH_PHONE_SIZE = 25f;

    /**
     * Fixed preset sizes. All but SIZE_2_14 (33) are multiples of 5, so they pass
     * isVibrationValue.
     */
    public static final float SIZE_2_14 = 33f;
    public static final float SIZE_2_10 = 35f;
    public static final float SIZE_3_2 = 30f;
    public static final float SIZE_4_3 = 25f;
    public static final float SIZE_6_4 = 20f;
    public static final float SIZE_8_6 = 15f;
    public static final float SIZE_14_8 = 10f;
    public static final float SIZE_20_14 = 5f;

    /**
     * Not final. The no-argument constructor reassigns it on every call, so its value is state
     * shared by all instances.
     */
    public static float SIZE_DEF = HIGH_PHONE_SIZE;
    public static final float FOCUS_MIN = 0f;
    public static final float FOCUS_MAX = 100f;
    public static final float FOCUS_DEF = 50f;

    public static final float HIGHLIGHT_MIN = 0f;
    public static final float HIGHLIGHT_MAX = 100f;
    public static final float HIGHLIGHT_DEF = 20f;

    public static final float VIVID_MIN = 0f;
    public static final float VIVID_MID = 20f;
    public static final float VIVID_MAX = 100f;
    public static final float VIVID_DEF = VIVID_MID;

    private int shapeId;        //光圈形状

    private float size = SIZE_DEF;             //虚化程度
    private float focus = FOCUS_DEF;           //焦点范围
    private float highLight = HIGHLIGHT_DEF;           //高光
    private float vivid = VIVID_DEF;           //鲜明度

    /**
     * Copies every value except focus. The receiver keeps its own focus and takes shape, size,
     * highlight and vivid from the source.
     */
    public void copyPresetValueFrom(ApertureModel apertureModel){
        this.shapeId = apertureModel.shapeId;
        this.size = apertureModel.size;
        this.highLight = apertureModel.highLight;
        this.vivid = apertureModel.vivid;
    }

    public void copyValueFrom(ApertureModel apertureModel){
        this.shapeId = apertureModel.shapeId;
        this.focus = apertureModel.focus;
        this.size = apertureModel.size;
        this.highLight = apertureModel.highLight;
        this.vivid = apertureModel.vivid;
    }

    /**
     * The field initializer sets size from the old SIZE_DEF before this body runs, so size is
     * assigned again at the end to pick up the tier value. With the constants as set, a high-end
     * phone gets 25 and any other phone gets 20, because the mid and low tiers share 20.
     */
    public ApertureModel() {

        if (VipManager.getInstance().isHighEndPhone()) {
            SIZE_DEF = HIGH_PHONE_SIZE;
        } else {
            if (VipManager.getInstance().isMidEndPhone()) {
                SIZE_DEF = MID_PHONE_SIZE;
            } else {
                SIZE_DEF = LOW_PHONE_SIZE;
            }
        }
        size = SIZE_DEF;
    }

    /**
     * Takes the same five fields as copyValueFrom, but builds a new instance and leaves SIZE_DEF
     * untouched.
     */
    public ApertureModel(ApertureModel other) {
        this.shapeId = other.shapeId;
        this.focus = other.focus;
        this.size = other.size;
        this.highLight = other.highLight;
        this.vivid = other.vivid;
    }

    public float getFocus() {
        return focus;
    }

    public float getHighLight() {
        return highLight;
    }

    public int getShapeId() {
        return shapeId;
    }

    public float getSize() {
        return size;
    }

    public float getVivid() {
        return vivid;
    }

    /**
     * Returns false at the first differing value. shapeId is compared through the float helper
     * after being widened to float.
     */
    public boolean isTheSameAsAno(ApertureModel apertureModel){
        if(!MathUtils.FloatCompare.isEqual(focus,apertureModel.focus)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(size,apertureModel.size)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(highLight,apertureModel.highLight)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(vivid,apertureModel.vivid)){
            return false;
        }

        if (!MathUtils.FloatCompare.isEqual(shapeId, apertureModel.shapeId)) {
            return false;
        }

        return true;
    }

    /**
     * Only the shape id is taken from the bean. A preset shapeId of 0 leaves the current shape
     * unchanged.
     */
    public void copyValueFromLensDefaultParam(LensParamsPresetValueBean lensParamsPresetValueBean) {
        int shapeId = lensParamsPresetValueBean.shapeId;
        if(shapeId != 0){
            this.shapeId = shapeId;
        }
    }

    public void setFocus(float focus) {
        this.focus = focus;
    }

    public void setHighLight(float highLight) {
        this.highLight = highLight;
    }

    public void setShapeId(int shapeId) {
        this.shapeId = shapeId;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setVivid(float vivid) {
        this.vivid = vivid;
    }

    @Override
    public String toString() {
        return "ApertureModel{" +
                "shapeId=" + shapeId +
                ", size=" + size +
                ", focus=" + focus +
                ", highLight=" + highLight +
                ", vivid=" + vivid +
                '}';
    }

    /**
     * JsonIgnore keeps this derived flag out of Jackson output. The test uses exact float
     * equality: 25f returns true, while 24.9f or 33f returns false.
     */
    @JsonIgnore
    public boolean isVibrationValue() {
        return size == 5f || size == 10f
                || size == 15f || size == 20f || size == 25f || size == 30f || size == 35f;
    }

}
