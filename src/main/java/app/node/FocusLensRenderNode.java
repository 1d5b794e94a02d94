/*
 * Builds a depth-of-field output texture from an input frame and a depth or target texture, using
 * one of two pipelines chosen by useNewPipeline. Callers set frameInfo and renderTarget, and push
 * parameters through submitParams; run then lazily creates the renderers, copies the stored models
 * into the pipeline's parameter object, and draws into a reusable texture held by renderContext,
 * which createOutput returns. Render progress comes back through renderFrame, which scales a 0 to
 * 1 fraction into setProgress and notifies the callback. releaseResources frees the three
 * renderers and nulls them, so the next run recreates them.
 */
package app.node;

import graphics.Texture2D;

import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;

import app.render2.DofRenderParams;
import app.render2.DofRenderer;

import app.util3.MathUtils;

import app.lens2.ApertureParams;
import app.lens2.LensParamBinder;

import app.render.ReusableTextureSlot;

import app.graph.Callback2;
import app.graph.TaskResult2;

import renderer.ModelRenderer;
import depthfilter.RendererFactory;

import gl.filter2.BaseRegionRenderer;

import enhance.EnhanceParams;

import geometry.ImageSize;

import vip.VipManager;

public class FocusLensRenderNode extends BaseDepthNode<FocusLensRenderNode.FocusLensContext> {
    public final FocusLensContext renderContext = new FocusLensContext();
    public final EnhanceParams focusParams = new EnhanceParams();
    public final DofRenderParams lensParams = new DofRenderParams();
    public final ApertureModel aperture = new ApertureModel();
    public final LensCustomParamModel lensParam = new LensCustomParamModel();

    public ModelRenderer renderer;
    public Texture2D renderTarget;

    public DofRenderer lensRenderer;
    public BaseRegionRenderer outputRenderer;

    public Texture2D frameInfo;
    // 渲染尺寸
    public int focusSize;
    public int lensSize;
    // 失焦程度
    public float focusStrength;
    // 焦内范围
    public int apertureSize;
    // 失焦
    public int blurRadius;
    // 水平翻转
    public boolean flipEnabled;
    // 质量
    public boolean highQuality = false;


    /**
     * The name given to the base class matches the tag used in the log and texture keys in run.
     */
    public FocusLensRenderNode(ProcessContext context) {
        super(context, "FocusAndLensRenderNode");
    }

