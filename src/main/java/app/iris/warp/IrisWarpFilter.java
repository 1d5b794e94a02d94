/*
 * Applies per-eye iris warping in two passes over the same output texture, left then right. Each
 * call builds two IrisGeometry objects, one from the source and one from the target landmarks,
 * both using referenceLandmarks as iris points and the frame size as scale. Masks, boxes, radii
 * and edge offsets from them are fed into one shared IrisRenderer. Before each pass, BlendFilter
 * draws the current output into a scratch texture, which the renderer reads while drawing back
 * into output, so the right pass sees the left pass's result. Both geometries and their masks are
 * released before apply returns.
 */
package app.iris.warp;

import android.graphics.PointF;

import app.bezier.GeometryUtils;
import imagefilter.BlendFilter;
import app.convert.FloatPointConverter;
import app.face.iris.FaceIrisBoundary;
import app.filter.FilterBase;
import app.math.Texture;

// Draws a texture over each iris of the frame, one eye per pass
public class IrisWarpFilter extends FilterBase {
   /**
    * Owned patch textures: the setters and release free the previous one.
    */
   public Texture leftSource;
   public Texture rightSource;
   /**
    * Optional per-eye overlay masks handed to the renderer; unlike the sources, nothing here
    * releases them.
    */
   public Texture leftMask;
   public Texture rightMask;
   /**
    * Landmark arrays behind the two geometries; apply warps only when source and reference are
    * both set.
    */
   public float[] sourceLandmarks;
   public float[] targetLandmarks;
   public float[] referenceLandmarks;
   /**
    * Passed to IrisGeometry as the expansion factors for side A and side B, not as x and y scales.
    */
   public float scaleX = 1.0F;
   public float scaleY = 1.0F;
   /**
    * Iris boundary whose edge points, minus those derived from referenceLandmarks, give the
    * renderer's four offsets.
    */
   public FaceIrisBoundary faceRegion;
   /**
    * Per-eye multipliers of the patch opacity.
    */
   public float leftStrength;
   public float rightStrength;
   public String blendKey;
   public boolean ready = false;
   /**
    * Created on the first apply and kept; release frees it.
    */
   public IrisRenderer renderer;
   public BlendFilter stage;
   public double elapsedTime = 0.0;

   @Override
   public void release() {
      super.release();
      this.releaseLeftSource();
      this.releaseRightSource();
      if (this.renderer != null) {
         this.renderer.release();
         this.renderer = null;
      }

      if (this.stage != null) {
         this.stage.release();
         this.stage = null;
      }
   }

