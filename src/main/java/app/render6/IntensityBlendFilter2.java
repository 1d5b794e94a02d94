/*
 * Blends two textures in one shader pass, weighted by an intensity that defaults to 1.0 and is
 * sent as a uniform on each render.
 */
package app.render6;

import android.opengl.GLES20;

import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class IntensityBlendFilter2 extends GlFilter {
    public int intensityHandle;
    public float intensity = 1.0f;

    public IntensityBlendFilter2() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlUtil.loadShader(ReshapeShaders.INTENSITY_BLEND_FRAGMENT), true);
    }

    /**
     * Fetches the intensity location right after the base class has built the program.
     * intensityHandle has no field initializer, so a value stored here during superclass
     * construction is not overwritten afterwards.
     */
    @Override
    public void init(String vertexShader, String fragmentShader) {
        super.init(vertexShader, fragmentShader);
        this.intensityHandle = GLES20.glGetUniformLocation(this.programId, "intensity");
    }

    public void render(int secondaryTextureId, int primaryTextureId) {
        GLES20.glUseProgram(this.programId);
        GLES20.glUniform1f(this.intensityHandle, this.intensity);
        // The first argument is bound to unit 0 as inputImageTexture, and the second to unit 1.
        setTexture("inputImageTexture", secondaryTextureId, 0);
        setTexture("inputImageTexture2", primaryTextureId, 1);
        super.draw();
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
