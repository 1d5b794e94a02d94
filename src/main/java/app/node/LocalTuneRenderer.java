/*
 * Renders a frame through global adjustments and then local, mask-limited ones, and draws the
 * result into a target with an optional transform. applyTuneMasks copies the frame into a context
 * texture and applies tuneArgs with the primary renderer. Then, for each tune entry with
 * non-default args and a matching mask texture, it adjusts the current image and mixes the before
 * image, the adjusted image and the mask. applyToningPoints runs the same loop over the toning
 * point list without the global pass. renderFull chains both and renderSimple uses only the first;
 * drawTexture then places the result, and the update methods set the args and models these passes
 * read.
 */
package app.node;

import android.opengl.GLES20;

import app.adjust.AdjustRenderer;
import app.filter.mask.MaskTripleBlendFilter;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;

import app.lowlevel.FeatureConfig;

import gl.filter2.GlRenderer;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.video.DebugLog;

import gl.filter.PassThroughFilter;

import graphics.BindableTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import region.RegionMaskFilter;
import region.ThreeRegionMergeFilter;

import transform.TransformParams;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalTuneRenderer {
    public final AdjustRenderArgs baseArgs = new AdjustRenderArgs();
    /**
     * Global args for applyTuneMasks; when updateTuneArgs gets null, they are reset by copying
     * from a new default instance.
     */
    public final AdjustRenderArgs tuneArgs = new AdjustRenderArgs();
    /**
     * Held copies that the mask loops read; only updateTuneArgs and updatePrinoNex write them.
     */
    public final ValvoVelModel valvoVelModel = new ValvoVelModel();
    public final PrinoNexModel prinoNexModel = new PrinoNexModel();

    public final GlRenderer glRenderer = new GlRenderer();

    public final AdjustRenderer primaryRenderer;
    public final AdjustRenderer maskRenderer;
    public final PassThroughFilter toningPreprocessor;
    public final RegionMaskFilter edgeRenderer;
    public final ThreeRegionMergeFilter secondaryEdgeRenderer;
    public final MaskTripleBlendFilter blendComposer;

    public LocalTuneRenderer() {
        glRenderer.init();

        primaryRenderer = new AdjustRenderer();
        maskRenderer = new AdjustRenderer();
        toningPreprocessor = new PassThroughFilter();
        edgeRenderer = new RegionMaskFilter();
        edgeRenderer.init();
        secondaryEdgeRenderer = new ThreeRegionMergeFilter();
        secondaryEdgeRenderer.init();

        blendComposer = new MaskTripleBlendFilter();
    }

    public void release() {
        if (toningPreprocessor != null) {
            toningPreprocessor.release();
        }

        if (primaryRenderer != null) {
            primaryRenderer.release();
        }

        if (maskRenderer != null) {
            maskRenderer.release();
        }

        if (edgeRenderer != null) {
            edgeRenderer.release();
        }

        if (secondaryEdgeRenderer != null) {
            secondaryEdgeRenderer.release();
        }

        if (blendComposer != null) {
            blendComposer.release();
        }

        glRenderer.destroy();
    }

    // Applies the tune masks, then the local toning points, and draws the result
    public void renderFull(BindableTarget res, Texture2D frame,
                           HashMap<String, Texture> valvoVelMap,
                           HashMap<Long, Texture> toningMaskMap,
                           TransformParams texTransformParams) {
        DebugLog.log("aaa");
        Texture tuneOut = applyTuneMasks(frame, valvoVelMap);
        // The tune output is wrapped as a Texture2D so it can feed applyToningPoints, which takes
        // that type.
        Texture2D toningInput = TextureUtils.wrap(tuneOut.getTextureId(), tuneOut.getWidth(), tuneOut.getHeight());
        Texture toningOut = applyToningPoints(toningInput, toningMaskMap);
        // applyToningPoints copies its input into a new texture first, so tuneOut can be released
        // before toningOut is drawn.
        tuneOut.release();
        DebugLog.log("bbb");
        try {
            int resWidth = res.getWidth();
            int resHeight = res.getHeight();
            // Drawn with the client transform; the finally block returns the texture to the
            // context even if drawing throws.
            drawTexture(res, toningOut.getTextureId(), toningOut.getWidth(), toningOut.getHeight(), texTransformParams);
        } finally {
            ContextHolder.getCurrentContext().releaseTexture(toningOut);
        }
    }

    // Applies only the tune masks and draws the result
    public void renderSimple(BindableTarget res, Texture2D frame,
                             HashMap<String, Texture> valvoVelMap,
                             TransformParams texTransformParams) {
        DebugLog.log("aaa");
        Texture tuneOut = applyTuneMasks(frame, valvoVelMap);
        DebugLog.log("bbb");
        try {
            int resWidth = res.getWidth();
            int resHeight = res.getHeight();
            // Same draw as in renderFull, but with the tune output as the final image.
            drawTexture(res, tuneOut.getTextureId(), tuneOut.getWidth(), tuneOut.getHeight(), texTransformParams);
        } finally {
            ContextHolder.getCurrentContext().releaseTexture(tuneOut);
        }

    }

    public void updateTuneArgs(AdjustRenderArgs adjustRenderArgs, ValvoVelModel valvoVelModel) {
        if (adjustRenderArgs == null) {
            // Copying from a fresh instance clears any earlier global adjustment instead of
            // keeping stale values.
            tuneArgs.copyValueFrom(new AdjustRenderArgs());
        } else {
            tuneArgs.copyValueFrom(adjustRenderArgs);
        }
        this.valvoVelModel.copyValue(valvoVelModel);
    }

    public void updatePrinoNex(AdjustRenderArgs adjustRenderArgs, ValvoVelModel valvoVelModel,
                                  PrinoNexModel prinoNexModel) {
        // Sets the tune state and the toning point model together, since renderFull reads both.
        updateTuneArgs(adjustRenderArgs, valvoVelModel);
        this.prinoNexModel.copyValueFrom(prinoNexModel);
    }

    public final void drawTexture(BindableTarget target, int inputTextureId, int inWidth, int inHeight, TransformParams paramsByClient) {
        glRenderer.use();
        try {
            // The target is cleared before drawing, so areas the transformed quad does not cover
            // stay cleared.
            glRenderer.setClear(true, 0);
            glRenderer.setViewport(0, 0, target.getWidth(), target.getHeight());
            // Blending is switched off so the draw replaces the cleared pixels rather than mixing
            // with them.
            GLES20.glDisable(GLES20.GL_BLEND);
            glRenderer.setTexture(glRenderer.getTextureUniform(), TextureUtils.wrap(inputTextureId, inWidth, inHeight));
            // Takes the whole input as the source; the last two arguments are half the input size,
            // for example 500 and 300 for a 1000 x 600 input.
            glRenderer.setSourceRegion(inWidth, inHeight, 0, 0, inWidth, inHeight, 0,
                    inWidth / 2f, inHeight / 2f);
            // With no client params the image fills the whole target with no rotation.
            if (paramsByClient == null) {
                glRenderer.setTargetRegion(0, 0, target.getWidth(), target.getHeight(),
                        0, 0, 0, 0,
                        0, 0, 0);
            } else {
                float texAngleInRadians = paramsByClient.getTexAngleInRadians();
                float texMode = paramsByClient.getTexMode();
                glRenderer.setTargetRegion(paramsByClient.getLeft(), paramsByClient.getTop(), paramsByClient.getWidth(), paramsByClient.getHeight(),
                        paramsByClient.getRotation(), 0, 0, 0,
                        0, texAngleInRadians, texMode);
            }
            glRenderer.drawTo(target);
        } finally {
            glRenderer.unuse();
        }
    }

    public final Texture applyTuneMasks(Texture2D source, HashMap<String, Texture> maskTextures) {
        RenderContext renderContext = ContextHolder.getCurrentContext();
        // Opens the context for this pass; end is called in the finally block below.
        renderContext.begin();
        Texture baseTexture = renderContext.obtainTexture(source.getWidth(), source.getHeight());
        DebugLog.log("zzz");
        renderContext.bindTarget(baseTexture);
        // Copies source into a context-owned texture, so the passes and releases below only work
        // on context textures and never on the caller's frame.
        toningPreprocessor.render(source.id());
        renderContext.unbindTarget();
        DebugLog.log("xxx");
        try {
            primaryRenderer.setRenderArgs(tuneArgs);
            DebugLog.log("lll");
            // The global adjustments run first, and the mask loop builds on their output.
            Texture currentTexture = primaryRenderer.applyAdjustments(baseTexture);
            DebugLog.log("kkk");
            // Local passes run only when there are mask textures, the model is not at its default,
            // and the feature config allows local adjustment; otherwise the globally adjusted
            // texture is returned.
            if (!maskTextures.isEmpty() && !valvoVelModel.isDefaultAdjustValue() && !FeatureConfig.getInstance().isLocalAdjustDisabled()) {
                ArrayList<ValvoVelInfo> maskInfoList = valvoVelModel.getValvoVelInfoList();
                // Used only for comparison: entries whose args equal this default are skipped, as
                // are entries whose id has no texture in the map.
                AdjustRenderArgs adjustRenderArgs = new AdjustRenderArgs();
                // Walk the masks from last to first, blending each adjusted pass through its mask
                for (int i = maskInfoList.size() - 1; i >= 0; i--) {
                    ValvoVelInfo valvoVelInfo = maskInfoList.get(i);
                    if (valvoVelInfo.getAdjustRenderArgs().equals(adjustRenderArgs)) {
                        continue;
                    }

                    Texture textureMask = maskTextures.get(valvoVelInfo.getId());
                    if (textureMask == null) {
                        continue;
                    }

                    // This extra retain is balanced by the releaseTexture after the blend, which
                    // keeps currentTexture alive through applyAdjustments and the blend.
                    currentTexture.retain();
                    maskRenderer.setRenderArgs(valvoVelInfo.getAdjustRenderArgs());
                    Texture adjustedTexture = maskRenderer.applyAdjustments(currentTexture);
                    Texture destinationTexture = renderContext.obtainTexture(adjustedTexture.getWidth(), adjustedTexture.getHeight());
                    renderContext.bindTarget(destinationTexture);
                    // Mixes the image before this entry, its adjusted version and the mask into a
                    // new texture; with three entries, the result of entry 2 feeds entry 1, and
                    // that result feeds entry 0.
                    blendComposer.applyTripleBlend(currentTexture, adjustedTexture, textureMask);
                    renderContext.unbindTarget();
                    renderContext.releaseTexture(currentTexture);
                    renderContext.releaseTexture(adjustedTexture);
                    DebugLog.log(valvoVelInfo.getId());
                    // The new texture becomes the input for the next entry, and the previous
                    // textures have already been released.
                    currentTexture = destinationTexture;
                }

                // The result of the last applied entry; if every entry was skipped, this is still
                // the globally adjusted texture.
                return currentTexture;
            }

            return currentTexture;
        } finally {
            renderContext.end();
            DebugLog.log("jjj");
        }
    }

    public final Texture applyToningPoints(Texture2D source, HashMap<Long, Texture> maskTextures) {
        RenderContext renderContext = ContextHolder.getCurrentContext();
        renderContext.begin();
        Texture baseTexture = renderContext.obtainTexture(source.getWidth(), source.getHeight());
        DebugLog.log("zzz");
        renderContext.bindTarget(baseTexture);
        toningPreprocessor.render(source.id());
        renderContext.unbindTarget();
        DebugLog.log("xxx");
        try {
            // There is no global pass here, so when no point applies, the plain copy itself is
            // returned.
            Texture currentTexture = baseTexture;
            DebugLog.log("kkk");
            // The same gate as the tune loop, checked against prinoNexModel and its point list
            // instead.
            if (!maskTextures.isEmpty() && !prinoNexModel.isDefaultAdjustValue() && !FeatureConfig.getInstance().isLocalAdjustDisabled()) {
                ArrayList<PrinoNexPointModel> pointModelList = prinoNexModel.getList();
                AdjustRenderArgs adjustRenderArgs = new AdjustRenderArgs();
                for (int i = pointModelList.size() - 1; i >= 0; i--) {
                    PrinoNexPointModel toningPointModel = pointModelList.get(i);
                    if (toningPointModel.getAdjustRenderArgs().equals(adjustRenderArgs)) {
                        continue;
                    }

                    Texture textureMask = maskTextures.get(toningPointModel.getId());
                    if (textureMask == null) {
                        continue;
                    }

                    // Same retain and release pairing as in applyTuneMasks, keeping the current
                    // texture alive for the blend.
                    currentTexture.retain();
                    maskRenderer.setRenderArgs(toningPointModel.getAdjustRenderArgs());
                    Texture adjustedTexture = maskRenderer.applyAdjustments(currentTexture);
                    Texture destinationTexture = renderContext.obtainTexture(adjustedTexture.getWidth(), adjustedTexture.getHeight());
                    renderContext.bindTarget(destinationTexture);
                    blendComposer.applyTripleBlend(currentTexture, adjustedTexture, textureMask);
                    renderContext.unbindTarget();
                    renderContext.releaseTexture(currentTexture);
                    renderContext.releaseTexture(adjustedTexture);
                    currentTexture = destinationTexture;
                }

            }
            // The caller owns the returned texture and releases it through the current context, as
            // renderFull does.
            return currentTexture;
        } finally {
            renderContext.end();
            DebugLog.log("jjj");
        }
    }
}
