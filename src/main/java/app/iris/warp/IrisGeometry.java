/*
 * Builds, for two irises, a pixel-space outline of 19 points around a center. From that outline it
 * derives a mean radius and four bounding boxes, then draws blurred 8-bit masks with OpenCV on
 * demand and caches them as Textures. A constructor scales the raw points and moves each outline
 * point along its line from the center by a lerp factor. It then calls computeGeometry, which
 * fills the centers, radii and boxes that every mask builder reads. Side A pairs pointsA with
 * contourA and side B pairs pointsB with contourB. Cached masks live until release, after which
 * the builders make them again.
 */
package app.iris.warp;

import android.graphics.Bitmap;

import app.bezier.GeometryUtils;
import app.bytes.Check;
import app.math.Texture;

import java.lang.reflect.Array;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

// Computes iris boundary geometry and generates masks
public class IrisGeometry {
   /**
    * Interleaved x,y values indexed by landmark number; they are read unscaled and multiplied by
    * scale wherever they are used.
    */
   public final float[] landmarks;
   /**
    * Two factors, x then y, applied to both input point sets; IrisWarpFilter passes the frame
    * width and height here.
    */
   public final float[] scale;
   /**
    * Twenty x,y points in pixels: indices 0 to 18 form the outline and index 19 is the center.
    */
   public final float[][] pointsA;
   public final float[][] pointsB;
   /**
    * The same array object as pointsA[19], not a copy, so a write through either one changes both.
    */
   public float[] centerA;
   public float[] centerB;
   /**
    * Mean distance from centerA to the 19 outline points; it sets the kernel sizes of the side A
    * masks.
    */
   public float radiusA;
   public float radiusB;
   /**
    * Boxes as x, y, width, height after rounding and inflateRect: A and B wrap the iris outlines,
    * C and D wrap the side A and side B eye contours.
    */
   public float[] boundsA;
   public float[] boundsB;
   public float[] boundsC;
   public float[] boundsD;
   /**
    * Lazy caches filled by the mask builders; buildMaskB stores into maskC and buildMaskC stores
    * into maskB.
    */
   public Texture maskA;
   public Texture maskB;
   public Texture maskC;
   public Texture maskD;
   /**
    * Landmark numbers of the side A eye polygon in drawing order; the polygon is filled as convex,
    * so the order matters.
    */
   public int[] contourA = new int[]{52, 53, 72, 54, 55, 56, 73, 57};
   public int[] contourB = new int[]{58, 59, 75, 60, 61, 62, 76, 63};

   /**
    * irisPoints must hold at least 80 floats: pairs 0 to 19 for side A, then 40 floats later pairs
    * 0 to 19 for side B. Each x is multiplied by scale[0] and each y by scale[1]; for example,
    * pair (0.5, 0.25) with scale {1000, 800} becomes (500, 200).
    */
   public IrisGeometry(float[] landmarks, float[] irisPoints, float[] scale) {
      // Fails through Check when landmarks holds fewer than 560 values.
      Check.checkCondition(landmarks.length >= 560);
      this.landmarks = landmarks;
      this.pointsA = (float[][])Array.newInstance(float.class, new int[]{20, 2});
      this.pointsB = (float[][])Array.newInstance(float.class, new int[]{20, 2});

      int index;
      int offset;
      for(index = 0; index < 20; ++index) {
         float[] pointA = this.pointsA[index];
         offset = index * 2;
         pointA[0] = irisPoints[offset] * scale[0];
         pointA[1] = irisPoints[offset + 1] * scale[1];
         float[] pointB = this.pointsB[index];
         pointB[0] = irisPoints[offset + 40] * scale[0];
         pointB[1] = irisPoints[offset + 41] * scale[1];
      }

      // The center is taken after scaling and is not moved itself, because the loops stop at index
      // 18.
      float[] center = this.pointsA[19];

      // Moves each outline point along its line from the center with lerp factor 1.2, handling x
      // and y separately through the same point array.
      for(index = 0; index <= 18; ++index) {
         float[] point = this.pointsA[index];
         point[0] = GeometryUtils.lerp(center[0], point[0], 1.2F);
         float[] samePoint = this.pointsA[index];
         samePoint[1] = GeometryUtils.lerp(center[1], samePoint[1], 1.2F);
      }

      center = this.pointsB[19];

      for(index = 0; index <= 18; ++index) {
         float[] point = this.pointsB[index];
         point[0] = GeometryUtils.lerp(center[0], point[0], 1.2F);
         float[] samePoint = this.pointsB[index];
         samePoint[1] = GeometryUtils.lerp(center[1], samePoint[1], 1.2F);
      }

      this.scale = scale;
      this.computeGeometry();
   }

