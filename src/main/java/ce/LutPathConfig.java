package ce;

/**
 * Where the camera's render LUTs sit, as asset paths under camera_res/render_res (the layout of
 * BeautyLutManager's beauty LUTs and the one-click preset LUTs). Every directory ends with a
 * separator, so callers append a bare file name.
 */
public final class LutPathConfig {

    /** The camera's render LUT directory (white balance tables). */
    public static final String lutDir = "camera_res/render_res/lut/";

    /** The same directory under the name FilterOperationModel's white balance path reads. */
    public static final String lutDirPath = lutDir;

    /** The manual ISO tables (iso_positive.jpg / iso_negtive.jpg). */
    public static final String isoLutDir = lutDir;

    /** The manual exposure-time tables (exposure_time_positive.jpg / exposure_time_negtive.jpg). */
    public static final String exposureTimeLutDir = lutDir;

    /** The timestamp watermark's address images. */
    public static final String ADDRESS_IMAGE_DIR = "camera_res/render_res/timestamp/";

    private LutPathConfig() {
    }
}
