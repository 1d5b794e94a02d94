/*
 * Scales a bitmap for the pose model to sides that are multiples of 32. The constructor runs
 * preprocess, and release recycles the result unless it is the source.
 */
package pose.detect;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageInput {
    public final Bitmap sourceBitmap;
    public int inputSize;
    public Bitmap croppedBitmap;

    public ImageInput(Context context, Bitmap sourceBitmap, int inputSize) {
        this.sourceBitmap = sourceBitmap;
        this.inputSize = inputSize;
        preprocess(context);
    }

    public void preprocess(Context context) {
        // The ratio is clamped to between 9:16 and 16:9 and the longer side is set to inputSize:
        // 1920x1080 at 256 gives about 256x144, floored to 256x128. Each side has a minimum of 32.
        float ratio = sourceBitmap.getWidth() * 1.f / sourceBitmap.getHeight();
        if(ratio > 16.f/9) {
            ratio = 16.f/9;
        }else if(ratio < 9.f/16){
            ratio = 9.f/16;
        }

        int height = 0;
        int width = 0;
        if (ratio > 1) {
            height = (int) (inputSize / ratio);
            width = inputSize;
        } else {
            height = inputSize;
            width = (int) (inputSize * ratio);
        }

        width = width / 32 * 32;
        height = height / 32 * 32;

        if (width < 32) {
            width = 32;
        }
        if (height < 32) {
            height = 32;
        }

        Bitmap full = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
        Bitmap croped = Bitmap.createBitmap(
                full,
                0,
                0,
                width, height
        );
        this.croppedBitmap = croped;

        // The intermediate scaled bitmap is freed only when it is neither kept as the result nor
        // the caller's own bitmap.
        if (croped != full && full != sourceBitmap) {
            full.recycle();
        }
    }

    public Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }

    public void release() {
        if (croppedBitmap != sourceBitmap) {
            croppedBitmap.recycle();
        }
    }
}
