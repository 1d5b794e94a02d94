/*
 * Runs a radial blur shader over one texture. The constructor builds the program at once from two
 * resource-loaded sources. drawBlur binds the input to texture unit 0, sets resolution, strength,
 * radius, scale, rotation and center, then draws a cleared quad.
 */
package render.shader;

import android.opengl.GLES20;

import zentanix.render.ResIds;

import app.video.DebugLog;

public class RadialBlurProgram extends ReleasableFilter {
    public RadialBlurProgram() {
        super(DebugLog.loadString(ResIds.resIdSecond), DebugLog.loadString(ResIds.resIdFirst), true);
    }

    public void drawBlur(int texture, int w, int h, float intension, float radius, float scale, float rotateAngle, float centerX,
                         float centerY) {
        // The program must be current before the uniform calls reach it.
        GLES20.glUseProgram(this.program);
        bindTexture("inputImageTexture", texture, 0);
        setUniform("iResolution", "2f", new float[]{w, h});
        setUniform("intensity", "1f", intension);
        setUniform("radius", "1f", radius);
        setUniform("scale", "1f", scale);
        setUniform("radian", "1f", rotateAngle);
        setUniform("center", "2f", new float[]{centerX, centerY});
        super.drawFrame();
    }
}
