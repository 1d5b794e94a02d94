/*
 * Turns shadow and highlight settings into a densely sampled tone curve and uploads the samples as
 * a one-row RGBA texture, which serves as the shader's second input. Each setter calls
 * updateCurves. That method recomputes the inner points of two five-point arrays, with shadowCurve
 * used as the x coordinates and highlightCurve as the y coordinates. It then interpolates through
 * those points with a Catmull-Rom spline (buildSpline, addSegment), or emits a straight ramp when
 * the x and y values match. curveX and curveY collect samples across segments and are cleared at
 * the start of each rebuild. release, which setup also calls, drops the texture so that the next
 * setter rebuilds it.
 */
package app.filter3;

import android.opengl.GLES20;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import imagefilter.GlFilter;

public class ShadowHighlightCurveFilter extends GlFilter {
    public Texture curveTexture;
    public float shadow;
    public float highlight;

    public final float midValue = 0.5F;
    public final float minValue = 0.0F;
    public final float maxValue = 1.0F;
    public int sampleCount;
    public float[] shadowCurve;
    public float[] highlightCurve;
    public int pointCount;
    public List<Float> curveX;
    public List<Float> curveY;

    public int shadowsLocation;
    public int highlightsLocation;

    public ShadowHighlightCurveFilter() {
        super(GlUtil.loadShaderSource(RawResIds.shadowHighlightShader));
        sampleCount = 1000;
        // updateCurves rewrites only indices 1 and 3, so the end points stay at 0 and 1.
        shadowCurve = new float[]{0.0F, 0.25F, 0.5F, 0.75F, 1.0F};
        highlightCurve = new float[]{0.0F, 0.25F, 0.5F, 0.75F, 1.0F};
        pointCount = shadowCurve.length;
        curveX = new ArrayList<>();
        curveY = new ArrayList<>();
        shadow = midValue;
        highlight = midValue;
    }

    public final void buildSpline(int sample, int length, float[] x, float[] y) {
        int pointsPerUnit = sample;
        // Every segment needs one point before it and one after it, so computeTangent adds an
        // extra point past each end of the curve.
        float[] preStartPoint = computeTangent(x[1], y[1], x[0], y[0]);
        float[] afterEndPoint = computeTangent(x[length - 2], y[length - 2], x[length - 1], y[length - 1]);
        int i = 0;
        while (i < length - 1) {
            float dx = (x[i + 1] - x[i]);
            // The number of samples grows with the segment's x width, rounded, and is at least 2.
            // At 1000 per unit, a width of 0.25 gives 250.
            int numInterpolated = Math.max((int) (pointsPerUnit * dx + 0.5d), 2);
            float x0 = (i == 0) ? preStartPoint[0] : x[i - 1];
            float y0 = (i == 0) ? preStartPoint[1] : y[i - 1];
            float x1 = x[i];
            float y1 = y[i];
            float x2 = x[i + 1];
            float y2 = y[i + 1];
            float x3 = (i == length - 2) ? afterEndPoint[0] : x[i + 2];
            float y3 = (i == length - 2) ? afterEndPoint[1] : y[i + 2];
            addSegment(numInterpolated, x0, y0, x1, y1, x2, y2, x3, y3);
            i++;
        }
    }

    /**
     * Returns a point 1% of the pair's x spacing beyond (x1, y1). The point follows the line
     * through the two points only when x0 - x1 exceeds 1e-5. For x0 0.25, y0 0.2, x1 0, y1 0 this
     * gives (-0.0025, -0.002). At the end call x0 - x1 is negative, so the point stays level at
     * y1.
     */
    public final float[] computeTangent(float x0, float y0, float x1, float y1) {
        float dx01 = x0 - x1;
        float overshootX = 0.01f * dx01;
        float xP = x1 - overshootX;
        float yP = y1;
        if (dx01 > 1.0E-5f) {
            yP = y1 + (((y0 - y1) / dx01) * (xP - x1));
        }
        return new float[]{xP, yP};
    }

