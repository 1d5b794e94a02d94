/*
 * Plain holder with the same seven fields and defaults as LensFlare1Model, but without the base
 * class or the polymorphic type property. upgrade converts it into a LensFlare1Model by copying
 * every field.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

import com.fasterxml.jackson.annotation.JsonIgnore;

public final class LensFlare1ModelForDeserialize {
    public static final int HUE_DEF = 0;
    public static final int OPACITY_DEF = 100;
    public static final int RADIUS_DEF = 100;
    public static final int LIGHT_RADIUS_DEF = 0;
    public static final int LINE_RADIUS_DEF = 0;

    public float flareX;
    public float flareY;
    public int hue = HUE_DEF;
    public int opacity = OPACITY_DEF;
    public int radius = RADIUS_DEF;
    public int lightRadius = LIGHT_RADIUS_DEF;
    public int lineRadius = LINE_RADIUS_DEF;

    @Deprecated
    public LensFlare1ModelForDeserialize() {
    }

    public void copyValueFrom(LensFlare1ModelForDeserialize anotherModel) {
        this.hue = anotherModel.hue;
        this.opacity = anotherModel.opacity;
        this.radius = anotherModel.radius;
        this.flareX = anotherModel.flareX;
        this.flareY = anotherModel.flareY;
        this.lightRadius = anotherModel.lightRadius;
        this.lineRadius = anotherModel.lineRadius;
    }

    /**
     * Writes the public fields of the new model directly, bypassing its setters, so the values are
     * copied without range checks.
     */
    @JsonIgnore
    public LensFlare1Model upgrade() {
        LensFlare1Model upgradeResult = new LensFlare1Model();

        upgradeResult.flareX = this.flareX;
        upgradeResult.flareY = this.flareY;
        upgradeResult.hue = this.hue;
        upgradeResult.opacity = this.opacity;
        upgradeResult.radius = this.radius;

        upgradeResult.lightRadius = this.lightRadius;
        upgradeResult.lineRadius = this.lineRadius;

        return upgradeResult;
    }
}
