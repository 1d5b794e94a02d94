/*
 * Holds seven regional plump strengths plus an auto flag, with helpers to copy, compare,
 * selectively zero and fill all seven from one slider value. updateIntensity spreads one value
 * across the regions with fixed weights, and setIntensitiesIfEquals clears regions that still
 * match a reference instance.
 */
package com.prilaren.beautycam.gl.renderdata;

public class FacePlumpInfo
{
    public float nasolabialIntensity;
    public float eyebagIntensity;
    public float cheekIntensity;
    public float foreheadIntensity;
    public float chinIntensity;
    public float cornerIntensity;
    public float noseIntensity;

    public boolean useAuto;// 是否使用一键强度

    /**
     * Returns a new independent instance with all seven intensities and useAuto copied.
     */
    public FacePlumpInfo instanceCopy()
    {
        FacePlumpInfo info = new FacePlumpInfo();
        info.nasolabialIntensity = this.nasolabialIntensity;
        info.eyebagIntensity = this.eyebagIntensity;
        info.cheekIntensity = this.cheekIntensity;
        info.foreheadIntensity = this.foreheadIntensity;
        info.chinIntensity = this.chinIntensity;
        info.cornerIntensity = this.cornerIntensity;
        info.noseIntensity = this.noseIntensity;
        info.useAuto = this.useAuto;
        return info;
    }

    /**
     * Tests the sum, not each field; after updateIntensity(0.5f) the sum is 0.5 ×
     * (0.5+0.6+0.5+0.6+0.6+0.5+0.6) = 1.95, so it returns true.
     */
    public boolean isAdjusted()
    {
        return (eyebagIntensity + cheekIntensity + foreheadIntensity + chinIntensity + cornerIntensity + noseIntensity + nasolabialIntensity) > 0;
    }

    /**
     * Uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f; useAuto is not compared,
     * and a null argument throws NullPointerException.
     */
    public boolean isSame(FacePlumpInfo facePlumpInfo)
    {
        return Float.compare(facePlumpInfo.cheekIntensity, this.cheekIntensity) == 0 &&
                Float.compare(facePlumpInfo.eyebagIntensity, this.eyebagIntensity) == 0 &&
                Float.compare(facePlumpInfo.foreheadIntensity, this.foreheadIntensity) == 0 &&
                Float.compare(facePlumpInfo.chinIntensity, this.chinIntensity) == 0 &&
                Float.compare(facePlumpInfo.cornerIntensity, this.cornerIntensity) == 0 &&
                Float.compare(facePlumpInfo.noseIntensity, this.noseIntensity) == 0 &&
                Float.compare(facePlumpInfo.nasolabialIntensity, this.nasolabialIntensity) == 0;
    }

    /**
     * Copies the seven intensities from info but leaves useAuto unchanged.
     */
    public void setIntensities(FacePlumpInfo info)
    {
        this.nasolabialIntensity = info.nasolabialIntensity;
        this.eyebagIntensity = info.eyebagIntensity;
        this.cheekIntensity = info.cheekIntensity;
        this.foreheadIntensity = info.foreheadIntensity;
        this.chinIntensity = info.chinIntensity;
        this.cornerIntensity = info.cornerIntensity;
        this.noseIntensity = info.noseIntensity;
    }

    /**
     * Zeroes each region whose value matches plumpInfoD exactly and keeps the rest; e.g. cheek
     * 0.25 against 0.25 becomes 0, while nose 0.4 against 0.25 stays 0.4.
     */
    public void setIntensitiesIfEquals(FacePlumpInfo plumpInfoD)
    {
        if (Float.compare(plumpInfoD.nasolabialIntensity, this.nasolabialIntensity) == 0)
            this.nasolabialIntensity = 0;
        if (Float.compare(plumpInfoD.eyebagIntensity, this.eyebagIntensity) == 0)
            this.eyebagIntensity = 0;
        if (Float.compare(plumpInfoD.cheekIntensity, this.cheekIntensity) == 0)
            this.cheekIntensity = 0;
        if (Float.compare(plumpInfoD.foreheadIntensity, this.foreheadIntensity) == 0)
            this.foreheadIntensity = 0;
        if (Float.compare(plumpInfoD.chinIntensity, this.chinIntensity) == 0)
            this.chinIntensity = 0;
        if (Float.compare(plumpInfoD.cornerIntensity, this.cornerIntensity) == 0)
            this.cornerIntensity = 0;
        if (Float.compare(plumpInfoD.noseIntensity, this.noseIntensity) == 0)
            this.noseIntensity = 0;
    }

    /**
     * Scales one value by 0.5 or 0.6 per region; value 1 gives cheek, forehead and nose 0.5 and
     * the other four 0.6, and useAuto is untouched.
     */
    public void updateIntensity(float value)
    {
        this.cheekIntensity = value * 0.5f;
        this.eyebagIntensity = value * 0.6f;
        this.foreheadIntensity = value * 0.5f;
        this.chinIntensity = value * 0.6f;
        this.cornerIntensity = value * 0.6f;
        this.noseIntensity = value * 0.5f;
        this.nasolabialIntensity = value * 0.6f;
    }
}
