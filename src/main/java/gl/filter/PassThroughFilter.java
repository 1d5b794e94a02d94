/*
 * Copies a 2D texture unchanged to the current target through inline shaders. It adds reset
 * helpers and alternate names that delegate to GlProgram's buffer, matrix and clear-colour
 * setters.
 */
package gl.filter;

import android.opengl.GLES20;

import app.shader.FloatBuffers;

public class PassThroughFilter extends GlProgram {
    
    public PassThroughFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nattribute vec2 aTextureCoord2;\nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;    textureCoordinate2 = (textureMatrix * vec4(aTextureCoord2, 0.0, 1.0)).xy;}", "precision highp float;\nvarying vec2 textureCoordinate;uniform sampler2D inputImageTexture;void main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}", true);
    }

    @Override
    public void setTextureCoords(float[] textureCoord) {
        super.setTextureCoords(textureCoord);
    }

    public void render(int textureId) {
        // Binds the texture on unit 0 and draws; draw clears first while clearOnDraw is set.
        GLES20.glUseProgram(this.program);
        this.bindTexture("inputImageTexture", textureId, 0);
        super.draw();
    }

    public void resetClearColor() {
        setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public void resetTextureCoords() {
        setTextureCoords(TEXTURE_COORDS);
    }

    public void resetVertexMatrix() {
        // setVertexMatrix clones the array, so the shared IDENTITY_MATRIX is not referenced
        // afterwards.
        setVertexMatrix(FloatBuffers.IDENTITY_MATRIX);
    }

    public void resetTextureMatrix() {
        setTextureMatrix(FloatBuffers.IDENTITY_MATRIX);
    }

    public void resetVertexCoords() {
        // updateVertexBuffer never changes vertexCoords, so this puts back the full-screen quad
        // built in init.
        updateVertexBuffer(this.vertexCoords);
    }

    /** The frame composer's (app.render4.FrameComposer) names of updateVertexBuffer and the clear colour. */
    public void setVertexCoords(float[] vertex) {
        updateVertexBuffer(vertex);
    }

    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        setClearColor(red, green, blue, alpha);
    }

    public void clearBackgroundColor() {
        resetClearColor();
    }

    // Spellings of the watermark drawers (filter.watermark).

    public void draw(int textureId) {
        // This overload differs from GlProgram.draw(), which render reaches through super, so the
        // call does not recurse.
        render(textureId);
    }

    public void setVertices(float[] vertices) {
        updateVertexBuffer(vertices);
    }

    public void setTexCoords(float[] texCoords) {
        setTextureCoords(texCoords);
    }

    public void resetVertices() {
        resetVertexCoords();
    }

    public void resetTexCoords() {
        resetTextureCoords();
    }
}
