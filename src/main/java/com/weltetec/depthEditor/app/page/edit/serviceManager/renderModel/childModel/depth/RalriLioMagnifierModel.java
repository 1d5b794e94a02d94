/*
 * Holds the settings of the magnifier window: whether it shows, which top corner it uses, its edge
 * length and frame line width, the observed point as ratios of the canvas size, and the zoom
 * factor. Pixel sizes come from DensityUtil.dpToPx. The margins are computed once at class
 * initialization; the edge size and line width are computed per instance in field initializers.
 * RalriLioMagnifierModelUtil turns these values into a screen position. ElveRex owns one instance
 * and copies and compares it with copyValueFromAno and isTheSameAsAno.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.shader.DensityUtil;
import app.util3.MathUtils.FloatCompare;

// 深度图修复放大镜模型
public class RalriLioMagnifierModel {
    /**
     * Position codes for the magnifier window; RalriLioMagnifierModelUtil accepts only these two
     * and throws on any other value.
     */
    public static final int SHOW_POS_TYPE_LEFT_TOP = 0;
    public static final int SHOW_POS_TYPE_RIGHT_TOP = 1;

    // 显示区域的边距
    public static final int SHOW_POS_MARGIN_HOR = DensityUtil.dpToPx(15f);
    /**
     * Static, so every instance shares them; RalriLioMagnifierModelUtil uses the horizontal margin
     * for both corners and the top margin for the window's top edge.
     */
    public static final int SHOW_POS_MARGIN_TOP = DensityUtil.dpToPx(54f);

    // 是否显示区域
    @JsonIgnore
    private boolean show;

    // 显示区域位置
    private int showPosType = SHOW_POS_TYPE_LEFT_TOP;

    // 显示区域大小
    private float showEdgeSize = DensityUtil.dpToPx(120f);

    // 显示时边框线宽
    private float frameRectLineWidth = DensityUtil.dpToPx(1f);

    // 观察区域在画布中的中心点横向位置（百分比）
    private float observeXRatioInCanvas = 0.5F;
    // 观察区域在画布中的中心点纵向位置（百分比）
    private float observeYRatioInCanvas = 0.5F;

    // 放大镜放大倍数
    private float magnificationTimes = 2f;

    /**
     * Relies on the field initializers alone: left-top corner, observe point centered at ratios
     * 0.5, zoom 2 and show false.
     */
    public RalriLioMagnifierModel() {
    }

    public RalriLioMagnifierModel(RalriLioMagnifierModel another) {
        this.show = another.show;
        this.showPosType = another.showPosType;
        this.showEdgeSize = another.showEdgeSize;
        this.frameRectLineWidth = another.frameRectLineWidth;
        this.observeXRatioInCanvas = another.observeXRatioInCanvas;
        this.observeYRatioInCanvas = another.observeYRatioInCanvas;
        this.magnificationTimes = another.magnificationTimes;
    }

    public void copyValueFromAno(RalriLioMagnifierModel another) {
        this.show = another.show;
        this.showPosType = another.showPosType;
        this.showEdgeSize = another.showEdgeSize;
        this.frameRectLineWidth = another.frameRectLineWidth;
        this.observeXRatioInCanvas = another.observeXRatioInCanvas;
        this.observeYRatioInCanvas = another.observeYRatioInCanvas;
        this.magnificationTimes = another.magnificationTimes;
    }

    public float getFrameRectLineWidth() {
        return frameRectLineWidth;
    }

    public float getMagnificationTimes() {
        return magnificationTimes;
    }

    public float getObserveXRatioInCanvas() {
        return observeXRatioInCanvas;
    }

    public float getObserveYRatioInCanvas() {
        return observeYRatioInCanvas;
    }

    public float getShowEdgeSize() {
        return showEdgeSize;
    }

    public int getShowPosType() {
        return showPosType;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * All seven fields take part, show included; the five float fields go through
     * FloatCompare.isEqual, while showPosType and show are compared exactly.
     */
    public boolean isTheSameAsAno(RalriLioMagnifierModel another) {
        if (this.show != another.show) {
            return false;
        }

        if (this.showPosType != another.showPosType) {
            return false;
        }

        if (!FloatCompare.isEqual(this.showEdgeSize, another.showEdgeSize)) {
            return false;
        }

        if (!FloatCompare.isEqual(this.frameRectLineWidth, another.frameRectLineWidth)) {
            return false;
        }

        if (!FloatCompare.isEqual(this.observeXRatioInCanvas, another.observeXRatioInCanvas)) {
            return false;
        }

        if (!FloatCompare.isEqual(this.observeYRatioInCanvas, another.observeYRatioInCanvas)) {
            return false;
        }

        if (!FloatCompare.isEqual(this.magnificationTimes, another.magnificationTimes)) {
            return false;
        }

        return true;
    }

    public void setFrameRectLineWidth(float frameRectLineWidth) {
        this.frameRectLineWidth = frameRectLineWidth;
    }

    public void setMagnificationTimes(float magnificationTimes) {
        this.magnificationTimes = magnificationTimes;
    }

    /**
     * No range check; ratios outside 0..1 place the observe point off the canvas when
     * RalriLioMagnifierModelUtil turns them into pixels.
     */
    public void setObserveXRatioInCanvas(float observeXRatioInCanvas) {
        this.observeXRatioInCanvas = observeXRatioInCanvas;
    }

    public void setObserveYRatioInCanvas(float observeYRatioInCanvas) {
        this.observeYRatioInCanvas = observeYRatioInCanvas;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowEdgeSize(float showEdgeSize) {
        this.showEdgeSize = showEdgeSize;
    }

    /**
     * Stores any int; RalriLioMagnifierModelUtil handles only the two SHOW_POS_TYPE constants and
     * calls SimpleErrors.throwMessage for anything else.
     */
    public void setShowPosType(int showPosType) {
        this.showPosType = showPosType;
    }
}
