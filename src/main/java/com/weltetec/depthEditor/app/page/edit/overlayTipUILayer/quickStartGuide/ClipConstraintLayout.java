/*
 * A ConstraintLayout that can clip all of its drawing, background and children alike, to a polygon
 * built from fractions of its measured size. updateClipPath builds the path and turns clipping on,
 * setNeedClip toggles it, and draw applies the clip before anything is painted. The path uses
 * getMeasuredWidth and getMeasuredHeight, so it must be built after the view has been measured and
 * rebuilt when its size changes.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ClipConstraintLayout extends ConstraintLayout {

    public Path clipPath;
    public boolean needClip;
    public ClipConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClipConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        clipPath = new Path();
        needClip = false;
    }

    /**
     * l is a fraction of the width along the bottom edge, lb a fraction of the height down the
     * left edge, r a fraction of the width along the top edge, rb a fraction of the height down
     * the right edge. With w=100, h=200, l=0.5, lb=1, r=1, rb=0.25, the path runs through (0,0),
     * (0,200), (50,200), (100,50), (100,0). The checks against 1 are exact float comparisons, so
     * 0.999 takes the other branch.
     */
    public void updateClipPath(float l, float lb, float r, float rb) {
        needClip = true;
        clipPath.reset();
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        clipPath.moveTo(0, 0);
        if (lb == 1) {
            clipPath.lineTo(0, h);
            clipPath.lineTo(w * l, h);
        } else {
            clipPath.lineTo(0, h * lb);
        }
        if (r == 1) {
            clipPath.lineTo(w, h * rb);
            clipPath.lineTo(w, 0);
        } else {
            clipPath.lineTo(w * r, 0);
        }
        clipPath.lineTo(0, 0);
        // Requests a redraw so the new path takes effect.
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        System.currentTimeMillis();
        if (needClip) {
            // Clipping before super.draw clips the background as well as the children.
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    public void setNeedClip(boolean needClip) {
        this.needClip = needClip;
        invalidate();
    }
}
