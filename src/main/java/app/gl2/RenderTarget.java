/*
 * Owns one GLES framebuffer whose color attachment is a texture, with an optional 16-bit depth
 * renderbuffer. A sized bind goes through bindFrameBuffer: it rebuilds when the size or the
 * half-float flag changed, creates the framebuffer when none exists, and otherwise just binds it.
 * Each bind saves the framebuffer that was bound before, and unbind or present binds that one
 * again. All calls issue GL commands, so they need a current GL context on the calling thread.
 */
package app.gl2;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import java.util.Arrays;

public class RenderTarget {
    /**
     * The size the texture was last requested at; both start at 0.
     */
    public int width = 0, height = 0;

    /**
     * Index 0 is the framebuffer, 1 the color texture, 2 the depth renderbuffer (0 when none) and
     * 3 the framebuffer bound before the last bind. Null means nothing is created.
     */
    public int[] glIds;

    /**
     * The format flag of the last sized bind; changing it forces a rebuild.
     */
    public boolean useHalfFloat;

    /** Whether the binds that take a size also give the framebuffer a depth renderbuffer. */
    public boolean withDepth;

    public RenderTarget() {
    }

    public RenderTarget(boolean withDepth) {
        this.withDepth = withDepth;
    }

    /**
     * 记录当前绑定的framebuffer，并绑定该framebuffer，返回glStatus。
     */
    public int bindAndCheckError() {
        // -1 tells callers nothing was bound because nothing is created yet.
        if (glIds == null) {
            return -1;
        }
        // This must come before the bind below, or slot 3 would record this framebuffer itself and
        // unbind would not restore the caller's.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, glIds, 3);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glIds[0]);
        // glGetError returns the oldest pending error flag, which may come from GL calls made
        // before this bind.
        return GLES20.glGetError();
    }

    /**
     * 对当前framebuffer设置大小，并绑定framebuffer，同时会将glStatus一起返回。
     * 该函数无法管理多个framebuffer，每次调用传入的大小都必须一样！！！
     */
    public int bindSized(int w, int h) {
        // Never uses half float, and never adds depth, whatever the withDepth field says.
        return bindFrameBuffer(w, h, false, false);
    }

    /**
     * Depth only matters when the framebuffer gets created; changing withDepth alone does not
     * rebuild an existing one.
     */
    public int bindWithDepth(int w, int h, boolean withDepth) {
        return bindFrameBuffer(w, h, withDepth, false);
    }

    // return glStatus
    public int bindFrameBuffer(int w, int h, boolean withDepth, boolean halfFloat) {
        // Example: built at 1080x1920, then bind(720, 1280) releases everything and recreates it
        // at 720x1280. An equal size and flag skip straight to the plain bind.
        if (width != w || height != h || useHalfFloat != halfFloat) {
            Log.w("GLFrameBuffer", this + "\tbindFrameBuffer: [" + width + " != " + w + " || " + height + " != " + h + " warning: do not frequently reconstruct frame buffer!!!!!!!!!!!!!!!!!!!!!!!!");
            // Release runs before the fields change, and it nulls glIds, so the creation branch
            // below always follows a change.
            releaseFrameBuffer();
            width = w;
            height = h;
            useHalfFloat = halfFloat;
        }
        if (glIds == null) {
            if (halfFloat) {
                // Float texture with RGBA16F internal format, which needs GLES 3.0 constants.
                return createFrameBuffer(
                        withDepth, width, height,
                        GLES20.GL_TEXTURE_2D,
                        GLES30.GL_RGBA16F,
                        GLES30.GL_FLOAT,
                        GLES30.GL_RGBA,
                        GLES20.GL_LINEAR,
                        GLES20.GL_LINEAR,
                        GLES20.GL_CLAMP_TO_EDGE,
                        GLES20.GL_CLAMP_TO_EDGE
                );
            } else {
                // Eight bits per channel RGBA; both branches use linear filtering and edge
                // clamping.
                return createFrameBuffer(
                        withDepth, width, height,
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_RGBA,
                        GLES20.GL_UNSIGNED_BYTE,
                        GLES20.GL_RGBA,
                        GLES20.GL_LINEAR,
                        GLES20.GL_LINEAR,
                        GLES20.GL_CLAMP_TO_EDGE,
                        GLES20.GL_CLAMP_TO_EDGE
                );
            }
        } else {
            return bindAndCheckError();
        }
    }

