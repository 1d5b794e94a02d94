/*
 * Draws one separable Gaussian pass from inputTexture into outputTexture with its own GL program.
 * The caller must bind a framebuffer first, because draw attaches outputTexture to whatever
 * framebuffer is bound. The caller must also fill radius, weights and a step on one axis;
 * GaussianBlurProcessor does this twice per blur.
 */
package app.render6;

import static android.opengl.GLES20.*;

import app.gl.GlUtil;
import app.math.Texture;
import shaders.ReshapeShaders;

/** 高斯模糊 */
public class GaussianBlurRenderer {
    /** 程序 id */
    public int programId;
    /** 输入材质 */
    public Texture inputTexture;
    /** 输出材质/纹理 */
    public Texture outputTexture;
    /** 每步像素值 x */
    public float stepX;
    /** 每步像素值 y */
    public float stepY;
    /** 模糊半径 */
    public int radius;
    /** 高斯函数的权重值，共 33 个。 */
    public float[] weights;

    public GaussianBlurRenderer() {
        var vSource = GlUtil.loadShaderSource(ReshapeShaders.GAUSSIAN_VERTEX);
        var fSource = GlUtil.loadShaderSource(ReshapeShaders.GAUSSIAN_FRAGMENT);
        programId = GlUtil.createProgram(vSource, fSource);
    }

    /** 释放“GaussianBlurRenderer”对象。 */
    public void release() {
        glDeleteProgram(programId);
        programId = 0;
    }

    /** 绘制一个高斯模糊效果 */
    public void draw() {
        // Viewport matches the output size, and the attachment is cleared to transparent black
        // before drawing.
        glViewport(0, 0, outputTexture.getWidth(), outputTexture.getHeight());
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, outputTexture.getTarget(), outputTexture.getTextureId(), 0);
        glClearColor(0, 0, 0, 0);
        glClear(GL_COLOR_BUFFER_BIT);

        glUseProgram(programId);

        var positionLocation = glGetAttribLocation(programId, "position");
        // Vertex and texture coordinates come from client-side buffers that are created again on
        // each draw.
        glVertexAttribPointer(positionLocation, 2, GL_FLOAT, false, 0, GlUtil.createFloatBuffer(GlUtil.QUAD_VERTICES));
        glEnableVertexAttribArray(positionLocation);

        var textureLocation = glGetAttribLocation(programId, "inputTextureCoordinate");
        glVertexAttribPointer(textureLocation, 2, GL_FLOAT, false, 0, GlUtil.createFloatBuffer(GlUtil.QUAD_TEX_COORDS));
        glEnableVertexAttribArray(textureLocation);

        var texLocation = glGetUniformLocation(programId, "inputImageTexture");
        glUniform1i(texLocation, 0);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(inputTexture.getTarget(), inputTexture.getTextureId());
        // These parameters are set on the input's own target.
        glTexParameteri(inputTexture.getTarget(), GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(inputTexture.getTarget(), GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameterf(inputTexture.getTarget(), GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameterf(inputTexture.getTarget(), GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        var blurRadiusLocation = glGetUniformLocation(programId, "blurRadius");
        // The shader gets the tap count here; the weights follow as a fixed 33-float array.
        glUniform1i(blurRadiusLocation, radius);

        var weightsLocation = glGetUniformLocation(programId, "weights");
        var weightsValue = 33;
        // 33 floats are uploaded from offset 0, so weights must hold at least 33 values, whatever
        // the radius.
        glUniform1fv(weightsLocation, weightsValue, weights, 0);

        var oneStepLocation = glGetUniformLocation(programId, "oneStep");
        // One component is zero in practice, so a pass steps along a single axis by this offset
        // per tap.
        glUniform2f(oneStepLocation, stepX, stepY);


        // Four vertices as a triangle strip cover the full quad.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }
}
