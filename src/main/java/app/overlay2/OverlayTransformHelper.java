/*
 * Keeps four overlay corners as eight normalized floats and moves them by zoom, pan, rotation and
 * fit operations given in view pixels. Each operation maps points to view pixels with toViewCoord,
 * changes them there, and maps them back with toImageCoord. The normalized range -1..1 spans the
 * view, with y pointing up. Translation, rescaling and rotation start from previousPoints and
 * write currentPoints, and syncPoints then copies the result back and recomputes bounds. Sizes
 * must be set first: initialize or setViewSize, then setImageSize, because the fit sizes depend on
 * the view.
 */
package app.overlay2;

import android.graphics.PointF;
import android.graphics.RectF;

import app.util4.GeometryUtils;

/**
 * 覆盖层坐标变换和点集管理的辅助类，支持按图像像素坐标或手势处理。
 * Helper for overlay coordinate transformations and point management, supporting image-pixel or gesture applications.
 */
public class OverlayTransformHelper {
    public final String TAG = "OverlayTransformHelper";

    // 点坐标 (4 个角) Point coordinates (4 corners)
    public float[] currentPoints = new float[8];
    /**
     * Source for restoreInitial and resetOriginal; this class only reads it.
     */
    public float[] initialPoints = new float[8];
    /**
     * Committed copy of the corners: translate, rescalePoints and applyRotation start from it, and
     * syncPoints refreshes it from currentPoints after each change.
     */
    public float[] previousPoints = new float[8];
    /**
     * Receives copies in setPoints and resetOriginal; ensureBackups refills it only when it is
     * null.
     */
    public float[] backupPoints = new float[8];

    // 缩放 / 变换参数 Scale/transform parameters
    public float scale = 1f;
    /**
     * View-pixel shift, subtracted in the x mapping and added in the y mapping; initialize sets it
     * to (-halfImageWidth, halfImageHeight).
     */
    public PointF offset = new PointF();

    /**
     * View-pixel rectangle between corner 0 and corner 3, rebuilt by updateBounds; its centre is
     * the default pivot for zoom and rotation.
     */
    public RectF bounds = new RectF();

    // 初始化标志 Initialization flag
    public boolean initialized;

    /**
     * 绕中心缩放
     */
    public void zoomBy(float factor) {
        // Negative pivot values make zoomAt fall back to the bounds centre.
        zoomAt(factor, -1, -1);
    }

    /**
     * 绕指定点(centreX, centreY)缩放
     */
    public void zoomAt(float factor, float centreX, float centreY) {
        // 计算当前缩放
        float value = scale * factor;
        // Screen positions come from currentPoints rather than previousPoints, so each zoom builds
        // on the latest working corners.
        float[] screenPoints = mapToScreen();
        float distance = GeometryUtils.distance(screenPoints[0], screenPoints[1], screenPoints[2], screenPoints[3]);
        // Shrinking is refused once the first two corners are under 80 view pixels apart, and
        // growing once they are over 10000; a refused call leaves scale and points unchanged. With
        // scale 1 and factor 0.5, value 0.5 is below scale, so an edge of 60 pixels blocks the
        // zoom.
        if (value < scale && distance < 80 || value > scale && distance > 10000) {
            return;
        }
        scale *= factor;
        // 未指定时绕图片中心缩放
        if (centreX < 0) {
            centreX = bounds.centerX();
        }
        if (centreY < 0) {
            centreY = bounds.centerY();
        }

        // Scales about the pivot by shifting it to the origin, multiplying, then shifting back:
        // with pivot (100, 100) and factor 2, a corner at (300, 200) moves to (500, 300). Only a
        // negative pivot coordinate takes the bounds centre, so a pivot of 0 scales about the view
        // edge.
        for (int i = 0; i < screenPoints.length; i += 2) {
            screenPoints[i] -= centreX;
            screenPoints[i + 1] -= centreY;
        }
        for (int i = 0; i < screenPoints.length; ++i) {
            screenPoints[i] *= factor;
            if (i % 2 == 0) {
                screenPoints[i] += centreX;
                currentPoints[i] = toImageCoord(screenPoints[i], true);
            } else {
                screenPoints[i] += centreY;
                currentPoints[i] = toImageCoord(screenPoints[i], false);
            }
        }
        // Commits the zoomed corners so that later translate and rotate calls start from them.
        syncPoints();
    }

    /**
     * 同步之前所有点到更新后的点
     */
    public final void syncPoints() {
        // Copies value by value, so previousPoints keeps its own array and never aliases
        // currentPoints.
        for (int i = 0; i < previousPoints.length; ++i) {
            previousPoints[i] = currentPoints[i];
        }
        updateBounds();
    }

