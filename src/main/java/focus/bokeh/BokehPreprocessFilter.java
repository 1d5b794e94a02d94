/*
 * Runs the preprocessing shader from bokeh_preprocess_fs.glsl, which reads the frame on unit 0 and
 * a depth texture on unit 1 and takes two gamma values; the setters store state that applyUniforms
 * uploads on each draw.
 */
package focus.bokeh;

import static android.opengl.GLES20.*;

import com.prilaren.utils.EncryptShaderUtil;

import calrevia.GlShaderFilter;

public class BokehPreprocessFilter extends GlShaderFilter {
    public int inputTextureLocation;
    public int depthTextureLocation;

    public int gamma1Location;
    public int gamma2Location;

    /**
     * GL texture name of the depth map; it stays 0 until setDepthTexture is called, and in that
     * case texture name 0 is bound to unit 1.
     */
    public int depthTexture;

    /**
     * These start at 12 and 0.5; both are sent with glUniform1f on every draw.
     */
    public float gamma1 = 12f;
    public float gamma2 = 0.5f;

    public BokehPreprocessFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/bokeh_preprocess_fs.glsl"));
    }

    @Override
    public void initLocations() {
        super.initLocations();
        inputTextureLocation = glGetUniformLocation(program, "inputTexture");
        depthTextureLocation = glGetUniformLocation(program, "depthTexture");

        gamma1Location = glGetUniformLocation(program, "gamma1");
        gamma2Location = glGetUniformLocation(program, "gamma2");
    }

    public void setDepthTexture(int depthTexture) {
        this.depthTexture = depthTexture;
    }

    public void setGamma1(float gamma1) {
        this.gamma1 = gamma1;
    }

    public void setGamma2(float gamma2) {
        this.gamma2 = gamma2;
    }

    @Override
    public void applyUniforms(int texture) {
        super.applyUniforms(texture);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, texture);
        glUniform1i(inputTextureLocation, 0);

        // Unit 1 must match the 1 sent to depthTexture; unit 0 already holds the input.
        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, depthTexture);
        glUniform1i(depthTextureLocation, 1);

        glUniform1f(gamma1Location, gamma1);
        glUniform1f(gamma2Location, gamma2);
    }
}
