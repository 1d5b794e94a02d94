/*
 * Maps points and rectangles between a normalized crop rectangle and image pixels for a CropModel
 * that holds crop ratios, a fine rotation (extraRot) and an ordered list of crop actions. Action 1
 * turns a quarter turn, 2 mirrors x and 3 mirrors y. mapCropPoint sends crop-local points through
 * the crop offset, then the extraRot rotate-and-shrink, then optionally the undoing of the crop
 * actions. unmapCropPoint runs those inverses in reverse order. Crop ratios are measured against
 * the oriented size, whose width and height swap after an odd number of quarter turns.
 */
package app.crop.math;

import android.graphics.Matrix;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;

import app.render4.SimpleErrors;
import app.util3.MathUtils;
import geometry.TransformMatrix;

public class CropMatrixUtils {
    public static final CropModel defaultModel = new CropModel();

    /**
     * 构建伸展矩阵
     * <p>计算规则: 先按照extraRot旋转, 然后缩放容纳旋转后的内容</p>
     */
    public static Matrix buildRotationScaleMatrix(float width, float height, CropModel model) {
        // Rotates by -extraRot about the oriented centre, then shrinks by 1/computeFitScale about
        // the same centre so the tilted content fits inside the box; at extraRot 0 the scale is 1
        // and the matrix is identity.
        Matrix matrix = new Matrix();

        float[] orientedSize = getOrientedSize(width, height, model);
        float centerX = orientedSize[0] / 2f;
        float centerY = orientedSize[1] / 2f;

        // 微调角度
        matrix.postRotate(-model.getExtraRot(), centerX, centerY);

        // 缩放适应画布
        float scale = computeFitScale(orientedSize[0], orientedSize[1], model.getExtraRot());
        matrix.postScale(1f / scale, 1f / scale, centerX, centerY);

        return matrix;
    }

    /**
     * 变换矩阵的逆矩阵
     */
    public static Matrix buildInverseTransformMatrix(float width, float height, CropModel model) {
        // Moves the image centre to the origin so the actions pivot there, applies them in list
        // order, then moves back out. After an odd number of quarter turns it moves to the swapped
        // centre: 100x50 sends (50,25) to the origin and out to (25,50). The inverse of this
        // matrix is returned.
        Matrix matrix = new Matrix();

        float centerX = width / 2f;
        float centerY = height / 2f;

        matrix.postTranslate(-centerX, -centerY);
        for (Integer action : model.getCropActionList()) {
            applyCropAction(matrix, action);
        }

        if (isRotatedOdd(model)) {
            matrix.postTranslate(centerY, centerX);
        } else {
            matrix.postTranslate(centerX, centerY);
        }

        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        return inverse;
    }

    public static Matrix buildTranslateMatrix(float width, float height, CropModel model) {
        // 计算裁剪的宽和高
        TransformMatrix cropMatrix = new TransformMatrix();
        computeCropRect(cropMatrix, width, height, model);

        Matrix matrix = new Matrix();
        matrix.postTranslate(cropMatrix.getLeft(), cropMatrix.getTop());
        return matrix;
    }

    /**
     * 得到图片映射坐标先旋转后的尺寸
     */
    public static float[] getOrientedSize(float width, float height,
                                          CropModel model) {
        if (isRotatedOdd(model)) {
            return new float[]{height, width};
        } else {
            return new float[]{width, height};
        }
    }

    public static float getOrientedRatio(float cropRatio, CropModel model) {
        // Same parity rule as getOrientedSize applied to a ratio, so 4/3 becomes 3/4; a ratio of 0
        // gives Infinity under float division.
        if (isRotatedOdd(model)) {
            return 1f / cropRatio;
        } else {
            return cropRatio;
        }
    }

    public static float computeScale(float width, float height, CropModel model) {

        // null makes fillCropRect allocate the rectangle; the value returned is that rectangle's
        // aspect in oriented space.
        TransformMatrix cropMatrix = computeCropRect(null, width, height, model);
        return cropMatrix.getAspect();
    }

