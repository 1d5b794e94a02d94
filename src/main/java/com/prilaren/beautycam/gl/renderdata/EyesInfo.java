/*
 * Keeps four eye retouch strengths and maps integer edit modes 18 to 21 onto them for reading,
 * writing and per-mode adjustment checks. Callers set editMode before getIntensity or the
 * one-argument updateIntensity; the two-argument form takes the mode directly.
 */
package com.prilaren.beautycam.gl.renderdata;

public class EyesInfo
{
    public float brightenIntensity;
    public float detailsIntensity;
    public float whitenIntensity;
    public float colorIntensity;

    /**
     * -1 matches none of 18 to 21, so reads return 0f and mode-based writes do nothing until it is
     * set.
     */
    public int editMode = -1;
    public boolean disableRender = false;

    /**
     * Copies only the four intensities; editMode and disableRender keep this instance's values,
     * and a null source is ignored.
     */
    public void copyValueFrom(EyesInfo eyesInfo)
    {
        if (eyesInfo == null)
            return;
        this.brightenIntensity = eyesInfo.brightenIntensity;
        this.detailsIntensity = eyesInfo.detailsIntensity;
        this.whitenIntensity = eyesInfo.whitenIntensity;
        this.colorIntensity = eyesInfo.colorIntensity;
    }

    public float getIntensity()
    {
        switch (editMode)
        {
            case 18:
                return brightenIntensity;
            case 19:
                return detailsIntensity;
            case 20:
                return whitenIntensity;
            case 21:
                return colorIntensity;
        }

        return 0.0f;
    }

    /**
     * True if any intensity is positive; zero or negative values count as unchanged.
     */
    public boolean hasChanged()
    {
        return brightenIntensity > 0 || detailsIntensity > 0 || colorIntensity > 0 || whitenIntensity > 0;
    }

    public boolean isAdjusted(int seekBarEditMode)
    {
        switch (seekBarEditMode)
        {
            case 18:
                return brightenIntensity > 0;
            case 19:
                return detailsIntensity > 0;
            case 20:
                return whitenIntensity > 0;
            case 21:
                return colorIntensity > 0;
        }
        return false;
    }

    /**
     * Zeroes the intensities only; editMode and disableRender are left as they are.
     */
    public void reset()
    {
        this.brightenIntensity = 0f;
        this.detailsIntensity = 0f;
        this.colorIntensity = 0f;
        this.whitenIntensity = 0f;
    }

    public void updateIntensity(float intensity)
    {
        switch (editMode)
        {
            case 18:
                this.brightenIntensity = intensity;
                break;
            case 19:
                this.detailsIntensity = intensity;
                break;
            case 20:
                this.whitenIntensity = intensity;
                break;
            case 21:
                this.colorIntensity = intensity;
                break;
        }
    }

    /**
     * The parameter shadows the editMode field, which stays unchanged; e.g. updateIntensity(0.4f,
     * 20) sets whitenIntensity to 0.4f.
     */
    public void updateIntensity(float intensity, int editMode)
    {
        switch (editMode)
        {
            case 18:
                this.brightenIntensity = intensity;
                break;
            case 19:
                this.detailsIntensity = intensity;
                break;
            case 20:
                this.whitenIntensity = intensity;
                break;
            case 21:
                this.colorIntensity = intensity;
                break;
        }
    }
}
