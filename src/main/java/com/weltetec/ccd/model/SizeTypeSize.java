/*
 * Mutable pair of a SizeType and an Android Size, so both can be passed or returned together.
 */
package com.weltetec.ccd.model;

import android.util.Size;

import app.video2.SizeType;

public class SizeTypeSize {

    private SizeType sizeType;

    private Size size;

    public SizeTypeSize(SizeType sizeType, Size size) {
        this.sizeType = sizeType;
        this.size = size;
    }

    public Size getSize() {
        return size;
    }

    public SizeType getSizeType() {
        return sizeType;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setSizeType(SizeType sizeType) {
        this.sizeType = sizeType;
    }
}
