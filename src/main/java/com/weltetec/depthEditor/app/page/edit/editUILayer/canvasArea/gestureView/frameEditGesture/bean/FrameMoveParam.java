/*
 * Holds the working values of a frame edit gesture: the origin rectangle, the two touch points and
 * their center, the last position, the previous pointer distance, movement, scale, rotation,
 * translation, an angle, the display area size and the render ratios. The copy constructor and
 * copyValueFrom copy every primitive field but share the RectF and PointF objects with the source.
 * After a copy, the two instances read and write the same rectangle and points until a setter
 * swaps one of them out. isTheSameAsAno returns true only when all eighteen fields match.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.bean;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 边框操作中的 变量预载类
 */
public class FrameMoveParam {
    /**
     * Starts as an empty rectangle. setOriginRectF stores the given object itself, so later
     * changes the caller makes to that RectF show up here.
     */
    private RectF originRectF = new RectF();

    // 触摸 渲染锚点
    private float lastX;
    private float lastY;

    private float prevDistance;

    private PointF centerPointF = new PointF();
    private PointF curTouch1 = new PointF();
    private PointF curTouch2 = new PointF();

    private float moveX;
    private float moveY;

    /**
     * Scale and both render ratios default to 1, and rotation, translation and movement to 0.
     * showAreaW and showAreaH start at 0.
     */
    private float curScale = 1f;
    private float curRotation = 0f;

    private float curTransX = 0f;
    private float curTransY = 0f;

    private float degree;

    // 显示区域
    private int showAreaW, showAreaH;

    private float renderWRatio = 1f;
    private float renderHRatio = 1f;

    public FrameMoveParam() {

    }

    /**
     * Copies field by field from ano, and a null ano throws NullPointerException. The four object
     * fields are assigned by reference, so moving curTouch1 on the copy also moves it on ano.
     */
    public FrameMoveParam(FrameMoveParam ano) {
        lastX = ano.lastX;
        lastY = ano.lastY;
        prevDistance = ano.prevDistance;
        moveX = ano.moveX;
        moveY = ano.moveY;
        curScale = ano.curScale;
        curRotation = ano.curRotation;
        curTransX = ano.curTransX;
        curTransY = ano.curTransY;
        degree = ano.degree;
        showAreaH = ano.showAreaH;
        showAreaW = ano.showAreaW;
        renderHRatio = ano.renderHRatio;
        renderWRatio = ano.renderWRatio;
        originRectF = ano.originRectF;
        curTouch1 = ano.curTouch1;
        curTouch2 = ano.curTouch2;
        centerPointF = ano.centerPointF;
    }

    /**
     * Does the same copying as the copy constructor, but into this instance. Afterwards this and
     * li share originRectF, curTouch1, curTouch2 and centerPointF, and this instance drops its
     * previous objects.
     */
    public void copyValueFrom(FrameMoveParam li) {
        lastX = li.lastX;
        lastY = li.lastY;
        prevDistance = li.prevDistance;
        moveX = li.moveX;
        moveY = li.moveY;
        curScale = li.curScale;
        curRotation = li.curRotation;
        curTransX = li.curTransX;
        curTransY = li.curTransY;
        degree = li.degree;
        showAreaH = li.showAreaH;
        showAreaW = li.showAreaW;
        renderHRatio = li.renderHRatio;
        renderWRatio = li.renderWRatio;
        originRectF = li.originRectF;
        curTouch1 = li.curTouch1;
        curTouch2 = li.curTouch2;
        centerPointF = li.centerPointF;
    }

    public PointF getCenterPointF() {
        return centerPointF;
    }

    public float getCurRotation() {
        return curRotation;
    }

    public float getCurScale() {
        return curScale;
    }

    public PointF getCurTouch1() {
        return curTouch1;
    }

    public PointF getCurTouch2() {
        return curTouch2;
    }

    public float getCurTransX() {
        return curTransX;
    }

    public float getCurTransY() {
        return curTransY;
    }

    public float getDegree() {
        return degree;
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }

