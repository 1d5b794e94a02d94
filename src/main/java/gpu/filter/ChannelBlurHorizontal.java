/*
 * A GL filter that runs the fragment shader loaded from the channelBlurHorizontal resource behind
 * a pass-through vertex shader, driving it with per-channel intensity, the output resolution and a
 * mode value. The shader text is loaded once into a static field when the class initializes.
 * initLocations must run before the setters, since the uniform handles stay -1 until then. After
 * that, onOutputSizeChanged feeds the size and applyParams feeds the ParamSet values.
 */
package gpu.filter;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import fx.params.ParamSet;
import app.resources.ShaderResourceIds;
import app.util3.ShaderLoader;

/**
 * Channel blur filter for the horizontal direction
 */
public class ChannelBlurHorizontal extends GlFilter {
    public static String shaderSource = ShaderLoader.loadShader(ShaderResourceIds.channelBlurHorizontal);
    public int intensityLocation = -1;
    public int resolutionLocation = -1;
    public int modeLocation = -1;

    /**
     * Red, green and blue intensities kept across applyParams calls, starting at zero.
     */
    public float[] intensities = { 0f, 0, 0f };
    public ChannelBlurHorizontal() {
        super ("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                shaderSource);
    }

    @Override
    public void initLocations() {
        super.initLocations();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        resolutionLocation = GLES20.glGetUniformLocation(getProgram(), "iResolution");
        modeLocation = GLES20.glGetUniformLocation(getProgram(), "uMode");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloatVec2(resolutionLocation, new float[]{width, height});
    }
    @Override
    public void applyParams(ParamSet params) {
        super.applyParams(params);
        // Only keys present in params overwrite a channel. After r=0.2, a later call carrying only
        // g=0.5 leaves {0.2, 0.5, 0}, and all three are sent each time.
        if(params.contains("channelBlur.intensity.r")) {
            intensities[0] = params.getFloat("channelBlur.intensity.r");
        }
        if(params.contains("channelBlur.intensity.g")) {
            intensities[1] = params.getFloat("channelBlur.intensity.g");
        }
        if(params.contains("channelBlur.intensity.b")) {
            intensities[2] = params.getFloat("channelBlur.intensity.b");
        }
        setFloatVec3(intensityLocation, intensities );
        // The mode uniform is only updated when a direction entry is present, so it otherwise
        // keeps its last value.
        if (params.contains("channelBlur.direction")) {
            setFloat(modeLocation,  params.getFloat("channelBlur.direction"));
        }
    }
}
