/*
 * Keeps three 7-point tone curves plus a tangent array and uploads them as float-array uniforms
 * whenever the inherited two-input draw calls the draw() hook. setIntensity blends the green curve
 * from red toward blue. computeTangents then rebuilds monotone cubic tangents and replaces the
 * stored arrays. initLocations must run on the linked program before drawing, since draw() only
 * reads the cached locations.
 */
package app.effects.core;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import shaders.ReshapeShaders;

public class ToneCurveFilter extends TwoInputFilter {
    
    public final float minStrength = -1.0f;
    public final float maxStrength = 1.0f;
    public final float defaultStrength = 0.0f;
    public float strength = defaultStrength;
    
    public float[] redCurve = {0.0f, 1.0f, 2.0f, 10.0f, 92.0f, 220.0f, 255.0f};
    public float[] greenCurve = {0.0f, 1.0f, 5.0f, 10.0f, 92.0f, 220.0f, 255.0f};
    public float[] blueCurve = {0.0f, 1.0f, 5.0f, 10.0f, 200.0f, 235.0f, 255.0f};

    public float[] tangents = {1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    public int redCurveLoc;
    public int greenCurveLoc;
    public int blueCurveLoc;
    public int intensityLoc;
    
    public ToneCurveFilter() {
        super(ReshapeShaders.TONE_CURVE_FRAGMENT);
    }

    @Override
    public void initLocations() {
        super.initLocations();
        redCurveLoc = GLES20.glGetUniformLocation(programHandle, "");
        greenCurveLoc = GLES20.glGetUniformLocation(programHandle, "");
        blueCurveLoc = GLES20.glGetUniformLocation(programHandle, "");
        intensityLoc = GLES20.glGetUniformLocation(programHandle, "intensity");
    }
    
    @Override
    public void draw() {
        // glUniform writes to the program that is current, so this hook relies on drawTwoInputs
        // binding programHandle before calling it.
        GLES20.glUniform1fv(redCurveLoc, redCurve.length, redCurve, 0);
        GLES20.glUniform1fv(greenCurveLoc, greenCurve.length, greenCurve, 0);
        GLES20.glUniform1fv(blueCurveLoc, tangents.length, tangents, 0);
        GLES20.glUniform1f(intensityLoc, strength);
    }
    
    @Override
    public void drawTwoInputs(int tex1, int tex2, FloatBuffer verts, FloatBuffer coords) {
        super.drawTwoInputs(tex1, tex2, verts, coords);
    }

    // Monotone spline tangents for the control points
    public final void computeTangents(float[] x, float[] y) {
        // x must strictly increase and hold at least 2 points; equal neighbors divide by zero
        // here.
        int len = x.length;
        float[] hPrime = new float[len];
        float[] tans = new float[len];
        
        // Example: x={0,1,2}, y={0,0.1,3} gives secants 0.1 and 2.9, a middle tangent of
        // (0.1+2.9)/2 = 1.5, and end tangents 0.1 and 2.9.
        for (int i = 0; i < len - 1; i++) {
            hPrime[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]);
            if (i > 0) tans[i] = (hPrime[i - 1] + hPrime[i]) / 2.0f;
        }
        tans[0] = hPrime[0];
        tans[len - 1] = hPrime[len - 2];
        
        int[] badAlphas = new int[len];
        int c = 0;
        // A flat segment gets zero tangents at both ends. Its alpha and beta below come out 0/0 =
        // NaN, and NaN > 9 is false, so those zeros are kept.
        for (int i = 0; i < len - 1; i++) {
            if (hPrime[i] == 0.0f) {
                badAlphas[c] = i;
                c++;
            }
        }
        for (int i = 0; i < c; i++) {
            int j = badAlphas[i];
            tans[j + 1] = 0.0f;
            tans[j] = 0.0f;
        }
        
        float[] alphas = new float[len];
        float[] betas = new float[len];
        float[] samples = new float[len];
        float[] taus = new float[len];
        
        // When alpha² + beta² exceeds 9, both end tangents shrink by tau = 3/sqrt(sum). In the
        // example, segment 0 has alpha 1 and beta 15, so the sum is 226, tau ≈ 0.1996, and the new
        // tangents are ≈ 0.020 and ≈ 0.299.
        for (int i = 0; i < len - 1; i++) {
            alphas[i] = tans[i] / hPrime[i];
            betas[i] = tans[i + 1] / hPrime[i];
            samples[i] = (float) Math.pow(alphas[i], 2.0) + (float) Math.pow(betas[i], 2.0);
            taus[i] = 3.0f / (float) Math.sqrt(samples[i]);
        }
        
        int[] bad = new int[len];
        int badCount = 0;
        for (int i = 0; i < len - 1; i++) {
            if (samples[i] > 9.0f) {
                bad[badCount] = i;
                badCount++;
            }
        }
        
        // Fixes run in segment order with taus computed beforehand, so when two adjacent segments
        // both exceed the bound, the later one's value wins at their shared point.
        for (int i = 0; i < badCount; i++) {
            int idx = bad[i];
            tans[idx] = taus[idx] * alphas[idx] * hPrime[idx];
            tans[idx + 1] = taus[idx] * betas[idx] * hPrime[idx];
        }
        
        this.redCurve = x;
        this.greenCurve = y;
        this.tangents = tans;
    }
    
    /**
     * lerp comes from the superclass chain, and a negative result leaves the curves and tangents
     * unchanged. Otherwise strength 0 copies red into green and 1 copies blue; 0.5 at index 4
     * gives 92 + 0.5 × (200 − 92) = 146.
     */
    public void setIntensity(float intensity) {
        strength = lerp(intensity, minStrength, maxStrength);
        if (strength >= 0.0f) {
            for (int i = 0; i < greenCurve.length; i++) {
                greenCurve[i] = redCurve[i] + strength * (blueCurve[i] - redCurve[i]);
            }
            computeTangents(redCurve, greenCurve);
        }
    }
}
