/*
 * Wraps one OpenGL ES framebuffer object with a single colour texture attachment and a stack of
 * earlier bindings. bind2 pushes whatever framebuffer is current and switches to this one; unbind
 * pops that entry and rebinds it, so nested bind2/unbind pairs restore each level. The texture and
 * the framebuffer point at each other, and attachColor and detachColor keep both sides in step.
 * Texture destroy refuses while attached, and framebuffer destroy refuses while an attachment
 * remains or a bind is unmatched. The sized helpers create or resize the attachment on demand and
 * leave the buffer bound.
 */
package graphics;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.video.DebugLog;
import app.util.StateChecks;
import common.ErrorReporter;
import logging.Logger;

public class FrameBuffer implements RenderTarget {

    /**
     * -1 marks no framebuffer; initialize and destroy move between that value and a generated
     * name.
     */
    public final int[] bufferId = new int[]{-1};

    // framebuffer bound before each bind2(), restored by unbind()
    public final List<Integer> bindStack = new ArrayList<>();

    public Texture2D colorAttachment;

    public Texture2D depthAttachment;

    /**
     * 封装为一个过程 创建一个带有color附着的frame buffer
     */
    public static FrameBuffer create(int w, int h) {
        // Rejects non-positive sizes, then creates an RGBA unsigned-byte texture of w by h with
        // default params. If the framebuffer name cannot be generated, the texture is destroyed
        // and null is returned.
        if(w <= 0 || h <= 0) {
            Log.e("FrameBuffer", "createInstanceWithTexAttached: illegal args " + w + " " + h);
            return null;
        }
        FrameBuffer instance = new FrameBuffer();
        TextureUtils texture = new TextureUtils();
        if(!texture.initAndUpload(w, h, null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE)){
            Log.e("FrameBuffer", "createInstanceWithTexAttached: texture init fail");
            return null;
        }
        if(instance.initialize()) {
            instance.attachColor(texture);
        } else {
            texture.destroy();
            Log.e("FrameBuffer", "createInstanceWithTexAttached: framebuffer init fail");
            return null;
        }
        return instance;
    }

    /**
     * Detaches first because the texture's destroy skips deletion while attached, and the
     * framebuffer's destroy skips deletion while an attachment remains.
     */
    public static void releaseTarget(RenderTarget beauty) {
        if(beauty == null) return;
        Texture2D c = beauty.detachColor();
        c.destroy();
        beauty.destroy();
    }

    @Override
    public boolean initialize() {
        // An already initialized buffer reports and returns false, so code that may run twice
        // checks isInitialized first, as createSized does.
        if(!isInitialized()) {
            GLES20.glGenFramebuffers(1, bufferId, 0);
            if (bufferId[0] == -1) {
                Log.e("FrameBuffer", "init: gen frame buffer fail!");
                DebugLog.logError("gen frame buffer");
                return false;
            } else {
                return true;
            }
        } else {
            ErrorReporter.report("frame buffer has initialized!");
            return false;
        }
    }

