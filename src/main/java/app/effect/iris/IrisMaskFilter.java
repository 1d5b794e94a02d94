/*
 * Draws one blended quad over a pixel rectangle, sampling a source texture, a sucai texture, a
 * mask and an optional overlay mask in a shader. The caller sets the public fields first:
 * maskRect, irisPos, iPos, jPos, sucaiTexture and maskTexture must be non-null when draw runs,
 * while overlayMaskTexture may be null. draw converts maskRect into clip space, binds the four
 * textures to units 0 to 3, uploads the positions and tuning values, and draws a four-vertex
 * strip. Blending is turned on for the draw and off afterwards.
 */
package app.effect.iris;

import android.opengl.GLES20;

import app.math.Texture;

import app.gl.GlUtil;

import app.shader.ResourceLoader;

import app.bezier.GeometryUtils;

import imagefilter.GlFilter;

public class IrisMaskFilter extends GlFilter {

    public Texture sucaiTexture;
    public Texture maskTexture;
    public Texture overlayMaskTexture;

    public float[] irisPos;
    public float[] iPos;
    public float[] jPos;
    /**
     * Rectangle in pixels of the width x height target. It decides where the quad is drawn and is
     * also passed to the shader unchanged as u_maskRect.
     */
    public float[] maskRect;
    public float maskSmoothness;

    /**
     * Scales the sucai contribution in the shader. The default is 1.
     */
    public float sucaiOpacity = 1f;

    /**
     * Both shader sources are fetched by key from ResourceLoader.
     */
    public IrisMaskFilter() {
        super(ResourceLoader.loadString("7be186f841ac3ab3ba2ce030b6ea382b"),
                ResourceLoader.loadString("b9e72a11fe7b36905c78b2931ec2a3ab"), true);
    }

    /**
     * These names must match the attributes declared in the vertex shader. A mismatch gives
     * location -1 and breaks the vertex setup.
     */
    @Override
    public void bindAttributeLocations() {
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
    }

    /**
     * Renders into whatever framebuffer is currently bound. width and height must be that target's
     * size for the coordinate conversion to line up.
     */
    public void draw(Texture src, int width, int height) {
        float halfW = width * 0.5f;
        float halfH = height * 0.5f;

        GLES20.glEnable(GLES20.GL_BLEND);
        // Source weight ONE with ONE_MINUS_SRC_ALPHA composites premultiplied-alpha output over
        // what is already in the target.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(programId);

        // Mask rectangle converted from pixels to normalized device coordinates.
        float l = (GeometryUtils.rectLeft(maskRect) - halfW) / halfW;
        // Example: width 1000 puts halfW at 500, so a right edge at 750 maps to 0.5.
        float r = (GeometryUtils.rectRight(maskRect) - halfW) / halfW;
        float t = (GeometryUtils.rectTop(maskRect) - halfH) / halfH;
        float b = (GeometryUtils.rectBottom(maskRect) - halfH) / halfH;

        // Vertex order is top-left, top-right, bottom-left, bottom-right, which a triangle strip
        // turns into two triangles that cover the rectangle. The shared texture-coordinate buffer
        // must list its corners in the same order.
        float[] vertices = new float[]{
                l, t,
                r, t,
                l, b,
                r, b
        };
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, GlUtil.toFloatBuffer(vertices));
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, GlUtil.textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // Sampler uniforms take unit numbers, not texture ids. The glTexParameter calls that
        // follow change the filtering and wrap settings of the texture that is bound, so they
        // alter the caller's texture state.
        GLES20.glUniform1i(getUniformLocation("srcTexture"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, src.getTextureId());
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glUniform1i(getUniformLocation("sucaiTexture"), 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sucaiTexture.getTextureId());
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glUniform1i(getUniformLocation("maskTexture"), 2);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture.getTextureId());
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // With no overlay, the flag is 0 and unit 3 gets texture 0, so the sampler still has a
        // defined binding. The parameter calls then apply to the default texture.
        if (overlayMaskTexture == null) {

            GLES20.glUniform1i(getUniformLocation("useOverlayMask"), 0);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glUniform1i(getUniformLocation("overlayMaskTexture"), 3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {

            GLES20.glUniform1i(getUniformLocation("useOverlayMask"), 1);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glUniform1i(getUniformLocation("overlayMaskTexture"), 3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayMaskTexture.getTextureId());
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }

        // Positions are passed as they are, with no conversion to clip space, unlike the quad
        // vertices.
        GLES20.glUniform2f(getUniformLocation("u_irisPos"), irisPos[0], irisPos[1]);
        GLES20.glUniform2f(getUniformLocation("u_i"), iPos[0], iPos[1]);
        GLES20.glUniform2f(getUniformLocation("u_j"), jPos[0], jPos[1]);
        GLES20.glUniform2f(getUniformLocation("u_Resolution"), width, height);
        GLES20.glUniform4fv(getUniformLocation("u_maskRect"), 1, maskRect, 0);

        GLES20.glUniform1f(getUniformLocation("u_sucaiOpacity"), sucaiOpacity);

        GLES20.glUniform1f(getUniformLocation("u_mask_smoothstep"), maskSmoothness);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Blending is switched off again so later draws on this context are not blended
        // unintentionally.
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
