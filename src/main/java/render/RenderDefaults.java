package render;

import media.MediaMetadata;
import vip.VipManager;

/**
 * Default render tuning of the aperture/lens blur pass, by device tier: the performance ratio (the
 * blur canvas is rendered this many times smaller per side than the clear canvas, at least 1) and
 * the slice count (the blur pass is rendered in this many slices, at least 1). The debug panel
 * (RenderDebugManager) shows these values and can override them.
 */
public final class RenderDefaults {

    /** The largest blur canvas a high-end device renders in one go: 4000 x 3000. */
    private static final int MAX_BLUR_AREA = 4000 * 3000;

    private RenderDefaults() {
    }

    /** Edit page performance ratio: 1 on high-end devices, 1.5 on mid-end, 2 on low-end. */
    public static float getEditPerformance() {
        VipManager vip = VipManager.getInstance();
        if (vip.isHighEndPhone()) {
            return 1f;
        }
        return vip.isMidEndPhone() ? 1.5f : 2f;
    }

    /** Edit page slice count: 1 on high-end devices, 2 on mid-end, 4 on low-end. */
    public static int getEditSliceCount() {
        VipManager vip = VipManager.getInstance();
        if (vip.isHighEndPhone()) {
            return 1;
        }
        return vip.isMidEndPhone() ? 2 : 4;
    }

    /**
     * Export performance ratio for an output of the given pixel count: the blur canvas is scaled
     * down just enough to stay within this device's largest blur area (never below 1).
     */
    public static float getExportPerformance(MediaMetadata mmd, int pixels) {
        float edit = getEditPerformance();
        float maxArea = MAX_BLUR_AREA / (edit * edit);
        return Math.max(1f, (float) Math.sqrt(pixels / maxArea));
    }

    /**
     * Export slice count for an output of the given pixel count: the edit slice count for each
     * largest blur area the output holds, rounded up.
     */
    public static int getExportSliceCount(MediaMetadata mmd, int pixels) {
        int blocks = (int) Math.ceil(pixels / (double) MAX_BLUR_AREA);
        return Math.max(1, blocks) * getEditSliceCount();
    }
}
