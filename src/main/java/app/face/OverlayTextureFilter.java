/*
 * Renders a texture through a replaceable indexed mesh into the currently bound framebuffer,
 * sampling the source from texture unit 1. The renderer reuses one instance for several successive
 * passes, setting new positions, texture coordinates and indices before each draw, so the arrays
 * held here reflect only the last caller. onInit must have run so that the attribute and uniform
 * locations used in drawTexture are valid.
 */
package app.face;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.gl.GlUtil;
import imagefilter.GlFilter;
import app.render6.ShaderUtil;
import shaders.ReshapeShaders;

/**
 * 覆盖纹理滤镜
 */
public class OverlayTextureFilter extends GlFilter {
    /**
     * The default mesh is a full-viewport quad: four clip-space x,y pairs matched by index with
     * texCoords.
     */
    public float[] positions = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public float[] texCoords = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * Two triangles sharing the edge between vertices 1 and 2. Any replacement indices must stay
     * within the vertex count of positions.
     */
    public short[] indices = {0, 1, 2, 1, 2, 3};

    public int offsetTextureLocation;
    /**
     * Sized for the defaults: 32, 32 and 12 bytes. The setters reallocate when a new array's
     * length differs, which keeps every put() in drawTexture within capacity.
     */
    public FloatBuffer positionBuffer = ByteBuffer.allocateDirect(positions.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    public FloatBuffer texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    public ShortBuffer indexBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();

    public OverlayTextureFilter() {
        super(GlUtil.readShader(ReshapeShaders.VERTEX_SHADER), ShaderUtil.normalizeString(GlUtil.readShader(ReshapeShaders.OFFSET_FRAGMENT_SHADER)), true);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        // 获取着色器中的位置和纹理坐标属性
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition"); // 顶点位置属性
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord"); // 纹理坐标属性
        // 获取着色器中的纹理单元和变量
        offsetTextureLocation = GLES20.glGetUniformLocation(programId, "offsetTexture"); // 偏移纹理
        return true;
    }

    public void drawTexture(int texture) {
        // Clearing to zero alpha leaves pixels outside the mesh transparent instead of keeping the
        // target's previous content.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); // 设置清屏颜色为黑色
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT); // 清屏
        GLES20.glUseProgram(programId); // 使用着色器程序

        // 绑定纹理到纹理单元1
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(offsetTextureLocation, 1); // 设置纹理单元1

        // 设置纹理参数
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST); // 缩小过滤方式为最近邻
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST); // 放大过滤方式为最近邻
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE); // S轴方向为边缘裁剪
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE); // T轴方向为边缘裁剪

        // 设置顶点位置数据
        positionBuffer.put(positions).position(0);
        GLES20.glEnableVertexAttribArray(positionLocation); // 启用顶点位置属性
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, positionBuffer); // 设置顶点位置属性指针

        // 设置纹理坐标数据
        texCoordBuffer.put(texCoords).position(0);
        GLES20.glEnableVertexAttribArray(texCoordLocation); // 启用纹理坐标属性
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer); // 设置纹理坐标属性指针

        // 按索引绘制三角形
        indexBuffer.clear();
        indexBuffer.put(indices);
        indexBuffer.position(0);
        // The count uses indices.length, which equals the buffer capacity only because setIndices
        // keeps the two in step.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // 禁用顶点属性数组
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0); // 解绑纹理
        GLES20.glUseProgram(0); // 解绑着色器程序
    }

    public void setTexCoords(float[] texCoords) {
        // Same-length arrays reuse the existing buffer, and a changed length allocates a new
        // direct buffer of length × 4 bytes.
        if (texCoords != null && texCoords.length != this.texCoords.length) {
            texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4 /* float size */)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
        }
        this.texCoords = texCoords;
    }

    public void setPositions(float[] positions) {
        // Positions and texCoords may change length independently, but drawTexture expects both to
        // describe the same vertices.
        if (positions != null && positions.length != this.positions.length) {
            positionBuffer = ByteBuffer.allocateDirect(positions.length * 4 /* float size */)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
        }
        this.positions = positions;
    }

    public void setIndices(short[] indices) {
        if (indices != null && indices.length != this.indices.length) {
            indexBuffer = ByteBuffer.allocateDirect(indices.length * 2 /* short size */)
                    .order(ByteOrder.nativeOrder())
                    .asShortBuffer();
        }
        this.indices = indices;
    }
}
