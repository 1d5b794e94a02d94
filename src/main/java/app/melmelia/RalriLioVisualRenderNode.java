/*
 * A graph node that mixes a grayscale copy of grayFrame with a colour view of depthFrame. run sets
 * up the three renderers if needed and draws the gray pass into a pooled target of about one
 * million pixels. It draws the depth pass into a pooled target at the depth frame's size. It then
 * blends the two into the node's reusable output texture, sized like grayFrame, using strength as
 * the factor. Both intermediate targets are recycled in a finally block, and run reports a pending
 * result. submitDepthVisual copies strength and the visualizer model only when they differ from
 * the held values.
 */
package app.melmelia;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.render.ReusableTextureSlot;
import app.util3.MathUtils;
import app.util3.MathUtils.FloatCompare;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthVisualizerModel;

import graphics.RenderTarget;
import graphics.Texture2D;

import grayscale.GrayscaleRenderer;

import render.layer.OpacityBlendFilter;

import app.graph.Callback2;
import app.graph.TaskResult2;

import app.math.TexturePool;

public class RalriLioVisualRenderNode extends BaseDepthNode<RalriLioVisualRenderNode.DepthVisualContextHolder> {
    public final GrayscaleRenderer grayRenderer = new GrayscaleRenderer();
    public final RalriLioColorShader visualRenderer = new RalriLioColorShader();
    public final OpacityBlendFilter blendRenderer = new OpacityBlendFilter();

    /**
     * The single output slot returned by createOutput; every run writes into the texture it hands
     * out.
     */
    public final DepthVisualContextHolder contextHolder = new DepthVisualContextHolder();
    public final DepthVisualizerModel visualizerModel = new DepthVisualizerModel();
    /**
     * run reads the sizes of both frames, so both must be set before it runs.
     */
    public Texture2D grayFrame;
    public Texture2D depthFrame;
    public float strength;

    public RalriLioVisualRenderNode(ProcessContext processContext) {
        super(processContext, "RalriLioVisualRenderNode");
    }

    /**
     * Called at the start of every run; the gray renderer is checked explicitly, while the other
     * two rely on initIfNeeded.
     */
    private void ensureInitialized() {
        if (!grayRenderer.isInitialized()) {
            grayRenderer.init();
        }
        visualRenderer.initIfNeeded();
        blendRenderer.initIfNeeded();
    }

    @Override
    public void releaseResources() {
        grayRenderer.destroy();
        visualRenderer.destroy();
        blendRenderer.destroy();
    }

    @Override
    public DepthVisualContextHolder createOutput() {
        return contextHolder;
    }

    public void setDepthFrame(Texture2D depthFrame) {
        this.depthFrame = depthFrame;
    }

    public void setGrayFrame(Texture2D grayFrame) {
        this.grayFrame = grayFrame;
    }

    @Override
    public TaskResult2 run(Callback2 pal) {
        ensureInitialized();

        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget grayTarget = renderGray(texturePool, grayFrame);
        RenderTarget depthTarget = renderDepthVisual(texturePool, depthFrame);

        // The output size follows grayFrame, not the depth frame or the pooled gray target.
        int width = grayFrame.getWidth();
        int height = grayFrame.getHeight();
        try {
            // The depth target is passed before the gray target, and strength is used unchanged as
            // the overlay factor.
            blendRenderer.drawOverlay(contextHolder.obtainTexture("RalriLioVisualRenderNode_out", width, height),
                    depthTarget.getColorAttachment(), grayTarget.getColorAttachment(), strength);
        } finally {
            // Both intermediate targets go back to the pool whether or not the blend throws.
            texturePool.recycle(grayTarget);
            texturePool.recycle(depthTarget);
        }

        return TaskResult2.Results.pending();
    }

    public final RenderTarget renderGray(TexturePool texturePool, Texture2D texture) {
        // Target sized to about one million pixels with the gray frame's aspect ratio
        RenderTarget ret = texturePool.obtainWithSize(1, MathUtils.sizeForArea(1000_000, grayFrame.getAspectRatio()), "DF_drawGray");
        try {
            grayRenderer.use();
            grayRenderer.setViewport(0, 0, ret.getWidth(), ret.getHeight());
            grayRenderer.setClear(true, 0);

            grayRenderer.setTexture(grayRenderer.getTextureUniform(), texture);
            // Intensity is fixed at 0 here and is not taken from strength or the model.
            grayRenderer.setIntensity(0);
            grayRenderer.drawTo(ret);
        } finally {
            grayRenderer.unuse();
        }
        // The caller owns ret and must recycle it to the same pool.
        return ret;
    }

    public final RenderTarget renderDepthVisual(TexturePool texturePool, Texture2D depthFrame) {
        RenderTarget target = texturePool.obtain(1,
                depthFrame.getWidth(), depthFrame.getHeight(), "DFR_depthVisual");

        // The colour scheme comes from the stored visualizer model, which changes only through
        // submitDepthVisual.
        visualRenderer.draw(target, depthFrame, visualizerModel.getColorType());
        return target;
    }

    public void submitDepthVisual(float strength, DepthVisualizerModel visualizerModel) {
        submitIfChanged("submitData",
                () -> hasChanged(strength, visualizerModel),
                () -> copyData(strength, visualizerModel));
    }

    public final Boolean hasChanged(float strength, DepthVisualizerModel visualizerModel) {
        // Strength is compared with FloatCompare.isEqual rather than ==, so whatever tolerance
        // that helper applies decides what counts as a change.
        return !FloatCompare.isEqual(this.strength, strength)
                || !this.visualizerModel.isTheSameAsAno(visualizerModel);
    }

    public final void copyData(float strength, DepthVisualizerModel visualizerModel) {
        this.strength = strength;
        this.visualizerModel.copyValueFrom(visualizerModel);
    }

    /**
     * The pool is looked up through the node's process context each time the supplier is called,
     * not when the slot is constructed.
     */
    public final class DepthVisualContextHolder extends ReusableTextureSlot {
        public DepthVisualContextHolder() {
            super(() -> RalriLioVisualRenderNode.this.getProcessContext().getTexturePool());
        }
    }
}
