/*
 * Preview node that renders a cropped and rotated view of a preview texture onto a target. Each
 * render first applies the stored crop actions through a CropRenderer into a pooled render target,
 * then fits the crop frame into the screen and draws that result through a matrix holding the
 * extra rotation and a fit scale. The source texture comes from setPreviewTarget, and submitCrop
 * hands the scheduler a change check against the stored crop model and page metadata together with
 * an apply step.
 */
package logo;

import graphics.BindableTarget;
import graphics.RenderTarget;
import graphics.Texture2D;

import app.crop.CropRenderer;
import app.crop.frame.CropFrame;
import app.crop.math.CropMatrixUtils;

import gl.filter2.GlRenderer;
import app.math.TexturePool;
import geometry.TransformMatrix;
import media.MediaMetadata;
import gl.preview.PageNode;
import app.graph.NodeScheduler;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import java.util.Objects;

public class LogoSelveVexNode extends PageNode {

    public final CropModel cropModel = new CropModel();
    public final GlRenderer renderer = new GlRenderer();
    public final TransformMatrix cropMatrix = new TransformMatrix();
    public final TransformMatrix tempMatrix = new TransformMatrix();
    public final CropRenderer resultCache = new CropRenderer();
    public Texture2D previewTarget;
    public MediaMetadata pageData;

    public LogoSelveVexNode(NodeScheduler scheduler) {
        super(scheduler, "LogoCropPagePreviewNode");
    }

    /**
     * Runs at the start of every render: releases the GL renderer and reinitializes the crop cache
     * before anything is drawn.
     */
    private void releaseRenderer() {
        renderer.release();
        resultCache.initialize();
    }

    private void renderCrop(BindableTarget screen, Texture2D source) {
        // Fits the crop frame into the screen size using the page's aspect ratio; cropMatrix then
        // holds the on-screen rectangle used for the viewport.
        CropFrame.fitInto(
                cropMatrix,
                screen.getWidth(),
                screen.getHeight(),
                (float) pageData.getRatio(),
                cropModel
        );
        renderer.use();
        try {
            // tempMatrix takes the crop frame size, is moved to its center, rotated by the extra
            // rotation and scaled by computeFitScale for that angle; these values become the
            // source rectangle below.
            tempMatrix.setSize(cropMatrix.getWidth(), cropMatrix.getHeight());
            tempMatrix.translate(cropMatrix.getWidth() / 2.0f, cropMatrix.getHeight() / 2.0f);
            tempMatrix.rotate(cropModel.getExtraRot());
            float scale = CropMatrixUtils.computeFitScale(tempMatrix.getWidth(), tempMatrix.getHeight(), cropModel.getExtraRot());
            tempMatrix.scale(scale, scale);
            renderer.setDepthTest(true, 0);
            // The viewport's y axis starts at the bottom of the screen.
            renderer.setViewport(cropMatrix.getLeft(), (int) (screen.getHeight() - cropMatrix.getTop() - cropMatrix.getHeight()), cropMatrix.getCropWidth(), cropMatrix.getCropHeight());
            renderer.bindTexture(renderer.getCurrentTexture(), source);
            renderer.setVertexRect(source.getWidth(), source.getHeight(), 0, 0, source.getWidth(), source.getHeight(), 0, 0, 0);
            renderer.setSourceRect(tempMatrix.getPosX(), tempMatrix.getTop(), tempMatrix.getWidth(), tempMatrix.getHeight(), tempMatrix.getRotation(), 0, 0, 0, 0, tempMatrix.getScaleX(), tempMatrix.getScaleY());
            renderer.draw(screen);
        } finally {
            // In finally so the renderer is ended even if a draw call throws.
            renderer.end();
        }
    }

    public final Boolean isCropChanged(CropModel cropModel, MediaMetadata pageData) {
        // A change is either a crop that isTheSameAsAno rejects or different page metadata;
        // Objects.equals lets two null metadata values match.
        return !cropModel.isTheSameAsAno(this.cropModel) || !Objects.equals(this.pageData, pageData);
    }

    public final void applyCrop(CropModel cropModel, MediaMetadata pageData) {
        this.cropModel.copyValueFrom(cropModel);
        this.pageData = pageData;
    }

    public void setPreviewTarget(Texture2D target) {
        previewTarget = target;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        renderer.destroy();
        resultCache.release();
    }

    @Override
    public void renderTo(RenderTarget target) {
        releaseRenderer();
        TexturePool pool = getDispatcher().getContextHolder().getCurrentContext();
        // The intermediate target comes from the context pool and is recycled after drawing, so it
        // must not be kept past this call.
        RenderTarget original = resultCache.renderCropActions(pool, previewTarget, cropModel);
        renderCrop(target, original.getColorAttachment());
        pool.recycle(original);
    }

    /**
     * Takes page data first and the crop second, the reverse of isCropChanged and applyCrop.
     */
    public void submitCrop(MediaMetadata pageData, CropModel cropModel) {
        submit("submitData",
                () -> isCropChanged(cropModel, pageData),
                () -> applyCrop(cropModel, pageData)
        );
    }
}
