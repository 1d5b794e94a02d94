/*
 * Draws a frame texture as a 3x3 nine-patch. Edge insets taken from the crop rect split the
 * texture into border and center cells, and Transform2D.getNinePatchVertices supplies matching
 * positions at the frame's size. Callers set the crop rect, view size, frame transform and split
 * flag before rendering. draw then uploads the matrices and opacity, calls the base draw, builds
 * both coordinate arrays and issues the triangles, skipping the center cell when split is set. The
 * two FloatBuffers are created on the first draw and refilled on later ones.
 */
package frame2;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import geometry.Vector2;
import gl.filter.GlProgram;
import graphics.GLMatrix;
import app.transform.Transform2D;
import app.util3.MathUtils;

public class MaskedFrameRenderer extends GlProgram {
    public final String tag = getClass().getSimpleName();
    /**
     * Read as inset widths from each edge in view pixels, not as coordinates; draw divides them by
     * the view size.
     */
    public final RectF cropRect;
    public boolean split;
    public float opacity;
    public final GLMatrix vertexMatrix;
    public final GLMatrix textureMatrix;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    public final Transform2D frameTransform;
    /**
     * Starts at (0, 0), so setViewSize must be called with non-zero sizes before draw. Otherwise
     * the float division yields infinite or NaN texture coordinates.
     */
    public final Vector2 viewSize;

