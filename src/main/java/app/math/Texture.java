/*
 * Describes a GL texture by its id, size, format and target, and counts references. Every
 * constructor except the empty one starts refCount at 1. retain adds one and release subtracts
 * one, calling deleteTexture when the count reaches zero. The Bitmap and pixel-buffer constructors
 * generate, bind and upload a new texture with linear clamped sampling, while the id-taking
 * constructor only wraps an existing id. equals and hashCode use the id alone.
 */
package app.math;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.util.Objects;

import app.gl.GlUtil;

public class Texture {

    /**
     * 0 marks an empty instance, for which release does no counting.
     */
    public int textureId = 0;
    public final int width;
    public final int height;
    public final int internalFormat;
    public final int format;
    public final int type;
    public final int target;
    public final int level;
    public final int border;
    /**
     * Shared-owner count. At zero, release calls deleteTexture, which TexturePool.CachedTexture
     * overrides to return the texture to its pool.
     */
    public int refCount;

    /**
     * should called in render thread
     */
    public Texture(int w, int h) {
        // RGBA, one byte per channel, at level 0 with no initial pixels, so the contents are
        // undefined until something is drawn into it.
        this(GL_TEXTURE_2D, 0, GL_RGBA, w, h, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
    }

    public Texture(Bitmap bitmap) {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);

        textureId = texture[0];
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // format is set equal to the internal format derived from the bitmap, and type comes from
        // its pixel config.
        internalFormat = GLUtils.getInternalFormat(bitmap);
        format = internalFormat;
        type = GLUtils.getType(bitmap);
        target = GL_TEXTURE_2D;
        level = 0;
        border = 0;

        // Bind the texture handle to the 2D texture target.
        GLES20.glBindTexture(GL_TEXTURE_2D, textureId);

        // Upload the bitmap pixels.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, format, bitmap, type, 0);

        // setOptions acts on the texture bound to the target, which is this one, bound just above.
        setOptions(TextureOptions.LINEAR);

        refCount = 1;
    }

    /**
     * Wraps an existing GL id without generating or uploading anything. release still deletes the
     * texture at refCount 0, and options stays null, so getOptions reports LINEAR.
     */
    public Texture(int texture, int target, int level,
                   int internalformat, int width, int height,
                   int border, int format, int type) {
        this.textureId = texture;
        this.width = width;
        this.height = height;
        this.internalFormat = internalformat;
        this.format = format;
        this.type = type;
        this.target = target;
        this.level = level;
        this.border = border;
        refCount = 1;
    }

    public Texture(int target, int level,
                   int internalformat, int width, int height,
                   int border, int format, int type, Buffer pixels) {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);

        textureId = texture[0];
        this.width = width;
        this.height = height;
        this.internalFormat = internalformat;
        this.format = format;
        this.type = type;
        this.target = target;
        this.level = level;
        this.border = border;

        // Bind the texture handle to the given texture target.
        GLES20.glBindTexture(target, textureId);

        // Upload the pixel data.
        GLES20.glTexImage2D(target, level,
                internalformat, width, height,
                border, format, type, pixels);

