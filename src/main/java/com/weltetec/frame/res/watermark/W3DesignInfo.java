/*
 * Computes the size of a watermark band for a 275.5 by 44 dp design and how much an image grows
 * when the band is appended. The width, the height and the ratio built from them all use the pixel
 * values DensityUtil.dp returns. calcWithWatermarkImgSize takes its extra height from
 * calcWatermarkSize.
 */
package com.weltetec.frame.res.watermark;

import i20.CameraController;

import app.shader.DensityUtil;
import common.ErrorReporter;

public class W3DesignInfo implements CameraController {
    /**
     * A wide design often stays under the cap. If dp gives 826 and 132, maxWidth 1080 yields a
     * height of about 172.6, below 1920/8 = 240. The result is then 1080x173, and the scale stays
     * 1080/826.
     */
    public int[] calcWatermarkSize(float[] scaleValOut, int maxWidth, int maxHeight) {
        float aspectRatio = getDesignAspectRatio();
        float watermarkWidth = maxWidth;
        if (scaleValOut != null) {
            scaleValOut[0] = watermarkWidth * 1.0f / getDesignWidth();
        }
        float waterMarkHeight = watermarkWidth / aspectRatio;
        float maxWmHeight = (float) maxHeight * (1.0f / 8.0f);
        if (waterMarkHeight > maxWmHeight) {
            float scale = 1.0f * maxWmHeight / waterMarkHeight;
            if (scaleValOut != null) {
                scaleValOut[0] *= scale;
            }
            // only the height is clamped, the width stays at maxWidth
            waterMarkHeight = maxWmHeight;
        }
        return new int[]{Math.round(watermarkWidth), Math.round(waterMarkHeight)};
    }

    @Override
    public int getDesignWidth() {
        return DensityUtil.dp(275.5f);
    }

    @Override
    public int getDesignHeight() {
        return DensityUtil.dp(44.0f);
    }

    @Override
    public float getDesignAspectRatio() {
        return 1.0f * getDesignWidth() / getDesignHeight();
    }

    @Override
    public int[] calcWithWatermarkImgSize(int watermarkPos,int originW, int originH) {
        int newWidth;
        int newHeight;
        if (watermarkPos == 0) {
            newWidth = originW;
            newHeight = originH;
        } else if (watermarkPos == 1) {
            // position 1 extends the image height by the watermark height
            newWidth = originW;
            // With the numbers above, a 1080x1920 image becomes 1080x2093.
            int[] rectSize = calcWatermarkSize(null, originW, originH);
            int extendH = rectSize[1];
            newHeight = originH + extendH;
        } else {
            // Other positions are reported and keep the original size.
            ErrorReporter.report();
            newWidth = originW;
            newHeight = originH;
        }
        return new int[]{newWidth, newHeight};
    }
}
