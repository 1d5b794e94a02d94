/*
 * Holds a view transform of two offsets, a scale and a scale center as plain floats. It offers a
 * copy constructor, an in-place copy and an equality test, so two states can be compared or
 * swapped. The setters store values as given, and nothing here clamps scale to
 * SCALE_MIN..SCALE_MAX, so callers must keep that range.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel;

import app.util3.MathUtils;

public class PositionTransformModel {

    /**
     * Scale limits and default. A new model starts at the minimum scale of 1.
     */
    public static final float SCALE_MIN = 1f;
    public static final float SCALE_MAX = 15f;
    public static final float SCALE_DEF = 1f;

    private float offsetXRatioOfInitAreaW;
    private float offsetYRatioOfInitAreaH;
    private float scale = SCALE_DEF;

    private float scaleCenterX;
    private float scaleCenterY;

    public PositionTransformModel() {
    }

    /**
     * Copies all five fields. A null argument throws NullPointerException, unlike copyValueFrom.
     */
    public PositionTransformModel(PositionTransformModel model) {
        this.offsetXRatioOfInitAreaW = model.offsetXRatioOfInitAreaW;
        this.offsetYRatioOfInitAreaH = model.offsetYRatioOfInitAreaH;
        this.scale = model.scale;
        this.scaleCenterX = model.scaleCenterX;
        this.scaleCenterY = model.scaleCenterY;
    }

    private static Boolean isNotNaN(float value) {
        return !Float.isNaN(value);
    }

    /**
     * Overwrites all five fields in place, so any code holding this object sees the new state. A
     * null source is ignored and leaves the values unchanged.
     */
    public void copyValueFrom(PositionTransformModel model){
        if(model == null){
            return;
        }
        this.offsetXRatioOfInitAreaW = model.offsetXRatioOfInitAreaW;
        this.offsetYRatioOfInitAreaH = model.offsetYRatioOfInitAreaH;
        this.scale = model.scale;
        this.scaleCenterX = model.scaleCenterX;
        this.scaleCenterY = model.scaleCenterY;
    }

    public float getOffsetXRatioOfInitAreaW() {
        return offsetXRatioOfInitAreaW;
    }

    public float getOffsetYRatioOfInitAreaH() {
        return offsetYRatioOfInitAreaH;
    }

    public float getScale() {
        return scale;
    }

    public float getScaleCenterX() {
        return scaleCenterX;
    }

    public float getScaleCenterY() {
        return scaleCenterY;
    }

    /**
     * Compares the two offsets and the scale with MathUtils.FloatCompare.isEqual and returns false
     * at the first mismatch. The scale center is not compared, so two models that differ only in
     * center count as the same. The argument must be non-null.
     */
    public boolean isTheSameAsAno(PositionTransformModel model){
        if(!MathUtils.FloatCompare.isEqual(offsetXRatioOfInitAreaW,model.offsetXRatioOfInitAreaW)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(offsetYRatioOfInitAreaH,model.offsetYRatioOfInitAreaH)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(scale,model.scale)){
            return false;
        }

        return true;
    }

    public void setOffsetXRatioOfInitAreaW(float offsetXRatioOfInitAreaW) {
        this.offsetXRatioOfInitAreaW = offsetXRatioOfInitAreaW;
    }

    public void setOffsetYRatioOfInitAreaH(float offsetYRatioOfInitAreaH) {
        this.offsetYRatioOfInitAreaH = offsetYRatioOfInitAreaH;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setScaleCenterX(float scaleCenterX) {
        this.scaleCenterX = scaleCenterX;
    }

    public void setScaleCenterY(float scaleCenterY) {
        this.scaleCenterY = scaleCenterY;
    }
}
