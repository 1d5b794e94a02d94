/*
 * Whitens teeth by running the input through a colour lookup table and blending that result back
 * only inside a mouth mask. applyWhitening loads the LUT image via textureLoader, renders
 * LutFilter into a temporary, then has BlendFilter mix original and LUT result at blendStrength
 * under the mask. isTeethRatioValid is a separate check on keypoint distances. textureLoader and
 * textureFactory must be set before applyWhitening.
 */
package app.beauty7;

import app.beauty6.FaceMaskLoader;
import gl.shader.BlendFilter;
import app.camera.effect.GlLutTexture;
import app.geometry.GeometryUtils;
import app.math.RenderContext;
import app.math.Texture;
import shader.ImageCache;

public class TeethWhitenFilter {

    public final LutFilter lutFilter;
    public final BlendFilter blendFilter;
    public RenderContext textureFactory;
    public ImageCache textureLoader;

    public TeethWhitenFilter() {
        this.lutFilter = new LutFilter();
        this.blendFilter = new BlendFilter();
    }

    /**
     * Compares the distance between keypoint pairs (196,197) and (204,205) with the distance
     * between the two jawXY points; e.g. 3 over 100 gives 0.03, which passes the 0.015 threshold.
     * A zero jaw width yields Infinity, which passes, or NaN when both distances are zero, which
     * fails.
     */
    public static boolean isTeethRatioValid(float[] jawXY, float[] noseKeypoints) {
        float jawWidth = GeometryUtils.pointDistance(
                jawXY[0], jawXY[1], jawXY[2], jawXY[3]);
        float eyeCenterDist = GeometryUtils.pointDistance(
                noseKeypoints[196], noseKeypoints[197],
                noseKeypoints[204], noseKeypoints[205]);
        float ratio = eyeCenterDist / jawWidth;
        return ratio > 0.015f;
    }

    public Texture applyWhitening(Texture inputTex, int width, int height,
                                  float blendStrength, FaceMaskLoader maskLoader) {
        // Load teeth colour LUT
        Texture lutTex = this.textureLoader.loadTexture("gl_texture_res/teeth_lut.jpg");

        // Mask restricting where the LUT result is applied
        String maskDir = "";
        Texture mouthMask = maskLoader.loadMask(maskDir, width, height, 0, 4, true);

        // Step 1: apply teeth whitening LUT to original
        Texture whitenResult = this.textureFactory.createTexture(width, height);
        GlLutTexture glLut = new GlLutTexture(lutTex, false);

        this.textureFactory.attachOutput(whitenResult);
        this.lutFilter.render(inputTex.getTextureId(), glLut, 1.0f, 0.0f);
        this.textureFactory.unbindFramebuffer();

        glLut.release();

        // Step 2: composite whitened result back over original using the mask
        Texture output = this.textureFactory.createTexture(width, height);
        this.textureFactory.attachOutput(output);
        this.blendFilter.blend(inputTex.getTextureId(), whitenResult.getTextureId(), mouthMask.getTextureId(), blendStrength, 3);
        this.textureFactory.unbindFramebuffer();

        // whitenResult and mouthMask are freed; output is returned to the caller.
        whitenResult.release();
        mouthMask.release();

        return output;
    }

    public boolean checkTeethRatio(float[] jawXY, float[] noseKeypoints) {
        return TeethWhitenFilter.isTeethRatioValid(jawXY, noseKeypoints);
    }

    public void release() {
        this.lutFilter.release();
        this.blendFilter.release();
    }

    public void setTextureLoader(ImageCache loader) {
        this.textureLoader = loader;
    }

    public void setTextureFactory(RenderContext factory) {
        this.textureFactory = factory;
    }

    public void updateBuffers(float[] vertexCoords, float[] textureCoords) {
        this.lutFilter.setCoordinates(vertexCoords, textureCoords);
    }
}
