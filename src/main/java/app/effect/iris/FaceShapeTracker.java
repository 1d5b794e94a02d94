/*
 * Builds the geometry for two groups of face landmarks and renders a feathered polygon mask
 * texture for each group. The constructor copies two 20-point sets out of a reference array and
 * scales them by imageScale, then runs computeShape. computeShape derives each set's center, mean
 * spread and bounds, plus a pixel region around a 22-point run of the base shape. buildEyeMaskA
 * and buildEyeMaskB fill that run into a canvas the size of its region, grow it, blur it and
 * upload the result. Each texture is cached until release() frees it.
 */
package app.effect.iris;

import android.graphics.Bitmap;

import app.math.Texture;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import app.bezier.GeometryUtils;

public class FaceShapeTracker {

    /**
     * Flat x,y array of unscaled coordinates, so point k sits at floats 2k and 2k+1. Points 132 to
     * 175 are read, so it must hold at least 352 floats. It is kept as the same array the caller
     * passed in.
     */
    public final float[] baseShape;

    /**
     * Twenty points already multiplied by imageScale. Index 19 is treated as the center and
     * indices 0 to 18 as the outline.
     */
    public final float[][] landmarksA;
    public final float[][] landmarksB;

    /**
     * Points at landmarksA[19] itself rather than a copy, so edits to that landmark show up here
     * too.
     */
    public float[] centerA;
    public float[] centerB;

    /**
     * Mean distance from the center to the 19 outline points. It sets the dilation kernel and blur
     * radius in buildEyeMaskA.
     */
    public float avgDistA;
    public float avgDistB;

    /**
     * Rectangle laid out as [x, y, width, height], built from the scaled landmarks, rounded, then
     * passed through inflateRect with -16 on both axes.
     */
    public float[] boundsA;
    public float[] boundsB;

    /**
     * Rectangle [x, y, width, height] in scaled pixels that bounds base-shape points 132 to 153.
     * It gives both the origin and the size of the mask canvas.
     */
    public float[] regionA;
    public float[] regionB;

    /**
     * Cached result of buildEyeMaskA. It stays null until the first build, and release() sets it
     * back to null.
     */
    public Texture eyeMaskA;
    public Texture eyeMaskB;
    public Texture textureA;
    public Texture textureB;

    /**
     * Per-axis scale [sx, sy]. It converts both the reference coordinates and the base shape into
     * pixel space.
     */
    public final float[] imageScale;

    /**
     * referenceCoords needs at least 80 floats, because set B reads floats 40 to 79.
     */
    public FaceShapeTracker(float[] landmarkCoords, float[] referenceCoords, float[] scale) {
        this.baseShape = landmarkCoords;
        this.landmarksA = new float[20][2];
        this.landmarksB = new float[20][2];
        // Each set holds 20 points; the second set starts 40 floats after the first.
        for (int lmIndex = 0; lmIndex < 20; lmIndex++) {
            float[] currentLandmarkA = landmarksA[lmIndex];
            currentLandmarkA[0] = referenceCoords[lmIndex * 2] * scale[0];
            currentLandmarkA[1] = referenceCoords[lmIndex * 2 + 1] * scale[1];

            float[] currentLandmarkB = landmarksB[lmIndex];
            currentLandmarkB[0] = referenceCoords[(lmIndex * 2) + 40] * scale[0];
            currentLandmarkB[1] = referenceCoords[(lmIndex * 2) + 41] * scale[1];
        }
        // Must be assigned before computeShape runs, because computeShape reads imageScale when it
        // scales the regions.
        this.imageScale = scale;
        this.computeShape();
    }

