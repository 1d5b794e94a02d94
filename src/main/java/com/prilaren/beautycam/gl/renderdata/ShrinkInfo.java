/*
 * Wraps a single shrink strength with get, update, reset and copy helpers.
 */
package com.prilaren.beautycam.gl.renderdata;

public class ShrinkInfo
{
    public float shrinkIntensity = 0f;
    public boolean disableRender = false;

    public void copyValueFrom(ShrinkInfo shrinkInfo)
    {
        if (shrinkInfo == null)
            return;
        this.shrinkIntensity = shrinkInfo.shrinkIntensity;
    }

    public float getIntensity()
    {
        return this.shrinkIntensity;
    }

    /**
     * Uses an exact comparison, so any non-zero value, even a negative one, counts as adjusted.
     */
    public boolean isAdjusted()
    {
        return this.shrinkIntensity != 0.0f;
    }

    public void reset()
    {
        this.shrinkIntensity = 0f;
    }

    public void updateIntensity(float intensity)
    {
        this.shrinkIntensity = intensity;
    }
}
