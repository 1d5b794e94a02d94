/*
 * Keeps one GPU texture for a LUT image together with its path and intensity. updateIfNeed loads
 * the image only when the requested path differs from the loaded one, deletes the previous texture
 * before swapping in the new one, and clears everything when the path is empty; release frees the
 * texture. A texture id of -1 means nothing is loaded, and canUseRender also requires a nonzero
 * intensity.
 */
package com.weltetec.ccd.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prilaren.utils.EncryptShaderUtil;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.shader.BitmapUtils;
import app.shader.FloatBuffers;

/**
 * 默认 LUT 作为基础调色使用
 */
public class LutModel {

    private static final String TAG = "LutModel";

    /**
     * Its path is the one the live texture was built from, or null when none is loaded.
     */
    private final LutParams lutParams;
    private int lutTextureId;

    private static final int DEFAULT_LUT_INTENSITY = 1;

    public LutModel() {
        lutParams = new LutParams();
        lutTextureId = -1;
    }

    /**
     * Resetting to -1 afterwards stops release and later updates from deleting the same id twice.
     */
    private void delTextureIfNeed() {
        if (lutTextureId != -1) {
            FloatBuffers.deleteTexture(lutTextureId);
            lutTextureId = -1;
        }
    }

    public boolean canUseRender() {
        return lutTextureId != -1
                && lutParams.getIntensity() != 0.0f;
    }

    public float getIntensity() {
        return lutParams.getIntensity();
    }

    public int getLutTextureId() {
        return lutTextureId;
    }

    public void release() {
        delTextureIfNeed();
    }

    /**
     * Takes an int, so only whole values such as 0 or 1 can be set here; 0 makes canUseRender
     * false while keeping the texture.
     */
    public void setIntensity(int i) {
        lutParams.setIntensity(i);
    }

    /**
     * Uses intensity 1 and isLocalThumb true, so the image is always read from assets.
     */
    public void updateIfNeed(String lutPath) {
        updateIfNeed(new LutParams(lutPath, 1f), true);
    }

    public void updateIfNeed(LutParams _lutParams, boolean isLocalThumb) {
        updateIfNeed(_lutParams, isLocalThumb, true);
    }

    public void updateIfNeed(LutParams _lutParams, boolean isLocalThumb, boolean fromAssets) {
        if (_lutParams != null) {
            // Intensity is applied even when the path is unchanged or loading fails.
            lutParams.setIntensity(_lutParams.getIntensity());
            String tempPath = _lutParams.getLutPath();
            if (TextUtils.isEmpty(tempPath)) {
                lutParams.setLutPath(null);
                delTextureIfNeed();
            } else if (!tempPath.equals(lutParams.getLutPath())) {
                Bitmap bitmap;
                // Assets are used when isLocalThumb is set, or when fromAssets is set and the
                // feature flag allows asset resources; otherwise tempPath is read as a full file
                // path.
                if ((fromAssets && FeatureFlags.useAssetResources()) || isLocalThumb) {
                    bitmap = EncryptShaderUtil.instance.getImageFromAsset(tempPath);
                } else {
                    bitmap = EncryptShaderUtil.instance.getImageFromFullPath(tempPath);
                }
                // On an invalid bitmap the old texture and path stay, so the same new path is
                // tried again on the next call.
                if (BitmapUtils.isValid(bitmap)) {
                    delTextureIfNeed();
                    lutParams.setLutPath(tempPath);
                    lutTextureId = FloatBuffers.loadTexture(bitmap);
                    BitmapUtils.recycle(bitmap);
                }
            }
        }
    }

    public static class LutParams {

        private float intensity = 1f;

        private String lutPath;

        public LutParams() {
        }

        public LutParams(String lutPath, float intensity) {
            this.lutPath = lutPath;
            this.intensity = intensity;
        }

        public void copyValue(LutParams oldLutParams) {
            if (oldLutParams == null) {
                return;
            }

            this.intensity = oldLutParams.intensity;
            this.lutPath = oldLutParams.lutPath;
        }

        public float getIntensity() {
            return intensity;
        }

        public String getLutPath() {
            return lutPath;
        }

        /**
         * Exact float match plus null-safe path match; the argument itself must be non-null.
         */
        public boolean isTheSameAsAno(LutParams lutParams) {
            return this.intensity == lutParams.intensity
                    && TextUtils.equals(this.lutPath, lutParams.lutPath);
        }

        public void setIntensity(float intensity) {
            this.intensity = intensity;
        }

        public void setLutPath(String lutPath) {
            this.lutPath = lutPath;
        }
    }
}