    public MaskedFrameRenderer() {
        super("attribute vec2 position;\n" +
                        "attribute vec2 inputTextureCoordinate;\n" +
                        "\n" +
                        "uniform mat4 uVertexMatrix;\n" +
                        "uniform mat4 uTextureMatrix;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "\n" +
                        "void main(){\n" +
                        "    gl_Position = uVertexMatrix*vec4(position, 0, 1);\n" +
                        "    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
                        "}",
                "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform float opacity;\n" +
                        "uniform vec2 texSize;\n" +
                        "uniform int antiAliasingEnabled;" +
                        "uniform int needToOverrideColor;" +
                        "uniform vec4 debugOverrideColor;" +

                        "vec4 antiAliasing2D(sampler2D tex, vec2 uv, vec2 parent, vec4 pos) {\n" +
                        "    float pct = smoothstep(pos.x, pos.x + 5.0/parent.x, uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, uv.y) * smoothstep(pos.x, pos.x + 5.0/parent.x, 1.0 - uv.x) * smoothstep(pos.y, pos.y + 5.0/parent.y, 1.0 - uv.y);\n" +
                        "//    pct *= (smoothstep(0.0, 3.0/parent.x, pos.x) * smoothstep(0.0, 3.0/parent.y, pos.y) * smoothstep(0.0, 3.0/parent.x, 1.0 - pos.x) * smoothstep(0.0, 3.0/parent.y, 1.0 - pos.y));\n" +
                        "    return mix(vec4(0.0), texture2D(tex, uv), pct);\n" +
                        "}" +

                        "float cross2(vec2 a, vec2 b) {" +
                        "    return a.x * b.x + a.y * b.y;" +
                        "}" +

                        "void main() {\n" +
                        "     vec4 color;\n" +
                        "     if (antiAliasingEnabled == 1) { " +
                        "        color = antiAliasing2D( inputImageTexture, textureCoordinate, texSize, vec4(0.0, 0.0, 1.0, 1.0));\n" +
                        "     } else {\n" +
                        "         color = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "     }" +
                        "     gl_FragColor = color * opacity;\n" +
                        "     if (needToOverrideColor == 1) {" +
                        "       gl_FragColor = debugOverrideColor;" +
                        "     }" +
                        "}"
        );
        vertexMatrix = new GLMatrix();
        textureMatrix = new GLMatrix();
        cropRect = new RectF();
        frameTransform = new Transform2D();
        viewSize = new Vector2(0, 0);
        // Opacity stays at 1 unless a caller assigns the public field.
        opacity = 1.0f;
    }


    @Override
    public void draw() {
        // Each matrix buffer is rewound so GL reads the matrix from its first element.
        vertexMatrix.getBuffer().position(0);
        setMatrix4("uVertexMatrix", 1, vertexMatrix.getBuffer());
        textureMatrix.getBuffer().position(0);
        setMatrix4("uTextureMatrix", 1, textureMatrix.getBuffer());
        setFloat("opacity", opacity);

        super.draw();

        // RectF's constructor takes left, top, right, bottom, so the axes are swapped here. The
        // normalized left is cropRect.top / view height, top is cropRect.left / view width, right
        // is cropRect.bottom / height and bottom is cropRect.right / width. Example: a 200x100
        // view and cropRect (10, 20, 30, 40) give left 0.2, top 0.05, right 0.4 and bottom 0.15.
        // The grid then splits u at 0.2 and 0.6 and v at 0.05 and 0.85.
        RectF normalizedCropRect = new RectF(cropRect.top / viewSize.getY(),
                cropRect.left / viewSize.getX(),
                cropRect.bottom / viewSize.getY(),
                cropRect.right / viewSize.getX());

        // fitCenter receives the view size and the frame's width-to-height ratio. Only the width
        // and height of the rect it fills in are used below, as the scale from view pixels to
        // frame units.
        RectF newCropRect1 = MathUtils.RectFFactory.fitCenter(new RectF() ,
                viewSize.getX() ,
                viewSize.getY() ,
                frameTransform.getSize().getX()*1f / frameTransform.getSize().getY());

        // The insets are rescaled from that rect's size to the frame transform's size, with the
        // same axis swap as the normalized rect. Example: a frame height of 300, a rect height of
        // 150 and cropRect.top 20 give left 300 * 20 / 150 = 40.
        RectF newCropRect2 = new RectF(frameTransform.getSize().getY() * (cropRect.top * 1f / newCropRect1.height()),
                frameTransform.getSize().getX() * (cropRect.left * 1f / newCropRect1.width()),
                frameTransform.getSize().getY() * (cropRect.bottom * 1f / newCropRect1.height()),
                frameTransform.getSize().getX() * (cropRect.right * 1f / newCropRect1.width())
        );

        long startTime = System.currentTimeMillis();
        // getNinePatchVertices must return x,y pairs, two floats per vertex as the attribute
        // pointer reads them. They must follow the texture coordinates' order: nine cells in rows
        // from the top-left, each as triangles (TL, TR, BL) and (TR, BL, BR).
        final float[] vertices = frameTransform.getNinePatchVertices(newCropRect2);
        // Logs how long vertex generation took, in milliseconds, at error level on every draw.
        Log.e(tag, "draw: " + (System.currentTimeMillis() - startTime));

        // Texture coordinates of a 3x3 grid split at the crop edges, two triangles per cell.
        final float[] textureCoordinates = {
                0.0f, 0.0f, normalizedCropRect.left, 0.0f, 0.0f, normalizedCropRect.top,
                normalizedCropRect.left, 0.0f, 0.0f, normalizedCropRect.top, normalizedCropRect.left, normalizedCropRect.top,

                normalizedCropRect.left, 0.0f, 1.0f - normalizedCropRect.right, 0.0f, normalizedCropRect.left, normalizedCropRect.top,
                1.0f - normalizedCropRect.right, 0.0f, normalizedCropRect.left, normalizedCropRect.top, 1.0f - normalizedCropRect.right, normalizedCropRect.top,

                1.0f - normalizedCropRect.right, 0.0f, 1.0f, 0.0f, 1.0f - normalizedCropRect.right, normalizedCropRect.top,
                1.0f, 0.0f, 1.0f - normalizedCropRect.right, normalizedCropRect.top, 1.0f, normalizedCropRect.top,

                0.0f, normalizedCropRect.top, normalizedCropRect.left, normalizedCropRect.top, 0.0f, 1.0f - normalizedCropRect.bottom,
                normalizedCropRect.left, normalizedCropRect.top, 0.0f, 1.0f - normalizedCropRect.bottom, normalizedCropRect.left, 1.0f - normalizedCropRect.bottom,

                normalizedCropRect.left, normalizedCropRect.top, 1.0f - normalizedCropRect.right, normalizedCropRect.top, normalizedCropRect.left, 1.0f - normalizedCropRect.bottom,
                1.0f - normalizedCropRect.right, normalizedCropRect.top, normalizedCropRect.left, 1.0f - normalizedCropRect.bottom, 1.0f - normalizedCropRect.right, 1.0f - normalizedCropRect.bottom,

                1.0f - normalizedCropRect.right, normalizedCropRect.top, 1.0f, normalizedCropRect.top, 1.0f - normalizedCropRect.right, 1.0f - normalizedCropRect.bottom,
                1.0f, normalizedCropRect.top, 1.0f - normalizedCropRect.right, 1.0f - normalizedCropRect.bottom, 1.0f, 1.0f - normalizedCropRect.bottom,

                0.0f, 1.0f - normalizedCropRect.bottom, normalizedCropRect.left, 1.0f - normalizedCropRect.bottom, 0.0f, 1.0f,
                normalizedCropRect.left, 1.0f - normalizedCropRect.bottom, 0.0f, 1.0f, normalizedCropRect.left, 1.0f,

                normalizedCropRect.left, 1.0f - normalizedCropRect.bottom, 1.0f - normalizedCropRect.right, 1.0f - normalizedCropRect.bottom, normalizedCropRect.left, 1.0f,
                1.0f - normalizedCropRect.right, 1.0f - normalizedCropRect.bottom, normalizedCropRect.left, 1.0f, 1.0f - normalizedCropRect.right, 1.0f,

                1.0f - normalizedCropRect.right, 1.0f - normalizedCropRect.bottom, 1.0f, 1.0f - normalizedCropRect.bottom, 1.0f - normalizedCropRect.right, 1.0f,
                1.0f, 1.0f - normalizedCropRect.bottom, 1.0f - normalizedCropRect.right, 1.0f, 1.0f, 1.0f,
        };


        int position = getAttribLocation("position");
        GLES20.glEnableVertexAttribArray(position);
        // The buffer is allocated once, sized by the first draw's array, and each put starts at
        // position 0 after the rewind. A later array longer than the first would overflow it.
        if (vertexBuffer == null) {
            vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        vertexBuffer.put(vertices).position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        int inputTextureCoordinate = getAttribLocation("inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(inputTextureCoordinate);
        if (textureBuffer == null) {
            textureBuffer = ByteBuffer.allocateDirect(textureCoordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        textureBuffer.put(textureCoordinates).position(0);
        GLES20.glVertexAttribPointer(inputTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        // Cells 0 to 3 are vertices 0 to 23, the center cell 4 is vertices 24 to 29, and cells 5
        // to 8 are vertices 30 to 53. Without split, all 54 vertices are drawn.
        if (split) {
            // Leave out the center cell.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6 * 4);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 30, 6 * 4);
        } else {
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6 * 9);
        }
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(inputTextureCoordinate);
    }

    /**
     * Copies the rect, so later changes to the caller's RectF do not affect this renderer.
     */
    public void setCropRect(RectF rect) {
        this.cropRect.set(rect);
    }

    public void setViewSize(float w, float h) {
        viewSize.set(w, h);
    }

    public void setSplit(boolean split) {
        this.split = split;
    }

    /**
     * Copies the transform's values rather than keeping the caller's object.
     */
    public void setFrameTransform(Transform2D transform2D) {
        this.frameTransform.copyFrom(transform2D);
    }
}
