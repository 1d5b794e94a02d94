/*
 * ConstraintLayout that can clip all of its drawing, background included, to a polygon described
 * by four edge ratios. buildClipPath reads the measured size, so it must run after the view has
 * been measured. setNeedClip turns clipping on or off without rebuilding the path.
 */
package com.weltetec.depthEditor.app.page.home.view.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ClipConstraintLayout extends ConstraintLayout {

    public ClipConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClipConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Path clipPath = new Path();
    /**
     * Both setters and buildClipPath call invalidate, so a change takes effect on the next draw.
     */
    public boolean needClip = false;

    /**
     * 设置裁剪区域
     *
     * @param ltRatio 底边上裁剪点 x 与宽度之比
     * @param lbRatio 左边上裁剪点 y 与高度之比
     * @param rbRatio 顶边上裁剪点 x 与宽度之比
     * @param rtRatio 右边上裁剪点 y 与高度之比
     */
    public void buildClipPath(float ltRatio, float lbRatio, float rbRatio, float rtRatio) {
        needClip = true;
        clipPath.reset();
        // Before the first measure pass both sizes are 0, which puts every vertex at the origin.
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        clipPath.moveTo(0, 0);
        // A ratio of exactly 1 runs the path down the left edge to the corner and then along the
        // bottom; any other value stops it on the left edge. Example: width 400, height 800 and
        // ratios (0.5, 1, 1, 0.25) give vertices (0,0), (0,800), (200,800), (400,200), (400,0).
        if (lbRatio == 1) {
            clipPath.lineTo(0, height);
            clipPath.lineTo(width * ltRatio, height);
        } else {
            clipPath.lineTo(0, height * lbRatio);
        }

        // Likewise, rbRatio 1 runs the path up the right edge from height * rtRatio to the
        // top-right corner; any other value ends it on the top edge at width * rbRatio.
        if (rbRatio == 1) {
            clipPath.lineTo(width, height * rtRatio);
            clipPath.lineTo(width, 0);
        } else {
            clipPath.lineTo(width * rbRatio, 0);
        }

        clipPath.lineTo(0, 0);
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
            // Clipping here, before super.draw, also clips the background, whereas dispatchDraw
            // would only cover the children.
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    public void setNeedClip(boolean needClip) {
        this.needClip = needClip;
        invalidate();
    }
}
