/*
 * Draws a round burst-shutter button and animates two sweeps while a burst runs: a translucent pie
 * for overall burst progress and a thin white ring that refills once per shot interval. start()
 * sets running and runs the first updateBurst. Each update schedules its next tick on a background
 * handler, and postTick* hand that tick back to the UI thread. There it runs only if
 * tickGeneration still equals the value captured when the tick was scheduled. stop() bumps the
 * generation, clears both queues and zeroes the angles, so onDraw falls back to the idle white
 * disc.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.accordion.pro.camera.R;

import app.shader.DensityUtil;
import app.image.BitmapUtil;
import app.util.ThreadUtils;

public class ContinuousButtonView extends View {

    public Paint paint;

    public int viewWidth;
    public int viewHeight;
    /**
     * Sweep in degrees of the per-interval ring, from 0 to 360, drawn clockwise from startAngle.
     */
    public int progressAngle;
    /**
     * Sweep in degrees of the burst pie; set to 360 once the whole burst span has passed.
     */
    public int burstAngle;
    public int startAngle;

    public Bitmap bitmap;

    public boolean running;

    /**
     * Incremented by each stop(); queued ticks carry the value they saw and are ignored on
     * mismatch, so a stop followed by start cannot revive an old tick chain.
     */
    private int tickGeneration;

    public final Handler fanHandler;
    public final Handler circleHandler;

    public ContinuousButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinuousButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

        // All instances share one handler thread; each instance keeps its own handlers on it.
        fanHandler = new Handler(sharedLooper());
        circleHandler = new Handler(sharedLooper());
    }

    private static HandlerThread sharedHandlerThread;

    /**
     * Synchronized and lazy, so constructors on different threads still end up with a single
     * thread.
     */
    private static synchronized Looper sharedLooper() {
        if (sharedHandlerThread == null) {
            HandlerThread handlerThread = new HandlerThread("circleHandlerThread");
            handlerThread.start();
            sharedHandlerThread = handlerThread;
        }
        return sharedHandlerThread.getLooper();
    }

    public void stop() {
        if (!running) return;
        running = false;
        tickGeneration++;

        progressAngle = 0;
        burstAngle = 0;

        // Drops ticks still waiting on the background looper; ticks already handed to the UI
        // thread are caught by the generation check instead.
        fanHandler.removeCallbacksAndMessages(null);
        circleHandler.removeCallbacksAndMessages(null);

        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dp2px(3.0f));
        paint.setAntiAlias(true);
        // 270 degrees is twelve o'clock in Canvas angles, so both arcs grow clockwise from the
        // top.
        startAngle = 270;
    }

    public final void tickProgress(int progressDelay, long startTimeMs) {
        updateProgress(progressDelay, startTimeMs);
    }

    /**
     * Runs on the handler thread, while the progress update and invalidate() have to happen on the
     * UI thread.
     */
    public final void postTickProgress(int progressDelay, long startTimeMs, int generation) {
        ThreadUtils.runOnUiThread(() -> {
            if (generation == tickGeneration) tickProgress(progressDelay, startTimeMs);
        });
    }

    public final void tickBurst(int progressDelay, int duration, long startTimeMs) {
        updateBurst(progressDelay, duration, startTimeMs);
    }

    public final void postTickBurst(int progressDelay, int duration, long startTimeMs, int generation) {
        ThreadUtils.runOnUiThread(() -> {
            if (generation == tickGeneration) tickBurst(progressDelay, duration, startTimeMs);
        });
    }

    /**
     * A second start() while running is ignored, which keeps two tick chains from running at once.
     */
    public void start(int progressDelay, int duration) {
        if (running) return;
        running = true;

        updateBurst(progressDelay, duration, System.currentTimeMillis());
        invalidate();
    }

    public final void updateProgress(int duration, long startTimeMs) {
        long passTime = System.currentTimeMillis() - startTimeMs;
        // Durations under 1000 ms show no ring at all, and a finished or stopped sweep resets to 0
        // without rescheduling.
        if (duration < 1000 || !running || passTime > duration) {
            progressAngle = 0;
            invalidate();
            return;
        }
        // Example: duration 1000 with 250 ms elapsed gives 90 degrees; the next tick follows 10 ms
        // later.
        progressAngle = Math.round(passTime * 1.0f / (duration) * 360);
        int generation = tickGeneration;
        circleHandler.postDelayed(() -> postTickProgress(duration, startTimeMs, generation), 10);
        invalidate();
    }

    public final void updateBurst(int progressDelay, int duration, long startTimeMs) {
        if (!running) {
            burstAngle = 0;
            invalidate();
            return;
        }

        // Adding one duration counts the interval that is just starting, so the first call, with 0
        // ms elapsed, already reports one interval.
        long passTime = System.currentTimeMillis() - startTimeMs + duration;
        // Example: progressDelay 5 and duration 1000 give a 5000 ms span; the first call yields
        // 1000 / 5000 * 360 = 72 degrees, the next about 144.
        float progress = passTime * 1.0f / ((long) progressDelay * duration) * 360;

        /* circle update */
        updateProgress(duration, System.currentTimeMillis());

        // Once the span is exceeded the pie is full and no further fan tick is posted, which ends
        // the chain; the ring restarted just above still plays out.
        if (passTime > (long) progressDelay * duration) {
            burstAngle = 360;
            invalidate();
            return;
        }

        // Scheduled once per shot interval; stop() clears this queue, and a tick already in flight
        // is dropped once stop() has moved the generation on.
        int generation = tickGeneration;
        fanHandler.postDelayed(() -> postTickBurst(progressDelay, duration, startTimeMs, generation), duration);
        burstAngle = Math.round(progress);
        invalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Decoded once, on the first draw, at the size recorded in onLayout.
        if (bitmap == null) {
            bitmap = BitmapUtil.decodeResourceScaled(getResources(), R.drawable.shot_icon_shoot_burst, viewWidth, viewHeight);
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        // Idle state: a filled disc whose radius is 40% of the width.
        if (!running) {
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(viewWidth / 2.0f, viewHeight / 2.0f, viewWidth * 1.0f / 2 * 0.8f, paint);
        } else {
            RectF fanRect = new RectF(viewWidth * 0.07f, viewHeight * 0.07f, viewWidth * 0.93f, viewHeight * 0.93f);
            paint.setColor(Color.parseColor("#99FFFFFF"));
            paint.setStyle(Paint.Style.FILL);
            // useCenter true makes this a filled wedge, inset 7% so the ring drawn later lies
            // outside it.
            canvas.drawArc(fanRect, startAngle, burstAngle, true, paint);

            paint.setColor(Color.parseColor("#EA3323"));
            paint.setStyle(Paint.Style.FILL);
            int size = DensityUtil.dp2px(24.0f);
            // A 24dp red rounded square centred in the button; both axes are computed from
            // viewWidth.
            canvas.drawRoundRect(new RectF((viewWidth - size) / 2f, (viewWidth - size) / 2f,
                            (viewWidth + size) / 2f, (viewWidth + size) / 2f), DensityUtil.dp2px(3.0f),
                    DensityUtil.dp2px(3.0f), paint);

            RectF shrinkRect = new RectF(viewWidth * 0.05f, viewHeight * 0.05f, viewWidth * 0.95f, viewHeight * 0.95f);
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStyle(Paint.Style.STROKE);
            // Stroked 3dp arc inset 5%, with useCenter false so only the rim is drawn.
            canvas.drawArc(shrinkRect, startAngle, progressAngle, false, paint);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw, which sizes every shape from these two values.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
