/*
 * Extends ChannelProgram to draw one texture plus an optional overlay texture on unit 1, using
 * shaders loaded in its constructor. The geometry setters are overridden to copy arrays straight
 * into this class's overlay buffers, so the base arrays are not used for drawing here. The index
 * count comes from the index buffer's capacity, so applyCoords or all three setters must run
 * before the first draw.
 */
package app.render6;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.bezier.FaceTransform;
import app.math.Texture;
import app.loader.BitmapLoader;
import app.video.DebugLog;

/**
 * 带遮罩纹理的着色器程序，继承自ChannelProgram。
 * 支持渲染两个纹理（源纹理和覆盖纹理）、颜色通道设置、顶点和纹理坐标的设置等。
 */
public class MaskProgram extends ChannelProgram {

    // 用于指定第二个覆盖纹理的句柄。在渲染时，将覆盖纹理绑定到特定的纹理单元。
    public int overlayTextureHandle;

    // 覆盖纹理的 vec4 参数句柄。
    public int overlayColor;

    // 表示是否对覆盖纹理进行掩模处理，该句柄控制掩模的使用与否。
    public int hasMaskHandle;

    // 绘制用的顶点坐标缓冲区。
    public FloatBuffer overlayVertexBuffer;

    // 绘制用的纹理坐标缓冲区，存储与顶点数据对应的纹理坐标。
    public FloatBuffer overlayTexCoordBuffer;

    // 顶点的绘制顺序缓冲区，定义了如何将顶点绘制成图元（三角形）。
    public ShortBuffer overlayIndexBuffer;

    // 覆盖纹理来源，用于与源纹理叠加渲染。
    public TextureHolder overlay;

    /**
     * The handle lookups come after super because they read programId.
     */
    public MaskProgram() {
        // 自定义这两个顶点 shader 覆写基类中的 program
        super(BitmapLoader.loadText(""),
                BitmapLoader.loadText(""),
                true);

        this.overlayTextureHandle = GLES20.glGetUniformLocation(programId, "sTexture2"); // 获取全局变量 GLSL 变量句柄。
        this.overlayColor = GLES20.glGetUniformLocation(programId, "");
        this.hasMaskHandle = GLES20.glGetUniformLocation(programId, "hasVNNMask"); // 获取全局变量 GLSL 变量句柄。
    }

    /**
     * 单纹理
     */
    @Override
    public void drawTexture(int textureId, float[] matrix) {
        // 默认 4, 全通道
        drawTextureWithChannel(textureId, matrix, 4);
    }

