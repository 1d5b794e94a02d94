/*
 * Hosts the crop-and-logo canvas: a mask surface with a crop box layered above it, both filling
 * the view. A crop controller taken from the page context drives it. Events call updateViews,
 * which rebinds the mask to the controller's page context and copies the controller's content
 * rectangle and crop bounds into the crop box. Layout changes and touches go to the same
 * controller. Until setPageContext supplies a controller, events are ignored and touches get the
 * default FrameLayout handling.
 */
package com.weltetec.depthEditor.app.page.cropLogo.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;

import cropbox.CropBoxView;
import app.crop.frame.CropFrame;
import logo.SelveVexSurface;
import geometry.TransformMatrix;

public class CanvasAreaView extends FrameLayout {

    public final CropBoxView cropBoxView;
    public final SelveVexSurface maskView;
    public CropFrame cropController;

    public CanvasAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maskView = new SelveVexSurface(context);
        // -1 is MATCH_PARENT for both width and height; the mask is added first, so it sits
        // underneath.
        addView(maskView, -1, -1);

        cropBoxView = new CropBoxView(context);
        // Added last, the crop box is drawn on top of the mask and is the first child offered
        // touches.
        addView(cropBoxView, -1, -1);
    }

    public void setPageContext(BaseCropPageContext pageContext) {
        if (pageContext == null) {
            return;
        }
        cropController = pageContext.getCropHelper();
    }

    public void onEvent(Event event) {
        if (cropController == null) {
            return;
        }

        updateViews(event);
    }

    public final void updateViews(Event event) {
        // Events of type 4 leave the views untouched. The null check repeats the one in onEvent,
        // so direct calls made before a controller is set also return early.
        if (cropController == null || event.type == 4) {
            return;
        }
        maskView.bindCropContext(cropController.getPageContext());

        TransformMatrix content = cropController.getSizedRect();
        // The controller gives position plus size, converted here to left, top, right, bottom; for
        // x 10, y 20, width 100, height 50 the crop box gets 10, 20, 110, 70.
        cropBoxView.setContentBounds(content.getX(), content.getY(), content.getX() + content.getWidth(), content.getY() + content.getHeight());

        RectF cropBoxBound = cropController.computeBounds();
        cropBoxView.setCropBounds(cropBoxBound.left, cropBoxBound.top, cropBoxBound.right, cropBoxBound.bottom);
        cropBoxView.setCornerTouchLineLen(CropFrame.TOUCH_RADIUS);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (cropController != null) {
            cropController.onLayoutChanged(changed, left, top, right, bottom);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropController == null) {
            return super.onTouchEvent(event);
        }
        // With a controller present, its result alone decides whether the touch is consumed; the
        // FrameLayout default handling is not consulted.
        return cropController.onTouch(this, event);
    }

}