    public int imageHeight;

    /**
     * Set by initialize; fitToWidth also passes it to zoomToFit as a view-pixel pivot x.
     */
    public int imageWidth;

    // 默认缩放至视图尺寸
    public int fitWidth;
    /**
     * Image size scaled to fit inside the view, filled in by computeFitSize; zoomToFit divides by
     * these values, so they must be set before any fit call.
     */
    public int fitHeight;
    // 变换开关 Transform flags
    public boolean flipHorizontal, flipVertical, rotated, locked;
    /**
     * Running total of tracked rotations; reset leaves it unchanged while zoomDelta goes back to
     * zero.
     */
    public float rotation;
    // 自上次重置以来累计的旋转角度 Rotation accumulated since the last reset
    public float zoomDelta;

    // 视图尺寸 View dimensions
    public int viewWidth, viewHeight;
    /**
     * Halves of the view size, used as the scale in both toViewCoord and toImageCoord.
     */
    public float halfViewWidth, halfViewHeight;

    // 图像尺寸的一半 Half of the image dimensions
    public float halfImageWidth, halfImageHeight;

    // 原始图像比例 Image aspect ratio
    public float imageAspect;
    // 视图比例 View aspect ratio
    public float viewAspect;

    /**
     * 重置所有变换为原图
     */
    public void reset() {
        // Clearing the flag lets the next initialize call take new sizes.
        initialized = false;
        zoomDelta = 0;
        scale = 1f;
        resetFlags();
        // Flags are cleared before points revert; bounds are refreshed afterwards because
        // restoreInitial does not call syncPoints.
        restoreInitial();
        updateBounds();
    }

    /**
     * 缩放至适配视图
     */
    public final void zoomToFit(float cx, float cy) {
        float targetDimension;
        float previousDim;

        // Picks the side the fitted image leaves short of the view and scales it to 1.01 times
        // that view side, so the image covers the view. A 1000x1000 view with a 2:1 image gives
        // fitHeight 500 and a factor of 1010 / 500 = 2.02.
        if (imageAspect > viewAspect) {
            targetDimension = viewHeight * 1.01f;
            previousDim = fitHeight;
        } else {
            targetDimension = viewWidth * 1.01f;
            previousDim = fitWidth;
        }
        float fitFactor = targetDimension / previousDim;
        // zoomAt can still refuse this factor when the corner spacing is outside its limits.
        zoomAt(fitFactor, cx, cy);
    }

    /**
     * 图像居中
     */
    public void fitCenter() {
        // Centres the rescaled points first, then zooms about the view centre so the centring is
        // kept.
        centerImage();
        zoomToFit(halfViewWidth, halfViewHeight);
    }

    /**
     * 重新缩放到适配视图
     */
    public void fitToScreen() {
        rescalePoints();
        // A pivot of (0, 0) is not negative, so this zooms about the view origin rather than the
        // bounds centre.
        zoomToFit(0, 0);
    }

    /**
     * 重新调整至适配视图宽度
     */
    public void fitToWidth() {
        rescalePoints();
        zoomToFit(imageWidth, 0);
    }

    public void centerImage() {
        rescalePoints();
        float centreX = viewWidth / 2;
        float centreY = viewHeight / 2;
        // Shifts by view centre minus half the fitted size: a view 1000 wide with fitWidth 600
        // gives dx = 500 - 300 = 200.
        float dx = centreX - fitWidth / 2;
        float dy = centreY - fitHeight / 2;
        translate(dx, dy);
    }

    public final void rescalePoints() {
        // Fitted-to-view ratio per axis, applied to view coordinates measured from pixel 0. With a
        // view 1000 wide and fitWidth 500, a corner at view x 800 lands at 400.
        float scaleX = (float) fitWidth / (float) viewWidth;
        float scaleY = (float) fitHeight / (float) viewHeight;
        for (int i = 0; i < currentPoints.length; i++) {
            if (i % 2 == 0) {
                float dimension = previousPoints[i];
                dimension = toViewCoord(dimension, true);
                dimension *= scaleX;
                currentPoints[i] = toImageCoord(dimension, true);
            } else {
                float dimension = previousPoints[i];
                dimension = toViewCoord(dimension, false);
                dimension *= scaleY;
                currentPoints[i] = toImageCoord(dimension, false);
            }
        }
        syncPoints();
    }