    public final void addSegment(int numOfInterPoints, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        // The knots are running sums of chord lengths raised to the power 0.375, so a longer chord
        // gets a wider span of the parameter.
        float t0 = 0.0f;
        float t1 = segmentLength(0.0f, x0, y0, x1, y1);
        float t2 = segmentLength(t1, x1, y1, x2, y2);
        float t3 = segmentLength(t2, x2, y2, x3, y3);
        float tRange = t2 - t1;
        float tStep = tRange / numOfInterPoints;
        // Each segment adds both of its end points, so a shared control point appears twice in a
        // row in curveX and curveY.
        curveX.add(x1);
        curveY.add(y1);
        // A level segment lying at 0 or at 1 is filled with a straight run. Any other segment goes
        // through the pyramid of linear blends below, which gives the spline point between p1 and
        // p2 at parameter t.
        if (y1 != y2 || (y1 != 0.0f && y1 != 1.0f)) {
            int i = 1;
            while (i < numOfInterPoints - 1) {
                float t = t1 + (i * tStep);
                float x10 = ((t1 - t) / (t1 - t0)) * x0 + ((t - t0) / (t1 - t0)) * x1;
                float y10 = ((t1 - t) / (t1 - t0)) * y0 + ((t - t0) / (t1 - t0)) * y1;
                float x21 = ((t2 - t) / (t2 - t1)) * x1 + ((t - t1) / (t2 - t1)) * x2;
                float y21 = ((t2 - t) / (t2 - t1)) * y1 + ((t - t1) / (t2 - t1)) * y2;
                float x32 = ((t3 - t) / (t3 - t2)) * x2 + ((t - t2) / (t3 - t2)) * x3;
                float y32 = ((t3 - t) / (t3 - t2)) * y2 + ((t - t2) / (t3 - t2)) * y3;
                float x210 = ((t2 - t) / (t2 - t0)) * x10 + ((t - t0) / (t2 - t0)) * x21;
                float y210 = ((t2 - t) / (t2 - t0)) * y10 + ((t - t0) / (t2 - t0)) * y21;
                float x321 = ((t3 - t) / (t3 - t1)) * x21 + ((t - t1) / (t3 - t1)) * x32;
                float y321 = ((t3 - t) / (t3 - t1)) * y21 + ((t - t1) / (t3 - t1)) * y32;
                float xFinal = ((t2 - t) / (t2 - t1)) * x210 + ((t - t1) / (t2 - t1)) * x321;
                float yFinal = ((t2 - t) / (t2 - t1)) * y210 + ((t - t1) / (t2 - t1)) * y321;
                curveX.add(xFinal);
                curveY.add(yFinal);
                i++;
            }
        } else {
            int i2 = 1;
            while (i2 < numOfInterPoints - 1) {
                float t2_plus = x1 + (i2 * tStep);
                if (t2_plus >= x2) {
                    break;
                }
                curveX.add(t2_plus);
                curveY.add(y1);
                i2++;
            }
        }
        curveX.add(x2);
        curveY.add(y2);
    }

    public final float segmentLength(float t, float x0, float y0, float x1, float y1) {
        double xLength = x1 - x0;
        double yLength = y1 - y0;
        // Adds to t the chord length raised to 0.375. A chord of length 1 adds 1.
        return (float) (t + Math.pow(Math.sqrt(Math.pow(xLength, 2.0d) + Math.pow(yLength, 2.0d)), (double) ((0.75f / 2.0f))));
    }

    /**
     * Expects four floats per texel. An existing texture of a different width is recycled and
     * replaced.
     */
    public final void uploadCurveTexture(float[] curve) {
        // Initialize the texture if needed
        if (curveTexture != null && curveTexture.getWidth() != (curve.length / 4)) {
            ContextHolder.getCurrentContext().recycleTexture(curveTexture);
            curveTexture = null;
        }

        if (curveTexture == null) {
            // Create Texture
            curveTexture = ContextHolder.getCurrentContext().obtainTexture(curve.length / 4, 1);
            ContextHolder.getCurrentContext().bindFrameBuffer(curveTexture);
        } else {
            ContextHolder.getCurrentContext().bindFrameBuffer(curveTexture);
        }

        // Upload texture
        GLES20.glBindTexture(curveTexture.getTarget(), curveTexture.getTextureId());
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // Convert the float[] to byte[]
        byte[] byteCurve = new byte[curve.length];
        for (int i = 0; i < curve.length; i++) {
            // Values are scaled by 255 and truncated. 1.0 gives the byte 255, which
            // GL_UNSIGNED_BYTE reads as 255.
            byteCurve[i] = (byte) (curve[i] * 255f);
        }

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(byteCurve.length).order(ByteOrder.nativeOrder());
        byteBuffer.put(byteCurve);
        byteBuffer.position(0);

        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, byteCurve.length / 4, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);

