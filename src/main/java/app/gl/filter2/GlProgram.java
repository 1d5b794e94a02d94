/*
 * Holds a GL program id, and release deletes it only once, resetting it to -1.
 */
package app.gl.filter2;

import android.opengl.GLES20;

public class GlProgram {
    public int programId = -1;

    public void release() {
        if (programId != -1) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
    }
}
