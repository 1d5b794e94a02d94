/*
 * Stores per-reshape-type strengths for the left and right side in two float arrays indexed by
 * ReshapeType ordinal, plus head shrink and length values. Slider positions come in with a
 * seekBarEditMode, ReshapeTypeMap turns that into a ReshapeType, and a few modes rescale the
 * slider value before storing it. isAdjusted compares both arrays with
 * ReshapeType.defaultIntensities and checks the head values.
 */
package com.prilaren.beautycam.gl.renderdata;

import java.util.Arrays;

import app.reshape2.ReshapeTypeMap;

import app.bezier.ReshapeType;

public class ShapeInfo
{
    /**
     * Ordinal of the round shape type, used as the starting and reset value of shapeMode.
     */
    public static final int defaultShapeMode = ReshapeType.RESHAPE_TYPE_SHAPE_ROUND.ordinal();
    public static final int defaultLip3DShapeMode = ReshapeType.RESHAPE_TYPE_LIPS_3D_ROUND.ordinal();

    public float shrinkIntensity;
    public float lengthIntensity;

    /**
     * Each instance gets its own clone, so writes by index never change the shared defaults.
     */
    public float[] leftIntensities = ReshapeType.defaultIntensities.clone();
    public float[] rightIntensities;

    public int editMode = -1;
    public int shapeMode = defaultShapeMode;

    public boolean disableRender = false;
    public boolean disableCrop = false;

    public ShapeInfo()
    {
        rightIntensities = ReshapeType.defaultIntensities.clone();
    }

    /**
     * Builds a copy whose arrays are fresh clones, so edits to either instance do not reach the
     * other; a null source throws NullPointerException.
     */
    public ShapeInfo(ShapeInfo shapeInfo)
    {
        this.rightIntensities = ReshapeType.defaultIntensities.clone();
        this.shrinkIntensity = shapeInfo.shrinkIntensity;
        this.lengthIntensity = shapeInfo.lengthIntensity;
        this.leftIntensities = shapeInfo.leftIntensities.clone();
        this.rightIntensities = shapeInfo.rightIntensities.clone();
        this.disableCrop = shapeInfo.disableCrop;
        this.disableRender = shapeInfo.disableRender;
    }

    /**
     * Clones the source arrays rather than sharing them; a null source is ignored.
     */
    public void copyValueFrom(ShapeInfo shapeInfo)
    {
        if (shapeInfo == null)
            return;
        this.shrinkIntensity = shapeInfo.shrinkIntensity;
        this.lengthIntensity = shapeInfo.lengthIntensity;
        this.leftIntensities = shapeInfo.leftIntensities.clone();
        this.rightIntensities = shapeInfo.rightIntensities.clone();
        this.disableCrop = shapeInfo.disableCrop;
        this.disableRender = shapeInfo.disableRender;
    }

    /**
     * Arrays.equals compares element by element, so any slot that differs from its default on
     * either side, or a non-zero head value, marks the shape as adjusted.
     */
    public boolean isAdjusted()
    {
        return !Arrays.equals(leftIntensities, ReshapeType.defaultIntensities.clone())
                || !Arrays.equals(rightIntensities, ReshapeType.defaultIntensities.clone())
                || isHeadAdjusted();
    }

    /**
     * Treats values within 0.000001f of zero as unchanged; the slider midpoint 0.5 maps both head
     * values to 0.
     */
    public boolean isHeadAdjusted()
    {
        return Math.abs(shrinkIntensity - 0.0f) > 0.000001f || Math.abs(lengthIntensity - 0.0f) > 0.000001f;
    }

    public void reset()
    {
        this.leftIntensities = ReshapeType.defaultIntensities.clone();
        this.rightIntensities = ReshapeType.defaultIntensities.clone();
        this.editMode = -1;
        this.shapeMode = defaultShapeMode;
        this.shrinkIntensity = 0.0f;
        this.lengthIntensity = 0.0f;
        this.disableRender = false;
        this.disableCrop = false;
    }

    /**
     * Writes the same value to both sides at the ordinal of the mapped type. Mode 101 maps 0..1 to
     * 0.2..0.8 and mode 300 to 0.1..0.9, so 0.5 stays 0.5 in both. Mode 600 also sets
     * shrinkIntensity to -0.8..0.8 and 601 sets lengthIntensity to -0.3..0.3, each 0 at 0.5.
     */
    public void updateIntensity(int seekBarEditMode, float intensity)
    {
        ReshapeType reshapeType = ReshapeTypeMap.INSTANCE.getReshapeType(seekBarEditMode);

        if (seekBarEditMode == 101)
        {
            int index = reshapeType.ordinal();
            this.leftIntensities[index] = 0.2f + intensity * 0.6f;
            this.rightIntensities[index] = 0.2f + intensity * 0.6f;
        }
        else if (seekBarEditMode == 300)
        {
            this.leftIntensities[reshapeType.ordinal()] = 0.1f + intensity * 0.8f;
            this.rightIntensities[reshapeType.ordinal()] = 0.1f + intensity * 0.8f;
        }
        else
        {
            this.leftIntensities[reshapeType.ordinal()] = intensity;
            this.rightIntensities[reshapeType.ordinal()] = intensity;
        }

        if (seekBarEditMode == 600)
        {
            this.shrinkIntensity = -0.8f + intensity * 1.6f;
        }
        else if (seekBarEditMode == 601)
        {
            this.lengthIntensity = -0.3f + intensity * 0.6f;
        }
    }

    /**
     * Same mapping as updateIntensity but for the left array only; head values are not touched.
     */
    public void updateLeftIntensity(int seekBarEditMode, float intensity)
    {
        ReshapeType reshapeType = ReshapeTypeMap.INSTANCE.getReshapeType(seekBarEditMode);

        if (seekBarEditMode == 101)
        {
            this.leftIntensities[reshapeType.ordinal()] = 0.2f + intensity * 0.6f;
        }
        else if (seekBarEditMode == 300)
        {
            this.leftIntensities[reshapeType.ordinal()] = 0.1f + intensity * 0.8f;
        }
        else
        {
            this.leftIntensities[reshapeType.ordinal()] = intensity;
        }
    }

    /**
     * Right-side counterpart of updateLeftIntensity, with the same 101 and 300 rescaling.
     */
    public void updateRightIntensity(int seekBarEditMode, float intensity)
    {
        ReshapeType reshapeType = ReshapeTypeMap.INSTANCE.getReshapeType(seekBarEditMode);

        if (seekBarEditMode == 101)
        {
            this.rightIntensities[reshapeType.ordinal()] = 0.2f + intensity * 0.6f;
        }
        else if (seekBarEditMode == 300)
        {
            this.rightIntensities[reshapeType.ordinal()] = 0.1f + intensity * 0.8f;
        }
        else
        {
            this.rightIntensities[reshapeType.ordinal()] = intensity;
        }
    }
}