    public void alignBottom() {
        rescalePoints();
        // Shifts down by the view height the fitted image leaves free, e.g. 800 - 600 = 200
        // pixels.
        float yOff = viewHeight - fitHeight;
        translate(0, yOff);
    }

    public void alignBottomRight() {
        rescalePoints();
        float xOff = viewWidth - fitWidth;
        float yOff = viewHeight - fitHeight;
        translate(xOff, yOff);
    }

    /**
     * 平移图像
     */
    public void translate(float dx, float dy) {
        for (int i = 0; i < currentPoints.length; i += 2) {
            // Each pass starts from previousPoints, so dx and dy are offsets from the last
            // committed state.
            currentPoints[i] = previousPoints[i];
            currentPoints[i + 1] = previousPoints[i + 1];
            float value = currentPoints[i];
            // dx and dy are view pixels; because the y mapping is flipped, a positive dy moves
            // down on screen and lowers the normalized y.
            value = toViewCoord(value, true);
            value += dx;
            currentPoints[i] = toImageCoord(value, true);
            value = currentPoints[i + 1];
            value = toViewCoord(value, false);
            value += dy;
            currentPoints[i + 1] = toImageCoord(value, false);
        }
        syncPoints();
    }

    public final void updateBounds() {
        // Reads previousPoints with corner 0 as left/top and corner 3 as right/bottom, so bounds
        // reflects only committed points.
        bounds.set(
                toViewCoord(previousPoints[0], true),
                toViewCoord(previousPoints[1], false),
                toViewCoord(previousPoints[6], true),
                toViewCoord(previousPoints[7], false)
        );
    }

    /**
     * 初始化图像和视图尺寸
     */
    public void initialize(int imageWidth, int imageHeight) {
        // Runs once until reset clears the flag; later calls keep the first sizes.
        if (initialized) {
            return;
        }
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.halfImageWidth = imageWidth / 2f;
        this.halfImageHeight = imageHeight / 2f;
        float x = 0 - halfImageWidth;
        float y = 0 - halfImageHeight;
        float yOff = -y;
        // For an 800x600 image the offset becomes (-400, 300) with half view sizes 400 and 300, so
        // normalized (-1, 1) maps to view (0, 0) and (1, -1) to (800, 600).
        offset.set(x, yOff);
        // The view starts at the image size; after a later setViewSize, setImageSize has to run
        // again so the fit sizes follow the new view.
        setViewSize(imageWidth, imageHeight);
        ensureBackups();
        initialized = true;
    }

    /**
     * 确保备份数组 Ensure backup arrays
     */
    public final void ensureBackups() {
        // Only fills an array that is null; existing arrays keep their contents.
        if (previousPoints == null) {
            previousPoints = currentPoints.clone();
        }
        if (backupPoints == null) {
            backupPoints = currentPoints.clone();
        }
    }

    /**
     * 设置图像尺寸
     */
    public void setImageSize(int width, int height) {
        // Computes only the fit sizes against the current view; the imageWidth and imageHeight
        // fields stay as they were.
        computeFitSize(width, height);
    }

