package app.render;

import java.nio.ByteBuffer;

import app.gl.GlUtil;

import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;
import landmark.FrameData;
import landmark.ModelAsset;

/**
 * Cuts each face of a frame out of its texture for the acne step of the makeup nodes: one RGBA
 * crop a face, over the face's box, named by the acne mask path of the photo.
 */
public final class FaceCropper {

    private FaceCropper() {
    }

    /**
     * Runs on the GL thread with the texture current. A face box is read in pixels, or as a
     * fraction of the frame when none of its values is above 1; a box that leaves the frame is cut
     * to it, and an empty one gives a crop with no pixels.
     */
    public static FrameData cropFaces(int textureId, int width, int height, FaceLandmarksList landmarks, String maskPath) {
        FrameData result = new FrameData();
        result.timestampUs = System.nanoTime() / 1000L;
        result.landmarks = landmarks;
        result.faceCount = landmarks.count;
        result.models = new ModelAsset[landmarks.count];
        for (int i = 0; i < landmarks.count; i++) {
            FaceLandmarks face = landmarks.faces[i];
            float[] box = face.bbox;
            boolean fraction = box[0] <= 1f && box[1] <= 1f && box[2] <= 1f && box[3] <= 1f;
            float scaleX = fraction ? width : 1f;
            float scaleY = fraction ? height : 1f;
            int left = clamp(Math.round(Math.min(box[0], box[2]) * scaleX), width);
            int top = clamp(Math.round(Math.min(box[1], box[3]) * scaleY), height);
            int right = clamp(Math.round(Math.max(box[0], box[2]) * scaleX), width);
            int bottom = clamp(Math.round(Math.max(box[1], box[3]) * scaleY), height);

            ModelAsset crop = new ModelAsset();
            crop.name = maskPath;
            crop.values = box.clone();
            crop.width = right - left;
            crop.height = bottom - top;
            if (crop.width > 0 && crop.height > 0) {
                ByteBuffer pixels = GlUtil.readPixelBuffer(textureId, left, top, crop.width, crop.height);
                crop.data = new byte[crop.width * crop.height * 4];
                pixels.get(crop.data);
            } else {
                crop.data = new byte[0];
            }
            result.models[i] = crop;
        }
        return result;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
