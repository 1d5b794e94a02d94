/*
 * Renders a face mask texture from an editable set of landmarks held by a LandmarkDetector.
 * process keeps the detector's aspect ratio in step with the input size, then draws the mask into
 * a new texture. warp edits the landmarks by dragging or moving them. getLandmarks and
 * setLandmarks export and import the landmarks as bytes, and defaultLandmarks is kept for resets.
 * After release the detector is null, so each method that checks it does nothing or returns null.
 */
package app.beauty6;

import android.graphics.PointF;

import app.math.ContextHolder;
import app.math.Texture;

import app.reshape.LandmarkDetector;

import app.bytes.ByteArrayUtils;

public class FaceMaskFilter {

    public LandmarkDetector landmarkDetector;

    /**
     * Both arrays are clones, so later edits inside the detector do not change the saved default.
     */
    public byte[] defaultLandmarks;
    public byte[] currentLandmarks;

    /**
     * Both start at 0, so the first process call with a non-empty texture always pushes a ratio to
     * the detector.
     */
    public int width = 0;
    public int height = 0;

    public FaceMaskFilter() {
        landmarkDetector = new LandmarkDetector();
        defaultLandmarks = landmarkDetector.toBytes().clone();
        currentLandmarks = landmarkDetector.toBytes().clone();
    }

    public Texture process(Texture input) {
        // The extra reference taken here is dropped at the end of process, so the caller still
        // owns input afterwards.
        Texture texture = input.retain();
        if (width != input.getWidth() || height != input.getHeight()) {
            width = input.getWidth();
            height = input.getHeight();
            int[] size = new int[2];
            size[0] = texture.getWidth();
            size[1] = texture.getHeight();
            landmarkDetector.setRatio(size);
        }

        Texture maskTexture = renderMask(
                texture.getTextureId(),
                texture.getWidth(),
                texture.getHeight()
        );
        ContextHolder.getCurrentContext().releaseTexture(texture);
        return maskTexture;
    }

    public void warp(PointF src, PointF dst, int warpType, float strength, float radius) {
        // Type 0 drags with a falloff radius and type 1 moves without one; any other type leaves
        // the landmarks untouched.
        switch(warpType) {
            case 0: landmarkDetector.dragReshape(src, dst, strength, radius); break;
            case 1: landmarkDetector.moveReshape(src, dst, strength); break;
        }
    }

    public final Texture renderMask(int textureId, int textureWidth, int textureHeight) {
        Texture texture = ContextHolder.getCurrentContext().createTexture(textureWidth, textureHeight);
        ContextHolder.getCurrentContext().attachOutput(texture);
        landmarkDetector.draw(textureId);
        ContextHolder.getCurrentContext().unbindFramebuffer();
        return texture;
    }

    public byte[] getLandmarks() {
        if (landmarkDetector != null) {
            return landmarkDetector.toBytes();
        }

        return null;
    }

    public void release() {
        if (landmarkDetector != null) {
            landmarkDetector.release();
            landmarkDetector = null;
        }

        defaultLandmarks = null;
        currentLandmarks = null;
    }

    public void setLandmarks(byte[] buffer) {
        if (landmarkDetector != null) {

            if (buffer == null) {
                currentLandmarks = defaultLandmarks.clone();
                landmarkDetector.setMaskData(currentLandmarks);
            }
            else if (!ByteArrayUtils.INSTANCE.equalBytes(buffer, currentLandmarks)){
                currentLandmarks = buffer;
                landmarkDetector.setMaskData(currentLandmarks);
            }
        }
    }
}
