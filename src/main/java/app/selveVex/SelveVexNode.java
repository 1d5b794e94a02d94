/*
 * Draws a cropped and rotated preview of a source texture into a render target as a page node.
 * Crop state arrives through submitCrop and is stored in the node's own cropModel only when it
 * differs from what is cached. setSourceTexture and setDisplayScale must be called before
 * rendering, because renderTo reads both. Each render first runs the crop actions into a pooled
 * intermediate target, then draws that result into the frame computed by CropFrame.fitInto, and
 * finally returns the intermediate to the pool. onRelease frees the GL renderer, the crop
 * processor and any preview layer.
 */
package app.selveVex;

import graphics.BindableTarget;
import graphics.RenderTarget;
import graphics.Texture2D;

import app.math.TexturePool;

import gl.filter2.GlRenderer;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import app.crop.math.CropMatrixUtils;

import app.perspective.PerspectiveShaderProgram;

import app.depth2.ProcessContext;

import gl.preview.PageNode;

import app.crop.frame.CropFrame;

import geometry.TransformMatrix;

import media.MediaMetadata;

import app.crop.CropRenderer;

public class SelveVexNode extends PageNode {

    public PerspectiveShaderProgram previewLayer;
    public Texture2D targetTexture;
    public MediaMetadata displayScale;

    // cache data
    public final CropModel cropModel = new CropModel();
    public Texture2D sourceTexture;

    // render
    public final GlRenderer renderer = new GlRenderer();
    public final TransformMatrix cropBounds = new TransformMatrix();
    public final TransformMatrix rotateBounds = new TransformMatrix();
    public final CropRenderer cropProcessor = new CropRenderer();

    public SelveVexNode(ProcessContext processContext) {
        super(processContext, "CropPagePreviewNode");
    }

    /**
     * True when the incoming model differs from the cached copy, as decided by isTheSameAsAno.
     */
    private Boolean isCropChanged(CropModel cropModel) {
        return !cropModel.isTheSameAsAno(this.cropModel);
    }

    /**
     * The cached model stays the node's own final instance and is filled in from the given one,
     * rather than replaced.
     */
    private void restoreCropModel(CropModel cropModel) {
        this.cropModel.copyValueFrom(cropModel);
    }

    // Draws the texture into the crop frame, rotated and scaled to fill it.
    private void renderCrop(BindableTarget target, Texture2D currentTarget) {
        // cropBounds is handed to CropFrame.fitInto together with the target size, the display
        // aspect ratio and the crop model, and is then read as the frame rectangle. A null
        // displayScale fails here.
        CropFrame.fitInto(
                cropBounds, target.getWidth(), target.getHeight(), displayScale.getAspectRatio(), cropModel
        );
        // use and unuse bracket the draw in try/finally, so the renderer is unbound even when a
        // step throws.
        renderer.use();
        try {
            rotateBounds.setSize(cropBounds.getWidth(), cropBounds.getHeight());
            // The pivot sits at the frame's centre, so the extra rotation turns the image about
            // its middle. For example, a 400x300 frame pivots at (200, 150).
            rotateBounds.setPivot(cropBounds.getWidth() / 2f, cropBounds.getHeight() / 2f);
            rotateBounds.setRotation(cropModel.getExtraRot());
            // The scale comes from the frame size and the extra rotation, and it is applied
            // equally on both axes so the aspect ratio is kept.
            float scale = CropMatrixUtils.computeFitScale(rotateBounds.getWidth(), rotateBounds.getHeight(), cropModel.getExtraRot());
            rotateBounds.setScale(scale, scale);
            renderer.configureOutput(true, 0);
            // Flips y from a top-left origin to GL's bottom-left origin. For a target height of
            // 1000, a frame y of 100 and a frame height of 300, the viewport starts at 1000 - 100
            // - 300 = 600.
            renderer.setViewport(
                    cropBounds.getIntX(), (int) (target.getHeight() - cropBounds.getY() - cropBounds.getHeight()),
                    cropBounds.getIntWidth(), cropBounds.getIntHeight()
            );
            renderer.bindTexture(renderer.getTextureUniform(), currentTarget);
            // The region spans the whole texture, from (0, 0) to its full width and height.
            renderer.setTextureRegion(
                    currentTarget.getWidth(), currentTarget.getHeight(), 0f, 0f,
                    currentTarget.getWidth(), currentTarget.getHeight(), 0f, 0f, 0f
            );
            renderer.setTransform(
                    rotateBounds.getX(), rotateBounds.getY(), rotateBounds.getWidth(), rotateBounds.getHeight(), rotateBounds.getRotation(),
                    0f,
                    0f, 0f, 0f, rotateBounds.getPivotX(),
                    rotateBounds.getPivotY()
            );
            renderer.drawTo(target);
        } finally {
            renderer.unuse();
        }
    }

    @Override
    public void renderTo(RenderTarget target) {
        // Runs before every frame so the renderer and crop processor are set up, even on the first
        // frame or after a release.
        resetRenderer();
        TexturePool pool = getDispatcher().getContextHolder().getCurrentContext();
        // The intermediate target is borrowed from the current context's pool and must go back to
        // it once its colour attachment has been drawn, which happens two steps later.
        RenderTarget cropTarget = cropProcessor.renderCropActions(pool, sourceTexture, cropModel);
        renderCrop(target, cropTarget.getColorAttachment());
        pool.recycle(cropTarget);
    }

    public final void resetRenderer() {
        renderer.initIfNeeded();
        cropProcessor.initialize();
    }

    public void setDisplayScale(MediaMetadata displayScale) {
        this.displayScale = displayScale;
    }

    public void setSourceTexture(Texture2D sourceTexture) {
        this.sourceTexture = sourceTexture;
    }

    public void setTargetTexture(Texture2D targetTexture) {
        this.targetTexture = targetTexture;
    }

    public void submitCrop(CropModel cropModel) {
        // The change test and the copy run through PageNode.runIfChanged under the "submitData"
        // key. The model is copied only when isCropChanged reports a difference.
        runIfChanged("submitData", () -> isCropChanged(cropModel), () -> restoreCropModel(cropModel));
    }

    @Override
    public void onRelease() {
        super.onRelease();
        renderer.destroy();
        cropProcessor.release();
        // previewLayer is cleared after release, so a second onRelease does not release it again.
        if (previewLayer != null) {
            previewLayer.release();
            previewLayer = null;
        }
    }

}
