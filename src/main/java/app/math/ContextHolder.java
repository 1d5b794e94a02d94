/*
 * Keeps one RenderContext per thread, created on the first request from that thread. It also holds
 * an identity matrix and full-quad position and texture-coordinate buffers, which are filled once
 * when the class loads and shared by every caller.
 */
package app.math;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.gl.CoordinateData;

public class ContextHolder {

    public static final ThreadLocal<RenderContext> threadContext = new ThreadLocal<>();

    public static final float[] identityMatrix = new float[]{
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f
    };

    public static final FloatBuffer positionBuffer;

    static {
        // 32 bytes hold eight floats, that is four 2D vertices. Native byte order is needed for GL
        // to read a direct buffer, and position is reset to 0 after the put so readers start at
        // the first vertex.
        positionBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        positionBuffer.put(CoordinateData.VERTICES)
                .position(0);
    }

    public static final FloatBuffer texCoordsBuffer;

    static {
        texCoordsBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        texCoordsBuffer.put(CoordinateData.TEXTURE_COORDS)
                .position(0);
    }

    public static RenderContext getCurrentContext() {
        // A thread with no context yet gets a fresh RenderContext, which is stored and returned by
        // later calls.
        if (null == threadContext.get()) {
            threadContext.set(new RenderContext());
        }
        return threadContext.get();
    }

    public static RenderContext get() {
        return getCurrentContext();
    }
}
