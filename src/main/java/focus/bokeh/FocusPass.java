package focus.bokeh;

import android.opengl.GLES20;

import java.util.LinkedHashMap;
import java.util.Map;

import gl.filter.GlProgram;

/**
 * Base of FocusRendererImpl's passes: a full-frame draw of inline GLSL (ES 3.0, so it can write
 * the half-float and multi-target framebuffers) whose float uniforms and input textures are kept
 * by name and sent before each draw. A texture id of -1 or 0 is sent as unit 0 with its "has"
 * flag (has + name) off.
 */
abstract class FocusPass extends GlProgram {

    static final String VERTEX = ""
            + "#version 300 es\n"
            + "in vec4 position;\n"
            + "in vec2 aTextureCoord;\n"
            + "uniform mat4 tileMatrix;\n"
            + "out vec2 uv;\n"
            + "out vec2 tileUv;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    uv = aTextureCoord;\n"
            + "    tileUv = (tileMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;\n"
            + "}\n";

    static final String HEAD = ""
            + "#version 300 es\n"
            + "precision highp float;\n"
            + "in vec2 uv;\n"
            + "in vec2 tileUv;\n";

    private final Map<String, Float> floats = new LinkedHashMap<>();
    private final Map<String, Integer> textures = new LinkedHashMap<>();
    /** Maps the pass's texture coordinates to the whole-image ones (identity unless a tile is drawn). */
    final float[] tileMatrix = new float[16];

    FocusPass(String fragment) {
        super(VERTEX, HEAD + fragment);
        android.opengl.Matrix.setIdentityM(tileMatrix, 0);
    }

    final void set(String name, float value) {
        floats.put(name, value);
    }

    final void texture(String name, int textureId) {
        textures.put(name, textureId);
    }

    /** Draws into the bound framebuffer with the given input as inputTexture. */
    public void draw(int inputTexture) {
        if (inputTexture > 0) {
            texture("inputTexture", inputTexture);
        }
        super.draw();
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        for (Map.Entry<String, Float> entry : floats.entrySet()) {
            setUniform(entry.getKey(), "1f", entry.getValue());
        }
        int unit = 0;
        for (Map.Entry<String, Integer> entry : textures.entrySet()) {
            int id = entry.getValue();
            bindTexture(entry.getKey(), id > 0 ? id : 0, unit++);
            setUniform("has" + entry.getKey(), "1f", id > 0 ? 1f : 0f);
        }
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "tileMatrix"), 1, false, tileMatrix, 0);
    }
}
