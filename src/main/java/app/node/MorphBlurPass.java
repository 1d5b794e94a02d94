/*
 * Combines a blurred texture with its source through a FocusParamShader and draws the result into
 * a pooled framebuffer. apply obtains a framebuffer the size of the blurred texture. renderMorph
 * copies both inputs into pooled textures and runs the shader at the given amount. drawTo then
 * draws the shader output with a GlRenderer whose init runs in the constructor. The framebuffer
 * goes back to the caller and is not recycled here.
 */
package app.node;

import app.math.ContextHolder;
import app.math.Texture;

import android.opengl.GLES20;

import gl.filter.PassThroughFilter;
import focus.bokeh.FocusParamShader;

import gl.filter2.GlRenderer;

import graphics.BindableTarget;
import graphics.RenderTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import geometry.TransformMatrix;

import app.math.TexturePool;

public class MorphBlurPass {

    public final GlRenderer program;
    public final FocusParamShader lutCache;
    public final PassThroughFilter blurTextureCache;

    public MorphBlurPass() {
        program = new GlRenderer();
        program.init();
        lutCache = new FocusParamShader();
        blurTextureCache = new PassThroughFilter();
    }

    /**
     * The morphed texture is recycled in finally, even when drawTo throws. The draw uses the
     * source's size, not the framebuffer's.
     */
    public RenderTarget apply(TexturePool pool, Texture2D blurredTex, Texture2D sourceTex, TransformMatrix param, float scale) {
        RenderTarget framebuffer = pool.obtain(1, blurredTex.getWidth(), blurredTex.getHeight(), "MorphBlur");
        {
            int width = framebuffer.getWidth();
            int height = framebuffer.getHeight();
            Texture morphed = renderMorph(blurredTex.id(), width, height, sourceTex, scale);
            try {
                drawTo(framebuffer, morphed.getTextureId(), sourceTex.getWidth(), sourceTex.getHeight(), param);
            } finally {
                ContextHolder.getCurrentContext().recycle(morphed);
            }
        }
        return framebuffer;
    }

    public void release() {
        if (blurTextureCache != null) {
            blurTextureCache.release();
        }
        if (lutCache != null) {
            lutCache.release();
        }
    }

    /**
     * Each copy is followed by glFinish so it is complete before the shader reads it. Both copies
     * are recycled after the shader pass, and the returned texture, sized like the source, must be
     * recycled by the caller, as apply does.
     */
    public Texture renderMorph(int textureId, int width, int height, Texture2D sourceTex, float scale) {
        ContextHolder.getCurrentContext().prepare();
        Texture blurredCopy = ContextHolder.getCurrentContext().obtainTexture(width, height);
        {
            ContextHolder.getCurrentContext().bindRenderTarget(blurredCopy);
            {
                blurTextureCache.render(textureId);
            }
            ContextHolder.getCurrentContext().unbindRenderTarget();

            GLES20.glFinish();
        }
        Texture sourceCopy = ContextHolder.getCurrentContext().obtainTexture(sourceTex.getWidth(), sourceTex.getHeight());
        {
            ContextHolder.getCurrentContext().bindRenderTarget(sourceCopy);
            {
                blurTextureCache.render(sourceTex.id());
            }
            ContextHolder.getCurrentContext().unbindRenderTarget();

            GLES20.glFinish();
        }
        lutCache.setAmount(scale);
        Texture reader = ContextHolder.getCurrentContext().obtainTexture(sourceTex.getWidth(), sourceTex.getHeight());
        {
            lutCache.processWithSecondTexture(sourceCopy, blurredCopy, reader);
            GLES20.glFinish();

            ContextHolder.getCurrentContext().recycle(blurredCopy);
            ContextHolder.getCurrentContext().recycle(sourceCopy);
        }
        ContextHolder.getCurrentContext().trim();
        return reader;
    }

    /**
     * Matches FilterPipeline.drawTo, except that the texture is wrapped with TextureUtils.wrap and
     * bound under getInputTextureName.
     */
    public final void drawTo(BindableTarget target, int textureId, int width, int height, TransformMatrix param) {
        program.use();
        try {
            program.setState(true, 0);
            program.setViewport(0, 0, target.getWidth(), target.getHeight());
            GLES20.glDisable(GLES20.GL_BLEND);

            {
                program.setTexture(program.getInputTextureName(), TextureUtils.wrap(textureId, width, height));
            }

            {
                program.setTransform(width, height, 0, 0, width, height, 0, width / 2f, height / 2f);
            }
        } catch (Throwable t) {
            program.reset(); throw t;
        }

        // reset runs here on failure and again after a successful draw, so every exit passes
        // through it, and any throw is passed on.
        try {
            if (param == null) {
                program.setColorTransform(0, 0, target.getWidth(), target.getHeight(), 0, 0, 0, 0, 0, 0, 0);
            } else {
                program.setColorTransform(param.getX(), param.getY(), param.getWidth(), param.getHeight(), param.getRotation(), 0, 0, 0, 0, param.getPivotX(), param.getPivotY());
            }
            program.drawTarget(target);
        } catch (Throwable t) {
            program.reset(); throw t;
        }
        program.reset();
    }
}
