package com.weltetec.ccd.model.frame;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilaren.utils.EncryptShaderUtil;

import app.shader.BitmapUtils;
import app.shader.FloatBuffers;

/**
 * One image layer of a CCD frame, blended over the framed photo: the image name in the frame's
 * folder, the blend mode and the opacity (0..100).
 */
public class FrameLayerRenderModel {

    @JsonProperty("overlayName")
    private String overlayName;

    @JsonProperty("blendMode")
    private int blendMode = 1;

    @JsonProperty("opacity")
    private int opacity = 100;

    public String getOverlayName() {
        return overlayName;
    }

    public int getBlendMode() {
        return blendMode;
    }

    public int getOpacity() {
        return opacity;
    }

    /**
     * Loads the layer image from dir (ending with a separator), scaled to the canvas width, into a
     * new texture; returns -1 when the image can't be read.
     */
    @JsonIgnore
    public int initTexture(String dir, int canvasWidth) {
        Bitmap bitmap = EncryptShaderUtil.instance.getImageFromFullPath(dir + overlayName);
        if (!BitmapUtils.isValid(bitmap)) {
            return -1;
        }
        if (canvasWidth > 0 && bitmap.getWidth() != canvasWidth) {
            int height = Math.max(1, Math.round(bitmap.getHeight() * (float) canvasWidth / bitmap.getWidth()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, canvasWidth, height, true);
            if (scaled != bitmap) {
                BitmapUtils.recycle(bitmap);
            }
            bitmap = scaled;
        }
        int textureId = FloatBuffers.loadTexture(bitmap);
        BitmapUtils.recycle(bitmap);
        return textureId;
    }
}
