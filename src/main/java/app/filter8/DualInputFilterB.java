/*
 * Same pass as DualInputFilterA: texture1 on unit 0, texture2 on unit 1, u_Size set to the target
 * size, then a render through the shared matrix vertex shader. The only difference is its own
 * fragment shader.
 */
package app.filter8;

import android.opengl.GLES20;

import imagefilter.GlFilter;

import app.gl.GlUtil;

import shaders.ReshapeShaders;

public class DualInputFilterB extends GlFilter {

    public DualInputFilterB() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlUtil.loadShader(ReshapeShaders.DUAL_INPUT_FRAGMENT_B), true);
    }

    public void draw(int texture1, int texture2, float width, float height) {
        // Selects the program first so the sampler and size uniforms are written to this filter's
        // program.
        GLES20.glUseProgram(programId);
        setTexture("inputImageTexture", texture1, 0);
        setTexture("inputImageTexture2", texture2, 1);
        setUniform("u_Size", "2f", new float[]{width, height});
        super.render();
    }
}
