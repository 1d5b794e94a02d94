package shader;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.GlUtil;

/**
 * Vertex positions of a quad drawn as a triangle strip: four vertices of x, y, z, w each, fed to a
 * vec4 position attribute in place of the program's two-float full-screen quad.
 */
public class VertexCoordinates {

    public final FloatBuffer buffer = GlUtil.createFloatBuffer(new float[16]);

    /** Sets the four vertices, four floats each, in triangle-strip order. */
    public void setVertices(float... vertices) {
        buffer.clear();
        buffer.put(vertices, 0, 16);
        buffer.position(0);
    }

    /** Points the attribute at these vertices, four floats a vertex. */
    public void setPointer(int location) {
        buffer.position(0);
        GLES20.glVertexAttribPointer(location, 4, GLES20.GL_FLOAT, false, 0, buffer);
    }
}
