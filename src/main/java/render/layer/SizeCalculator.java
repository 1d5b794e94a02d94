package render.layer;

import java.util.Arrays;

import app.util3.MathUtils;
import app.video.Export4KHelper;
import app.video.DebugLog;
import geometry.ImageSize;

public class SizeCalculator {

    /**
     * Each table is ascending squares, since findNearestSize binary searches it; larger tables are
     * picked for higher export support.
     */
    public static final int[] s_positions_0 = {
            100 * 100,
            200 * 200,
            300 * 300,

            400 * 400,
            500 * 500,
            600 * 600,

            700 * 700,

            800 * 800,
            900 * 900,
            1000 * 1000,
    };

    public static final int[] s_positions_1 = {
            100 * 100,
            200 * 200,
            300 * 300,

            400 * 400,
            500 * 500,
            600 * 600,

            700 * 700,

            800 * 800,
            900 * 900,
            1000 * 1000,

            1100 * 1100,
            1200 * 1200,
            1300 * 1300,

            1400 * 1400,
            1500 * 1500,
            1600 * 1600,

            1700 * 1700,

            1800 * 1800,
            1900 * 1900,
            2000 * 2000
    };
    public static final int[] s_positions_2 = {
            100 * 100,
            200 * 200,
            300 * 300,

            400 * 400,
            500 * 500,
            600 * 600,

            700 * 700,

            800 * 800,
            900 * 900,
            1000 * 1000,

            1100 * 1100,
            1200 * 1200,
            1300 * 1300,

            1400 * 1400,
            1500 * 1500,
            1600 * 1600,

            1700 * 1700,

            1800 * 1800,
            1900 * 1900,
            2000 * 2000,

            2100 * 2100,
            2200 * 2200,
            2300 * 2300,

            2400 * 2400,
            2500 * 2500,
            2600 * 2600,

            2700 * 2700,

            2800 * 2800,
            2900 * 2900,
            3000 * 3000
    };

    public float scale = 1f;

    /**
     * Available total pixel counts, in ascending order.
     */
    public final int[] sizeTable;

    /**
     * The table is fixed per instance from the export flags read at construction time.
     */
    public SizeCalculator() {
        if (Export4KHelper.getInstance().getSupport4K()) {
            sizeTable = s_positions_2;
        } else if (Export4KHelper.getInstance().getSupport2K()) {
            sizeTable = s_positions_1;
        } else {
            sizeTable = s_positions_0;
        }
    }

    /**
     * Calculates a fitting size for a layer with the given layerWidth and
     * height, keeping the aspect ratio and limiting both sides to the maximum
     * texture size.
     *
     * @param layerWidth  The total layerWidth of the layer.
     * @param layerHeight The total height of the layer.
     * @return The dimension {w,h} for the given input.
     */
    public int[] computeSize(float layerWidth, float layerHeight) {
        int[] result = new int[2];

        // Zero width or height returns 1x1 to avoid dividing by zero in the aspect ratio below.
        if (MathUtils.FloatCompare.isEqual(layerWidth, 0) || MathUtils.FloatCompare.isEqual(layerHeight, 0)) {
            result[1] = 1;
            result[0] = 1;
            return result;
        }


        // Area is snapped to a table entry first; for example 150x150 gives 22500, which rounds up
        // to 200*200 = 40000.
        final int mPixelTot = findNearestSize(Math.round(layerWidth * layerHeight));


        float surfaceRatio = layerWidth / layerHeight;

        ImageSize pair = MathUtils.sizeForArea(mPixelTot, surfaceRatio);

        // max texture dimension

        int maxSide = DebugLog.maxTextureSize(true);

        // Only the longer side is checked against maxSide; the other side is rescaled from the
        // ratio to keep the aspect.
        if (pair.width >= pair.height) {

            // check layerWidth
            if (pair.width > maxSide) {
                pair.width = maxSide;
                pair.height = Math.round((float) maxSide / surfaceRatio);
            }
        } else {
            // check height
            if (pair.height > maxSide) {

                pair.height = maxSide;
                pair.width = Math.round(maxSide * surfaceRatio);

            }
        }

        // At least one pixel per side, since rounding a very thin ratio can give zero.
        result[0] = Math.max(1, pair.width);
        result[1] = Math.max(1, pair.height);

        return result;
    }

    /**
     * Returns the smallest size in the texture size list that is at least the
     * scaled requested total, or the largest size if none is.
     *
     * @param totalPx Requested total pixels.
     * @return The matching total in the texture size list.
     */
    public int findNearestSize(final int totalPx) {
        int[] t = sizeTable;
        // The request is multiplied by scale and truncated before searching; scale 0.5 turns 30000
        // into 15000, which snaps to 40000.
        int i = Arrays.binarySearch(t, (int) (totalPx * scale));
        if (i < 0) {
            i = -i - 1;
            if (i == 0) {
                i = 0;
            } else if (i == t.length) {
                // Requests above the largest entry clamp to the last size rather than indexing
                // past the array.
                i = t.length - 1;
            }
        }

        return t[i];
    }


}
