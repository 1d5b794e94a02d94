/*
 * Draws the input image into a pooled output texture, optionally overlaying a highlighted region
 * taken from one of several named mask textures. submitVisualizerModel pairs a test for a
 * differing model with a step that copies it in. run picks the mask whose key equals the model's
 * id. With no masks, zero opacity or no matching key, the input is copied through unchanged.
 * Otherwise the region filter colours the masked area and that result is copied to the output.
 * processBypass does the plain copy without consulting the model.
 */
package app.render;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRegionVisualizerModel;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.util3.MathUtils;
import gl.filter.PassThroughFilter;
import graphics.RenderTarget;
import graphics.Texture2D;

import java.util.HashMap;
import java.util.Map;

public class TuneRegionVisualizerNode extends BaseDepthNode<TuneRegionVisualizerNode.VisualizerHolder> {
    public final VisualizerHolder resultHolder = new VisualizerHolder();
    public final TuneRegionVisualizerModel visualizerModel = new TuneRegionVisualizerModel();

    public RegionVisualizerFilter regionVisualizer;
    public PassThroughFilter renderer;
    public Texture2D input;
    // name -> texture
    public HashMap<String, Texture> maskTextures = new HashMap<>();

    public TuneRegionVisualizerNode(ProcessContext context) {
        super(context, "VisualizeTuneRegionNode");
    }

    /**
     * Both filters are built on first use, and the region filter also needs init().
     * releaseResources nulls both, so the next run rebuilds them.
     */
    private void ensureRenderers() {
        if (this.regionVisualizer == null) {
            this.regionVisualizer = new RegionVisualizerFilter();
            this.regionVisualizer.init();
        }

        if (this.renderer == null) {
            this.renderer = new PassThroughFilter();
        }
    }

    @Override
    public void releaseResources() {
        if (this.regionVisualizer != null) {
            this.regionVisualizer.destroy();
            this.regionVisualizer = null;
        }

        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }
    }

    public void setInput(Texture2D texture2D) {
        this.input = texture2D;
    }

    /**
     * Replaces the map reference; the field starts as an empty map, so run can proceed before this
     * is called.
     */
    public void setMaskTextures(HashMap<String, Texture> maskTextures) {
        this.maskTextures = maskTextures;
    }

    //region using by proxy methods[start]
    public final Boolean isVisualizerChanged(TuneRegionVisualizerModel model) {
        return !this.visualizerModel.isTheSameAsAno(model);
    }

    public final void copyVisualizerModel(TuneRegionVisualizerModel model) {
        this.visualizerModel.copyValueFrom(model);
    }
    //endregion using by proxy methods[end]

    @Override
    public VisualizerHolder createOutput() {
        return resultHolder;
    }

    public void submitVisualizerModel(TuneRegionVisualizerModel model) {
        submitIfChanged("submitData",
                () -> isVisualizerChanged(model),
                () -> copyVisualizerModel(model)
        );
    }

    @Override
    public TaskResult2 run(Callback2 args) {
        ensureRenderers();

        int width = this.input.getWidth();
        int height = this.input.getHeight();

        Texture curMaskTex = null;
        // Linear search; TextUtils.equals is null-safe, so a null id only matches a null key, and
        // without a match curMaskTex stays null.
        for (Map.Entry<String, Texture> entry : maskTextures.entrySet()) {
            if (TextUtils.equals(entry.getKey(), visualizerModel.getValvoVelId())) {
                curMaskTex = entry.getValue();
                break;
            }
        }

        RenderTarget renderOutput = resultHolder.obtainTexture("VisualizeTuneRegionNode_out", width, height);

        // Any one of these conditions selects the straight copy, so nothing is overlaid.
        if (maskTextures.isEmpty() || MathUtils.FloatCompare.isEqual(visualizerModel.getOpacity(), 0) || curMaskTex == null) {
            renderOutput.bind();
            GLES20.glViewport(0, 0, renderOutput.getWidth(), renderOutput.getHeight());
            GLES20.glClear(0);
            // The pass-through filter draws the input texture id into the bound output across the
            // full viewport.
            renderer.render(input.id());
            renderOutput.unbind();
        } else {
            // compute region mask visualizing
            RenderContext renderContext = ContextHolder.getCurrentContext();
            renderContext.clearIds();

            regionVisualizer.setRegionType(visualizerModel.getRegionType());
            // The overlay colour is fixed; only the region type and opacity come from the model.
            regionVisualizer.setVisualColor(Color.parseColor("#eea135"));
            regionVisualizer.setVisualOpacity(visualizerModel.getOpacity());

            // The input id is wrapped as a render target of the input's size so the filter can
            // draw over it with curMaskTex.
            Texture visualizedRegion = regionVisualizer.drawWithMask(
                    Texture.createRenderTarget(input.id(), input.getWidth(), input.getHeight()),
                    curMaskTex
            );

            renderOutput.bind();
            GLES20.glViewport(0, 0, renderOutput.getWidth(), renderOutput.getHeight());
            GLES20.glClear(0);
            renderer.render(visualizedRegion.getTextureId());
            renderOutput.unbind();

            // The overlay texture is released only after the copy above has read it.
            renderContext.releaseTexture(visualizedRegion);
            renderContext.trimPool();
        }

        return TaskResult2.Results.pending();
    }

    /**
     * Relies on renderer from an earlier run, since ensureRenderers is not called here; it writes
     * to the same output key as run.
     */
    public void processBypass() {
        int width = this.input.getWidth();
        int height = this.input.getHeight();

        RenderTarget renderOutput = resultHolder.obtainTexture("VisualizeTuneRegionNode_out", width, height);
        renderOutput.bind();
        GLES20.glViewport(0, 0, renderOutput.getWidth(), renderOutput.getHeight());
        GLES20.glClear(0);
        renderer.render(input.id());
        renderOutput.unbind();
    }

    /**
     * An inner class, so the pool supplier can reach the enclosing node's getProcessContext().
     */
    public class VisualizerHolder extends ReusableTextureSlot {
        public VisualizerHolder() {
            super(() -> getProcessContext().getTexturePool());
        }
    }

}
