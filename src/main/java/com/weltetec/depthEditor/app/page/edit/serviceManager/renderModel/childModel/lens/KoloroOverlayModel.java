/*
 * Holds overlay settings: an integer opacity, a background flag and horizontal and vertical flip
 * flags. It offers copying, exact comparison and an opacity progress value derived from the 0–100
 * range. The fields are public, so code can also write them directly instead of going through the
 * setters, and neither path clamps opacity.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.util3.MathUtils;

@Deprecated
public class KoloroOverlayModel {

    public static final int OPACITY_DEF = 100;
    public static final int OPACITY_MIN = 0;
    public static final int OPACITY_MAX = 100;

    /**
     * Opacity is kept on an integer 0–100 scale and starts at 100.
     */
    public int opacity = OPACITY_DEF;
    public boolean backgroundEnabled = false;
    public boolean horFlip = false;
    public boolean verFlip = false;

    public KoloroOverlayModel() {
    }

    /**
     * Copies all four fields; ano must be non-null.
     */
    public KoloroOverlayModel(KoloroOverlayModel ano) {
        this.opacity = ano.opacity;
        this.backgroundEnabled = ano.backgroundEnabled;
        this.horFlip = ano.horFlip;
        this.verFlip = ano.verFlip;
    }

    public void copyValueFrom(KoloroOverlayModel ano) {
        this.opacity = ano.opacity;
        this.backgroundEnabled = ano.backgroundEnabled;
        this.horFlip = ano.horFlip;
        this.verFlip = ano.verFlip;
    }

    public int getOpacity() {
        return opacity;
    }

    @JsonIgnore
    public float getOpacityAsProgress() {
        return MathUtils.normalizeInt(this.opacity, OPACITY_MIN, OPACITY_MAX);
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public boolean isHorFlip() {
        return horFlip;
    }

    /**
     * Compares all four fields exactly and returns false at the first difference.
     */
    public boolean isTheSameAsAno(KoloroOverlayModel ano) {
        if (this.opacity != ano.opacity) {
            return false;
        }
        if (this.backgroundEnabled != ano.backgroundEnabled) {
            return false;
        }
        if (this.horFlip != ano.horFlip) {
            return false;
        }
        return this.verFlip == ano.verFlip;
    }

    public boolean isVerFlip() {
        return verFlip;
    }

    public void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    public void setHorFlip(boolean horFlip) {
        this.horFlip = horFlip;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setVerFlip(boolean verFlip) {
        this.verFlip = verFlip;
    }

}
