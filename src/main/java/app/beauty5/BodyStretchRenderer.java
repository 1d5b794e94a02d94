package app.beauty5;

import java.util.Arrays;

import imagefilter.BlendFilter;
import pose.BodyData;

/**
 * The hip pass of BodyShaper: one draw for every body, each with its own hip scales. Its warp
 * shader is in no file, so the draw passes the input through the built copy pass
 * (imagefilter.BlendFilter) and keeps the bodies and scales it is given.
 */
public class BodyStretchRenderer {
    public BodyData bodies;
    public int width;
    public int height;
    /** Two hip scales per body: scales[i * 2], scales[i * 2 + 1]. */
    public float[] scales = new float[0];
    public BlendFilter copyFilter;

    public void clearParams() {
        bodies = null;
        Arrays.fill(scales, 0f);
    }

    public void setBodies(BodyData bodies, int width, int height) {
        this.bodies = bodies;
        this.width = width;
        this.height = height;
        if (scales.length != bodies.count * 2) {
            scales = new float[bodies.count * 2];
        }
    }

    public void computeParams(float[] params) {
    }

    public void setHip2Scale(float scaleX, float scaleY, int index) {
        scales[index * 2] = scaleX;
        scales[index * 2 + 1] = scaleY;
    }

    public void draw(int inputTextureId, int frozenTextureId) {
        if (copyFilter == null) {
            copyFilter = new BlendFilter();
        }
        copyFilter.draw(inputTextureId, null, null);
    }

    public void release() {
        if (copyFilter != null) {
            copyFilter.release();
            copyFilter = null;
        }
    }
}
