/*
 * Holds one overlay's settings for the tune model. These are the overlay id (OVERLAY_NONE, -1, by
 * default), a blend intensity on a 0 to 100 scale defaulting to 100, horizontal and vertical
 * flips, a background-only flag and an optional vertex array. Copying goes field by field, with
 * the vertex array duplicated, and isTheSameAs compares every field exactly.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;

import app.util3.MathUtils;

/**
 * 贴纸相关model
 */
public class TuneOverlayModel implements Cloneable {

    public static final long OVERLAY_NONE = -1;
    public static final int INTENSITY_MIN = 0;
    public static final int INTENSITY_MAX = 100;
    public static final int INTENSITY_DEF = 100;

    /**
     * 贴纸ID
     */
    public long overlayId = OVERLAY_NONE;

    /**
     * 混合透明度
     */
    public int intensity = INTENSITY_DEF;

    /**
     * 左右镜像
     */
    public boolean flipH;

    /**
     * 上下镜像
     */
    public boolean flipV;

    /**
     * mask 仅作用背景
     */
    public boolean onlyBg;

    /**
     * 贴纸顶点
     */
    public float[] overlayVertex;

    public TuneOverlayModel() {
    }

    public TuneOverlayModel(TuneOverlayModel temp) {
        copyValueFrom(temp);
    }

    /**
     * overlayVertex keeps the full length of the source array. A null source clears it. temp must
     * be non-null.
     */
    public void copyValueFrom(TuneOverlayModel temp) {
        this.overlayId = temp.overlayId;
        this.intensity = temp.intensity;
        this.flipH = temp.flipH;
        this.flipV = temp.flipV;
        this.onlyBg = temp.onlyBg;
        if (temp.overlayVertex == null) {
            this.overlayVertex = null;
        } else {
            this.overlayVertex = Arrays.copyOf(temp.overlayVertex, temp.overlayVertex.length);
        }
    }

    @JsonIgnore
    public float getOpacityAsProgress() {
        return MathUtils.clamp(this.intensity, INTENSITY_MIN, INTENSITY_MAX);
    }

    /**
     * All checks are exact. other must be non-null. Two null vertex arrays count as equal, and
     * arrays of different length never do.
     */
    public boolean isTheSameAs(TuneOverlayModel other) {
        if (this.overlayId != other.overlayId) {
            return false;
        }
        if (this.intensity != other.intensity) {
            return false;
        }
        if (this.flipH != other.flipH) {
            return false;
        }
        if (this.flipV != other.flipV) {
            return false;
        }
        if (this.onlyBg != other.onlyBg) {
            return false;
        }
        if (!Arrays.equals(this.overlayVertex, other.overlayVertex)) {
            return false;
        }
        return true;
    }
}
