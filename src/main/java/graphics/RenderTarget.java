/*
 * Contract for render destinations built around one colour texture. Size, aspect ratio, pixel
 * count and full-size readback all derive from that attachment, and the lower-case names delegate
 * to the same methods.
 */
package graphics;

import android.graphics.Bitmap;

// destination of rendering
// mostly a framebuffer handle
public interface RenderTarget extends BindableTarget {

    boolean initialize();

    /**
     * Both dimensions are 0 while no colour texture is attached.
     */
    @Override
    default int getHeight() {
        Texture2D colorAttachment = getColorAttachment();
        if (colorAttachment == null)
            return 0;
        return colorAttachment.getHeight();
    }

    @Override
    default int getWidth() {
        Texture2D colorAttachment = getColorAttachment();
        if (colorAttachment == null)
            return 0;
        return colorAttachment.getWidth();
    }

    void destroy();

    /**
     * Uses double division, so a height of 0 yields Infinity, or NaN when the width is also 0,
     * instead of throwing.
     */
    default double getAspectRatio() {
        return getWidth() * 1.0 / getHeight();
    }

    default int getPixelCount() {
        return getWidth() * getHeight();

    }

    void attachColor(Texture2D texture);

    Texture2D detachColor();

    boolean isInitialized();

    Bitmap readPixelsAsBitmap(int x, int y, int w, int h);

    Texture2D getColorAttachment();

    default Bitmap readBitmap() {
        return readPixelsAsBitmap(0, 0, getWidth(), getHeight());
    }

    // ---- the same under the callers' names ----

    default void bind() {
        bind2();
    }

    default Texture2D getTexture() {
        return getColorAttachment();
    }

    default Texture2D texture() {
        return getColorAttachment();
    }

    default int width() {
        return getWidth();
    }

    default int height() {
        return getHeight();
    }

    default int pixelCount() {
        return getPixelCount();
    }

}
