/*
 * Plain holder for an older flat flare layout of position, hue, opacity and radius, filled from
 * JSON and then converted by upgrade.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

import com.fasterxml.jackson.annotation.JsonIgnore;

public final class NormalLensFlareModelForDeserialize {
    
    public static final int HUE_DEF = 0;
    public static final int OPACITY_DEF = 100;
    public static final int RADIUS_DEF = 100;
    
    /**
     * 浮点类型，X轴
     */
    public float flareX;
    /**
     * 浮点类型，Y轴
     */
    public float flareY;
    /**
     * 整数类型
     */
    public int hue = HUE_DEF;
    /**
     * 透明度
     * 整数类型
     */
    public int opacity = OPACITY_DEF;
    /**
     * 范围
     * 整数类型
     */
    public int radius = RADIUS_DEF;

    @Deprecated
    public NormalLensFlareModelForDeserialize() {
    
    }
    
    /**
     * Copies the same five fields as upgrade, but into another legacy holder.
     */
    public void copyValueFrom(NormalLensFlareModelForDeserialize another) {
        this.hue = another.hue;
        this.opacity = another.opacity;
        this.radius = another.radius;
        this.flareX = another.flareX;
        this.flareY = another.flareY;
    }
    
    @JsonIgnore
    public NormalLensFlareModel upgrade() {
        NormalLensFlareModel model = new NormalLensFlareModel();
        model.flareX = flareX;
        model.flareY = flareY;
        model.hue = hue;
        model.opacity = opacity;
        model.radius = radius;
        return model;
    }
}