        setOptions(TextureOptions.LINEAR);
        refCount = 1;
    }

    /**
     * creates and return a new empty Texture instance without glTexture binding
     *
     * @return a empty Texture instance
     */
    public static Texture createEmpty() {
        return new Texture();
    }

    /**
     * Empty instance with id 0, size 0 and refCount 0; release does nothing for it.
     */
    public Texture() {
        textureId = 0;
        width = 0;
        height = 0;
        internalFormat = GL_RGBA;
        format = GL_RGBA;
        type = GL_UNSIGNED_BYTE;
        target = GL_TEXTURE_2D;
        level = 0;
        border = 0;
    }

    /**
     * Wraps the id with RGBA byte format and flags the result as a render target.
     */
    public static Texture createRenderTarget(int textureId, int width, int height) {
        Texture ret = new Texture(textureId, GL_TEXTURE_2D, 0,
                GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE);
        ret.setRenderTarget(true);
        return ret;
    }

    public void bind() {
        bindToUnit(GL_TEXTURE0);
    }

    /**
     * @param textureUiint {@link GLES20#GL_TEXTURE0} ~ {@link GLES20#GL_TEXTURE31}
     */
    public void bindToUnit(int textureUiint) {
        // Changes the active texture unit as a side effect, and the change persists for later
        // binds.
        glActiveTexture(textureUiint);
        glBindTexture(target, textureId);
    }

    public void deleteTexture() {
        int[] texture = new int[]{textureId};
        GLES20.glDeleteTextures(1, texture, 0);
    }

    public int getBorder() {
        return border;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Texture) {
            return this.textureId == ((Texture) other).textureId;
        }
        return false;
    }

    public int getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int hashCode() {
        return Objects.hash(textureId);
    }

    public int getInternalFormat() {
        return internalFormat;
    }

    public int getLevel() {
        return level;
    }

    public TextureOptions getOptions() {
        // options is null for instances that never went through setOptions, such as the
        // id-wrapping and empty ones; these report LINEAR without touching GL.
        return options != null ? options : TextureOptions.LINEAR;
    }

    public int getTarget() {
        return target;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int w() {
        return getWidth();
    }

    public int h() {
        return getHeight();
    }

    public boolean renderTarget;

    public boolean isRenderTarget() {
        return renderTarget;
    }

    /**
     * Example: a texture retained once has refCount 2. The first release drops it to 1 and the
     * second to 0, which deletes it. Further releases take the count below zero and do not delete
     * again.
     */
    public void release() {
        // when textureId == 0, this is an empty Texture instance
        if (textureId != 0) {
            refCount--;
            // free ref, to be released
            if (refCount == 0) {
                deleteTexture();
            }
        }
    }

    public Texture retain() {
        refCount++;
        return this;
    }

    public void setRenderTarget(boolean renderTarget) {
        this.renderTarget = renderTarget;
    }

    public TextureOptions options;

    public static class TextureOptions {

        /**
         * LINEAR and NEAREST use the same filter for minifying and magnifying. The mipmap presets
         * magnify linearly and need a mipmap chain to sample.
         */
        public static final TextureOptions LINEAR = create(GLES20.GL_LINEAR,
                GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
        public static final TextureOptions NEAREST = create(GLES20.GL_NEAREST,
                GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);

        public static final TextureOptions MIPMAP_LINEAR = create(GLES20.GL_LINEAR_MIPMAP_LINEAR,
                GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
        public static final TextureOptions MIPMAP_NEAREST = create(GLES20.GL_NEAREST_MIPMAP_NEAREST,
                GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);

        public final int minFilter;
        public final int magFilter;
        public final int wrapS;
        public final int wrapT;

        /**
         * @param minFilter param min must one of these:
         *                  {@link GLES20#GL_NEAREST}
         *                  {@link GLES20#GL_LINEAR}
         *                  {@link GLES20#GL_NEAREST_MIPMAP_NEAREST}
         *                  {@link GLES20#GL_NEAREST_MIPMAP_LINEAR}
         *                  {@link GLES20#GL_LINEAR_MIPMAP_NEAREST}
         *                  {@link GLES20#GL_LINEAR_MIPMAP_LINEAR}
         * @param magFilter argument magFilter must one of these:
         *                  {@link GLES20#GL_NEAREST}
         *                  {@link GLES20#GL_LINEAR}
         * @param wrapS     any of:{@link GLES20#GL_CLAMP_TO_EDGE},{@link GLES20#GL_MIRRORED_REPEAT},{@link GLES20#GL_REPEAT}
         * @param wrapT     any of: {@link GLES20#GL_CLAMP_TO_EDGE},{@link GLES20#GL_MIRRORED_REPEAT},{@link GLES20#GL_REPEAT}
         */
        public TextureOptions(int minFilter, int magFilter, int wrapS, int wrapT) {
            this.minFilter = minFilter;
            this.magFilter = magFilter;
            this.wrapS = wrapS;
            this.wrapT = wrapT;
        }

        public static TextureOptions create(int minFilter, int magFilter, int wrapS, int wrapT) {
            return new TextureOptions(minFilter, magFilter, wrapS, wrapT);
        }
    }

    public void setOptions(TextureOptions options) {
        // A null argument falls back to LINEAR, which is both stored and applied.
        if (null == options) {
            options = TextureOptions.LINEAR;
        }
        this.options = options;
        // These calls change whichever texture is bound to the target, so this texture must be
        // bound first.
        GLES20.glTexParameteri(target, GL_TEXTURE_MIN_FILTER, options.minFilter);
        GLES20.glTexParameteri(target, GL_TEXTURE_MAG_FILTER, options.magFilter);
        GLES20.glTexParameteri(target, GL_TEXTURE_WRAP_S, options.wrapS);
        GLES20.glTexParameteri(target, GL_TEXTURE_WRAP_T, options.wrapT);
    }

    public Bitmap toBitmap() {
        return readBitmap(true);
    }

    @Override
    public String toString() {
        return "GLTexture{" +
                "texture=" + textureId +
                ", width=" + width +
                ", height=" + height +
                ", internalformat=" + internalFormat +
                ", format=" + format +
                ", type=" + type +
                ", target=" + target +
                ", level=" + level +
                ", border=" + border +
                '}';
    }

    public Bitmap readBitmap(boolean recycle) {
        // Reads the full width by height from the origin through GlUtil, passing recycle on
        // unchanged.
        return GlUtil.readTextureBitmap(this.textureId, 0, 0, width, height, recycle);
    }

    public void unbind() {
        // Unbinds only on the currently active texture unit.
        GLES20.glBindTexture(target, 0);
    }

    // ---- the same under the callers' names ----

    public int id() {
        return getTextureId();
    }

    public int textureId() {
        return getTextureId();
    }

    public int getId() {
        return getTextureId();
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    public void destroy() {
        release();
    }
}
