/*
 * Deprecated holder for one int value with a default of 100 and declared bounds of -100 to 100.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

@Deprecated
public class FrameLinearModel {
    public static final int MAX_VALUE = 100;
    public static final int MIN_VALUE = -100;
    public static final int DEF_VALUE = 100;

    public FrameLinearModel() {

    }

    public FrameLinearModel(FrameLinearModel model) {
        this.value = model.value;
    }

    public void copyValueFrom(FrameLinearModel model) {
        this.value = model.value;
    }

    private int value = DEF_VALUE;

    public int getValue() {
        return value;
    }

    /**
     * Stores the int as given. Nothing here clamps it to MIN_VALUE and MAX_VALUE, so callers keep
     * it in range.
     */
    public void setValue(int degree) {
        this.value = degree;
    }

    public boolean isTheSameAsAno(FrameLinearModel other) {
        if (value != other.value) return false;
        return true;
    }
}
