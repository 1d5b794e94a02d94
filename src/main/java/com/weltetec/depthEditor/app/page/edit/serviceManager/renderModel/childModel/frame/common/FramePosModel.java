/*
 * Holds a float matrix array and a FrameMoveParam for the frame's position, and both are covered
 * by copying and comparison.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.bean.FrameMoveParam;

import java.util.Arrays;

import app.video.DebugLog;

public class FramePosModel {

    private float[] matrixValue;

    private FrameMoveParam frameMoveParam;

    public FramePosModel() {
        // The default is cloned, so edits to this model's array never change the shared
        // defaultMatrixValue.
        matrixValue = DebugLog.defaultMatrixValue.clone();
        this.frameMoveParam = new FrameMoveParam();
    }

    public FramePosModel(FramePosModel FramePosModel) {
        matrixValue = FramePosModel.matrixValue.clone();
        this.frameMoveParam = new FrameMoveParam(FramePosModel.frameMoveParam);
    }

    public void copyValueFrom(FramePosModel other) {
        // Copies in place using this array's length, so other's array must be at least as long or
        // System.arraycopy throws.
        System.arraycopy(other.matrixValue, 0, this.matrixValue, 0, this.matrixValue.length);
        this.frameMoveParam.copyValueFrom(other.frameMoveParam);
    }

    public float[] getMatrixValue() {
        return matrixValue;
    }

    /**
     * Stores the caller's array itself, so later changes to that array alter this model.
     * getMatrixValue likewise hands out the live array.
     */
    public void setMatrixValue(float[] matrixValue) {
        this.matrixValue = matrixValue;
    }

    public FrameMoveParam getFrameMoveParam() {
        return frameMoveParam;
    }

    public boolean isTheSameAsAno(FramePosModel other) {
        // Arrays.equals compares element by element and treats two null arrays as equal.
        if (!Arrays.equals(other.matrixValue, this.matrixValue)) {
            return false;
        }
        if (!frameMoveParam.isTheSameAsAno(other.frameMoveParam)) return false;
        return true;
    }
}
