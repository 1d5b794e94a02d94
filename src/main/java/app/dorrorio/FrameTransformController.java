/*
 * Keeps a frame's pan, zoom and rotation in a shared FrameMoveParam and updates them from touch
 * events. initOrigin places the untransformed rect and setShowArea records the display area.
 * One-finger drags go through startDrag then onDrag, and two-finger gestures through startPinch
 * then onPinchRotateScale; each start call stores the baseline that the matching move call
 * measures against. getTransformedCorners turns the stored state into on-screen corners. Apart
 * from the initialized flag and maxScale, every value read or written here lives in moveParam, so
 * any other holder of that object sees each change.
 */
package app.dorrorio;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.geometry.GeometryUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.bean.FrameMoveParam;

public class FrameTransformController {

    public final FrameMoveParam moveParam;

    /**
     * Bounds for curScale during a pinch: onPinchRotateScale drops the scale step of any event
     * that would leave [minScale, maxScale], while setScale applies no bound.
     */
    public final float minScale = 0.5f;
    public float maxScale = 5f;

    public boolean initialized;

    public FrameTransformController(FrameMoveParam moveParam) {
        this.moveParam = moveParam;
    }

    /**
     * Corner order is left-top, left-bottom, right-top, right-bottom, so indices 0-1 and 6-7 are
     * opposite corners whose midpoint is the rect center.
     */
    public float[] getOriginCorners() {
        return new float[]{
                moveParam.getOriginRectF().left, moveParam.getOriginRectF().top,
                moveParam.getOriginRectF().left, moveParam.getOriginRectF().bottom,
                moveParam.getOriginRectF().right, moveParam.getOriginRectF().top,
                moveParam.getOriginRectF().right, moveParam.getOriginRectF().bottom
        };
    }

    /**
     * Example: origin rect (0,0,100,50), scale 2, no rotation, translation (10,0): the center is
     * (50,25), left-top scales to (-50,-25) and then moves to (-40,-25).
     */
    public float[] getTransformedCorners() {
        float[] corners = new float[]{
                moveParam.getOriginRectF().left, moveParam.getOriginRectF().top,
                moveParam.getOriginRectF().left, moveParam.getOriginRectF().bottom,
                moveParam.getOriginRectF().right, moveParam.getOriginRectF().top,
                moveParam.getOriginRectF().right, moveParam.getOriginRectF().bottom
        };
        Matrix matrix = new Matrix();
        // Scale and rotation both pivot on the origin rect's center and translation comes last, so
        // translation alone moves that center; onPinchRotateScale relies on this when it derives
        // translation from the corners.
        matrix.setScale(moveParam.getCurScale(), moveParam.getCurScale(),
                (moveParam.getOriginRectF().left + moveParam.getOriginRectF().right) / 2,
                (moveParam.getOriginRectF().top + moveParam.getOriginRectF().bottom) / 2);
        matrix.postRotate(moveParam.getCurRotation(),
                (moveParam.getOriginRectF().left + moveParam.getOriginRectF().right) / 2,
                (moveParam.getOriginRectF().top + moveParam.getOriginRectF().bottom) / 2);
        matrix.postTranslate(moveParam.getCurTransX(), moveParam.getCurTransY());
        matrix.mapPoints(corners);

        return corners;
    }


    public float getRotation() {
        return moveParam.getCurRotation();
    }

    public float getScale() {
        return moveParam.getCurScale();
    }

    public float getTransX() {
        return moveParam.getCurTransX();
    }

    public float getTransY() {
        return moveParam.getCurTransY();
    }


