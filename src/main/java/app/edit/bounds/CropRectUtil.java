/*
 * Places the project image on the canvas and maps points between canvas pixels and image ratio
 * coordinates. Subclasses give the view top, width, height and bottom inset, and
 * computeDisplayRect fits the cropped image's aspect into the area from that top down to the
 * height minus the inset. transformRect then applies the position transform's scale and offset.
 * imageToScreenPoint and screenToImagePoint pass through that rect and the crop mapping in
 * opposite directions. The project is read from the provider on each call, so results follow its
 * current metadata, crop and transform.
 */
package app.edit.bounds;

import android.graphics.RectF;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.util3.MathUtils;

import common.ErrorReporter;

import di.Provider;

import app.crop.math.CropMatrixUtils;

import geometry.TransformMatrix;

import media.MediaMetadata;

public abstract class CropRectUtil
{
    /**
     * Queried on every call rather than cached, so a replaced project is seen at once.
     */
    public final Provider<PrjFileModel> prjFileHolder;
    
    public CropRectUtil(final Provider<PrjFileModel> prjFileHolder) {
        this.prjFileHolder = prjFileHolder;
    }
    
    // Fits a rect with the cropped image's aspect ratio into the given bounds; invalid input yields a unit rect.
    public static void setScaledRect(final RectF rectF, final float n, final float n2, final float n3, final float n4, final MediaMetadata mediaMetadata, final CropModel cropModel) {
        // The arguments are the left, top, right and bottom of the bounds. The fallback set(1, 1,
        // 1, 1) gives a rect of zero width and height at (1, 1).
        final float n5 = n3 - n;
        final float n6 = n4 - n2;
        if (!MathUtils.FloatCompare.isEqual(n5, 0.0f) && !MathUtils.FloatCompare.isEqual(n6, 0.0f)) {
            // The ratio comes from the image size and the crop model. A NaN or zero ratio takes
            // the same fallback as an empty area.
            final float computeScale = CropMatrixUtils.computeScale(mediaMetadata.getWidth(), mediaMetadata.getHeight(), cropModel);
            if (Float.isNaN(computeScale)) {
                ErrorReporter.doNothing();
                rectF.set(1.0f, 1.0f, 1.0f, 1.0f);
            }
            else if (MathUtils.FloatCompare.isEqual(computeScale, 0.0f)) {
                ErrorReporter.doNothing();
                rectF.set(1.0f, 1.0f, 1.0f, 1.0f);
            }
            else {
                MathUtils.RectFFactory.fitAspect(rectF, n5, n6, computeScale);
                // Shifts the fitted rect by the bounds' left and top so the result lies in the
                // bounds' coordinates.
                rectF.offset(n, n2);
            }
        }
        else {
            ErrorReporter.doNothing();
            rectF.set(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
    
    // Same as setScaledRect, but the aspect ratio is given as width / height.
    public static void setRatioRect(final RectF rectF, final float n, final float n2, final float n3, final float n4, final int n5, final int n6) {
        final float n7 = n3 - n;
        final float n8 = n4 - n2;
        if (!MathUtils.FloatCompare.isEqual(n7, 0.0f) && !MathUtils.FloatCompare.isEqual(n8, 0.0f)) {
            // Float division: 1920 / 1080 gives about 1.78. 0 / 0 gives NaN, and 0 over a nonzero
            // height gives 0; both are caught below.
            final float n9 = n5 * 1.0f / n6;
            if (Float.isNaN(n9)) {
                ErrorReporter.doNothing();
                rectF.set(1.0f, 1.0f, 1.0f, 1.0f);
            }
            else if (MathUtils.FloatCompare.isEqual(n9, 0.0f)) {
                ErrorReporter.doNothing();
                rectF.set(1.0f, 1.0f, 1.0f, 1.0f);
            }
            else {
                MathUtils.RectFFactory.fitAspect(rectF, n7, n8, n9);
                rectF.offset(n, n2);
            }
        }
        else {
            ErrorReporter.doNothing();
            rectF.set(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
    
    public RectF computeDisplayRect(final RectF rectF) {
        RectF set;
        // A null argument gets a new rect; otherwise the caller's rect is filled and returned.
        if (rectF == null) {
            set = new RectF();
        }
        else {
            set = rectF;
        }
        final int viewTop = this.getViewTop();
        final int viewWidth = this.getViewWidth();
        final int viewHeight = this.getViewHeight();
        final int bottomInset = this.getBottomInset();
        final PrjFileModel prjFileModel = this.prjFileHolder.get();
        final MediaMetadata origFileMmd = prjFileModel.getOrigFileMmd();
        // A view that is not yet laid out reports zero size. The result is then an all-zero rect,
        // unlike the (1, 1, 1, 1) fallback of setScaledRect.
        if (MathUtils.FloatCompare.isNearlyEqual((float)viewWidth, 0.0f) || MathUtils.FloatCompare.isNearlyEqual((float)viewHeight, 0.0f) || Double.isNaN(origFileMmd.getAspectRatio())) {
            set.set(0.0f, 0.0f, 0.0f, 0.0f);
            return set;
        }
        // viewHeight minus the inset serves as the bottom edge. So with top 100, width 1080,
        // height 1800 and inset 400, the image fits in x 0..1080 and y 100..1400, an area 1300
        // pixels tall.
        setScaledRect(set, 0.0f, (float)viewTop, (float)viewWidth, (float)(viewHeight - bottomInset), origFileMmd, prjFileModel.getRenderModel().getCropModel());
        return set;
    }
    
    public abstract int getBottomInset();
    
    public abstract int getViewHeight();
    
    public abstract int getViewTop();
    
    public abstract int getViewWidth();
    
    public static RectF transformRect(final RectF rectF, final PositionTransformModel positionTransformModel) {
        final TransformMatrix transformMatrix = new TransformMatrix();
        transformMatrix.setSize(rectF.width(), rectF.height()).setPosition(rectF.left, rectF.top);
        final float scale = positionTransformModel.getScale();
        // Scales around the rect's center first, then translates by offsets that are ratios of the
        // untransformed width and height taken from rectF.
        transformMatrix.scaleAround(scale, scale, rectF.centerX(), rectF.centerY());
        transformMatrix.translate(rectF.width() * positionTransformModel.getOffsetXRatioOfInitAreaW(), rectF.height() * positionTransformModel.getOffsetYRatioOfInitAreaH());
        final RectF rectF2 = new RectF();
        rectF2.set(transformMatrix.getX(), transformMatrix.getY(), transformMatrix.getRight(), transformMatrix.getBottom());
        return rectF2;
    }
    
    public static float[] screenToImagePoint(float n, float n2, final float n3, final float n4, final RenderModel renderModel, final PositionTransformModel positionTransformModel, final RectF rectF) {
        final CropModel cropModel = renderModel.getCropModel();
        final TransformMatrix transformMatrix = new TransformMatrix();
        // Builds the same transform as transformRect, but places the rect by its center instead of
        // its corner.
        transformMatrix.setSize(rectF.width(), rectF.height()).setCenter(rectF.centerX(), rectF.centerY());
        final float scale = positionTransformModel.getScale();
        transformMatrix.scaleAround(scale, scale, transformMatrix.getCenterX(), transformMatrix.getCenterY());
        transformMatrix.translate(positionTransformModel.getOffsetXRatioOfInitAreaW() * rectF.width(), positionTransformModel.getOffsetYRatioOfInitAreaH() * rectF.height());
        // Normalizes the point to 0..1 over the transformed rect. With the rect at x = -40 and
        // width 200, a touch at x = 60 gives (60 + 40) / 200 = 0.5.
        n = (n - transformMatrix.getX()) / transformMatrix.getWidth();
        n2 = (n2 - transformMatrix.getY()) / transformMatrix.getHeight();
        return CropMatrixUtils.mapCropPoint(n, n2, n3, n4, cropModel, true);
    }
    
    public float[] imageToScreenPoint(final float n, final float n2) {
        final PrjFileModel value = this.prjFileHolder.get();
        final MediaMetadata origFileMmd = value.getOrigFileMmd();
        final RenderModel renderModel = value.getRenderModel();
        final PositionTransformModel positionTransformModel = renderModel.getPositionTransformModel();
        final CropModel cropModel = renderModel.getCropModel();
        final float[] unmapCropPoint = CropMatrixUtils.unmapCropPoint(n, n2, origFileMmd.getWidth(), origFileMmd.getHeight(), cropModel, true);
        final RectF rect = transformRect(this.computeDisplayRect(null), positionTransformModel);
        final float width = rect.width();
        final float height = rect.height();
        // The crop mapping gives a 0..1 ratio within the displayed rect, which is scaled by the
        // transformed size and offset by its corner. So 0.5 in a rect at left -40 with width 200
        // lands at 60.
        unmapCropPoint[0] *= width;
        unmapCropPoint[1] *= height;
        return new float[] { unmapCropPoint[0] + rect.left, unmapCropPoint[1] + rect.top };
    }

    /**
     * Maps a point in the canvas view to image ratio coordinates (0..1 over the original image),
     * through the current position transform and crop; the inverse of imageToScreenPoint.
     */
    public float[] mapToImageRatio(float x, float y) {
        PrjFileModel prjFileModel = this.prjFileHolder.get();
        MediaMetadata metadata = prjFileModel.getOrigFileMmd();
        RenderModel renderModel = prjFileModel.getRenderModel();
        return screenToImagePoint(x, y, metadata.getWidth(), metadata.getHeight(), renderModel, renderModel.getPositionTransformModel(), computeDisplayRect(null));
    }
}
