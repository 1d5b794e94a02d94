/*
 * Shader filter that blends an input image with a mask, an optional highlight texture and a
 * reference frame. The fragment program is loaded from ReshapeShaders, and a vertex shader applies
 * vertexMatrix to positions and textureMatrix to texture coordinates.
 */
package face.plump;

import android.opengl.GLES20;

import app.video.DebugLog;
import imagefilter.GlFilter;
import shaders.ReshapeShaders;

public class HighlightBlendFilter extends GlFilter {
    public HighlightBlendFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", DebugLog.loadShader(ReshapeShaders.HIGHLIGHT_BLEND_FRAGMENT), true);
    }

    @Override 
    public void initProgram(String vertexShader, String fragmentShader) {
        super.initProgram(vertexShader, fragmentShader);
    }

    /**
     * Binds the four textures to units 0 to 3 and sets the float uniforms before render;
     * applyHightlight is 1 only for a highlightTexture id above 0, since id 0 names no GL texture.
     */
    public void draw(int inputTexture, int maskTexture, int highlightTexture, int frameTexture, float intensity, float highlightIntensity, float v, float s) {
        GLES20.glUseProgram(this.programId);
        setTexture("inputImageTexture", inputTexture, 0);
        setTexture("inputImageTexture2", maskTexture, 1);
        setTexture("inputImageTexture3", highlightTexture, 2);
        setTexture("inputImageTexture4", frameTexture, 3);
        setUniform("intensity", "1f", intensity);
        setUniform("hightIntensity", "1f", highlightIntensity);
        setUniform("v", "1f", v);
        setUniform("s", "1f", s);
        setUniform("applyHightlight", "1i", highlightTexture > 0 ? 1 : 0);
        super.render();
    }
}