    /**
     * 设置视图尺寸
     */
    public final void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        halfViewWidth = width / 2f;
        halfViewHeight = height / 2f;
        // A zero height gives an infinite aspect, or NaN when the width is also zero.
        viewAspect = (float) width / height;
    }

    /**
     * 计算适配视图的尺寸
     */
    public final void computeFitSize(int imageWidth, int imageHeight) {
        imageAspect = (float) imageWidth / imageHeight;
        // An image wider than the view is limited by width, otherwise by height: a 1000x500 view
        // and a 3000x1000 image give fitWidth 1000 and fitHeight 333 after truncation.
        if (imageAspect > viewAspect) {
            this.fitWidth = viewWidth;
            this.fitHeight = (int) (viewWidth / imageAspect);
        } else {
            this.fitHeight = viewHeight;
            this.fitWidth = (int) (viewHeight * imageAspect);
        }
    }

    /**
     * 坐标转换：归一化坐标 -> 视图像素坐标
     */
    public final float toViewCoord(float val, boolean width) {
        if (width) {
            return val * halfViewWidth - offset.x;
        } else {
            // View y grows downward, so the y result is negated: with halfViewHeight 300 and
            // offset.y 300, normalized 0.5 gives view 150.
            float value = val * halfViewHeight - offset.y;
            value = -value;
            return value;
        }
    }

    /**
     * 坐标转换：视图像素坐标 -> 归一化坐标
     */
    public final float toImageCoord(float val, boolean width) {
        if (width) {
            return (val + offset.x) / halfViewWidth;
        } else {
            // Inverse of toViewCoord on each axis: view 150 with the same numbers gives (-150 +
            // 300) / 300 = 0.5.
            return (-val + offset.y) / halfViewHeight;
        }
    }

    /**
     * 映射所有靶点到视图坐标
     */
    public float[] mapToScreen() {
        // Builds a new array on each call, so callers may modify it freely.
        float[] screen = new float[currentPoints.length];
        for (int i = 0; i < currentPoints.length; i++) {
            if (i % 2 == 0) {
                screen[i] = toViewCoord(currentPoints[i], true);
            } else {
                screen[i] = toViewCoord(currentPoints[i], false);
            }
        }
        return screen;
    }

    /**
     * 获取当前变换后的点
     */
    public float[] getDisplayPoints() {
        float[] result = currentPoints.clone();
        // Flips swap whole corner pairs instead of negating coordinates: vertical exchanges
        // corners 0,1 with 2,3, horizontal swaps 0 with 1 and 2 with 3, and both together reverse
        // the order. currentPoints stays untouched because the work is done on a clone.
        if (flipVertical) {
            result = new float[]{result[4], result[5], result[6], result[7],
                    result[0], result[1], result[2], result[3]};
        }
        if (flipHorizontal) {
            result = new float[]{result[2], result[3], result[0], result[1],
                    result[6], result[7], result[4], result[5]};
        }
        return result;
    }

    /**
     * 手动设置靶点位置
     */
    public void setPoints(float[] srcPoints) {
        // srcPoints may hold fewer than eight values but not more; a null array only re-syncs the
        // current points.
        if (srcPoints != null) {
            for (int i = 0; i < srcPoints.length; i++) {
                this.currentPoints[i] = srcPoints[i];
                this.backupPoints[i] = srcPoints[i];
            }
        }
        syncPoints();
    }

    /**
     * 获取当前点数组
     */
    public float[] getPoints() {
        return currentPoints.clone();
    }

    /**
     * 复制当前点数组到目标数组
     */
    public void copyPointsTo(float[] destination) {
        // A null or wrongly sized destination is left as it is, without any signal.
        if (destination == null || destination.length != currentPoints.length) return;
        for (int i = 0; i < destination.length; i++) {
            destination[i] = currentPoints[i];
        }
    }


    /**
     * 重置操作标志
     */
    public void resetFlags() {
        flipHorizontal = false;
        flipVertical = false;
        rotated = false;
        locked = false;
    }

    /**
     * 将初始点复制到备份点
     */
    public void resetOriginal() {
        if (backupPoints == null) {
            backupPoints = new float[currentPoints.length];
        }
        for (int i = 0; i < initialPoints.length; i += 1) {
            backupPoints[i] = initialPoints[i];
        }
    }

    public void restoreInitial() {
        // Does nothing when either array is null; previousPoints is allocated if missing so that
        // both arrays receive the initial values.
        if (initialPoints == null || currentPoints == null) return;
        if (previousPoints == null) {
            previousPoints = new float[initialPoints.length];
        }
        for (int i = 0; i < initialPoints.length; i += 1) {
            currentPoints[i] = initialPoints[i];
            previousPoints[i] = initialPoints[i];
        }
    }


    /**
     * 绕中心旋转
     */
    public void rotateBy(float delta) {
        rotateAt(delta, -1, -1);
    }

    /**
     * 绕指定点 (centreX, centreY) 旋转
     */
    public void rotateAt(float val, float centreX, float centreY) {
        if (centreX < 0) {
            centreX = bounds.centerX();
        }
        if (centreY < 0) {
            centreY = bounds.centerY();
        }
        // Passes track as true, so the angle is added to rotation and zoomDelta.
        applyRotation(val, true, centreX, centreY);
    }

    public final void applyRotation(float value, boolean track, float px, float py) {
        // Untracked calls move the points without changing rotation or zoomDelta.
        if (track) {
            rotation += value;
            zoomDelta += value;
        }
        for (int i = 0; i < currentPoints.length; i += 2) {
            // Each corner is rotated in view pixels from its committed position, so the pivot and
            // the points share one space; the angle unit is whatever GeometryUtils.rotatePoint
            // expects.
            float viewX = toViewCoord(previousPoints[i], true);
            float viewY = toViewCoord(previousPoints[i + 1], false);
            PointF rotated = GeometryUtils.rotatePoint(value, viewX, viewY, px, py);
            currentPoints[i] = toImageCoord(rotated.x, true);
            currentPoints[i + 1] = toImageCoord(rotated.y, false);
        }
        syncPoints();
    }
}
