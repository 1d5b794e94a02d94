package cropbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop box drawn over a crop preview: the content outside the crop rect is dimmed, the crop
 * rect gets a border, and each corner gets two handle lines of the touch length. Bounds are in
 * this view's coordinates.
 */
public class CropBoxView extends View {

    private final RectF contentBounds = new RectF();
    private final RectF cropBounds = new RectF();
    private float cornerLineLen;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropBoxView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(Color.argb(128, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    public void setContentBounds(float left, float top, float right, float bottom) {
        contentBounds.set(left, top, right, bottom);
        invalidate();
    }

    public void setCropBounds(float left, float top, float right, float bottom) {
        cropBounds.set(left, top, right, bottom);
        invalidate();
    }

    public void setCornerTouchLineLen(float len) {
        cornerLineLen = len;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropBounds.isEmpty()) {
            return;
        }
        RectF c = contentBounds;
        RectF r = cropBounds;
        // The content outside the crop rect, in four bands.
        canvas.drawRect(c.left, c.top, c.right, r.top, dimPaint);
        canvas.drawRect(c.left, r.bottom, c.right, c.bottom, dimPaint);
        canvas.drawRect(c.left, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, c.right, r.bottom, dimPaint);
        canvas.drawRect(r, borderPaint);
        float len = Math.min(cornerLineLen, Math.min(r.width(), r.height()) / 2f);
        canvas.drawLine(r.left, r.top, r.left + len, r.top, cornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + len, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right - len, r.top, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + len, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + len, r.bottom, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - len, r.bottom, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, cornerPaint);
    }
}