    public final float distance(PointF pointF1, PointF pointF2) {
        double x = pointF1.x - pointF2.x;
        double y = pointF1.y - pointF2.y;

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees, in (-180, 180], of the vector from pointer 1 to pointer 0; the event must
     * carry at least two pointers.
     */
    public final float angleBetweenFingers(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);

        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    public FrameMoveParam getParam() {
        return moveParam;
    }

    public float getRenderHeightRatio() {
        return moveParam.getRenderHRatio();
    }


    public float getRenderWidthRatio() {
        return moveParam.getRenderWRatio();
    }

    public int getShowAreaHeight() {
        return moveParam.getShowAreaH();
    }

    public int getShowAreaWidth() {
        return moveParam.getShowAreaW();
    }

    /**
     * Centers the untransformed rect of the given size on center and puts the transform back to
     * identity (scale 1, no rotation, no translation).
     */
    public void initOrigin(PointF center, float width, float height) {
        moveParam.getOriginRectF().set(
                center.x - width / 2,
                center.y - height / 2,
                center.x + width / 2,
                center.y + height / 2
        );
        initialized = true;
        moveParam.setCurScale(1.0f);
        moveParam.setCurRotation(0f);
        moveParam.setCurTransX(0f);
        moveParam.setCurTransY(0f);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void reset() {
        initialized = false;
        moveParam.setCurScale(1.0f);
        moveParam.setCurRotation(0f);
        moveParam.setCurTransX(0f);
        moveParam.setCurTransY(0f);
    }

    public void setRotation(float rotation) {
        moveParam.setCurRotation(rotation);
    }

    public void setScale(float scale) {
        moveParam.setCurScale(scale);
    }

    public void setTransX(float transX) {
        moveParam.setCurTransX(transX);
    }

    public void setTransY(float transY) {
        moveParam.setCurTransY(transY);
    }

    /**
     * ratio goes to the side named by isRenderWidth and the other side's ratio becomes 1;
     * isRenderWidth true with ratio 0.75 gives width ratio 0.75 and height ratio 1.
     */
    public void setShowArea(int width, int height, float ratio, boolean isRenderWidth) {
        //初始化显示方框
        moveParam.setShowAreaW(width);
        moveParam.setShowAreaH(height);
        if (isRenderWidth) {
            moveParam.setRenderHRatio(1);
            moveParam.setRenderWRatio(ratio);
        } else {
            moveParam.setRenderWRatio(1);
            moveParam.setRenderHRatio(ratio);
        }
    }


    public void startDrag(MotionEvent event) {
        moveParam.setLastX(event.getX());
        moveParam.setLastY(event.getY());
    }

    /**
     * Adds only the delta since the previous event to the translation, then makes this event the
     * new reference; moving from (10,10) to (15,12) adds (5,2).
     */
    public void onDrag(MotionEvent event) {
        moveParam.setMoveX(event.getX() - moveParam.getLastX());
        moveParam.setMoveY(event.getY() - moveParam.getLastY());
        moveParam.setCurTransX(moveParam.getCurTransX() + moveParam.getMoveX());
        moveParam.setCurTransY(moveParam.getCurTransY() + moveParam.getMoveY());
        moveParam.setLastX(event.getX());
        moveParam.setLastY(event.getY());

    }

    /**
     * Acts only with exactly two pointers, recording finger distance, midpoint and angle as the
     * baselines for the next onPinchRotateScale.
     */
    public void startPinch(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            moveParam.setPrevDistance(GeometryUtils.pointDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
            moveParam.getCenterPointF().set((event.getX(0) + event.getX(1)) / 2f, (event.getY() + event.getY(1)) / 2f);
            moveParam.setDegree(angleBetweenFingers(event));
        }
    }

    public void onPinchRotateScale(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            moveParam.getCurTouch1().set(event.getX(), event.getY());
            moveParam.getCurTouch2().set(event.getX(1), event.getY(1));
            moveParam.getCenterPointF().set((event.getX() + event.getX(1)) / 2f, (event.getY() + event.getY(1)) / 2f);
            float distance = distance(moveParam.getCurTouch1(), moveParam.getCurTouch2());
            // Current finger spread over the previous event's, e.g. 120 / 100 = 1.2; a stored
            // distance of zero gives an infinite or NaN ratio, the range test below fails and only
            // rotation is applied.
            float scaleFactor = distance / moveParam.getPrevDistance();//获得收缩比
            // Stored before the range test, so each event measures against the last one even when
            // its scale change is rejected.
            moveParam.setPrevDistance(distance);

            // The bound is checked on the product, so a step that would cross a limit is dropped
            // whole rather than clamped: at scale 4.5 a factor of 1.2 (5.4) changes nothing.
            if (moveParam.getCurScale() * scaleFactor <= maxScale && moveParam.getCurScale() * scaleFactor >= minScale) {
                moveParam.setCurScale(moveParam.getCurScale() * scaleFactor);
                float[] curPoints = getTransformedCorners();
                Matrix scaleRotateMatrix = new Matrix();
                // Scaling about the finger midpoint moves the rect center with the fingers: center
                // (50,25), midpoint (150,25) and factor 2 give (-50,25).
                scaleRotateMatrix.setScale(scaleFactor, scaleFactor, moveParam.getCenterPointF().x, moveParam.getCenterPointF().y);
                scaleRotateMatrix.mapPoints(curPoints);

                // Translation is the moved center minus the origin center; in the example above
                // transX becomes -50 - 50 = -100.
                moveParam.setCurTransX((curPoints[0] + curPoints[6]) / 2 - moveParam.getOriginRectF().centerX());
                moveParam.setCurTransY((curPoints[1] + curPoints[7]) / 2 - moveParam.getOriginRectF().centerY());

            }

            // Rotation is applied on every two-finger event, whether or not the scale step passed,
            // by adding how far the finger angle turned since the last event.
            moveParam.setCurRotation(moveParam.getCurRotation() + angleBetweenFingers(event) - moveParam.getDegree());
            moveParam.setDegree(angleBetweenFingers(event));

            // Wraps only once a value passes +360 or -360, so rotation stays within about one turn
            // either way instead of one fixed range.
            if (moveParam.getCurRotation() > 360) {
                moveParam.setCurRotation(moveParam.getCurRotation() - 360);
            }
            if (moveParam.getCurRotation() < -360) {
                moveParam.setCurRotation(moveParam.getCurRotation() + 360);
            }

        }
    }

    /**
     * With exactly two pointers, the drag reference moves to the pointer other than the one at the
     * action index, so the next onDrag measures from that finger instead of jumping.
     */
    public void onPointerChange(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            if (event.getActionIndex() == 0) {
                moveParam.setLastX(event.getX(1));
                moveParam.setLastY(event.getY(1));
            } else if (event.getActionIndex() == 1) {
                moveParam.setLastX(event.getX(0));
                moveParam.setLastY(event.getY(0));
            }
        }
    }



