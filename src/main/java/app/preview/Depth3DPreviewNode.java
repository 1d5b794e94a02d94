/*
 * Draws a 3D depth preview by feeding a DepthPreviewRenderer. submitData copies offsets and a
 * rotation model in when they differ. renderTo initialises the renderer on first use, pushes view
 * size, rotation, scale, source texture and depth map, and then draws. onRelease destroys the
 * renderer.
 */
package app.preview;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthPreview3DModel;

import layer.depth.LayerDepthImage;

import graphics.RenderTarget;
import graphics.Texture2D;

import gl.preview.PageNode;

import app.depth2.ProcessContext;

public class Depth3DPreviewNode extends PageNode {

    public final DepthPreviewRenderer renderer = new DepthPreviewRenderer();
    public Texture2D sourceHolder;
    public LayerDepthImage depthSource;

    /**
     * Final and updated in place by applyData, so renderTo always reads the latest submitted
     * rotation and scale.
     */
    public final DepthPreview3DModel rotateModel = new DepthPreview3DModel();
    public int offsetX;
    public int offsetY;

    public Depth3DPreviewNode(ProcessContext context) {
        super(context, "Depth3DObjPreviewNode");
    }

    /**
     * Guarded because DepthPreviewRenderer.init reports an error if called a second time.
     */
    public final void ensureRendererInit() {
        if (!renderer.isInitialized()) {
            renderer.init();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Guarded because destroy reports when the renderer was never initialised.
        if (renderer.isInitialized()) {
            renderer.destroy();
        }
    }

    @Override
    public void renderTo(RenderTarget target) {
        ensureRendererInit();
        int targetWidth = target.getWidth();
        int targetHeight = target.getHeight();
        int viewWidth = targetWidth;
        int viewHeight = targetHeight;
        // The full target size is the view size that updateEyePosition uses to place the camera.
        renderer.setViewSize(viewWidth, viewHeight);
        // With useSourceSize true, the renderer takes the grid, points and mesh path rather than
        // the fallback path.
        renderer.setUseSourceSize(true);
        renderer.setRotationX(rotateModel.getRotationX());
        renderer.setRotationY(rotateModel.getRotationY());
        renderer.setScale(rotateModel.getScale());
        renderer.setSourceHolder(sourceHolder);
        renderer.setDepthMap(depthSource);
        renderer.render(target, 0, offsetY, targetWidth, targetHeight - offsetY);
    }

    // data exchange

    public void setSourceHolder(Texture2D holder) {
        sourceHolder = holder;
    }

    public void setDepthSource(LayerDepthImage image) {
        depthSource = image;
    }

    public void submitData(int offsetX, int offsetY, DepthPreview3DModel rotateModel) {
        submitWithCheck("submitData",
                () -> isDataChanged(offsetX, offsetY, rotateModel),
                () -> applyData(offsetX, offsetY, rotateModel));
    }

    /**
     * Any offset change or any rotation-model difference counts as changed; submitWithCheck
     * receives this test as the first lambda and applyData as the second.
     */
    public final Boolean isDataChanged(int offsetX, int offsetY, DepthPreview3DModel rotateModel) {
        return this.offsetX != offsetX
                || this.offsetY != offsetY
                || !this.rotateModel.isTheSameAsAno(rotateModel);
    }

    public final void applyData(int offsetX, int offsetY, DepthPreview3DModel rotateModel) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotateModel.copyValueFrom(rotateModel);
    }

}