    /**
     * Rebuilds every derived field from the current landmarks and base shape. Call it again after
     * editing landmarksA, landmarksB or baseShape, so that centers, bounds and regions stay
     * consistent.
     */
    public final void computeShape() {

        // The last point of each set serves as its center.
        this.centerA = landmarksA[19];
        this.centerB = landmarksB[19];

        float distSumA = 0f;
        float distSumB = 0f;
        // The loop stops at 18 so the center is not counted as a distance to itself. That is why
        // the sum is divided by 19 and not by 20.
        for (int lmIndex = 0; lmIndex < 19; lmIndex++) {
            distSumA += GeometryUtils.distance2D(centerA, landmarksA[lmIndex]);
            distSumB += GeometryUtils.distance2D(centerB, landmarksB[lmIndex]);
        }

        this.avgDistA = distSumA / 19.0f;
        this.avgDistB = distSumB / 19.0f;


        // One scratch array is refilled for all four rectangles. Each field gets whatever
        // inflateRect returns.
        float[] bounds = new float[4];
        computeBounds(landmarksA, bounds);
        GeometryUtils.roundAll(bounds);
        this.boundsA = GeometryUtils.inflateRect(bounds, -16.0F, -16.0F);


        computeBounds(landmarksB, bounds);
        GeometryUtils.roundAll(bounds);
        this.boundsB = GeometryUtils.inflateRect(bounds, -16.0F, -16.0F);


        // Lists the 22 point indices 132 to 153. Point 132, for example, reads baseShape[264] and
        // baseShape[265].
        int[] indices0 = new int[22];
        for (int index = 132; index <= 153; index++) {
            indices0[index - 132] = index;
        }
        computeBoundsOf(baseShape, indices0, bounds);

        // The base shape is unscaled, unlike the landmark sets, which were scaled in the
        // constructor. So the region is scaled here: x and width by sx, y and height by sy.
        bounds[0] = bounds[0] * imageScale[0];
        bounds[1] = bounds[1] * imageScale[1];
        bounds[2] = bounds[2] * imageScale[0];
        bounds[3] = bounds[3] * imageScale[1];

        GeometryUtils.roundAll(bounds);
        this.regionA = GeometryUtils.inflateRect(bounds, -16.0f, -16.0f);


        // Same steps as region A, but for the 22 indices 154 to 175.
        int[] indices = new int[22];
        for (int index = 154; index <= 175; index++) {
            indices[index - 154] = index;
        }
        computeBoundsOf(baseShape, indices, bounds);

        bounds[0] = bounds[0] * imageScale[0];
        bounds[1] = bounds[1] * imageScale[1];
        bounds[2] = bounds[2] * imageScale[0];
        bounds[3] = bounds[3] * imageScale[1];

        GeometryUtils.roundAll(bounds);
        this.regionB = GeometryUtils.inflateRect(bounds, -16.0f, -16.0f);
    }

    /**
     * Writes [minX, minY, width, height] into out. For points (2,3) and (5,1) the result is [2, 1,
     * 3, 2]. If pts is empty, the minimums stay at Float.MAX_VALUE and the widths overflow to
     * negative infinity.
     */
    public final void computeBounds(float[][] pts, float[] out) {
        // This literal equals Float.MAX_VALUE, so the first point always replaces it.
        float minX = 3.4028235E38f;
        float maxX = -Float.MAX_VALUE;
        float minY = 3.4028235E38f;
        float maxY = -Float.MAX_VALUE;

        for (float[] p : pts) {
            if (p[0] < minX) {
                minX = p[0];
            }
            if (p[0] > maxX) {
                maxX = p[0];
            }
            if (p[1] < minY) {
                minY = p[1];
            }
            if (p[1] > maxY) {
                maxY = p[1];
            }
        }
        out[0] = minX;
        out[1] = minY;
        out[2] = maxX - minX;
        out[3] = maxY - minY;
    }