    // The frame controllers' spellings (frame.BaseFrameController) over the members above.

    /** setShowArea: the show area in pixels and the render ratio of its width or height side. */
    public void fitToCanvas(int width, int height, float ratio, boolean isRenderWidth) {
        setShowArea(width, height, ratio, isRenderWidth);
    }

    /** initOrigin: the frame rect around center, its transform back at identity. */
    public void setCenterAndSize(PointF center, float width, float height) {
        initOrigin(center, width, height);
    }

    public float getTranslateX() {
        return getTransX();
    }

    public float getTranslateY() {
        return getTransY();
    }

    public void setTranslateX(float transX) {
        setTransX(transX);
    }

    public void setTranslateY(float transY) {
        setTransY(transY);
    }

    public int getSrcWidth() {
        return getShowAreaWidth();
    }

    public int getSrcHeight() {
        return getShowAreaHeight();
    }

    public float getFactorX() {
        return getRenderWidthRatio();
    }

    public float getFactorY() {
        return getRenderHeightRatio();
    }

    /**
     * The user has moved, scaled or turned the frame (its transform is not the identity); a fresh
     * fit, which resets the transform, then leaves it where it is.
     */
    public boolean isFixed() {
        return getScale() != 1f || getRotation() != 0f || getTransX() != 0f || getTransY() != 0f;
    }

    /** The origin rect's corners (getOriginCorners): left-top, left-bottom, right-top, right-bottom. */
    public float[] getMatrixArray() {
        return getOriginCorners();
    }
}
