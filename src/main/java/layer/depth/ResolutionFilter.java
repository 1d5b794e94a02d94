/*
 * Wraps GlFilter with the resolution fragment shader and adds two uniforms. setUniforms uploads
 * the stride and the iResolution size, using values stored by setStride and setSize.
 * DepthEstimator sets both before each draw.
 */
package layer.depth;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import app.res.ShaderSources;
import app.util3.ShaderLoader;

public class ResolutionFilter extends GlFilter {
    public int strideLocation;
    public int iResolutionLocation;
    public float stride;

    /**
     * Sent as floats to iResolution, so 1080 × 1920 becomes (1080.0, 1920.0).
     */
    public int width, height;

    public ResolutionFilter() {
        super(ShaderLoader.loadShaderString(ShaderSources.resolutionFragment));
    }

    @Override
    public void initLocations() {
        super.initLocations();
        iResolutionLocation = GLES20.glGetUniformLocation(programId, "iResolution");
        strideLocation = GLES20.glGetUniformLocation(programId, "stride");
    }

    @Override
    public void setUniforms() {
        super.setUniforms();
        GLES20.glUniform1f(strideLocation, stride);
        GLES20.glUniform2f(iResolutionLocation, width, height);
    }

    public void setStride(float stride) {
        this.stride = stride;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
