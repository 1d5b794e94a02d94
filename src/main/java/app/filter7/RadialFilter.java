/*
 * Runs a single-texture radial shader pass driven by the angle, radius, strength and trigger
 * fields, which FilterPipeline.applyMode sets through the setters before each render. The
 * constructor compiles the program and caches its locations, so a GL context must be current.
 * draw() scales the stored radius when the frame is wider than a device-dependent reference width,
 * uploads all uniforms, and draws the shared quad into the bound framebuffer.
 */
package app.filter7;

import android.opengl.GLES20;

import device.DeviceInfo2;
import app.res.RawResIds;
import app.video.DebugLog;

/**
 * 实现径向缩放模糊。
 */
public class RadialFilter {

    public float angle;
    public float strength;
    public float radius;

    /**
     * Never changed by the methods shown; it is uploaded as an int uniform on every draw.
     */
    public int trigger = 0;
    public final int programId;

    public int textureCoordAttrib;
    public int positionAttrib;
    public int imageUniform;
    public int sizeUniform;
    public int angleUniform;
    public int radiusUniform;
    public int triggerUniform;
    public int strengthUniform;

    public RadialFilter() {
        programId = DebugLog.createProgram(
            DebugLog.loadShaderSource(RawResIds.BASE_VERTEX_SHADER),
            DebugLog.loadShaderSource(RawResIds.RADIAL_FRAGMENT_SHADER));
        textureCoordAttrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        positionAttrib = GLES20.glGetAttribLocation(programId, "position");
        imageUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        sizeUniform = GLES20.glGetUniformLocation(programId, "size");
        angleUniform = GLES20.glGetUniformLocation(programId, "angle");
        radiusUniform = GLES20.glGetUniformLocation(programId, "radius");
        triggerUniform = GLES20.glGetUniformLocation(programId, "trigger");
        strengthUniform = GLES20.glGetUniformLocation(programId, "strength");
    }

    /**
     * Returns DeviceInfo2.getLevel(), which draw compares against the frame width in pixels.
     */
    public int getReferenceSize() {
        return DeviceInfo2.getLevel();
    }

    /**
     * 调用处： FilterPipeline
     */
    public void draw(int textureId, int width, int height) {
        GLES20.glUseProgram(programId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(imageUniform, 0);
        DebugLog.checkGlError("1------");

        // 宽度超过参考尺寸时按比例放大半径
        if (width > getReferenceSize()) {
            // Example: reference 720 and width 1440 give a factor of 2.0, so a radius of 1.45
            // becomes 2.9.
            float factor = 1.0f * width / getReferenceSize();
            // The field itself is scaled, not a local copy. Without an intervening setRadius, a
            // second draw at that width would raise 2.9 to 5.8.
            radius *= factor;
        }
        GLES20.glUniform1f(angleUniform, angle);
        GLES20.glUniform1f(radiusUniform, radius);
        GLES20.glUniform1f(strengthUniform, strength);
        GLES20.glUniform1i(triggerUniform, trigger);
        // The size uniform is always (0, 0); the width and height passed in only affect the radius
        // scaling.
        GLES20.glUniform2f(sizeUniform, 0, 0);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.vertexBuffer);

        GLES20.glEnableVertexAttribArray(textureCoordAttrib);
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.textureBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(textureCoordAttrib);
        // Unbinds texture unit 0, the only unit this pass used.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * 调用处： FilterPipeline.applyMode
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * 调用处： FilterPipeline.applyMode
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * 调用处： FilterPipeline.applyMode
     */
    public void setStrength(float strength) {
        this.strength = strength;
    }
}
