package app.bitmaputil;

import android.graphics.Bitmap;

import cache.FrameRef;
import app.render4.SimpleErrors;

/**
 * Entries are sized in bytes by sizeOf, and a null bitmap counts as zero.
 */
public final class BitmapLruCache extends FrameRef<String, Bitmap> {
    @Override
    public int sizeOf(String key, Bitmap value) {
        if (value == null) {
            return 0;
        }
        return value.getByteCount();
    }

    public BitmapEntry putEntry(String key, Bitmap value, int sizeKB) {
        return (BitmapEntry) super.put(key, value, sizeKB);
    }

    @Override
    public BitmapEntry createEntry(String key, Bitmap value) {
        return new BitmapEntry(key, value);
    }

    public BitmapEntry getEntry(String key) {
        return (BitmapEntry) super.get(key);
    }

    public final class BitmapEntry extends FrameRef<String, Bitmap>.LruEntry {

        public BitmapEntry(String key, Bitmap value) {
            super(key, value);
        }

        /**
         * A key may only change while no references are held, otherwise an error is raised.
         */
        public void setKey(String key) {
            if (getRefCount() <= 0) {
                this.key = key;
                return;
            }
            SimpleErrors.throwMessage("???");
        }

        /**
         * Called on eviction to free the bitmap's pixel memory.
         */
        @Override
        public void recycle() {
            if (value != null) {
                BitmapUtil.recycleQuietly(value);
            }
        }
    }
}
