/*
 * Draws one 2D texture through an indexed triangle mesh and scales its color by a per-channel
 * ratio picked from an index. The geometry is held in three arrays: vertex positions, texture
 * coordinates and triangle indices. The setters or applyCoords replace these arrays, and each draw
 * copies them into direct NIO buffers that are handed to GLES20. Handle lookups in initHandles
 * read programId after the base class has run, so a draw relies on initHandles having completed
 * first.
 */
package app.render6;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.bezier.FaceTransform;
import app.bytes.Check;
import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

/**
 * 颜色通道 Shader 着色器程序 类
 */
public class ChannelProgram extends GlFilter {
    // 属性句柄
    public int positionHandle;
    public int texCoordHandle;
    // 纹理句柄
    public int textureHandle;
    // 顶点坐标矩阵句柄
    public int matrixHandle;
    // 颜色比例句柄
    public int colorRatioHandle;

    // 顶点坐标数据，默认为全屏四边形
    public float[] vertexCoords = new float[]{
            -1f, -1f, // 左下
            1f, -1f,  // 右下
            -1f, 1f, // 左上
            1f, 1f     // 右上
    };

    // 纹理坐标数据，默认为全屏纹理坐标
    public float[] textureCoords = new float[]{
            0f, 0f, // 左下
            1f, 0f,  // 右下
            0f, 1f, // 左上
            1f, 1f     // 右上
    };

    // 顶点索引顺序
    public short[] drawOrder = new short[]{
            0, 1, 2, // 第一个三角形
            1, 2, 3  // 第二个三角形
    };

    // FloatBuffer和ShortBuffer用于存储和传递顶点数据到OpenGL
    public FloatBuffer vertexBuffer = GlUtil.createFloatBuffer(vertexCoords);
    /**
     * These buffers start sized for the defaults (8 floats, 8 floats, 6 shorts). The setters
     * replace a buffer only when a new array has a different length.
     */
    public FloatBuffer textureCoordBuffer = GlUtil.createFloatBuffer(textureCoords);
    public ShortBuffer indexBuffer = GlUtil.toShortBuffer(drawOrder);

    /**
     * Reads both shader sources and passes true so the base class loads them.
     */
    public ChannelProgram() {
        this(GlUtil.readShader(ReshapeShaders.CHANNEL_VERTEX_SHADER),
                GlUtil.readShader(ReshapeShaders.CHANNEL_FRAGMENT_SHADER),
                true);
    }

    public ChannelProgram(String vertexCode, String fragmentCode, boolean loadShaders) {
        super(vertexCode, fragmentCode, loadShaders);
    }

