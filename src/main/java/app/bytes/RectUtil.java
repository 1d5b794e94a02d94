package app.bytes;

import android.graphics.RectF;

public class RectUtil {
    /**
     * @param data left, top, right, bottom
     */
    public static RectF toRectF(float[] data) {
        // Needs at least 4 values; anything past index 3 is ignored.
        return new RectF(data[0], data[1], data[2], data[3]);
    }
}
