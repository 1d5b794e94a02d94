/*
 * Renders one source texture through either a lookup-table filter path or a numbered effect path,
 * then draws the result onto a bindable target. render picks the path by comparing config with the
 * static fastMode. renderFast and renderEffect each copy the source into a pooled Texture from the
 * current ContextHolder context, process it and return a Texture, which render recycles once
 * drawTo is done. drawTo uses the shared GlRenderer, whose init runs once in the constructor, and
 * setEnabled switches renderFast between the LUT-only and full LookupRenderer calls.
 */
package app.node;

import app.adjust.LookupRenderer;
import app.filter.FilterChain;
import app.math.ContextHolder;
import app.math.Texture;

import android.opengl.GLES20;

import com.prilaren.kolorofilter.entity.UsingFilterItem;

import gl.filter.PassThroughFilter;

import gl.filter2.GlRenderer;

import graphics.BindableTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import java.util.List;

import shaderparams.ShaderParams;

public class FilterPipeline {

    public final LookupRenderer filterPipeline;
    public final PassThroughFilter textureCache;
    public final GlRenderer glProgram;

    /**
     * This is static, so every instance shares it. render treats a config equal to it (2 unless
     * reassigned) as the fast path.
     */
    public static int fastMode = 2;
    /**
     * renderFast reads this to choose renderLutOnly over render. It is written through setEnabled
     * so that the LookupRenderer's camera LUT flag stays in step.
     */
    public boolean enabled;

    // The ND list's mist effects (300102, 300103).
    public app.filter7.FilterPipeline effectProcessor;
    public FilterChain lutProcessor;

    /**
     * The list goes only to the LookupRenderer's filter state, so it affects renderFast and not
     * renderEffect.
     */
    public void setFilters(List<UsingFilterItem> items) {
        filterPipeline.getFilterState().setFilters(items);
    }

    public FilterPipeline() {
        filterPipeline = new LookupRenderer();
        textureCache = new PassThroughFilter();
        lutProcessor = new FilterChain();
        effectProcessor = new app.filter7.FilterPipeline();
        glProgram = new GlRenderer();
        glProgram.init();
    }

    /**
     * The texture from either path is recycled in finally, so it returns to the pool even when
     * drawTo throws. effectId and level are read only on the non-fast path.
     */
    public void render(BindableTarget target, Texture2D texture, ShaderParams param, int config, int effectId, float level) {
        Texture tid;
        if (config == fastMode) {
            tid = renderFast(texture);
        } else {
            tid = renderEffect(texture, effectId, level);
        }
        try {
            int width = target.getWidth();
            int height = target.getHeight();
            drawTo(target, tid.getTextureId(), width, height, param);
        } finally {
            ContextHolder.getCurrentContext().recycle(tid);
        }
    }


    /**
     * The source is copied into a pooled texture of its own size between begin and end. glFinish
     * then waits until that copy is complete before the LookupRenderer reads it, and the context
     * is flushed after processing.
     */
    public Texture renderFast(Texture2D texture) {

        ContextHolder.getCurrentContext().begin();
        {
            Texture textureReader = ContextHolder.getCurrentContext().obtainTexture(texture.getWidth(), texture.getHeight());
            ContextHolder.getCurrentContext().bindTarget(textureReader);
            {
                textureCache.render(texture.id());
            }
            ContextHolder.getCurrentContext().end();
            GLES20.glFinish();

            boolean lutOnly = enabled;
            Texture tid;
            LookupRenderer renderer = filterPipeline;

            if (lutOnly) {
                tid = renderer.renderLutOnly(textureReader);
            } else {
                tid = renderer.render(textureReader);
            }
            GLES20.glFinish();
            ContextHolder.getCurrentContext().flush();
            return tid;
        }
    }

    /**
     * Turning this on also marks the filter state active. Turning it off leaves the active flag as
     * it was.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.filterPipeline.setCameraLut(enabled);
        if (enabled) {
            filterPipeline.getFilterState().setActive(true);
        }
    }



    /**
     * Ids 300101, 300102 and 300103 each select one processor, and any other id gives -1. The
     * processor output is copied into a pooled texture of the input size, which the caller must
     * recycle, as render does.
     */
    public final Texture renderEffect(Texture2D ib, int effectId, float scale) {
        int tid;
        if (effectId == 300101) {
            tid = lutProcessor.renderAdjusted(ib.getWidth(), ib.getHeight(), ib.id(), scale);
        } else if (effectId == 300102) {
            tid = effectProcessor.renderMode0(ib.id(), ib.getWidth(), ib.getHeight());
        } else if (effectId == 300103) {
            tid = effectProcessor.renderMode1(ib.id(), ib.getWidth(), ib.getHeight());
        } else {
            tid = -1;
        }

        // Waits for the effect pass to finish before the copy below reads its output.
        GLES20.glFinish();

        ContextHolder.getCurrentContext().begin();
        {
            Texture textureReader = ContextHolder.getCurrentContext().obtainTexture(ib.getWidth(), ib.getHeight());
            ContextHolder.getCurrentContext().bindTarget(textureReader);
            {
                textureCache.render(tid);
            }
            ContextHolder.getCurrentContext().end();
            GLES20.glFinish();
            return textureReader;
        }
    }

    public void release() {
        if (filterPipeline != null) {
            filterPipeline.release();
        }
        if (textureCache != null) {
            textureCache.release();
        }
        if (lutProcessor != null) {
            lutProcessor.release();
        }
        if (effectProcessor != null) {
            effectProcessor.releaseBuffers();
        }
    }

    /**
     * Draws textureId over the target's full viewport with blending turned off. Every exit, normal
     * or thrown, passes through glProgram.reset, and any throw is passed on unchanged.
     */
    public final void drawTo(BindableTarget target, int textureId, int width, int height, ShaderParams param) {
        glProgram.use();
        try {
            glProgram.setState(true, 0);
            glProgram.setViewport(0, 0, target.getWidth(), target.getHeight());
            GLES20.glDisable(GLES20.GL_BLEND);

            {
                String location = glProgram.getTextureUniform();
                glProgram.setTexture(location, TextureUtils.createViewMatrix(textureId, width, height));
            }

            {
                // The pivot is the texture centre, so a 1080 by 1920 texture gives a pivot of 540,
                // 960.
                glProgram.setTransform(width, height, 0, 0, width, height, 0, width / 2f, height / 2f);
            }
        } catch (Throwable t) {
            glProgram.reset(); throw t;
        }

        try {
            if (param == null) {
                glProgram.setColorTransform(0, 0, target.getWidth(), target.getHeight(), 0, 0, 0, 0, 0, 0, 0);
            } else {
                glProgram.setColorTransform(param.getX(), param.getY(), param.getWidth(), param.getHeight(), param.getRotation(), 0, 0, 0, 0, param.getPivotX(), param.getPivotY());
            }
            glProgram.drawTarget(target);
        } catch (Throwable t) {
            glProgram.reset(); throw t;
        }
        glProgram.reset();
    }
}