    @Override
    public void releaseResources() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (lensRenderer != null) {
            lensRenderer.release();
            lensRenderer = null;
        }
        if (outputRenderer != null) {
            outputRenderer.destroy();
            outputRenderer = null;
        }
    }

    /**
     * Picks the render size passed by the DofRenderer branch of run. With highQuality, top or high
     * tiers get 1600x1600, mid tier 1200x1200 and any other 1000x1000. Without it the result is
     * 800x800 for every tier.
     */
    public final ImageSize createRenderSize() {
        if (highQuality) {
            if (VipManager.getInstance().isTopTier() || VipManager.getInstance().isHighTier()) {
                return new ImageSize(1600, 1600);
            } else if (VipManager.getInstance().isMidTier()) {
                return new ImageSize(1200, 1200);
            }
            return new ImageSize(1000, 1000);
        }
        if (!VipManager.getInstance().isTopTier() && !VipManager.getInstance().isHighTier()) {
            VipManager.getInstance().isMidTier();
        }
        return new ImageSize(800, 800);
    }



    public final boolean useNewPipeline() {
        return true;
    }

    @Override
    public int getMaxProgress() {
        return 100;
    }

    public Boolean lastResultFlag = null;

    @Override
    public TaskResult2 run(Callback2 callback) {
        ensureRenderers();
        ImageSize renderSize = MathUtils.fitSize(focusSize, frameInfo.getAspectRatio());
        ImageSize lensRenderSize = MathUtils.fitSize(lensSize, frameInfo.getAspectRatio());
        // A zero width, for example when focusSize is 0, is only logged; rendering still goes
        // ahead with that size.
        if (renderSize.width == 0) {
            Log.e("FocusAndLensRenderNode", "runProcessInProcessThread: " + focusSize + " " + frameInfo.getAspectRatio());
        }
        prepareRenderData();
        if (useNewPipeline()) {
            // With no blur the frame is copied unchanged at its full size, skipping the blur
            // renderer; otherwise the output texture is sized from lensSize while the blur works
            // at renderSize.
            if (focusParams.getBlurAmount() == 0) {
                this.outputRenderer.drawToTarget(renderContext.obtainTexture("FocusAndLensRenderNode_out", frameInfo.getWidth(), frameInfo.getHeight()), frameInfo);
            } else {
                this.renderer.setParams(focusParams);
                // Progress from the renderer goes to renderFrame, and getDispatcher()::isRunning
                // is passed along so rendering can check whether the task is still running.
                this.renderer.render(renderContext.obtainTexture("FocusAndLensRenderNode_out", lensRenderSize.width, lensRenderSize.height), frameInfo, renderTarget, null, p -> this.renderFrame(callback, p), getDispatcher()::isRunning, renderSize);
            }
        } else {
            // An aperture of exactly 0 also means a plain copy of the frame at full size.
            if (lensParams.getCameraParams().getAperture() == 0f) {
                this.outputRenderer.drawToTarget(renderContext.obtainTexture("FocusAndLensRenderNode_out", frameInfo.getWidth(), frameInfo.getHeight()), frameInfo);
            } else {
                this.lensRenderer.setDofParams(lensParams);
                this.lensRenderer.render(renderContext.obtainTexture("FocusAndLensRenderNode_out", lensRenderSize.width, lensRenderSize.height), frameInfo, renderTarget, createRenderSize());
            }
        }
        // The result is reported as pending rather than complete.
        return TaskResult2.Results.pending();
    }

    /**
     * Renderers are created on first use from the process's GL context, not in the constructor,
     * and again after releaseResources has cleared them.
     */
    private void ensureRenderers() {
        if (renderer == null) {
            renderer = RendererFactory.create();
            renderer.init(getProcessContext().getGlContext());
        }
        if (lensRenderer == null) {
            lensRenderer = new DofRenderer();
            lensRenderer.bindFbPool(getProcessContext().getGlContext());
        }
        if (outputRenderer == null) {
            this.outputRenderer = new BaseRegionRenderer();
            this.outputRenderer.init();
        }
    }

    /**
     * Only the parameter object for the active pipeline is filled; aperture and lensParam are the
     * stored copies written by copyParams.
     */
    private void prepareRenderData() {
        if (useNewPipeline()) {
            ApertureParams.applyTranslateParams(focusParams, aperture);
            LensParamBinder.applyLensParams(focusParams, lensParam);
            configureFocus();
            focusParams.setFocusStrength(focusStrength);
            focusParams.setApertureSize(apertureSize);
            focusParams.setFlipEnabled(flipEnabled);
            return;
        }
        ApertureParams.applyApertureParams(lensParams, aperture);
        LensParamBinder.applyLensParamsToRenderer(lensParams, lensParam);
    }

    /**
     * The same blurRadius is used for X and Y, so the blur is uniform in both directions.
     */
    private void configureFocus() {
        this.focusParams.setBlurRadiusX(blurRadius);
        this.focusParams.setBlurRadiusY(blurRadius);
        this.focusParams.setBlurMode(0);
    }

    public final void renderFrame(Callback2 callback, float progress) {
        // Converts the 0 to 1 fraction to the 0 to 100 range of getMaxProgress; for example 0.37
        // becomes (int) 37.0 = 37.
        setProgress((int) (getMaxProgress() * progress));
        if (callback != null) {
            callback.invoke();
        }
    }

    public void setRenderTarget(Texture2D renderTarget) {
        this.renderTarget = renderTarget;
    }

    public void setFrameInfo(Texture2D frameInfo) {
        this.frameInfo = frameInfo;
    }

    /**
     * Hands a change check and a copy action to submitIfChanged under the key "submitData". The
     * two lambdas take the same values in different parameter orders, so any new parameter must be
     * placed correctly in both calls.
     */
    public void submitParams(ApertureModel aperture,
                             LensCustomParamModel lensParam,
                             int focusSize,
                             int lensSize,
                             float focusStrength,
                             int apertureSize,
                             int blurRadius,
                             boolean flipEnabled,
                             boolean highQuality
    ) {
        submitIfChanged("submitData",
                () -> hasChanged(aperture, lensParam, focusSize, lensSize, focusStrength, apertureSize, blurRadius, flipEnabled, highQuality),
                () -> copyParams(aperture, lensParam, focusSize, focusStrength, apertureSize, lensSize, blurRadius, flipEnabled, highQuality)
        );
    }

    public final Boolean hasChanged(ApertureModel aperture,
                               LensCustomParamModel lensParam,
                               int focusSize,
                               int lensSize,
                               float focusStrength,
                               int apertureSize,
                               int blurRadius,
                               boolean flipEnabled,
                               boolean highQuality) {
        // The models are compared through isTheSameAsAno and focusStrength through
        // MathUtils.FloatCompare.isEqual rather than !=; any single difference counts as a change.
        return !this.aperture.isTheSameAsAno(aperture)
                || !this.lensParam.isTheSameAsAno(lensParam)
                || this.focusSize != focusSize
                || this.lensSize != lensSize
                || !MathUtils.FloatCompare.isEqual(this.focusStrength, focusStrength)
                || this.apertureSize != apertureSize
                || this.blurRadius != blurRadius
                || this.flipEnabled != flipEnabled
                || this.highQuality != highQuality;
    }

    public final void copyParams(ApertureModel aperture,
                            LensCustomParamModel lensParam,
                            int focusSize,
                            float focusStrength,
                            int apertureSize,
                            int lensSize,
                            int blurRadius,
                            boolean flipEnabled,
                            boolean highQuality) {
        // The models are copied into the node's own final instances with copyValueFrom rather than
        // by keeping the caller's references.
        this.aperture.copyValueFrom(aperture);
        this.lensParam.copyValueFrom(lensParam);
        this.focusSize = focusSize;
        this.focusStrength = focusStrength;
        this.apertureSize = apertureSize;
        this.lensSize = lensSize;
        this.blurRadius = blurRadius;
        this.flipEnabled = flipEnabled;
        this.highQuality = highQuality;
    }

    @Override
    public FocusLensContext createOutput() {
        return renderContext;
    }

    /**
     * Supplies the reusable output texture; the lambda reads the GL context from the enclosing
     * node each time it is needed, not once when the field is created.
     */
    public class FocusLensContext extends ReusableTextureSlot {
        public FocusLensContext() {
            super(() -> FocusLensRenderNode.this.getProcessContext().getGlContext());
        }
    }
}
