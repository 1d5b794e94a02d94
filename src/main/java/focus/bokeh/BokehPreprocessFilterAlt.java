/*
 * Runs a variant of the preprocessing shader, loaded from bokeh_preprocess_fs2.glsl. Like
 * BokehPreprocessFilter it reads the frame on unit 0 and depth on unit 1, but it also takes a
 * third gamma and a focus value.
 */
package focus.bokeh;

import static android.opengl.GLES20.*;

import com.prilaren.utils.EncryptShaderUtil;

import calrevia.GlShaderFilter;

public class BokehPreprocessFilterAlt extends GlShaderFilter {
    public int inputTextureLocation;
    public int depthTextureLocation;

    public int gamma1Location;
    public int gamma2Location;
    public int gamma3Location;
    public int focusLocation;

    public int depthTexture;

    /**
     * Unlike BokehPreprocessFilter, these have no defaults and start at 0, so each must be set
     * before the first draw if the shader is to receive any other value.
     */
    public float gamma1;
    public float gamma2;
    public float gamma3;
    public float focus;

    public BokehPreprocessFilterAlt() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/bokeh_preprocess_fs2.glsl"));
    }

    @Override
    public void initLocations() {
        super.initLocations();
        inputTextureLocation = glGetUniformLocation(program, "inputTexture");
        depthTextureLocation = glGetUniformLocation(program, "depthTexture");

        gamma1Location = glGetUniformLocation(program, "gamma1");
        gamma2Location = glGetUniformLocation(program, "gamma2");
        gamma3Location = glGetUniformLocation(program, "gamma3");
        // Looked up by name in the linked program; any missing name yields -1, and GL ignores
        // uploads to that location.
        focusLocation = glGetUniformLocation(program, "focus");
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

    public void setGamma3(float gamma3) {
        this.gamma3 = gamma3;
    }

    public void setFocus(float focus) {
        this.focus = focus;
    }

    @Override
    public void applyUniforms(int texture) {
        // The frame texture passed in goes to unit 0 and the stored depth name to unit 1; the
        // sampler values sent must equal these units.
        super.applyUniforms(texture);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, texture);
        glUniform1i(inputTextureLocation, 0);

        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, depthTexture);
        glUniform1i(depthTextureLocation, 1);

        glUniform1f(gamma1Location, gamma1);
        glUniform1f(gamma2Location, gamma2);
        glUniform1f(gamma3Location, gamma3);
        glUniform1f(focusLocation, focus);
    }
}
