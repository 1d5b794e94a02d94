package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Control on the beauty palette panel: a pad with a round thumb that a drag moves in two directions at once,
 * horizontal and vertical, each 0..1 (vertical 1 at the top). Each move is reported to the listener.
 */
public class SmileyControlView extends View {

    public interface OnValueChangeListener {
        void onValueChanged(SmileyControlView view, float horizontal, float vertical);
    }

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float horizontal = 0.5f;
    private float vertical = 0.5f;
    private OnValueChangeListener listener;

    public SmileyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setValues(float horizontal, float vertical) {
        this.horizontal = clamp(horizontal);
        this.vertical = clamp(vertical);
        invalidate();
    }

    public float getHorizontal() {
        return horizontal;
    }

    public float getVertical() {
        return vertical;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 10f;
        canvas.drawCircle(r + (getWidth() - 2 * r) * horizontal, r + (getHeight() - 2 * r) * (1f - vertical), r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb goes where the finger is
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setValues(event.getX() / getWidth(), 1f - event.getY() / getHeight());
                if (listener != null) {
                    listener.onValueChanged(this, horizontal, vertical);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
