/*
 * Base page node that draws sourceHolder through a position transform at the submitted offsets.
 * When the global flag is on and the node id lacks "Orig", each render also posts a preview bitmap
 * scaled to fit 300 x 300. When BitmapHistory is marked dirty, the render pushes a snapshot,
 * clears the mark and posts a bitmap event. submitData treats a change in that dirty mark as
 * changed data, so a dirty history triggers a render even with an unchanged transform.
 */
package app.preview;

import android.graphics.Bitmap;
import android.util.Log;

import app.bitmaputil.BitmapUtil;

import com.weltetec.depthEditor.app.page.camera.manager.CameraEvent;
import com.weltetec.depthEditor.app.page.camera.manager.CameraEventBus;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.flags.GlobalFlag;

import graphics.RenderTarget;
import graphics.Texture2D;

import app.bitmap.history.BitmapHistory;

import fensanex.PositionTransformRenderer;

import gl.preview.PageNode;

import app.depth2.ProcessContext;

public abstract class ImagePreviewNode extends PageNode {
    public Texture2D sourceHolder;

    public final PositionTransformModel positionModel = new PositionTransformModel();
    public int offsetX;
    public int offsetY;
    /**
     * Dirty mark seen at the last applyData; isDataChanged compares against it.
     */
    public boolean lastEditState;

    public ImagePreviewNode(ProcessContext context, String tag) {
        super(context, tag);
    }

    @Override
    public void renderTo(RenderTarget target) {
        // Reads sourceHolder's size, so renderTo requires a source texture to be set.
        Log.e("TAG", "doRenderInWriteFbInProcessThread: "+offsetX+" "+offsetY+" "+target.getWidth()+" "+target.getHeight()+" "+sourceHolder.getWidth()+" "+sourceHolder.getHeight());
        PositionTransformRenderer.renderPositionTransform(target, sourceHolder, offsetX,
                offsetY, target.getWidth() - offsetX, target.getHeight() - offsetY, positionModel);
        // Nodes whose id contains "Orig" never post the preview bitmap.
        if (!getId().contains("Orig") && GlobalFlag.INSTANCE.isEnabled()) {
            Bitmap scaled = BitmapUtil.scaleToFit(sourceHolder.readBitmap(), 300d, 300d, true);
            CameraEventBus.INSTANCE.postEvent(new CameraEvent.PreviewBitmapEvent(scaled));
        }
        publishSnapshot();
    }

    private void publishSnapshot() {
        BitmapHistory bitmapHistory = BitmapHistory.INSTANCE;
        // Snapshots once per dirty mark: the mark is cleared right after the push, so later
        // renders skip this until it is set again.
        if (bitmapHistory.isDirty()) {
            Bitmap bitmap = sourceHolder.readBitmap();
            bitmapHistory.push(bitmap);
            bitmapHistory.clearDirty();
            CameraEventBus.INSTANCE.postEvent(new CameraEvent.BitmapEvent(bitmap));
        }
    }

    /**
     * 0 while no source texture is set; getSourceHeight behaves the same way.
     */
    public int getSourceWidth() {
        if (sourceHolder == null) {
            return 0;
        }
        return sourceHolder.getWidth();
    }

    public int getSourceHeight() {
        if (sourceHolder == null) {
            return 0;
        }
        return sourceHolder.getHeight();
    }

    // data exchange

    public void setSourceHolder(Texture2D holder) {
        sourceHolder = holder;
    }

    public void submitData(int offsetX, int offsetY, PositionTransformModel positionModel) {
        submitWithCheck(
                "submitData",
                () -> isDataChanged(offsetX, offsetY, positionModel),
                () -> applyData(offsetX, offsetY, positionModel)
        );
    }

    public final Boolean isDataChanged(int offsetX, int offsetY, PositionTransformModel positionModel) {
        // For example, with the same offsets and model, if history became dirty since the last
        // apply, this returns true. The render then runs and publishSnapshot pushes a snapshot.
        return this.offsetX != offsetX
                || this.offsetY != offsetY
                || !this.positionModel.isTheSameAsAno(positionModel)
                || lastEditState != BitmapHistory.INSTANCE.isDirty();
    }

    public final void applyData(int offsetX, int offsetY, PositionTransformModel positionModel) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.positionModel.copyValueFrom(positionModel);
        this.lastEditState = BitmapHistory.INSTANCE.isDirty();
    }

}
