/*
 * Renders a flash glow effect into a target using renderers created lazily on first use and kept
 * for later calls. A five-slot texture pool supplies intermediate targets. The tune pass draws
 * into a pooled target sized to the colour texture, while the glow and copy passes use the
 * target's size. Tune arguments set through renderAdjustMask persist in the tune renderer until
 * changed.
 */
package fensanex;

import app.glow.GlowRender;

import app.node.LocalTuneRenderer;

import app.math.TexturePool;

import gl.filter.PassThroughFilter;

import graphics.BindableTarget;
import graphics.RenderTarget;
import graphics.Texture2D;

import app.math.Texture;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.HashMap;

/**
 * Flash flow:
 *   1. renderValvoVel  — applies the tune adjustments to the flash colour texture
 *   2. applyGlowParams — passes the tuned texture to GlowRender
 *   3. blendRenderer   — writes GlowRender output directly to target via PassThroughFilter.
 *
 * Call release() when done.
 */
public class FensaNexPipeline {

    public GlowRender glowRenderer;
    public PassThroughFilter blendRenderer;
    public LocalTuneRenderer valvoVelRenderer;
    /**
     * Shared by the tune pass and GlowRender for intermediate textures, with capacity set to 5.
     */
    public TexturePool texturePool;

    public FensaNexPipeline(){
        texturePool = new TexturePool();
        texturePool.setCapacity(5);
    }

    /**
     * Shared by renderValvoVel and renderAdjustMask, so arguments stored before the first render
     * are kept by the same renderer.
     */
    public final void ensureValvoVelRenderer() {
        if (valvoVelRenderer == null) {
            valvoVelRenderer = new LocalTuneRenderer();
        }
    }

    /**
     * Each field is nulled after release, so a repeated call does nothing. The pool is not
     * recreated, so rendering afterwards needs a new pipeline.
     */
    public void release() {
        if (glowRenderer != null) { glowRenderer.release(); glowRenderer = null; }
        if (blendRenderer != null) { blendRenderer.release(); blendRenderer = null; }
        if (valvoVelRenderer != null) { valvoVelRenderer.release(); valvoVelRenderer = null;}
        if (texturePool != null) { texturePool.release(); texturePool = null; }
    }

    public void renderFlashGlow(
            BindableTarget target,
            Texture2D colorTex,
            MNGlowModel glowModel,
            HashMap<String, Texture> lutKeyValue) {
        int tw = target.getWidth(), th = target.getHeight();

        // The intermediate has the colour texture's size, not the target's, and is tagged
        // "flash_colorlab".
        RenderTarget  tuneTarget = texturePool.obtain(1, colorTex.getWidth(), colorTex.getHeight(), "flash_colorlab");

        renderValvoVel(tuneTarget, colorTex, lutKeyValue);

        int glowOut = applyGlowParams(texturePool, tw, th, tuneTarget.getColorAttachment(), glowModel);
        // The tuned texture can return to the pool once GlowRender has produced its own output
        // texture.
        texturePool.recycle(tuneTarget);

        // The target is bound only for the final copy. The earlier passes draw into pooled
        // targets.
        target.bind2();
        if(blendRenderer == null){
            blendRenderer = new PassThroughFilter();
        }
        blendRenderer.render(glowOut);
        target.unbind();
        // Returns GlowRender's output texture to the pool after the copy, so glowOut is only valid
        // until this point.
        glowRenderer.releaseTexture(texturePool);
    }


    public final void renderValvoVel(RenderTarget tuneTarget, Texture2D tex, HashMap<String, Texture> lutKeyValue) {
        ensureValvoVelRenderer();
        valvoVelRenderer.renderSimple(tuneTarget, tex,lutKeyValue,null);
    }

    // (Re)configure and run GlowRender; returns the output texture id.
    public final int applyGlowParams(
            TexturePool pool,
            int tw, int th,
            Texture2D importTex,
            MNGlowModel glowModel) {
        // GlowRender is created and initialised on the first call. Later calls only update its
        // parameters.
        if (glowRenderer == null) {
            glowRenderer = new GlowRender();
            glowRenderer.init();
        }
        glowRenderer.setPower(glowModel.getStrength());
        glowRenderer.setGlowColor(glowModel.getColor());
        glowRenderer.setScaleFactor(glowModel.getScattering());
        glowRenderer.setThresholdMin(glowModel.getThresholdMin());
        glowRenderer.setThresholdMax(glowModel.getThresholdMax());
        // The render area covers the full tw by th size at origin 0,0.
        glowRenderer.setRenderPos(tw, th, tw, th, 0, 0, tw, th, 0);
        return glowRenderer.render(importTex.id(), pool);
    }

    /**
     * Only stores tune arguments; they affect the next renderValvoVel call.
     */
    public void renderAdjustMask(AdjustRenderArgs args, ValvoVelModel model) {
        ensureValvoVelRenderer();
        valvoVelRenderer.updateTuneArgs(args,model);
    }
}
