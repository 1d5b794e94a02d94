/*
 * Binds a buffer of two-float vertex coordinates to one vertex attribute slot. enable points the
 * attribute at the buffer from its start and turns the array on, disable turns it off, and
 * setBuffer swaps the data. An attribute index of -1 is treated as invalid and only logged.
 */
package app.math;

import static android.opengl.GLES20.*;

import android.util.Log;

import render.layer.DebugFlags;
import app.render4.SimpleErrors;

import java.nio.FloatBuffer;

/**
 * Pairs a vertex attribute index with its coordinate buffer.
 */
public class AttributeBuffer {

    public FloatBuffer buffer;
    public final int attribIndex;

    public AttributeBuffer(int attribIndex, FloatBuffer buffer) {
        this.attribIndex = attribIndex;
        this.buffer = buffer;
    }

    public  void disable() {
        if (attribIndex == -1) {
            Log.w("GLContextOP", "enableAttribute error. AttribIndex is invalid. value: " + attribIndex);
            return;
        }
        glDisableVertexAttribArray(attribIndex);
    }

    public void enable() {
        // A null buffer logs an error in normal builds but goes through SimpleErrors when
        // DebugFlags.DEBUG is set; in both cases nothing is enabled.
        if (buffer == null) {
            if (!DebugFlags.DEBUG) {
                Log.e("GLContextOP", "VertexPointer pointBuffer data is null");
            } else {
                SimpleErrors.throwMessage("VertexPointer pointBuffer data is null");
            }
            return;
        }

        if (attribIndex == -1) {
            Log.w("GLContextOP", "enableAttribute error. AttribIndex is invalid. value: " + attribIndex);
            return;
        }

        // The pointer reads from the buffer's current position, so a buffer left past its start
        // would feed shifted data.
        buffer.position(0);
        glEnableVertexAttribArray(attribIndex);
        // Two floats per vertex, tightly packed (stride 0).
        glVertexAttribPointer(attribIndex, 2, GL_FLOAT, false, 0, buffer);

    }

    public void setBuffer(FloatBuffer buffer) {
        // A null argument is ignored and the previous buffer stays in place.
        if (buffer != null) {
            this.buffer = buffer;
            this.buffer.position(0);
        }
    }
}
