/*
 * Graph node that crops, rotates and flips its input frame as a CropModel describes, and keeps the
 * result in a reusable output texture. Callers set the input frame and frame size and submit a
 * model through a change check. run initializes the CropRenderer and renders through a TexturePool
 * taken from the process context. It then copies the result into the output slot with a
 * pass-through filter and recycles the intermediate. releaseResources frees the renderer's GL
 * programs and the filter.
 */
package app.crop;

import android.opengl.GLES20;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.render.ReusableTextureSlot;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import gl.filter.PassThroughFilter;

import graphics.RenderTarget;
import graphics.Texture2D;

import media.MediaMetadata;

import app.math.TexturePool;

public abstract class CropNode extends BaseDepthNode<CropNode.CropOutput> {
    public final CropRenderer cropRenderer = new CropRenderer();

    /**
     * Single slot returned by every createOutput call, so each run writes into the same reusable
     * slot.
     */
    public final CropOutput outputPool = new CropOutput();

    public Texture2D inputFrame;
    public MediaMetadata frameSize;

    public PassThroughFilter renderer;
    public final CropModel cropModel = new CropModel();

    public CropNode(ProcessContext context, String name) {
        super(context, name);
    }

    @Override
    public void releaseResources() {
        cropRenderer.release();
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
    }

    public final class CropOutput extends ReusableTextureSlot {
        public CropOutput() {
            // The slot gets its textures from the process context's getThemeColors, the same
            // object run uses as its TexturePool.
            super(() -> CropNode.this.getProcessContext().getThemeColors());
        }
    }

    public final Boolean isCropChanged(CropModel model) {
        return !cropModel.isTheSameAsAno(model);
    }

    public final void updateCropModel(CropModel cropModel) {
        // Values are copied into the node's own model, so later changes to the caller's object
        // stay unseen until it is submitted again.
        this.cropModel.copyValueFrom(cropModel);
    }

    @Override
    public CropOutput createOutput() {
        return outputPool;
    }

    public void setFrameSize(MediaMetadata frameSize) {
        this.frameSize = frameSize;
    }

    public void setInputFrame(Texture2D inputFrame) {
        this.inputFrame = inputFrame;
    }

    public void submitCrop(CropModel model) {
        // Passes a change test against the stored model and the copy step to submitIfChanged,
        // under the label submitData.
        submitIfChanged("submitData", () -> isCropChanged(model), () -> updateCropModel(model));
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        cropRenderer.initialize();
        // frameSize and inputFrame must be set before run. The renderer is handed this node's
        // model itself, not a copy.
        cropRenderer.setCropSize(frameSize.getWidth(), frameSize.getHeight(), cropModel);

        final TexturePool pool = getProcessContext().getThemeColors();
        final RenderTarget result = cropRenderer.renderWithActions(inputFrame, pool);
        try {
            if (renderer == null) {
                renderer = new PassThroughFilter();
            }
            // The intermediate result is drawn into the output slot at the result's size, under a
            // key made of the node id plus _out.
            final RenderTarget out = outputPool.obtainTexture(getId() + "_out", result.getWidth(), result.getHeight());
            out.bind();
            GLES20.glViewport(0, 0, out.getWidth(), out.getHeight());
            GLES20.glClear(0);
            renderer.render(result.getColorAttachment().id());
            out.unbind();
        } finally {
            // Recycled even if the copy fails, since only the output slot's texture outlives this
            // call.
            pool.recycle(result);
        }
        return TaskResult2.Results.pending();
    }
}
