/*
 * A tone-curve filter whose one strength control bends a seven-point curve toward fixed control
 * points and then recomputes monotone spline tangents. The knots, values and tangents go to the
 * shader as float arrays, together with the strength. On each process, the downscale renderer
 * draws the input into a lazily created texture, and applyPasses combines the input and that
 * texture into the output. The renderer is initialized in the constructor, initialized again in
 * init, and released in release.
 */
package app.filter3;

import com.prilaren.utils.EncryptShaderUtil;

import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class CurvesFilter extends GlFilter {
    public final float minInput = -1.0F;
    public final float maxInput = 1.0F;
    public final float neutralInput = 0.0F;
    /**
     * The target curve at full strength. Its ends, 0 and 255, equal the ends of curveS, so
     * blending never moves the endpoints.
     */
    public final float[] controlPoints = {0.0F, 1.0F, 5.0F, 10.0F, 200.0F, 235.0F, 255.0F};
    public DownscaleFilter curveRenderer;
    public float[] curveS = new float[]{0.0F, 1.0F, 2.0F, 10.0F, 92.0F, 220.0F, 255.0F};
    public float[] curveT = new float[]{0.0F, 1.0F, 5.0F, 10.0F, 92.0F, 220.0F, 255.0F};
    public float[] curveTangents = new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
    public Texture lutTexture;
    public float strength = 0.0F;
    public int curveSLocation;
    public int curveTLocation;
    public int curveULocation;
    public int intensityLocation;

    public CurvesFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromRaw(RawResIds.CURVES));
        this.curveRenderer = new DownscaleFilter();
        this.curveRenderer.initialize();
    }

    @Override
    public void setIntensity(float[] values) {
        if (values != null && values.length > 0) {
            this.setStrength((double)(values[0] * 100.0F));
        }
    }

    // Monotone cubic spline tangents through the points (xs, ys).
    public final void computeSpline(float[] xs, float[] ys) {
        // xs must be strictly increasing with at least two entries, because slopes divide by the x
        // gaps and the last tangent reads slopes[count - 2]. The passed arrays become curveS and
        // curveT by reference, not as copies.
        int count = xs.length;
        float[] slopes = new float[count];
        float[] tangents = new float[count];

        int index;
        for(index = 0; index < count - 1; ++index) {
            slopes[index] = (ys[index + 1] - ys[index]) / (xs[index + 1] - xs[index]);
            if (index > 0) {
                // Interior tangents average the secants on either side. The two endpoints then
                // take their single adjacent secant.
                tangents[index] = (slopes[index - 1] + slopes[index]) / 2.0F;
            }
        }

        tangents[0] = slopes[0];
        tangents[count - 1] = slopes[count - 2];
        int[] marked = new int[count];
        int markedCount = 0;

        // Flat segments get zero tangents at both ends.
        for(index = 0; index < count - 1; ++index) {
            if (slopes[index] == 0.0F) {
                marked[markedCount++] = index;
            }
        }

        for(index = 0; index < markedCount; ++index) {
            int segment = marked[index];
            tangents[segment + 1] = 0.0F;
            tangents[segment] = 0.0F;
        }

        float[] alphas = new float[count];
        float[] betas = new float[count];
        float[] sumSquares = new float[count];
        float[] scales = new float[count];

        for(index = 0; index < count - 1; ++index) {
            // On a flat segment the slope is zero, so alpha and beta become 0/0 = NaN. Since NaN >
            // 9 is false, those segments keep the zero tangents set above.
            alphas[index] = tangents[index] / slopes[index];
            betas[index] = tangents[index + 1] / slopes[index];
            sumSquares[index] = (float)Math.pow(alphas[index], 2.0D) + (float)Math.pow(betas[index], 2.0D);
            // Example: alpha 3 and beta 3 give a sum of 18, which is over 9, so the scale is 3/√18
            // ≈ 0.707. That pulls both tangents down to about 2.12 times the slope.
            scales[index] = 3.0F / (float)Math.sqrt((double)sumSquares[index]);
        }

        markedCount = 0;

        // Tangents that would break monotonicity are scaled back.
        for(index = 0; index < count - 1; ++index) {
            if (sumSquares[index] > 9.0F) {
                marked[markedCount++] = index;
            }
        }

        for(index = 0; index < markedCount; ++index) {
            int segment = marked[index];
            tangents[segment] = scales[segment] * alphas[segment] * slopes[segment];
            tangents[segment + 1] = scales[segment] * betas[segment] * slopes[segment];
        }

        this.curveS = xs;
        this.curveT = ys;
        this.curveTangents = tangents;
    }

    public void setStrength(double level) {
        // Maps a 0..100 level onto -1..1, so level 75 gives strength 0.5. Any level below 50 gives
        // a negative strength, which leaves curveT untouched, though the new strength still
        // reaches the intensity uniform.
        this.strength = (float)(level * (double)0.019999999F + (double)-1.0F);
        if (this.strength >= 0.0F) {
            int index;
            for(index = 0; index < this.curveT.length; ++index) {
                // A linear blend from curveS toward controlPoints. At strength 0.5, index 4
                // becomes 92 + (200 − 92) × 0.5 = 146.
                this.curveT[index] = this.curveS[index] + (this.controlPoints[index] - this.curveS[index]) * this.strength;
            }

            this.computeSpline(this.curveS, this.curveT);
        }

    }

    @Override
    public boolean init() {
        this.curveRenderer.init();
        this.curveSLocation = this.getUniformLocation("");
        this.curveTLocation = this.getUniformLocation("");
        this.curveULocation = this.getUniformLocation("");
        this.intensityLocation = this.getUniformLocation("intensity");
        return super.init();
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        this.setFloat(this.intensityLocation, this.strength);
        this.setFloatArray(this.curveSLocation, this.curveS);
        this.setFloatArray(this.curveTLocation, this.curveT);
        this.setFloatArray(this.curveULocation, this.curveTangents);
    }

    @Override
    public void release() {
        this.curveRenderer.release();
        this.strength = 0.0F;
        super.release();
    }

    @Override
    public void releaseTexture() {
        super.releaseTexture();
        if (this.lutTexture != null) {
            this.lutTexture.release();
            this.lutTexture = null;
        }

    }

    @Override
    public boolean process(Texture input, Texture output) {
        // The lookup texture is sized from the first input and reused after that until
        // releaseTexture drops it.
        if (this.lutTexture == null) {
            this.lutTexture = ContextHolder.getCurrentContext().obtainTexture(input.getWidth(), input.getHeight());
        }

        this.curveRenderer.process(input, this.lutTexture);
        return super.applyPasses(input, this.lutTexture, output);
    }
}
