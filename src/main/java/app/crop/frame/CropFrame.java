/*
 * Holds the geometry of the on-screen crop frame and passes touches to a CropDragHandler built on
 * the same page context. The sized rectangle is the image area fitted into the view minus an
 * inset, recomputed on every getSizedRect call from the laid-out size and the crop callback's
 * aspect ratio. The aligned rectangle is rebuilt from the temp crop model on every getAlignedRect
 * call, placed inside that area. Both getters, like computeBounds, return shared objects that the
 * next call overwrites.
 */
package app.crop.frame;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import app.shader.DensityUtil;

import app.crop.math.CropMatrixUtils;

import geometry.TransformMatrix;

public class CropFrame {

    /**
     * Pixel sizes converted from density-independent units: half the side of a corner's touch
     * square, and the gap kept on each side of the view.
     */
    public static final int TOUCH_RADIUS = DensityUtil.dpToPx(30.0F);
    public static final int INSET = DensityUtil.dpToPx(15.0F);
    public final TransformMatrix sizedRect = new TransformMatrix();
    public final TransformMatrix alignedRect = new TransformMatrix();
    public final RectF boundsRect = new RectF();
    public final CropDragHandler dragHandler;
    public final BaseCropPageContext pageContext;
    public int width;
    public int height;

    public CropFrame(BaseCropPageContext pageContext) {
        this.pageContext = pageContext;
        this.dragHandler = new CropDragHandler(pageContext);
    }

    public static void fitInto(TransformMatrix output, int destWidth, int destHeight, float ratio, CropModel cropModel) {
        // Zero or negative sizes, such as before the first layout, leave output unchanged.
        if (destWidth <= 0 || destHeight <= 0) {
            return;
        }
        float orientedRatio = CropMatrixUtils.getOrientedRatio(ratio, cropModel);
        // Example: a 1080 × 1920 view with a 45 px inset leaves 990 × 1830 to fit the oriented
        // ratio into, then shifts the result 45 px right and down.
        int outWidth = destWidth - INSET * 2;
        int outHeight = destHeight - INSET * 2;
        if (outWidth > 0 && outHeight > 0) {
            output.fitInside(outWidth, outHeight, orientedRatio);
            output.offset(INSET, INSET);
        }
    }

    public RectF computeBounds() {
        TransformMatrix sizedRect = getSizedRect();
        TransformMatrix alignedRect = getAlignedRect();
        // alignedRect is relative to sizedRect, so adding sizedRect's position gives view
        // coordinates.
        float left = alignedRect.getX() + sizedRect.getX();
        float top = alignedRect.getY() + sizedRect.getY();
        float right = alignedRect.getWidth() + left;
        float bottom = alignedRect.getHeight() + top;
        this.boundsRect.set(left, top, right, bottom);
        return this.boundsRect;
    }

    public TransformMatrix getAlignedRect() {
        TransformMatrix rect = getSizedRect();
        TransformMatrix cropRect = alignedRect;
        CropModel cropModel = this.pageContext.getTempCropModel();
        CropMatrixUtils.fillCropRect(cropRect, rect.getWidth(), rect.getHeight(), cropModel);
        return cropRect;
    }

    public BaseCropPageContext getPageContext() {
        return this.pageContext;
    }

    public TransformMatrix getSizedRect() {
        TransformMatrix rect = sizedRect;
        fitInto(rect, this.width, this.height, this.pageContext.getCropCallback().getAspectRatio(), this.pageContext.getTempCropModel());
        return rect;
    }

    public final void dispatch(Event event) {
        this.pageContext.dispatchEvent(event);
    }

    public void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
        // Width and height are updated, and the pause event dispatched, only when the layout has
        // really changed.
        if (!changed) {
            return;
        }
        this.width = right - left;
        this.height = bottom - top;
        this.dispatch(Event.EventTypes.pause);
    }

    public boolean onTouch(View v, MotionEvent event) {
        return dragHandler.onTouch(v, event);
    }
}
