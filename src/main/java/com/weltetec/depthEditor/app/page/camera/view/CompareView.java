package com.weltetec.depthEditor.app.page.camera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

/**
 * Before/after picture: the effect image on the left of a vertical split line, the original on the
 * right. playSplitAnimation() sweeps the line across and settles it in the middle.
 */
public class CompareView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable original;
    private Drawable effect;
    private float split = 0.5f;
    private ValueAnimator animator;

    public CompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOriginalImage(int resId) {
        original = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setEffectImage(int resId) {
        effect = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void playSplitAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.5f, 1f, 0f, 0.5f);
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> {
            split = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float x = w * split;
        if (original != null) {
            original.setBounds(0, 0, w, h);
            canvas.save();
            canvas.clipRect(x, 0, w, h);
            original.draw(canvas);
            canvas.restore();
        }
        if (effect != null) {
            effect.setBounds(0, 0, w, h);
            canvas.save();
            canvas.clipRect(0, 0, x, h);
            effect.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(x, 0, x, h, linePaint);
    }
}
