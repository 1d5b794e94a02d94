/*
 * Builds a multi-pass GL effect. The input is blended with a per-mode overlay image, then passed
 * through a strength pass, a two-pass stride blur, a two-texture blend of the pre-blur and blurred
 * images, and a radial pass. renderMode0 and renderMode1 first call applyMode to derive every
 * filter parameter from the shared strength field. They load their overlay texture once and draw
 * the blend, then call runChain, which returns the radial pass's framebuffer texture. Framebuffers
 * are reused on every call and resized to the frame size, so the returned texture is overwritten
 * by the next render.
 */
package app.filter7;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.context2.AppContextHolder;
import app.res.RawResIds;
import graphics.framebuffer.FrameBuffer;
import app.video.DebugLog;

/**
 * 按模式设置参数，与叠加纹理融合后依次经过强度、步幅模糊、双纹理强度和径向滤镜。
 */
public class FilterPipeline {

    /**
     * In applyMode, index 0 scales the radial strength, index 1 the radius (also ×10), and index 2
     * the angle (also ×π).
     */
    public static final float[] MODE0_WEIGHTS = {0.25f, 0.29f, 0.12f};
    public static final float[] MODE1_WEIGHTS = {0.14f, 0.06f, 0.14f};

    /**
     * A value of -1 means the overlay has not been loaded; the texture is created once and reused
     * on later frames.
     */
    public int firstTextureId = -1;
    public int secondTextureId = -1;

    /**
     * The master value behind all filter parameters; a change takes effect only when applyMode
     * runs on the next renderMode call.
     */
    public float strength = 0.5f;

    public DualTextureIntensityFilter intensityFilter;

    public StrengthFilter strengthFilter;
    public StrideBlurRenderer strideFilter;
    public DualTextureStrengthFilter dualStrengthFilter;
    public RadialFilter radialFilter;

    public FrameBuffer inputBuffer;
    public FrameBuffer firstBuffer;
    public FrameBuffer secondBuffer;
    public FrameBuffer thirdBuffer;
    public FrameBuffer outputBuffer;

    public FilterPipeline() {
        intensityFilter = new DualTextureIntensityFilter();
        strengthFilter = new StrengthFilter();
        strideFilter = new StrideBlurRenderer();
        dualStrengthFilter = new DualTextureStrengthFilter();
        radialFilter = new RadialFilter();

        inputBuffer = new FrameBuffer();
        firstBuffer = new FrameBuffer();
        secondBuffer = new FrameBuffer();
        thirdBuffer = new FrameBuffer();
        outputBuffer = new FrameBuffer();
    }

    public int renderMode0(int textureIdA4, int width, int height) {
        applyMode(0);

        if (firstTextureId == -1) {
            // Decoding needs AppContextHolder.context to be set and a current GL context for
            // loadTexture.
            Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.context.getResources(), RawResIds.MODE0_OVERLAY_IMAGE);
            firstTextureId = DebugLog.loadTexture(bitmap);
        }

        GLES20.glViewport(0, 0, width, height);
        inputBuffer.resize(width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Blends the camera/input texture with the overlay; the result is read back through
        // inputBuffer's texture below.
        intensityFilter.draw(textureIdA4, firstTextureId);

        return runChain(inputBuffer.getTextureId(), width, height);
    }

    public int renderMode1(int textureIdA4, int width, int height) {
        applyMode(1);

        // The mode-1 overlay is loaded lazily, like the mode-0 overlay above, into its own texture
        // slot.
        if (secondTextureId == -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.context.getResources(), RawResIds.MODE1_OVERLAY_IMAGE);
            secondTextureId = DebugLog.loadTexture(bitmap);
        }

        GLES20.glViewport(0, 0, width, height);
        inputBuffer.resize(width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        intensityFilter.draw(textureIdA4, secondTextureId);

        return runChain(inputBuffer.getTextureId(), width, height);
    }

    public final int runChain(int textureIdB5, int width, int height) {

        GLES20.glViewport(0, 0, width, height);

        firstBuffer.resize(width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The strength pass reads the blended input (textureIdB5), not a previous chain stage.
        strengthFilter.draw(textureIdB5);

        int textureIdA6 = firstBuffer.getTextureId();
        DebugLog.checkGlError("111");
        // The blur renders into its own two framebuffers and returns a texture id, so firstBuffer
        // here only feeds the blur.
        int textureIdC5 = strideFilter.render(textureIdA6, width, height);
        secondBuffer.resize(width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Combines the unblurred input (textureIdB5) with the blurred result (textureIdC5).
        dualStrengthFilter.draw(textureIdB5, textureIdC5);

        int textureIdA7 = secondBuffer.getTextureId();
        DebugLog.checkGlError("333");
        thirdBuffer.resize(width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // runChain does not call applyMode, and RadialFilter.draw scales its stored radius, so
        // calling runChain directly several times lets the radius grow.
        radialFilter.draw(textureIdA7, width, height);

        int textureIdA8 = thirdBuffer.getTextureId();
        DebugLog.checkGlError("444");
        return textureIdA8;
    }

    /**
     * Releases inputBuffer and the three chain buffers; the null checks allow a call after those
     * fields are set to null.
     */
    public void releaseBuffers() {
        if (inputBuffer != null) {
            inputBuffer.release();
        }
        if (firstBuffer != null) {
            firstBuffer.release();
        }
        if (secondBuffer != null) {
            secondBuffer.release();
        }
        if (thirdBuffer != null) {
            thirdBuffer.release();
        }
    }

    /**
     * Example with strength 0.5, mode 0: both strength filters 0.17, radial strength 0.125, radius
     * 1.45, angle about 0.188. In mode 1: 0.22, 0.07, 0.3 and about 0.220. For any other mode,
     * only the intensity is updated.
     */
    public void applyMode(int mode) {
        if (mode == 0) {
            strengthFilter.setStrength(strength * 0.34f);
            dualStrengthFilter.setStrength(strength * 0.34f);

            radialFilter.setStrength(strength * MODE0_WEIGHTS[0] * 1.0f);
            radialFilter.setRadius(strength * MODE0_WEIGHTS[1] * 10.0f);
            radialFilter.setAngle(strength * MODE0_WEIGHTS[2] * 3.1415927f);

        } else if (mode == 1) {
            strengthFilter.setStrength(strength * 0.44f);
            dualStrengthFilter.setStrength(strength * 0.44f);

            radialFilter.setStrength(strength * MODE1_WEIGHTS[0] * 1.0f);
            radialFilter.setRadius(strength * MODE1_WEIGHTS[1] * 10.0f);
            radialFilter.setAngle(strength * MODE1_WEIGHTS[2] * 3.1415927f);
        }

        // The intensity blend gets the unscaled strength in every mode.
        intensityFilter.setIntensity(strength);
    }

}
