/*
 * Treats an EGL surface as a bind target. bind2 selects framebuffer 0, which draws into the
 * current surface, and unbind swaps the surface's buffers to present the frame. Width and height
 * are stored values, not queried from EGL.
 */
package graphics;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import app.render4.SimpleErrors;
import app.video.DebugLog;
import egl.EglCore;
import render.layer.DebugFlags;
import common.ErrorReporter;

public class SurfaceTarget implements BindableTarget {

    public final EglCore display;

    public final EGLSurface eglSurface;

    public int width, height;

    public SurfaceTarget(EglCore display, EGLSurface eglSurface, int width, int height) {
        this.display = display;
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void unbind() {
        if (!display.swapBuffers(eglSurface)) {
            DebugLog.logError("DefFrameBuffer unbind swap buffer");
        }
    }

    @Override
    public void bind2() {
        // In logging mode, framebuffer 0 is bound only when the core is not released, is current
        // and draws to this surface; otherwise it reports and binds nothing.
        if (DebugFlags.loggingEnabled) {
            if (!display.isReleased() && display.isCurrent() && eglSurface.equals(EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW))) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            } else {
                ErrorReporter.report("???");
            }
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    public void setSize(int width, int height) {
        // A zero dimension is rejected and leaves the size unchanged; negative values are
        // accepted.
        if (width == 0 || height == 0) {
            SimpleErrors.throwMessage("???");
            return;
        }
        this.width = width;
        this.height = height;
    }
}
