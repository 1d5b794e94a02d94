/*
 * Three-texture fragment pass. It binds its inputs to units 0, 1 and 2, sets u_Size, and renders
 * through the shared matrix vertex shader. SoftFocusPipeline uses it to merge its three
 * intermediate results into one output.
 */
package app.filter8;

import android.opengl.GLES20;

import imagefilter.GlFilter;

import app.gl.GlUtil;

import shaders.ReshapeShaders;

public class TripleInputFilter extends GlFilter {

    public TripleInputFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlUtil.loadShader(ReshapeShaders.TRIPLE_INPUT_FRAGMENT), true);
    }

    public void draw(int texture1, int texture2, int texture3, float width, float height) {
        // Must run before the setTexture and setUniform calls so they target this program.
        GLES20.glUseProgram(programId);
        setTexture("inputImageTexture", texture1, 0);
        setTexture("inputImageTexture2", texture2, 1);
        setTexture("inputImageTexture3", texture3, 2);
        setUniform("u_Size", "2f", new float[]{width, height});
        super.render();
    }
}
