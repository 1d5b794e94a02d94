/*
 * Base for single-texture programs: it holds the vertex matrix, the texture matrix and the texture
 * coordinate array. In onDraw it uploads each matrix only when the linked shader has that uniform,
 * then points the coordinate attribute named by the subclass at the array. Subclasses fill the
 * matrices or vertex positions before calling super.onDraw. pointPositions switches to the
 * subclass's VertexCoordinates once one has been requested.
 */
package gl.filter2;

import shader.AttribArray;
import shader.VertexCoordinates;
import gl.filter.GlProgram;
import graphics.GLMatrix;

public abstract class TransformFilter extends GlProgram {

    public final AttribArray attribArray = AttribArray.create();
    public final GLMatrix vertexMatrix = new GLMatrix();
    public final GLMatrix textureMatrix = new GLMatrix();

    public TransformFilter(String vertShader, String fragShader) {
        super(vertShader, fragShader);
    }

    public GLMatrix getVertexMatrix() {
        return vertexMatrix;
    }

    public abstract String getTextureCoordAttribute();

    @Override
    public void disableAttributes() {
        final int texCoordLocation = getAttribLocation(getTextureCoordAttribute());
        if (texCoordLocation != -1) {
            attribArray.disable(texCoordLocation);
        }
    }

    @Override
    public void onDraw() {
        // 位置矩阵
        vertexMatrix.getBuffer().position(0);
        // A location of -1 means the shader lacks the uniform, so a custom vertex shader may leave
        // either matrix out.
        if (getUniformLocation("uVertexMatrix") != -1) {
            setUniformMatrix4("uVertexMatrix", 1, vertexMatrix.getBuffer());
        }

        // 纹理矩阵
        textureMatrix.getBuffer().position(0);
        if (getUniformLocation("uTextureMatrix") != -1) {
            setUniformMatrix4("uTextureMatrix", 1, textureMatrix.getBuffer());
        }

        // 纹理坐标
        final int texCoordLocation = getAttribLocation(getTextureCoordAttribute());
        if (texCoordLocation != -1) {
            attribArray.setPointer(texCoordLocation);
            attribArray.enable(texCoordLocation);
        }
    }

    public GLMatrix getTextureMatrix() {
        return textureMatrix;
    }

    public AttribArray getAttribArray() {
        return attribArray;
    }

    /** Set once a subclass asks for it; from then on draw takes the positions from it. */
    public VertexCoordinates vertexCoordinates;

    /**
     * Created on the first request and reused afterwards. GlRenderer asks for it on every draw, so
     * this one instance holds its latest corners.
     */
    public VertexCoordinates getVertexCoordinates() {
        if (vertexCoordinates == null) {
            vertexCoordinates = new VertexCoordinates();
        }
        return vertexCoordinates;
    }

    @Override
    public void pointPositions() {
        if (vertexCoordinates != null) {
            // Points the position attribute at the subclass's vertices instead of those the parent
            // program would use.
            vertexCoordinates.setPointer(positionLocation);
        } else {
            super.pointPositions();
        }
    }
}
