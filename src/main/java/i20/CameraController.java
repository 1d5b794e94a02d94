package i20;

/**
 * The design size of a watermark style (W1DesignInfo, W2DesignInfo, W3DesignInfo): its width and
 * height in pixels and the image size once the watermark is added at a position.
 */
public interface CameraController {

    int getDesignWidth();

    int getDesignHeight();

    /** Width over height of the design. */
    default float getDesignAspectRatio() {
        return getDesignWidth() * 1.0f / getDesignHeight();
    }

    /**
     * The size of an originW x originH image with the watermark at watermarkPos (0 over the image,
     * 1 below it), as {width, height}.
     */
    int[] calcWithWatermarkImgSize(int watermarkPos, int originW, int originH);
}
