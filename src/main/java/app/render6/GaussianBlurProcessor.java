/*
 * Runs a two-pass Gaussian blur through GaussianBlurRenderer. Callers fill radius, sigma, the
 * three textures and optional steps, then call applyBlur. Weights are recomputed only when radius
 * or sigma changed, and they are normalized so that the centre tap plus twice each side tap sum to
 * 1.
 */
package app.render6;

import app.bytes.Check;
import app.math.Framebuffer;
import app.math.Texture;

public class GaussianBlurProcessor {
    public int radius;
    public float sigma;
    public Texture inputTexture;
    public Texture tempTexture;
    public Texture outputTexture;
    public float stepX;
    public float stepY;
    public int cachedRadius;
    private float cachedSigma;
    public final float[] weights;
    public final GaussianBlurRenderer blurEffect;

    public GaussianBlurProcessor() {
        this.weights = new float[33];
        // -1 never matches a radius that passes the check, so the first applyBlur always computes
        // the weights.
        this.cachedRadius = -1;
        blurEffect = new GaussianBlurRenderer();
    }

    /** 释放“GaussianBlurProcessor”对象。 */
    public void release() {
        blurEffect.release();
    }

    /** 对给定的材质应用高斯模糊效果。
     * <p>先水平模糊到 {@code tempTexture}，
     * <p>再将模糊后的材质垂直模糊到 {@code outputTexture}。
     * <p><i>从材质到材质的过程。</i>*/
    public void applyBlur() {
        // Radius is capped at 32 so that radius+1 weights fit the 33-slot array.
        Check.checkCondition(0 <= radius && radius < weights.length);
        Check.checkCondition(sigma > 0);

        // 只有在{@link #radius}或{@link #sigma}发生变化时才会重新计算权重。
        if (cachedRadius != radius || cachedSigma != sigma) {
            // For sigma 1 and radius 1, the raw weights are 0.3989 and 0.2420. scale = 0.3989 +
            // 2*0.2420 = 0.8829, which normalizes them to about 0.452 and 0.274.
            float scale = 0;
            for (int i = 0; i < radius + 1; i++) {
                var power  = Math.pow(sigma, 2);
                var weight = 1 / Math.sqrt(2 * Math.PI * power);
                var length = Math.pow(i, 2) / (2 * power);
                weight *= Math.exp(-length);

                weights[i] = (float) weight;

                if (i == 0) {
                    scale += weights[i];
                } else {
                    scale += weights[i] * 2.0;
                }
            }
            for (int i = 0; i < radius + 1; i++) {
                weights[i] /= scale;
            }
            cachedRadius = radius;
            cachedSigma = sigma;
        }

        // 注意 {@link GaussianBlurRenderer#draw()} 会改变 viewport。
        var blurTempTex = new Framebuffer();
        // One temporary framebuffer is bound for both passes; the previous binding is restored and
        // the framebuffer deleted afterwards.
        blurTempTex.saveAndBind();

        blurEffect.radius = radius;
        blurEffect.weights = weights;

        blurEffect.inputTexture = inputTexture;
        blurEffect.outputTexture = tempTexture;
        // A non-positive step falls back to one texel of the input, e.g. 1/512 for a 512-wide
        // input.
        blurEffect.stepX = stepX > 0 ? stepX : 1.0f / inputTexture.getWidth();
        blurEffect.stepY = 0;
        blurEffect.draw();

        // The vertical pass reads the horizontal result from tempTexture and writes outputTexture.
        blurEffect.inputTexture = tempTexture;
        blurEffect.outputTexture = outputTexture;
        blurEffect.stepX = 0;
        blurEffect.stepY = stepY > 0 ? stepY : 1.0f / inputTexture.getHeight();
        blurEffect.draw();

        blurTempTex.restorePrevious();
        blurTempTex.deleteFramebuffer();
    }
}
