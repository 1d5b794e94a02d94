/*
 * Shader pass with the default vertex shader and a luminance threshold fragment shader;
 * prepareDraw turns three intensities into two threshold uniforms and ten sample offsets, d0 to
 * d9, on a circle.
 */
package app.gl.filter3;

import android.opengl.GLES20;

import app.gl.filter2.ShaderPass;

public class LumThresholdFilter extends ShaderPass {
    public int[] dotLocations;
    public int threshold1Location;
    public int threshold2Location;

    public LumThresholdFilter() {
        super("tjh_pq_default_vs.glsl", "tjh_pq_lumthresold_fsh.glsl");
        this.threshold1Location = GLES20.glGetUniformLocation(this.programId, "threshold1");
        this.threshold2Location = GLES20.glGetUniformLocation(this.programId, "threshold2");
        this.dotLocations = new int[10];
        for (int i = 0; i < 10; i++) {
            this.dotLocations[i] = GLES20.glGetUniformLocation(this.programId, "d" + i);
        }
    }

    @Override
    public void prepareDraw(int[] textures, int width, int height, float[] intensities) {
        super.prepareDraw(textures, width, height, intensities);
        float threshold1 = intensities[0];
        float dotSize = intensities[1];
        // Eases the third intensity: 1 - (1 - x)^2 maps 0 to 0, 0.5 to 0.75 and 1 to 1.
        float threshold2 = 1.0f - ((float) Math.pow(1.0f - intensities[2], 2.0d));
        // The uniform gets the first intensity inverted, so 0.2 sends 0.8.
        GLES20.glUniform1f(this.threshold1Location, 1.0f - threshold1);
        GLES20.glUniform1f(this.threshold2Location, threshold2);
        float sWidth = 1.0f / width;
        float sHeight = 1.0f / height;
        // Ten sample offsets evenly spaced on a circle, scaled to texel size.
        for (int i = 0; i < 10; i++) {
            float angle = (((float) i) * 6.2831855f) / 10.0f;
            float x = (float) Math.sin(angle);
            float y = (float) Math.cos(angle);
            // i % 1 is 0 for every int, so the factor is always 1.0 and all ten offsets lie
            // dotSize texels out; at i = 0 the angle is 0, giving (0, dotSize / height).
            float d = dotSize * (i % 1 == 0 ? 1.0f : 1.5f);
            GLES20.glUniform2f(this.dotLocations[i], x * d * sWidth, y * d * sHeight);
        }
    }
}
