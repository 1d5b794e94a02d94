/*
 * Implements a grid-warp step for image reshaping. A ReshapeFilter accumulates edits into a
 * GRID_SIZE×GRID_SIZE texture. This class draws a mesh of GRID_SIZE×GRID_SIZE vertices with its
 * own program, sampling the caller's texture on unit 0 and that accumulated texture on unit 1.
 * Each edit call (dragReshape, moveReshape, setRatio, setMaskData) sets ReshapeFilter state and
 * runs renderOutput, which produces a new pass and copies it into frameBuffer; dragReshape and
 * moveReshape then clear the parameters so later passes start from zero. Vertex and index arrays
 * are built on the first draw and kept, and viewportSize is the very array ReshapeFilter holds as
 * its size.
 */
package app.reshape;

import com.weltetec.depthEditor.app.App;
import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import imagefilter.GlFilter;
import app.gl.GlUtil;
import shaders.ReshapeShaders;
import app.gl2.RenderTarget;
import vip.VipManager;

public class LandmarkDetector extends GlFilter {

    /**
     * Fixed once at class load: 128 when VipManager.getLevel reports 4 or 0, otherwise 513. With
     * 513 the largest vertex index is 513*513-1 = 263168, beyond the 16-bit range, so indices are
     * kept and drawn as GL_UNSIGNED_INT.
     */
    public static final int GRID_SIZE = VipManager.getLevel(App.instance) == 4 || VipManager.getLevel(App.instance) == 0 ? 128 : 512 + 1;
    /**
     * Spacing between neighbouring vertices in 0..1 units, so vertex GRID_SIZE-1 lands exactly on
     * 1; for 128 it is 1/127.
     */
    public final static float gridStep = 1f / (GRID_SIZE - 1);

    public ReshapeFilter mReshapeFilter;
    public float[] vertices;
    public FloatBuffer vertexBuffer;
    public int[] indices;
    public IntBuffer indexBuffer;
    public int indexCount;


    public int positionLoc;
    public int verticeSizeLoc;
    public int inputTextureLoc;
    public int inputTexture2Loc;
    /**
     * The same array object is handed to ReshapeFilter as its size, so both render at
     * GRID_SIZE×GRID_SIZE.
     */
    public int[] viewportSize;

    public RenderTarget frameBuffer;

    /**
     * Texture id of the latest copy held by frameBuffer, bound on unit 1 by draw; -1 before the
     * first renderOutput.
     */
    public int outputTexture = -1;
    public TextureDrawer textureDrawer;
    /**
     * Time in milliseconds of the last moveReshape call that rendered; starting at 0 lets the
     * first call through.
     */
    public long lastUpdateTime = 0;

    public LandmarkDetector() {
        super(GlUtil.getShaderSource(ReshapeShaders.GRID_VERTEX), "precision highp float;\nvarying vec2 textureCoordinate;uniform sampler2D inputImageTexture;void main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}", true);

        viewportSize = new int[]{GRID_SIZE, GRID_SIZE};
        mReshapeFilter = new ReshapeFilter(viewportSize);
        // An initial pass so outputTexture is valid before any edit; with no mask uploaded yet the
        // shader runs with hasInput 0.
        renderOutput();

        positionLoc = GLES20.glGetAttribLocation(programId, "position");
        verticeSizeLoc = GLES20.glGetUniformLocation(programId, "verticeSize");
        inputTextureLoc = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        inputTexture2Loc = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
    }

    public void dragReshape(PointF start, PointF end, float radius, float degree) {
        // Drag passes twice the given radius, while moveReshape uses 1.2 times it; the parameters
        // apply to this one pass and are cleared right after.
        mReshapeFilter.setDragParams(start, end, radius * 2, degree);
        renderOutput();
        mReshapeFilter.resetParams();
    }

