/*
 * Shared base for OpenGL ES texture objects. It owns the GL texture name: init creates the name
 * with retries, applies a CameraPageState, and deletes the name again if GL then reports an error.
 * The id sits in a one-element array so it can go straight to glGenTextures and glDeleteTextures,
 * and zero means no texture. bind and unbind use the target and binding query from subclasses.
 * destroy refuses to delete while a framebuffer still holds the texture as an attachment.
 */
package graphics;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import java.util.Arrays;

import app.video.DebugLog;
import app.util.StateChecks;
import render.layer.DebugFlags;

public abstract class BaseTexture implements Texture {

    public final String tag = this.getClass().getSimpleName();

    /**
     * Zero until init succeeds. equals and hashCode read this array, so both change when the id is
     * created or cleared.
     */
    public final int[] texId = new int[]{0};

    /**
     * Texture that was bound before bind() in logging mode, restored by unbind(). It holds a
     * single value, so only one level is remembered.
     */
    public final int[] previousBindingTexId = new int[]{0};

    public RenderTarget attachingFrameBuf;

    public CameraPageState params;

    public Object userData;

    public void setParams(CameraPageState p) {
        if(p == null)
            p = new CameraPageState();
        params = p;
        params.applyTo(this);
    }

    /**
     * Calls glGenTextures up to 100 times. From the second attempt on, it logs and calls glFinish,
     * and if the id is still zero it sleeps tryCount milliseconds: a failed second attempt sleeps
     * 2 ms and a failed third sleeps 3 ms. After a final failure it logs the current EGL context,
     * surface and error.
     */
    public final boolean tryGenTexture(int[] texId) {
        int tryCount = 0;
        int maxTryCount = 100;

        texId[0] = 0;
        // tryCount is incremented in the condition, so the first attempt runs with tryCount 1 and
        // skips the logging branch.
        while (texId[0] == 0 && (tryCount++) < maxTryCount) {
            GLES20.glGenTextures(1, texId, 0);
            if(tryCount > 1) {
                Log.e(tag, "tryCreateTextureObj: " + texId[0] + "---------- tryCount: " + tryCount );
                long l = System.currentTimeMillis();
                GLES20.glFinish();
                l = System.currentTimeMillis() - l;
                Log.e(tag, "tryCreateTextureObj: cost: " + l);
                if (texId[0] == 0) {
                    try {
                        Thread.sleep(tryCount);
                    } catch (InterruptedException e) {
                        Log.e(tag, "tryCreateTextureObj: ", e);
                    }
                }
            }
        }
        if (texId[0] == 0) {
            Log.e(tag, "tryCreateTextureObj: " + texId[0]);

            EGLContext CURRENT_CONTEXT = EGL14.eglGetCurrentContext();
            EGLSurface CURRENT_SURFACE = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            DebugLog.logError("AAA");
            Log.e(tag, "tryCreateTextureObj: " + EGL14.eglGetError() + " " + CURRENT_CONTEXT + " " + CURRENT_SURFACE);
        }
        return texId[0] != 0;
    }

    public void clearTexId() {
        texId[0] = 0;
    }

    @Override
    public void destroy() {
        if(!isInitialized())
            return;
        // A texture still attached to a framebuffer keeps its id; the framebuffer has to detach it
        // first.
        if(!isAttached()) {
            GLES20.glDeleteTextures(1, texId, 0);
            clearTexId();
        } else
            StateChecks.report("texture has not detach from frame buf ", attachingFrameBuf);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseTexture that = (BaseTexture) o;
        return Arrays.equals(texId, that.texId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(texId);
    }

    @Override
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    @Override
    public int id() {
        return texId[0];
    }

    @Override
    public boolean isInitialized() {
        return texId[0] != 0;
    }

    /**
     * In logging mode, binding a texture that is already bound only logs and leaves
     * previousBindingTexId unchanged; otherwise the prior binding is recorded for unbind. Without
     * logging it binds directly and records nothing.
     */
    @Override
    public void bind() {
        if(DebugFlags.loggingEnabled) {
            int[] CURRENT_BINDING_TEX = {0};
            GLES20.glGetIntegerv(this.getBindingQuery(), CURRENT_BINDING_TEX, 0);
            if (CURRENT_BINDING_TEX[0] == this.id()) {
                Log.e(tag, "bindToTarget: already bound");
            } else {
                previousBindingTexId[0] = CURRENT_BINDING_TEX[0];
                GLES20.glBindTexture(this.getTarget(), this.id());
            }
        } else {
            GLES20.glBindTexture(this.getTarget(), this.id());
        }
    }

    @Override
    public Object getUserData() {
        return userData;
    }

    /**
     * In logging mode it restores the recorded texture only if this one is still bound. Without
     * logging it always binds 0, so an outer binding is not restored.
     */
    @Override
    public void unbind() {
        if(DebugFlags.loggingEnabled) {
            int[] CURRENT_BINDING_TEX = {0};
            GLES20.glGetIntegerv(this.getBindingQuery(), CURRENT_BINDING_TEX, 0);
            if(CURRENT_BINDING_TEX[0] != this.id()) {
                Log.e(tag, "unBindToTarget:" + this + " didn't bind");
            } else {
                GLES20.glBindTexture(this.getTarget(), previousBindingTexId[0]);
                previousBindingTexId[0] = 0;
            }
        } else {
            GLES20.glBindTexture(this.getTarget(), 0);
        }
    }

    /**
     * Returns true without reapplying params when an id already exists. A null params value
     * becomes a default CameraPageState inside setParams.
     */
    @Override
    public boolean init(CameraPageState params) {
        if(isInitialized()) {
            Log.e(tag, "init: has init");
            return true;
        }

        boolean b = tryGenTexture(texId);
        if(!b) {
            Log.e(tag, "init: create texture obj fail");
            return false;
        }
        setParams(params);
        // A GL error after applying params deletes the texture object and clears the id.
        if(DebugLog.checkError(tag + " after init")) {
            GLES20.glDeleteTextures(1, texId, 0);
            clearTexId();
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "BaseTexture{" +
            "TAG='" + tag + '\'' +
            ", texId=" + Arrays.toString(texId) +
            ", attachingFrameBuf=" + attachingFrameBuf +
            ", previousBindingTexId=" + Arrays.toString(previousBindingTexId) +
            '}';
    }

    @Override
    public void setAttachingFrameBuf(RenderTarget target) {
        this.attachingFrameBuf = target;
    }

    @Override
    public RenderTarget getAttachingFrameBuf() {
        return attachingFrameBuf;
    }

    public CameraPageState getParams() {
        return params;
    }

}
