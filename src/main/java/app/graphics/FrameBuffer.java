/*
 * Wraps one OpenGL ES 2.0 framebuffer with a single color texture and an optional 16-bit depth
 * renderbuffer, all named in ids. Every create path ends in createFull, and drawing is bracketed
 * by bind and unbind, which save and restore whatever framebuffer was bound before.
 * createWithFormat keeps existing objects at the same size and, with checkReconstruct set,
 * releases and rebuilds them when the size changes.
 */
package app.graphics;

import android.opengl.GLES20;
import android.util.Log;

import java.util.Arrays;

public class FrameBuffer {
    /**
     * Slots: 0 framebuffer, 1 color texture, 2 depth renderbuffer (0 when none), 3 the framebuffer
     * that was bound before the last bind or create.
     */
    public int[] ids;
    public int width = 0;
    public int height = 0;
    public boolean checkReconstruct = true;

    public void bind() {
        if (null!=ids) {
            // Each call overwrites slot 3, so bind and unbind pair only one level deep.
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
        }
    }

    public void createSized(int width, int height){
        createWithReadback(width, height, false);
    }

    public void createWithReadback(int width, int height, boolean hasDepth) {
        createWithFormat(width, height, hasDepth, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
    }

    public void createWithFormat(int width, int height, boolean hasDepth, int textureType, int textureFormat, int type) {
        // width and height start at 0, so the first call with a nonzero size takes this branch and
        // logs, but release does nothing while ids is null.
        if(checkReconstruct&&(this.width!=width||this.height!=height)) {
            Log.e("GLFrameBuffer",this+"\tbindFrameBuffer: ["+this.width+" != "+width+" || "+this.height+" != "+height+" warning: do not frequently reconstruct frame buffer!!!!!!!!!!!!!!!!!!!!!!!!");
            release();
        }
        // With checkReconstruct false, a size change skips this and keeps the old objects at their
        // old size.
        if(null==ids) {
            createFull(hasDepth, width, height, GLES20.GL_TEXTURE_2D,
                    textureType, textureFormat, type,
                    GLES20.GL_LINEAR, GLES20.GL_LINEAR,
                    GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE
            );
        }
        // Leaves this framebuffer bound, whereas createFull restores the previous binding.
        bind();
    }

    public void createTextured(int width, int height, int textureType, int textureFormat, int type) {
        createWithFilter(width, height, textureType, textureFormat, type, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    public void createWithFilter(int width, int height, int textureType, int textureFormat, int type, int minFilter, int clamp) {
        createFull(false, width, height, GLES20.GL_TEXTURE_2D,
                textureType, textureFormat, type,
                minFilter, minFilter,
                clamp, clamp);
    }

    public void createFull(boolean needDepth, int width, int height, int target, int textureType, int textureFormat, int type, int minFilter, int magFilter, int edgeS, int edgeT) {
        // Throws before any GL call or field change, so a zero size leaves the object as it was.
        if(width==0||height==0){
            throw new RuntimeException("createFrameBuffer:"+this+"\twidth "+width+" height "+height+"!!!!!!");
        }
        this.width = width;
        this.height = height;
        int[] textures = new int[1];
        textures[0]=-1;
        ids = new int[4];
        GLES20.glGenFramebuffers(1, ids, 0);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);

        int maxTried = 10;
        int tryCount = 0;
        // Retries while the name is still the -1 sentinel, at most 10 times; tryCount ends at 1 on
        // a first-try success, so a value above 1 means at least one retry, which is logged.
        while (textures[0]==-1&&tryCount++ < maxTried){
            GLES20.glGenTextures(1, textures, 0);
            ids[1]=textures[0];
        }
        if(tryCount>1){
            Log.e("GLFrameBuffer","createFrameBuffer: "+Arrays.toString(ids)+"------ tryCount: "+tryCount);
        }

        //gen texture
        GLES20.glBindTexture(target, textures[0]);
        // Null data allocates width by height storage in the given format without uploading any
        // pixels.
        GLES20.glTexImage2D(target, 0, textureType, width, height, 0, textureFormat, type, null);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, edgeS);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, edgeT);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, target, textures[0], 0);

        //gen depth
        if(needDepth) {
            GLES20.glGenRenderbuffers(1, ids, 2);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, ids[2]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, ids[2]);
        }
        // Restores the binding saved in slot 3, so the caller's framebuffer stays current after
        // creation.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[3]);
    }

    public void release(){
        if (null != ids) {
            GLES20.glDeleteFramebuffers(1, ids, 0);
            GLES20.glDeleteTextures(1, ids, 1);
            // Slot 2 stays 0 unless createFull made a depth renderbuffer.
            if(ids[2]>0) {
                GLES20.glDeleteRenderbuffers(1, ids, 2);
            }
            ids = null;
        }
    }

    public int getTextureId() {
        // -1 signals that no texture exists because the buffer was never created or was released.
        return null!=ids?ids[1]:-1;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void unbind() {
        if (null!=ids) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[3]);
        }
    }

    public void createSized(int width, int height, int textureType, int textureFormat, int type) {
        createTextured(width, height, textureType, textureFormat, type);
    }

    public int getTexture() {
        return getTextureId();
    }

}
