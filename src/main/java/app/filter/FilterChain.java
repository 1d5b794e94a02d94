/*
 * Runs a two-pass GL render that turns an input texture into a new texture id. renderAdjusted
 * first draws the blur filter over the input into one lazily created frame buffer. It then draws
 * the color filter, which samples both the input and that blurred result, into a second buffer
 * whose texture id it returns. The color settings come from the fixed defaultAdjustments, and only
 * the blur strength varies per call. The constructor builds every filter and calls init() on each
 * one right away. release frees the two pass buffers once rendering is done.
 */
package app.filter;

import android.graphics.Rect;
import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Map;

import graphics.FrameBuffer;
import imagefilter.GlFilter;
import app.util3.MathUtils;

public class FilterChain {
    /**
     * renderAdjusted reads indices 1 to 4 as brightness, temperature, tint and saturation; index 0
     * is not read there, because blur comes from the adjust argument instead.
     */
    public final float[] defaultAdjustments = new float[]{0.15f, 0.65f, 0.5f, 0.5f, 0.6f};
    public GlFilter bypassFilter;
    public GlFilter basicFilter;
    public GlFilter passFilter;
    public GlFilter scaleFilter;
    public GlFilter contrastFilter;
    public GlFilter fadeFilter;
    public GlFilter sharpenFilter;
    public GlFilter grainFilter;
    public GlFilter colorFilter;
    public GlFilter blurFilter;
    public FrameBuffer frameBuffer;
    public FrameBuffer blurBuffer;
    public FrameBuffer colorBuffer;
    /**
     * Sets the size of both pass buffers and their GL viewport, and is also passed as the image
     * size to computeViewport.
     */
    public int outputWidth = 1000;
    public int outputHeight = 1000;
    public Rect viewport;
    public Map<Integer, Integer> textureIds;

    {
        // Slot 0 starts at -1 as a placeholder id until a real texture is stored.
        textureIds = new HashMap<>();
        textureIds.put(0, -1);
    }

    public FilterChain() {
        bypassFilter = new GlFilter(true);
        basicFilter = new GlFilter();
        passFilter = new PassFilter();
        scaleFilter = new ScaleFilter();
        contrastFilter = new ContrastFilter();
        fadeFilter = new ToneFilter();
        sharpenFilter = new FadeFilter();
        grainFilter = new SharpenFilter();
        colorFilter = new ColorFilter2();
        blurFilter = new BlurFilter();
        bypassFilter.init();
        basicFilter.init();
        passFilter.init();
        scaleFilter.init();
        contrastFilter.init();
        fadeFilter.init();
        sharpenFilter.init();
        grainFilter.init();
        colorFilter.init();
        blurFilter.init();
        frameBuffer = new FrameBuffer();
    }

    // Blurs the texture, applies the default color adjustments and returns the resulting texture id.
    public int renderAdjusted(int srcWidth, int srcHeight, int textureId, float adjust) {
        // The source size is treated as the surface and the output size as the image when filling
        // viewport, while the passes below size their GL viewport from the output size alone.
        computeViewport(srcWidth, srcHeight, outputWidth, outputHeight);
        if (blurBuffer == null) {
            blurBuffer = new FrameBuffer();
        }
        if (colorBuffer == null) {
            colorBuffer = new FrameBuffer();
        }
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // adjust is divided by 100 and passed to MathUtils.clamp with bounds 0 and 0.8; for
        // example, 50 gives 0.5.
        float blur = MathUtils.clamp(adjust / 100.0f, 0.0f, 0.8f);
        float brightness = defaultAdjustments[1];
        float temperature = defaultAdjustments[2];
        // Maps 0..0.5 onto -0.8..0 and 0.5..1 onto 0..0.42, so the default 0.5 becomes 0 and 0.25
        // becomes -0.4.
        temperature = temperature < 0.5 ? temperature * 1.6f - 0.8f : (float) ((temperature - 0.5) * 0.84);
        float tint = defaultAdjustments[3];
        // Maps 0..1 onto -2..2, so the default 0.5 becomes 0.
        tint = tint * 4.0f - 2.0f;
        float saturation = defaultAdjustments[4];
        // The default 0.6 becomes 1.2.
        saturation = saturation * 2.0f;
        // First pass: the blur shader runs at full strength (uBlur 1) over the input texture and
        // writes into colorBuffer.
        colorBuffer.bind(outputWidth, outputHeight);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        blurFilter.setFloat("uBlur", 1.0f);
        blurFilter.setFloatArray("iResolution", new float[]{outputWidth, outputHeight});
        blurFilter.setTexture(0, textureId);
        blurFilter.draw();
        colorBuffer.unbind();
        // Second pass: the color shader reads the original texture in unit 0 and the first pass's
        // output in unit 1, with uBlur set to the clamped amount, and writes into blurBuffer.
        blurBuffer.bind(outputWidth, outputHeight);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        colorFilter.setFloat("uBlur", blur);
        colorFilter.setFloat("uBrightness", brightness);
        colorFilter.setFloat("uTemperature", temperature);
        colorFilter.setFloat("uTint", tint);
        colorFilter.setFloat("uSaturation", saturation);
        colorFilter.setTexture(0, textureId);
        colorFilter.setTexture(1, colorBuffer.getTextureId());
        colorFilter.draw();
        blurBuffer.unbind();

        // The id belongs to blurBuffer, which the next call draws into again, so a caller keeping
        // the result must use or copy it before calling again.
        return blurBuffer.getTextureId();
    }

    /**
     * Frees the buffers that renderAdjusted creates; either one is still null if renderAdjusted
     * never ran.
     */
    public void release() {
        if (colorBuffer != null) {
            colorBuffer.release();
        }
        if (blurBuffer != null) {
            blurBuffer.release();
        }
    }

    // Fits the image into the surface keeping its aspect ratio and centers it.
    public final void computeViewport(int surfaceWidth, int surfaceHeight, int imageWidth, int imageHeight) {
        // Example: a 1080x1920 surface and a 1000x1000 image give scales 0.5625 and 1.0, so the
        // first branch keeps width 1080 and height 1080 and sets y to 420.
        float scale = 1.0f;
        float surfaceScale = scale * surfaceWidth / surfaceHeight;
        float imageScale = scale * imageWidth / imageHeight;
        int x;
        int y;
        int width;
        int height;
        // A surface narrower than the image fills its width and splits the spare height; otherwise
        // the image fills the height and splits the spare width. Because the division is in float,
        // a zero surfaceHeight ends up in the else branch instead of throwing.
        if (surfaceScale < imageScale) {
            width = surfaceWidth;
            height = (int) (scale * imageHeight / imageWidth * surfaceWidth);
            x = 0;
            y = (surfaceHeight - height) / 2;
        } else {
            width = (int) (imageScale * surfaceHeight);
            height = surfaceHeight;
            x = (surfaceWidth - width) / 2;
            y = 0;
        }
        viewport = new Rect();
        viewport.left = x;
        viewport.top = y;
        viewport.right = x + width;
        viewport.bottom = y + height;
    }
}
