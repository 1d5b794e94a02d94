/*
 * Previews a focal-length effect. renderTo crops outputImage with the crop model, has the focal
 * renderer combine that with inputImage at a progress value taken from zoomValue, and places the
 * result in the target through the position transform. Parameters arrive through submitParams and
 * are kept in the node's own fields and models. The renderers are created on the first render and
 * dropped in onRelease.
 */
package app.node;

import app.crop.CropRenderer;
import app.depth2.ProcessContext;
import app.util3.MathUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import depthfilter.RendererFactory;
import stage.RenderStage;

import graphics.RenderTarget;
import graphics.Texture2D;

import fensanex.PositionTransformRenderer;

import gl.preview.PageNode;

import app.math.TexturePool;

public class FocalLengthPreviewNode extends PageNode {

    public int offsetX;
    public int offsetY;
    public float zoomValue;

    public Texture2D inputImage;
    public Texture2D outputImage;
    public RenderStage focalEngine;
    public CropRenderer cropRenderer;

    public final PositionTransformModel transform = new PositionTransformModel();
    public final CropModel cropModel = new CropModel();
    public FocalLengthPreviewNode(ProcessContext x) {
        super(x, "FocalLengthPreviewNode");
    }

    /**
     * Each renderer is built only while its field is null, so onRelease followed by renderTo
     * rebuilds both.
     */
    private void initResources(){
        if (focalEngine == null) {
            focalEngine = RendererFactory.getInstance();
            focalEngine.init(getDispatcher().getContextHolder().getCurrentContext());
        }
        if (cropRenderer == null) {
            cropRenderer = new CropRenderer();
            cropRenderer.initialize();
        }
    }

    public void setTargetImage(Texture2D t){
        this.outputImage = t;
    }

    public void setSourceImage(Texture2D t){
        this.inputImage = t;
    }

    /**
     * Offsets are compared exactly, zoom through FloatCompare.isEqual, and the models through
     * isTheSameAsAno.
     */
    public final Boolean isChanged(final int offsetX, final int offsetY,
                              final float zoomValue, final CropModel cropModel, final PositionTransformModel transform){
        return this.offsetX != offsetX
                || this.offsetY != offsetY
                || !MathUtils.FloatCompare.isEqual(this.zoomValue, zoomValue)
                || !this.cropModel.isTheSameAsAno(cropModel)
                || !this.transform.isTheSameAsAno(transform);
    }

    public final void applyParams(int offsetX, int offsetY, float zoomValue, PositionTransformModel transform, CropModel cropModel){
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.zoomValue = zoomValue;
        this.transform.copyValueFrom(transform);
        this.cropModel.copyValueFrom(cropModel);
    }

    /**
     * isChanged and applyParams take the two models in opposite order, and the lambdas pass them
     * to match. The focalLength argument is stored as zoomValue.
     */
    public void submitParams(int offsetX, int offsetY, float focalLength, CropModel cropModel, PositionTransformModel transformModel){
        submit("submitData",
                () -> isChanged(offsetX, offsetY, focalLength, cropModel, transformModel),
                () -> applyParams(offsetX, offsetY, focalLength, transformModel, cropModel));
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if(focalEngine != null){
            focalEngine.release();
            focalEngine = null;
        }
        if (cropRenderer != null) {
            cropRenderer.release();
            cropRenderer = null;
        }
    }

    @Override
    public void renderTo(RenderTarget target) {
        initResources();
        TexturePool pool = getDispatcher().getContextHolder().getCurrentContext();
        // The temporary target matches inputImage's size. Like the cropped result, it goes back to
        // the pool in finally.
        RenderTarget tempTex = pool.obtain(1, inputImage.getWidth(), inputImage.getHeight(), "FocalLengthPreviewNode_temp");
        {
            cropRenderer.setCropSize(outputImage.getWidth(), outputImage.getHeight(), cropModel);
            RenderTarget cropped = cropRenderer.renderWithActions(outputImage, pool);
            try {
                // Whatever clampFloatRange returns, the outer clamp keeps the value passed to the
                // focal renderer within 0..1.
                float focalProgress = MathUtils.clampFloat(MathUtils.clampFloatRange(this.zoomValue, 0f, 100f), 0f, 1f);
                this.focalEngine.render(tempTex, inputImage, cropped.getColorAttachment(), focalProgress);
                // Draws into a region that starts at offsetX and is shortened by offsetY. For
                // example, a 1080 by 1920 target with offsetY 200 gives a height of 1720.
                PositionTransformRenderer.renderPositionTransform(target, tempTex.getColorAttachment(), offsetX, 0, target.getWidth(), target.getHeight() - offsetY, transform);
            } finally {
                pool.recycle(tempTex);
                pool.recycle(cropped);
            }
        }
    }
}
