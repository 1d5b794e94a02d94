/*
 * A GL program that paints opaque black wherever the mask texture's red channel is above 0.5 and
 * copies the input texture everywhere else. bindTextures makes the program current, puts the input
 * on texture unit 0 and the mask on unit 1, then draws with the base class.
 */
package app.beauty4;

import android.opengl.GLES20;

import app.beauty7.GlShaderProgram;

/**
 * 把遮罩区域画全黑
 */
public class MaskProtectShader extends GlShaderProgram {

    public MaskProtectShader() {
        // The vertex stage applies vertexMatrix to positions and textureMatrix to both coordinate
        // sets. The fragment stage samples both textures at the same textureCoordinate. A mask red
        // value of exactly 0.5 is not above the threshold, so that pixel passes through unchanged.
        super("precision highp float;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec2 aTextureCoord;\n" +
                        "attribute vec2 aTextureCoord2;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "uniform mat4 vertexMatrix;\n" +
                        "uniform mat4 textureMatrix;\n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = vertexMatrix * position;\n" +
                "    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;" +
                "    textureCoordinate2 = (textureMatrix * vec4(aTextureCoord2, 0.0, 1.0)).xy;" +
                "}",
                "precision highp float;\n" +
                        "varying vec2 textureCoordinate;" +
                        "uniform sampler2D inputImageTexture;" +
                        "uniform sampler2D maskTexture;\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 protectColor = texture2D(maskTexture, textureCoordinate);\n" +
                "    if(protectColor.r > 0.5) {\n" +
                "        gl_FragColor = vec4(vec3(0.0), 1.0);\n" +
                "        return;\n" +
                "    }\n" +
                "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}", true);
    }

    public void bindTextures(int texture, int maskTexture){
        // The program is made current first, so the sampler bindings and the draw that follow
        // refer to this shader.
        GLES20.glUseProgram(programId);
        bindTexture("inputImageTexture", texture, 0);
        bindTexture("maskTexture", maskTexture, 1);
        super.draw();
    }
}
