/*
 * Decodes a bitmap from a file path, where BitmapFactory returns null if the file cannot be
 * decoded, and recycles a bitmap only when it is non-null and not already recycled.
 */
package app.bytes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    public static Bitmap decodeBitmap(String filePath) {
        Bitmap orig = BitmapFactory.decodeFile(filePath);
        return orig;
    }

  public static boolean isValid(Bitmap image) {
    return image != null && !image.isRecycled();
  }

    public static void recycleSafely(Bitmap image) {
        if (!BitmapUtil.isValid(image)) {
            return;
        }
        if (image.isRecycled()) {
            return;
        }
        image.recycle();
    }
}
