package graphics;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import geometry.ImageSize;

/**
 * A 2D texture: either allocated here, or wrapping a GL texture that someone else owns. The static
 * helpers make one from an id, a bitmap or pixel data.
 */
public class TextureUtils extends BaseTexture implements Texture2D {
    public int width;
    public int height;
    public int internalFormat = GLES20.GL_RGBA;
    public int format = GLES20.GL_RGBA;
    public int type = GLES20.GL_UNSIGNED_BYTE;
    public boolean allocated;

    // ---- making one ----

    /**
     * Wraps an existing GL texture of the given size; the wrapper does not allocate storage.
     */
    public static TextureUtils wrap(int textureId, int width, int height) {
        TextureUtils texture = new TextureUtils();
        texture.texId[0] = textureId;
        texture.width = width;
        texture.height = height;
        texture.allocated = textureId != 0;
        return texture;
    }

    public static TextureUtils wrapTexture(int textureId, int width, int height) {
        return wrap(textureId, width, height);
    }

    public static TextureUtils wrapTextureId(int textureId, int width, int height) {
        return wrap(textureId, width, height);
    }

    public static TextureUtils createTextureFromId(int textureId, int width, int height) {
        return wrap(textureId, width, height);
    }

    public static TextureUtils createInfo(int textureId, int width, int height) {
        return wrap(textureId, width, height);
    }

    public static TextureUtils createViewMatrix(int textureId, int width, int height) {
        return wrap(textureId, width, height);
    }

    public static TextureUtils createTextureMatrix(int textureId, int width, int height) {
        return wrap(textureId, width, height);
    }

    public static TextureUtils H(int textureId, int width, int height) {
        return wrap(textureId, width, height);
    }

    /**
     * A new texture holding the bitmap; null when GL gives no texture.
     */
    public static TextureUtils fromBitmap(Bitmap bitmap) {
        TextureUtils texture = new TextureUtils();
        if (!texture.init(null)) {
            return null;
        }
        texture.loadBitmap(bitmap);
        return texture;
    }

    public static TextureUtils createTextureFromBitmap(Bitmap bitmap) {
        return fromBitmap(bitmap);
    }

    /**
     * A new RGBA texture of the size holding the pixel data (null leaves it undefined).
     */
    public static TextureUtils createTexture(ByteBuffer pixels, int width, int height) {
        TextureUtils texture = new TextureUtils();
        if (!texture.init(null)) {
            return null;
        }
        texture.upload(width, height, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        return texture;
    }

    /**
     * A new texture object with linear filtering and, with clamp, clamped edges; returns its id.
     */
    public static int createTexture(boolean clamp) {
        TextureUtils texture = new TextureUtils();
        texture.init(clamp ? new CameraPageState()
                : new CameraPageState(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_REPEAT, GLES20.GL_REPEAT));
        return texture.id();
    }

    /**
     * A new texture with a copy of the source texture's pixels.
     */
    public static TextureUtils copyTexture(int textureId, int width, int height) {
        TextureUtils copy = new TextureUtils();
        if (!copy.initAndUpload(width, height, null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE)) {
            return null;
        }
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        copy.bind();
        GLES20.glCopyTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 0, 0, width, height);
        copy.unbind();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        return copy;
    }

    // ---- storage ----

    public boolean allocate(int w, int h, CameraPageState params, int internalFormat, int format, int type) {
        return initAndUpload(w, h, params, internalFormat, format, type);
    }

    @Override
    public boolean uploadPixels(int w, int h, int internalFormat, int format, int type) {
        return upload(w, h, internalFormat, format, type, null);
    }

    private boolean upload(int w, int h, int internalFormat, int format, int type, Buffer pixels) {
        if (!isInitialized()) {
            return false;
        }
        bind();
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, w, h, 0, format, type, pixels);
        unbind();
        this.width = w;
        this.height = h;
        this.internalFormat = internalFormat;
        this.format = format;
        this.type = type;
        this.allocated = true;
        return true;
    }

    @Override
    public void loadBitmapAt(Bitmap bitmap, int left, int top) {
        bind();
        if (!allocated || (left == 0 && top == 0 && bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.allocated = true;
        } else {
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, left, top, bitmap);
        }
        unbind();
    }

    public void upload(Bitmap bitmap, int left, int top) {
        loadBitmapAt(bitmap, left, top);
    }

    @Override
    public boolean isAllocated() {
        return allocated;
    }

    /**
     * A new texture of the same size and format, with the same pixels unless allocateOnly.
     * recomWidth is the pixel count the caller expects and is checked against this size.
     */
    @Override
    public Texture2D allocate(boolean allocateOnly, int recomWidth) {
        if (recomWidth != width * height) {
            android.util.Log.w(tag, "allocate: " + recomWidth + " pixels asked for a " + width + "x" + height + " texture");
        }
        if (!allocateOnly) {
            return copyTexture(id(), width, height);
        }
        TextureUtils texture = new TextureUtils();
        if (!texture.initAndUpload(width, height, params, internalFormat, format, type)) {
            return null;
        }
        return texture;
    }

    /**
     * Hands the GL texture to a new object; with take this helper lets go of it, so destroying
     * the helper leaves the texture alive.
     */
    public Texture2D toTexture(boolean take) {
        TextureUtils texture = wrap(id(), width, height);
        texture.params = params;
        texture.internalFormat = internalFormat;
        texture.format = format;
        texture.type = type;
        if (take) {
            clearTexId();
            allocated = false;
        }
        return texture;
    }

    public Texture2D takeTexture(boolean take) {
        return toTexture(take);
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public ImageSize size() {
        return new ImageSize(width, height);
    }

    @Override
    public Bitmap readPixels(int x, int y, int w, int h) {
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, id(), 0);
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        pixels.position(0);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }
}
