/*
 * Wraps one framebuffer that renders to several color textures at once through OpenGL ES 3.0 draw
 * buffers, plus an optional 16-bit depth renderbuffer. The target count fixes the sizes of
 * textures and drawBuffers at construction, and createFull fills both, attaching texture i to
 * color attachment i. bind and unbind save and restore the previously bound framebuffer in ids
 * slot 1, and release deletes the framebuffer, depth buffer and textures.
 */
package app.graphics;

import android.opengl.GLES20;
import android.opengl.GLES30;

public class MultiTargetFrameBuffer {
    /**
     * Slots: 0 framebuffer, 1 framebuffer bound before the last bind or create, 2 depth
     * renderbuffer (0 when none).
     */
    public int[] ids;
    public final int[] textures;
    public final int[] drawBuffers;
    public final int targetCount;
    public int reserved = 0;
    public int width = 0;
    public int height = 0;

    public MultiTargetFrameBuffer(int targetCount) {
        this.targetCount = targetCount;
        this.textures = new int[targetCount];
        this.drawBuffers = new int[targetCount];
    }

    public void bind() {
        if (null!=ids) {
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 1);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
            // Reapplies the attachment list so fragment outputs 0 to targetCount-1 go to the
            // matching textures.
            GLES30.glDrawBuffers(targetCount, drawBuffers, 0);
        }
    }

    public void createSized(int width, int height, int textureType, int textureFormat, int type) {
        // Uses linear filtering and clamp-to-edge wrapping on both axes, with no depth buffer.
        createWithFilter(width, height, textureType, textureFormat, type, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    public void createWithFilter(int width, int height, int textureType, int textureFormat, int type, int minFilter, int clamp) {
        createFull(false, width, height, GLES20.GL_TEXTURE_2D,
                 textureType,  textureFormat, type,
                minFilter, minFilter,
                clamp, clamp);
    }

    public void createFull(boolean needDepth, int width, int height, int target, int textureType, int textureFormat, int type, int minFilter, int magFilter, int edgeS, int edgeT) {
        if(width==0||height==0){
            throw new RuntimeException("createFrameBuffer:"+this+"\twidth "+width+" height "+height+"!!!!!!");
        }
        this.width = width;
        this.height = height;
        ids = new int[3];
        GLES20.glGenFramebuffers(1, ids, 0);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 1);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);

        //gen texture
        GLES20.glGenTextures(targetCount, textures, 0);
        for (int i = 0; i < targetCount; i++) {
            GLES20.glBindTexture(target, textures[i]);
            GLES20.glTexImage2D(target, 0, textureType, width, height, 0, textureFormat, type, null);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, edgeS);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, edgeT);
            // Attachment constants are consecutive, so with three targets the textures go to
            // COLOR_ATTACHMENT0, 1 and 2.
            drawBuffers[i] = GLES20.GL_COLOR_ATTACHMENT0 + i;
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, drawBuffers[i], target, textures[i], 0);
        }
        GLES30.glDrawBuffers(targetCount, drawBuffers, 0);


        //gen depth
        if(needDepth) {
            GLES20.glGenRenderbuffers(1, ids, 2);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, ids[2]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, ids[2]);
        }
        // Restores the binding saved in slot 1 once all attachments are set up.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[1]);
    }

    public void release(){
        if (null != ids) {
            GLES20.glDeleteFramebuffers(1, ids, 0);
            if(ids[2]>0) {
                GLES20.glDeleteRenderbuffers(1, ids, 2);
            }
            // The names stay in the array after deletion, so they are deleted only with the
            // framebuffer that create made them for.
            GLES20.glDeleteTextures(textures.length, textures, 0);
            ids = null;
        }
    }

    public int getTexture(int index) {
        // An index outside 0 to targetCount-1 throws ArrayIndexOutOfBoundsException.
        return textures[index];
    }

    public int getFrameBufferId() {
        // 0 is the default framebuffer's name, returned when nothing is created.
        return null==ids?0:ids[0];
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void unbind() {
        if (null!=ids) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[1]);
        }
    }
}
