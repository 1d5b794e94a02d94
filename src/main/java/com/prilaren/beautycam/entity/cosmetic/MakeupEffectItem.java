/*
 * Data for one makeup effect: string references, intensity and warp values, mode and blend
 * strings, flags, a duration and two side scale factors defaulting to 1.
 */
package com.prilaren.beautycam.entity.cosmetic;

public class MakeupEffectItem
{
    public String tex;
    public String image;
    public String image2;
    public float intensity;
    public String mode;
    public String blend;

    public float warpIntensity;
    public boolean disableColorChange = false; // 是否不需要渲染“改变颜色”的部分

    public boolean dynamic = false;
    public double duration = 0;

    public float meitongLeftScale = 1;
    public float meitongRightScale = 1;

    public boolean wholeEye = false;
}
