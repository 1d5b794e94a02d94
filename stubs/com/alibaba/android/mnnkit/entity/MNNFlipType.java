// Stand-in for MNN Kit's com.alibaba.android.mnnkit.entity.MNNFlipType (MNN Kit is not served by Maven
// Central): only the members the app calls.
package com.alibaba.android.mnnkit.entity;

public enum MNNFlipType {
    FLIP_NONE
}
