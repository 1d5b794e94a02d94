/*
 * Mutable holder for a camera's render settings: float strengths, parameter objects, a render id
 * array, a timestamp style and an overlay list, read and written through plain getters and
 * setters. copyValue pulls a fixed subset of fields from another instance and leaves the rest as
 * they were. DEFAULT_INSTANCE is one shared instance whose render id array is emptied when the
 * class loads.
 */
package com.weltetec.ccd.model.camera;

import com.weltetec.ccd.model.GrainDynamicParams;
import com.weltetec.ccd.model.OverlayRenderModel;
import com.weltetec.ccd.model.camera.timestamp.TimeStamp;

import java.util.List;

import app.dispersion.DispersionParams;
import he.GlitchParams;
import ie.RgbShiftParams;
import app.filter4.FilterNames;

public class CameraInvarRenderParams {

    /**
     * The non-zero starting values are ambiance and vignette at 0.5 and lutIntensity at 1.0. The
     * other floats start at 0, and the object and array fields start at null, apart from
     * sortedRenderIds and timeStamp.
     */
    private float ambiance = 0.5F;

    /**
     * Starts as a reference to FilterNames.filterNames itself, not a copy, so every instance left
     * at the default shares that one array and sees any write into it.
     */
    private String[] sortedRenderIds = FilterNames.filterNames;

    private String pribeNo;
    private float lutIntensity = 1.0F;
    private DispersionParams dispersionParams;
    private GlitchParams nomoGlitchParams;

    private float nomoBlurHOffset;
    private float nomoBlurVOffset;
    private float nomoGrainIntensity;

    private float vignette = 0.5F;
    private float sharpness;
    private float[] vhsParams;
    private float mosaicIntensity;

    private RgbShiftParams rgbShiftParams;
    private float glowStrength;
    private float structureIntensity;
    private float embossStrength;

    private float gaussianBlurRadius;

    private GrainDynamicParams grainDynamicParams;
    private float grainIntensity;
    private float nomoVignette;

    /**
     * Each instance gets its own new TimeStamp rather than TimeStamp.DEFAULT_INSTANCE;
     * setTimeStamp can replace it with any value, including null.
     */
    private TimeStamp timeStamp = new TimeStamp();

    private List<OverlayRenderModel> overlayRenderModelList;

    public float getAmbiance() {
        return ambiance;
    }

    public DispersionParams getDispersionParams() {
        return null;
    }

    public float getEmbossStrength() {
        return embossStrength;
    }

    public float getGaussianBlurRadius() {
        return gaussianBlurRadius;
    }

    public float getGlowStrength() {
        return glowStrength;
    }

    public GrainDynamicParams getGrainDynamicParams() {
        return grainDynamicParams;
    }

    public float getGrainIntensity() {
        return grainIntensity;
    }

    public float getLutIntensity() {
        return lutIntensity;
    }

    public String getPribeNo() {
        return pribeNo;
    }

    public float getMosaicIntensity() {
        return mosaicIntensity;
    }

    public float getNomoBlurHOffset() {
        return nomoBlurHOffset;
    }

    public float getNomoBlurVOffset() {
        return nomoBlurVOffset;
    }

    public GlitchParams getNomoGlitchParams() {
        return null;
    }

    public float getNomoGrainIntensity() {
        return nomoGrainIntensity;
    }

    public float getNomoVignette() {
        return nomoVignette;
    }

    public List<OverlayRenderModel> getOverlayRenderModelList() {
        return overlayRenderModelList;
    }

    public RgbShiftParams getRgbShiftParams() {
        return null;
    }

    public float getSharpness() {
        return sharpness;
    }

    /**
     * Returns the stored array, not a copy, so a caller that changes its elements changes this
     * instance.
     */
    public String[] getSortedRenderIds() {
        return sortedRenderIds;
    }

    public float getStructureIntensity() {
        return structureIntensity;
    }

    public TimeStamp getTimeStamp() {
        return timeStamp;
    }

    public float[] getVhsParams() {
        return vhsParams;
    }

