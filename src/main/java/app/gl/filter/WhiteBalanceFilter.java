/*
 * Builds a GL program that draws an input texture through a white-balance fragment shader read
 * from assets. The vertex stage places each vertex by vertexMatrix and passes both texture
 * coordinates through the same textureMatrix.
 */
package app.gl.filter;

import android.opengl.GLES20;

import app.shader.ResourceLoader;
import gl.filter.GlProgram;

/**
 * Open GL filter for white balance
 */
public class WhiteBalanceFilter extends GlProgram{

    public WhiteBalanceFilter() {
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
                ResourceLoader.readAssetText("shader/camera/white_balance/wb_temperature.fsh"),
                true);
    }

    /**
     * Must run on a thread with the current GL context: it selects this program, binds the texture
     * as inputImageTexture on unit 0, sets the float uniform temperature and draws in a single
     * pass.
     */
    public void setTemperature(int texture, float temperature) {
        GLES20.glUseProgram(this.program);
        this.bindTexture("inputImageTexture", texture,0);
        this.setUniform("temperature", "1f", temperature);
        this.draw();
    }
}
