/*
 * Produces a glow layer for one source texture. The source is tinted into a smaller buffer whose
 * size follows a scale tier, then blurred in repeated passes, then blended with a full-size copy
 * of the source into a pooled output texture. Callers run init() once, set the canvas size and
 * quad with setRenderPos and the tier with setScaleFactor, and then call render(). The texture
 * that render returns stays held in outputTexture until releaseTexture(). Every draw in render
 * shares the vertex and texture buffers that setRenderPos writes.
 */
package app.glow;

import graphics.RenderTarget;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.Log;

import app.math.TexturePool;

import app.util3.ShaderLoader;

import imagefilter.BlurFilter2;
import imagefilter.GlFilter;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class GlowRender {
    /**
     * Per-tier tables, indexed by the tier computeBlurParams picks from scaleFactor. RADII sets
     * the downscale divisor; the threshold, offset and slope arrays set the blur radius within a
     * tier.
     */
    public static final float[] RADII         = { 2.0f,  4.5f,  8.0f, 15.5f };
    public static final float[] SCALE_THRESHOLDS = { 1.0f,  2.0f,  3.0f,  4.0f };
    public static final int[]   KERNEL_SIZES     = { 15,    15,    15,    15   };
    public static final float[] RADIUS_OFFSETS   = { 3.0f,  4.0f,  5.0f,  6.0f };
    public static final float[] RADIUS_SLOPES    = { 3.0f,  4.0f,  5.0f,  5.0f };

    public final float[] vertexCoords = new float[8];
    /**
     * Both buffers start from the eight zeros in vertexCoords and only hold a usable quad after
     * setRenderPos.
     */
    public final FloatBuffer vertexBuffer = ShaderLoader.createFloatBuffer(vertexCoords);
    public final FloatBuffer textureBuffer = ShaderLoader.createFloatBuffer(vertexCoords);
    public final Matrix  transform = new Matrix();
    /**
     * render runs the blur passes times, each with size max(scaleFactor, 3) times decay; for
     * scaleFactor 2, each of the two passes gets 2.7.
     */
    public final float decay = 0.9f;
    public final int   passes = 2;

    public float blurRadius;
    public float width;
    public float height;
    public float logicWidth;
    public float logicHeight;
    public float logicPaddingX;
    public float logicPaddingY;
    public float scaleFactor;
    public boolean reserveOriginal = false;
    /**
     * Pixel size of the downscaled tint and blur buffer, set by computeBlurParams.
     */
    public int kernelWidth;
    public int kernelHeight;
    public RenderTarget outputTexture;
    public GlowTintFilter tintFilter = new GlowTintFilter();
    public GlowBlendFilter blendFilter = new GlowBlendFilter();
    public BlurFilter2 blurFilter  = new BlurFilter2();
    public GlFilter copyFilter   = new GlFilter();

    public GlowRender() {
    }

    /**
     * All four filters are nulled together, so the copyFilter check makes a second call do
     * nothing; init and render cannot be used after this.
     */
    public void release() {
        if (copyFilter != null) {
            tintFilter.destroy();
            tintFilter = null;
            blendFilter.destroy();
            blendFilter = null;
            blurFilter.release();
            blurFilter  = null;
            copyFilter.destroy();
            copyFilter   = null;
        }
    }

    /**
     * Clears to transparent black, so pixels outside the drawn quad stay fully transparent.
     */
    private void clearFrame() {
        clearColor(0f, 0f, 0f, 0f);
    }

    private void clearColor(float r, float g, float b, float a) {
        GLES20.glClearColor(r, g, b, a);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void init() {
        tintFilter.ensureInitialized();
        blendFilter.ensureInitialized();
        blurFilter.init();
        copyFilter.ensureInitialized();
    }

    /**
     * Maps clip-space values in [-1, 1] to texture space in [0, 1]: -1 becomes 0 and 0.5 becomes
     * 0.75. Null or wrong-length input yields eight zeros.
     */
    private float[] normalizeCoords(float[] coords) {
        float[] normalized = new float[8];
        if (coords == null || coords.length != 8) {
            return normalized;
        }
        for (int i = 0; i < 8; i++) {
            normalized[i] = (coords[i] + 1f) / 2f;
        }
        return normalized;
    }

    // Picks a tier from the scale factor, then derives the downscaled size and the blur radius
    private void computeBlurParams() {
        float scale = this.scaleFactor;
        int idx = 0;
        // Scans from the highest tier down and keeps the first whose threshold is strictly below
        // scale. A scale of 2.5 gives idx 1, and any scale of 1 or less leaves idx 0.
        for (int i = 3; i >= 0; i--) {
            if (SCALE_THRESHOLDS[i] < scale) {
                idx = i;
                break;
            }
        }

        float minDim = Math.min(width, height);
        float maxDim = Math.max(width, height);
        // Clamped to at most half the shorter side and at least 0.5. For 1080x1920 at idx 1: 1920
        // * 4.5 * 0.001 = 8.64, which gives a 125x222 buffer.
        float radius = maxDim * RADII[idx] * 0.001f;
        radius = Math.min(radius, minDim * 0.5f);
        radius = Math.max(radius, 0.5f);

        kernelWidth  = Math.round(width  / radius);
        kernelHeight = Math.round(height / radius);

        // Linear within the tier: a scale of 2.5 at idx 1 gives 4 * (2.5 - 2) + 4 = 6.
        blurRadius = RADIUS_SLOPES[idx] * (scale - SCALE_THRESHOLDS[idx])
                + RADIUS_OFFSETS[idx];
    }

    /**
     * render puts a new target into outputTexture on each call, so this is how the held result
     * goes back to the pool.
     */
    public void releaseTexture(TexturePool texturePool) {
        if (outputTexture != null) {
            texturePool.release(outputTexture);
            outputTexture = null;
        }
    }

    public int render(int textureId, TexturePool texturePool) {
        // Reads width, height and scaleFactor, so setRenderPos and setScaleFactor must have run
        // first; after a too-small setRenderPos the buffer size comes out 0x0.
        computeBlurParams();

        int w = kernelWidth;
        int h = kernelHeight;

        RenderTarget bufferA = texturePool.acquire(1, w, h, "glow_render_cyclic_0");
            bufferA.bind();
            this.clearFrame();

            tintFilter.onSizeChanged(w, h);
            // Draws the positioned quad from vertexBuffer, with the full source texture
            // coordinates, into the small buffer.
            tintFilter.onDraw(
                    textureId,
                    vertexBuffer,
                    ShaderLoader.TEXTURE_COORD_BUFFER
            );

            bufferA.unbind();

            int currentTexture = bufferA.getColorAttachment().id();
            // A local value, separate from the blurRadius field, with a floor of 3.
            float blurRadius = Math.max(scaleFactor, 3.0f);
            for (int p = 0; p < passes; p++) {
                blurFilter.setBlurSize(blurRadius * decay);
                // Each pass reads the texture of the pass before it, so currentTexture ends as the
                // result of all passes.
                currentTexture = blurFilter.render(currentTexture, w, h);
            }

            // bufferA goes back to the pool only after the blur passes have read its texture.
            texturePool.release(bufferA);

        outputTexture = texturePool.acquire(1,
                (int) width, (int) height,
                "glow_render_output");

        RenderTarget bufferB = texturePool.acquire(1,
                (int) width, (int) height,
                "glow_render_original");

            bufferB.bind();
            this.clearFrame();

            copyFilter.onSizeChanged((int) width, (int) height);
            copyFilter.onDraw(
                    textureId,
                    vertexBuffer,
                    ShaderLoader.TEXTURE_COORD_BUFFER
            );

            bufferB.unbind();

            // With reserveOriginal, the blend draws only the positioned quad and samples both
            // inputs at that same region through textureBuffer. Otherwise it covers the whole
            // frame with default coordinates.
            if (reserveOriginal) {
                outputTexture.bind();
                    this.clearFrame();
                    blendFilter.onSizeChanged((int) width, (int) height);
                    blendFilter.setSecondTexture(bufferB.getColorAttachment().id());
                    blendFilter.onDraw(
                            currentTexture,
                            vertexBuffer,
                            textureBuffer
                    );
                    outputTexture.unbind();
            } else {
                outputTexture.bind();
                    this.clearFrame();
                    blendFilter.onSizeChanged((int) width, (int) height);
                    blendFilter.setSecondTexture(bufferB.getColorAttachment().id());
                    blendFilter.onDraw(
                            currentTexture,
                            ShaderLoader.FULL_QUAD_BUFFER,
                            ShaderLoader.TEXTURE_COORD_BUFFER
                    );
                    outputTexture.unbind();
            }

            texturePool.release(bufferB);
        return outputTexture.getColorAttachment().id();
    }

    public void setGlowColor(int color) {
        blendFilter.setColor(color);
    }

    public void setRenderPos(
            float canvasWidth,  float canvasHeight,
            float logicalWidth, float logicalHeight,
            float posX,  float posY,
            float logicPaddingX, float logicPaddingY,
            float rotation)
    {
        float minSize = 0.001f;
        // Any side under 0.001 zeroes the size and collapses the quad to a point, so later draws
        // cover no pixels; textureBuffer keeps its old contents.
        if (canvasWidth < minSize
                || canvasHeight < minSize
                || logicalWidth  < minSize
                || logicalHeight < minSize) {

            Log.e("GlowRender",
                    "setLogicRenderPos: Canvas' size is too small!");

            this.width  = 0;
            this.height = 0;
            Arrays.fill(vertexCoords, 0f);
            vertexBuffer.clear();
            vertexBuffer.put(vertexCoords).position(0);
            return;
        }

        // The cast truncates, so a canvas width of 1080.7 is stored as 1080.
        this.width  = (int)  canvasWidth;
        this.height = (int)  canvasHeight;
        this.logicWidth = logicalWidth;
        this.logicHeight = logicalHeight;
        this.logicPaddingX = logicPaddingX;
        this.logicPaddingY = logicPaddingY;

        float halfPaddingX = 0.5f * logicPaddingX;
        float halfPaddingY = 0.5f * logicPaddingY;

        // Padding box centred on the origin, with corners in the order bottom-left, bottom-right,
        // top-left, top-right.
        this.vertexCoords[0] = -halfPaddingX;
        this.vertexCoords[1] = -halfPaddingY;
        this.vertexCoords[2] = halfPaddingX;
        this.vertexCoords[3] = -halfPaddingY;
        this.vertexCoords[4] = -halfPaddingX;
        this.vertexCoords[5] = halfPaddingY;
        this.vertexCoords[6] = halfPaddingX;
        this.vertexCoords[7] = halfPaddingY;
        float halfWidth  = 0.5f * logicalWidth;
        float halfHeight = 0.5f * logicalHeight;

        transform.reset();
        // Rotates by the given degrees about the box centre. posX, posY (top-left, y down, logical
        // units) then move into a y-up space centred on the canvas, and the result is scaled to
        // clip space. With a 1000x1000 logical canvas, 200x200 padding, position 0,0 and no
        // rotation, the box lands at x -1 to -0.6, y 0.6 to 1.
        transform.setRotate(-rotation, 0, 0);
        transform.postTranslate(
                posX + halfPaddingX - halfWidth,
                halfHeight - posY - halfPaddingY);
        transform.postScale(1.0f / halfWidth, 1.0f / halfHeight);
        transform.mapPoints(this.vertexCoords);
        vertexBuffer.clear();
        vertexBuffer.put(vertexCoords).position(0);
        // Holds the same corners mapped to [0, 1]; only the reserveOriginal blend reads it.
        textureBuffer.clear();
        textureBuffer.put(normalizeCoords(vertexCoords)).position(0);
    }

    public void setPower(float power) {
        blendFilter.setPower(power);
    }

    /**
     * Read at the next render to choose the tier and the blur size.
     */
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /** The glow model's luminance thresholds (FensaNexPipeline); no pass of this renderer reads them. */
    public float thresholdMin;
    public float thresholdMax;

    public void setThresholdMin(float thresholdMin) {
        this.thresholdMin = thresholdMin;
    }

    public void setThresholdMax(float thresholdMax) {
        this.thresholdMax = thresholdMax;
    }

    public void setAlphaStrength(float alpha) {
        tintFilter.setAlphaStrength(alpha);
    }

    public void setTintStrength(float strength) {
        tintFilter.setTintStrength(strength);
    }
}