    public static TransformMatrix fillCropRect(TransformMatrix dst, float width, float height, CropModel model) {
        if (dst == null) {
            dst = new TransformMatrix();
        }

        // right and bottom hold the crop's width and height, not edges: 1000x500 with ratios 0.1,
        // 0.2, 0.5, 0.6 gives position (100,100) and size 500x300.
        float left = width * model.getCropXRatio();
        float top = height * model.getCropYRatio();
        float right = width * model.getCropWidthRatio();
        float bottom = height * model.getCropHeightRatio();
        dst.setSize(right, bottom)
                .setPos(left, top);
        return dst;
    }

    /**
     * 计算裁剪框
     */
    public static TransformMatrix computeCropRect(TransformMatrix dst, float width, float height, CropModel model) {
        // Because the ratios apply to the oriented size, after one quarter turn the X ratio is a
        // fraction of the original height.
        float[] orientedSize = getOrientedSize(width, height, model);
        dst = fillCropRect(dst, orientedSize[0], orientedSize[1], model);
        return dst;
    }

    /**
     * 计算裁剪框在旋转后的参数
     */
    public static TransformMatrix computeRotatedBounds(TransformMatrix dst, float imageWidth, float imageHeight, CropModel model, boolean applyCropAction) {
        // The crop corners are taken clockwise from top-left. mapCropPoint returns fractions of
        // the image size, so each corner is scaled back to pixels below.
        float[] tl = mapCropPoint(0, 0, imageWidth, imageHeight, model, applyCropAction);
        float[] tr = mapCropPoint(1, 0, imageWidth, imageHeight, model, applyCropAction);
        float[] br = mapCropPoint(1, 1, imageWidth, imageHeight, model, applyCropAction);
        float[] bl = mapCropPoint(0, 1, imageWidth, imageHeight, model, applyCropAction);

        tl[0] *= imageWidth;
        tl[1] *= imageHeight;
        tr[0] *= imageWidth;
        tr[1] *= imageHeight;
        br[0] *= imageWidth;
        br[1] *= imageHeight;
        bl[0] *= imageWidth;
        bl[1] *= imageHeight;

        if (dst == null) {
            dst = new TransformMatrix();
        }
        // Edge lengths are measured from the top-left corner, and the centre is the midpoint of
        // the top-left to bottom-right diagonal. The rotation is the top edge's angle in degrees,
        // so a horizontal top edge gives 0.
        float width = MathUtils.distance(tl[0], tl[1], tr[0], tr[1]);
        float height = MathUtils.distance(tl[0], tl[1], bl[0], bl[1]);
        float center_x = (tl[0] + br[0]) / 2f;
        float center_y = (tl[1] + br[1]) / 2f;
        float rotation = (float) Math.toDegrees((float) Math.atan2(tr[1] - tl[1], tr[0] - tl[0]));
        dst.setSize(width, height)
                .setPos(center_x, center_y)
                .setRotation(rotation);

        return dst;
    }

    public static float computeFitScale(float width, float height, float extraRot) {
        // Returns the shrink factor that makes a width x height box, rotated by extraRot, fit
        // inside the unrotated box. Only the angle's magnitude modulo 90 degrees counts, so 10 and
        // -10 match. At 0 both factors are 1, because h/cos(atan2(w,h)) is the diagonal. A square
        // at 45 degrees gives the diagonal over the side, about 1.414, and the larger factor is
        // returned.
        double extraRotRadian = Math.toRadians(extraRot);
        double cropRect = Math.hypot(width, height);
        final double rectAngle = Math.atan2(width, height);
        final double angleDiff = rectAngle - Math.abs(extraRotRadian) % (Math.PI / 2);
        final float scaleFactorWidth = (float) (cropRect / Math.abs(height / Math.cos(angleDiff)));
        final double angleDiff2 = Math.PI / 2 - rectAngle - Math.abs(extraRotRadian) % (Math.PI / 2);
        final float scaleFactorHeight = (float) (cropRect / Math.abs(width / Math.cos(angleDiff2)));
        return Math.max(scaleFactorWidth, scaleFactorHeight);
    }

