package semicircle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.shader.DensityUtil;
import ruler.RulerListener;

/**
 * Base of the camera's semicircle rulers (exposure, ISO, shutter, focus, zoom, white balance): the top
 * of a circle wider than the view, centred below it at (centerX, centerY). A subclass draws its ticks
 * rotated by its angle (offset or rotation, in degrees; one of the two is used and the other stays 0)
 * and keeps that angle in range. A horizontal drag turns the ruler by the angle it covers on the circle.
 * <p>
 * The subclasses spell the same hooks in three ways; each base hook hands on to the next spelling, so
 * a subclass overrides the one it uses:
 * <ul>
 * <li>draw: drawContent, drawScale</li>
 * <li>touch down: onDragStart, onScrollStart, onRotateStart</li>
 * <li>angle set by the drag: setOffset, onRotate</li>
 * <li>after each move (report the value): onDragEnd, onRotateEnd, onFling</li>
 * <li>touch up: onDragStop, onRotateStop, onScrollEnd</li>
 * </ul>
 */
public class BaseSemicircleView extends View {

    public RulerListener listener;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Current angle of the ruler in degrees (0 = first tick at the pointer, negative towards the end). */
    public float offset;
    public float rotation;

    public float centerX;
    public float centerY;
    /** Angular distance from the pointer, in degrees, at which a tick has faded out (the view's half arc). */
    public float radius = 30f;
    public float fadeRange = 30f;

    /** Top of the tick lines, their length, and the baseline of the labels. */
    public float tickStartY;
    public float lineTop;
    public float tickTopY;
    public float tickLength;
    public float lineLength;
    public float textY;
    public float textBaseline;
    public float labelY;

    public float downX;
    public float downAngle;

    public BaseSemicircleView(Context context) {
        this(context, null);
    }

    public BaseSemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(1));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(DensityUtil.dp2px(1));
        textPaint.setTextSize(DensityUtil.dp2px(12));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(0x33000000);
        float top = DensityUtil.dp2px(16);
        float length = DensityUtil.dp2px(12);
        float baseline = DensityUtil.dp2px(44);
        tickStartY = lineTop = tickTopY = top;
        tickLength = lineLength = length;
        textY = textBaseline = labelY = baseline;
    }

    public void setCallback(RulerListener listener) {
        this.listener = listener;
    }

    public void setListener(RulerListener listener) {
        this.listener = listener;
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        // The circle is as wide as twice the view, so the view shows its top 60 degrees.
        centerY = Math.max(w, h);
        float circleRadius = centerY - DensityUtil.dp2px(10);
        if (circleRadius > 0 && w > 0) {
            radius = fadeRange = (float) Math.toDegrees(Math.asin(Math.min(1f, centerX / circleRadius)));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, centerY, bgPaint);
        drawContent(canvas);
    }

    public void drawContent(Canvas canvas) {
        drawScale(canvas);
    }

    public void drawScale(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downAngle = offset + rotation;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                onDragStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                float circleRadius = Math.max(1f, centerY - DensityUtil.dp2px(10));
                setOffset(downAngle + (float) Math.toDegrees((event.getX() - downX) / circleRadius));
                onDragEnd();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onDragStop();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void onDragStart() {
        onScrollStart();
    }

    public void onScrollStart() {
        onRotateStart();
    }

    public void onRotateStart() {
    }

    public void setOffset(float offset) {
        onRotate(offset);
    }

    public void onRotate(float rotation) {
        this.rotation = rotation;
        invalidate();
    }

    public void onDragEnd() {
        onRotateEnd();
    }

    public void onRotateEnd() {
        onFling();
    }

    public void onFling() {
    }

    public void onDragStop() {
        onRotateStop();
    }

    public void onRotateStop() {
        onScrollEnd();
    }

    public void onScrollEnd() {
    }

    /**
     * Opacity of tick {@code index}, {@code spacing} degrees apart, when the ruler stands at {@code angle}:
     * 1 at the pointer, falling to 0 at {@code range} degrees from it.
     */
    public float computeAlpha(float angle, float spacing, int index, float range) {
        if (range <= 0) {
            return 1f;
        }
        float distance = Math.abs(index * spacing + angle);
        return Math.max(0f, 1f - distance / range);
    }

    public float tickAlpha(float angle, float spacing, int index, float range) {
        return computeAlpha(angle, spacing, index, range);
    }

    public int measureTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    public int measureText(Paint paint, String text) {
        return measureTextWidth(paint, text);
    }

    public int measureTextHeight(Paint paint, String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
