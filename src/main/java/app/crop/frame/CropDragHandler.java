/*
 * Turns touch gestures on the crop frame into edits of the page's temporary crop model. A press
 * picks a corner or the whole frame through findHandle. Later drags then resize or move the
 * rectangle, while a pinch scales it. Each edit starts from the aligned rectangle given by
 * CropFrame, keeps it inside the sized rectangle and above a minimum size, writes it back through
 * CropMatrixUtils.syncCropRatios and dispatches the pause event. activeHandle carries the press's
 * choice to the later moves and is cleared on release or fling.
 */
package app.crop.frame;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;

import app.util3.MathUtils.FloatCompare;

import common.ErrorReporter;

import app.crop.math.CropMatrixUtils;

import geometry.TransformMatrix;

import gesture.TouchGestureListener;

public class CropDragHandler {

    // Whether (x, y) lies inside the square of half-size rV centred on (hX, hY).
    public static boolean isWithin(float x, float y, float hX, float hY, float rV) {
        // Bounds are inclusive, so a point exactly rV from the centre on either axis still counts.
        return x >= hX - rV && x <= hX + rV && y >= hY - rV && y <= hY + rV;
    }

    public final BaseCropPageContext pageContext;

    /**
     * Handle codes stored in activeHandle: the four corner codes resize, MOVE translates the
     * frame, and NONE means no press is active.
     */
    public final int HANDLE_NONE = 0;
    public final int HANDLE_MOVE = 1;
    public final int HANDLE_TOP_LEFT = 2;
    public final int HANDLE_TOP_RIGHT = 3;
    public final int HANDLE_BOTTOM_RIGHT = 4;
    public final int HANDLE_BOTTOM_LEFT = 5;

    /**
     * Set on each press and reset to NONE on release or fling; a move that arrives while it is
     * NONE is reported as unexpected.
     */
    public int activeHandle = HANDLE_NONE;
    /**
     * Scratch rectangle reused by every resize, move and scale, so nothing is allocated per event;
     * each edit overwrites its contents.
     */
    public final TransformMatrix tempRect = new TransformMatrix();

    public final TouchGestureListener gestureListener = new TouchGestureListener() {
        private void resetActiveHandle() {
            activeHandle = HANDLE_NONE;
        }

        @Override
        public void onDown(View v, MotionEvent event, float x, float y) {
            super.onDown(v, event, x, y);
            // Chosen once per press, so a drag keeps acting on the same corner even after the
            // finger leaves that corner's touch square.
            activeHandle = findHandle(event);
        }

        @Override
        public void onUp(View v, MotionEvent event, float downX, float downY, boolean longPressByMove) {
            super.onUp(v, event, downX, downY, longPressByMove);
            resetActiveHandle();
        }

        @Override
        public void onMove(
                View v,
                MotionEvent event,
                float downX,
                float downY,
                float deltaX,
                float deltaY
        ) {
            super.onMove(v, event, downX, downY, deltaX, deltaY);
            switch (activeHandle) {
                case HANDLE_MOVE:
                    moveBy(deltaX, deltaY);
                    break;
                case HANDLE_TOP_LEFT:
                case HANDLE_TOP_RIGHT:
                case HANDLE_BOTTOM_RIGHT:
                case HANDLE_BOTTOM_LEFT:
                    resizeFrom(activeHandle, deltaX, deltaY);
                    break;
                default:
                    ErrorReporter.reportUnexpected();
                    break;
            }
        }

        @Override
        public void onScale(
                View v,
                MotionEvent event,
                float centerX,
                float centerY,
                float scaleFrac,
                float deltaDist
        ) {
            super.onScale(v, event, centerX, centerY, scaleFrac, deltaDist);
            // Pinch scaling ignores activeHandle, so it works whichever handle the press chose.
            scale(scaleFrac);
        }

        @Override
        public void onFling(View v, MotionEvent event, float velocityX, float velocityY) {
            super.onFling(v, event, velocityX, velocityY);
            resetActiveHandle();
        }
    };

