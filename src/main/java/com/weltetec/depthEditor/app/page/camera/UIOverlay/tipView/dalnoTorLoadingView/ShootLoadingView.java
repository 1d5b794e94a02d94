/*
 * Draws a stroked progress arc that fills clockwise from the top and restarts every duration
 * milliseconds. start marks the view running, and computeAngle sets the sweep from elapsed time
 * modulo duration. Each step posts a 10 ms delayed task on a handler thread shared by all
 * instances; that task hops back to the UI thread to compute the next step. The loop ends when
 * stop clears running, or at once when duration is under 1000 ms. Example: with duration 2000, 500
 * ms or 2500 ms after start both give a 90° sweep.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.dalnoTorLoadingView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.util.ThreadUtils;

import app.shader.DensityUtil;

public class ShootLoadingView extends View {

    /**
     * The ring box is 30% of screen width on each side; onDraw insets the oval by 5%, so a
     * 1080-pixel-wide screen gives a 324-pixel box and an oval from 16.2 to 307.8.
     */
    public final int ringWidth = (int) (DensityUtil.getScreenWidth() * 0.3);
    public final int ringHeight = (int) (DensityUtil.getScreenWidth() * 0.3);
    public final Handler handler;

    /**
     * Created once, on first construction, by sharedLooper and reused by every later instance.
     */
    private static HandlerThread sharedHandlerThread;

    public int startAngle;
    public int sweepAngle;
    public Paint paint;
    public boolean running;

    public ShootLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShootLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // All instances share one handler thread; each instance keeps its own handler on it.
        handler = new Handler(sharedLooper());

        paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dpToPx(8.0F));
        paint.setAntiAlias(true);
        // Semi-transparent white; the stroke width set above is 8 dp converted to pixels.
        paint.setColor(0x99ffffff);
        // drawArc measures angles clockwise from the 3 o'clock position, so 270 puts the arc's
        // start at 12 o'clock.
        startAngle = 270;
    }

    /**
     * Synchronized on the class, so instances built at the same time still start only one
     * HandlerThread.
     */
    private static synchronized Looper sharedLooper() {
        if (sharedHandlerThread == null) {
            HandlerThread handlerThread = new HandlerThread("circleHandlerThread");
            handlerThread.start();
            sharedHandlerThread = handlerThread;
        }
        return sharedHandlerThread.getLooper();
    }

    public void start(int duration) {
        // A second start while running is ignored, so two update loops never run at once for one
        // view.
        if (running) return;

        running = true;
        long startTime = System.currentTimeMillis();
        computeAngle(duration, startTime);
        invalidate();
    }

    public final void computeAngle(int duration, long startTime) {
        long current = System.currentTimeMillis();
        current = (current - startTime) % duration;

        // This is the loop's exit. When the view is not running or duration is below 1000 ms, the
        // sweep is cleared and nothing is posted again. An update already queued on the UI thread
        // after stop therefore ends here.
        if (duration < 1000 || !running) {
            sweepAngle = 0;
            invalidate();
            return;
        }

        // Fraction of the cycle times 360, rounded: with duration 3000 and 750 ms into the cycle,
        // 0.25 × 360 = 90°.
        sweepAngle = Math.round(1F * current / duration * 360);
        // The delayed task runs on the shared background thread and only forwards to the UI
        // thread, so computeAngle and invalidate keep running on the UI thread.
        handler.postDelayed(() -> postUpdateAngle(duration, startTime), 10);
        invalidate();
    }

    public final void updateAngle(int duration, long startTime) {
        computeAngle(duration, startTime);
    }

    // 切回主线程继续更新角度
    public final void postUpdateAngle(int duration, long startTime) {
        ThreadUtils.runOnUiThread(() -> updateAngle(duration, startTime));
    }

    /**
     * Drops this view's queued steps but leaves running and sweepAngle as they are, so start stays
     * ignored until stop is called.
     */
    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        if (!running) {
            return;
        }

        running = false;
        sweepAngle = 0;
        // Removes queued background steps; removeCallbacksAndMessages with null clears all of this
        // handler's posts.
        handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Built on every draw (hence the DrawAllocation suppression) from the fixed ring size, not
        // from the view's measured size.
        RectF oval = new RectF(
            0.05f * ringWidth,
            0.05f * ringHeight,
            0.95f * ringWidth,
            0.95f * ringHeight);
        paint.setStyle(Paint.Style.STROKE);
        // useCenter false draws only the arc stroke, not a wedge to the center.
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }

}
