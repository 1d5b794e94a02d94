/*
 * Applies one reshape edit per call as a full-screen pass of the RESHAPE_FRAGMENT shader into a
 * size[0]×size[1] target, reading the previous result back in as input so edits accumulate. Edit
 * parameters are plain fields: setMoveParams (mode 1) or setDragParams (mode 0) fills them,
 * renderFrame uploads them as uniforms, and resetParams zeroes them for the next pass. After each
 * renderFrame the two targets swap, leaving the newest result in inputFrame, which toBytes reads
 * back and uploadInput replaces. The GL calls need a current GL context.
 */
package app.reshape;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;

import imagefilter.GlFilter;
import app.gl.GlUtil;
import shaders.ReshapeShaders;
import app.gl2.RenderTarget;

public class ReshapeFilter extends GlFilter {


    public int positionLoc;
    public int textureCoordLoc;
    public int vertexMatrixLoc;
    public int textureMatrixLoc;
    public int inputImageTextureLoc;
    public int inputImageTexture2Loc;
    public int verticeSizeLoc;
    public int hasInputLoc;
    public int hasLockLoc;
    public int modeLoc;
    public int degreeLoc;
    public int fromPointLoc;
    public int toPointLoc;
    public int radiusLoc;
    public int scaleLoc;
    public int ratioLoc;
    public int iResolutionLoc;

    /**
     * Holds the last rendered or uploaded state and is sampled on unit 0; null makes the shader
     * run with hasInput 0.
     */
    public RenderTarget inputFrame;
    /**
     * Target of the next pass; it trades places with inputFrame once drawn.
     */
    public RenderTarget outputFrame;
    /**
     * 1 after setMoveParams, 0 after setDragParams or resetParams.
     */
    public int mode;

    public float degree;

    public PointF fromPoint;

    public PointF toPoint;

    public float radius;

    public float scale;

    /**
     * Aspect ratio kept across resetParams; only resetWithRatio changes it.
     */
    public float ratio;

    /**
     * renderFrame uploads this with count 1, so it needs at least two floats; the constructor's
     * resetParams call replaces the empty array with two zeros before any pass.
     */
    public float[] iResolution = new float[0];

    /**
     * Width and height of both targets, stored by reference; LandmarkDetector passes its
     * viewportSize array.
     */
    public int[] size;

    public ReshapeFilter(int[] size) {
        super("precision highp float;\n" +
                "attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform mat4 vertexMatrix;\n" +
                "uniform mat4 textureMatrix;\n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = vertexMatrix * position;\n" +
                "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;" +
                "}", GlUtil.getShaderSource(ReshapeShaders.RESHAPE_FRAGMENT), true);

        this.size = size;
        // Has to run before any renderFrame, since fromPoint and toPoint stay null and iResolution
        // empty until resetParams sets them.
        resetWithRatio(1);
        resetParams();

        positionLoc = GLES20.glGetAttribLocation(programId, "position");
        textureCoordLoc = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        vertexMatrixLoc = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        textureMatrixLoc = GLES20.glGetUniformLocation(programId, "textureMatrix");
        inputImageTextureLoc = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        inputImageTexture2Loc = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
        verticeSizeLoc = GLES20.glGetUniformLocation(programId, "verticeSize");
        hasInputLoc = GLES20.glGetUniformLocation(programId, "hasInput");
        hasLockLoc = GLES20.glGetUniformLocation(programId, "hasLock");
        modeLoc = GLES20.glGetUniformLocation(programId, "mode");
        degreeLoc = GLES20.glGetUniformLocation(programId, "degree");
        fromPointLoc = GLES20.glGetUniformLocation(programId, "fromPoint");
        toPointLoc = GLES20.glGetUniformLocation(programId, "toPoint");
        radiusLoc = GLES20.glGetUniformLocation(programId, "radius");
        scaleLoc = GLES20.glGetUniformLocation(programId, "scale");
        ratioLoc = GLES20.glGetUniformLocation(programId, "ratio");
        iResolutionLoc = GLES20.glGetUniformLocation(programId, "iResolution");
        // The first output target; inputFrame stays null until the first pass or upload.
        outputFrame = new RenderTarget();
    }

    @Override
    public void release() {
        super.release();
        if (inputFrame != null) {
            inputFrame.release();
            inputFrame = null;
        }
        if (outputFrame != null) {
            outputFrame.release();
            outputFrame = null;
        }
    }

