package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

/**
 * An EGL display and a GLES 2 context on it, with window and offscreen surfaces. The context is
 * made on construction, shared with another core's context when one is given.
 */
public class EglCore {
    private static final String TAG = "EglCore";
    /** EGL_RECORDABLE_ANDROID: lets the surface feed a video encoder. */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EGLConfig config;

    public EglCore() {
        this(null, 0);
    }

    /**
     * A context that shares textures and buffers with sharedCore's context (none when null). No
     * flag is read yet; the callers pass 0.
     */
    public EglCore(EglCore sharedCore, int flags) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY;
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("unable to find an RGBA8888 ES2 EGL config");
        }
        config = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        EGLContext shared = sharedCore == null ? EGL14.EGL_NO_CONTEXT : sharedCore.context;
        context = EGL14.eglCreateContext(display, config, shared, contextAttributes, 0);
        checkEglError("eglCreateContext");
    }

    public EGLSurface createWindowSurface(Surface surface) {
        int[] attributes = {EGL14.EGL_NONE};
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, attributes, 0);
        checkEglError("eglCreateWindowSurface");
        return eglSurface;
    }

    public EGLSurface createOffscreenSurface(int width, int height) {
        int[] attributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(display, config, attributes, 0);
        checkEglError("eglCreatePbufferSurface");
        return eglSurface;
    }

    public void makeCurrent(EGLSurface surface) {
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            Log.e(TAG, "eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public void makeNothingCurrent() {
        if (!EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
            Log.e(TAG, "eglMakeCurrent (none) failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public boolean isCurrent() {
        return context.equals(EGL14.eglGetCurrentContext());
    }

    public boolean isReleased() {
        return display == EGL14.EGL_NO_DISPLAY;
    }

    public boolean swapBuffers(EGLSurface surface) {
        return EGL14.eglSwapBuffers(display, surface);
    }

    public void releaseSurface(EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }

    public void destroySurface(EGLSurface surface) {
        releaseSurface(surface);
    }

    public void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        config = null;
    }

    private static void checkEglError(String op) {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(op + ": EGL error 0x" + Integer.toHexString(error));
        }
    }
}
