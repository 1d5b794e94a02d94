package app.effect.iris;

import android.opengl.GLES20;

import app.math.Texture;

import app.gl.GlUtil;

import app.shader.ResourceLoader;

import app.bezier.GeometryUtils;

import imagefilter.GlFilter;

/**
 * Draws the source, sucai and mask textures into the quad spanned by maskRect, with
 * premultiplied-alpha blending.
 */
public class IrisMaskFilter extends GlFilter {

    public Texture sucaiTexture;
    public Texture maskTexture;
    public Texture overlayMaskTexture;

    /**
     * irisPos, iPos, jPos and maskRect must be set before draw, and so must sucaiTexture and
     * maskTexture. draw reads them without null checks.
     */
    public float[] irisPos;
    public float[] iPos;
    public float[] jPos;
    public float[] maskRect;
    public float maskSmoothness;

    public float sucaiOpacity = 1f;

    public IrisMaskFilter() {
        super(ResourceLoader.loadString("7be186f841ac3ab3ba2ce030b6ea382b"),
                ResourceLoader.loadString("b9e72a11fe7b36905c78b2931ec2a3ab"), true);
    }

    /**
     * Attribute names must match the shader sources loaded in the constructor.
     */
    @Override
    public void bindAttributeLocations() {
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
    }

    /**
     * Restores blending to disabled afterwards. Textures stay bound on units 0 to 3.
     */
    public void draw(Texture src, int width, int height) {
        float halfW = width * 0.5f;
        float halfH = height * 0.5f;

        // GL_BLEND with (GL_ONE, GL_ONE_MINUS_SRC_ALPHA) expects colour output premultiplied by
        // alpha.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        GLES20.glUseProgram(programId);

        // Mask rectangle converted from pixels to normalized device coordinates.
        float l = (GeometryUtils.rectLeft(maskRect) - halfW) / halfW;
        float r = (GeometryUtils.rectRight(maskRect) - halfW) / halfW;
        float t = (GeometryUtils.rectTop(maskRect) - halfH) / halfH;
        float b = (GeometryUtils.rectBottom(maskRect) - halfH) / halfH;

        // Vertex order matches a triangle strip: top-left, top-right, bottom-left, bottom-right.
        float[] vertices = new float[]{
                l, t,
                r, t,
                l, b,
                r, b
        };
        GLES20.glVertexAttribPointer(positionLocation, 2, 5126, false, 0, GlUtil.toFloatBuffer(vertices));
        GLES20.glEnableVertexAttribArray(positionLocation);
        // Texture coordinates come from the shared buffer, so each texture spans the whole mask
        // rectangle.
        GLES20.glVertexAttribPointer(texCoordLocation, 2, 5126, false, 0, GlUtil.textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glUniform1i(getUniformLocation("srcTexture"), 0);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, src.getTextureId());
        // Linear filtering and clamp-to-edge wrapping. The same settings are repeated for every
        // unit.
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);

        GLES20.glUniform1i(getUniformLocation("sucaiTexture"), 1);
        GLES20.glActiveTexture(33985);
        GLES20.glBindTexture(3553, sucaiTexture.getTextureId());
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);

        GLES20.glUniform1i(getUniformLocation("maskTexture"), 2);
        GLES20.glActiveTexture(33986);
        GLES20.glBindTexture(3553, maskTexture.getTextureId());
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);

        // Even without an overlay, unit 3 is bound to texture 0 and the flag is cleared. This
        // keeps the sampler defined while the shader ignores it.
        if (overlayMaskTexture == null) {

            GLES20.glUniform1i(getUniformLocation("useOverlayMask"), 0);

            GLES20.glActiveTexture(33987);
            GLES20.glUniform1i(getUniformLocation("overlayMaskTexture"), 3);
            GLES20.glBindTexture(3553, 0);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
        } else {

            GLES20.glUniform1i(getUniformLocation("useOverlayMask"), 1);

            GLES20.glActiveTexture(33987);
            GLES20.glUniform1i(getUniformLocation("overlayMaskTexture"), 3);
            GLES20.glBindTexture(3553, overlayMaskTexture.getTextureId());
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
        }

        GLES20.glUniform2f(getUniformLocation("u_irisPos"), irisPos[0], irisPos[1]);
        GLES20.glUniform2f(getUniformLocation("u_i"), iPos[0], iPos[1]);
        GLES20.glUniform2f(getUniformLocation("u_j"), jPos[0], jPos[1]);
        GLES20.glUniform2f(getUniformLocation("u_Resolution"), width, height);
        // maskRect is passed in pixels, while u_Resolution gives the shader the output size.
        GLES20.glUniform4fv(getUniformLocation("u_maskRect"), 1, maskRect, 0);

        GLES20.glUniform1f(getUniformLocation("u_sucaiOpacity"), sucaiOpacity);

        GLES20.glUniform1f(getUniformLocation("u_mask_smoothstep"), maskSmoothness);

        // Four vertices as GL_TRIANGLE_STRIP make two triangles covering the rectangle.
        GLES20.glDrawArrays(5, 0, 4);

        GLES20.glDisable(3042);
    }
}
