package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A RulerView filling this layout, with the fixed cursor line drawn over the middle of it; the
 * ruler's setters are passed through.
 */
public class ScrollRulerLayout extends FrameLayout {

    protected final RulerView ruler;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollRulerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ruler = new RulerView(context, null);
        addView(ruler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        cursorPaint.setColor(0xFFFFD54F);
        cursorPaint.setStrokeWidth(2 * density);
        setWillNotDraw(false);
    }

    public void setRange(int min, int max, int step) {
        ruler.setRange(min, max, step);
    }

    public void setNeedToDrawLongLineText(boolean need) {
        ruler.setNeedToDrawLongLineText(need);
    }

    public void setScrollSelectedListener(RulerView.ScrollSelectedListener listener) {
        ruler.setScrollSelectedListener(listener);
    }

    public void setTouchCallback(RulerView.TouchCallback callback) {
        ruler.setTouchCallback(callback);
    }

    public void setCurrentItem(String value) {
        ruler.setCurrentItem(value);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = getWidth() / 2f;
        float h = getHeight();
        canvas.drawLine(x, h * 0.2f, x, h * 0.8f, cursorPaint);
    }
}