   /**
    * Matches the three-argument constructor except for the lerp factor, which is 1.2 × expandA for
    * side A and 1.2 × expandB for side B. With expandA of 1.5 the factor is 1.8, and with both at
    * 1 the two constructors agree.
    */
   public IrisGeometry(float[] landmarks, float[] irisPoints, float[] scale, float expandA, float expandB) {
      Check.checkCondition(landmarks.length >= 560);
      this.landmarks = landmarks;
      this.pointsA = (float[][])Array.newInstance(float.class, new int[]{20, 2});
      this.pointsB = (float[][])Array.newInstance(float.class, new int[]{20, 2});

      int index;
      int offset;
      for(index = 0; index < 20; ++index) {
         float[] pointA = this.pointsA[index];
         offset = index * 2;
         pointA[0] = irisPoints[offset] * scale[0];
         pointA[1] = irisPoints[offset + 1] * scale[1];
         float[] pointB = this.pointsB[index];
         pointB[0] = irisPoints[offset + 40] * scale[0];
         pointB[1] = irisPoints[offset + 41] * scale[1];
      }

      float[] center = this.pointsA[19];

      for(index = 0; index <= 18; ++index) {
         float[] point = this.pointsA[index];
         point[0] = GeometryUtils.lerp(center[0], point[0], 1.2F * expandA);
         float[] samePoint = this.pointsA[index];
         samePoint[1] = GeometryUtils.lerp(center[1], samePoint[1], 1.2F * expandA);
      }

      center = this.pointsB[19];

      for(index = 0; index <= 18; ++index) {
         float[] point = this.pointsB[index];
         point[0] = GeometryUtils.lerp(center[0], point[0], 1.2F * expandB);
         float[] samePoint = this.pointsB[index];
         samePoint[1] = GeometryUtils.lerp(center[1], samePoint[1], 1.2F * expandB);
      }

      this.scale = scale;
      this.computeGeometry();
   }

   /**
    * Writes the axis-aligned box of the points into out as x, y, width, height; for example,
    * points (2, 5) and (8, 1) give {2, 1, 6, 4}. With no points the start values remain, so width
    * and height become -Infinity.
    */
   public final void computeBounds(float[][] points, float[] out) {
      float minX = Float.MAX_VALUE;
      float maxX = -Float.MAX_VALUE;
      float maxY = -Float.MAX_VALUE;
      float minY = Float.MAX_VALUE;
      float[][] all = points;
      int count = points.length;

      for(int index = 0; index < count; ++index) {
         float[] point = all[index];
         float x = point[0];
         if (x < minX) {
            minX = x;
         }

         if (x > maxX) {
            maxX = x;
         }

         float y = point[1];
         if (y < minY) {
            minY = y;
         }

         if (y > maxY) {
            maxY = y;
         }
      }

      out[0] = minX;
      out[1] = minY;
      out[2] = maxX - minX;
      out[3] = maxY - minY;
   }

