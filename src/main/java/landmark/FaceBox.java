/*
 * Pairs a face rectangle stored as four floats with an optional texture, converts the rectangle to
 * an Android RectF, and lets the holder release the texture.
 */
package landmark;

import android.graphics.RectF;

import app.math.Texture;

public class FaceBox {
    public final float[] rect;

    public final Texture buffer;

    public FaceBox(float[] rect, Texture buffer) {
        this.rect = rect;
        this.buffer = buffer;
    }

    // rect holds left, top, width, height.
    public RectF toRectF() {
        return new RectF(rect[0], rect[1], rect[0] + rect[2], rect[1] + rect[3]);
    }

    public Texture getBuffer() {
        return this.buffer;
    }

    /**
     * A null texture is skipped, so a box built without one can still be released.
     */
    public void release() {
        if (this.buffer != null) {
            this.buffer.release();
        }
    }
}
