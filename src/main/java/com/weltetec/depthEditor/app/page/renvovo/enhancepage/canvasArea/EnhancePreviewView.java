/*
 * Shows enhance results on a SurfaceView through a CameraEngine whose frame callback draws the
 * EnhanceRenderer over the whole target. The engine is created when the surface is created, given
 * the view size on create and change, and released when the surface is destroyed. setState stores
 * the ZoomPanHandler and posts a one-time viewport and touch setup. refresh and renderIfReady post
 * requestRender to the engine only when an engine and a handler with a valid size and a task id
 * exist. requestRender copies the handler's position, scale factor, task id and image path into
 * the renderer and refreshes the engine. lock guards engine against being released during these
 * steps.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.page.zoom.ZoomPanHandler;

import render.EnhanceRenderer;

import app.preview2.CameraEngine;

import common.ErrorReporter;

import geometry.TransformMatrix;

import graphics.BindableTarget;

import egl.EglCore;

import app.video.DebugLog;

public class EnhancePreviewView extends SurfaceView {
    public EnhancePreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhancePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderer();
    }

    public final Boolean isEngineNull() {
        return engine == null;
    }

    public final void createEngine() {
        ErrorReporter.check(this::isEngineNull);

        engine = new CameraEngine(null, new CameraEngine.FrameRenderer() {
            public final TransformMatrix transformMatrix = new TransformMatrix();

            @Override
            public void initContext(EglCore eglCore) {
                renderer.release();
            }

            @Override
            public void seekFrame(long seekTime) {
            }

            @Override
            public void releaseContext(EglCore eglCore) {
                renderer.init();
            }

            @Override
            public void onEvent(CameraEngine.FrameRenderer.RenderToken token) {
            }

            @Override
            public void drawFrame(EglCore eglCore, BindableTarget target, long timeStamp, boolean drawMark) {
                if (renderer != null && renderer.isReady()) {
                    DebugLog.log("111");
                    renderer.draw(target, 0, 0, target.getWidth(), target.getHeight());
                    DebugLog.log("222");
                }
            }

            @Override
            public boolean isInitialized() {
                return renderer.isInitialized();
            }
        }, null);
        // Renders at once in case setState arrived before the surface existed.
        renderIfReady();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initRenderer() {
        renderer = new EnhanceRenderer();
        setupSurfaceCallback();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void scheduleRender() {
        // The flag makes the setup happen once; posting runs it later on the main thread, after
        // the current layout pass has had a chance to size the view.
        if (renderScheduled) return;
        post(this::applyViewportAndTouch);
        renderScheduled = true;
    }

    public final void setupSurfaceCallback() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The engine must exist before the surface is handed to it, so creation comes
                // first.
                createEngine();
                engine.setPreviewSurface(holder.getSurface(), getWidth(), getHeight());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                engine.setPreviewSurface(holder.getSurface(), getWidth(), getHeight());
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The surface is detached from the engine before the engine is released and
                // cleared.
                engine.setPreviewSurface(null, 0 ,0);
                releaseEngine();
            }
        });
    }

    /**
     * Always consumes the touch and forwards it to the handler when one is set.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        if (dragHandler != null) {
            dragHandler.onTouchEvent(v, event);
        }
        return true;
    }

    public final void applyViewportAndTouch() {
        // dragHandler is always set here, because setState assigns it before posting this.
        dragHandler.setViewSize(getWidth(), getHeight());

        setOnTouchListener(this::onTouch);
    }

    public final void requestRender() {
        // Runs on the engine through post2, under the lock so the engine cannot be released
        // midway.
        synchronized (lock) {
            if (engine != null) {
                renderer.updateParams(dragHandler.getPositionModelInstance(), dragHandler.getScaleFactorValue(),
                        dragHandler.getTaskId(), dragHandler.getImagePath());
                Log.e(TAG, "requestRender: enhance state.getRealSeparate()" + dragHandler.getScaleFactorValue());
                Log.e(TAG, "requestRender: enhance state.getOriImagePath()" + dragHandler.getTaskId());
                Log.e(TAG, "requestRender: enhance state.getResultImagePath()" + dragHandler.getImagePath());
                engine.refresh();
            }
        }
    }

    public void refresh() {
        // A refresh before setState does nothing: renderIfReady needs the drag handler.
        renderIfReady();
    }

    public final void releaseEngine() {
        synchronized (lock) {
            releaseEngineLocked();
        }
    }

    /**
     * The caller must hold lock; engine is null afterwards, so renderIfReady and requestRender
     * skip until a new surface creates one.
     */
    private void releaseEngineLocked() {
        engine.release2();
        engine = null;
    }

    public final Object lock = new Object();
    public void renderIfReady() {
        synchronized (lock) {
            // A null or empty task id skips the render.
            if (engine != null && dragHandler != null && dragHandler.hasValidSize()
                    && !TextUtils.isEmpty(dragHandler.getTaskId())) {
                engine.post2(TAG, this::requestRender);
            }
        }
    }

    public void setState(ZoomPanHandler state) {
        this.dragHandler = state;
        scheduleRender();
    }

    private static final String TAG = "EnhancePreviewView";

    public EnhanceRenderer renderer;
    public CameraEngine engine;
    /**
     * Set once by scheduleRender and never cleared, so later setState calls only swap the handler.
     */
    public boolean renderScheduled;

    public ZoomPanHandler dragHandler;
}
