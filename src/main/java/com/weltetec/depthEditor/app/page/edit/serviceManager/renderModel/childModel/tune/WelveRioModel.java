/*
 * Records whether HDR is in use, an HDR difficulty mode and a deprecated enable flag. It offers a
 * full comparison, an enable-only comparison and a copy that writes all three fields.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

public class WelveRioModel {
    
    /**
     * 当前是否使用hdr
     */
    private boolean hdrUsed;
    
    /**
     * Nested annotation whose int constants list the mode values, and NOT_CLASSIFIED, -1, is the
     * default for mode.
     */
    public @interface Mode {
        int NOT_CLASSIFIED = -1;
        int BACK = 0;
        int DIFFICULT = 1;
        int EASY = 2;
        int MEDIUM = 3;
        int NORMAL = 4;
    }
    
    /**
     * 是否开启
     */
    @Deprecated
    private boolean enable;
    
    /**
     * 当前HDR的难度
     */
    @Mode
    private int mode = Mode.NOT_CLASSIFIED;
    
    public WelveRioModel() {
    
    }
    
    public WelveRioModel(WelveRioModel another) {
        copyValueFrom(another);
    }
    
    public boolean isTheSameAs(WelveRioModel ano) {
        return enable == ano.enable && mode == ano.mode && hdrUsed == ano.hdrUsed;
    }
    
    /**
     * Looks at enable alone, so two models that differ only in mode or hdrUsed count as the same
     * here.
     */
    public boolean isTheSameOpen(WelveRioModel spare) {
        return enable == spare.enable;
    }
    
    public int getMode() {
        return mode;
    }
    
    public boolean isEnable() {
        return enable;
    }
    
    public boolean isHdrUsed() {
        return hdrUsed;
    }
    
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    
    public void setHdrUsed(boolean hdrUsed) {
        this.hdrUsed = hdrUsed;
    }
    
    public void setMode(int mode) {
        this.mode = mode;
    }
    
    /**
     * Delegates to copyValueTo on the source, which keeps the list of copied fields in one method.
     */
    public void copyValueFrom(WelveRioModel source) {
        source.copyValueTo(this);
    }
    
    public void copyValueTo(WelveRioModel target) {
        target.enable = enable;
        target.mode = mode;
        target.hdrUsed = hdrUsed;
    }
}
