/*
 * Shader program for drawing two textures, each with its own texture coordinate attribute and
 * texture matrix, behind one shared vertex matrix. The default vertex shader passes
 * textureCoordinate and textureCoordinate2 to a fragment shader supplied by the caller. onDraw
 * uploads the three matrices and points each coordinate attribute at its own AttribArray.
 * disableAttributes looks up the same two attributes again to turn them off.
 */
package gl.filter2;

import shader.AttribArray;
import gl.filter.GlProgram;
import graphics.GLMatrix;

public class DualTextureFilter extends GlProgram {

    public final AttribArray attribArray = AttribArray.create();
    public final AttribArray attribArray2 = AttribArray.create();
    /**
     * Unlike TransformFilter, onDraw uploads these three matrices without checking that the
     * uniform exists.
     */
    public final GLMatrix vertexMatrix = new GLMatrix();
    public final GLMatrix textureMatrix = new GLMatrix();
    public final GLMatrix textureMatrix2 = new GLMatrix();

    public DualTextureFilter(String FragmentSource) {
        // 将顶点指定为一个4元向量
        super("" +
"attribute vec4 position;\n" + //顶点坐标
"attribute vec2 inputTextureCoordinate;\n" + //输入纹理坐标
"attribute vec2 inputTextureCoordinate2;" +
"uniform mat4 uVertexMatrix;\n" +//变换矩阵
"uniform mat4 uTextureMatrix;\n" +//纹理矩阵
"uniform mat4 uTextureMatrix2;" +
"varying vec2 textureCoordinate;\n" +
"varying vec2 textureCoordinate2;\n" +
"void main(){\n" +
"    gl_Position = uVertexMatrix*position;\n" +
"    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
"    textureCoordinate2 = (uTextureMatrix2*vec4(inputTextureCoordinate2,0,1)).xy;\n" +
"}",
FragmentSource);
    }

    public DualTextureFilter(String vertexShader, String fragShader) {
        super(vertexShader, fragShader);
    }

    @Override
    public String getPositionAttribute() {
        return "position";
    }

    @Override
    public void disableAttributes() {
        // A location of -1 means the linked program has no such attribute, for instance when the
        // shader never reads it, so that attribute is skipped.
        int textureCoordinateHandle = getAttribLocation("inputTextureCoordinate");
        if (textureCoordinateHandle != -1) {
            attribArray.disable(textureCoordinateHandle);
        }

        int textureCoordinateHandle2 = getAttribLocation("inputTextureCoordinate2");
        if (textureCoordinateHandle2 != -1) {
            attribArray.disable(textureCoordinateHandle2);
        }
    }

    @Override
    public void onDraw() {
        // 位置矩阵
        vertexMatrix.getBuffer().position(0);
        // Each buffer is rewound first because the upload reads the 16 floats starting at the
        // buffer's current position.
        setUniformMatrix4("uVertexMatrix", 1, vertexMatrix.getBuffer());

        // 纹理矩阵
        this.textureMatrix.getBuffer().position(0);
        setUniformMatrix4("uTextureMatrix", 1, this.textureMatrix.getBuffer());

        // 纹理矩阵2
        this.textureMatrix2.getBuffer().position(0);
        setUniformMatrix4("uTextureMatrix2", 1, this.textureMatrix2.getBuffer());

        int textureCoordinateHandle = getAttribLocation("inputTextureCoordinate");
        if (textureCoordinateHandle != -1) {
            attribArray.setPointer(textureCoordinateHandle);
            attribArray.enable(textureCoordinateHandle);
        }

        // The second coordinate set comes from attribArray2, which is filled separately through
        // getSecondAttribArray.
        int textureCoordinateHandle2 = getAttribLocation("inputTextureCoordinate2");
        if (textureCoordinateHandle2 != -1) {
            attribArray2.setPointer(textureCoordinateHandle2);
            attribArray2.enable(textureCoordinateHandle2);
        }
    }

    public AttribArray getSecondAttribArray() {
        return attribArray2;
    }
}
