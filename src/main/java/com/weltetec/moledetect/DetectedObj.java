package com.weltetec.moledetect;

/**
 * One box found by the mole detector: top-left corner, size (pixels of the bitmap passed in) and
 * confidence. The native detector creates the objects and fills the fields.
 */
public class DetectedObj {
    public float x;
    public float y;
    public float w;
    public float h;
    public float prob;
}
