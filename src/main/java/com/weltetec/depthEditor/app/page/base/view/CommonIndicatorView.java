/*
 * Row of page-indicator dots: pointCount circles drawn left to right, with the one at currentIndex
 * in white and the rest in black. showNext and showPrevious step the index with wraparound and
 * request a redraw.
 */
package com.weltetec.depthEditor.app.page.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util2.ScreenUtils;

public class CommonIndicatorView extends View {
    public Paint paint;
    /**
     * Must be above zero before showNext or showPrevious, because it is the modulus there. Setting
     * it neither redraws nor clamps currentIndex.
     */
    public int pointCount;
    public int currentIndex;
    public final float radius = ScreenUtils.dpToPx(1.5f);

    public CommonIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ScreenUtils.dpToPx(1.5f));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void showPrevious() {
        // Adding pointCount before the modulo keeps the result non-negative: with 4 points and
        // index 0, this gives (0 - 1 + 4) % 4 = 3.
        currentIndex = (currentIndex - 1 + pointCount) % pointCount;
        invalidate();
    }

    public void showNext() {
        // Wraps from the last dot to the first: with 4 points, index 3 becomes (3 + 1) % 4 = 0.
        currentIndex = (currentIndex + 1) % pointCount;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pointCount; i++) {
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#FFFFFF"));
            } else {
                paint.setColor(Color.parseColor("#000000"));
            }
            // Dot centres sit 3 dp from the left edge and 5 dp apart, all 5 dp from the top. Dot i
            // is at 3 + 5i dp, so the third dot (i = 2) is at 13 dp.
            canvas.drawCircle(ScreenUtils.dpToPx(3) + i * ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), radius, paint);
        }
    }
}
