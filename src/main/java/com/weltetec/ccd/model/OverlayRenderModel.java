/*
 * Describes an overlay layer read from JSON (image name, blend mode, opacity) and lazily turns its
 * image into a texture; -1 marks no texture, canUse tests for one, and deleteOverlayTex frees it.
 */
package com.weltetec.ccd.model;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilaren.utils.EncryptShaderUtil;

import app.shader.BitmapUtils;
import app.shader.FloatBuffers;

public class OverlayRenderModel {

    private static final String TAG = "OverlayParams";

    @JsonProperty("overlayName")
    private String overlayName; //叠加层纹理图片名

    /**
     * Defaults of 1 for blendMode and 0 for opacity apply when the JSON omits these keys.
     */
    @JsonProperty("blendMode")
    private int blendMode = 1; //混合模式

    @JsonProperty("opacity")
    private int opacity = 0; //叠加强度

    @JsonIgnore
    private int overlayTextureId = -1;

    @JsonIgnore
    public boolean canUse() {
        return overlayTextureId != -1;
    }

    public int getBlendMode() {
        return blendMode;
    }

    public int getOpacity() {
        return opacity;
    }

    public String getOverlayName() {
        return overlayName;
    }

    public int getOverlayTextureId() {
        return overlayTextureId;
    }

    @JsonIgnore
    public void deleteOverlayTex() {
        if (overlayTextureId != -1) {
            FloatBuffers.deleteTexture(overlayTextureId);
            overlayTextureId = -1;
        }
    }

    @JsonIgnore
    public void initIfNeed(String sourcePath) {
        // Loads at most once; after deleteOverlayTex a later call loads again.
        if (overlayTextureId != -1) {
            return;
        }
        // Plain concatenation, so sourcePath must end with its separator, e.g. "/overlays/" plus
        // "grain.png".
        Bitmap bitmap = EncryptShaderUtil.instance.getImageFromFullPath(sourcePath + overlayName);
        // A failed load leaves the id at -1, so the next call retries.
        if (BitmapUtils.isValid(bitmap)) {
            overlayTextureId = FloatBuffers.loadTexture(bitmap);
            BitmapUtils.recycle(bitmap);
        }
    }
}
