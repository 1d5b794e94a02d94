/*
 * Displays a sequence of frames from a FrameSource through a SerialFrameRenderer, and drives
 * playback by repeatedly posting a seek 30 ms later that moves the target time 30000 µs forward.
 * The renderer exists only while the view is attached to a window and has a model. Attaching or
 * setting a model creates the renderer. Detaching, clearing the model, or switching to a model
 * with a different id releases it. setTargetUs pushes the current time into the renderer and
 * invalidates the view, and onDraw asks the renderer to draw the frame for the current scale type.
 */
package com.prilaren.vavcomposition.serialframes;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import animation.FrameSource;
import animation.SerialFrameRenderer;

import app.util3.MathUtils;
import app.util.ThreadUtils;

import app.bitmaputil.BitmapLruCache;

/**
 * 用于展示一组连续帧
 */

public class SerialFramesView extends View {
    /**
     * Current position in microseconds, kept even while no renderer exists so that a newly created
     * renderer can be seeked to it.
     */
    public long targetUs = 0L;
    public boolean loop = false;
    public boolean playing;

    public int scaleType = 0;

    public FrameSource model;
    public BitmapLruCache dataSource;
    public Runnable finishTask;

    public SerialFrameRenderer player;

    public final void updatePlayback() {
        if (playing && player != null) {
            // When not looping, playback stops once the position reaches the duration: playing is
            // cleared, finishTask runs, and no further step is posted.
            if (!loop && targetUs >= model.getDuration()) {
                playing = false;
                if (finishTask != null)
                    finishTask.run();
                return;
            }
            // Each step advances 30000 µs to match the 30 ms delay, so playback runs near real
            // time. Example: with duration 1,000,000 and target 990,000, the next time is
            // 1,020,000. Looping wraps it to 20,000; otherwise it is clamped to 1,000,000, which
            // ends playback on the following step.
            long nextSeekTime = targetUs + 30000L;
            if (loop) {
                nextSeekTime %= model.getDuration();
            } else if (nextSeekTime >= model.getDuration()) {
                nextSeekTime = model.getDuration();
            }

            long finalSeekTime = nextSeekTime;
            // The posted step calls updatePlayback again, which forms the loop; it stops once
            // playing is false or the renderer has been released.
            postDelayed(() -> seekAndRefresh(finalSeekTime), 30);
        }
    }

    public final void startPlayer() {
        // Keeps at most one renderer. A new renderer gets the current loop flag and stored
        // position, and the post loop resumes if playing was set before the renderer existed.
        if (player == null && model != null) {
            player = new SerialFrameRenderer(dataSource, model);
            player.setLooping(loop);
            setTargetUs(targetUs);
            if (playing) {
                play();
            }
        }
    }

    public final void seekAndRefresh(long timeUs) {
        setTargetUs(timeUs);
        updatePlayback();
    }

    public void play() {
        playing = true;
        updatePlayback();
    }

    public final void releasePlayer() {
        if (player != null) {
            player.release(false);
            player = null;
        }
    }

    public void seekToFraction(float fraction) {
        if (model == null) {
            return;
        }
        // Clamped just under 1, so the target stays below the duration and a seek alone does not
        // trigger the end-of-playback branch.
        fraction = MathUtils.clamp(fraction, 0f, 0.9999f);
        setTargetUs((long) (model.getDuration() * fraction));
    }

    public FrameSource getModel() {
        return model;
    }

    public long getTargetUs() {
        return targetUs;
    }

    public void setTargetUs(long targetUs) {
        this.targetUs = targetUs;
        if (player != null) {
            player.seekTo(this.targetUs);
        }
        invalidate();
    }

    public void setModel(FrameSource model, BitmapLruCache dataSource) {
        setModelForced(model, dataSource, false);
    }

    public void setModelForced(FrameSource model, BitmapLruCache dataSource, boolean force) {
        ThreadUtils.checkMainThread();
        // The renderer is released when the model is cleared, its id changes, or force is true; a
        // model with the same id keeps the existing renderer.
        if (this.model != null && (model == null || !TextUtils.equals(this.model.id(), model.id()) || force)) {
            releasePlayer();
        }
        this.model = model;
        this.dataSource = dataSource;

        // While the view is detached, no renderer is created here; onAttachedToWindow creates it
        // later.
        if (this.model != null && isAttachedToWindow()) {
            startPlayer();
            invalidate();
        }
    }

    public SerialFramesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SerialFramesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlayer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero-size canvas has nothing to draw into, so the renderer is not called.
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }

        if (player != null) {
            player.drawFrame(canvas, scaleType);
        }
    }

    public void setFinishTask(Runnable finishTask) {
        this.finishTask = finishTask;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }
}
