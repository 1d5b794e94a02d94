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
    /**
     * Samples a region of a texture: a width x height rectangle at (x, y) in texture pixels (origin
     * top-left, y down), turned by rotation degrees about (pivotX, pivotY). The corners are written
     * in the vertex order of gl.filter2.GlRenderer's quad (lower-left, upper-left, lower-right,
     * upper-right in pixel terms); v counts from the bottom, as in the full-texture stream.
     */
    public void setTextureRegion(float textureWidth, float textureHeight, float x, float y, float width,
            float height, float rotation, float pivotX, float pivotY) {
        float[] corners = {x, y + height, x, y, x + width, y + height, x + width, y};
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float[] coords = new float[8];
        for (int i = 0; i < 8; i += 2) {
            float dx = corners[i] - pivotX;
            float dy = corners[i + 1] - pivotY;
            coords[i] = (pivotX + dx * cos - dy * sin) / textureWidth;
            coords[i + 1] = 1f - (pivotY + dx * sin + dy * cos) / textureHeight;
        }
        buffer.clear();
        buffer.put(coords);
        buffer.position(0);
    }
}
