package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Rectangle mask of the ValvoVel tune: a rect of half sizes radiusX, radiusY about the centre.
 */
public class ValvoVelRectangleView extends ValvoVelRadialView {

    /** The radial view's listener, under the name the rectangle's callers use. */
    public interface GestureListener extends ValvoVelRadialView.GestureListener {
    }

    public ValvoVelRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawShape(Canvas canvas) {
        canvas.drawRect(-getRadiusX(), -getRadiusY(), getRadiusX(), getRadiusY(), linePaint);
    }
}
