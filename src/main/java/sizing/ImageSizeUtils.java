package sizing;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.media.MediaManager;
import geometry.FloatUtils;
import limits.ImageLimits;
import media.MediaMetadata;
import media.MediaType2;
import render.RenderDefaults;

/**
 * Canvas sizes ({width, height}, each at least 1) that the render graph works at for an image
 * file, all at the image's own aspect ratio.
 */
public final class ImageSizeUtils {

    private ImageSizeUtils() {
    }

    private static MediaMetadata metadata(FileLocation file) {
        return MediaManager.getInstance().resolve(MediaType2.STATIC_IMAGE, file, Long.MAX_VALUE);
    }

    private static int[] fit(int width, int height, int maxSide) {
        FloatUtils.ImageSize size = FloatUtils.fitSize(width, height, maxSide);
        return new int[]{Math.max(1, Math.round(size.width)), Math.max(1, Math.round(size.height))};
    }

    /** The clear (sharp) canvas: the image as the editor imports it, longer side at most ImageLimits.maxSize(). */
    public static int[] getOriginalCanvasSize(FileLocation file) {
        MediaMetadata mmd = metadata(file);
        return fit(mmd.width, mmd.height, ImageLimits.maxSize());
    }

    /**
     * The blur canvas. For a weak blur (aperture size under 25) it is the clear canvas; a stronger
     * blur is rendered smaller by the edit performance ratio.
     */
    public static int[] getNormalCanvasSize(FileLocation file, boolean weakBlur) {
        int[] clear = getOriginalCanvasSize(file);
        if (weakBlur) {
            return clear;
        }
        float ratio = RenderDefaults.getEditPerformance();
        return new int[]{Math.max(1, Math.round(clear[0] / ratio)), Math.max(1, Math.round(clear[1] / ratio))};
    }

    /** The preview canvas: the clear canvas fitted to the screen's longer side. */
    public static int[] getPreviewCanvasSize(FileLocation file) {
        int[] clear = getOriginalCanvasSize(file);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return fit(clear[0], clear[1], Math.max(dm.widthPixels, dm.heightPixels));
    }

    /**
     * The export size for an export resolution id ("1K" to "6K": longer side 1000 to 6000), never
     * larger than the original; an id without a number gives the original size.
     */
    public static int[] getSizeForResolution(FileLocation file, String resolution) {
        MediaMetadata mmd = metadata(file);
        int maxSide = Math.max(mmd.width, mmd.height);
        String digits = resolution == null ? "" : resolution.replaceAll("[^0-9]", "");
        if (!digits.isEmpty()) {
            maxSide = Math.min(maxSide, Integer.parseInt(digits) * 1000);
        }
        return fit(mmd.width, mmd.height, maxSide);
    }
}
