package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Dims the picture except for the detected bodies: each highlight rect stays clear and is outlined,
 * so the user sees which bodies can be chosen.
 */
public class BodyChooseMaskView extends View {

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path holePath = new Path();
    private final List<RectF> highlightRects = new ArrayList<>();

    public BodyChooseMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 1.5f);
    }

    public void setHighlightRects(List<RectF> rects) {
        highlightRects.clear();
        if (rects != null) {
            highlightRects.addAll(rects);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        holePath.reset();
        for (RectF r : highlightRects) {
            holePath.addRect(r, Path.Direction.CW);
        }
        path.op(holePath, Path.Op.DIFFERENCE);
        canvas.drawPath(path, dimPaint);
        for (RectF r : highlightRects) {
            canvas.drawRect(r, outlinePaint);
        }
    }
}
