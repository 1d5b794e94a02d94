/*
 * Computes the size of a watermark band for a 150 by 48 dp design and the size of the image once
 * the band is attached. The aspect ratio is derived from the pixel values DensityUtil.dp returns,
 * so rounding can move it slightly off 150/48. calcWithWatermarkImgSize reuses calcWatermarkSize
 * with the image size as the bounds.
 */
package com.weltetec.frame.res.watermark;

import i20.CameraController;

import app.shader.DensityUtil;
import common.ErrorReporter;

public class W2DesignInfo implements CameraController {
    /**
     * If dp gives 450 and 144 (ratio 3.125), maxW 1080 and maxH 1920 give a height of 345.6,
     * capped to 240; scaleOut[0] goes from 1080/450 = 2.4 to about 1.67.
     */
    public int[] calcWatermarkSize(float[] scaleOut, int maxW, int maxH) {
        float aspectRatio = getDesignAspectRatio();
        float watermarkWidth = maxW;
        if (scaleOut != null) {
            scaleOut[0] = watermarkWidth * 1.0f / getDesignWidth();
        }
        float waterMarkHeight = watermarkWidth / aspectRatio;
        float maxWmHeight = (float) maxH * (1.0f / 8.0f);
        if (waterMarkHeight > maxWmHeight) {
            float scale = 1.0f * maxWmHeight / waterMarkHeight;
            if (scaleOut != null) {
                scaleOut[0] *= scale;
            }
            // only the height is clamped, the width stays at maxW
            waterMarkHeight = maxWmHeight;
        }
        return new int[]{Math.round(watermarkWidth), Math.round(waterMarkHeight)};
    }

    @Override
    public int getDesignWidth() {
        return DensityUtil.dp(150.0f);
    }

    @Override
    public int getDesignHeight() {
        return DensityUtil.dp(48.0f);
    }

    @Override
    public float getDesignAspectRatio() {
        return getDesignWidth() * 1.0f / getDesignHeight();
    }

    @Override
    public int[] calcWithWatermarkImgSize(int watermarkPos, int originW, int originH) {
        int newWidth;
        int newHeight;
        if (watermarkPos == 0) {
            newWidth = originW;
            newHeight = originH;
        } else if (watermarkPos == 1) {
            // position 1 extends the image height by the watermark height
            newWidth = originW;
            int[] rectSize = calcWatermarkSize(null, originW, originH);
            int extendH = rectSize[1];
            newHeight = originH + extendH;
        } else {
            // Unknown positions are reported, then treated like position 0.
            ErrorReporter.report();
            newWidth = originW;
            newHeight = originH;
        }
        return new int[]{newWidth, newHeight};
    }
}