    public byte[] toBytes() {
        if (inputFrame != null) {
            // Since each renderFrame moves its result into inputFrame, this reads the newest
            // accumulated state rather than the mask last uploaded; null before any pass or
            // upload.
            return GlUtil.readPixelBytes(inputFrame.getTextureId(), 0, 0, size[0], size[1]);
        }
        return null;
    }

    /**
     * Returns the texture id of the target just drawn, which is inputFrame after the swap below.
     */
    public int renderFrame() {
        int width = size[0];
        int height = size[1];
        outputFrame.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(programId);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, GlUtil.VERTEX_BUFFER_DEFAULT);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, GlUtil.TEXTURE_BUFFER_FLIPPED);
        GLES20.glUniformMatrix4fv(vertexMatrixLoc, 1, false, GlUtil.IDENTITY_MATRIX, 0);
        GLES20.glUniformMatrix4fv(textureMatrixLoc, 1, false, GlUtil.IDENTITY_MATRIX, 0);
        // Unit 0 is bound only when input exists, and hasInput tells the shader whether it may
        // sample it.
        if (inputFrame != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFrame.getTextureId());
            GLES20.glUniform1i(inputImageTextureLoc, 0);
        }
        GLES20.glUniform1i(hasInputLoc, inputFrame != null ? 1 : 0);
        GLES20.glUniform2fv(verticeSizeLoc, 1, new float[]{size[0], size[1]}, 0);
        GLES20.glUniform1i(modeLoc, mode);
        GLES20.glUniform1f(degreeLoc, degree);
        GLES20.glUniform1f(radiusLoc, radius);
        Log.e("TAG", "reShapeMove: render: "+radius+","+degree );
        GLES20.glUniform1f(scaleLoc, scale);
        GLES20.glUniform2fv(fromPointLoc, 1, new float[]{fromPoint.x, fromPoint.y}, 0);
        GLES20.glUniform2fv(toPointLoc, 1, new float[]{toPoint.x, toPoint.y}, 0);
        GLES20.glUniform1f(ratioLoc, ratio);
        GLES20.glUniform2fv(iResolutionLoc, 1, iResolution, 0);
        // Four vertices as a triangle strip cover the whole target.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        outputFrame.unbind();

        // Ping-pong: the frame just rendered becomes the input of the next pass.
        RenderTarget temp = inputFrame;
        // The first pass has no previous input, so the drawn target becomes the input and a new
        // one is made for output; after that two targets alternate: pass 1 draws A, pass 2 reads A
        // and draws B, pass 3 reads B and draws over A.
        if (inputFrame == null) {
            inputFrame = outputFrame;
            outputFrame = new RenderTarget(true);
        } else {
            inputFrame = outputFrame;
            outputFrame = temp;
        }
        return inputFrame.getTextureId();
    }

    /**
     * Zeroes every edit parameter except ratio; fresh PointF objects are assigned, so points
     * handed to a setter are left untouched.
     */
    public void resetParams() {
        mode = 0;
        degree = 0.0f;
        fromPoint = new PointF(0.0f, 0.0f);
        toPoint = new PointF(0.0f, 0.0f);
        radius = 0.0f;
        scale = 0.0f;
        this.iResolution = new float[]{0.0f, 0.0f};
    }

    public void resetWithRatio(float ratio) {
        resetParams();
        this.ratio = ratio;
    }

    /**
     * null releases the input target and clears it, so the next pass runs with hasInput 0.
     */
    public void uploadInput(byte[] maskData) {
        if (maskData == null) {
            if (inputFrame != null) {
                inputFrame.release();
            }
            inputFrame = null;
            return;
        }
        if (inputFrame == null) {
            inputFrame = new RenderTarget(true);
        }
        ByteBuffer inBuffer = GlUtil.wrapBytes(maskData);
        int width = size[0];
        int height = size[1];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFrame.getTextureId());
        // RGBA with unsigned byte channels, so size[0]*size[1]*4 bytes are read, e.g. 65536 for
        // 128×128 and 1052676 for 513×513.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, inBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void setMoveParams(PointF from, PointF to, float radius) {
        mode = 1;
        // The PointF objects are stored by reference, not copied, so changing them before the pass
        // changes what renderFrame uploads.
        fromPoint = from;
        toPoint = to;
        this.radius = radius;
    }

    /**
     * Unlike setMoveParams this also sets degree; setMoveParams leaves degree as it was, which is
     * 0 after resetParams.
     */
    public void setDragParams(PointF start, PointF minus, float radius, float degree) {
        mode = 0;
        fromPoint = start;
        toPoint = minus;
        this.radius = radius;
        this.degree = degree;
    }
}
