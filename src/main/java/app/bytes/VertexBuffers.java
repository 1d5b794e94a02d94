/*
 * Builds direct, native-order float buffers of normalized x,y pairs. Raw texture coordinates or
 * points are divided by the image or preview size, or mapped into a crop rectangle, with an
 * optional vertical flip. Values are written with absolute puts, so each buffer's position stays
 * at 0 and it can be read from the start without flip().
 */
package app.bytes;

import android.graphics.PointF;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class VertexBuffers {
    /**
     * @param rawTexCoords          原始的纹理(图像)坐标,范围为[0,width], [0,height]
     * @param shouldFlipVertically  是否需要按Y翻转
     * @return                      用来做纹理图像绘制的纹理坐标
     */
    public static FloatBuffer createTexCoordBuffer(float[] rawTexCoords, float width, float height, boolean shouldFlipVertically) {
        Check.checkCondition(rawTexCoords.length  % 2 == 0);
        final FloatBuffer textureBuffer = ByteBuffer.allocateDirect(rawTexCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        for (int i = 0; i < rawTexCoords.length; i += 2) {
            // Example: (360, 180) in a 720x720 image gives (0.5, 0.25), or (0.5, 0.75) when
            // flipped.
            final float u = rawTexCoords[i] / width;
            float v = rawTexCoords[i + 1] / height;
            if (shouldFlipVertically) {
                v = 1 - v;
            }
            textureBuffer.put(i, u);
            textureBuffer.put(i + 1, v);
        }
        return textureBuffer;
    }

    public static FloatBuffer createPointBuffer(List<PointF> allPts, float previewWidth, float previewHeight) {
        // Same normalization as the flippable form, never flipped.
        return createFlippablePointBuffer(allPts, previewWidth, previewHeight, false);
    }

    public static FloatBuffer createFlippablePointBuffer(List<PointF> allPts, float previewWidth, float previewHeight, boolean shouldFlipVertically) {
        // Two floats of four bytes per point; an empty list gives a zero-capacity buffer.
        final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(allPts.size() * 2 * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        for (int i = 0; i < allPts.size(); ++i) {
            final PointF pt = allPts.get(i);
            vertexBuffer.put(i * 2, pt.x / previewWidth);
            float v = pt.y / previewHeight;
            if (shouldFlipVertically) {
                v = 1 - v;
            }
            vertexBuffer.put(i * 2 + 1, v);
        }
        return vertexBuffer;
    }

    public static FloatBuffer createRectBuffer(List<PointF> allPts, Rect cropRect) {
        return createFlippableRectBuffer(allPts, cropRect, false);
    }

    public static FloatBuffer createFlippableRectBuffer(List<PointF> allPts, Rect cropRect, boolean shouldFlipVertically) {
        final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(allPts.size() * 2 * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        for (int i = 0; i < allPts.size(); ++i) {
            final PointF pt = allPts.get(i);

            // 先按600x840换算坐标，再相对裁剪区域归一化
            float x = (pt.x * 600 - cropRect.left) / cropRect.width();
            vertexBuffer.put(i * 2, x);
            // This is float division, so a crop rect with zero width or height gives infinite or
            // NaN values instead of throwing.
            float y = (pt.y * 840 - cropRect.top) / cropRect.height();
            if (shouldFlipVertically) {
                y = 1 - y;
            }
            vertexBuffer.put(i * 2 + 1, y);
        }
        return vertexBuffer;
    }
}
