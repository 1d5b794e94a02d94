/*
 * Draws a translucent circle that grows from radius 0 to half of flickerWidth over about one
 * second, then starts again, while running. start() begins a loop: animate computes the radius
 * from elapsed time, then posts a 10 ms delayed task on a handler whose thread all instances
 * share, and that task hops to the UI thread to call tick and animate again. A generation counter,
 * raised by both start and stop, makes callbacks from an earlier run do nothing, so stopping and
 * restarting does not leave two loops going.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.util.ThreadUtils;

import app.shader.DensityUtil;

public class ContinuousButtonFlickerView extends View {

    /**
     * 30% of screen width; the circle is centred at half these sizes, so its largest radius is 15%
     * of screen width.
     */
    public final int flickerWidth = (int) (DensityUtil.getScreenWidth() * 0.3);
    public final int flickerHeight = (int) (DensityUtil.getScreenWidth() * 0.3);
    public final Handler handler;
    public float radius = 0;
    public final Paint paint;//画笔
    public boolean running = false;
    /**
     * Captured by each posted task and compared on the UI thread to drop callbacks from a stopped
     * run.
     */
    private int generation = 0;


    public ContinuousButtonFlickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinuousButtonFlickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All instances share one handler thread; each instance keeps its own handler on it.
        handler = new Handler(sharedLooper());
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x55EEA135);
        paint.setAntiAlias(true);
    }

    private static HandlerThread sharedHandlerThread;

    /**
     * Synchronized so that instances built at the same time still create and start only one
     * HandlerThread.
     */
    private static synchronized Looper sharedLooper() {
        if (sharedHandlerThread == null) {
            HandlerThread handlerThread = new HandlerThread("flickerHandlerThread");
            handlerThread.start();
            sharedHandlerThread = handlerThread;
        }
        return sharedHandlerThread.getLooper();
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        generation++;
        // Removes the pending tick; a tick already posted to the UI thread belongs to an older
        // generation and is dropped.
        handler.removeCallbacksAndMessages(null);
        radius = 0;
        invalidate();
    }

    public final void tick(long startTime) {
        animate(startTime);
    }

    public final void runOnMainThread(long startTime, int gen) {
        ThreadUtils.runOnUiThread(() -> {
            // A mismatch means stop (and possibly start) happened after this task was posted, so
            // it ends that old loop.
            if (gen == generation) {
                tick(startTime);
            }
        });
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        generation++;
        animate(System.currentTimeMillis());
        invalidate();
    }

    public final void animate(long startTime) {
        if (!running) {
            invalidate();
            return;
        }
        long now = System.currentTimeMillis();
        long animationTime = now - startTime;
        // Linear growth reaching the maximum at 1000 ms; for example, a 1080px screen gives
        // flickerWidth 324, a maximum radius of 162 and a radius of 81 after 500 ms.
        radius = (flickerWidth / 2f) / 1000.0f * animationTime;
        // On reaching the maximum, the timer restarts from now and the circle shrinks back to 0,
        // which produces the repeating pulse.
        if (radius >= flickerWidth / 2f) {
            startTime = System.currentTimeMillis();
            radius = 0;
        }
        long nextStartTime = startTime;
        int gen = generation;
        // Captures the current generation so this follow-up tick is ignored if the run is stopped
        // before it arrives.
        handler.postDelayed(() -> runOnMainThread(nextStartTime, gen), 10);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(flickerWidth / 2f, flickerHeight / 2f, radius, paint);
    }
}
