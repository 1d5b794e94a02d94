/*
 * Holds shader sources and links them into a GL program through GlUtil.createProgram on the first
 * successful link. delete frees the program and clears the linked flag, so the next link builds it
 * again.
 */
package app.math;

import static android.opengl.GLES20.*;

import app.gl.GlUtil;

public class ProgramHandle {

    public int programId = 0;
    public boolean linked;
    public final String vertexSource;
    public final String fragmentSource;

    public ProgramHandle(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    public void use() {
        glUseProgram(programId);
    }

    public int getProgramId() {
        return programId;
    }

    public boolean link() {
        // Once linked, later calls return true without relinking. A result of 0 or less leaves
        // linked false, so the next call tries again.
        return linked = linked ? true :
                ((programId = GlUtil.createProgram(vertexSource, fragmentSource)) > 0);
    }

    public void delete() {
        glDeleteProgram(programId);
        programId = 0;
        linked = false;
    }

    public void unuse() {
        glUseProgram(0);
    }
}
