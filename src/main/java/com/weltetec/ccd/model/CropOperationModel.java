/*
 * Holds the state of a crop edit: accumulated translation and scale, rotation, horizontal and
 * vertical flips, a correction angle, the bitmap and crop window rectangles, a ratio type, and
 * three float arrays of 8, 16 and 16 values for texture data. copy takes every field from another
 * model, making new RectF objects but reusing its arrays, and clear restores the defaults the
 * fields start with.
 */
package com.weltetec.ccd.model;

import android.graphics.RectF;

public class CropOperationModel {
    private float totalTransX;
    private float totalTransY;
    /**
     * Starts at 1 so an untouched model applies no scaling; clear restores 1 rather than 0.
     */
    private float totalScale = 1.0f;
    private int rotation;
    private boolean overTurnH;
    private boolean overTurnV;
    private int correctDegree;
    private RectF bmRect = new RectF();
    private RectF cropWindowRect = new RectF();
    private int ratioType;
    /**
     * Sizes are set here and in clear only; the setters accept arrays of any length.
     */
    private float[] textureValues = new float[8];
    private float[] imgTextureMatrixValues = new float[16];
    private float[] videoTextureMatrixValues = new float[16];

    private boolean isCrop;

    public CropOperationModel() {
    }

    public float getTotalTransX() {
        return totalTransX;
    }

    public void setTotalTransX(float totalTransX) {
        this.totalTransX = totalTransX;
    }

    public float getTotalTransY() {
        return totalTransY;
    }

    public void setTotalTransY(float totalTransY) {
        this.totalTransY = totalTransY;
    }

    public float getTotalScale() {
        return totalScale;
    }

    public void setTotalScale(float totalScale) {
        this.totalScale = totalScale;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isOverTurnH() {
        return overTurnH;
    }

    public void setOverTurnH(boolean overTurnH) {
        this.overTurnH = overTurnH;
    }

    public boolean isOverTurnV() {
        return overTurnV;
    }

    public void setOverTurnV(boolean overTurnV) {
        this.overTurnV = overTurnV;
    }

    public int getCorrectDegree() {
        return correctDegree;
    }

    public void setCorrectDegree(int correctDegree) {
        this.correctDegree = correctDegree;
    }

    public RectF getBmRect() {
        return bmRect;
    }

    /**
     * Stores the caller's RectF, so later edits to it show through here; copy and clear build
     * fresh rectangles instead.
     */
    public void setBmRect(RectF bmRect) {
        this.bmRect = bmRect;
    }

    public RectF getCropWindowRect() {
        return cropWindowRect;
    }

    public void setCropWindowRect(RectF cropWindowRect) {
        this.cropWindowRect = cropWindowRect;
    }

    public int getRatioType() {
        return ratioType;
    }

    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;
    }

    public float[] getTextureValues() {
        return textureValues;
    }

    /**
     * Keeps the array reference, as copy does.
     */
    public void setTextureValues(float[] textureValues) {
        this.textureValues = textureValues;
    }

    public float[] getImgTextureMatrixValues() {
        return imgTextureMatrixValues;
    }

    public void setImgTextureMatrixValues(float[] imgTextureMatrixValues) {
        this.imgTextureMatrixValues = imgTextureMatrixValues;
    }

    public float[] getVideoTextureMatrixValues() {
        return videoTextureMatrixValues;
    }

    public void setVideoTextureMatrixValues(float[] videoTextureMatrixValues) {
        this.videoTextureMatrixValues = videoTextureMatrixValues;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    /**
     * Rectangles are copied into new RectF objects, so changing one model's rectangles leaves the
     * other alone, but the three float arrays are shared with s, so writing into them affects both
     * models.
     */
    public void copy(CropOperationModel s) {
        this.totalTransX = s.totalTransX;
        this.totalTransY = s.totalTransY;
        this.totalScale = s.totalScale;
        this.rotation = s.rotation;
        this.overTurnH = s.overTurnH;
        this.overTurnV = s.overTurnV;
        this.correctDegree = s.correctDegree;
        this.bmRect = new RectF(s.bmRect);
        this.cropWindowRect = new RectF(s.cropWindowRect);
        this.ratioType = s.ratioType;
        this.textureValues = s.textureValues;
        this.imgTextureMatrixValues = s.imgTextureMatrixValues;
        this.videoTextureMatrixValues = s.videoTextureMatrixValues;
        this.isCrop = s.isCrop;
    }

    /**
     * Resets everything to the field defaults with new rectangles and new zeroed arrays, so arrays
     * shared by an earlier copy are left untouched; isCrop keeps its value.
     */
    public void clear() {
        this.totalTransX = 0;
        this.totalTransY = 0;
        this.totalScale = 1;
        this.rotation = 0;
        this.overTurnH = false;
        this.overTurnV = false;
        this.correctDegree = 0;
        this.bmRect = new RectF();
        this.cropWindowRect = new RectF();
        this.ratioType = 0;
        this.textureValues = new float[8];
        this.imgTextureMatrixValues = new float[16];
        this.videoTextureMatrixValues = new float[16];
    }
}
