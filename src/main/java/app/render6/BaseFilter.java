package app.render6;

import android.opengl.GLES20;

import app.gl.GlUtil;

/**
 * Holds one GL program linked from a vertex and a fragment shader; subclasses look up their
 * locations from program and draw with it. The constructors link, so a GL context must be current.
 */
public class BaseFilter {
    /** GL name of the linked program, 0 once released. */
    public int program;

    public BaseFilter(String vertexShader, String fragmentShader) {
        this.program = GlUtil.createProgram(vertexShader, fragmentShader);
    }

    /**
     * Both callers pass shader text; the flag does not change how the program is built.
     */
    public BaseFilter(String vertexShader, String fragmentShader, boolean flag) {
        this(vertexShader, fragmentShader);
    }

    /** Takes the raw resource ids of the two shaders. */
    public BaseFilter(int vertexShaderRes, int fragmentShaderRes) {
        this(GlUtil.loadShaderSource(vertexShaderRes), GlUtil.loadShaderSource(fragmentShaderRes));
    }

    public void release() {
        if (this.program != 0) {
            GLES20.glDeleteProgram(this.program);
            this.program = 0;
        }
    }

    public void destroy() {
        release();
    }
}