    public static boolean isRotatedOdd(CropModel model) {
        // Only action 1 is counted, because two quarter turns restore the original orientation;
        // mirrors never swap the size.
        int rotatedCount = 0;
        for (Integer action : model.getCropActionList()) {
            if (action == 1) {
                rotatedCount++;
            }
        }
        if (rotatedCount % 2 == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFlippedHorizontal(CropModel model) {
        int flippedCount = 0;
        for (Integer action : model.getCropActionList()) {
            if (action == 2) {
                flippedCount++;
            }
        }
        if (flippedCount % 2 == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFlippedVertical(CropModel model) {
        int flippedCount = 0;
        for (Integer action : model.getCropActionList()) {
            if (action == 3) {
                flippedCount++;
            }
        }
        if (flippedCount % 2 == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The steps run in order: force the aspect, shrink to fit, then shift inside 0 to cropRect's
     * width and height. Shrinking comes first, because a rectangle larger than the bounds could
     * not be moved fully inside.
     */
    public static void constrainCropRect(
            TransformMatrix outRect, TransformMatrix cropRect,
            @CropType.ID int currentCropTypeId) {
        // 限制比例
        final CropType currentCropType = CropType.findById(currentCropTypeId);

        if (currentCropType.isFixedAspect()) {
            float ratio;
            if (currentCropType.isOriginalAspect()) {
                ratio = cropRect.getAspect();
            } else {
                ratio = currentCropType.getFixedAspect();
            }
            if (!MathUtils.FloatCompare.isEqual(ratio, outRect.getAspect())) {
                outRect.setAspect(ratio);
            }
        }

        // 不能超过原图大小
        if (MathUtils.FloatCompare.isGreater(outRect.getWidth(), cropRect.getWidth())) {
            // A uniform scale keeps the aspect set above, and height is rechecked afterwards; a
            // rectangle 1200 wide in bounds 1000 wide scales by about 0.833.
            float ratio = cropRect.getWidth() / outRect.getWidth();
            outRect.scale(ratio, ratio);
        }

        if (MathUtils.FloatCompare.isGreater(outRect.getHeight(), cropRect.getHeight())) {
            float ratio = cropRect.getHeight() / outRect.getHeight();
            outRect.scale(ratio, ratio);
        }

        // 位置约束
        if (outRect.getLeft() < 0f) {
            // Once the size fits, the right and bottom shifts cannot push left or top below 0
            // again, since they move back only by the overflow.
            outRect.translate(Math.abs(outRect.getLeft()), 0f);
        }

        if (outRect.getTop() < 0f) {
            outRect.translate(0f, Math.abs(outRect.getTop()));
        }

        if (outRect.getRight() > cropRect.getWidth()) {
            outRect.translate(cropRect.getWidth() - outRect.getRight(), 0f);
        }

        if (outRect.getBottom() > cropRect.getHeight()) {
            outRect.translate(0f, cropRect.getHeight() - outRect.getBottom());
        }
    }

    /**
     * 将裁剪框内的坐标映射到画布坐标
     *
     * @param applyCropAction 是否应用裁剪的旋转/翻转操作
     */
    public static float[] mapCropPoint(
            float x, float y,
            float width, float height, CropModel model, boolean applyCropAction) {
        // 计算得到3个矩阵
        // 1. 裁剪框的边缘
        // 2. 裁剪框伸展到画布大小的变换矩阵
        // 3. 逆操作矩阵
        TransformMatrix transformMatrix = new TransformMatrix();
        // x and y are fractions of the crop rectangle, (0,0) at its top-left and (1,1) at its
        // bottom-right, and are scaled to crop pixels first.
        computeCropRect(transformMatrix, width, height, model);

        // build translate matrix
        float[] crop = new float[]{x * transformMatrix.getWidth(), y * transformMatrix.getHeight()};

        float[] coord = new float[2];
        Matrix translateMatrix = buildTranslateMatrix(width, height, model);
        translateMatrix.mapPoints(coord, crop);

        Matrix rotationScaleMatrix = buildRotationScaleMatrix(width, height, model);
        float[] oriented = new float[2];
        rotationScaleMatrix.mapPoints(oriented, coord);

        // Without applyCropAction the identity leaves the point in oriented space. With it,
        // quarter turns and mirrors are undone into the original image axes before dividing by the
        // unoriented size.
        Matrix inverseTransformMatrix = applyCropAction
                ? buildInverseTransformMatrix(width, height, model)
                : new Matrix();
        float[] transformed = new float[2];
        inverseTransformMatrix.mapPoints(transformed, oriented);

        return new float[]{transformed[0] / width, transformed[1] / height};
    }

    /**
     * 将画布坐标映射回裁剪框内的坐标(逆操作)
     *
     * @param applyCropAction 逆操作是否应用裁剪的旋转/翻转操作
     */
    public static float[] unmapCropPoint(
            float x, float y,
            float width, float height, CropModel model, boolean applyCropAction) {
        // The forward steps run backwards here: undo the crop-action inverse, then the
        // rotate-and-shrink, then the crop offset, and finally divide by the crop size.
        Matrix rotationScaleMatrix = buildRotationScaleMatrix(width, height, model);
        Matrix invertMatrix = new Matrix();
        rotationScaleMatrix.invert(invertMatrix);

        float[] sourceCoord = new float[]{x * width, y * height};

        Matrix inverseTransformMatrix = new Matrix();
        // Inverting the inverse gives the forward action matrix, which takes an original-axes
        // point into oriented space.
        if (applyCropAction) {
            Matrix inverseTransformMatrix2 = buildInverseTransformMatrix(width, height, model);
            inverseTransformMatrix2.invert(inverseTransformMatrix);
        }
        float[] transformed = new float[2];
        inverseTransformMatrix.mapPoints(transformed, sourceCoord);

        float[] rotated = new float[2];
        invertMatrix.mapPoints(rotated, transformed);

        Matrix translateMatrix = buildTranslateMatrix(width, height, model);
        Matrix invertTranslateMatrix = new Matrix();
        translateMatrix.invert(invertTranslateMatrix);
        float[] cropPoint = new float[2];
        invertTranslateMatrix.mapPoints(cropPoint, rotated);

        // to crop ratio
        TransformMatrix transformMatrix = new TransformMatrix();
        computeCropRect(transformMatrix, width, height, model);
        return new float[]{cropPoint[0] / transformMatrix.getWidth(), cropPoint[1] / transformMatrix.getHeight()};
    }

    /**
     * Reverses fillCropRect by storing each coordinate and size as a fraction of range's size:
     * (100,100) sized 500x300 in a 1000x500 range stores 0.1, 0.2, 0.5 and 0.6.
     */
    public static void syncCropRatios(CropModel model, TransformMatrix range, TransformMatrix rawCropRect) {
        model.setCropXRatio(rawCropRect.getX() / range.getWidth());
        model.setCropYRatio(rawCropRect.getY() / range.getHeight());
        model.setCropWidthRatio(rawCropRect.getWidth() / range.getWidth());
        model.setCropHeightRatio(rawCropRect.getHeight() / range.getHeight());
    }


    /**
     * Each action is post-concatenated, so actions compose in list order about the origin, which
     * is why callers first move the pivot there. Values other than 1 to 3 go to
     * SimpleErrors.throwMessage.
     */
    public static void applyCropAction(Matrix matrix, Integer action) {
        if (action == 1) {
            matrix.postRotate(-90f);
        } else if (action == 2) {
            matrix.postScale(-1, 1);
        } else if (action == 3) {
            matrix.postScale(1, -1);
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

}
