/*
 * Computes the size of a watermark band and the size of the image once that band is attached. The
 * design width and height are pixel sizes read from dimension resources via AppContextHolder, and
 * the aspect ratio comes from the inherited getDesignAspectRatio. calcWithWatermarkImgSize calls
 * calcWatermarkSize with the image's own size as the bounds.
 */
package com.weltetec.frame.res.watermark;

import i20.CameraController;

import app.context2.AppContextHolder;
import n10.AudioSourceFactory;

import common.ErrorReporter;

public class W1DesignInfo implements CameraController {
    /**
     * The band spans maxWidth with a height of width divided by aspectRatio, capped at
     * maxHeight/8. With 1080x1920 and a ratio of 3, the height of 360 is cut to 240, and
     * scaleValOut[0] is multiplied by 240/360.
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
        return AppContextHolder.get().getResources().getDimensionPixelSize(AudioSourceFactory.DIMEN_WIDTH);
    }

    @Override
    public int getDesignHeight() {
        return AppContextHolder.get().getResources().getDimensionPixelSize(AudioSourceFactory.DIMEN_HEIGHT);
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
            // So the added height is at most originH/8; in the example above, 1080x1920 becomes
            // 1080x2160.
            int[] rectSize = calcWatermarkSize(null, originW, originH);
            int extendH = rectSize[1];
            newHeight = originH + extendH;
        } else {
            // Unknown positions are reported, then fall back to the original size.
            ErrorReporter.report();
            newWidth = originW;
            newHeight = originH;
        }
        return new int[]{newWidth, newHeight};
    }
}
