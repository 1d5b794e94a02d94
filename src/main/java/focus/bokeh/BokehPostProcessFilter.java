/*
 * Composites the final bokeh image with the shader from bokeh_postprocess_fs.glsl. It samples the
 * frame, a depth texture and a bokeh texture on units 0, 1 and 2, and takes focus, distortion, two
 * transverse offsets, two gamma values and the viewport size. Setters only store values; nothing
 * reaches GL until applyUniforms runs, after initLocations has cached the locations.
 */
package focus.bokeh;

import static android.opengl.GLES20.*;

import com.prilaren.utils.EncryptShaderUtil;

import calrevia.GlShaderFilter;

public class BokehPostProcessFilter extends GlShaderFilter {
    public int inputTextureLocation;
    public int depthTextureLocation;
    public int bokehTextureLocation;
    public int focusLocation;
    public int xTransverseLocation;
    public int yTransverseLocation;
    public int distortionLocation;

    public int gamma1Location;
    public int gamma2Location;

    public int viewportSizeLocation;

    /**
     * GL texture names, not units; applyUniforms binds them to units 1 and 2 on each call.
     */
    public int depthTexture;
    public int bokehTexture;

    public float focus;
    public float xTransverse;
    public float yTransverse;
    public float distortion;

    /**
     * These default to 12 and 0.5, matching the defaults in BokehPreprocessFilter.
     */
    public float gamma1 = 12f;
    public float gamma2 = 0.5f;

    public BokehPostProcessFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/bokeh_postprocess_fs.glsl"));
    }

    @Override
    public void initLocations() {
        super.initLocations();
        // A name missing from the linked program gives location -1, and GL ignores uploads to -1,
        // so a renamed shader uniform fails silently.
        inputTextureLocation = glGetUniformLocation(program, "inputTexture");
        depthTextureLocation = glGetUniformLocation(program, "depthTexture");
        bokehTextureLocation = glGetUniformLocation(program, "bokehTexture");

        focusLocation = glGetUniformLocation(program, "focus");
        xTransverseLocation = glGetUniformLocation(program, "xTransverse");
        yTransverseLocation = glGetUniformLocation(program, "yTransverse");
        distortionLocation = glGetUniformLocation(program, "distortion");

        gamma1Location = glGetUniformLocation(program, "gamma1");
        gamma2Location = glGetUniformLocation(program, "gamma2");

        viewportSizeLocation = glGetUniformLocation(program, "viewportSize");
    }

    public void setDepthTexture(int depthTexture) {
        this.depthTexture = depthTexture;
    }

    public void setBokehTexture(int bokehTexture) {
        this.bokehTexture = bokehTexture;
    }

    public void setFocus(float focus) {
        this.focus = focus;
    }

    public void setXTransverse(float xTransverse) {
        this.xTransverse = xTransverse;
    }

    public void setYTransverse(float yTransverse) {
        this.yTransverse = yTransverse;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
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
        // Each sampler gets its own unit, and the integer sent to its uniform must equal that
        // unit; GL_TEXTURE2 is left active when this method returns.
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, texture);
        glUniform1i(inputTextureLocation, 0);

        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, depthTexture);
        glUniform1i(depthTextureLocation, 1);

        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, bokehTexture);
        glUniform1i(bokehTextureLocation, 2);

        glUniform1f(focusLocation, focus);
        glUniform1f(distortionLocation, distortion);
        glUniform1f(xTransverseLocation, xTransverse);
        glUniform1f(yTransverseLocation, yTransverse);

        glUniform1f(gamma1Location, gamma1);
        glUniform1f(gamma2Location, gamma2);

        // width and height come from GlShaderFilter and are widened to floats for the vec2 upload,
        // so 1080 by 1920 becomes (1080.0, 1920.0).
        glUniform2f(viewportSizeLocation, (float) width, (float) height);
    }
}
