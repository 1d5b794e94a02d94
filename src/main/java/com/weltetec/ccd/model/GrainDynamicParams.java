/*
 * Plain holder for grain strength and density, both starting at 0 until their setters are called.
 */
package com.weltetec.ccd.model;

public class GrainDynamicParams {

    private static final String TAG = "GrainDynamicParams";

    private float strength = 0; // 强度

    private float density = 0; // 浓度

    public float getDensity() {
        return density;
    }

    public float getStrength() {
        return strength;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
