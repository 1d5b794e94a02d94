/*
 * Places a frame overlay inside the editor view and turns the user's move, scale and rotation into
 * a GL matrix stored in the project's frame position model. Subclasses supply the container size
 * and the top and bottom insets. The fit methods handle CCD frames and the ids "w13" and "w10":
 * each picks a rectangle in view pixels, reshapes it to the cropped canvas's aspect ratio, hands
 * it to frameMoveParam and caches it in x, y, width and height. refreshFrameBean must run before
 * any fit, because only it sets cropModel, which computeCanvasSize reads. openSession and
 * releaseFrameOperation bracket one undoable edit.
 */
package frame;

import android.graphics.PointF;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FramePosModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.frame.res.ccdFrame.CcdFrameResInfo;

import di.Provider;

import app.core2.PageNavigator;

import app.crop.math.CropMatrixUtils;

import app.frame2.FrameListConfig;

import app.undo.RenderUndoOp;

import app.util3.MathUtils;

import ccd.CcdFrameManager;

import common.ErrorReporter;

import geometry.ImageSize;

import geometry.TransformMatrix;

import app.dorrorio.FrameTransformController;

import media.MediaMetadata;

import app.video.DebugLog;

public abstract class BaseFrameController {

    /**
     * Holds the fitted center and size plus the user's translate, scale and rotation. It wraps the
     * move parameters taken from framePosModel, and applyUserMove reads them back.
     */
    public final FrameTransformController frameMoveParam;
    /**
     * x, y, width and height are the top-left corner and size, in container pixels, of the last
     * fitted rectangle. y already includes getTopOffset.
     */
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * ready is set by initFrameState. pending is set by updateFitMode for "w13" and "w10" and
     * cleared only through clearPending.
     */
    public boolean ready;
    public boolean pending;

    /**
     * Copied from the render model only by loadFrameBean. fitFrameToView and updateFitMode branch
     * on this field, so loadFrameBean has to run before them.
     */
    public String frameId;
    /**
     * Cached list entry for frameId. It is looked up again only when it is null or its id no
     * longer matches.
     */
    public FrameListItemBean frameItem;

    /**
     * Read through get() on each use, so model lookups follow whatever project the provider
     * returns now. origFileMmd and framePosModel are captured once in the constructor.
     */
    public final Provider<PrjFileModel> projectFile;
    public final MediaMetadata origFileMmd;

    /**
     * Assigned here only by refreshFrameBean. computeCanvasSize passes it to the rotated-bounds
     * computation.
     */
    public CropModel cropModel;
    public final FramePosModel framePosModel;

    /**
     * Scratch output of computeRotatedBounds, overwritten on every computeCanvasSize call.
     */
    public final TransformMatrix rectBuffer = new TransformMatrix();

    /**
     * Undo builder that lives between openSession and releaseFrameOperation. It is null otherwise.
     */
    public RenderUndoOp.RenderUndoBuilder session;

    /**
     * Calls projectFile.get() twice, so the provider must already return a project with a render
     * model when this runs.
     */
    public BaseFrameController(Provider<PrjFileModel> projectFile) {
        this.projectFile = projectFile;
        this.origFileMmd = projectFile.get().getOrigFileMmd();
        this.framePosModel = projectFile.get().getRenderModel().getFrameModel().getFramePosModel();
        this.frameMoveParam = new FrameTransformController(framePosModel.getFrameMoveParam());
    }

    /**
     * The top and bottom offsets are subtracted from the container height to get the usable area.
     * The top offset is also added to each fitted center's y.
     */
    public abstract int getTopOffset();

    public abstract int getBottomOffset();

    public abstract int getContainerWidth();

    public abstract int getContainerHeight();

    public abstract boolean isFrameReady();

