package cache;

import android.graphics.Bitmap;

import app.math.Texture;

import app.bytes.BitmapUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 可配置的 LRU 纹理缓存实现，支持按条目数 (maxCount) 或总字节大小 (maxSize) 进行限制，利用 LinkedHashMap 的访问顺序记录纹理使用顺序，超出限制时优先移除最近最少使用的条目。
 * 允许通过子类覆盖 {@link #loadBitmap(String)} 指定自定义的资源加载逻辑。
 * <p>
 * Value        : {@link Texture}.
 */
public class BitmapLruCache {
    // 内部保存缓存条目的数据结构，按最近使用情况排序
    public final LinkedHashMap<String, Texture> entries = new LinkedHashMap<>(4, 0.75f, true);
    // 当前缓存数据占用的总字节大小（近似计算）
    public long size = 0;
    // 当前缓存中纹理条目数量
    public int count = 0;
    // 允许保留的最大字节大小
    public long maxSize;
    // 允许保留的最大条目数量
    public int maxCount;
    // 标记缓存是否已被释放，释放后新加入的条目会被立即清除
    public boolean released;

    /**
     * 构造函数，指定缓存上限。
     * @param maxCount 最大条目数，小于 0 表示不限制条目数量。
     * @param maxSize  最大总字节数，小于 0 表示不限制字节大小。
     */
    public BitmapLruCache(int maxCount, long maxSize) {
        this.maxCount = maxCount;
        this.maxSize = maxSize;
    }

    /**
     * 估算纹理占用的字节大小，按 RGBA 32bit 计算：width × height × 4
     * @param value 要估算的纹理
     * @return 估算的字节数
     */
    public static int sizeOf(Texture value) {
        // Four bytes per pixel; a 256x128 texture counts as 131072 bytes. The int product
        // overflows past about 536 million pixels.
        return value.getWidth() * value.getHeight() * 4;
    }

    /**
     * 加载 Bitmap 的占位方法，子类可以覆写以提供自定义的加载逻辑。
     * @param path 资源路径
     * @return Bitmap
     */
    public Bitmap loadBitmap(String path) {
        throw null;
    }

    /**
     * 导入 Bitmap 时具体的实现逻辑，子类可以覆写以提供自定义的实现逻辑。
     * @param path 资源路径。
     * @return 创建并返回 {@link Texture} 实例，如果加载失败则返回 null。
     */
    public Texture loadEntry(String path) {
        // A null bitmap means a failed load and yields null, which getOrLoad then does not cache.
        Bitmap bitmap = loadBitmap(path);
        if (bitmap != null) {
            Texture texture = new Texture(bitmap);
            // The pixels are in the Texture by now, so the bitmap is recycled at once and must not
            // be used again.
            bitmap.recycle();
            return texture;
        }
        return null;
    }

    /**
     * 移除缓存内的所有映射并释放其中的纹理。
     */
    public void evictAll() {
        Iterator<Texture> iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            Texture texture = iterator.next();
            // Size and count are reduced with the same sizeOf used on insert, so they go back to
            // zero once all entries are gone.
            size -= sizeOf(texture);
            count--;
            texture.release();
        }
        entries.clear();
    }

    /**
     * 判定当前缓存是否超出最大限制。
     * @return true 表示需要进行缓存裁剪。
     */
    public final boolean isOverLimit() {
        // A negative limit disables that check, so with both limits negative the cache never
        // trims.
        return (maxSize >= 0 && size > maxSize) || (maxCount >= 0 && count > maxCount);
    }

    /**
     * 获取资源路径对应的纹理资源，缓存未命中时通过 {@link #loadEntry(String)} 加载。
     * @param path 资源路径。键
     * @return 值，无资源且无法加载时返回 null。
     */
    public Texture get(String path) {
        return getOrLoad(path, null);
    }

    /**
     * 获取资源路径对应的原始纹理资源，如果缓存中不存在则使用传入的加载器进行加载。
     * @param path 资源路径
     * @param loader 加载回调
     * @return 资源对应的 {@link Texture}，无资源且无法加载时返回 null。
     */
    public Texture getOrLoad(String path, BitmapLoader loader) {
        // A null key returns null without loading anything.
        if (path == null) return null;

        Texture value;
        value = entries.get(path);
        if (value != null) {
            // A hit hands the caller its own retain, which the caller must balance with a release.
            return value.retain(); // 增加引用计数并返回
        }

        // 缓存未命中，执行实际的加载流程（可能耗时）
        if (loader != null) {
            // A loader passed in takes the place of loadEntry for this call only.
            value = loader.load(path);
        } else {
            value = loadEntry(path);
        }
        if (value == null) {
            return null;
        }

        // The cache keeps one retain of its own. The caller also keeps the reference it got from
        // the load, so a miss and a hit both give the caller one reference to release.
        entries.put(path, value.retain()); // 加载完成后增加引用计数
        size += sizeOf(value);
        count++;
        // Trimming runs after the insert, so the entry just added can itself be evicted when it
        // alone passes maxSize. The caller's reference is still returned.
        trimToSize();
        return value;
    }

    /**
     * 标记缓存已释放并清空当前缓存。
     */
    public void release() {
        // The flag is set before eviction so that later getOrLoad calls, through trimToSize, evict
        // every new entry at once.
        released = true;
        evictAll();
    }

    /**
     * 保证缓存占用不超过最大限制；缓存已释放时清空全部条目。
     */
    public final void trimToSize() {
        if (released) {
            evictAll();
            return;
        }
        if (isOverLimit()) {
            Iterator<Map.Entry<String, Texture>> iterator = entries.entrySet().iterator();
            // Access order puts the least recently used entry first. Each entry is removed from
            // the map before its texture is released, and the loop stops as soon as the cache is
            // back within both limits.
            while (isOverLimit() && iterator.hasNext()) {
                Map.Entry<String, Texture> entry = iterator.next();
                iterator.remove();
                Texture texture = entry.getValue();
                size -= sizeOf(texture);
                count--;
                texture.release();
            }
        }
    }

    /**
     * 回调式的位图加载器接口，可用于自定义资源加载流程。
     * @see #getOrLoad(String, BitmapLoader).
     */
    public interface BitmapLoader {

        /**
         * 基于路径加载资源的回调。
         * @param path 资源路径
         * @return 已加载的纹理，可返回 null 表示加载失败。
         */
        default Texture load(String path) {
            // A null decode result is passed on as null, which the cache treats as a failed load.
            Bitmap bitmap = decodeBitmap(path);
            if (bitmap != null) {
                Texture texture = new Texture(bitmap);
                bitmap.recycle();
                return texture;
            }
            return null;
        }

        /**
         * 当前资源解码逻辑
         * @param path 资源路径
         * @return 解码后的位图。
         */
        default Bitmap decodeBitmap(String path) {
            return BitmapUtil.decodeBitmap(path);
        }
    }

}