    @Override
    public void unbind() {
        int[] CURRENT_BINDING_BUF = {-1};
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, CURRENT_BINDING_BUF, 0);
        // Unbinding while another framebuffer is current only logs and leaves the stack untouched.
        if(CURRENT_BINDING_BUF[0] != bufferId[0]) {
            Log.e("FrameBuffer", "unBind: " + this + " didn't bound " + CURRENT_BINDING_BUF[0] + ":" + GLES20.glIsFramebuffer(CURRENT_BINDING_BUF[0]) + " " + bufferId[0] + ":" + GLES20.glIsFramebuffer(bufferId[0]));
            return;
        } else {
            // Pops the binding saved by the matching bind2. Example: with 0 current, bind2 pushes
            // 0 and binds this buffer, and a nested bind2 pushes this buffer's id with no GL call.
            // The first unbind then pops that id and skips rebinding; the second pops 0 and
            // rebinds it.
            Integer integer = bindStack.remove(bindStack.size() - 1);
            if(integer != CURRENT_BINDING_BUF[0]){
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, integer);
            }
        }
    }

    @Override
    public void destroy() {
        // Throws FrameBufferStateException if any bind2 is still unmatched. After that, the buffer
        // is deleted only when it is not current and both attachments are gone.
        checkBindBalance();
        if(!isBound()) {
            if(colorAttachment == null) {
                if(depthAttachment == null) {
                    GLES20.glDeleteFramebuffers(1, bufferId, 0);
                    bufferId[0] = -1;
                } else {
                    Logger.error("depth attachment not detached!");
                }
            } else {
                ErrorReporter.report("color attachment not detached!");
            }
        } else {
            ErrorReporter.report("frame buffer still in use!");
        }
    }

    @Override
    public void attachColor(Texture2D colorAttachment) {
        if(!isInitialized()) {
            ErrorReporter.report("frame buffer not initialized");
        } else if(this.colorAttachment != null) {
            ErrorReporter.report("already has attachment!");
        } else {
            // 检查附着
            if(!colorAttachment.isInitialized()) {
                Logger.error("color attachment not initialized.");
            } else if(!colorAttachment.isAllocated()) {
                Logger.error("color attachment storage not allocated.");
            } else if(colorAttachment.isAttached()) {
                if(colorAttachment.getAttachingFrameBuf() == this) {
                    Log.e("FrameBuffer", "attachColor: try to attach the same attachment to frame buf again.");
                } else
                    ErrorReporter.report("texture has been attached to another frame buf.");
            } else {
                // Field and back-pointer are set before bind2 because bind2 refuses to bind
                // without a colour attachment whose attaching buffer is this one.
                this.colorAttachment = colorAttachment;
                colorAttachment.setAttachingFrameBuf(this);
                bind2();
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        this.colorAttachment.getTarget(), this.colorAttachment.id(), 0);
                unbind();
                // A GL error undoes both sides of the link, leaving the texture unattached but not
                // deleted.
                if(DebugLog.checkError("after attach color"))
                {
                    this.colorAttachment.setAttachingFrameBuf(null);
                    this.colorAttachment = null;
                }
            }
        }
    }

    @Override
    public Texture2D detachColor() {
        DebugLog.checkError("FrameBuffer before detach color");

        if(colorAttachment == null)
            return null;
        // bind2 runs while the attachment is still recorded, because it would refuse to bind
        // otherwise. Texture id 0 removes the attachment in GL before both links are cleared.
        bind2();
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                colorAttachment.getTarget(), 0, 0);
        unbind();
        colorAttachment.setAttachingFrameBuf(null);
        Texture2D attachment = colorAttachment;
        colorAttachment = null;
        DebugLog.checkError("FrameBuffer after detach color");
        return attachment;
    }

    @Override
    public boolean isInitialized() {
        return bufferId[0] != -1;
    }

    @Override
    public void bind2() {
        // An uninitialized buffer throws. A missing or mismatched attachment only reports and
        // returns without pushing, so a following unbind finds another buffer current and just
        // logs.
        if (!isInitialized()) {
            throw new IllegalStateException("FrameBuffer bind() " + isInitialized());
        }
        if (colorAttachment == null) {
            ErrorReporter.report("FrameBuffer bind() 缺少颜色附着");
            return;
        }
        if (!colorAttachment.isInitialized()
                || colorAttachment.getAttachingFrameBuf() != this) {
            StateChecks.report("FrameBuffer bind() ", colorAttachment);
            return;
        }
        int[] CURRENT_BINDING_BUF = {-1};
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, CURRENT_BINDING_BUF, 0);
        // The previous binding is pushed even when it is this buffer, so every bind2 that gets
        // here needs exactly one unbind.
        bindStack.add(CURRENT_BINDING_BUF[0]);
        if (CURRENT_BINDING_BUF[0] != bufferId[0]) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bufferId[0]);
        }
    }

    @Override
    public Bitmap readPixelsAsBitmap(int x, int y, int w, int h) {
        if(colorAttachment == null) {
            Log.e("FrameBuffer", "readColorAttachmentPixelsAsBitmap: no color attachment");
            return null;
        }
        // Reads from this buffer's colour attachment while it is bound; the bitmap is ARGB_8888, w
        // by h.
        bind2();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(DebugLog.readPixels(x,y,w,h));
        unbind();
        return bitmap;
    }

    @Override
    public Texture2D getColorAttachment() {
        return colorAttachment;
    }

    public final void checkBindBalance() {
        if(!bindStack.isEmpty())
            throw new FrameBufferStateException("??? 没有成对调用bind/unBind?\n" + bindStack);
    }

    public int getId() {
        return bufferId[0];
    }

    /**
     * Compares against the live GL binding, not the bind stack.
     */
    public boolean isBound() {
        int[] CURRENT_BINDING_BUF = {-1};
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, CURRENT_BINDING_BUF, 0);
        return CURRENT_BINDING_BUF[0] == bufferId[0];
    }

    @Override
    public String toString() {
        return "FrameBuffer{" +
                "id=" + Arrays.toString(bufferId) +
                ", w=" + getWidth() +
                ", h=" + getHeight() +
                '}';
    }

    public static class FrameBufferStateException extends IllegalStateException {
        public FrameBufferStateException() {
        }

        public FrameBufferStateException(String s) {
            super(s);
        }

        public FrameBufferStateException(String message, Throwable cause) {
            super(message, cause);
        }

        public FrameBufferStateException(Throwable cause) {
            super(cause);
        }
    }

    // ---- sized set-up and access under the callers' names ----

    /**
     * Makes sure a colour texture of the size and format is attached (re-creating it when the size
     * differs), then binds this buffer.
     */
    public boolean createSized(int w, int h, int internalFormat, int format, int type) {
        if (!isInitialized() && !initialize()) {
            return false;
        }
        // A new texture is made when none is attached or either dimension differs. Example: with
        // 640x480 attached, a request for 1280x720 detaches and destroys the old texture, uploads
        // an empty 1280x720 one and attaches it. If that upload fails, the old texture is already
        // destroyed and false is returned with no attachment.
        if (colorAttachment == null || colorAttachment.getWidth() != w || colorAttachment.getHeight() != h) {
            Texture2D old = colorAttachment != null ? detachColor() : null;
            if (old != null) {
                old.destroy();
            }
            TextureUtils texture = new TextureUtils();
            if (!texture.initAndUpload(w, h, null, internalFormat, format, type)) {
                return false;
            }
            attachColor(texture);
        }
        // Every true return leaves this buffer bound with one pushed entry, so callers must unbind
        // before destroy or release.
        bind2();
        return true;
    }

    public boolean createSized(int w, int h) {
        return createSized(w, h, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
    }

    /**
     * setup and bind(w, h) are createSized with RGBA unsigned-byte storage, and they also leave
     * the buffer bound.
     */
    public boolean setup(int w, int h) {
        return createSized(w, h);
    }

    public boolean bind(int w, int h) {
        return createSized(w, h);
    }

    public void bind() {
        bind2();
    }

    public int getTextureId() {
        return colorAttachment == null ? 0 : colorAttachment.id();
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    /**
     * Destroys the colour texture and the framebuffer.
     */
    public void release() {
        // The colour texture is detached before destroy, which skips deletion while an attachment
        // remains. destroy still throws if a bind is unmatched.
        Texture2D color = colorAttachment != null ? detachColor() : null;
        if (color != null) {
            color.destroy();
        }
        destroy();
    }

}