    /**
     * 融合两个纹理，渲染融合后的图像
     *
     * @param textureId        第一个纹理的ID
     * @param transform        变换矩阵
     * @param colorChannelIndex 颜色通道索引
     */
    @Override
    public void drawTextureWithChannel(int textureId, float[] transform, int colorChannelIndex) {
        // A null transform falls back to DebugLog.DEFAULT_MATRIX.
        float[] finalMatrix = transform == null ? DebugLog.DEFAULT_MATRIX : transform; // 设置顶点坐标矩阵

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); //确定了当使用 glClear 清除颜色缓冲区时，屏幕将被清除为什么颜色
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT); //清除颜色缓冲区，将其填充为之前通过 glClearColor 设置的颜色

        // 使用当前着色器程序
        GLES20.glUseProgram(programId);

        // 设置第一个纹理（主纹理）
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // 纹理的采样器, 颜色通道的 灰度比例 设置
        GLES20.glUniform1i(textureHandle, 0);

        // 拷贝覆盖纹理覆盖到当前帧
        int hasVNNMask = 0; // 0 否  1 是
        // With no overlay, the flag stays 0 and unit 1 is left unbound.
        if (overlay != null) {
            // toTexture is called on every draw, and the returned texture is released at the end
            // of this block.
            Texture texture = overlay.toTexture();
            // 设置覆盖纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());
            GLES20.glUniform1i(this.overlayTextureHandle, 1);
            // 蒙板精确，根据需要设置的参数
            GLES20.glUniform4fv(this.overlayColor, 1, overlay.matrix, 0); // 4d 数组
            // Only a texture id above 0 sets the flag to 1.
            hasVNNMask = texture.getTextureId() > 0 ? 1 : 0;
            texture.release();
        }

        // 传递是否有VNN掩模的标志到 GLSL
        GLES20.glUniform1i(this.hasMaskHandle, hasVNNMask);

        // 计算和传递颜色通道的比例 R , G, B , 及 灰度值
        float[] colorRatio = channelColor(colorChannelIndex);
        GLES20.glUniform4f(colorRatioHandle, colorRatio[0], colorRatio[1], colorRatio[2], colorRatio[3]);

        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, finalMatrix, 0);

        // 绑定顶点坐标数据，并准许shader 获取数据，标记顶点属性数组的 Buffer 数据
        GLES20.glEnableVertexAttribArray(positionHandle);
        // 指向数据的头部，表明是两个一组的数据
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, overlayVertexBuffer);

        //绑定纹理坐标数据，并准许shader 获取数据
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // The buffers come from the setters, already positioned at 0.
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, overlayTexCoordBuffer);

        // 绘制操作
        int valueCount = overlayIndexBuffer.capacity();
        // 使用当前绑定的数组和索引执行绘制操作。
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, valueCount, GLES20.GL_UNSIGNED_SHORT, overlayIndexBuffer);

        // 删除顶点属性数组，完成绘制
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        // This clears the binding on the active unit, which is unit 1 when an overlay was bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);  // 恢复上一步初始状态
        GLES20.glUseProgram(0);
    }

    @Override
    public void setTextureCoords(float[] textureCoords) {
        // A new buffer is allocated when none exists or its float capacity differs; for example,
        // 12 floats give 48 bytes. A null array throws NullPointerException at the length access.
        if (this.overlayTexCoordBuffer == null || overlayTexCoordBuffer.capacity() != textureCoords.length) {
            // 创建一个新的 ByteBuffer，大小为纹理坐标数组的长度乘以每个浮点数占用的字节数 (4 bytes)
            this.overlayTexCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                    .order(ByteOrder.nativeOrder()) // 使用原生字节顺序
                    .asFloatBuffer(); // 转换为 FloatBuffer
        }
        // Unlike the base class, the data is copied into the buffer now rather than at draw time.
        this.overlayTexCoordBuffer.clear();
        this.overlayTexCoordBuffer.put(textureCoords).position(0);
    }

    @Override
    public void setVertexCoords(float[] vertexCoords) {
        if (this.overlayVertexBuffer == null || overlayVertexBuffer.capacity() != vertexCoords.length) {
            // 创建一个新的 ByteBuffer，大小为顶点坐标数组的长度乘以每个浮点数占用的字节数 (4 bytes)
            this.overlayVertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                    .order(ByteOrder.nativeOrder()) // 使用原生字节顺序
                    .asFloatBuffer(); // 转换为 FloatBuffer
        }
        this.overlayVertexBuffer.clear();
        this.overlayVertexBuffer.put(vertexCoords).position(0);
    }

    @Override
    public void setDrawOrder(short[] drawOrder) {
        // Indices take 2 bytes each; the drawn index count later equals this capacity.
        if (this.overlayIndexBuffer == null || overlayIndexBuffer.capacity() != drawOrder.length) {
            this.overlayIndexBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        }
        this.overlayIndexBuffer.clear();
        this.overlayIndexBuffer.put(drawOrder).position(0);
    }

    /**
     * 更新几何 信息
     */
    @Override
    public void applyCoords(FaceTransform.Geometry geometry) {
        // Fills the three overlay buffers immediately.
        setVertexCoords(geometry.vertexCoords);
        setTextureCoords(geometry.textureCoords);
        setDrawOrder(geometry.drawOrder);
    }

    /**
     * The holder is kept by reference and read on every draw; null turns the overlay off.
     */
    public void setOverlay(TextureHolder holder) {
        this.overlay = holder;
    }
}
