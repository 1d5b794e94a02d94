/*
 * A graph node that blurs a source texture, guided by a mask, at a set intensity and writes the
 * result into a reusable output slot. Intensity changes go through submitIfChanged, so only a
 * different value is applied. run creates the blur pass and the region renderer when they are
 * missing. It then either copies the source straight through or blurs it into a pooled target and
 * draws that target into the slot. releaseResources frees both helpers, and the next run builds
 * them again.
 */
package app.preview;

import gl.filter2.BaseRegionRenderer;
import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.node.MorphBlurPass;
import app.render.ReusableTextureSlot;
import app.math.TexturePool;
import app.util3.MathUtils;
import graphics.RenderTarget;
import graphics.Texture2D;

public class MorphBlurRenderNode extends BaseDepthNode<MorphBlurRenderNode.RenderState> {

    /**
     * createOutput returns this same instance every time, so the output texture slot is reused
     * across runs.
     */
    public final RenderState state = new RenderState();

    public Texture2D source;

    public Texture2D mask;

    public float intensity = 1f;

    public BaseRegionRenderer canvas;

    public MorphBlurPass blurRenderer;

    public MorphBlurRenderNode(ProcessContext processContext) {
        super(processContext, "MorphBlurRenderNode");
    }

    @Override
    public void releaseResources() {
        if (blurRenderer != null) {
            blurRenderer.release();
            blurRenderer = null;
        }
        if (canvas != null) {
            canvas.release();
            canvas = null;
        }
    }

    @Override
    public RenderState createOutput() {
        return state;
    }

    /**
     * This is called at the start of every run, so helpers freed by releaseResources are rebuilt
     * when needed.
     */
    private void ensureResources() {
        if (blurRenderer == null) {
            blurRenderer = new MorphBlurPass();
        }
        if (canvas == null) {
            canvas = new BaseRegionRenderer();
            canvas.init();
        }
    }

    public void setMask(Texture2D mask) {
        this.mask = mask;
    }

    public void setSource(Texture2D source) {
        this.source = source;
    }

    private Boolean isIntensityChanged(float value) {
        // The comparison uses a float tolerance, so tiny rounding differences do not count as a
        // new intensity.
        return !MathUtils.FloatCompare.isEqual(intensity, value);
    }

    private void setIntensity(float value) {
        this.intensity = value;
    }

    public void setIntensityAsync(float value) {
        submitIfChanged("submitData",
                () -> isIntensityChanged(value),
                () -> setIntensity(value));
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        ensureResources();
        TexturePool texturePool = getProcessContext().getThemeColors();
        // The output size follows the source, so source must be set before run; its size is read
        // without a null check.
        int width = source.getWidth();
        int height = source.getHeight();
        // An intensity of exactly 1 skips the blur pass and copies the source through.
        if (MathUtils.FloatCompare.isEqual(intensity, 1f)) {
            RenderTarget finalTex = state.obtainTexture("MorphBlurRenderNode_out_no", width, height);
            canvas.drawToTarget(finalTex, source);
            return TaskResult2.Results.pending();
        }
        RenderTarget srcRt;
        // The blur result is taken from the pool and is returned to it in the finally block, even
        // if drawing into the output throws.
        srcRt = blurRenderer.apply(texturePool, source, mask, null, intensity);
        try {
            RenderTarget finTex = state.obtainTexture("MorphBlurRenderNode_out", width, height);
            Texture2D srcTex = srcRt.getColorAttachment();
            canvas.drawToTarget(finTex, srcTex);
        } finally {
            texturePool.recycle(srcRt);
        }
        return TaskResult2.Results.pending();
    }

    public final class RenderState extends ReusableTextureSlot{

        public RenderState() {
            // The pool is fetched through the node on every call to this supplier rather than
            // captured once.
            super(() -> MorphBlurRenderNode.this.getProcessContext().getThemeColors());
        }

    }
}