    @Override
    public void release() {
        super.release();
        if (mReshapeFilter != null) {
            mReshapeFilter.release();
            mReshapeFilter = null;
        }
        if (outputTexture != -1) {
            outputTexture = -1;
        }
        if (textureDrawer != null) {
            textureDrawer.release();
            textureDrawer = null;
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }

    // Writes two triangles per grid cell in the given row/column range, advancing index[0].
    public final void fillIndices(int rowStart, int rowEnd, int colStart, int colEnd, int[] index) {
        for (int y = rowStart; y < rowEnd; y++) {
            for (int x = colStart; x < colEnd; x++) {
                // Vertices are numbered row-major, so for GRID_SIZE 128, x 2 and y 1 give r0 130,
                // r1 131, r2 258, r3 259, and the cell is split along the r1–r2 diagonal; index is
                // a one-element array so each call continues where the previous one stopped.
                int r0 = x + y * GRID_SIZE;
                int r1 = (x + 1) + y * GRID_SIZE;
                int r2 = x + (y + 1) * GRID_SIZE;
                int r3 = (x + 1) + (y + 1) * GRID_SIZE;
                indices[index[0]] = r0;
                indices[index[0] + 1] = r1;
                indices[index[0] + 2] = r2;
                indices[index[0] + 3] = r1;
                indices[index[0] + 4] = r2;
                indices[index[0] + 5] = r3;
                index[0] += 6;
            }
        }
    }

    /**
     * Draws into whatever framebuffer and viewport the caller has bound and returns the input
     * texture id unchanged; verticeSize receives GRID_SIZE in both components.
     */
    public int draw(int texture) {
        GLES20.glUseProgram(programId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(inputTextureLoc, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        GLES20.glUniform1i(inputTexture2Loc, 1);

        initVertices();
        initIndices();
        ((Buffer) vertexBuffer).position(0);
        // A stride of 8 bytes is two tightly packed floats per vertex.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glUniform2fv(verticeSizeLoc, 1, new float[]{viewportSize[0], viewportSize[1]}, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        ((Buffer) indexBuffer).position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_INT, indexBuffer);
        GLES20.glDisableVertexAttribArray(positionLoc);

        GLES20.glUseProgram(0);
        return texture;
    }

    public byte[] toBytes() {
        return mReshapeFilter.toBytes();
    }

    public final void initIndices() {
        if (indices == null) {
            // For GRID_SIZE 128 this is 127*127*6 = 96774 indices.
            indexCount = (GRID_SIZE - 1) * (GRID_SIZE - 1) * 6;
            indices = new int[indexCount];

            int[] loc = {0};
            // The outer ring of cells is filled first and the interior last: row 0 except the last
            // column, the last column except the bottom row, column 0 from row 1, the bottom row
            // from column 1, then rows and columns 1 to GRID_SIZE-3. For 128 that is 4*126 = 504
            // ring cells plus 125*125 = 15625 inner cells, 16129 = 127*127, each cell exactly
            // once.
            fillIndices(0, 1, 0, GRID_SIZE - 2, loc);
            fillIndices(0, GRID_SIZE - 2, GRID_SIZE - 2, GRID_SIZE - 1, loc);
            fillIndices(1, GRID_SIZE - 1, 0, 1, loc);
            fillIndices(GRID_SIZE - 2, GRID_SIZE - 1, 1, GRID_SIZE - 1, loc);
            fillIndices(1, GRID_SIZE - 2, 1, GRID_SIZE - 2, loc);

            indexBuffer = GlUtil.createIntBuffer(indices);
        }
    }

    public final void initVertices() {
        if (vertices == null) {
            vertices = new float[GRID_SIZE * GRID_SIZE * 2];
            for (int x = 0; x < GRID_SIZE; x++) {
                for (int y = 0; y < GRID_SIZE; y++) {
                    // The outer variable x walks rows and y walks columns, so vertex x*GRID_SIZE+y
                    // takes clip-space X from its column and Y from its row, matching the
                    // row-major numbering in fillIndices; column 0 maps to -1 and column
                    // GRID_SIZE-1 to 1.
                    vertices[x * GRID_SIZE * 2 + y * 2] = y * gridStep * 2.0f - 1.0f;
                    vertices[x * GRID_SIZE * 2 + y * 2 + 1] = x * gridStep * 2.0f - 1.0f;
                }
            }
            vertexBuffer = GlUtil.createFloatBuffer(vertices);
        }
    }

    public void setRatio(int[] size) {
        // Width over height in float, e.g. 1080×1920 gives 0.5625; resetWithRatio also clears the
        // edit parameters, so the pass that follows applies no edit.
        mReshapeFilter.resetWithRatio(size[0] * 1f / size[1]);
        renderOutput();
    }

    public void setMaskData(byte[] maskData) {
        // null drops ReshapeFilter's input texture, so the next pass runs without input.
        mReshapeFilter.uploadInput(maskData);
        renderOutput();
    }

    public void moveReshape(PointF start, PointF end, float radius) {
        long time = System.currentTimeMillis();
        // At most one pass per 10 ms: a call at 1000 renders, one at 1005 returns with its points
        // unused, one at 1010 renders again.
        if (time - lastUpdateTime < 10) {
            return;
        }
        lastUpdateTime = time;
        mReshapeFilter.setMoveParams(start, end, radius * 1.2f);
        renderOutput();
        mReshapeFilter.resetParams();
    }

    public final void renderOutput() {
        if (frameBuffer == null) {
            frameBuffer = new RenderTarget(true);
        }
        if (textureDrawer == null) {
            textureDrawer = new TextureDrawer();
        }
        // renderFrame sets the viewport to viewportSize, which this copy also uses, and returns
        // one of ReshapeFilter's two alternating targets, which a later pass draws over again;
        // copying it into frameBuffer keeps a texture this class owns.
        outputTexture = mReshapeFilter.renderFrame();
        frameBuffer.setSize(viewportSize[0], viewportSize[1]);
        // The copy is drawn between setSize and unbind, onto a target cleared to transparent
        // black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        textureDrawer.draw(GlUtil.DEFAULT_TEXTURE_MATRIX, null, outputTexture);
        frameBuffer.unbind();
        outputTexture = frameBuffer.getTextureId();
    }
}
