/*
 * Runs a blur as a GL fragment shader loaded from the asset blur_fs.glsl. initLocations caches
 * uniform locations once the program exists, and applyUniforms then binds the input texture and
 * uploads the size and the three shared blur parameters before each draw.
 */
package focus.bokeh;

import static android.opengl.GLES20.*;

import com.prilaren.utils.EncryptShaderUtil;

import calrevia.GlShaderFilter;

public class BlurFilter extends GlShaderFilter {
    /**
     * These three are static, so changing one changes the blur of every BlurFilter at once;
     * applyUniforms reads them afresh on each call.
     */
    public static float blurRadius = 0.04f;
    public static float blurScale = 0.538f;
    public static float blurBias = 2.f;

    public int inputTextureLocation;
    public int widthLocation;
    public int heightLocation;
    public int radiusLocation;
    public int scaleLocation;
    public int biasLocation;

    /**
     * Sent with glUniform1i as integers; both stay 0 until setWidth and setHeight are called.
     */
    public int blurWidth;
    public int blurHeight;

    public BlurFilter() {
       super(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/blur_fs.glsl"));
    }

    public void setWidth(int width) {
        this.blurWidth = width;
    }

    public void setHeight(int height) {
        this.blurHeight = height;
    }

    @Override
    public void initLocations() {
        super.initLocations();
        inputTextureLocation = glGetUniformLocation(program, "inputTexture");
        widthLocation = glGetUniformLocation(program, "width");
        heightLocation = glGetUniformLocation(program, "height");
        radiusLocation = glGetUniformLocation(program, "radius");
        scaleLocation = glGetUniformLocation(program, "scale");
        biasLocation = glGetUniformLocation(program, "bias");
    }

    @Override
    public void applyUniforms(int texture) {
        super.applyUniforms(texture);
        // Unit 0 matches the sampler value 0 uploaded next; moving the texture to another unit
        // means changing both.
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, texture);
        glUniform1i(inputTextureLocation, 0);
        glUniform1i(widthLocation, blurWidth);
        glUniform1i(heightLocation, blurHeight);
        glUniform1f(radiusLocation, blurRadius);
        glUniform1f(scaleLocation, blurScale);
        glUniform1f(biasLocation, blurBias);
    }
}
