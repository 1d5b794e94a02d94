/*
 * Draws a full-screen quad whose shader zooms and rotates the part of a texture inside a
 * rectangle. Call setRegion first to store the rectangle, angle, scale and aspect ratio, then call
 * draw to clear the target and upload them as uniforms. The constructor compiles the program and
 * caches every attribute and uniform location, so it must run on a thread with a current GL
 * context. release deletes the program once.
 */
package app.beauty5;

import android.graphics.RectF;
import android.util.Log;

import static android.opengl.GLES20.*;
import static app.render6.ShaderUtil.preprocess;
import static app.shader.ResourceLoader.IDENTITY_MATRIX;
import static app.shader.ResourceLoader.POSITION_BUFFER;
import static app.shader.ResourceLoader.TEXCOORD_BUFFER;
import static app.shader.ResourceLoader.createProgram;
import static app.shader.ResourceLoader.loadString;

/**
 * 矩形区域缩放、旋转形变
 */
public class QuadRenderer {

    /**
     * Set to -1 by release so a second release does not delete it again.
     */
    public int program;

    // 纹理采样器位置
    public int textureLocation;

    // 顶点和纹理坐标属性位置
    public int positionAttrib, texCoordAttrib;
    public int vertexMatrixLocation, textureMatrixLocation;

    // 着色器变换参数
    public int ratioLocation;      // 宽高比
    public int topLeftLocation;    // 区域左上角
    public int bottomRightLocation; // 区域右下角
    public int radianLocation;
    public int scaleLocation;

    public float radian;
    public float scale;
    public float ratio;

    public RectF rect = new RectF();

    public QuadRenderer() {
        String vertexShader = loadString(
                "ec5b568556d462b4344c110db3b6a162"
        );

        String fragmentShader = loadString(
                "b11ad2f122b163b927037c54380df3b5"
        );

        initProgram(vertexShader, preprocess(fragmentShader));
    }

    /**
     * Clears to transparent black first, so anything the shader leaves out of the quad stays
     * empty.
     */
    public void draw(int textureId) {
        // 清除颜色缓冲区
        glClearColor(0, 0, 0, 0);
        glClear(GL_COLOR_BUFFER_BIT);

        // 使用着色器程序
        glUseProgram(program);
        glUniformMatrix4fv(vertexMatrixLocation, 1, false, IDENTITY_MATRIX, 0);
        glUniformMatrix4fv(textureMatrixLocation, 1, false, IDENTITY_MATRIX, 0);

        glUniform2f(topLeftLocation, rect.left, rect.top);
        glUniform2f(bottomRightLocation, rect.right, rect.bottom);

        // The angle is sent negated, so the shader receives the opposite sign of what setRegion
        // stored.
        glUniform1f(radianLocation, -radian);
        glUniform1f(scaleLocation, scale);
        glUniform1f(ratioLocation, ratio);
        glActiveTexture(GL_TEXTURE0); // 激活纹理单元0
        glUniform1i(textureLocation, 0); // 将纹理单元0绑定到着色器中的纹理采样器
        glBindTexture(GL_TEXTURE_2D, textureId); // 绑定纹理

        // 设置纹理参数（过滤、环绕模式）
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        // 启用并设置顶点属性
        glEnableVertexAttribArray(positionAttrib);
        glEnableVertexAttribArray(texCoordAttrib);
        // Each vertex is two floats, a stride of 8 bytes, and the shared buffers supply the four
        // corners of the strip.
        glVertexAttribPointer(positionAttrib, 2, GL_FLOAT, false, 2 * Float.BYTES, POSITION_BUFFER);
        glVertexAttribPointer(texCoordAttrib, 2, GL_FLOAT, false, 2 * Float.BYTES, TEXCOORD_BUFFER);

        // 绘制顶点数据
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        // 禁用顶点属性，解绑纹理，取消程序
        glDisableVertexAttribArray(positionAttrib);
        glDisableVertexAttribArray(texCoordAttrib);
        glBindTexture(GL_TEXTURE_2D, 0);
        glUseProgram(0);

        // 检查 GL 错误
        int errCode = glGetError();
        if (errCode != 0) {
            Log.e(getClass().getSimpleName(), errCode + "");
        }
    }

    public final void initProgram(String vertexShader, String fragmentShader) {
        // 创建着色器程序并获取属性位置
        program = createProgram(vertexShader, fragmentShader);
        positionAttrib = glGetAttribLocation(program, "position");
        texCoordAttrib = glGetAttribLocation(program, "texCoord");
        vertexMatrixLocation = glGetUniformLocation(program, "vertexMatrix");
        textureMatrixLocation = glGetUniformLocation(program, "textureMatrix");

        textureLocation = glGetUniformLocation(program, "inputImageTexture");

        topLeftLocation = glGetUniformLocation(program, "topLeft");
        bottomRightLocation = glGetUniformLocation(program, "bottomRight");

        radianLocation = glGetUniformLocation(program, "radian");
        scaleLocation = glGetUniformLocation(program, "scale");
        ratioLocation = glGetUniformLocation(program, "ratio");
    }

    public void release() {
        // 删除着色器程序
        if (program != -1) {
            glDeleteProgram(program);
            program = -1;
        }
    }

    public void setRegion(int texWidth, int texHeight, RectF point, float radian, float scale) {
        rect.set(point);
        this.radian = radian;
        this.scale = scale;
        // The float cast avoids integer division; 1080 by 1920 gives 0.5625. A texHeight of 0
        // gives Infinity, or NaN if both are 0, and does not throw.
        this.ratio = (float) texWidth / texHeight;
    }
}
