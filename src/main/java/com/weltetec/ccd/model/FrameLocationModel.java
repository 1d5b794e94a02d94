package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where the photo sits inside a frame image, in pixels of the frame image.
 */
public class FrameLocationModel {

    @JsonProperty("left")
    private float left;

    @JsonProperty("top")
    private float top;

    @JsonProperty("right")
    private float right;

    @JsonProperty("bottom")
    private float bottom;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
