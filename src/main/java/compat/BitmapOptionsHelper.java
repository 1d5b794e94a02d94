package compat;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Decode-option calls that exist only from API 26 on; callers check the version first.
 */
public final class BitmapOptionsHelper {

    private BitmapOptionsHelper() {
    }

    /** Asks the decoder to decode into the given colour space. */
    public static void setColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
