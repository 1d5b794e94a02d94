package egl;

import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

/**
 * A GL thread: its own EglCore, made current on a 1x1 pbuffer, with a context shared with the
 * given core's (so textures of that context can be drawn here). Tasks posted to it run in post
 * order. The constructor returns once the core exists, so getEglCore() can be read at once.
 */
public class RenderThread {

    private final HandlerThread thread;
    private final Handler handler;
    private EglCore eglCore;
    private EGLSurface pbufferSurface;

    public RenderThread(String name, EglCore sharedCore, int flags) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
        CountDownLatch created = new CountDownLatch(1);
        handler.post(() -> {
            try {
                eglCore = new EglCore(sharedCore, flags);
                pbufferSurface = eglCore.createOffscreenSurface(1, 1);
                eglCore.makeCurrent(pbufferSurface);
            } finally {
                created.countDown();
            }
        });
        try {
            created.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public EglCore getEglCore() {
        return eglCore;
    }

    public EGLSurface getPbufferSurface() {
        return pbufferSurface;
    }

    /**
     * False when the thread no longer takes tasks (after quit).
     */
    public boolean post(Runnable task) {
        return handler.post(task);
    }

    /**
     * Posts the task under a token, so cancelPending(token) can drop it while it waits.
     */
    public boolean postToken(Runnable task, int token) {
        Message message = Message.obtain(handler, task);
        message.what = token;
        return handler.sendMessage(message);
    }

    public void cancelPending(int token) {
        handler.removeMessages(token);
    }

    /**
     * The tasks already posted still run; then the pbuffer and the core are released and the
     * thread ends.
     */
    public void quit() {
        handler.post(() -> {
            if (eglCore != null) {
                eglCore.makeNothingCurrent();
                if (pbufferSurface != null) {
                    eglCore.releaseSurface(pbufferSurface);
                }
                eglCore.release();
            }
            pbufferSurface = null;
            eglCore = null;
        });
        thread.quitSafely();
    }
}
