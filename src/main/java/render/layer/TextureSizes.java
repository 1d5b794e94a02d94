package render.layer;

import java.util.Arrays;

import app.video.Export4KHelper;

public class TextureSizes {

    static {
        // Chosen once at class load from the export support flags, so later changes to those flags
        // never alter sizes.
        if (Export4KHelper.getInstance().getSupport4K()) {
            sizes = new int[]{
                    2 * 2,
                    10 * 10,
                    40 * 40,
                    80 * 80,
                    100 * 100,
                    300 * 300,
                    500 * 500,

                    750 * 750,
                    1000 * 1000,
                    1300 * 1300,
                    1800 * 1800
            };
        } else if (Export4KHelper.getInstance().getSupport2K()) {
            sizes = new int[]{
                    2 * 2,
                    10 * 10,
                    40 * 40,
                    80 * 80,
                    100 * 100,
                    300 * 300,
                    500 * 500,

                    750 * 750,
                    1000 * 1000,
                    1300 * 1300
            };
        } else {
            // Every branch keeps the table ascending, which nearestSize relies on for binary
            // search.
            sizes = new int[]{
                    2 * 2,
                    10 * 10,
                    40 * 40,
                    80 * 80,
                    100 * 100,
                    300 * 300,
                    500 * 500,

                    750 * 750,
                    1000 * 1000
            };
        }
    }


    public static int[] sizes;

    /**
     * Returns the smallest size in the texture size list that is at least the
     * requested total, or the largest size if none is.
     *
     * @param totalPx Requested total pixels.
     * @return The matching total in the texture size list.
     */
    public static int nearestSize(final int totalPx) {
        int[] t = sizes;
        // A miss returns -(insertion point) - 1; for example 5000 falls between 4 and 100 and
        // gives insertion point 2, so 100 is returned.
        int i = Arrays.binarySearch(t, totalPx);
        if (i < 0) {
            i = -i - 1;
            if (i == 0) {
                i = 0;
            } else if (i == t.length) {
                // Requests above the largest entry are clamped to the last size instead of going
                // out of bounds.
                i = t.length - 1;
            }
        }

        return t[i];
    }
}
