/*
 * Applies a Gaussian blur over GlFilter, linked at construction. computeWeights fills a normalised
 * one-sided kernel from blurRadius and sigma. drawTexture sends the kernel, the radius and the
 * per-tap step (oneStep, set by the caller) as uniforms before drawing the full quad.
 */
package imagefilter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import shaders.ReshapeShaders;

public class GaussianBlurFilter extends GlFilter {

    public GaussianBlurFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlUtil.loadRawResource(ReshapeShaders.GAUSSIAN_FRAGMENT_SHADER), true);
        blurRadius = 1;
        sigma = 2.0f;
        // Holds blurRadius + 1 weights, so radii up to 16 fit.
        weights = new float[17];
        oneStep = new float[2];
        radiusLocation = -1;
        oneStepLocation = -1;
        weightsLocation = -1;
        // The weights follow blurRadius and sigma only through this call, so changing either needs
        // another computeWeights before drawing.
        computeWeights();
    }

    public int blurRadius;

    public float sigma;

    public final float[] weights;
    public final float[] oneStep;

    public int radiusLocation;
    public int oneStepLocation;
    public int weightsLocation;

    public void drawTexture(int textureId) {
        useProgram();
        // 传递纹理参数
        setTextureUniform("inputImageTexture", textureId, 0);
        setUniform("blurRadius", "1i", blurRadius);
        // "2fv" sends oneStep as one vec2, and "1fv" sends all 17 weights as a float array.
        setUniform("oneStep", "2fv", oneStep);
        setUniform("weights", "1fv", weights);
        super.drawQuad();
    }

    public void setOneStep(float humanFadeUniform, float humanTypeUniform) {
        oneStep[0] = humanFadeUniform;
        oneStep[1] = humanTypeUniform;
    }

    public void setBuffers(FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        this.vertexBuffer = vertexBuffer;
        this.texCoordBuffer = texCoordBuffer;
    }

    public final void computeWeights() {
        float sum = 0;
        for (int x = 0; x < blurRadius + 1; x++) {
            weights[x] = (float) ((1 / Math.sqrt(2 * Math.PI * Math.pow(sigma, 2)))
                    * Math.exp(-(Math.pow(x, 2) / (2 * Math.pow(sigma, 2)))));
            // Taps beyond the centre count twice because the kernel is mirrored; with radius 1 and
            // sigma 2 the raw 0.1995 and 0.1761 sum to 0.5517 and normalise to 0.3616 and 0.3192.
            if (x == 0)
                sum += weights[x];
            else
                sum += 2 * weights[x];
        }
        for (int x = 0; x < blurRadius + 1; x++) {
            weights[x] = weights[x] / sum;
        }
    }

}
