package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Beauty slider with an origin: besides the progress it marks the origin (the progress of value 0)
 * with a tick, so two-sided parameters show where neutral is.
 */
public class SeekbarView2 extends AppCompatSeekBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekbarView2 seekBar, int progress, boolean fromUser);
    }

    private final Paint originPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int origin;

    public SeekbarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        originPaint.setColor(0xFFFFFFFF);
        originPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgressAndOrigin(int progress, int origin) {
        this.origin = origin;
        setProgress(progress);
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener == null ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(SeekbarView2.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int max = getMax() - getMin();
        if (max > 0 && origin > getMin() && origin < getMax()) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = left + width * (origin - getMin()) / max;
            float h = getHeight() / 2f;
            canvas.drawLine(x, h - h / 3f, x, h + h / 3f, originPaint);
        }
        super.onDraw(canvas);
    }
}
