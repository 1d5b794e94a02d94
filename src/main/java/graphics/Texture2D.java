package graphics;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import geometry.ImageSize;

public interface Texture2D extends Texture {

    @Override
    default int getTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    default int getHeight() {
        ImageSize size = size();
        return size.height;
    }

    @Override
    default int getBindingQuery() {
        return GLES20.GL_TEXTURE_BINDING_2D;
    }

    default Texture2D copy() {
        return copyWithSize(false);
    }

    default int getWidth() {
        ImageSize size = size();
        return size.width;
    }

    default float getAspectRatio() {
        // Float division, so 0 height gives Infinity or NaN, not an exception.
        return getWidth() * 1.0f / getHeight();
    }

    /** The frame renderers' record-style names of the size. */
    default int width() {
        return getWidth();
    }

    default int height() {
        return getHeight();
    }

    default float aspectRatio() {
        return getAspectRatio();
    }

    default int getPixelCount() {
        return getWidth() * getHeight();
    }

    /**
     * 把Bitmap填充到纹理上
     */
    void loadBitmapAt(Bitmap bitmap, int left, int top);

    default void loadBitmap(Bitmap bitmap) {
        loadBitmapAt(bitmap, 0, 0);
    }

    /**
     * Passes width×height as recomWidth; for example, 100×50 gives 5000.
     */
    default Texture2D copyWithSize(boolean allocateOnly) {
        return allocate(allocateOnly, getWidth() * getHeight());
    }

    boolean isAllocated();

    Texture2D allocate(boolean allocateOnly, int recomWidth);

    int getFormat();

    /**
     * 填充图片到纹理,由具体操作告诉如何解释此数据块
     * @param w 宽
     * @param h 高
     * @param internalFormat GL_RGBA等
     * @param format GL_RGBA等
     * @param type GL_UNSIGNED_BYTE等
     * @return 是否成功
     */
    boolean uploadPixels(int w, int h, int internalFormat, int format, int type);

    /**
     * read pixels into a bitmap
     * @param x     absolute x offset
     * @param y     absolute y offset
     * @param w     width of request
     * @param h     height of request
     */
    Bitmap readPixels(int x, int y, int w, int h);

    ImageSize size();

    default Bitmap readBitmap() {
        return readPixels(0, 0, getWidth(), getHeight());
    }

    /**
     * Short-circuits: no upload when init fails. A texture that was already initialized still gets
     * an upload.
     */
    default boolean initAndUpload(int w, int h, CameraPageState p,int internalFormat,
                                   int format, int type){
        return init(p) && uploadPixels(w, h, internalFormat, format, type);
    }

}
