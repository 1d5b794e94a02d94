/*
 * Stores a crop state: a list of discrete action codes, an extra rotation angle, a crop type id,
 * and the crop rectangle as width, height and left/top ratios. isCropped combines the stored
 * numbers with CropMatrixUtils, which is handed this model to judge rotation and flips.
 * copyValueFrom and the copy constructor duplicate the list's contents, while setCropActionList
 * adopts the caller's list itself.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop;

import app.crop.math.CropMatrixUtils;

import java.util.ArrayList;
import java.util.List;

import app.util3.MathUtils;

/**
 * Model class for image crop, change the region to crop, or the rotation.
 */
public class CropModel {

    /**
     * Bounds for extraRot. setExtraRot stores any value without clamping.
     */
    public static final float EXTRA_ROT_MIN = -45;
    public static final float EXTRA_ROT_MAX = 45;

    /**
     * Codes stored in cropActionList. The list keeps their order and any repeats.
     */
    public static final int CROP_ACTION_BASE_ROT = 1;           //裁剪框的旋转
    public static final int CROP_ACTION_HOR_FLIP = 2;           //裁剪框镜面翻转
    public static final int CROP_ACTION_VER_FLIP = 3;

    /**
     * Non-null after construction, but setCropActionList can replace it with whatever list is
     * passed in.
     */
    private List<Integer> cropActionList;

    //裁剪
    private float extraRot = 0;
    @CropType.ID
    private int cropTypeId = CropType.ID.FREE;
    private float cropWidthRatio = 1;
    private float cropHeightRatio = 1;
    /**
     * Crop left and top edges as fractions of the image, as CropMatrixUtils.fillCropRect reads
     * them; 0 is the image's edge. Width and height ratios of 1 mean the full image.
     */
    private float cropXRatio = 0f;
    private float cropYRatio = 0f;

    public CropModel() {
        cropActionList = new ArrayList<>();
    }

    /**
     * Copies the action list into a new ArrayList, so edits to one model's actions do not show in
     * the other.
     */
    public CropModel(CropModel cropModel) {
        cropActionList = new ArrayList<>(cropModel.cropActionList);
        this.extraRot = cropModel.extraRot;
        this.cropTypeId = cropModel.cropTypeId;
        this.cropWidthRatio = cropModel.cropWidthRatio;
        this.cropHeightRatio = cropModel.cropHeightRatio;
        this.cropXRatio = cropModel.cropXRatio;
        this.cropYRatio = cropModel.cropYRatio;
    }

    /**
     * Clears and refills this model's own list rather than taking the source's list, so the two
     * stay independent.
     */
    public void copyValueFrom(CropModel cropModel){
        this.cropActionList.clear();
        this.cropActionList.addAll(cropModel.cropActionList);
        this.extraRot = cropModel.extraRot;
        this.cropTypeId = cropModel.cropTypeId;
        this.cropWidthRatio = cropModel.cropWidthRatio;
        this.cropHeightRatio = cropModel.cropHeightRatio;
        this.cropXRatio = cropModel.cropXRatio;
        this.cropYRatio = cropModel.cropYRatio;
    }

    public List<Integer> getCropActionList() {
        return cropActionList;
    }

    public float getCropHeightRatio() {
        return cropHeightRatio;
    }

    public int getCropTypeId() {
        return cropTypeId;
    }

    public float getCropWidthRatio() {
        return cropWidthRatio;
    }

    public float getCropXRatio() {
        return cropXRatio;
    }

    public float getCropYRatio() {
        return cropYRatio;
    }

    public float getExtraRot() {
        return extraRot;
    }

    /**
     * Returns true if either size ratio differs from 1, extraRot differs from 0, or
     * CropMatrixUtils reports an odd rotation or a flip. For example, width 0.5, height 1 and no
     * actions gives true. cropXRatio and cropYRatio are not checked, so a changed offset with
     * full-size ratios alone gives false.
     */
    public boolean isCropped(){
        boolean cropped = !MathUtils.FloatCompare.isEqual(cropHeightRatio, 1) || !MathUtils.FloatCompare.isEqual(cropWidthRatio, 1) || !MathUtils.FloatCompare.isEqual(extraRot, 0);
        cropped = cropped || CropMatrixUtils.isRotatedOdd(this);
        cropped = cropped || CropMatrixUtils.isFlippedHorizontal(this);
        cropped = cropped || CropMatrixUtils.isFlippedVertical(this);
        return cropped;
    }

    /**
     * A null argument yields false. List.equals is order-sensitive, so the same actions in a
     * different order count as different.
     */
    public boolean isTheSameAsAno(CropModel cropModel){
        if(cropModel == null){
            return false;
        }

        if(!cropActionList.equals(cropModel.cropActionList)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(extraRot, cropModel.extraRot)){
            return false;
        }

        if (cropTypeId != cropModel.cropTypeId) {
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(cropWidthRatio,cropModel.cropWidthRatio)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(cropHeightRatio,cropModel.cropHeightRatio)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(cropXRatio,cropModel.cropXRatio)){
            return false;
        }

        if(!MathUtils.FloatCompare.isEqual(cropYRatio,cropModel.cropYRatio)){
            return false;
        }

        return true;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller also change this
     * model's actions.
     */
    public void setCropActionList(List<Integer> cropActionList) {
        this.cropActionList = cropActionList;
    }

    public void setCropHeightRatio(float cropHeightRatio) {
        this.cropHeightRatio = cropHeightRatio;
    }

    public void setCropTypeId(int cropTypeId) {
        this.cropTypeId = cropTypeId;
    }

    public void setCropWidthRatio(float cropWidthRatio) {
        this.cropWidthRatio = cropWidthRatio;
    }

    public void setCropXRatio(float cropXRatio) {
        this.cropXRatio = cropXRatio;
    }

    public void setCropYRatio(float cropYRatio) {
        this.cropYRatio = cropYRatio;
    }

    public void setExtraRot(float extraRot) {
        this.extraRot = extraRot;
    }
}