    /**
     * Always refreshes frameId but keeps the cached item while its id matches. Unlike
     * refreshFrameBean, it resets no transform state.
     */
    public FrameListItemBean loadFrameBean() {
        RenderModel renderModel = projectFile.get().getRenderModel();
        String currId = renderModel.getFrameModel().getFrameId();
        frameId = currId;

        if (frameItem == null || !TextUtils.equals(frameItem.id, currId)) {
            frameItem = FrameListConfig.getInstance().findById(currId);
            return frameItem;
        }

        return frameItem;
    }

    /**
     * Re-reads cropModel on every call. When the frame id changed, it reloads the item and runs
     * initFrameState, which discards the user's transform. It does not update frameId.
     */
    public void refreshFrameBean() {
        RenderModel renderModel = projectFile.get().getRenderModel();
        cropModel = renderModel.getCropModel();
        String currId = renderModel.getFrameModel().getFrameId();
        if (frameItem == null || !TextUtils.equals(frameItem.id, currId)) {
            frameItem = FrameListConfig.getInstance().findById(currId);
            initFrameState();
        }
    }

    /**
     * Every fit, reset and move ends here, which sends a pause event to the current page.
     */
    public void notifyFrameChanged() {
        PageNavigator.getInstance().getCurrentPage().dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * The CCD check runs first, so a CCD id wins over the two fixed ids. A null frame, an origin
     * frame or any other id leaves everything unchanged.
     */
    public void fitFrameToView(FrameListItemBean frame) {
        if (frame != null && !frame.isOriginFrame()) {
            boolean isCcdFrame = CcdFrameManager.getInstance().isCcdFrame(frameId);
            boolean isW13 = "w13".equals(frameId);
            boolean isW10 = "w10".equals(frameId);
            if (isCcdFrame) {
                fitCcdFrame(frame);
                return;
            }
            if (isW13) {
                fitFrameByMargin(frame);
                return;
            }
            if (isW10) {
                fitFrameByRatio(frame);
            }
        }
    }

    /**
     * Returns without any change when no resource info exists or frameMoveParam reports fixed. The
     * mock size is the window between the ratio edges in frame pixels, and it is used only to
     * compare orientation with the canvas.
     */
    public final void fitCcdFrame(FrameListItemBean frame) {
        int availableWidth = getContainerWidth();
        int availableHeight = getContainerHeight() - getTopOffset() - getBottomOffset();
        CcdFrameResInfo frameResInfo = CcdFrameManager.getInstance().getFrameInfo(frame.id);
        if (frameResInfo == null || frameMoveParam.isFixed()) return;

        int frameWidth = frameResInfo.getWidth();
        int frameHeight = frameResInfo.getHeight();

        ImageSize canvasSize = computeCanvasSize();
        int canvasWidth = canvasSize.width;
        int canvasHeight = canvasSize.height;

        int frameMockWidth = (int) (frameWidth * (frameResInfo.getRightRatio() - frameResInfo.getLeftRatio()));
        int frameMockHeight = (int) (frameHeight * (frameResInfo.getBottomRatio() - frameResInfo.getTopRatio()));

        float left;
        float top;
        float right;
        float bottom;
        // 相框与画布方向不一致时，按旋转 90 度后的相框计算位置
        if (frameResInfo.isNeedFitRotate() && (frameMockHeight - frameMockWidth) * (canvasHeight - canvasWidth) < 0) {
            int viewWidth;
            int viewHeight;
            int horizontalOffset = 0;
            int verticalOffset = 0;
            // In the rotated case the frame is letterboxed with width and height swapped. Example:
            // available 1000x1500, frame 800x400: 1.5 > 2 fails, so viewHeight = 1500, viewWidth =
            // 400*1500/800 = 750, horizontalOffset = 125.
            if (availableHeight * 1.0f / availableWidth > frameWidth * 1.0f / frameHeight) {
                viewWidth = availableWidth;
                viewHeight = frameWidth * availableWidth / frameHeight;
                verticalOffset = (int) ((availableHeight - viewHeight) / 2.0f);
            } else {
                viewHeight = availableHeight;
                viewWidth = frameHeight * availableHeight / frameWidth;
                horizontalOffset = (int) ((availableWidth - viewWidth) / 2.0f);
            }

            // The ratio edges are remapped for a quarter turn. Counter-clockwise, top comes from 1
            // - rightRatio and left from topRatio. Clockwise, top comes from leftRatio and left
            // from 1 - bottomRatio.
            if (!frameResInfo.isFitDirectionClockWise()) {
                top = (1.0f - frameResInfo.getRightRatio()) * viewHeight + verticalOffset;
                left = frameResInfo.getTopRatio() * viewWidth + horizontalOffset;
                right = horizontalOffset + frameResInfo.getBottomRatio() * viewWidth;
                bottom = verticalOffset + (1.0f - frameResInfo.getLeftRatio()) * viewHeight;
            } else {
                top = frameResInfo.getLeftRatio() * viewHeight + verticalOffset;
                left = (1.0f - frameResInfo.getBottomRatio()) * viewWidth + horizontalOffset;
                right = horizontalOffset + (1.0f - frameResInfo.getTopRatio()) * viewWidth;
                bottom = verticalOffset + frameResInfo.getRightRatio() * viewHeight;
            }
        } else {
            int viewWidth;
            int viewHeight;
            int horizontalOffset = 0;
            int verticalOffset = 0;
            // The frame is letterboxed into the usable area and centered along the slack axis.
            // Example: available 1000x1500, frame 1000x1000: viewWidth = 1000, viewHeight = 1000,
            // verticalOffset = 250. A topRatio of 0.1 then gives top = 350.
            if (availableHeight * 1.0f / availableWidth > frameHeight * 1.0f / frameWidth) {
                viewWidth = availableWidth;
                viewHeight = frameHeight * availableWidth / frameWidth;
                verticalOffset = (int) ((availableHeight - viewHeight) / 2.0f);
            } else {
                viewHeight = availableHeight;
                viewWidth = frameWidth * availableHeight / frameHeight;
                horizontalOffset = (int) ((availableWidth - viewWidth) / 2.0f);
            }

            top = frameResInfo.getTopRatio() * viewHeight + verticalOffset;
            left = frameResInfo.getLeftRatio() * viewWidth + horizontalOffset;
            right = horizontalOffset + frameResInfo.getRightRatio() * viewWidth;
            bottom = verticalOffset + frameResInfo.getBottomRatio() * viewHeight;
        }

        // The window rectangle in usable-area pixels, truncated to whole pixels.
        int rectWidth = (int) (right - left);
        int rectHeight = (int) (bottom - top);
        float fitWidth = rectWidth;
        float fitHeight = rectHeight;

        // 水印的高宽比大于画布时保持高度、按画布比例调整宽度，否则保持宽度、调整高度
        if (fitHeight * 1.0f / fitWidth > 1.0f * canvasHeight / canvasWidth) {
            // fitToCanvas gets the unadjusted size, the factor by which one side grew, and true
            // when width is the side that changed. Example: rect 600x400 on a 1000x1000 canvas:
            // 0.667 < 1, so adjusted = 600, the factor is 1.5 and fitHeight becomes 600.
            float adjusted = fitHeight / canvasHeight * canvasWidth;
            frameMoveParam.fitToCanvas(rectWidth, rectHeight, adjusted / fitWidth, true);
            fitWidth = adjusted;
        } else {
            float adjusted = fitWidth / canvasWidth * canvasHeight;
            frameMoveParam.fitToCanvas(rectWidth, rectHeight, adjusted / fitHeight, false);
            fitHeight = adjusted;
        }

        // The center stays at the window's center, shifted into container coordinates. x and y are
        // then derived from the adjusted size, so the cached rectangle can extend past the window
        // on the side that was stretched.
        PointF targetCenter = new PointF((right + left) / 2.0f, (top + bottom) / 2.0f + getTopOffset());
        frameMoveParam.setCenterAndSize(targetCenter, fitWidth, fitHeight);
        this.width = (int) fitWidth;
        this.height = (int) fitHeight;
        this.x = (int) (targetCenter.x - fitWidth / 2.0f);
        this.y = (int) (targetCenter.y - fitHeight / 2.0f);
        // Stores a fresh copy of the identity, which drops any earlier user move.
        framePosModel.setMatrixValue(DebugLog.identityMatrix.clone());
        notifyFrameChanged();
    }

    /**
     * The frame argument is not read. With n the normalized liner value, outWidthRatio = (1 -
     * n)*0.85 + 0.15. For side 1000 and n = 0: ratio 1.0, frameWidth 500, frameHeight
     * round(500/234*204) = 436, lineWidth 250.
     */
    public final void fitFrameByRatio(FrameListItemBean frame) {
        int availableWidth = getContainerWidth();
        int availableHeight = getContainerHeight() - getTopOffset() - getBottomOffset();

        int filterSide = Math.min(availableWidth, availableHeight);
        // The cast needs an Integer value. A null would throw on unboxing.
        float outWidthRatio = (1.0f - MathUtils.normalizeInt((Integer) getFrameModel().getValue("watermark_liner"), -100, 100)) * 0.85f + 0.15f;
        int frameWidth = Math.round(filterSide / (outWidthRatio + 1.0f));
        float fitWidth = frameWidth;
        int frameHeight = Math.round(fitWidth / 234f * 204f);
        float lineWidth = outWidthRatio * fitWidth * 0.5f;

        ImageSize canvasSize = computeCanvasSize();
        int canvasWidth = canvasSize.width;
        int canvasHeight = canvasSize.height;

        int horizontalOffset = 0;
        int verticalOffset = 0;
        // Centers a square of the shorter side in the usable area. The rectangle's corner sits
        // lineWidth inside that square. Example: available 1000x1400 gives verticalOffset 200, top
        // 450, left 250.
        if (availableHeight * 1.0f / availableWidth > 1.0f) {
            verticalOffset = (int) ((availableHeight - availableWidth) / 2.0f);
        } else {
            horizontalOffset = (int) ((availableWidth - availableHeight) / 2.0f);
        }

        float top = verticalOffset + lineWidth;
        float left = horizontalOffset + lineWidth;
        float right = left + fitWidth;
        float fitHeight = frameHeight;
        float bottom = top + fitHeight;

        // 水印的高宽比大于画布时保持高度、按画布比例调整宽度，否则保持宽度、调整高度
        if (fitHeight * 1.0f / fitWidth > 1.0f * canvasHeight / canvasWidth) {
            float adjusted = fitHeight / canvasHeight * canvasWidth;
            // Unlike the CCD and margin paths, this passes the rounded frameWidth and frameHeight
            // rather than a truncated rect size.
            frameMoveParam.fitToCanvas(frameWidth, frameHeight, adjusted / fitWidth, true);
            fitWidth = adjusted;
        } else {
            float adjusted = fitWidth / canvasWidth * canvasHeight;
            frameMoveParam.fitToCanvas(frameWidth, frameHeight, adjusted / fitHeight, false);
            fitHeight = adjusted;
        }

        PointF targetCenter = new PointF((right + left) / 2.0f, (top + bottom) / 2.0f + getTopOffset());
        frameMoveParam.setCenterAndSize(targetCenter, fitWidth, fitHeight);
        this.width = (int) fitWidth;
        this.height = (int) fitHeight;
        this.x = (int) (targetCenter.x - fitWidth / 2.0f);
        this.y = (int) (targetCenter.y - fitHeight / 2.0f);
        framePosModel.setMatrixValue(DebugLog.identityMatrix.clone());
        notifyFrameChanged();
    }

    /**
     * The frame argument is not read. With n the normalized liner value, the rectangle is a square
     * of side (n*0.5 + 0.5)*filterSide, centered in a square of the shorter side.
     */
    public final void fitFrameByMargin(FrameListItemBean frame) {
        int availableWidth = getContainerWidth();
        int availableHeight = getContainerHeight() - getTopOffset() - getBottomOffset();

        int filterSide = Math.min(availableWidth, availableHeight);

        int lineWidth = Math.round((MathUtils.normalizeInt(((Integer) getFrameModel().getValue("watermark_liner")).intValue(), -100, 100) * 0.5f + 0.5f) * filterSide);

        ImageSize canvasSize = computeCanvasSize();
        int canvasWidth = canvasSize.width;
        int canvasHeight = canvasSize.height;

        int frameWidth;
        int frameHeight;
        int horizontalOffset;
        int verticalOffset;
        if (availableHeight * 1.0f / availableWidth > 1.0f) {
            // Reduces to availableWidth, which equals filterSide in this portrait branch.
            frameHeight = availableWidth * filterSide / filterSide;
            verticalOffset = (int) ((availableHeight - frameHeight) / 2.0f);
            frameWidth = availableWidth;
            horizontalOffset = 0;
        } else {
            frameWidth = availableHeight * filterSide / filterSide;
            horizontalOffset = (int) ((availableWidth - frameWidth) / 2.0f);
            frameHeight = availableHeight;
            verticalOffset = 0;
        }

        // Example: available 1000x1400, n = 0: lineWidth 500, verticalOffset 200. That gives top
        // 450, left 250, right 750, bottom 950, a 500x500 rect.
        float top = (frameHeight - lineWidth) * 0.5f + verticalOffset;
        float left = (frameWidth - lineWidth) * 0.5f + horizontalOffset;
        float right = horizontalOffset + (frameWidth + lineWidth) * 0.5f;
        float bottom = verticalOffset + (frameHeight + lineWidth) * 0.5f;

        int rectWidth = (int) (right - left);
        int rectHeight = (int) (bottom - top);
        float fitHeight = rectHeight;
        float fitWidth = rectWidth;

        // 水印的高宽比大于画布时保持高度、按画布比例调整宽度，否则保持宽度、调整高度
        if (fitHeight * 1.0f / fitWidth > 1.0f * canvasHeight / canvasWidth) {
            float adjusted = fitHeight / canvasHeight * canvasWidth;
            frameMoveParam.fitToCanvas(rectWidth, rectHeight, adjusted / fitWidth, true);
            fitWidth = adjusted;
        } else {
            float adjusted = fitWidth / canvasWidth * canvasHeight;
            frameMoveParam.fitToCanvas(rectWidth, rectHeight, adjusted / fitHeight, false);
            fitHeight = adjusted;
        }

        PointF targetCenter = new PointF((right + left) / 2.0f, (top + bottom) / 2.0f + getTopOffset());
        frameMoveParam.setCenterAndSize(targetCenter, fitWidth, fitHeight);
        this.width = (int) fitWidth;
        this.height = (int) fitHeight;
        this.x = (int) (targetCenter.x - fitWidth / 2.0f);
        this.y = (int) (targetCenter.y - fitHeight / 2.0f);
        framePosModel.setMatrixValue(DebugLog.identityMatrix.clone());
        notifyFrameChanged();
    }

    public void clearReady() {
        this.ready = false;
    }

    public void clearPending() {
        this.pending = false;
    }

    /**
     * Re-lays out the two fixed-id frames while keeping the user's transform, and raises pending
     * first. Any other id, CCD included, does nothing here.
     */
    public void updateFitMode() {
        boolean isW13 = "w13".equals(frameId);
        boolean isW10 = "w10".equals(frameId);
        if (isW13) {
            pending = true;
            fitWatermarkLayoutByMargin();
        } else if (isW10) {
            pending = true;
            fitWatermarkLayout();
        }
    }

    /**
     * Same geometry as fitFrameByRatio, but the user's transform is carried over and
     * framePosModel's matrix is left untouched.
     */
    public final void fitWatermarkLayout() {
        int availableWidth = getContainerWidth();
        int availableHeight = getContainerHeight() - getTopOffset() - getBottomOffset();

        int filterSide = Math.min(availableWidth, availableHeight);
        float outWidthRatio = (1.0f - MathUtils.normalizeInt((Integer) getFrameModel().getValue("watermark_liner"), -100, 100)) * 0.85f + 0.15f;
        int frameWidth = Math.round(filterSide / (outWidthRatio + 1.0f));
        float fitWidth = frameWidth;
        int frameHeight = Math.round(fitWidth / 234f * 204f);
        float lineWidth = outWidthRatio * fitWidth * 0.5f;

        ImageSize canvasSize = computeCanvasSize();
        int canvasWidth = canvasSize.width, canvasHeight = canvasSize.height;

        int horizontalOffset = 0;
        int verticalOffset = 0;
        if (availableHeight * 1.0f / availableWidth > 1.0f) {
            verticalOffset = (int) ((availableHeight - availableWidth * filterSide / filterSide) / 2.0f);
        } else {
            horizontalOffset = (int) ((availableWidth - availableHeight * filterSide / filterSide) / 2.0f);
        }

        float top = verticalOffset + lineWidth;
        float left = horizontalOffset + lineWidth;
        float right = left + fitWidth;
        float fitHeight = frameHeight;
        float bottom = top + fitHeight;

        // 水印的高宽比大于画布时保持高度、按画布比例调整宽度，否则保持宽度、调整高度
        if (fitHeight * 1.0f / fitWidth > 1.0f * canvasHeight / canvasWidth) {
            float adjusted = fitHeight / canvasHeight * canvasWidth;
            frameMoveParam.fitToCanvas(frameWidth, frameHeight, adjusted / fitWidth, true);
            fitWidth = adjusted;
        } else {
            float adjusted = fitWidth / canvasWidth * canvasHeight;
            frameMoveParam.fitToCanvas(frameWidth, frameHeight, adjusted / fitHeight, false);
            fitHeight = adjusted;
        }

        PointF targetCenter = new PointF((right + left) / 2.0f, (top + bottom) / 2.0f + getTopOffset());
        // 保留用户的缩放和旋转，平移量按新的宽度换算
        float[] matrix = frameMoveParam.getMatrixArray();
        float scale = frameMoveParam.getScale();
        float rotation = frameMoveParam.getRotation();
        float offsetX = frameMoveParam.getTranslateX();
        // Entries 4 and 0 must be read before setCenterAndSize replaces them. Both axes are scaled
        // by the same width-based factor. Example: difference 400, fitWidth 600, translateX 30
        // gives 45. A zero difference yields an infinite or NaN float, not an exception.
        float translateOffsetX = offsetX * (fitWidth / (matrix[4] - matrix[0]));
        float offsetY = frameMoveParam.getTranslateY();
        float translateOffsetY = offsetY * (fitWidth / (matrix[4] - matrix[0]));
        frameMoveParam.setCenterAndSize(targetCenter, fitWidth, fitHeight);
        // Scale and rotation were captured before setCenterAndSize and are written back only after
        // it.
        frameMoveParam.setScale(scale);
        frameMoveParam.setRotation(rotation);
        frameMoveParam.setTranslateX(translateOffsetX);
        frameMoveParam.setTranslateY(translateOffsetY);
        this.width = (int) fitWidth;
        this.height = (int) fitHeight;
        this.x = (int) (targetCenter.x - fitWidth / 2.0f);
        this.y = (int) (targetCenter.y - fitHeight / 2.0f);
        notifyFrameChanged();
    }

    /**
     * Uses the margin geometry of fitFrameByMargin, with the same carry-over of scale, rotation
     * and rescaled translation as fitWatermarkLayout.
     */
    public final void fitWatermarkLayoutByMargin() {
        int availableWidth = getContainerWidth();
        int availableHeight = getContainerHeight() - getTopOffset() - getBottomOffset();

        int filterSide = Math.min(availableWidth, availableHeight);
        int lineWidth = Math.round((MathUtils.normalizeInt(((Integer) getFrameModel().getValue("watermark_liner")).intValue(), -100, 100) * 0.5f + 0.5f) * filterSide);

        ImageSize canvasSize = computeCanvasSize();
        int canvasWidth = canvasSize.width;
        int canvasHeight = canvasSize.height;

        int frameWidth;
        int frameHeight;
        int horizontalOffset;
        int verticalOffset;
        if (availableHeight * 1.0f / availableWidth > 1.0f) {
            frameHeight = availableWidth * filterSide / filterSide;
            verticalOffset = (int) ((availableHeight - frameHeight) / 2.0f);
            frameWidth = availableWidth;
            horizontalOffset = 0;
        } else {
            frameWidth = availableHeight * filterSide / filterSide;
            horizontalOffset = (int) ((availableWidth - frameWidth) / 2.0f);
            frameHeight = availableHeight;
            verticalOffset = 0;
        }

        float top = (frameHeight - lineWidth) * 0.5f + verticalOffset;
        float left = (frameWidth - lineWidth) * 0.5f + horizontalOffset;
        float right = horizontalOffset + (frameWidth + lineWidth) * 0.5f;
        float bottom = verticalOffset + (frameHeight + lineWidth) * 0.5f;

        int rectWidth = (int) (right - left);
        int rectHeight = (int) (bottom - top);
        float fitHeight = rectHeight;
        float fitWidth = rectWidth;

        // 水印的高宽比大于画布时保持高度、按画布比例调整宽度，否则保持宽度、调整高度
        if (fitHeight * 1.0f / fitWidth > 1.0f * canvasHeight / canvasWidth) {
            float adjusted = fitHeight / canvasHeight * canvasWidth;
            frameMoveParam.fitToCanvas(rectWidth, rectHeight, adjusted / fitWidth, true);
            fitWidth = adjusted;
        } else {
            float adjusted = fitWidth / canvasWidth * canvasHeight;
            frameMoveParam.fitToCanvas(rectWidth, rectHeight, adjusted / fitHeight, false);
            fitHeight = adjusted;
        }

        PointF targetCenter = new PointF((right + left) / 2.0f, (top + bottom) / 2.0f + getTopOffset());
        // 保留用户的缩放和旋转，平移量按新的宽度换算
        float[] matrix = frameMoveParam.getMatrixArray();
        float scale = frameMoveParam.getScale();
        float rotation = frameMoveParam.getRotation();
        float offsetX = frameMoveParam.getTranslateX();
        float translateOffsetX = offsetX * (fitWidth / (matrix[4] - matrix[0]));
        float offsetY = frameMoveParam.getTranslateY();
        float translateOffsetY = offsetY * (fitWidth / (matrix[4] - matrix[0]));
        frameMoveParam.setCenterAndSize(targetCenter, fitWidth, fitHeight);
        frameMoveParam.setScale(scale);
        frameMoveParam.setRotation(rotation);
        frameMoveParam.setTranslateX(translateOffsetX);
        frameMoveParam.setTranslateY(translateOffsetY);
        this.width = (int) fitWidth;
        this.height = (int) fitHeight;
        this.x = (int) (targetCenter.x - fitWidth / 2.0f);
        this.y = (int) (targetCenter.y - fitHeight / 2.0f);
        notifyFrameChanged();
    }

    /**
     * Opening captures the model with captureAfterModel, and release later calls
     * captureBeforeModel and commits. Calling this twice drops the first builder without
     * committing it.
     */
    public void openSession(int frameFileIndex) {
        PrjFileModel projFile = projectFile.get();
        session = new RenderUndoOp.RenderUndoBuilder(projFile, frameFileIndex).captureAfterModel();
    }

    /**
     * Clears the user's move and the stored matrix, then marks the controller ready.
     */
    public void initFrameState() {
        frameMoveParam.reset();
        framePosModel.setMatrixValue(DebugLog.identityMatrix.clone());
        ready = true;
        notifyFrameChanged();
    }

    /**
     * android.opengl.Matrix post-multiplies, so a vertex is first stretched to the source aspect,
     * then rotated, unstretched, scaled and finally translated. Rotating in aspect-correct space
     * keeps a non-square frame from skewing.
     */
    public void applyUserMove(int containerWidth, int containerHeight) {
        float[] matrix = DebugLog.identityMatrix.clone();
        // Pixel translation becomes normalized device units, where the container spans 2. Example:
        // translateX 100, containerWidth 1000, factorX 1 gives 0.2.
        Matrix.translateM(
                matrix,
                0,
                frameMoveParam.getTranslateX() / containerWidth * 2.0f * frameMoveParam.getFactorX(),
                frameMoveParam.getTranslateY() / containerHeight * 2.0f * frameMoveParam.getFactorY(),
                0
        );
        Matrix.scaleM(matrix, 0, frameMoveParam.getScale(), frameMoveParam.getScale(), 1.0f);
        int viewWidth = frameMoveParam.getSrcWidth();
        int viewHeight = frameMoveParam.getSrcHeight();
        float widthRatio, heightRatio;
        // The longer side gets the ratio and the other side gets 1. Example: source 800x400 gives
        // widthRatio 2, heightRatio 1. A square source takes the else branch, with both ratios at
        // 1.
        if (viewWidth > viewHeight) {
            widthRatio = 1.0f * frameMoveParam.getSrcWidth() / frameMoveParam.getSrcHeight();
            heightRatio = 1.0f;
        } else {
            widthRatio = 1.0f;
            heightRatio = 1.0f * frameMoveParam.getSrcHeight() / frameMoveParam.getSrcWidth();
        }
        Matrix.scaleM(matrix, 0, 1 / widthRatio, 1 / heightRatio, 1.0f);
        Matrix.rotateM(matrix, 0, frameMoveParam.getRotation(), 0, 0, 1.0f);

        Log.e("TAG", "onUserMoveFrame: rotation " + frameMoveParam.getRotation());

        Matrix.scaleM(matrix, 0, widthRatio, heightRatio, 1.0f);

        framePosModel.setMatrixValue(matrix);
        notifyFrameChanged();
    }

    /**
     * Without an open session it reports an error and returns. Otherwise it commits and clears the
     * field, so the next edit needs a new openSession.
     */
    public void releaseFrameOperation() {
        if (session == null) {
            ErrorReporter.report();
            return;
        }
        session.captureBeforeModel().commit();
        session = null;
    }

    /**
     * Bounds of the original media after the crop model's rotation. Every fit method uses them
     * only as the target aspect ratio. The height is truncated from a float.
     */
    public ImageSize computeCanvasSize() {
        CropMatrixUtils.computeRotatedBounds(rectBuffer, origFileMmd.getWidth(), origFileMmd.getHeight(), cropModel, false);
        return new ImageSize(rectBuffer.getIntWidth(), (int) rectBuffer.getHeight());
    }


    public int getHeight() {
        return height;
    }


    public int getX() {
        return x;
    }


    public int getY() {
        return y;
    }


    public int getWidth() {
        return width;
    }


    /**
     * Fetched through the provider on every call, never cached.
     */
    public FrameModel getFrameModel() {
        return projectFile.get().getRenderModel().getFrameModel();
    }


    public FrameTransformController getFrameMoveParam() {
        return frameMoveParam;
    }


    public FramePosModel getFramePosModel() {
        return framePosModel;
    }


    public boolean isReady() {
        return ready;
    }


    public boolean isPending() {
        return pending;
    }

}
