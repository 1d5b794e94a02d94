/*
 * Composes a preview frame in two passes and blends them into the caller's target. First, renderTo
 * draws sourceFrame through the position transform into a pooled target the size of the output.
 * Then renderMagnifier builds a second pooled target from that transformed image. When the
 * magnifier model is shown, that target holds an enlarged square crop around the observed point;
 * otherwise it is a plain copy of the transformed image. submitMagnifier copies new model values
 * in only when they differ from the held ones, and renderTo always reads whichever sourceFrame was
 * last set.
 */
package app.melmelia;

import app.depth2.ProcessContext;
import app.util2.ScreenUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModelUtil;

import gl.filter2.BaseRegionRenderer;
import gl.filter2.GlRenderer;

import graphics.RenderTarget;
import graphics.Texture2D;

import fensanex.PositionTransformRenderer;

import gl.preview.PageNode;

import render.layer.OpacityBlendFilter;

import app.math.TexturePool;

public class RalriLioPreviewNode extends PageNode {

    public final GlRenderer glRenderer = new GlRenderer();
    public final OpacityBlendFilter blendRenderer = new OpacityBlendFilter();
    /**
     * Created lazily on the first render with the magnifier hidden; onRelease destroys it and sets
     * it to null, so a later hidden render builds a new one.
     */
    public BaseRegionRenderer magnifierRender;

    public final RalriLioMagnifierModel magnifierModel = new RalriLioMagnifierModel();
    public final PositionTransformModel positionModel = new PositionTransformModel();
    public Texture2D sourceFrame;
    /**
     * Last flag given to submitMagnifier, kept so hasChanged can spot a change to it; the
     * rendering code here does not read it.
     */
    public boolean lastFlag = false;

    public RalriLioPreviewNode(ProcessContext context) {
        super(context, "RalriLioPagePreviewNode");
    }

    @Override
    public void onRelease() {
        super.onRelease();
        glRenderer.destroy();
        blendRenderer.destroy();
        if (magnifierRender != null) {
            magnifierRender.destroy();
            magnifierRender = null;
        }
    }

    @Override
    public void renderTo(RenderTarget outTarget) {
        // Both renderers are set up lazily on each render rather than in the constructor.
        glRenderer.initIfNeeded();
        blendRenderer.initIfNeeded();

        // Both intermediate targets are taken from this pool and returned to it before renderTo
        // ends.
        TexturePool texturePool = getDispatcher().getContextHolder().getCurrentContext();
        int outWidth = outTarget.getWidth();
        int outHeight = outTarget.getHeight();

        // Matches the output size and is recycled in the outer finally, even if the magnifier or
        // blend step throws.
        RenderTarget posTarget = texturePool.obtain(1, outWidth, outHeight, "RalriLioPagePreviewNode_pos");
        try {

            PositionTransformRenderer.renderPositionTransform(
                    posTarget, sourceFrame,
                    0, 0, outWidth, outHeight - ScreenUtils.dpToPx(0.0F),
                    positionModel);

            // The magnifier reads the transformed image rather than the raw source, so its crop
            // follows the position transform.
            RenderTarget magnifierTarget = renderMagnifier(texturePool, outWidth, outHeight, posTarget.getColorAttachment());
            try {
                // Blends the transformed image and the magnifier target into outTarget with factor
                // 1; the inner finally returns the magnifier target before the outer one returns
                // posTarget.
                blendRenderer.drawOverlay(outTarget, posTarget.getColorAttachment(), magnifierTarget.getColorAttachment(), 1);
            } finally {
                texturePool.recycle(magnifierTarget);
            }

        } finally {
            texturePool.recycle(posTarget);
        }
    }