   @Override
   public Texture apply(Texture input) {
      if (this.sourceLandmarks != null && this.referenceLandmarks != null) {
         int width = input.getWidth();
         int height = input.getHeight();
         Texture output = input.retain();
         float[] size = new float[]{(float)width, (float)height};
         // Both geometries take their iris points from referenceLandmarks, so centers, radii and
         // iris boxes match; only results that read the landmark arrays differ.
         IrisGeometry sourceGeometry = new IrisGeometry(this.sourceLandmarks, this.referenceLandmarks, size, this.scaleX, this.scaleY);
         IrisGeometry targetGeometry = new IrisGeometry(this.targetLandmarks, this.referenceLandmarks, size, this.scaleX, this.scaleY);
         FloatPointConverter converter = FloatPointConverter.INSTANCE;
         FaceIrisBoundary referenceBoundary = converter.scale(converter.fromLandmarks(this.referenceLandmarks), size);
         FaceIrisBoundary faceBoundary = converter.scale(this.faceRegion, size);
         // blendKey is copied only here, so a change after the first frame is not seen by the
         // existing renderer.
         if (this.renderer == null) {
            this.renderer = new IrisRenderer();
            this.renderer.blendKey = this.blendKey;
         }

         if (this.stage == null) {
            this.stage = new BlendFilter();
         }

         // The left pass uses side A: center, radius, iris mask and iris box come from the source
         // geometry, while the eye mask and eye box come from the target geometry.
         float[] leftCenter = sourceGeometry.getCenterA();
         float leftRadius = sourceGeometry.getRadiusA();
         this.renderer.sourceTexture = this.leftSource;
         this.renderer.maskTexture = targetGeometry.buildMaskB();
         this.renderer.irisMaskTexture = sourceGeometry.buildMaskA();
         this.renderer.maskRect = sourceGeometry.getBoundsA();
         // Divides the target's side A eye box by the frame size through GeometryUtils.
         this.renderer.convertRect = GeometryUtils.divideRectByScale(targetGeometry.getBoundsC(), size);
         this.renderer.irisPos = leftCenter;
         this.renderer.irisI = new float[]{leftRadius, 0.0F};
         this.renderer.irisJ = new float[]{0.0F, leftRadius};
         // Opacity is the inherited intensity times alpha times the eye strength; for example, 1 ×
         // 0.8 × 0.5 gives 0.4.
         this.renderer.opacity = this.intensity * this.alpha * this.leftStrength;
         this.renderer.overlayTexture = this.leftMask;
         // Each offset is a face boundary point minus the matching reference point, both in
         // pixels: left goes to offsetA, top to offsetB, right to offsetC and bottom to offsetD,
         // matching the renderer's midpoints.
         PointF current = faceBoundary.getLeftIrisBoundary().getLeft();
         PointF reference = referenceBoundary.getLeftIrisBoundary().getLeft();
         this.renderer.offsetA = new PointF(current.x - reference.x, current.y - reference.y);
         current = faceBoundary.getLeftIrisBoundary().getTop();
         reference = referenceBoundary.getLeftIrisBoundary().getTop();
         this.renderer.offsetB = new PointF(current.x - reference.x, current.y - reference.y);
         current = faceBoundary.getLeftIrisBoundary().getRight();
         reference = referenceBoundary.getLeftIrisBoundary().getRight();
         this.renderer.offsetC = new PointF(current.x - reference.x, current.y - reference.y);
         current = faceBoundary.getLeftIrisBoundary().getBottom();
         reference = referenceBoundary.getLeftIrisBoundary().getBottom();
         this.renderer.offsetD = new PointF(current.x - reference.x, current.y - reference.y);
         // GL does not allow sampling a texture while rendering into it, so output is first drawn
         // into a scratch texture that the renderer then reads.
         Texture leftTarget = this.frameBuffer.obtain(width, height);
         this.frameBuffer.bind(leftTarget);
         this.stage.draw(output.getTextureId(), null, null);
         this.frameBuffer.unbind();
         this.frameBuffer.bind(output);
         this.renderer.draw(leftTarget, width, height);
         this.frameBuffer.unbind();
         // The scratch texture is released right after its pass.
         leftTarget.release();
         // The right pass repeats the steps with side B values; its copy is taken after the left
         // draw, so it already includes that pass.
         float[] rightCenter = sourceGeometry.getCenterB();
         float rightRadius = sourceGeometry.getRadiusB();
         this.renderer.sourceTexture = this.rightSource;
         this.renderer.maskTexture = targetGeometry.buildMaskD();
         this.renderer.irisMaskTexture = sourceGeometry.buildMaskC();
         this.renderer.maskRect = sourceGeometry.getBoundsB();
         this.renderer.convertRect = GeometryUtils.divideRectByScale(targetGeometry.getBoundsD(), size);
         this.renderer.irisPos = rightCenter;
         this.renderer.irisI = new float[]{rightRadius, 0.0F};
         this.renderer.irisJ = new float[]{0.0F, rightRadius};
         this.renderer.opacity = this.intensity * this.alpha * this.rightStrength;
         this.renderer.overlayTexture = this.rightMask;
         current = faceBoundary.getRightIrisBoundary().getLeft();
         reference = referenceBoundary.getRightIrisBoundary().getLeft();
         this.renderer.offsetA = new PointF(current.x - reference.x, current.y - reference.y);
         current = faceBoundary.getRightIrisBoundary().getTop();
         reference = referenceBoundary.getRightIrisBoundary().getTop();
         this.renderer.offsetB = new PointF(current.x - reference.x, current.y - reference.y);
         current = faceBoundary.getRightIrisBoundary().getRight();
         reference = referenceBoundary.getRightIrisBoundary().getRight();
         this.renderer.offsetC = new PointF(current.x - reference.x, current.y - reference.y);
         current = faceBoundary.getRightIrisBoundary().getBottom();
         reference = referenceBoundary.getRightIrisBoundary().getBottom();
         this.renderer.offsetD = new PointF(current.x - reference.x, current.y - reference.y);
         Texture rightTarget = this.frameBuffer.obtain(width, height);
         this.frameBuffer.bind(rightTarget);
         this.stage.draw(output.getTextureId(), null, null);
         this.frameBuffer.unbind();
         this.frameBuffer.bind(output);
         this.renderer.draw(rightTarget, width, height);
         this.frameBuffer.unbind();
         rightTarget.release();
         // Releasing both geometries drops their masks, so the masks are rebuilt on every call.
         sourceGeometry.release();
         targetGeometry.release();
         return output;
      } else {
         // Both branches return a retained texture, so the caller releases the result the same way
         // in either case.
         return input.retain();
      }
   }

   public final void releaseLeftSource() {
      if (this.leftSource != null) {
         this.leftSource.release();
         this.leftSource = null;
      }
   }

   public final void releaseRightSource() {
      if (this.rightSource != null) {
         this.rightSource.release();
         this.rightSource = null;
      }
   }

   /**
    * Frees the current left patch before taking ownership of the new one.
    */
   public void setLeftSource(Texture texture) {
      this.releaseLeftSource();
      this.leftSource = texture;
   }

   public void setRightSource(Texture texture) {
      this.releaseRightSource();
      this.rightSource = texture;
   }
}
