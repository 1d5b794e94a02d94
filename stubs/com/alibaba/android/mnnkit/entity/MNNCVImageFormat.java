// Stand-in for MNN Kit's com.alibaba.android.mnnkit.entity.MNNCVImageFormat (MNN Kit is not served by
// Maven Central): only the members the app calls.
package com.alibaba.android.mnnkit.entity;

public enum MNNCVImageFormat {
    /** 4 bytes a pixel: red, green, blue, alpha. */
    RGBA
}
