package imagefilter;

import android.graphics.Bitmap;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.gl.GlUtil;
import egl.EglCore;

/**
 * Runs one GlFilter over a bitmap off screen, in its own EGL context, and reads the result back
 * as a new bitmap of the same size.
 */
public class FilterBitmapRenderer {

    private final EglCore egl = new EglCore();
    private final EGLSurface surface = egl.createOffscreenSurface(1, 1);
    private GlFilter filter;

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    /** Draws the bitmap through the filter; with no filter set the bitmap is copied. */
    public Bitmap getFilteredBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        egl.makeCurrent(surface);
        int input = GlUtil.loadTexture(source, false);
        int[] output = new int[1];
        GLES20.glGenTextures(1, output, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, output[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, output[0], 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GlFilter pass = filter != null ? filter : new GlFilter();
        pass.draw(input);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        GLES20.glDeleteTextures(1, output, 0);
        GlUtil.deleteTexture(input);
        if (pass != filter) {
            pass.release();
        }
        egl.makeNothingCurrent();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels.rewind();
        result.copyPixelsFromBuffer(pixels);
        return result;
    }

    /** Frees the EGL context; the filter stays the caller's. */
    public void release() {
        egl.releaseSurface(surface);
        egl.release();
    }
}
