/*
 * Runs a texture through three GPU passes, each into its own render target. First the input is
 * drawn scaled down by scale, then ResolutionFilter draws it at full width × height, then
 * StrideFilter draws it with an optional vertical flip. The id of the last target's texture is
 * returned. setScale must run before process, because scale is the divisor for the first pass and
 * both filters take it as their stride.
 */
package layer.depth;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import app.gl.GlUtil;
import app.gl2.RenderTarget;

public class DepthEstimator {

    /**
     * This divisor is clamped to at least 1 by setScale. For example, a width of 1080 at scale 2
     * gives a first pass 540 wide, and the cast truncates any fraction.
     */
    public float scale;

    /**
     * Index 0 holds the reduced-size pass, 1 the resolution pass and 2 the stride pass, and every
     * process call reuses all three.
     */
    public final RenderTarget[] framebuffers;
    public StrideFilter strideFilter;
    public ResolutionFilter resolutionFilter;

    public GlFilter inputFilter;

    public DepthEstimator() {
        if (resolutionFilter == null) {
            resolutionFilter = new ResolutionFilter();
        }
        if (strideFilter == null) {
            strideFilter = new StrideFilter();
        }
        if (inputFilter == null) {
            inputFilter = new GlFilter();
        }
        framebuffers = new RenderTarget[3];
        for (int i = 0; i < framebuffers.length; i++) {
            framebuffers[i] = new RenderTarget();
        }
    }

    public int process(int inputTexture, int width, int height, boolean verticalFlip) {
        // pass 1: draw the input at the size reduced by scale
        framebuffers[0].bindSized((int) (width / scale), (int) (height / scale));
        // The viewport must match the reduced target, or the input would be drawn into only part
        // of it.
        GLES20.glViewport(0, 0, (int) (width / scale), (int) (height / scale));
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        inputFilter.setOutputSize((int) (width / scale), (int) (height / scale));
        inputFilter.draw(inputTexture);

        // After each pass, bindAuxFrameBuffer is called on the target before its texture id is
        // taken as the next pass's input.
        framebuffers[0].bindAuxFrameBuffer();
        int texture0 = framebuffers[0].getTextureId();

        framebuffers[1].bindSized(width, height);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        resolutionFilter.setOutputSize(width, height);
        resolutionFilter.setSize(width, height);
        resolutionFilter.draw(texture0);

        framebuffers[1].bindAuxFrameBuffer();
        int texture1 = framebuffers[1].getTextureId();

        // This pass sets no viewport or clear of its own and relies on the width × height viewport
        // left by pass two.
        framebuffers[2].bindSized(width, height);

        strideFilter.setOutputSize(width, height);
        strideFilter.setSize(width, height);

        // FLIPPED_MATRIX goes in as the transform when verticalFlip is true, and identity
        // otherwise.
        if (verticalFlip) {
            strideFilter.setTransformMatrix(GlUtil.FLIPPED_MATRIX);
        } else {
            strideFilter.setTransformMatrix(GlUtil.identityMatrix);
        }
        strideFilter.draw(texture1);

        framebuffers[2].bindAuxFrameBuffer();

        // The texture belongs to framebuffers[2], so the next process call overwrites it.
        return framebuffers[2].getTextureId();
    }

    /**
     * Each filter is set to null after release, so repeated calls skip it. process needs the
     * filters, so it cannot run after this.
     */
    public void release() {
        if (inputFilter != null) {
            inputFilter.release();
            inputFilter = null;
        }
        if (resolutionFilter != null) {
            resolutionFilter.release();
            resolutionFilter = null;
        }
        if (strideFilter != null) {
            strideFilter.release();
            strideFilter = null;
        }
        for (RenderTarget framebuffer : framebuffers) {
            framebuffer.releaseFrameBuffer();
        }
    }

    /**
     * For example, 0.5 becomes 1.0. The clamped value is passed to both filters as their stride.
     */
    public void setScale(float scale) {
        this.scale = Math.max(scale, 1.0f);

        if (resolutionFilter != null) {
            resolutionFilter.setStride(this.scale);
        }
        if (strideFilter != null) {
            strideFilter.setStride(this.scale);
        }
    }
}