    @Override
    public void initHandles(String vertexCode, String fragmentCode) {
        // The base call runs first, and the lookups below read programId.
        super.initHandles(vertexCode, fragmentCode);
        // 获取着色器中各属性、统一变量的句柄
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "");
        textureHandle = GLES20.glGetUniformLocation(programId, "sTexture");
        matrixHandle = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        colorRatioHandle = GLES20.glGetUniformLocation(programId, "colorChannelRatio");
    }

    /**
     * 单纹理
     */
    public void drawTexture(int textureId, float[] matrix) {
        // 默认 4，RGB 全通道
        drawTextureWithChannel(textureId, matrix, 4);
    }

    /**
     * 单纹理，有颜色通道血色
     */
    public void drawTextureWithChannel(int textureId, float[] matrix, int colorChannelIndex) {
        // A null matrix falls back to GlUtil.DEFAULT_MATRIX, so callers may pass null.
        float[] finalMatrix = matrix == null ? GlUtil.DEFAULT_MATRIX : matrix;

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); //确定了当使用 glClear 清除颜色缓冲区时，屏幕将被清除为什么颜色
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT); //清除颜色缓冲区，将其填充为之前通过 glClearColor 设置的颜色

        // 使用当前着色器程序
        GLES20.glUseProgram(programId);
        // 激活纹理单元 0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The texture is bound on unit 0 to match the sampler value 0 set just below.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // 设置纹理统一变量
        GLES20.glUniform1i(textureHandle, 0);
        // 设置顶点坐标变换矩阵
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, finalMatrix, 0);

        // 计算和传递颜色通道的比例 R , G, B, RGB 四个比例
        float[] colorRatio = channelColor(colorChannelIndex);
        // The fourth value is 1 for every index channelColor handles; for example, index 2 uploads
        // (0, 1, 0, 1).
        GLES20.glUniform4f(colorRatioHandle, colorRatio[0], colorRatio[1], colorRatio[2], colorRatio[3]);

        // 绑定顶点坐标数据，并准许shader 获取数据，标记顶点属性数组的 Buffer 数据
        vertexBuffer.clear();
        // The buffer is refilled from the current array on every draw. A setter that installed an
        // array of a different length already reallocated the buffer, so put fits exactly;
        // position(0) makes GL read from the start.
        vertexBuffer.put(vertexCoords).position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // 指向数据的头部，表明是两个一组的数据
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        // 绑定纹理坐标数据，并准许shader 获取数据
        textureCoordBuffer.clear();
        // Same refill as the vertex buffer, for the texture-coordinate array.
        textureCoordBuffer.put(textureCoords).position(0);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // Stride 0 means the x,y pairs are tightly packed.
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);

        // 绘制操作
        indexBuffer.clear();
        // The index count is drawOrder.length, which is 6 by default, giving two triangles that
        // cover the full-screen quad. Indices are uploaded as unsigned shorts.
        indexBuffer.put(drawOrder).position(0);
        // 使用当前绑定的数组和索引执行绘制操作。
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // 禁用顶点属性数组，完成绘制
        GLES20.glDisableVertexAttribArray(positionHandle);
        // Both attribute arrays are disabled so none stays enabled for whatever program draws
        // next.
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        // Leaves no texture on the active unit and no program in use.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0); // 恢复上一步初始状态
        GLES20.glUseProgram(0);
    }

    /**
     * 颜色通道比例
     */
    public float[] channelColor(int channel) {
        // Indices 1 to 3 keep one color channel and 4 keeps all three.
        switch (channel) {
            case 1: // R
                return new float[]{1.0f, 0f, 0f, 1.0f};
            case 2: // G
                return new float[]{0.0f, 1.0f, 0.0f, 1.0f};
            case 3: // B
                return new float[]{0f, 0f, 1.0f, 1.0f};
            case 4: // RGB, 伪亮度
                return new float[]{1f, 1f, 1f, 1.0f};
            default: //全通道
                // Any other index goes to Check.checkCondition with false. If that call returns,
                // the method falls back to the same all-ones ratio as index 4.
                Check.checkCondition(false, "未定义 ColorChannel ===>>> " + channel);
                return new float[]{1f, 1f, 1f, 1.0f};  // 等量灰度
        }
    }

    public void setTextureCoords(float[] textureCoords) {
        // A new buffer is allocated only for a non-null array of a different length, at 4 bytes
        // per float; for example, 12 floats give a 48-byte buffer. The array reference is stored
        // as given and copied into the buffer at draw time.
        if (textureCoords != null && textureCoords.length != this.textureCoords.length) {
            // 纹理坐标长度变化了，重新创建纹理坐标Buffer
            this.textureCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
        }
        this.textureCoords = textureCoords;
    }

    /**
     * Follows the same length-change rule as setTextureCoords, here for vertex positions.
     */
    public void setVertexCoords(float[] vertexCoords) {
        if (vertexCoords != null && vertexCoords.length != this.vertexCoords.length) {
            // 顶点坐标长度变化了，重新创建顶点坐标Buffer
            this.vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
        }
        this.vertexCoords = vertexCoords;
    }

    public void setDrawOrder(short[] drawOrder) {
        // Indices take 2 bytes each, so 12 indices need a 24-byte buffer.
        if (drawOrder != null && drawOrder.length != this.drawOrder.length) {
            this.indexBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        }
        this.drawOrder = drawOrder;

    }

    /**
     * 更新几何 信息
     */
    public void applyCoords(FaceTransform.Geometry geometry) {
        // The three setters are independent, so their order does not matter.
        setVertexCoords(geometry.vertexCoords);
        setTextureCoords(geometry.textureCoords);
        setDrawOrder(geometry.drawOrder);
    }
}