        ContextHolder.getCurrentContext().unbindFrameBuffer();
        GLES20.glBindTexture(curveTexture.getTarget(), 0);
    }

    /**
     * Blends a toward g by v / m, clamped to 0..1. lerp(0.25, 0.21, 0.25, 0.5) gives 0.23, and any
     * v at or below 0 returns a.
     */
    public final float lerp(float v, float a, float g, float m) {
        float t = Math.min(1.0f, Math.max(v / m, 0.0f));
        return (a * (1.0f - t)) + (g * t);
    }

    public void setHighlight(double value) {
        float newHighlight = (float) (value / 100.0);
        // this.highlight still holds the old value when updateCurves compares, so a changed value
        // causes a rebuild.
        updateCurves(shadow, newHighlight);
        highlight = newHighlight;
    }

    public void setShadow(double value) {
        float newShadow = (float) (value / 100.0);
        updateCurves(newShadow, highlight);
        shadow = newShadow;
    }

    public void updateCurves(float shadow, float highlight) {
        // Skips the rebuild only when both settings are unchanged and a texture already exists.
        if (this.shadow == shadow && this.highlight == highlight && this.curveTexture != null) {
            return;
        }
        this.highlight = highlight;
        this.shadow = shadow;
        curveX.clear();
        curveY.clear();
        // Two chained lerps split the setting into halves. For shadow from 0 to 0.5,
        // shadowCurve[1] goes from 0.21 to 0.25, and from 0.5 to 1 it goes on to 0.3.
        shadowCurve[1] = lerp(shadow, 0.21f, 0.25f, midValue);
        shadowCurve[1] = lerp(shadow - midValue, shadowCurve[1], 0.3f, midValue);
        highlightCurve[1] = lerp(shadow, 0.15f, 0.25f, midValue);
        highlightCurve[1] = lerp(shadow - midValue, highlightCurve[1], 0.45f, midValue);
        // shadowCurve[3] spans the whole range of highlight in one step, from 0.71 to 0.79.
        // highlightCurve[3] uses two halves, going 0.59 to 0.75 to 0.87.
        shadowCurve[3] = lerp(highlight, 0.71f, 0.79f, 1.0f);
        highlightCurve[3] = lerp(highlight, 0.59f, 0.75f, midValue);
        highlightCurve[3] = lerp(highlight - midValue, highlightCurve[3], 0.87f, midValue);

        // With both settings at 0.5, both arrays become 0, 0.25, 0.5, 0.75, 1 within the
        // tolerance, so the straight ramp is used.
        boolean areEqual = true;
        for (int i = 0; i < pointCount; i++) {
            if (Math.abs(shadowCurve[i] - highlightCurve[i]) < 9.0E-6) {
            } else {
                areEqual = false;
            }
        }
        if (shadowCurve[0] != 0.0f || shadowCurve[pointCount - 1] != 1.0f) {
            areEqual = false;
        }
        if (shadowCurve[0] == 0.0f && shadowCurve[1] == 0.0f) {
            shadowCurve[1] = 0.01f;
        }
        if (shadowCurve[0] == 1.0f && shadowCurve[1] == 1.0f) {
            shadowCurve[0] = 0.99f;
        }
        if (!areEqual) {
            buildSpline(sampleCount, pointCount, shadowCurve, highlightCurve);
        } else {
            // For linear curve, just generate the sample points as the curve is a straight line
            float sampleInterval = 1.0f / (sampleCount - 1);
            for (int i = 0; i < sampleCount; i++) {
                curveY.add(i * sampleInterval);
            }
        }

        // Convert the curve list to a float array
        float[] curveArray = new float[curveY.size() * 4];
        for (int i = 0; i < curveY.size(); i++) {
            curveArray[i * 4] = curveY.get(i);
            curveArray[i * 4 + 1] = 0.0f;
            curveArray[i * 4 + 2] = 0.0f;
            curveArray[i * 4 + 3] = 1.0f;
        }

        // Upload the curve to the texture
        uploadCurveTexture(curveArray);
    }

    @Override
    public boolean onInit() {
        GlUtil.checkGlError("mmmm");
        super.onInit();
        GlUtil.checkGlError("nnnn");
        shadowsLocation = getUniformLocation("uShadows");
        GlUtil.checkGlError("bbbb");
        highlightsLocation = getUniformLocation("uHighlights");
        GlUtil.checkGlError("vvvv");
        return true;
    }

    @Override
    public void setup() {
        super.setup();
        // setup discards the curve texture, so the next setter rebuilds the curve even if its
        // values are unchanged.
        release();
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(highlightsLocation, highlight);
        setUniform1f(shadowsLocation, shadow);
        setSecondTexture(curveTexture);
    }

    @Override
    public void release() {
        if (curveTexture != null) {
            ContextHolder.getCurrentContext().recycleTexture(curveTexture);
            curveTexture = null;
        }

    }

    @Override
    public boolean applyFilter(Texture input, Texture output) {
        return super.applyWithSecondTexture(input, curveTexture, output);
    }
}
