/*
 * Draws a full quad with one shader pair. draw links the program on first use and optionally
 * clears to transparent black. It then wires the position and texture-coordinate attributes, lets
 * the caller's ProgramSetup set uniforms, runs the onPreDraw hook, and draws four vertices as a
 * triangle strip. releaseProgram deletes the program, so the next draw builds it again.
 */
package app.math;

import static android.opengl.GLES20.*;

import android.graphics.RectF;

import java.nio.FloatBuffer;

import app.loader.BitmapLoader;
import app.gl.GlUtil;

public class ImageFilter {

    public final String vertexShader;
    public final String fragmentShader;
    public ShaderProgram program;
    public boolean clearBeforeDraw = true;
    public final RectF textureRegion = new RectF(0, 0, 1, 1);

    public FloatBuffer vertexBuffer = GlUtil.VERTEX_BUFFER;
    public FloatBuffer texCoordBuffer = GlUtil.TEXTURE_BUFFER;

    public interface ProgramSetup {

        void apply(ShaderProgram program);
    }

    public void onPreDraw() {
    }

    public ImageFilter(String vertexShader, String fragmentShader) {
        this(vertexShader, fragmentShader, false);
    }

    /**
     * When isRawSource is false, the arguments are passed to BitmapLoader.loadShaderSource rather
     * than used as shader text.
     */
    public ImageFilter(String vertexShader, String fragmentShader, boolean isRawSource) {
        if (isRawSource) {
            this.vertexShader = vertexShader;
            this.fragmentShader = fragmentShader;
        } else {
            this.vertexShader = BitmapLoader.loadShaderSource(vertexShader);
            this.fragmentShader = BitmapLoader.loadShaderSource(fragmentShader);
        }
    }

    public void draw(ProgramSetup setup) {
        ensureProgram();
        program.use();

        if (clearBeforeDraw) {
            glClearColor(0f, 0f, 0f, 0f);
            glClear(GL_COLOR_BUFFER_BIT);
        }

        // The vertex shader must declare attributes with exactly these names, because locations
        // are looked up by name.
        program.setVertexAttrib("position", 2, GL_FLOAT, vertexBuffer);
        program.setVertexAttrib("inputTextureCoordinate", 2, GL_FLOAT, texCoordBuffer);

        if (setup != null) {
            setup.apply(program);
        }

        // onPreDraw runs after the setup, so a subclass can override uniforms that the setup set.
        onPreDraw();
        // Four vertices drawn as a strip make two triangles that cover the quad.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }

    public void ensureProgram() {
        if (this.program == null) {
            this.program = new ShaderProgram(vertexShader, fragmentShader);
        }
    }

    public void releaseProgram() {
        if (this.program != null) {
            this.program.deleteProgram();
            this.program = null;
        }
    }
}
