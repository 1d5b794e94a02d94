/*
 * Blends two textures by one intensity value: it binds them to units 0 and 1, sets the uniform and
 * draws the inherited quad.
 */
package app.render6;

import android.opengl.GLES20;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class IntensityBlendFilter extends GlFilter {
    public int intensityLocation;


    public IntensityBlendFilter() {
        super(ReshapeShaders.INTENSITY_BLEND_VERTEX, ReshapeShaders.INTENSITY_BLEND_FRAGMENT);
        // The location is looked up once here and reused on every render.
        this.intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
    }

    public void renderIntensityBlend(int inputTexture, int blendTexture, float intensity) {
        GLES20.glUseProgram(programId);
        bindTexture("inputImageTexture", inputTexture, 0);
        bindTexture("inputImageTexture2", blendTexture, 1);
        GLES20.glUniform1f(this.intensityLocation, intensity);
        super.draw();
    }
}
