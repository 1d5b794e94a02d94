/*
 * Draws a rotational blur of a texture around a centre point, keeping an unblurred circle whose
 * radius scales with the distance to the farthest corner. The vertex shader is inline and the
 * fragment shader is read from an asset. Uniforms are set after the program is bound, then the
 * base class draws the frame.
 */
package app.render5;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import render.shader.ReleasableFilter;

public class RotateBlurRenderer extends ReleasableFilter {

    public RotateBlurRenderer() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nattribute vec2 aTextureCoord2;\nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;    textureCoordinate2 = (textureMatrix * vec4(aTextureCoord2, 0.0, 1.0)).xy;}",
                EncryptShaderUtil.instance.getShaderStringFromAsset("rotateBlur/rotate_blur.fsh"), true);
    }

    public void applyRotateBlur(int inputTexture, float resolutionW, float resolutionH, int mode, float centerX, float centerY, float keepRadius) {
        // Sizes are normalised so the shorter side is 1; 1080x1920 gives 1 by 1.778.
        float minResolution = Math.min(resolutionW, resolutionH);
        float normWidth = resolutionW / minResolution;
        float normHeight = resolutionH / minResolution;
        // Farthest horizontal and vertical reach from the centre to an edge in those units; centre
        // (0.5, 0.5) in a 1 by 1.778 frame gives 0.5 and 0.889, a diagonal of about 1.02.
        float normMaxX = normWidth * Math.max(centerX, 1f - centerX);
        float normMaxY = normHeight * Math.max(centerY, 1f - centerY);
        float diagonalLen = (float) Math.sqrt(normMaxX * normMaxX + normMaxY * normMaxY);

        // Must come before the uniform calls, which set state on the current program.
        GLES20.glUseProgram(program);

        // args
        bindTexture("inputImageTexture", inputTexture, 0);
        setUniform("center", "2f", new float[]{centerX, centerY});
        setUniform("strength", "1i", mode);
        setUniform("iResolution", "2f", new float[]{normWidth, normHeight});
        // keepRadius is a fraction of that diagonal, so 0.5 in the example protects a radius of
        // about 0.51.
        setUniform("protectR", "1f", keepRadius * diagonalLen);

        super.drawFrame();
    }
}