    public float getMoveX() {
        return moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    public RectF getOriginRectF() {
        return originRectF;
    }

    public float getPrevDistance() {
        return prevDistance;
    }

    public float getRenderHRatio() {
        return renderHRatio;
    }

    public float getRenderWRatio() {
        return renderWRatio;
    }

    public int getShowAreaH() {
        return showAreaH;
    }

    public int getShowAreaW() {
        return showAreaW;
    }

    /**
     * Checks the object fields first with equals, which for PointF and RectF compares coordinates,
     * then each primitive with !=. A float NaN is never equal to itself, so NaN in any float field
     * makes this return false even against the same instance. A null cur throws
     * NullPointerException on the first field access.
     */
    public boolean isTheSameAsAno(FrameMoveParam cur) {
        // Two instances linked by a copy hold the same point and rectangle objects, so these four
        // checks pass between them at once and only the primitive fields can differ.
        if (!centerPointF.equals(cur.centerPointF)) {
            return false;
        }
        if (!curTouch1.equals(cur.curTouch1)) {
            return false;
        }
        if (!curTouch2.equals(cur.curTouch2)) {
            return false;
        }
        if (!originRectF.equals(cur.originRectF)) {
            return false;
        }

        if (lastX != cur.lastX) {
            return false;
        }
        if (lastY != cur.lastY) {
            return false;
        }

        if (prevDistance != cur.prevDistance) {
            return false;
        }

        if (moveX != cur.moveX) {
            return false;
        }
        if (moveY != cur.moveY) {
            return false;
        }
        if (curScale != cur.curScale) {
            return false;
        }
        if (curRotation != cur.curRotation) {
            return false;
        }
        if (curTransX != cur.curTransX) {
            return false;
        }
        if (curTransY != cur.curTransY) {
            return false;
        }

        if (degree != cur.degree) {
            return false;
        }

        if (showAreaH != cur.showAreaH) {
            return false;
        }

        if (showAreaW != cur.showAreaW) {
            return false;
        }

        if (renderHRatio != cur.renderHRatio) {
            return false;
        }

        if (renderWRatio != cur.renderWRatio) {
            return false;
        }

        return true;
    }

    /**
     * Setters store the given reference without copying and accept null. A null stored in any
     * object field makes isTheSameAsAno throw when called on this instance.
     */
    public void setCenterPointF(PointF centerPointF) {
        this.centerPointF = centerPointF;
    }

    public void setCurRotation(float curRotation) {
        this.curRotation = curRotation;
    }

    public void setCurScale(float curScale) {
        this.curScale = curScale;
    }

    public void setCurTouch1(PointF curTouch1) {
        this.curTouch1 = curTouch1;
    }

    public void setCurTouch2(PointF curTouch2) {
        this.curTouch2 = curTouch2;
    }

    public void setCurTransX(float curTransX) {
        this.curTransX = curTransX;
    }

    public void setCurTransY(float curTransY) {
        this.curTransY = curTransY;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public void setLastY(float lastY) {
        this.lastY = lastY;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    public void setOriginRectF(RectF originRectF) {
        this.originRectF = originRectF;
    }

    public void setPrevDistance(float prevDistance) {
        this.prevDistance = prevDistance;
    }

    public void setRenderHRatio(float renderHRatio) {
        this.renderHRatio = renderHRatio;
    }

    public void setRenderWRatio(float renderWRatio) {
        this.renderWRatio = renderWRatio;
    }

    public void setShowAreaH(int showAreaH) {
        this.showAreaH = showAreaH;
    }

    public void setShowAreaW(int showAreaW) {
        this.showAreaW = showAreaW;
    }

    /**
     * Lists all eighteen fields; the RectF and PointF values appear through their own toString
     * output.
     */
    @Override
    public String toString() {
        return "FrameMoveParam{" +
                "originRectF=" + originRectF +
                ", lastX=" + lastX +
                ", lastY=" + lastY +
                ", prevDistance=" + prevDistance +
                ", centerPointF=" + centerPointF +
                ", curTouch1=" + curTouch1 +
                ", curTouch2=" + curTouch2 +
                ", moveX=" + moveX +
                ", moveY=" + moveY +
                ", curScale=" + curScale +
                ", curRotation=" + curRotation +
                ", curTransX=" + curTransX +
                ", curTransY=" + curTransY +
                ", degree=" + degree +
                ", showAreaW=" + showAreaW +
                ", showAreaH=" + showAreaH +
                ", renderWRatio=" + renderWRatio +
                ", renderHRatio=" + renderHRatio +
                '}';
    }
}