    public final RenderTarget renderMagnifier(TexturePool texturePool, int width, int height, Texture2D sourceTex) {
        // The returned target belongs to the caller, which must recycle it to the same pool, as
        // renderTo does.
        RenderTarget magnifierTarget = texturePool.obtain(1, width, height, "DFR_magnifier");

        // Hidden magnifier: the source is copied unchanged so the caller still has a target to
        // blend.
        if (!magnifierModel.isShow()) {
            if (magnifierRender == null) {
                magnifierRender = new BaseRegionRenderer();
                magnifierRender.init();
            }

            magnifierRender.renderTo(magnifierTarget, sourceTex);
            return magnifierTarget;
        }

        glRenderer.use();
        try {
            // The target is cleared first, so everything outside the magnifier square stays
            // cleared.
            glRenderer.setClear(true, 0);
            glRenderer.setViewport(0, 0, magnifierTarget.getWidth(), magnifierTarget.getHeight());
            glRenderer.setTexture(glRenderer.getTextureUniform(), sourceTex);

            float showEdgeSize = magnifierModel.getShowEdgeSize();
            float observeXRatioInCanvas = magnifierModel.getObserveXRatioInCanvas();
            float observeYRatioInCanvas = magnifierModel.getObserveYRatioInCanvas();
            // The observed point is turned from 0..1 ratios into source pixels; a ratio of 0.5 on
            // a 1000-pixel-wide texture gives x = 500.
            float xInCanvas = observeXRatioInCanvas * sourceTex.getWidth();
            float yInCanvas = observeYRatioInCanvas * sourceTex.getHeight();

            // Square source region around the observed point, shrunk by the magnification
            float sourceSize = showEdgeSize / magnifierModel.getMagnificationTimes();
            // Example: an edge size of 300 and magnification 3 give a 100-pixel square; centred on
            // (500, 400), the region starts at (450, 350).
            glRenderer.setSourceRegion(sourceTex.getWidth(), sourceTex.getHeight(),
                    xInCanvas - sourceSize / 2, yInCanvas - sourceSize / 2, sourceSize, sourceSize,
                    0, 0, 0);

            // Placement comes from the model helper, and only the left edge depends on the target
            // width.
            float showLeft = RalriLioMagnifierModelUtil.calcMagnifierShowLeft(magnifierModel, magnifierTarget.getWidth());
            float showTop = RalriLioMagnifierModelUtil.calcMagnifierShowTop(magnifierModel);
            // The 100-pixel crop from the example is drawn 300 pixels per side, which scales it up
            // by the magnification factor.
            glRenderer.setTargetRegion(showLeft, showTop, showEdgeSize, showEdgeSize,
                    0, 0, 0, 0,
                    0, 0, 0);

            glRenderer.drawTo(magnifierTarget);
        } finally {
            // Runs even if a setter or the draw throws, so the renderer is always left unbound.
            glRenderer.unuse();
        }
        return magnifierTarget;
    }

    public void setSourceFrame(Texture2D sourceFrame) {
        this.sourceFrame = sourceFrame;
    }

    /**
     * Hands a change test and a copy step to submitIfChanged under the key "submitData";
     * mSeeHideSrc ends up in lastFlag.
     */
    public void submitMagnifier(RalriLioMagnifierModel magnifierModel, PositionTransformModel positionModel, boolean mSeeHideSrc) {
        submitIfChanged("submitData",
                () -> hasChanged(magnifierModel, positionModel, mSeeHideSrc),
                () -> this.copyData(magnifierModel, positionModel, mSeeHideSrc)
        );
    }

    /**
     * True when either model differs from the held copy or the flag is different.
     */
    public final Boolean hasChanged(RalriLioMagnifierModel magnifierModel, PositionTransformModel positionModel, boolean flag) {
        return !this.magnifierModel.isTheSameAsAno(magnifierModel)
                || !this.positionModel.isTheSameAsAno(positionModel)
                || this.lastFlag != flag;
    }

    public final void copyData(RalriLioMagnifierModel magnifierModel, PositionTransformModel positionModel, boolean flag) {
        // Writes into the node's own final model instances; the caller's objects are never stored.
        this.magnifierModel.copyValueFromAno(magnifierModel);
        this.positionModel.copyValueFrom(positionModel);
        this.lastFlag = flag;
    }
}
