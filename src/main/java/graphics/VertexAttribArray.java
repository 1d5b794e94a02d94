/*
 * Holds an attribute location. The enable and disable helpers act on the location they are passed,
 * not on the stored field.
 */
package graphics;

import android.opengl.GLES20;

public abstract class VertexAttribArray {

    public final int location;

    public VertexAttribArray(int location) {
        this.location = location;
    }

    public final void disableAttribArray(int location) {
        GLES20.glDisableVertexAttribArray(location);
    }

    public final void enableAttribArray(int location) {
        GLES20.glEnableVertexAttribArray(location);
    }
}
