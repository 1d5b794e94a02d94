/*
 * Owns one EGL core with a 1x1 offscreen surface and gives each thread its own texture pool,
 * created lazily on first access. Setup does nothing when the holder is disabled, and the getters
 * need setup to have run first. Cleanup releases the calling thread's pool, then the surface and
 * the core.
 */
package app.graph;

import android.opengl.EGLSurface;

import egl.EglCore;
import app.math.TexturePool;

/**
 * 持有当前EglCore对象、离屏surface以及每个线程的上下文
 */
public class EglContextHolder {

    public EGLSurface eglSurface;
    public EglCore eglCore;

    public ThreadLocal<TexturePool> contextStorage;
    public final boolean enabled;


    public EglContextHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public EglCore getEglCore() {
        return eglCore;
    }


    /**
     * contextStorage stays null until setup runs with enabled true, so calling this earlier throws
     * NullPointerException.
     */
    public TexturePool getCurrentContext() {
        return contextStorage.get();
    }

    public TexturePool getTexturePool() {
        return getCurrentContext();
    }

    public void init() {
        setup();
    }


    public final void setup() {
        if(!enabled) {
            return;
        }
        eglCore = new EglCore();
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        // Binds the surface on the thread that runs setup.
        eglCore.makeCurrent(eglSurface);
        contextStorage = new ThreadLocal<TexturePool>() {
            @Override
            public TexturePool initialValue() {
                return createContext();
            }
        };
    }

    public void destroy() {
        cleanup();
    }


    public final void cleanup() {
        if(contextStorage == null) {
            return;
        }
        // If this thread has no pool yet, get creates one through initialValue, and that pool is
        // released at once.
        TexturePool context =  contextStorage.get();
        if(context != null) {
            context.release();
        }
        contextStorage.remove();
        contextStorage = null;
        eglCore.makeNothingCurrent();
        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglSurface = null;
        eglCore = null;
    }

    /**
     * 创建当前线程的上下文
     * @return 返回当前创建的上下文
     */
    private TexturePool createContext() {
        TexturePool context = new TexturePool();
        context.init(1);
        return context;
    }
}