   /**
    * Works like computeBounds, but each index n reads values[2n] and values[2n+1]. The result
    * stays in the units of values, so callers scale it afterwards.
    */
   public final void computeIndexedBounds(float[] values, int[] indices, float[] out) {
      float minX = Float.MAX_VALUE;
      float maxX = -Float.MAX_VALUE;
      float maxY = -Float.MAX_VALUE;
      float minY = Float.MAX_VALUE;
      int[] all = indices;
      int count = indices.length;

      for(int index = 0; index < count; ++index) {
         int offset = all[index] * 2;
         float x = values[offset];
         float y = values[offset + 1];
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

      out[0] = minX;
      out[1] = minY;
      out[2] = maxX - minX;
      out[3] = maxY - minY;
   }

   public float[] getBoundsA() {
      return this.boundsA;
   }

   /**
    * Builds the side A iris mask once: the outline polygon, clipped to the eroded eye contour,
    * then feathered by a blur. The Mat and Bitmap take the boundsA size, and both polygons are
    * shifted by its left and top so the box corner becomes pixel (0, 0).
    */
   public Texture buildMaskA() {
      if (this.maskA == null) {
         float left = this.boundsA[0];
         float top = this.boundsA[1];
         // The cast truncates any fraction of the box size.
         int width = (int)this.boundsA[2];
         int height = (int)this.boundsA[3];
         Mat irisMat = Mat.zeros(height, width, CvType.CV_8UC1);
         MatOfPoint irisPolygon = this.buildPoints(this.pointsA, left, top);
         // Fills with 255 using line type 16, OpenCV's antialiased mode, so the polygon edges get
         // in-between values.
         Imgproc.fillConvexPoly(irisMat, irisPolygon, Scalar.all(255.0D), 16);
         Mat eyeMat = Mat.zeros(height, width, CvType.CV_8UC1);
         float[] landmarks = this.landmarks;
         int[] contour = this.contourA;
         float[] scale = this.scale;
         MatOfPoint eyePolygon = this.buildContour(landmarks, contour, left, top, scale[0], scale[1]);
         Imgproc.fillConvexPoly(eyeMat, eyePolygon, Scalar.all(255.0D), 16);
         // The rectangular kernel side is round(radius × 0.1); radius 40 gives 4. Below radius 5
         // it rounds to 0 and the erosion is skipped.
         float kernelSize = (float) Math.round(this.radiusA * 0.1F);
         if (kernelSize > 0.0F) {
            Imgproc.erode(eyeMat, eyeMat, Imgproc.getStructuringElement(0, new Size((double)kernelSize, (double)kernelSize)));
         }

         // Keeps iris pixels only where the eroded eye mask is set, writing the result back into
         // irisMat.
         Core.bitwise_and(irisMat, eyeMat, irisMat);
         kernelSize = (float) Math.round(this.radiusA * 0.1F);
         // The kernel side 2k + 1 is always odd, as GaussianBlur requires, and sigma is k / 2;
         // radius 40 gives a 9 by 9 kernel with sigma 2.
         Imgproc.GaussianBlur(irisMat, irisMat, new Size((double)(kernelSize * 2.0F + 1.0F), (double)(kernelSize * 2.0F + 1.0F)), (double)(kernelSize / 2.0F));
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         // matToBitmap converts the one-channel Mat into the ARGB bitmap; the native Mats are
         // released once their pixels are copied.
         Utils.matToBitmap(irisMat, bitmap);
         irisMat.release();
         eyeMat.release();
         Texture texture = new Texture(bitmap);
         bitmap.recycle();
         this.maskA = texture;
      }

      return this.maskA;
   }

   public float getRadiusA() {
      return this.radiusA;
   }

   /**
    * Builds a feathered side A eye mask over boundsC and caches it in maskC. The contourA polygon
    * is grown by dilation and then blurred, with no iris shape involved.
    */
   public Texture buildMaskB() {
      if (this.maskC == null) {
         float left = this.boundsC[0];
         float top = this.boundsC[1];
         int width = (int)this.boundsC[2];
         int height = (int)this.boundsC[3];
         Mat eyeMat = Mat.zeros(height, width, CvType.CV_8UC1);
         float[] landmarks = this.landmarks;
         int[] contour = this.contourA;
         float[] scale = this.scale;
         MatOfPoint eyePolygon = this.buildContour(landmarks, contour, left, top, scale[0], scale[1]);
         Imgproc.fillConvexPoly(eyeMat, eyePolygon, Scalar.all(255.0D), 16);
         float blurSize = (float)Math.round(this.radiusA * 0.17F);
         // The dilation kernel side is round(radius × 0.06) + 1, so it is never below 1. Radius 40
         // gives 3, and the blur then uses k = round(6.8) = 7: a 15 by 15 kernel with sigma 7.
         Imgproc.dilate(eyeMat, eyeMat, Imgproc.getStructuringElement(0, new Size((double)((float)Math.round(this.radiusA * 0.06F) + 1), (double)((float)Math.round(this.radiusA * 0.06F) + 1))));
         Imgproc.GaussianBlur(eyeMat, eyeMat, new Size((double)(blurSize * 2.0F + 1.0F), (double)(blurSize * 2.0F + 1.0F)), (double)blurSize);
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Utils.matToBitmap(eyeMat, bitmap);
         eyeMat.release();
         Texture texture = new Texture(bitmap);
         bitmap.recycle();
         this.maskC = texture;
      }

      return this.maskC;
   }

   public float[] getCenterA() {
      return this.centerA;
   }

   public float[] getBoundsC() {
      return this.boundsC;
   }

   public float[] getBoundsB() {
      return this.boundsB;
   }

   /**
    * Side B counterpart of buildMaskA, using pointsB, contourB, boundsB and radiusB, with the
    * result cached in maskB.
    */
   public Texture buildMaskC() {
      if (this.maskB == null) {
         float left = this.boundsB[0];
         float top = this.boundsB[1];
         int width = (int)this.boundsB[2];
         int height = (int)this.boundsB[3];
         Mat irisMat = Mat.zeros(height, width, CvType.CV_8UC1);
         MatOfPoint irisPolygon = this.buildPoints(this.pointsB, left, top);
         Imgproc.fillConvexPoly(irisMat, irisPolygon, Scalar.all(255.0D), 16);
         Mat eyeMat = Mat.zeros(height, width, CvType.CV_8UC1);
         float[] landmarks = this.landmarks;
         int[] contour = this.contourB;
         float[] scale = this.scale;
         MatOfPoint eyePolygon = this.buildContour(landmarks, contour, left, top, scale[0], scale[1]);
         Imgproc.fillConvexPoly(eyeMat, eyePolygon, Scalar.all(255.0D), 16);
         float kernelSize = (float)Math.round(this.radiusB * 0.1F);
         if (kernelSize > 0.0F) {
            Imgproc.erode(eyeMat, eyeMat, Imgproc.getStructuringElement(0, new Size((double)kernelSize, (double)kernelSize)));
         }

         Core.bitwise_and(irisMat, eyeMat, irisMat);
         kernelSize = (float) Math.round(this.radiusB * 0.1F);
         Imgproc.GaussianBlur(irisMat, irisMat, new Size((double)(kernelSize * 2.0F + 1.0F), (double)(kernelSize * 2.0F + 1.0F)), (double)(kernelSize / 2.0F));
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Utils.matToBitmap(irisMat, bitmap);
         irisMat.release();
         eyeMat.release();
         Texture texture = new Texture(bitmap);
         bitmap.recycle();
         this.maskB = texture;
      }

      return this.maskB;
   }

   public float getRadiusB() {
      return this.radiusB;
   }

   /**
    * Side B counterpart of buildMaskB, drawn over boundsD with contourB and radiusB and cached in
    * maskD.
    */
   public Texture buildMaskD() {
      if (this.maskD == null) {
         float left = this.boundsD[0];
         float top = this.boundsD[1];
         int width = (int)this.boundsD[2];
         int height = (int)this.boundsD[3];
         Mat eyeMat = Mat.zeros(height, width, CvType.CV_8UC1);
         float[] landmarks = this.landmarks;
         int[] contour = this.contourB;
         float[] scale = this.scale;
         MatOfPoint eyePolygon = this.buildContour(landmarks, contour, left, top, scale[0], scale[1]);
         Imgproc.fillConvexPoly(eyeMat, eyePolygon, Scalar.all(255.0D), 16);
         float blurSize = (float)Math.round(this.radiusB * 0.17F);
         Imgproc.dilate(eyeMat, eyeMat, Imgproc.getStructuringElement(0, new Size((double)((float)Math.round(this.radiusB * 0.06F) + 1), (double)((float)Math.round(this.radiusB * 0.06F) + 1))));
         Imgproc.GaussianBlur(eyeMat, eyeMat, new Size((double)(blurSize * 2.0F + 1.0F), (double)(blurSize * 2.0F + 1.0F)), (double)blurSize);
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Utils.matToBitmap(eyeMat, bitmap);
         eyeMat.release();
         Texture texture = new Texture(bitmap);
         bitmap.recycle();
         this.maskD = texture;
      }

      return this.maskD;
   }

   public float[] getCenterB() {
      return this.centerB;
   }

   public float[] getBoundsD() {
      return this.boundsD;
   }

   /**
    * Turns the chosen landmarks into polygon points local to a box: landmark n becomes (values[2n]
    * × scaleX − left, values[2n+1] × scaleY − top). For example, value (0.3, 0.4) with scale
    * {1000, 800} and box corner (250, 300) gives (50, 20).
    */
   public final MatOfPoint buildContour(float[] values, int[] indices, float left, float top, float scaleX, float scaleY) {
      Point[] points = new Point[indices.length];

      for(int index = 0; index < indices.length; ++index) {
         int landmark = indices[index];
         float x = values[landmark * 2] * scaleX - left;
         float y = values[landmark * 2 + 1] * scaleY - top;
         points[index] = new Point((double)x, (double)y);
      }

      return new MatOfPoint(points);
   }

   /**
    * Takes only the 19 outline points, leaving the center at index 19 out of the polygon, and
    * shifts each by the box corner.
    */
   public final MatOfPoint buildPoints(float[][] source, float left, float top) {
      Point[] points = new Point[19];

      for(int index = 0; index < 19; ++index) {
         float[] point = source[index];
         points[index] = new Point((double)(point[0] - left), (double)(point[1] - top));
      }

      return new MatOfPoint(points);
   }

   /**
    * Releases each cached mask and clears its field, so a later build call makes it again; a
    * second call finds the fields null and does nothing.
    */
   public void release() {
      if (this.maskA != null) {
         this.maskA.release();
         this.maskA = null;
      }

      if (this.maskB != null) {
         this.maskB.release();
         this.maskB = null;
      }

      if (this.maskC != null) {
         this.maskC.release();
         this.maskC = null;
      }

      if (this.maskD != null) {
         this.maskD.release();
         this.maskD = null;
      }

   }

   /**
    * Must run after pointsA and pointsB are filled, and both constructors call it last. It derives
    * the radii and then the four boxes, reusing one scratch rect for each box.
    */
   public final void computeGeometry() {
      this.centerA = this.pointsA[19];
      this.centerB = this.pointsB[19];
      float sumA = 0.0F;
      float sumB = 0.0F;

      // Averages the distance from each center over outline indices 0 to 18; a circle of radius 40
      // gives 40.
      for(int index = 0; index < 19; ++index) {
         sumA += GeometryUtils.distance2D(this.centerA, this.pointsA[index]);
         sumB += GeometryUtils.distance2D(this.centerB, this.pointsB[index]);
      }

      this.radiusA = sumA / 19.0F;
      this.radiusB = sumB / 19.0F;
      float[] rect = new float[4];
      this.computeBounds(this.pointsA, rect);
      // Rounds the box to whole values before passing it to inflateRect with −16 on each axis.
      GeometryUtils.roundAll(rect);
      this.boundsA = GeometryUtils.inflateRect(rect, -16.0F, -16.0F);
      this.computeBounds(this.pointsB, rect);
      GeometryUtils.roundAll(rect);
      this.boundsB = GeometryUtils.inflateRect(rect, -16.0F, -16.0F);
      // Contour boxes come from raw landmarks, so they are scaled here: x and width by scale[0], y
      // and height by scale[1]. For example, {0.3, 0.4, 0.1, 0.05} with scale {1000, 800} becomes
      // {300, 320, 100, 40} before rounding.
      this.computeIndexedBounds(this.landmarks, this.contourA, rect);
      rect[0] *= this.scale[0];
      rect[1] *= this.scale[1];
      rect[2] *= this.scale[0];
      rect[3] *= this.scale[1];
      GeometryUtils.roundAll(rect);
      this.boundsC = GeometryUtils.inflateRect(rect, -16.0F, -16.0F);
      this.computeIndexedBounds(this.landmarks, this.contourB, rect);
      rect[0] *= this.scale[0];
      rect[1] *= this.scale[1];
      rect[2] *= this.scale[0];
      rect[3] *= this.scale[1];
      GeometryUtils.roundAll(rect);
      this.boundsD = GeometryUtils.inflateRect(rect, -16.0F, -16.0F);
   }
}
