/*
 * Drives a preview that is drawn on its own EGL render thread. setPreviewSurface records the
 * target surface and size. Each run lazily starts the render thread and posts initBeforeProcess to
 * create or rebuild the window surface. It then calls onInTexSet on the calling thread and posts
 * the draw. Subclasses supply onInitGl, doGLRender and onReleaseResources. releaseResources tears
 * the EGL surface down on the render thread before stopping it.
 */
package gl.preview;

import graphics.BindableTarget;
import graphics.SurfaceTarget;

import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

import app.graph.Callback2;
import app.graph.NoOpReleasable;
import app.graph.NodeScheduler;
import app.graph.TaskResult2;

import di.Provider;

import app.process.BaseProcessNode;

import java.util.concurrent.CountDownLatch;

import app.util.StackTraces;

import egl.EglCore;
import egl.RenderThread;

/**
 * Base class for nodes that render into a preview surface on a separate EGL render thread.
 */
public abstract class BaseSurfacePreviewNode extends BaseProcessNode<NoOpReleasable> {

    public BaseSurfacePreviewNode(NodeScheduler dispatcher, String display) {
        super(dispatcher, display);
        // The EGL core is fetched only when the render thread is first created, not at
        // construction.
        this.eglCoreProvider = () -> dispatcher.getContextHolder().getEglCore();
    }

    public void setPreviewSurface(int textureId, Surface surface, int width, int height) {
        // Requests made before the dispatcher is initialized are dropped, not queued.
        if (!getDispatcher().isInitialized()) {
            return;
        }
        final String s = getClass().getSimpleName() + "_setPreviewSurface";
        // The first lambda tells whether the request differs from the stored surface and size; the
        // second applies it.
        startOnQueue(textureId, s, () -> isSurfaceChanged(surface, width, height), () -> {
            setPreviewSurfaceInternal(surface, width, height, textureId, s);
        });
    }


    @Override
    public NoOpReleasable createOutput() {
        return NoOpReleasable.INSTANCE;
    }

    @Override
    public final TaskResult2 run(Callback2 completion) {
        // The render thread is created and initBeforeProcess is posted ahead of the draw task, so
        // the surface is set up before drawing.
        initPreRenderThread();
        // onInTexSet runs here on the calling thread, not on the render thread.
        onInTexSet();
        preRenderThread.post(this::runProcessInProcessThread);
        // Returns pending while the draw runs asynchronously on the render thread.
        return TaskResult2.Results.pending();
    }

    public void onInTexSet() { }

    private void initPreRenderThread() {
        if (preRenderThread == null) {
            preRenderThread = new RenderThread("Pre Render", eglCoreProvider.get(), 0);
        }
        preRenderThread.post(this::initBeforeProcess);
    }

    public final void initBeforeProcess() {
        // Taken from the render thread so every EGL call below uses that thread's core.
        eglCore = preRenderThread.getEglCore();
        // With no surface set, any existing EGL surface is kept as it is.
        if (surface == null) {
            return;
        }
        try {
            // Creates the surface on first use, and rebuilds it when the surface object or size
            // differs from the snapshot taken by initSurface, e.g. 1080x1920 becoming 1920x1080.
            if (eglSurface == null) {
                initSurface();
            } else if (previewSurface != surface
                || lastWidth != width
                || lastHeight != height) {
                releaseEglSurface();
                initSurface();
            }
        } catch (Throwable e) {
            Log.e("BaseSurfacePreviewNode", "initBeforeProcess: ", e);
            // Releasing after a failure leaves windowSurface null, so runProcessInProcessThread
            // skips drawing until a later init succeeds.
            releaseEglSurface();
        }
    }

    public final void runProcessInProcessThread() {
        try {
            if (windowSurface != null) {
                // onInitGl runs before every draw as well as once in initSurface.
                onInitGl();
                doGLRender(windowSurface);
            }
        } catch (Exception e) {
            Log.e("BaseSurfacePreviewNode", "runProcessInProcessThread: ", e);
        }
    }