    public CropDragHandler(BaseCropPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public final float getMinSize() {
        // Twice the touch radius, so the touch squares of opposite corners, each 2 × TOUCH_RADIUS
        // wide, at most meet at their edges.
        return CropFrame.TOUCH_RADIUS * 2;
    }

    public final void resizeFrom(int handle, float deltaX, float deltaY) {
        // A zero delta on both axes cannot change the rectangle, so the model is left untouched
        // and nothing is dispatched.
        if (FloatCompare.isEqual(deltaX, 0.0F) && FloatCompare.isEqual(deltaY, 0.0F)) {
            return;
        }
        CropModel cropModel = pageContext.getTempCropModel();
        CropFrame cropHelper = pageContext.getCropHelper();
        TransformMatrix sizedRect = cropHelper.getSizedRect();
        TransformMatrix alignedRect = cropHelper.getAlignedRect();
        TransformMatrix cropRect = tempRect;

        int cropTypeId = cropModel.getCropTypeId();
        CropType cropType = CropType.findById(cropTypeId);
        // In a fixed-aspect resize, the axis with the larger movement drives the change and the
        // other edge is derived from it.
        boolean majorX = Math.abs(deltaX) > Math.abs(deltaY);
        boolean fixedAspect = cropType.isFixedAspect();
        // Original aspect takes the ratio of the fitted image area, a fixed type takes its stored
        // ratio, and a free type takes 1, which here only affects the minimum size.
        float ratio = cropType.isOriginalAspect()
                ? sizedRect.width / sizedRect.height
                : fixedAspect
                ? cropType.getFixedAspect()
                : 1.0F;

        float minWidth = this.getMinSize();
        float minHeight = minWidth;
        // For any type other than id 0, the minimum keeps the type's ratio with its longer side at
        // the base size. With a 120 px base, ratio 1.5 gives 120 × 80 and ratio 0.5 gives 60 ×
        // 120, while type 0 stays a 120 × 120 square.
        if (cropTypeId != 0) {
            minWidth = this.getMinSize();
            if (ratio > 1.0F) {
                minHeight = minWidth / ratio;
            } else {
                minHeight = minWidth;
                minWidth = ratio * minWidth;
            }
        }

        // Edges are in the sized rectangle's own coordinates, so the valid range runs from 0 to
        // its width and height.
        float newLeft = alignedRect.getX();
        float newTop = alignedRect.getY();
        float newRight = alignedRect.getRight();
        float newBottom = alignedRect.getBottom();

        if (handle == HANDLE_TOP_LEFT) {
            float tmpLeft = newLeft + deltaX;
            float tmpTop = newTop + deltaY;
            // A drag that would push the corner past the left or top edge is dropped whole, not
            // clamped.
            if (!(tmpLeft < 0.0F) && !(tmpTop < 0.0F)) {
                if (fixedAspect) {
                    // Example with ratio 2, right 300 and bottom 200: dragging left to 60 gives a
                    // width of 240, so top becomes 200 − 120 = 80.
                    if (majorX) {
                        tmpTop = newBottom - (newRight - tmpLeft) / ratio;
                    } else {
                        tmpLeft = newRight - (newBottom - tmpTop) * ratio;
                    }
                }

                // The derived edge can still leave the area, so the bounds are checked again after
                // the aspect step.
                if (tmpLeft < 0.0F) {
                    return;
                }

                if (tmpTop < 0.0F) {
                    return;
                }

                newLeft = tmpLeft;
                newTop = tmpTop;

                // If a side falls below the minimum, the moved edge is pulled back until the side
                // equals the minimum, while the opposite edges stay fixed.
                if (newRight - tmpLeft < minWidth) {
                    newLeft = newRight - minWidth;
                }

                if (newBottom - tmpTop < minHeight) {
                    newTop = newBottom - minHeight;
                }
            } else {
                return;
            }
        } else if (handle == HANDLE_TOP_RIGHT) {
            float tmpRight = newRight + deltaX;
            float tmpTop = newTop + deltaY;
            // The same steps as the top-left corner, mirrored: the right edge is bounded by the
            // sized width, and the left and bottom edges stay put.
            if (!(tmpRight > sizedRect.getWidth()) && !(tmpTop < 0.0F)) {

                if (fixedAspect) {
                    if (majorX) {
                        tmpTop = newBottom - (tmpRight - newLeft) / ratio;
                    } else {
                        tmpRight = newLeft + (newBottom - tmpTop) * ratio;
                    }
                }

                if (tmpRight > sizedRect.getWidth()) {
                    return;
                }

                if (tmpTop < 0.0F) {
                    return;
                }

                newRight = tmpRight;
                newTop = tmpTop;

                if (tmpRight - newLeft < minWidth) {
                    newRight = newLeft + minWidth;
                }

                if (newBottom - tmpTop < minHeight) {
                    newTop = newBottom - minHeight;
                }
            } else {
                return;
            }
        } else if (handle == HANDLE_BOTTOM_RIGHT) {
            float tmpRight = newRight + deltaX;
            float tmpBottom = newBottom + deltaY;
            // Bottom-right grows away from the fixed top-left corner, so the bounds checked here
            // are the sized width and height.
            if (!(tmpRight > sizedRect.getWidth()) && !(tmpBottom > sizedRect.getHeight())) {
                if (fixedAspect) {
                    if (majorX) {
                        tmpBottom = newTop + (tmpRight - newLeft) / ratio;
                    } else {
                        tmpRight = newLeft + (tmpBottom - newTop) * ratio;
                    }
                }

                if (tmpRight > sizedRect.getWidth()) {
                    return;
                }

                if (tmpBottom > sizedRect.getHeight()) {
                    return;
                }

                newRight = tmpRight;
                if (tmpRight - newLeft < minWidth) {
                    newRight = newLeft + minWidth;
                }

                newBottom = tmpBottom;
                if (tmpBottom - newTop < minHeight) {
                    newBottom = newTop + minHeight;
                }
            } else {
                return;
            }
        } else if (handle == HANDLE_BOTTOM_LEFT) {
            float tmpLeft = newLeft + deltaX;
            float tmpBottom = newBottom + deltaY;
            // Bottom-left keeps the right and top edges fixed, checking left against 0 and bottom
            // against the sized height.
            if (!(tmpLeft < 0.0F) && !(tmpBottom > sizedRect.getHeight())) {
                if (fixedAspect) {
                    if (majorX) {
                        tmpBottom = newTop + (newRight - tmpLeft) / ratio;
                    } else {
                        tmpLeft = newRight - (tmpBottom - newTop) * ratio;
                    }
                }

                if (tmpLeft < 0.0F) {
                    return;
                }

                if (tmpBottom > sizedRect.getHeight()) {
                    return;
                }

                newLeft = tmpLeft;
                if (newRight - tmpLeft < minWidth) {
                    newLeft = newRight - minWidth;
                }

                newBottom = tmpBottom;
                if (tmpBottom - newTop < minHeight) {
                    newBottom = newTop + minHeight;
                }
            } else {
                return;
            }
        }

        // An unknown handle code, or a drag fully absorbed by the minimum clamp, leaves the edges
        // as they were read, and this check then skips the model update.
        if (FloatCompare.isEqual(alignedRect.getX(), newLeft)
                && FloatCompare.isEqual(alignedRect.getY(), newTop)
                && FloatCompare.isEqual(alignedRect.getRight(), newRight)
                && FloatCompare.isEqual(alignedRect.getBottom(), newBottom)) {
            return;
        }

        // Only the model is updated, because CropFrame.getAlignedRect rebuilds the aligned
        // rectangle from the model on its next call.
        cropRect.setSize(newRight - newLeft, newBottom - newTop).setPosition(newLeft, newTop);
        CropMatrixUtils.syncCropRatios(cropModel, sizedRect, cropRect);
        dispatch(Event.EventTypes.pause);
    }

    public final void moveBy(float deltaX, float deltaY) {
        if (FloatCompare.isEqual(deltaX, 0.0F) && FloatCompare.isEqual(deltaY, 0.0F)) {
            return;
        }
        CropModel cropModel = pageContext.getTempCropModel();
        CropFrame cropHelper = pageContext.getCropHelper();
        TransformMatrix sizedRect = cropHelper.getSizedRect();
        TransformMatrix alignedRect = cropHelper.getAlignedRect();
        TransformMatrix cropRect = tempRect;
        // Works on a copy so alignedRect itself is not moved; constrainCropRect then pulls the
        // offset copy back within the sized area for the current crop type.
        cropRect.set(alignedRect);
        cropRect.offset(deltaX, deltaY);
        int cropTypeId = cropModel.getCropTypeId();
        CropMatrixUtils.constrainCropRect(cropRect, sizedRect, cropTypeId);
        // A move fully blocked by the bounds gives back the same rectangle, so nothing is written
        // or dispatched.
        if (cropRect.equals(alignedRect)) {
            return;
        }

        CropMatrixUtils.syncCropRatios(cropModel, sizedRect, cropRect);
        dispatch(Event.EventTypes.pause);

    }

    public final void dispatch(Event event) {
        this.pageContext.dispatchEvent(event);
    }

    public boolean onTouch(View v, MotionEvent event) {
        return gestureListener.onTouch(v, event);
    }

    public final int findHandle(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        float touchRadius = CropFrame.TOUCH_RADIUS;
        // Corners are tested in view coordinates, which computeBounds gets by adding the sized
        // rectangle's offset.
        RectF rect = pageContext.getCropHelper().computeBounds();

        // Edges of the current crop bounds; their pairs give the four corners.
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;

        // The test order settles overlaps: when two touch squares share a point, the earlier
        // corner wins. Any touch outside all four squares, even one outside the frame, moves the
        // frame.
        if (isWithin(eventX, eventY, left, top, touchRadius)) {
            return HANDLE_TOP_LEFT;
        } else if (isWithin(eventX, eventY, right, top, touchRadius)) {
            return HANDLE_TOP_RIGHT;
        } else if (isWithin(eventX, eventY, right, bottom, touchRadius)) {
            return HANDLE_BOTTOM_RIGHT;
        } else if (isWithin(eventX, eventY, left, bottom, touchRadius)) {
            return HANDLE_BOTTOM_LEFT;
        } else {
            return HANDLE_MOVE;
        }
    }

    public final void scale(float scaleFactor) {
        // NaN, infinite or non-positive factors from the gesture are reported and ignored, because
        // they would give an empty or undefined rectangle.
        if (Float.isNaN(scaleFactor)) {
            ErrorReporter.reportUnexpected();
            return;
        }

        if (Float.isInfinite(scaleFactor)) {
            ErrorReporter.reportUnexpected();
            return;
        }

        if (FloatCompare.isLessOrEqual(scaleFactor, 0.0F)) {
            ErrorReporter.reportUnexpected();
            return;
        }

        CropModel cropModel = pageContext.getTempCropModel();
        CropFrame cropHelper = pageContext.getCropHelper();
        TransformMatrix sizedRect = cropHelper.getSizedRect();
        TransformMatrix alignedRect = cropHelper.getAlignedRect();

        float width = alignedRect.getWidth();
        float height = alignedRect.getHeight();

        if (FloatCompare.isLessOrEqual(width, 0.0F)) {
            ErrorReporter.reportUnexpected();
            return;
        }

        if (FloatCompare.isLessOrEqual(height, 0.0F)) {
            ErrorReporter.reportUnexpected();
            return;
        }

        float left = alignedRect.getX();
        float top = alignedRect.getY();
        // Here right and bottom are the free margins up to the sized area's right and bottom
        // edges, not edge positions.
        float right = sizedRect.getWidth() - alignedRect.getRight();
        float bottom = sizedRect.getHeight() - alignedRect.getBottom();
        // When growing equally on both sides, a side may gain at most twice the smaller margin:
        // width 200 with margins 50 and 30 gives (2 × 30 + 200) / 200 = 1.3.
        float maxWidthScale = (Math.min(left, right) * 2.0F + width) / width;
        float maxHeightScale = (Math.min(top, bottom) * 2.0F + height) / height;

        float scaleLimit = Math.min(maxWidthScale, maxHeightScale);
        if (FloatCompare.isGreater(scaleFactor, scaleLimit)) {
            scaleFactor = scaleLimit;
        }

        // Adjust the scale to ensure the new bounds have acceptable size.
        CropType cropType = CropType.findById(cropModel.getCropTypeId());
        float minWidth = this.getMinSize();
        float minHeight = minWidth;
        if (cropType.isFixedAspect()) {
            float ratio = cropType.isOriginalAspect()
                    ? sizedRect.width / sizedRect.height
                    : cropType.getFixedAspect();
            if (ratio <= 1.0F) {
                minHeight = minWidth;
                minWidth = ratio * minWidth;
            } else {
                minHeight = minWidth / ratio;
            }
        }

        // The minimum is applied after the maximum, so when the two limits clash the minimum size
        // wins. Width 200 with a minimum width of 120 gives a floor of 0.6.
        scaleLimit = Math.max(minWidth / width, minHeight / height);
        if (FloatCompare.isLess(scaleFactor, scaleLimit)) {
            scaleFactor = scaleLimit;
        }

        // A factor clamped back to 1 means no change, so nothing is written.
        if (FloatCompare.isEqual(scaleFactor, 1.0F)) {
            return;
        }

        TransformMatrix cropRect = tempRect;
        cropRect.set(alignedRect);
        // The same factor on both axes keeps the copy's aspect ratio.
        cropRect.scale(scaleFactor, scaleFactor);
        CropMatrixUtils.syncCropRatios(cropModel, sizedRect, cropRect);
        this.dispatch(Event.EventTypes.pause);
    }
}
