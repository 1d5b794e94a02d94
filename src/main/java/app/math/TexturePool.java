/*
 * Two pools share this object. The texture cache serves obtain: it reuses a cached texture whose
 * size and format key matches, or makes a new CachedTexture. That texture's deleteTexture, reached
 * when its reference count falls to zero, puts it at the head of the cache instead of freeing GL
 * memory, and overflow past maxSize deletes from the tail. The render-target pool serves acquire:
 * it takes a free target of the same type and size or creates a framebuffer, and recycle files the
 * target back under its key. Once closed, returned textures and targets are destroyed instead of
 * kept.
 */
package app.math;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;

import app.render4.SimpleErrors;
import graphics.FrameBuffer;
import graphics.RenderTarget;
import graphics.Texture2D;

public class TexturePool {

    public int maxSize = 100;
    public final LinkedList<CachedTexture> cache = new LinkedList<>();
    public final boolean pooling;
    public boolean closed;
    public final HashSet<CachedTexture> liveTextures = new HashSet<>();

    public interface TextureListener {

        public void onTextureReleased(Texture texture);
    }

    public TexturePool() {
        closed = false;
        pooling = false;
    }

    public int size() {
        return cache.size();
    }

    public Texture obtain(int target, int level,
                          int internalformat, int width,
                          int height, int border, int format,
                          int type, Texture.TextureOptions options, TextureListener listener) {
        String cacheKey = buildKey(target, level,
                internalformat, width,
                height, border, format, type);

        CachedTexture texture = null;

        // reuse the most recently cached texture with the same key
        final ListIterator<CachedTexture> rit = cache.listIterator(cache.size());
        while (rit.hasPrevious()) {
            CachedTexture item = rit.previous();
            if (cacheKey.equals(item.cacheKey)) {
                rit.remove();
                texture = item;
                break;
            }
        }

        // A new texture starts at refCount 1 from its constructor. A reused one dropped to 0 when
        // it was returned, so retain brings it back to 1.
        if (null == texture) {
            texture = new CachedTexture(target, level,
                    internalformat, width, height, border, format, type, null);
            texture.cacheKey = cacheKey;
        } else {
            texture.retain();
        }

        // bind to texture unit 0
        texture.bind();
        texture.setOptions(options);
        texture.releaseListener = listener;
        return texture;
    }

    public final String buildKey(int target, int level,
                                 int internalformat, int width,
                                 int height, int border, int format,
                                 int type) {
        // Every field is joined with underscores, so textures match only when all eight values are
        // equal.
        return width + "_" + height + "_" +
                target + "_" + level + "_" +
                internalformat + "_" + border + "_" +
                format + "_" + type;
    }

    public final void putTexture(CachedTexture texture) {
        if (null == texture) {
            SimpleErrors.throwMessage("why null?");
            return;
        }

        // Once the pool is closed, returned textures free their GL memory instead of joining the
        // cache.
        if (closed) {
            texture.deleteGlTexture();
        } else {
            cache.addFirst(texture);
            // Adding at the head and trimming from the tail drops the oldest entries. With maxSize
            // 50, a 51st entry deletes one texture.
            if (cache.size() > maxSize) {
                trimTo(cache.size() - maxSize);
            }
        }

        // The listener fires whether the texture was cached or deleted. It is then cleared, so a
        // later return calls it only if obtain has set it again.
        if (null != texture.releaseListener) {
            texture.releaseListener.onTextureReleased(texture);
            texture.releaseListener = null;
        }
    }

    /**
     * when release, move it to pool maybe
     *
     * @param texture texture
     */
    public void releaseTexture(Texture texture) {
        // Only drops a reference. A CachedTexture returns to the cache through deleteTexture when
        // its count reaches zero, while a plain Texture is deleted outright.
        texture.release();
    }

    public void clear() {
        for (CachedTexture cachedTexture : cache) {
            // deleteGlTexture frees GL memory directly. It bypasses deleteTexture, which would put
            // the texture back into the cache.
            cachedTexture.deleteGlTexture();
        }
        cache.clear();
    }

