package app.beauty5;

import app.math.Texture;
import imagefilter.BlendFilter;

/**
 * The neck, shoulder and chest pass of BodyShaper, over one body's key points at a time. Its warp
 * shader is in no file, so the draw passes the input through the built copy pass
 * (imagefilter.BlendFilter) and keeps the scales, key points and frozen texture it is given.
 */
public class BodyWarpFilter {
    public int width;
    public int height;
    public float neckScale;
    public float shoulderScale;
    public float angleShoulderScale;
    public float breastScale;
    public float[] landmarks;
    /** Handed over retained by the caller; released when another one comes or on release. */
    public Texture frozenTexture;
    public BlendFilter copyFilter;

    public void reset() {
        neckScale = 0f;
        shoulderScale = 0f;
        angleShoulderScale = 0f;
        breastScale = 0f;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setNeckScale(float value) {
        neckScale = value;
    }

    public void setShoulderScale(float value) {
        shoulderScale = value;
    }

    public void setAngleShoulderScale(float value) {
        angleShoulderScale = value;
    }

    public void setBreastScale(float value) {
        breastScale = value;
    }

    public void updateLandmarks(float[] points) {
        landmarks = points;
    }

    public void setFrozenTexture(Texture texture) {
        if (frozenTexture != null) {
            frozenTexture.release();
        }
        frozenTexture = texture;
    }

    public void draw(int inputTextureId) {
        if (copyFilter == null) {
            copyFilter = new BlendFilter();
        }
        copyFilter.draw(inputTextureId, null, null);
    }

    public void release() {
        setFrozenTexture(null);
        if (copyFilter != null) {
            copyFilter.release();
            copyFilter = null;
        }
    }
}