    public float getVignette() {
        return vignette;
    }

    public void setAmbiance(float ambiance) {
        this.ambiance = ambiance;
    }

    public void setDispersionParams(DispersionParams dispersionParams) {
    }

    public void setEmbossStrength(float embossStrength) {
        this.embossStrength = embossStrength;
    }

    public void setGaussianBlurRadius(float gaussianBlurRadius) {
        this.gaussianBlurRadius = gaussianBlurRadius;
    }

    public void setGlowStrength(float glowStrength) {
        this.glowStrength = glowStrength;
    }

    public void setGrainDynamicParams(GrainDynamicParams grainDynamicParams) {
        this.grainDynamicParams = grainDynamicParams;
    }

    public void setGrainIntensity(float grainIntensity) {
        this.grainIntensity = grainIntensity;
    }

    public void setLutIntensity(float lutIntensity) {
        this.lutIntensity = lutIntensity;
    }

    public void setPribeNo(String pribeNo) {
        this.pribeNo = pribeNo;
    }

    public void setMosaicIntensity(float mosaicIntensity) {
        this.mosaicIntensity = mosaicIntensity;
    }

    public void setNomoBlurHOffset(float nomoBlurHOffset) {
        this.nomoBlurHOffset = nomoBlurHOffset;
    }

    public void setNomoBlurVOffset(float nomoBlurVOffset) {
        this.nomoBlurVOffset = nomoBlurVOffset;
    }

    public void setNomoGlitchParams(GlitchParams nomoGlitchParams) {
    }

    public void setNomoGrainIntensity(float nomoGrainIntensity) {
        this.nomoGrainIntensity = nomoGrainIntensity;
    }

    public void setNomoVignette(float nomoVignette) {
        this.nomoVignette = nomoVignette;
    }

    public void setOverlayRenderModelList(List<OverlayRenderModel> overlayRenderModelList) {
        this.overlayRenderModelList = overlayRenderModelList;
    }

    public void setRgbShiftParams(RgbShiftParams rgbShiftParams) {
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    /**
     * Stores the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setSortedRenderIds(String[] sortedRenderIds) {
        this.sortedRenderIds = sortedRenderIds;
    }

    public void setStructureIntensity(float structureIntensity) {
        this.structureIntensity = structureIntensity;
    }

    public void setTimeStamp(TimeStamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVhsParams(float[] vhsParams) {
        this.vhsParams = vhsParams;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    /**
     * Copies only pribeNo, lutIntensity, the two nomo blur offsets, nomoGrainIntensity,
     * gaussianBlurRadius and vhsParams. Ambiance, vignette, timeStamp, overlays, render ids and
     * the other strengths keep their current values, and a null source changes nothing.
     */
    public void copyValue(CameraInvarRenderParams cameraInvarRenderParams) {
        if (cameraInvarRenderParams == null) {
            return;
        }
        this.pribeNo = cameraInvarRenderParams.pribeNo;
        this.lutIntensity = cameraInvarRenderParams.lutIntensity;
        this.nomoBlurHOffset = cameraInvarRenderParams.nomoBlurHOffset;
        this.nomoBlurVOffset = cameraInvarRenderParams.nomoBlurVOffset;
        this.nomoGrainIntensity = cameraInvarRenderParams.nomoGrainIntensity;
        this.gaussianBlurRadius = cameraInvarRenderParams.gaussianBlurRadius;
        // vhsParams is copied by reference, so after this call both instances share one array and
        // a change to its elements affects both.
        this.vhsParams = cameraInvarRenderParams.vhsParams;
    }

    /**
     * Built with the normal field defaults; the static block below runs afterwards because Java
     * runs static initializers in textual order.
     */
    public static final CameraInvarRenderParams DEFAULT_INSTANCE = new CameraInvarRenderParams();

    static {
        // Gives the default instance an empty id array in place of the shared FilterNames array.
        // The instance is public and mutable, so any setter called on DEFAULT_INSTANCE changes it
        // for every user.
        DEFAULT_INSTANCE.sortedRenderIds = new String[0];
    }
}
