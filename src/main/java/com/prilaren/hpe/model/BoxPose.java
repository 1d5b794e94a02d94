/*
 * Pairs a box array with a pose array; id stays 0 until a caller sets it.
 */
package com.prilaren.hpe.model;

public class BoxPose
{
    public int id;
    public float[] box;
    public float[] pose;

    public BoxPose(float[] box, float[] pose) {
        this.box = box;
        this.pose = pose;
    }
}