    public abstract void onInitGl();

    /**
     * Do the opengl rendering on the preview thread.
     */
    public abstract void doGLRender(BindableTarget target);

    @Override
    public final void releaseResources() {
        if (preRenderThread != null) {
            // The EGL surface is released on the render thread, where its context is current.
            preRenderThread.post(this::releaseEglSurface);
            // Block until every task queued on the render thread has run.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // The latch task is queued behind the release, so await returns only after
            // releaseEglSurface has run.
            preRenderThread.post(countDownLatch::countDown);
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                StackTraces.print(e);
                // On interruption the thread is neither quit nor cleared, and onRelease is
                // skipped.
                return;
            }
            preRenderThread.quit();
            preRenderThread = null;
        }
        // onRelease runs on the calling thread after the render thread has stopped.
        onRelease();
    }

    public EGLSurface eglSurface;
    public final Provider<EglCore> eglCoreProvider;
    public EglCore eglCore;
    public SurfaceTarget windowSurface;
    /**
     * With lastWidth and lastHeight, records the surface and size the current EGL surface was
     * built for; these are compared with surface, width and height to detect changes.
     */
    public Surface previewSurface;
    public RenderThread preRenderThread;
    public int lastWidth;
    public int lastHeight;
    /**
     * Written by setPreviewSurfaceInternal and read by initBeforeProcess on the render thread,
     * hence volatile.
     */
    public volatile Surface surface;
    public int width;
    public int height;

    public final Boolean isSurfaceChanged(Surface surface, int width, int height) {
        // The surface is compared by reference, so a new Surface object of the same size still
        // counts as changed.
        return this.surface != surface || this.width != width || this.height != height;
    }

    public void onRelease() {

    }

    public final void setPreviewSurfaceInternal(Surface newSurface, int newWidth, int newHeight, int textureId, String s) {
        this.surface = newSurface;
        this.width = newWidth;
        this.height = newHeight;
        // Only a non-null surface with positive width and height triggers the follow-up; null or
        // zero values are stored, but nothing is posted.
        if (newSurface != null && newWidth > 0 && newHeight > 0) {
            getDispatcher().post(() -> {
                onPreviewSurfaceFailed(textureId, s);
            });
        }
    }

    public final void onPreviewSurfaceFailed(int textureId, String s) {
        // Skipped when the dispatcher reports idle.
        if (getDispatcher().isIdle()) {
            return;
        }
        getOutputs(textureId, s, null);
    }

    public boolean glInitialized;

    public final void initSurface() {
        // Snapshots the requested values so initBeforeProcess can later detect a change.
        previewSurface = this.surface;
        lastWidth = this.width;
        lastHeight = this.height;
        eglSurface = eglCore.createWindowSurface(previewSurface);
        eglCore.makeCurrent(eglSurface);
        windowSurface = new SurfaceTarget(eglCore, eglSurface, lastWidth, lastHeight);
        onInitGl();
        // Set only after onInitGl returns, so if anything fails earlier, releaseEglSurface does
        // not call onReleaseResources.
        glInitialized = true;
    }

    /**
     * Release resources created by the node
     */
    public abstract void onReleaseResources();

    public final void releaseEglSurface() {
        if (eglCore != null) {
            if (glInitialized) {
                // Subclass GL objects are freed while the context is still current, before
                // makeNothingCurrent.
                onReleaseResources();
                glInitialized = false;
            }
            eglCore.makeNothingCurrent();
            if (eglSurface != null) {
                eglCore.destroySurface(eglSurface);
            }
        }
        // Fields are cleared even without a core, so the next initBeforeProcess treats the surface
        // as new.
        eglSurface = null;
        previewSurface = null;
        lastHeight = 0;
        lastWidth = 0;
        windowSurface = null;
    }

    public final int getHeight() {
        // Returns the requested height, which may differ from the size the current EGL surface was
        // built with.
        return height;
    }

    public final int getWidth() {
        return width;
    }
}
