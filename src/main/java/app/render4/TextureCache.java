/*
 * Caches GL textures by string key in one map, building them from a solid color, a resource-folder
 * bitmap or a layer asset, and returning them on later calls. The color and bitmap getters stamp
 * each texture with user data built from their inputs; when a later call's inputs differ, they
 * release the old entry and rebuild it. The asset getter keys by file name only and returns any
 * hit unchanged. Textures come from a TexturePool passed to each getter and go back to the field
 * pool in releaseAll, which the release and clear aliases also call.
 */
package app.render4;

import app.bitmaputil.BitmapUtil;
import common.ErrorReporter;
import app.video.DebugLog;
import app.resource.LayerResManager;
import app.resource.TextureResManager;
import app.math.TexturePool;
import util.check.CollectionUtils;
import graphics.FrameBuffer;
import graphics.Texture2D;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class TextureCache {

    /**
     * Maps each key to at most one texture; a stale entry is released and removed before its
     * replacement is created.
     */
    public final Map<String, Texture2D> textures = new HashMap<>();

    /**
     * Pool that releaseTexture and releaseAll return textures to; the getters obtain textures from
     * their own pool argument.
     */
    public final TexturePool pool;

    public TextureCache(TexturePool pool) {
        this.pool = pool;
    }

    /**
     * Reports through ErrorReporter.fail when a cached texture is not initialized; otherwise it
     * does nothing.
     */
    public final void checkInitialized(Texture2D texture) {
        if (texture.isInitialized()) {
            return;
        }
        ErrorReporter.fail("????");
    }

    // 生成一个纯色的纹理
    public Texture2D getColorTexture(
            TexturePool pool,
            String key,
            int width,
            int height,
            String color,
            String name
    ) {
        Texture2D cached = textures.get(key);
        // Stamp that a cached entry must match to be a hit: "#FFFFFF" at 64 by 32 gives
        // "#FFFFFF64x32". Any change of color or size releases the old texture and builds a new
        // one.
        String userData = color + width + "x" + height;
        if (cached != null) {
            if (Objects.equals(cached.getUserData(), userData)) {
                checkInitialized(cached);
                return cached;
            } else {
                cached.setUserData(null);
                pool.release(cached);
                textures.remove(key);
            }
        }

        // Color.parseColor throws IllegalArgumentException for an unknown color string, before any
        // texture is taken from the pool.
        int intColor = Color.parseColor(color);
        Texture2D created = pool.obtainTexture(1, width, height, name);
        // A temporary framebuffer is attached only to clear the new texture to the color, then
        // detached and destroyed, while the texture outlives it.
        FrameBuffer frameBuffer = new FrameBuffer();
        frameBuffer.initialize();
        frameBuffer.attachColor(created);
        frameBuffer.bind2();
        DebugLog.clearColor(intColor);
        frameBuffer.unbind();
        frameBuffer.detachColor();
        frameBuffer.destroy();
        // The key was removed or was absent above, so this branch runs only if the map gained the
        // key while the texture was being built, and it throws with the key.
        if (!textures.containsKey(key)) {
            created.setUserData(userData);
            textures.put(key, created);
            return created;
        } else {
            DetailedErrors.throwWithDetail("??? ", key);
            return null;
        }
    }

    // 从本地bitmap文件加载
    public Texture2D getBitmapTexture(
            TexturePool pool,
            String key,
            int limit,
            String path,
            String name
    ) {
        Texture2D cached = textures.get(key);
        // The stamp is path plus limit, so "a.png" with 512 gives "a.png512"; the same path at
        // another limit reloads.
        String userData = path + limit;
        if (cached != null) {
            if (Objects.equals(cached.getUserData(), userData)) {
                checkInitialized(cached);
                return cached;
            } else {
                cached.setUserData(null);
                pool.release(cached);
                textures.remove(key);
            }
        }

        // The file is decoded from the resource folder under the size limit and flipped
        // vertically; it is recycled once loaded into the texture.
        Bitmap bmp = BitmapUtil.decodeFileLimit(TextureResManager.getInstance().buildUrl(path), limit);
        bmp = BitmapUtil.flipVertical(bmp, true);

        Texture2D texture2D = pool.obtainTexture(1, bmp.getWidth(), bmp.getHeight(), name);
        texture2D.loadBitmap(bmp);
        bmp.recycle();
        if (!textures.containsKey(key)) {
            texture2D.setUserData(userData);
            textures.put(key, texture2D);
            return texture2D;
        } else {
            SimpleErrors.throwMessage("???");
            return null;
        }
    }

    public Texture2D getAssetTexture(
            TexturePool pool,
            int size,
            String assetLayerOrOverlay,
            String filteredName
    ) {
        // The key is the last path segment, so "layers/a/grain.png" gives "grain.png" and two
        // paths ending in the same name share one entry. Split returns no parts only for input
        // made of slashes, which then keys on the whole string.
        String[] split = assetLayerOrOverlay.split("/");
        String key;
        if (0 < split.length) {
            key = split[split.length - 1];
        } else {
            key = assetLayerOrOverlay;
        }

        Texture2D cached = textures.get(key);
        // A hit is returned without checking size or initialization, so a later call asking for a
        // larger size still gets the first upload.
        if (cached != null) {
            return cached;
        }

        Bitmap bmp = BitmapUtil.decodeFileLimit(LayerResManager.getInstance().buildUrl(assetLayerOrOverlay), size);
        bmp = BitmapUtil.flipVertical(bmp, true);

        Texture2D texture2D = pool.obtainTexture(1, bmp.getWidth(), bmp.getHeight(), filteredName);
        texture2D.loadBitmap(bmp);
        bmp.recycle();
        if (!textures.containsKey(key)) {
            textures.put(key, texture2D);
            return texture2D;
        } else {
            SimpleErrors.throwMessage("???");
            return null;
        }
    }

    /**
     * Reads the dimensions of a file in the layer resource folder; on IOException it logs the
     * error and returns 1x1 instead of throwing.
     */
    public int[] readImageSize(String relativePath) {
        String path = LayerResManager.getInstance().buildUrl(relativePath);
        try {
            return BitmapUtil.readImageSize(path, 0);
        } catch (IOException e) {
            ErrorReporter.logException();
            return new int[]{1, 1};
        }
    }

    /**
     * Clears the stamp, then returns the texture to the field pool; it takes the key so that it
     * fits the per-entry callback of forEachEntry.
     */
    public final void releaseTexture(String key, Texture2D texture) {
        texture.setUserData(null);
        this.pool.release(texture);
    }

    public void releaseAll() {
        // Releases every entry and then empties the map, so later getter calls rebuild their
        // textures from scratch.
        CollectionUtils.forEachEntry(textures, this::releaseTexture);
        textures.clear();
    }

    /** The frame renderers' spellings: getTexture is getAssetTexture; release and clear are releaseAll. */
    public Texture2D getTexture(TexturePool pool, int size, String assetLayerOrOverlay, String filteredName) {
        return getAssetTexture(pool, size, assetLayerOrOverlay, filteredName);
    }

    public void release() {
        releaseAll();
    }

    /** PhotoFrameRenderer's spellings of getBitmapTexture and readImageSize. */
    public Texture2D getImageTexture(TexturePool pool, String key, int limit, String path, String name) {
        return getBitmapTexture(pool, key, limit, path, name);
    }

    public int[] getImageSize(String relativePath) {
        return readImageSize(relativePath);
    }

    public void clear() {
        releaseAll();
    }


}
