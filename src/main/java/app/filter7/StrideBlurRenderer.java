/*
 * Blurs a texture in two shader passes, each into a framebuffer owned by this renderer. render()
 * runs the secondary program first into secondBuffer, then runs the primary program on that result
 * into firstBuffer, and returns firstBuffer's texture. Both passes use the same base vertex shader
 * and read the shared stride field through the outer instance. Since the buffers are reused, the
 * returned texture is overwritten by the next render.
 */
package app.filter7;

import android.opengl.GLES20;

import app.res.RawResIds;
import graphics.framebuffer.FrameBuffer;
import app.video.DebugLog;

/**
 * 两遍步幅模糊渲染，结果写入内部帧缓冲并返回其纹理。
 */
public class StrideBlurRenderer {

    /**
     * Sent unchanged to both passes as the "stride" uniform on every draw.
     */
    public float stride = 2f;

    public StrideProgram primaryProgram;
    public StrideProgram secondaryProgram;
    public FrameBuffer firstBuffer;
    public FrameBuffer secondBuffer;

    /**
     * A static accessor the inner StrideProgram uses to read this renderer's stride.
     */
    public static float getStride(StrideBlurRenderer x) {
        return x.stride;
    }

    public StrideBlurRenderer() {
        primaryProgram = new StrideProgram(DebugLog.loadShaderSource(RawResIds.STRIDE_PRIMARY_FRAGMENT_SHADER));
        secondaryProgram = new StrideProgram(DebugLog.loadShaderSource(RawResIds.STRIDE_SECONDARY_FRAGMENT_SHADER));
        this.firstBuffer = new FrameBuffer();
        this.secondBuffer = new FrameBuffer();
    }

    public int render(int inputTextureId, int width, int height) {
        // The secondary pass must come first: its output texture is the primary pass's input.
        this.secondBuffer.resize(width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        secondaryProgram.draw(inputTextureId, width, height);
        int blurredTextureId = this.secondBuffer.getTextureId();

        // Resizing firstBuffer only after the first pass keeps the first pass's output in
        // secondBuffer, which the primary pass reads from.
        this.firstBuffer.resize(width, height);//一次2轮模糊
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        primaryProgram.draw(blurredTextureId, width, height);

        // This id belongs to firstBuffer, so a caller must use it before the next render call.
        return this.firstBuffer.getTextureId();
    }

    /**
     * An inner (non-static) class, so each program can reach StrideBlurRenderer.this for the
     * current stride.
     */
    public class StrideProgram {
        public final int programId;

        public int textureCoordAttrib;
        public int positionAttrib;
        public int imageUniform;
        public int strideUniform;
        public int resolutionUniform;

        public StrideProgram(String fragShaderSrc) {
            programId = DebugLog.createProgram(
                DebugLog.loadShaderSource(RawResIds.BASE_VERTEX_SHADER), fragShaderSrc);
            textureCoordAttrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
            positionAttrib = GLES20.glGetAttribLocation(programId, "position");
            imageUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
            strideUniform = GLES20.glGetUniformLocation(programId, "stride");
            resolutionUniform = GLES20.glGetUniformLocation(programId, "iResolution");
        }

        public void draw(int inputTextureId, int width, int height) {
            GLES20.glUseProgram(programId);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
            GLES20.glUniform1i(imageUniform, 0);
            DebugLog.checkGlError("1111");
            GLES20.glUniform1f(strideUniform, getStride(StrideBlurRenderer.this));
            // The frame size is uploaded as floats, so the shader gets "iResolution" in pixels for
            // that pass.
            GLES20.glUniform2f(resolutionUniform, width, height);
            DebugLog.checkGlError("2222");

            GLES20.glEnableVertexAttribArray(positionAttrib);
            GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.vertexBuffer);

            GLES20.glEnableVertexAttribArray(textureCoordAttrib);
            GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.textureBuffer);
            // Draws the four-vertex quad into whichever buffer render() set up just before this
            // call.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            DebugLog.checkGlError("3333");

            GLES20.glDisableVertexAttribArray(positionAttrib);
            GLES20.glDisableVertexAttribArray(textureCoordAttrib);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUseProgram(0);
        }
    }
}
