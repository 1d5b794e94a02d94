/*
 * Renders an image preview node into an offscreen target and can also copy a crop rectangle of
 * that target into a JPEG thumbnail. Callers submit either the position alone (submitData) or the
 * full state, which adds the output path, the save flag and the crop rectangle (submitState). Each
 * path pairs a compare method with an update method inside submitIfChanged, so a submission is
 * applied only when it differs from the stored values. renderTo draws through the parent class and
 * then saves the crop when saving is requested. renderPreviewBitmap wraps renderTo to return a
 * standalone bitmap.
 */
package app.preview;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;

import app.bitmap.history.BitmapHistory;
import app.bitmaputil.BitmapUtil;
import app.depth2.ProcessContext;
import app.math.TexturePool;
import app.util2.FileUtils2;
import graphics.RenderTarget;
import graphics.Texture2D;
import lens.storage.BelvaLinManager;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import java.util.concurrent.atomic.AtomicInteger;

public class CropResultPreviewNode extends ImagePreviewNode {
    public String outputPath;
    public boolean saveToFile;
    /**
     * Kept as one instance that updateState overwrites with set(). The caller's rectangle is
     * copied in and its reference is not kept.
     */
    public final RectF cropRect = new RectF();
    public AtomicInteger submitCount = new AtomicInteger(0);

    public CropResultPreviewNode(ProcessContext pageContext) {
        super(pageContext, "EditPageCropResultPreviewNode");
    }

    @Override
    public void submitData(int offsetXValue, int offsetYValue, PositionTransformModel positionModelValue) {
        // Only the offsets and the position model are compared and copied here. The output path,
        // save flag and crop rectangle keep whatever submitState last stored.
        submitIfChanged("submitData", () -> isPositionChanged(offsetXValue, offsetYValue, positionModelValue), () -> updatePosition(offsetXValue, offsetYValue, positionModelValue));
    }

    public boolean hasSize() {
        return getHeight() != 0 && getWidth() != 0;
    }

    public Bitmap renderPreviewBitmap() {
        // A zero width or height means no size is known yet. Returning null here avoids obtaining
        // a zero-sized render target.
        if (getHeight() == 0 || getWidth() == 0) {
            return null;
        }
        TexturePool texturePool = getDispatcher().getContextHolder().getCurrentContext();
        RenderTarget previewResult = texturePool.obtain(1, getWidth(), getHeight(), "previewResult");
        renderTo(previewResult);
        Texture2D colorAttachment = previewResult.getColorAttachment();
        // The color attachment is copied and the copy is read, so the pooled target can be
        // recycled right away. The copy is destroyed once its pixels are in the bitmap.
        Texture2D copy = colorAttachment.copyWithSize(true);
        Bitmap bitmap = copy.readBitmap();
        texturePool.recycle(previewResult);
        copy.destroy();
        return bitmap;
    }

    public final Boolean isStateChanged(int offsetXValue, int offsetYValue, PositionTransformModel positionModelValue, String outputFilePath, boolean needSaveToFile, RectF cropRect) {
        // The stored history dirty flag is also compared with the current one, so a change in edit
        // history counts as a change even when every argument matches. RectF.equals compares the
        // edges exactly, so a left edge moving from 10.0 to 10.5 counts as changed.
        return this.offsetX != offsetXValue || this.offsetY != offsetYValue || !this.positionModel.isTheSameAsAno(positionModelValue) || !TextUtils.equals(this.outputPath, outputFilePath) || this.saveToFile != needSaveToFile || this.lastEditState != BitmapHistory.INSTANCE.isDirty() || !this.cropRect.equals(cropRect);
    }

    public final void updateState(int offsetXValue, int offsetYValue, PositionTransformModel positionModelValue, String outputFilePath, boolean needSaveToFile, RectF cropRect) {
        this.offsetX = offsetXValue;
        this.offsetY = offsetYValue;
        this.positionModel.copyValueFrom(positionModelValue);
        this.outputPath = outputFilePath;
        this.saveToFile = needSaveToFile;
        this.cropRect.set(cropRect);
        // Recording the current dirty flag here stops isStateChanged from reporting the same
        // history state again.
        this.lastEditState = BitmapHistory.INSTANCE.isDirty();
    }

    public final Boolean isPositionChanged(int offsetXValue, int offsetYValue, PositionTransformModel positionModelValue) {
        return this.offsetX != offsetXValue || this.offsetY != offsetYValue || !this.positionModel.isTheSameAsAno(positionModelValue);
    }

    public final void updatePosition(int offsetXValue, int offsetYValue, PositionTransformModel positionModelValue) {
        this.offsetX = offsetXValue;
        this.offsetY = offsetYValue;
        this.positionModel.copyValueFrom(positionModelValue);
    }

    public void submitState(int offsetXValue, int offsetYValue, PositionTransformModel positionModelValue, String outputFilePath, boolean needSaveToFile, RectF cropRect) {
        submitIfChanged("submitData", () -> isStateChanged(offsetXValue, offsetYValue, positionModelValue, outputFilePath, needSaveToFile, cropRect), () -> updateState(offsetXValue, offsetYValue, positionModelValue, outputFilePath, needSaveToFile, cropRect));
    }

    @Override
    public void renderTo(RenderTarget overrideRenderTarget) {
        super.renderTo(overrideRenderTarget);
        // The render above always happens. A file is written only when saving is requested and the
        // path is non-empty.
        if (!saveToFile || TextUtils.isEmpty(outputPath)) {
            return;
        }
        int left = (int) cropRect.left;
        // Render target rows run bottom-up, so the crop's top is measured from the bottom edge.
        int top = (int) (overrideRenderTarget.getHeight() - cropRect.bottom);
        // For a target 1000 pixels high and a crop from top 100 to bottom 800, reading starts at
        // row 200 and spans 700 rows. The int casts truncate any fractional edges.
        Bitmap sourceBitmap = overrideRenderTarget.readPixelsAsBitmap(left, top, (int) cropRect.width(), (int) cropRect.height());
        // The rows come back bottom-up, so they are flipped before saving to match the bitmap's
        // top-down order.
        sourceBitmap = BitmapUtil.flipVertical(sourceBitmap, true);
        // The JPEG is written to the thumbnail path derived from outputPath, not to outputPath
        // itself.
        FileUtils2.saveBitmapToFile(sourceBitmap, BelvaLinManager.instance.getThumbnailPath(outputPath), Bitmap.CompressFormat.JPEG);
    }
}
