package watermarkw3;

import watermarkw2.W2WatermarkRenderer;

/**
 * Watermark style "w3": the w2 strip at the 275.5x44 design ratio of W3DesignInfo (a thinner
 * strip, at most an eighth of the content height).
 */
public class W3WatermarkRenderer extends W2WatermarkRenderer {

    @Override
    protected float designAspectRatio() {
        return 275.5f / 44f;
    }
}
