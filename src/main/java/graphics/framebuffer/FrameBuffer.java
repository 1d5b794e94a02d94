/*
 * Wraps an OpenGL ES 2.0 offscreen target: a framebuffer with one RGBA color texture and an
 * optional 16-bit depth renderbuffer. configure or resize creates it at a given size, or recreates
 * it when the size changes. bind saves the currently bound framebuffer and switches to this one,
 * and unbind or useTexture switch back so the color texture can be sampled. All four GL names live
 * in ids, which is null until create and again after release.
 */
package graphics.framebuffer;

import android.opengl.GLES20;

public class FrameBuffer {
    /**
     * Slots: 0 is the framebuffer, 1 the color texture, 2 the depth renderbuffer (left 0 when
     * depth is off), and 3 the framebuffer binding saved for unbind.
     */
    public int[] ids;

    /**
     * Set true by bind and create, and false by release.
     */
    public boolean dirty;
    public int width = 0;
    public int height = 0;

    public void setDirty(boolean b) {
        dirty = b;
    }

    public int bind() {
        setDirty(true);
        if (ids == null) return -1;
        // 3: restore rfb.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
        // Returns the GL error code, which is 0 when there is none; the -1 above means nothing has
        // been created yet.
        return GLES20.glGetError();
    }

    public int resize(int width, int height) {
        return configure(width, height, false);
    }

    public int configure(int width, int height, boolean depth) {
        // A size change drops the old objects, so 1280x720 followed by 1920x1080 releases and
        // recreates them. The first call always differs from the initial 0x0, and release then has
        // no GL work to do.
        if (this.width != width || this.height != height) {
            release();
            this.width = width;
            this.height = height;
        }

        if (ids == null) {
            return create(depth, width, height, GLES20.GL_TEXTURE_2D, GLES20.GL_RGBA, GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
        }
        // When the size is unchanged and the objects exist, this only rebinds, and the depth flag
        // is not applied.
        return bind();
    }

    public int create(boolean depth, int width, int height, int target, int format, int filter, int filter2, int wrap, int wrap2) {
        setDirty(true);

        // 3: restore rfb.
        ids = new int[4];
        GLES20.glGenFramebuffers(1, ids, 0);
        GLES20.glGenTextures(1, ids, 1);
        GLES20.glBindTexture(target, ids[1]);
        GLES20.glTexImage2D(target, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, filter2);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrap2);

        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3); // backup
        // create leaves this framebuffer bound; call unbind to return to the binding saved in slot
        // 3.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, target, ids[1], 0);

        if (depth) {
            GLES20.glGenRenderbuffers(1, ids, 2);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, ids[2]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, ids[2]);
        }
        return GLES20.glGetError();
    }

    public void release() {
        setDirty(false);
        if (ids != null) {
            GLES20.glDeleteFramebuffers(1, ids, 0);
            GLES20.glDeleteTextures(1, ids, 1);

            if (ids[2] > 0) {
                GLES20.glDeleteRenderbuffers(1, ids, 2);
            }
            ids = null;
        }
    }

    public int getTextureId() {
        return ids != null ? ids[1] : -1;
    }

    public int useTexture() {
        unbind();
        return getTextureId();
    }

    public void unbind() {
        if (ids != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[3]);
        }
    }
}
