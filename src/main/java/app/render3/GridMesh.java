/*
 * Builds a flat square grid of line segments in the y = 0 plane, centred on the origin, and packs
 * it into a float vertex buffer and an int index buffer that match
 * ShaderProgram.setPositionAttribute and setIndices. The constructor runs build, which collects
 * the vertices and then calls upload, and afterwards resets modelMatrix to identity. Drawn with
 * the default GL_LINES mode, each consecutive pair of vertices forms one line.
 */
package app.render3;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Stack;

import app.geometry.Vector3;
import app.gl.GlUtil;

public class GridMesh {
    public float modelMatrix[];
    public int layer;
    public int mode = GLES20.GL_LINES;
    public Stack<Vector3> vertices;
    public int[] indices;
    public float[] vertexData;
    public FloatBuffer vertexBuffer;
    public IntBuffer indexBuffer;
    public float size;
    public int segments;
    public float lineWidth;

    public GridMesh(float size, int layer, int lineWidth, int segments) {
        modelMatrix = new float[16];
        this.layer = layer;
        this.size = size;
        this.segments = segments;
        this.lineWidth = lineWidth;
        build();
        Matrix.setIdentityM(modelMatrix, 0);
    }

    public final void build() {
        float halfSize = size * 0.5f;
        // For size 2 and segments 4, the step is 0.5 and lines sit at -1, -0.5, 0, 0.5 and 1 on
        // each axis. Each position is derived from an integer count, so float error cannot accumulate.
        float step = size / (float) this.segments;
        vertices = new Stack<>();

        float i;
        for (int k = 0; k <= this.segments; ++k) {
            // For segments = 4, k runs from 0 to 4, giving 5 lines along x and 5 along z, 20
            // vertices in all.
            i = -halfSize + k * step;
            vertices.add(new Vector3(-halfSize, 0.0f, i));
            vertices.add(new Vector3(halfSize, 0.0f, i));
        }

        for (int k = 0; k <= this.segments; ++k) {
            i = -halfSize + k * step;
            vertices.add(new Vector3(i, 0.0f, -halfSize));
            vertices.add(new Vector3(i, 0.0f, halfSize));
        }
        // Runs on every build, so calling build again after changing size or segments regenerates
        // both buffers.
        upload(true);
    }

    public int getIndexCount() {
        return indices.length;
    }

    public IntBuffer getIndexBuffer() {
        return indexBuffer;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public void upload(boolean direct) {
        // Each Vector3 becomes three consecutive floats x, y, z, and the indices are just 0 to n-1
        // in order, so drawing them replays the vertex list as written.
        int verticesCount = vertices.size();
        this.vertexData = new float[3 * verticesCount];

        int i;
        for (i = 0; i < verticesCount; ++i) {
            Vector3 vec = this.vertices.get(i);
            this.vertexData[i * 3] = vec.getX();
            this.vertexData[i * 3 + 1] = vec.getY();
            this.vertexData[i * 3 + 2] = vec.getZ();
        }

        this.indices = new int[verticesCount];

        for (i = 0; i < verticesCount; ++i) {
            this.indices[i] = (short) i;
        }

        this.indexBuffer = GlUtil.createIntBuffer(this.indices);
        vertexBuffer = GlUtil.createFloatBuffer(vertexData);

    }

}