    public void close() {
        clear();
        closed = true;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void trimTo(int numberToDispose) {
        // The count is capped at the cache size, so a larger count empties the cache and a count
        // of zero or less deletes nothing.
        int dispose = Math.min(numberToDispose, cache.size());
        for (int i = 0; i < dispose; i++) {
            CachedTexture removing = cache.removeLast();
            removing.deleteGlTexture();
        }
    }

    public class CachedTexture extends Texture {

        public String cacheKey;
        public TextureListener releaseListener;

        public CachedTexture(int target, int level,
                             int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
            super(target, level, internalformat, width, height, border, format, type, pixels);
        }

        public final void deleteGlTexture() {
            GLES20.glDeleteTextures(1, new int[]{getTextureId()}, 0);
        }

        /**
         * Reached from Texture.release when refCount hits zero, so a pooled texture's GL memory is
         * kept for reuse.
         */
        @Override
        public void deleteTexture() {
            // hand the texture back to the pool instead of deleting it
            TexturePool.returnTo(TexturePool.this, this);
        }
    }

    public static void returnTo(TexturePool texturePool, TexturePool.CachedTexture texture) {
        texturePool.putTexture(texture);
    }

    // ---- render targets (framebuffers with a colour texture), pooled by type and size ----

    /** Set by init and setMode; the type that targets are acquired with by default. */
    public int mode;
    /**
     * Free targets are grouped under a key of type, width and height, such as 0:1080x1920. acquire
     * takes the newest one, since it removes from the end and recycle appends.
     */
    public final HashMap<String, LinkedList<RenderTarget>> freeTargets = new HashMap<>();
    /**
     * Maps each acquired target to its key, so recycle files it back under the type it was
     * acquired with.
     */
    public final HashMap<RenderTarget, String> activeTargets = new HashMap<>();

    public void init(int mode) {
        this.mode = mode;
        this.closed = false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCapacity(int capacity) {
        setMaxSize(capacity);
    }

    public int activeCount() {
        return activeTargets.size();
    }

    /**
     * A render target of the size, reused from the pool when one is free, else created; null when
     * the framebuffer cannot be made. The tag names the user in logs.
     */
    public RenderTarget acquire(int type, int width, int height, String tag) {
        String key = type + ":" + width + "x" + height;
        LinkedList<RenderTarget> free = freeTargets.get(key);
        // A missing list and an empty list both mean there is no free target, so a new framebuffer
        // is created.
        RenderTarget target = free == null || free.isEmpty() ? null : free.removeLast();
        if (target == null) {
            // FrameBuffer.create takes only the size, so the type affects nothing but the key.
            target = FrameBuffer.create(width, height);
            if (target == null) {
                android.util.Log.e("TexturePool", "acquire failed for " + tag + " " + key);
                return null;
            }
        }
        activeTargets.put(target, key);
        return target;
    }

    public RenderTarget obtain(int type, int width, int height, String tag) {
        return acquire(type, width, height, tag);
    }

    public RenderTarget obtainTarget(int type, int width, int height, String tag) {
        return acquire(type, width, height, tag);
    }

    public RenderTarget obtainWithSize(int type, geometry.ImageSize size, String tag) {
        return acquire(type, size.width, size.height, tag);
    }

    public RenderTarget d(int type, int width, int height, String tag) {
        return acquire(type, width, height, tag);
    }

    /**
     * Gives an acquired target back for reuse; past maxSize free targets, or once the pool is
     * closed, it is destroyed instead.
     */
    public void recycle(RenderTarget target) {
        if (target == null) {
            return;
        }
        String key = activeTargets.remove(target);
        // A target this pool never handed out is filed under type 0 with its own size.
        if (key == null) {
            key = "0:" + target.getWidth() + "x" + target.getHeight();
        }
        // Free targets are counted across all keys on every recycle. The limit is the total count,
        // compared against the same maxSize that caps the texture cache.
        int freeCount = 0;
        for (LinkedList<RenderTarget> list : freeTargets.values()) {
            freeCount += list.size();
        }
        // Example: with maxSize 50 and 50 free targets already kept, the next recycled target is
        // destroyed.
        if (closed || freeCount >= maxSize) {
            FrameBuffer.releaseTarget(target);
            return;
        }
        LinkedList<RenderTarget> free = freeTargets.get(key);
        if (free == null) {
            free = new LinkedList<>();
            freeTargets.put(key, free);
        }
        free.add(target);
    }

    public void recycleTarget(RenderTarget target) {
        recycle(target);
    }

    public void release(RenderTarget target) {
        recycle(target);
    }

    public void g(RenderTarget target) {
        recycle(target);
    }

    /**
     * A texture of the size that the caller keeps (TextureCache) and gives back with
     * release(Texture2D), which deletes it; null when GL gives none.
     */
    public Texture2D obtainTexture(int type, int width, int height, String tag) {
        // Each call builds a new texture; nothing is taken from or added to either pool.
        graphics.TextureUtils texture = new graphics.TextureUtils();
        if (!texture.initAndUpload(width, height, null, android.opengl.GLES20.GL_RGBA, android.opengl.GLES20.GL_RGBA, android.opengl.GLES20.GL_UNSIGNED_BYTE)) {
            return null;
        }
        return texture;
    }

    public void release(Texture2D texture) {
        if (texture != null) {
            texture.destroy();
        }
    }

    /**
     * Destroys every target, free or still acquired, and the cached textures, and closes the pool.
     */
    public void release() {
        for (LinkedList<RenderTarget> list : freeTargets.values()) {
            for (RenderTarget target : list) {
                FrameBuffer.releaseTarget(target);
            }
        }
        freeTargets.clear();
        // Iterates over a copy of the acquired targets and clears the map afterwards; targets that
        // callers still hold are destroyed too.
        for (RenderTarget target : new ArrayList<>(activeTargets.keySet())) {
            FrameBuffer.releaseTarget(target);
        }
        activeTargets.clear();
        // close deletes the cached textures and marks the pool closed, so later returns are
        // deleted instead of kept.
        close();
    }

}
