/*
 * Records a chosen set of OpenGL ES 2.0 render state so it can be put back later. capture reads
 * the current cull, blend, depth and, if asked, viewport settings into an immutable snapshot, and
 * apply writes them back. Both act on the GL context that is current on the calling thread, so the
 * usual pattern is to capture before drawing with changed state, then call apply on that same
 * snapshot afterwards, on the same thread.
 */
package app.util;

import android.opengl.GLES20;

import app.video.DebugLog;

public class GlStateSnapshot {
    public final boolean blendEnabled;
    public final int cullFace;
    public final boolean cullFaceEnabled;
    public final boolean depthMask;
    public final boolean depthTestEnabled;
    public final int frontFace;
    public final int viewportHeight;
    public final int viewportWidth;
    public final int viewportX;
    public final int viewportY;
    /**
     * Records whether the viewport was captured; it is not a GL enable flag. When it is false, the
     * four viewport fields hold -1 and apply leaves the viewport alone.
     */
    public final boolean viewportEnabled;

    public GlStateSnapshot(boolean cullFaceEnabled, int cullFace, int frontFace, boolean blendEnabled, boolean depthTestEnabled, boolean depthMask, boolean viewportEnabled, int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        super();
        this.cullFaceEnabled = cullFaceEnabled;
        this.cullFace = cullFace;
        this.frontFace = frontFace;
        this.blendEnabled = blendEnabled;
        this.depthTestEnabled = depthTestEnabled;
        this.depthMask = depthMask;
        this.viewportEnabled = viewportEnabled;
        this.viewportX = viewportX;
        this.viewportY = viewportY;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public static GlStateSnapshot capture(boolean saveViewport) {
        // glGet calls write their results into arrays, so each value is read through a one-element
        // array.
        boolean[] depthMask = new boolean[]{false};
        GLES20.glGetBooleanv(GLES20.GL_DEPTH_WRITEMASK, depthMask, 0);
        int[] cullFace = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_CULL_FACE_MODE, cullFace, 0);
        int[] frontFace = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRONT_FACE, frontFace, 0);
        int[] viewport;
        // The viewport comes from DebugLog.getViewport as four ints, which the constructor call
        // below takes in x, y, width, height order.
        if(saveViewport) {
            viewport = DebugLog.getViewport(null);
        }
        else {
            viewport = new int[]{-1, -1, -1, -1};
        }

        return new GlStateSnapshot(GLES20.glIsEnabled(GLES20.GL_CULL_FACE), cullFace[0], frontFace[0], GLES20.glIsEnabled(GLES20.GL_BLEND), GLES20.glIsEnabled(GLES20.GL_DEPTH_TEST), depthMask[0], saveViewport, viewport[0], viewport[1], viewport[2], viewport[3]);
    }

    public void apply() {
        // Cull mode and front face are restored only when culling was on; with culling off they
        // keep whatever the current context has.
        if(this.cullFaceEnabled) {
            GLES20.glEnable(GLES20.GL_CULL_FACE);
            GLES20.glCullFace(this.cullFace);
            GLES20.glFrontFace(this.frontFace);
        }
        else {
            GLES20.glDisable(GLES20.GL_CULL_FACE);
        }

        if(this.blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
        }
        else {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        if(this.depthTestEnabled) {
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        }
        else {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        }

        // The depth write mask is set every time, whatever the depth test flag says.
        GLES20.glDepthMask(this.depthMask);
        if(this.viewportEnabled) {
            GLES20.glViewport(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
        }
    }

    @Override
    public String toString() {
        return "GlbGLState{glCullFaceEnabled=" + this.cullFaceEnabled + ", cullFace=" + this.cullFace + ", frontFace=" + this.frontFace + ", glBlendEnabled=" + this.blendEnabled + ", glDepthTestEnabled=" + this.depthTestEnabled + ", vpX=" + this.viewportX + ", vpY=" + this.viewportY + ", vpW=" + this.viewportWidth + ", vpH=" + this.viewportHeight + "}";
    }
}
