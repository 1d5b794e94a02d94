/*
 * Plain value holder for the 3D depth preview's X and Y rotation and its scale. ElveRex creates
 * one with the no-argument constructor and copies it with the copy constructor or copyValueFrom.
 * ElveRex also calls isTheSameAsAno when deciding whether two of its states match. Nothing here
 * clamps the scale or bounds the rotations.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

import app.util3.MathUtils.FloatCompare;

// 深度预览3d模型
public class DepthPreview3DModel {
    /**
     * Scale range 0.75 to 2 is advisory: setScale stores any value, so any clamping against these
     * constants must happen in callers.
     */
    public static final float SCALE_MIN = 0.75f;
    public static final float SCALE_MAX = 2f;

    private float rotationX;
    private float rotationY;
    private float scale;

    public DepthPreview3DModel() {
        // Starting pose is tilted -19.3 about X with no Y rotation and scale 1, which lies inside
        // SCALE_MIN..SCALE_MAX.
        this.rotationX = -19.3f;
        this.rotationY = 0;
        this.scale = 1f;
    }

    public DepthPreview3DModel(DepthPreview3DModel another) {
        this.rotationX = another.rotationX;
        this.rotationY = another.rotationY;
        this.scale = another.scale;
    }

    public void copyValueFrom(DepthPreview3DModel another) {
        this.rotationX = another.rotationX;
        this.rotationY = another.rotationY;
        this.scale = another.scale;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getScale() {
        return scale;
    }

    public boolean isTheSameAsAno(DepthPreview3DModel another) {
        if (!FloatCompare.isEqual(this.rotationX, another.rotationX)) {
            return false;
        }

        if (!FloatCompare.isEqual(this.rotationY, another.rotationY)) {
            return false;
        }

        if (!FloatCompare.isEqual(this.scale, another.scale)) {
            return false;
        }
        return true;
    }

    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
