package app.media;

import limits.ImageLimits;

/**
 * Defaults of the render debug panel's media knobs (RenderDebugManager): the height of one blur
 * slice for each device tier and the export resolution (the longer side of an export, which never
 * exceeds the original).
 */
public final class MediaConfig {

    private MediaConfig() {
    }

    /** High-end devices render the blur in one slice: the whole import size. */
    public static int getSliceHeightA() {
        return ImageLimits.getMaxSize();
    }

    /** Mid-end devices render the blur in two slices. */
    public static int getSliceHeightB() {
        return ImageLimits.getMaxSize() / 2;
    }

    /** Low-end devices render the blur in four slices. */
    public static int getSliceHeightC() {
        return ImageLimits.getMaxSize() / 4;
    }

    /** The export resolution: the import size limit, the app's 4K size. */
    public static int getExportResolution() {
        return ImageLimits.getMaxSize();
    }
}
