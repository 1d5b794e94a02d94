/*
 * Draws GL points over a cleared black target, one per x,y pair in vertices, each with a
 * brightness value from colors, using additive-style blending. setVertices and setColor copy
 * arrays into native-order direct float buffers that draw passes to the vertex attributes.
 * prepareDraw takes scale and angle from the first two intensities and sends them, with the target
 * size, as uniforms; draw restores blend and program state when done.
 */
package app.gl.filter3;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.gl.filter2.ShaderPass;

public class DiscoPointFilter extends ShaderPass {
    public int angleLocation;
    public int brightnessLocation;
    public FloatBuffer colorBuffer;
    /**
     * One brightness value per point, read as a 1-float attribute; the four defaults cover the
     * four default points.
     */
    public float[] colors = {1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * x,y pairs in clip space: the four corners, top-left, top-right, bottom-left, bottom-right.
     */
    public float[] vertices = {-1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f};
    public int scaleLocation;
    /**
     * Overwritten by prepareDraw from intensities[0] and intensities[1] on each draw.
     */
    public float scale = 0.3f;
    public float angle = 0.0f;
    public int sizeLocation;
    public FloatBuffer vertexBuffer;

    public DiscoPointFilter() {
        super("tjh_pq_disco_point_vsh.glsl", "tjh_pq_disco_point_fsh.glsl");
        this.brightnessLocation = GLES20.glGetAttribLocation(this.programId, "brightness");
        this.sizeLocation = GLES20.glGetUniformLocation(this.programId, "u_Size");
        this.scaleLocation = GLES20.glGetUniformLocation(this.programId, "scale");
        this.angleLocation = GLES20.glGetUniformLocation(this.programId, "angle");
        setVertices(this.vertices);
        setColor(this.colors);
    }

    public void setVertices(float[] vertices) {
        this.vertices = vertices;
        // 4 bytes per float, in native order, since GL reads the direct buffer as it is.
        ByteBuffer vv = ByteBuffer.allocateDirect(vertices.length * 4);
        vv.order(ByteOrder.nativeOrder());
        FloatBuffer vertexBuffer = vv.asFloatBuffer().put(this.vertices);
        this.vertexBuffer = vertexBuffer;
        // put leaves the position at the end; resetting it to 0 makes GL read from the first
        // float.
        vertexBuffer.position(0);
    }

    public void setColor(float[] colors) {
        this.colors = colors;
        ByteBuffer cc = ByteBuffer.allocateDirect(colors.length * 4);
        cc.order(ByteOrder.nativeOrder());
        FloatBuffer colorBuffer = cc.asFloatBuffer().put(this.colors);
        this.colorBuffer = colorBuffer;
        colorBuffer.position(0);
    }

    @Override
    public void draw(int[] texInputId, int width, int height, float[] intensities) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Clears the colour buffer to opaque black before drawing.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(this.programId);
        GLES20.glEnable(GLES20.GL_BLEND);
        // With blending enabled, GL_ONE and GL_ONE_MINUS_SRC_COLOR give additive-style blending
        // weighted by one minus the source colour.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
        prepareDraw(texInputId, width, height, intensities);
        // Binds texture i to unit i; unit 0 is named sTexture and later ones u_Texture1,
        // u_Texture2 and so on, with locations looked up on every draw.
        for (int i = 0; i < texInputId.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texInputId[i]);
            String texNameStr = "u_Texture" + i;
            if (i == 0) {
                texNameStr = "sTexture";
            }
            int texLoc = GLES20.glGetUniformLocation(this.programId, texNameStr);
            GLES20.glUniform1i(texLoc, i);
        }
        GLES20.glEnableVertexAttribArray(this.positionLoc);
        GLES20.glVertexAttribPointer(this.positionLoc, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.brightnessLocation);
        GLES20.glVertexAttribPointer(this.brightnessLocation, 1, GLES20.GL_FLOAT, false, 0, this.colorBuffer);
        // Point count is half the float count: the default 8 floats give 4 points, and colors
        // needs at least that many entries.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, this.vertices.length / 2);
        GLES20.glDisableVertexAttribArray(this.positionLoc);
        GLES20.glDisableVertexAttribArray(this.brightnessLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Restores plain overwrite blending, then disables blending and releases the program, so
        // later passes do not inherit this state.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glUseProgram(0);
    }

    @Override
    public void prepareDraw(int[] texInputId, int width, int height, float[] intensities) {
        super.prepareDraw(texInputId, width, height, intensities);
        // intensities needs at least two entries.
        this.scale = intensities[0];
        this.angle = intensities[1];
        GLES20.glUniform2f(this.sizeLocation, width, height);
        GLES20.glUniform1f(this.scaleLocation, this.scale);
        GLES20.glUniform1f(this.angleLocation, this.angle);
    }
}