    /**
     * 创建framebuffer，并返回glStatus
     *
     * @param w                  width
     * @param h                  height
     * @param textureTarget      GLES20.GL_TEXTURE_2D GLES20.GL_TEXTURE_EXTERNAL_OES
     * @param internalTextureFmt GLES20.GL_RGBA
     * @param type               GLES20.GL_UNSIGNED_BYTE GLES30.GL_FLOAT 0x8D61
     * @param format             GLES20.GL_RGBA
     * @param minFilter          GLES20.GL_LINEAR
     * @param magFilter          GLES20.GL_LINEAR
     * @param swrap              GLES20.GL_CLAMP_TO_EDGE
     * @param twrap              GLES20.GL_CLAMP_TO_EDGE
     * @return glStatus
     */
    public int createFrameBuffer(boolean withDepth, int w, int h,
                                 int textureTarget, int internalTextureFmt, int type, int format,
                                 int minFilter, int magFilter, int swrap, int twrap) {
        // A zero size leaves glIds as it was and returns Integer.MIN_VALUE, so the next sized bind
        // tries to create again.
        if (w == 0 || h == 0) {
            Log.e("GLFrameBuffer", "createFrameBuffer:" + this + "\twidth " + w + " height " + h + "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" );
            return Integer.MIN_VALUE;
        }
        // The new array is zero-filled, so slot 2 stays 0 without depth, which releaseFrameBuffer
        // relies on.
        glIds = new int[4];
        GLES20.glGenFramebuffers(1, glIds, 0);

        int tryCount = 0;
        int threadTextureOne = -1;
        int[] textureIds = new int[]{threadTextureOne};
        // Generates a texture until the id differs from -1, at most 10 times. Normally the first
        // id ends the loop with tryCount at 1, since the short-circuit skips the increment on
        // exit.
        while (textureIds[0] == threadTextureOne && tryCount++ < 10) {
            GLES20.glGenTextures(1, textureIds, 0);
            glIds[1] = textureIds[0];
        }
        // Logs only when more than one generation was needed.
        if (tryCount>1)
        Log.e("GLFrameBuffer", "createFrameBuffer: "+ Arrays.toString(glIds)+"-------------------------------------------------------------------------- tryCount: "+tryCount);

        GLES20.glBindTexture(textureTarget, glIds[1]);
        // Null data allocates storage without uploading pixels, so the contents start undefined.
        GLES20.glTexImage2D(textureTarget, 0, internalTextureFmt, w, h, 0, format, type, null);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, swrap);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, twrap);
        // Saves the previous binding as bindAndCheckError does, so unbind works right after
        // creation.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, glIds, 3);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glIds[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, textureTarget, glIds[1], 0);
        if (withDepth) {
            GLES20.glGenRenderbuffers(1, glIds, 2);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, glIds[2]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, w, h);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, glIds[2]);
        }
        // Returns with this framebuffer still bound.
        return GLES20.glGetError();
    }

    public void releaseFrameBuffer() {
        if (null != glIds) {
            GLES20.glDeleteFramebuffers(1, glIds, 0);
            GLES20.glDeleteTextures(1, glIds, 1);
            // Slot 2 is nonzero only when a depth renderbuffer was generated.
            if (glIds[2] > 0) {
                GLES20.glDeleteRenderbuffers(1, glIds, 2);
            }
            // The size fields are kept, so a later bind at the same size recreates the framebuffer
            // at that size.
            glIds = null;
        }
    }

    public int getTextureId() {
        return glIds != null ? glIds[1] : -1;
    }

    /**
     * Binds slot 3, whatever framebuffer was bound when this one was last bound or created.
     */
    public void bindAuxFrameBuffer() {
        if (glIds != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glIds[3]);
        }
    }

    // ---- the same under the callers' names ----

    /** Binds the framebuffer as it is; nothing happens before it was created. */
    public int bind() {
        return bindAndCheckError();
    }

    /** Binds the framebuffer at the size, creating or rebuilding it when the size changed. */
    public int bind(int w, int h) {
        // Uses the withDepth field set by the constructor; the no-argument constructor leaves it
        // false.
        return bindWithDepth(w, h, withDepth);
    }

    public int create(int w, int h) {
        return bind(w, h);
    }

    public int setSize(int w, int h) {
        return bind(w, h);
    }

    /**
     * Restores the previously bound framebuffer, which is not necessarily the default one.
     */
    public void unbind() {
        bindAuxFrameBuffer();
    }

    public void release() {
        releaseFrameBuffer();
    }

    public int getColorAttachment() {
        return getTextureId();
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /** Binds the framebuffer and clears it to transparent black. */
    public void drawBlank() {
        // bind() never creates, so without a prior sized bind the clear lands on whatever
        // framebuffer is already bound.
        bind();
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** Hands the drawn frame on: the framebuffer bound before is bound again. */
    public void present() {
        unbind();
    }
}
