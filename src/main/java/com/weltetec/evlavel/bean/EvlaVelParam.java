/*
 * Holds a flare id and an opacity as a mutable pair; the copy constructor and copyValueFrom both
 * copy exactly these two fields.
 */
package com.weltetec.evlavel.bean;

public class EvlaVelParam {

    public static final String ID_NIKON = "Nikon";
    private String flareId;
    /**
     * A new instance starts fully opaque, with flareId null until it is set.
     */
    private float opacity = 1f;

    public EvlaVelParam() {
    }

    public EvlaVelParam(EvlaVelParam param) {
        this.flareId = param.flareId;
        this.opacity = param.opacity;
    }

    /**
     * Updates this object in place, so every holder of the reference sees the new values.
     */
    public void copyValueFrom(EvlaVelParam param) {
        this.flareId = param.flareId;
        this.opacity = param.opacity;
    }

    public String getFlareId() {
        return flareId;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setFlareId(String flareId) {
        this.flareId = flareId;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
