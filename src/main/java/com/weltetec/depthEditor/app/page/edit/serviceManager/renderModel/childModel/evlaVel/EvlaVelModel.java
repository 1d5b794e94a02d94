/*
 * Holds a flare id and an opacity on a 0 to 100 scale, defaulting to "None" and 80, with a copy
 * constructor, an in-place copy and a value comparison so a caller can snapshot the pair and later
 * tell whether it changed.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel;

import android.text.TextUtils;

public class EvlaVelModel {
    public static final int OPACITY_MIN = 0;
    public static final int OPACITY_MAX = 100;
    public static final int OPACITY_DEF = 80;
    
    private String flareId = "None";
    
    /**
     * 透明度 0--100
     */
    private int opacity = OPACITY_DEF;
    
    public EvlaVelModel() {
    
    }
    
    public EvlaVelModel(EvlaVelModel another) {
        this.flareId = another.flareId;
        this.opacity = another.opacity;
    }
    
    public void copyValueFrom(EvlaVelModel another) {
        this.flareId = another.flareId;
        this.opacity = another.opacity;
    }
    
    public String getFlareId() {
        return flareId;
    }
    
    public int getOpacity() {
        return opacity;
    }
    
    /**
     * Two null ids count as equal under TextUtils.equals, and the opacity check runs only once the
     * ids match.
     */
    public boolean isTheSameAsAno(EvlaVelModel another) {
        if (!TextUtils.equals(flareId, another.flareId)) {
            return false;
        }
        return opacity == another.opacity;
    }
    
    public void setFlareId(String flareId) {
        this.flareId = flareId;
    }
    
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
