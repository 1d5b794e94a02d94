/*
 * Wraps one GL framebuffer object created in the constructor, so the constructor needs a current
 * GL context. bindWithAttachment saves whichever framebuffer is bound, binds this one and attaches
 * a texture; restorePrevious rebinds the saved one, so the two calls go in pairs. width and height
 * follow the last non-null texture attached.
 */
package app.math;

import static android.opengl.GLES20.*;

import android.opengl.GLES20;

public class Framebuffer {

    /**
     * A one-element array so glGetIntegerv can write the saved binding into it. Only one binding
     * is held, so nested saveAndBind calls overwrite the earlier one.
     */
    public final int[] previousFbo = new int[1];
    public final int fboId;
    public int width;
    public int height;

    public Framebuffer() {
        int[] tmpId = new int[1];
        GLES20.glGenFramebuffers(1, tmpId, 0);
        this.fboId = tmpId[0];
    }

    public void attachTexture(Texture texture, int attachment) {
        if (texture == null) {
            // Attaching texture 0 detaches whatever was at this attachment; width and height keep
            // their old values.
            GLES20.glFramebufferTexture2D(GL_FRAMEBUFFER, attachment, GL_TEXTURE_2D, 0, 0);
        } else {
            GLES20.glFramebufferTexture2D(GL_FRAMEBUFFER, attachment, texture.getTarget(), texture.getTextureId(), 0);
            this.width = texture.getWidth();
            this.height = texture.getHeight();
        }
    }

    /**
     * 保存当前已经绑定的 framebuffer 并将当前 framebufferId 绑定为 fboId
     */
    public void saveAndBind() {
        GLES20.glGetIntegerv(GL_FRAMEBUFFER_BINDING, previousFbo, 0);
        GLES20.glBindFramebuffer(GL_FRAMEBUFFER, fboId);
    }

    public void bindColorTexture(Texture texture) {
        bindWithAttachment(texture, GL_COLOR_ATTACHMENT0);
    }

    public void bindWithAttachment(Texture texture, int attachout) {
        saveAndBind();
        attachTexture(texture, attachout);
    }

    public void deleteFramebuffer() {
        int[] framebuffers = new int[]{fboId};
        GLES20.glDeleteFramebuffers(1, framebuffers, 0);
    }

    /**
     * 恢复之前先前存储的framebuffer绑定状态
     */
    public void restorePrevious() {
        GLES20.glBindFramebuffer(GL_FRAMEBUFFER, previousFbo[0]);
    }
}
