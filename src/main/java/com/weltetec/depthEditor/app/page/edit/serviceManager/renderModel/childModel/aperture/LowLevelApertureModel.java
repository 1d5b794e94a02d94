/*
 * Holds an integer blur strength and a focus-type flag, foreground or background, with copy and
 * equality helpers. Both copy forms and the equality test cover blur and focusType.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture;

public class LowLevelApertureModel {

    /**
     * Blur range and default. setBlur stores any int without clamping it to 0..99.
     */
    public static final int BLUR_MIN = 0;
    public static final int BLUR_MAX = 99;
    public static final int BLUR_DEF = 15;

    /**
     * focusType holds one of these two values, and new models start with FG.
     */
    public static final int FOCUS_TYPE_FG = 0;
    public static final int FOCUS_TYPE_BG = 1;

    private int blur = BLUR_DEF;
    private int focusType = FOCUS_TYPE_FG;

    public LowLevelApertureModel() {
    }

    public LowLevelApertureModel(LowLevelApertureModel other) {
        this.blur = other.blur;
        this.focusType = other.focusType;
    }

    public void copyValueFrom(LowLevelApertureModel lowLevelApertureModel){
        this.blur = lowLevelApertureModel.blur;
        this.focusType = lowLevelApertureModel.focusType;
    }

    public int getBlur() {
        return blur;
    }

    public int getFocusType() {
        return focusType;
    }

    public boolean isTheSameAsAno(LowLevelApertureModel lowLevelApertureModel){
        if(blur != lowLevelApertureModel.blur){
            return false;
        }

        if(focusType != lowLevelApertureModel.focusType){
            return false;
        }

        return true;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }


    /**
     * Prints only blur. focusType is left out of the text.
     */
    @Override
    public String toString() {
        return "LowLevelApertureModel{" +
                "blur=" + blur +
                '}';
    }

}
