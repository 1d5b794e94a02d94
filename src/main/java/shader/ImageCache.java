package shader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.math.Texture;
import app.util2.AppContextHolder;

/**
 * Textures made from images by name (asset paths), kept for reuse: at most maxCount of them, the
 * least recently used dropped first, and each for at most maxAgeMs (-1: no limit). loadBitmap
 * reads an image; subclasses read hidden assets their own way. loadTexture hands out a reference
 * that the caller releases; the cache keeps its own until the entry is dropped or release().
 * Needs the GL context the textures live in.
 */
public class ImageCache {

    private static final class Entry {
        final Texture texture;
        final long createdMs;

        Entry(Texture texture, long createdMs) {
            this.texture = texture;
            this.createdMs = createdMs;
        }
    }

    private final int maxCount;
    private final long maxAgeMs;
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(16, 0.75f, true);

    public ImageCache(int maxCount, long maxAgeMs) {
        this.maxCount = Math.max(1, maxCount);
        this.maxAgeMs = maxAgeMs;
    }

    /** Reads the named asset; null when it cannot be read. */
    public Bitmap loadBitmap(String key) {
        try (InputStream in = AppContextHolder.context.getAssets().open(key)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The named image as a texture, retained for the caller; null when the image can't be read. */
    public Texture loadTexture(String key) {
        long now = System.currentTimeMillis();
        Entry entry = entries.get(key);
        if (entry != null && maxAgeMs >= 0 && now - entry.createdMs > maxAgeMs) {
            entries.remove(key);
            entry.texture.release();
            entry = null;
        }
        if (entry == null) {
            Bitmap bitmap = loadBitmap(key);
            if (bitmap == null) {
                return null;
            }
            entry = new Entry(new Texture(bitmap), now);
            entries.put(key, entry);
            trim();
        }
        return entry.texture.retain();
    }

    private void trim() {
        Iterator<Map.Entry<String, Entry>> it = entries.entrySet().iterator();
        while (entries.size() > maxCount && it.hasNext()) {
            Entry eldest = it.next().getValue();
            it.remove();
            eldest.texture.release();
        }
    }

    public void release() {
        for (Entry entry : entries.values()) {
            entry.texture.release();
        }
        entries.clear();
    }
}