    /**
     * Same min/max scan as computeBounds, but it reads only the listed point indices from a flat
     * x,y array. The output is in that array's own unscaled units.
     */
    public final void computeBoundsOf(float[] landmarkCoords, int[] indices, float[] outBounds) {
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        for (int index : indices) {
            float x = landmarkCoords[index * 2];
            float y = landmarkCoords[index * 2 + 1];
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        outBounds[0] = minX;
        outBounds[1] = minY;
        outBounds[2] = maxX - minX;
        outBounds[3] = maxY - minY;
    }

    /**
     * Maps each listed point to (x*scaleX - offsetX, y*scaleY - offsetY). For example, x=10,
     * scaleX=2, offsetX=5 gives 15. Passing a region's origin as the offset moves the points into
     * that region's local canvas.
     */
    public final MatOfPoint toContour(float[] landmarkCoords, int[] indices, float offsetX, float offsetY, float scaleX, float scaleY) {

        Point[] contourPoints = new Point[indices.length];

        for (int pointIndex = 0; pointIndex < indices.length; pointIndex++) {
            int landmarkIdx = indices[pointIndex];

            contourPoints[pointIndex] = new Point(
                    (landmarkCoords[landmarkIdx * 2] * scaleX) - offsetX,
                    (landmarkCoords[landmarkIdx * 2 + 1] * scaleY) - offsetY
            );
        }
        return new MatOfPoint(contourPoints);
    }


    /**
     * Returns the cached mask if there is one. Otherwise it draws polygon 132 to 153 into a
     * single-channel canvas the size of regionA, dilates it, blurs it and uploads it as a texture.
     * It depends on computeShape having already set regionA and avgDistA.
     */
    public Texture buildEyeMaskA() {
        if (this.eyeMaskA != null) {
            return this.eyeMaskA;
        }


        float[] region = this.regionA;
        float regionX = region[0];
        float regionY = region[1];
        // Width and height are cut to int. The region was already rounded, so nothing fractional
        // is lost.
        int regionWidth = (int) region[2];
        int regionHeight = (int) region[3];

        Mat eyeMaskMat = Mat.zeros(regionHeight, regionWidth, CvType.CV_8UC1);


        int[] indices = new int[22];
        for (int index = 132; index <= 153; index++) {
            indices[index - 132] = index;
        }
        // Subtracting the region origin puts the polygon in canvas coordinates, with the region's
        // top-left corner at (0,0).
        MatOfPoint contour = toContour(baseShape, indices, regionX, regionY, imageScale[0], imageScale[1]);

        // Fills the polygon with 255 using OpenCV's anti-aliased line type (16). fillConvexPoly
        // expects the outline to be convex.
        Imgproc.fillConvexPoly(eyeMaskMat, contour, Scalar.all(255.0), 16);

        // Sizes scale with the spread. With avgDistA = 100, blurRadius = 17, the blur kernel is
        // 35x35 with sigma 17, and the structuring element is 7x7.
        int blurRadius = Math.round(avgDistA * 0.17f);
        Size kernelSize = new Size(Math.round(avgDistA * 0.06f + 1.0f), Math.round(avgDistA * 0.06f) + 1);
        // Shape code 0 is OpenCV's rectangular structuring element.
        Mat structuringElement = Imgproc.getStructuringElement(0, kernelSize);


        // Dilating before blurring pushes the mask edge outward, so the feathered falloff starts
        // beyond the polygon instead of eating into it.
        Imgproc.dilate(eyeMaskMat, eyeMaskMat, structuringElement);

        // Using 2r+1 keeps the kernel size odd, as GaussianBlur requires.
        Imgproc.GaussianBlur(eyeMaskMat, eyeMaskMat, new Size((blurRadius * 2) + 1, (blurRadius * 2) + 1), blurRadius);


        Bitmap maskBitmap = Bitmap.createBitmap(regionWidth, regionHeight, Bitmap.Config.ARGB_8888);
        // A single-channel Mat is written as gray into the ARGB bitmap, whose size must match the
        // Mat.
        Utils.matToBitmap(eyeMaskMat, maskBitmap);


        // Frees the native OpenCV memory, which the Java garbage collector does not reclaim on its
        // own.
        eyeMaskMat.release();
        contour.release();
        structuringElement.release();
        // The texture is built before recycle(), because the bitmap's pixels are no longer usable
        // after recycling.
        Texture maskTexture = new Texture(maskBitmap);
        maskBitmap.recycle();

        this.eyeMaskA = maskTexture;
        return this.eyeMaskA;
    }

    /**
     * Returns the live array shared with landmarksA[19], not a copy.
     */
    public float[] getCenterA() {
        return this.centerA;
    }

    public float[] getRegionA() {
        return this.regionA;
    }

    /**
     * Mirror of buildEyeMaskA, using regionB, points 154 to 175 and avgDistB.
     */
    public Texture buildEyeMaskB() {
        if (this.eyeMaskB != null) {
            return this.eyeMaskB;
        }

        float[] region = this.regionB;
        float regionX = region[0];
        float regionY = region[1];
        int regionWidth = (int) region[2];
        int regionHeight = (int) region[3];

        Mat eyeMaskMat = Mat.zeros(regionHeight, regionWidth, CvType.CV_8UC1);

        int[] indices = new int[22];
        for (int index = 154; index <= 175; index++) {
            indices[index - 154] = index;
        }

        MatOfPoint contour = toContour(baseShape, indices, regionX, regionY, imageScale[0], imageScale[1]);

        Imgproc.fillConvexPoly(eyeMaskMat, contour, Scalar.all(255.0), 16);


        int blurRadius = Math.round(avgDistB * 0.17f);
        Size kernelSize = new Size(Math.round(avgDistB * 0.06f + 1.0f), Math.round(avgDistB * 0.06f) + 1);
        Mat structuringElement = Imgproc.getStructuringElement(0, kernelSize);


        Imgproc.dilate(eyeMaskMat, eyeMaskMat, structuringElement);

        Imgproc.GaussianBlur(eyeMaskMat, eyeMaskMat, new Size((blurRadius * 2) + 1, (blurRadius * 2) + 1), blurRadius);

        Bitmap maskBitmap = Bitmap.createBitmap(regionWidth, regionHeight, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(eyeMaskMat, maskBitmap);

        eyeMaskMat.release();
        contour.release();
        structuringElement.release();
        Texture maskTexture = new Texture(maskBitmap);
        maskBitmap.recycle();

        this.eyeMaskB = maskTexture;
        return this.eyeMaskB;
    }

    public float[] getCenterB() {
        return this.centerB;
    }

    public float[] getRegionB() {
        return this.regionB;
    }

    /**
     * Nulls each field after releasing it, so a second call does nothing and the next buildEyeMask
     * call rebuilds its texture.
     */
    public void release() {
        if (this.textureA != null) {
            this.textureA.release();
            this.textureA = null;
        }
        if (this.textureB != null) {
            this.textureB.release();
            this.textureB = null;
        }
        if (this.eyeMaskA != null) {
            this.eyeMaskA.release();
            this.eyeMaskA = null;
        }
        if (this.eyeMaskB != null) {
            this.eyeMaskB.release();
            this.eyeMaskB = null;
        }
    }

}
