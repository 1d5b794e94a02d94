/*
 * Fits a preview size so its longer side is 720 and the other side keeps the aspect ratio,
 * truncated. For example, 1920x1080 gives 720x405, which is swapped to 405x720 for rotation 90 or
 * 270.
 */
package app.bytes;

import android.util.Size;

public class PreviewSizes {
    public static final int SIZE = 720;

    public static Size computePreviewSize(int previewWidth, int previewHeight, int displayRotation) {
        int width, height;
        if (previewWidth > previewHeight) {
            width = SIZE;
            height = (int) (SIZE / ((float) previewWidth / previewHeight));
        } else {
            height = SIZE;
            width = (int) (SIZE * ((float) previewWidth / previewHeight));
        }
        if (displayRotation == 90 || displayRotation == 270) {
            int temp = width;
            width = height;
            height = temp;
        }
        return new Size(width, height);
    }
}
