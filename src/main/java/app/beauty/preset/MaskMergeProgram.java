/*
 * Merges an original texture, a destination texture and a path mask texture into a target, using a
 * fragment shader loaded from an asset and a mode that picks how they combine. The inline vertex
 * shader moves positions by uVertexMatrix and texture coordinates by uTextureMatrix. onDraw
 * uploads both matrices and enables the coordinate attribute, and disableAttributes turns the
 * attributes off again. renderMerge sets every input between use and unuse before calling draw.
 */
package app.beauty.preset;

import graphics.BindableTarget;
import graphics.GLMatrix;
import graphics.Texture2D;

import com.prilaren.utils.EncryptShaderUtil;

import gl.filter.GlProgram;
import shader.AttribArray;

import render.layer.ErrorThrower;

public class MaskMergeProgram extends GlProgram
{
    /**
     * Taken from AttribArray.getInstance instead of being constructed per program.
     */
    public final AttribArray attribBinder;
    public final GLMatrix vertexMatrixBuffer;
    public final GLMatrix textureMatrixBuffer;
    
    @Override
    public String getPositionAttribute() {
        return "position";
    }
    
    @Override
    public void disableAttributes() {
        // A location of -1 means the compiled shader has no such attribute, so there is nothing to
        // disable. inputTextureCoordinate2 is disabled here even though onDraw never enables it.
        int g = this.getAttribLocation("inputTextureCoordinate");
        if (g != -1) {
            this.attribBinder.disable(g);
        }
        g = this.getAttribLocation("inputTextureCoordinate2");
        if (g != -1) {
            this.attribBinder.disable(g);
        }
    }
    
    @Override
    public void onDraw() {
        // Rewinds each buffer before the upload so the matrix is read from its first element.
        this.vertexMatrixBuffer.getBuffer().position(0);
        this.setUniformMatrix4("uVertexMatrix", 1, this.vertexMatrixBuffer.getBuffer());
        this.textureMatrixBuffer.getBuffer().position(0);
        this.setUniformMatrix4("uTextureMatrix", 1, this.textureMatrixBuffer.getBuffer());
        final int g = this.getAttribLocation("inputTextureCoordinate");
        if (g != -1) {
            this.attribBinder.enable(g);
            this.attribBinder.bindTexCoord(g);
        }
    }
    
    public void renderMerge(final BindableTarget bindableTarget, final Texture2D origTexture, final Texture2D dstTexture, final Texture2D pathMaskTexture, final int maskMergeMode) {
        this.use();
        try {
            // The viewport covers the whole target, so the merge is drawn at the target's full
            // size.
            this.setViewport(0, 0, bindableTarget.getWidth(), bindableTarget.getHeight());
            this.setClear(true, 0);
            this.setOrigTexture(origTexture);
            this.setDstTexture(dstTexture);
            this.setPathMaskTexture(pathMaskTexture);
            this.setMaskMergeMode(maskMergeMode);
            this.draw(bindableTarget);
        }
        finally {
            this.unuse();
        }
    }
    
    public void setOrigTexture(final Texture2D texture2D) {
        this.setTexture("origTex", texture2D);
    }
    
    public void setPathMaskTexture(final Texture2D texture2D) {
        this.setTexture("pathMaskTex", texture2D);
    }
    
    public void setDstTexture(final Texture2D texture2D) {
        this.setTexture("dstTex", texture2D);
    }
    
    // Only modes 1 to 4 are supported by the shader.
    public void setMaskMergeMode(final int n) {
        // Any other mode is reported and the uniform keeps its previous value.
        if (n != 1 && n != 2 && n != 3 && n != 4) {
            ErrorThrower.fail("???", n);
            return;
        }
        this.setInt("maskMergeMode", n);
    }
    
    public MaskMergeProgram() {
        super("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nuniform mat4 uVertexMatrix;\nuniform mat4 uTextureMatrix;\nvarying vec2 textureCoordinate;\nvoid main(){\n    gl_Position = uVertexMatrix*position;\n    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n}", EncryptShaderUtil.instance.getShaderStringFromAsset("shader/ralriLio/ralriLioMaskMergeFSSinceCN_1_2.glsl"));
        this.attribBinder = AttribArray.getInstance();
        this.vertexMatrixBuffer = new GLMatrix();
        this.textureMatrixBuffer = new GLMatrix();
    }
}
