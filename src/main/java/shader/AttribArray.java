package shader;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import gl.filter.GlProgram;
import app.gl.GlUtil;

/**
 * A texture-coordinate stream for a vertex attribute: two floats a vertex, by default the full
 * texture in the quad order of gl.filter.GlProgram.
 */
public class AttribArray {

    private static AttribArray instance;

    public final FloatBuffer buffer;

    public AttribArray(float[] coords) {
        buffer = GlUtil.createFloatBuffer(coords);
    }

    /** A new stream over the full texture. */
    public static AttribArray create() {
        return new AttribArray(GlProgram.TEXTURE_COORDS);
    }

    /** The shared full-texture stream, for programs that never change their coordinates. */
    public static synchronized AttribArray getInstance() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    /** Points the attribute at this stream, read from its start. */
    public void setPointer(int location) {
        buffer.position(0);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, buffer);
    }

    public void bindTexCoord(int location) {
        setPointer(location);
    }

    public void enable(int location) {
        GLES20.glEnableVertexAttribArray(location);
    }

    public void disable(int location) {
        GLES20.glDisableVertexAttribArray(location);
    }
}
