/*
 * Wraps GlFilter with the stride fragment shader. setUniforms adds the stride uniform after the
 * inherited uniforms.
 */
package layer.depth;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import app.res.ShaderSources;
import app.util3.ShaderLoader;

public class StrideFilter extends GlFilter {
    public int strideLocation;
    public int iResolutionLocation;
    /**
     * Defaults to 1 until setStride is called; DepthEstimator.setScale gives it the clamped scale.
     */
    public float stride = 1f;

    public int width, height;

    public StrideFilter() {
        super(ShaderLoader.loadShaderString(ShaderSources.strideFragment));
    }

    @Override
    public void initLocations() {
        super.initLocations();
        iResolutionLocation = GLES20.glGetUniformLocation(programId, "iResolution");
        strideLocation = GLES20.glGetUniformLocation(programId, "stride");
    }

    @Override
    public void setUniforms() {
        // Only the stride is uploaded here.
        super.setUniforms();
        GLES20.glUniform1f(strideLocation, stride);
    }

    public void setStride(float stride) {
        this.stride = stride;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
