/*
 * Models a rectangle by its center, its rotation in degrees about the z axis, its size and the
 * canvas it lies on, and turns it into vertex data. computeCorners rotates the four half-size
 * corners and then moves them to the center. getCornerPoints passes those corners through
 * DebugLog.mapX and mapY, and getProjectedCorners maps them from canvas pixels into the -1..1
 * range as two triangles. getNinePatchVertices cuts the rectangle into nine child transforms,
 * turns each child's center about this center with rotatePoint, and joins their triangles. All
 * fields are public and mutable and are read at call time.
 */
package app.transform;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;

import common.ErrorReporter;

import geometry.Vector2;

import app.video.DebugLog;

public class Transform2D {
  public final PointF position = new PointF();
  public float rotation;
  public final Vector2 size = new Vector2(0.0f, 0.0f);
  /**
   * Must be nonzero on both axes before getProjectedCorners is called, because it divides 2 by
   * each axis.
   */
  public final Vector2 canvasSize = new Vector2(0.0f, 0.0f);

  /**
   * Sets values into this object's own final position, size and canvasSize instead of replacing
   * them; a null source goes to ErrorReporter.report and leaves this object unchanged.
   */
  public void copyFrom(Transform2D other) {
    if (other == null) {
      ErrorReporter.report();
      return;
    }
    this.position.set(other.position);
    this.rotation = other.rotation;
    this.size.set(other.size.getX(), other.size.getY());
    this.canvasSize.set(other.canvasSize.getX(), other.canvasSize.getY());
  }

  /**
   * Each output array needs at least four floats and receives x, y, 0, 1. Example: with size 4 x
   * 2, position (10, 5) and rotation 90, the bottom-left corner (-2, -1) turns counterclockwise to
   * (1, -2) and then moves to (11, 3).
   */
  public final void computeCorners(float[] blPoint, float[] brPoint, float[] trPoint, float[] tlPoint) {
    float[] rotationMatrix = new float[16];
    Matrix.setIdentityM(rotationMatrix, 0);
    Matrix.setRotateM(rotationMatrix, 0, this.rotation, 0.0f, 0.0f, 1.0f);

    float[] translationMatrix = new float[16];
    Matrix.setIdentityM(translationMatrix, 0);
    Matrix.translateM(translationMatrix, 0, this.position.x, this.position.y, 0.0f);

    float[] modelMatrix = new float[16];
    // Multiplying translation by rotation applies the rotation first, about the rectangle's own
    // center; the opposite order would swing the already moved corners around the canvas origin.
    Matrix.multiplyMM(modelMatrix, 0, translationMatrix, 0, rotationMatrix, 0);

    float[] blCorner = {-0.5f * this.size.getX(), -0.5f * this.size.getY(), 0.0f, 1.0f};
    Matrix.multiplyMV(blPoint, 0, modelMatrix, 0, blCorner, 0);

    float[] brCorner = {0.5f * this.size.getX(), -0.5f * this.size.getY(), 0.0f, 1.0f};
    Matrix.multiplyMV(brPoint, 0, modelMatrix, 0, brCorner, 0);

    float[] trCorner = {0.5f * this.size.getX(), 0.5f * this.size.getY(), 0.0f, 1.0f};
    Matrix.multiplyMV(trPoint, 0, modelMatrix, 0, trCorner, 0);

    float[] tlCorner = {-0.5f * this.size.getX(), 0.5f * this.size.getY(), 0.0f, 1.0f};
    Matrix.multiplyMV(tlPoint, 0, modelMatrix, 0, tlCorner, 0);
  }

  public Vector2 getSize() {
    return this.size;
  }

  /**
   * Returns eight floats, x then y, in the order bl, br, tl, tr, which differs from
   * computeCorners' argument order; each x is mapped with the canvas width and each y with the
   * canvas height.
   */
  public float[] getCornerPoints() {
    float[] blPoint = new float[4];
    float[] brPoint = new float[4];
    float[] trPoint = new float[4];
    float[] tlPoint = new float[4];
    computeCorners(blPoint, brPoint, trPoint, tlPoint);
    float canvasWidth = canvasSize.getX();
    float canvasHeight = canvasSize.getY();
    return new float[]{
        DebugLog.mapX(blPoint[0], canvasWidth),
        DebugLog.mapY(blPoint[1], canvasHeight),
        DebugLog.mapX(brPoint[0], canvasWidth),
        DebugLog.mapY(brPoint[1], canvasHeight),
        DebugLog.mapX(tlPoint[0], canvasWidth),
        DebugLog.mapY(tlPoint[1], canvasHeight),
        DebugLog.mapX(trPoint[0], canvasWidth),
        DebugLog.mapY(trPoint[1], canvasHeight)
    };
  }

  /**
   * The twelve returned floats form the triangles (bl, br, tl) and (br, tl, tr), which share the
   * br-tl diagonal; only x and y of each projected point are kept.
   */
  public final float[] getProjectedCorners() {
    float[] blPoint = new float[4];
    float[] brPoint = new float[4];
    float[] trPoint = new float[4];
    float[] tlPoint = new float[4];
    computeCorners(blPoint, brPoint, trPoint, tlPoint);

    // maps canvas pixels to normalized device coordinates
    float[] projectionMatrix = {
        2.0f / canvasSize.getX(), 0.0f, 0.0f, 0.0f,
        0.0f, 2.0f / canvasSize.getY(), 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        -1.0f, -1.0f, 0.0f, 1.0f
    };

    float[] projectedBl = new float[4];
    float[] projectedBr = new float[4];
    float[] projectedTr = new float[4];
    float[] projectedTl = new float[4];

    // The matrix is column-major, so it computes x' = 2x / width - 1 and y' = 2y / height - 1: on
    // a 100 x 50 canvas the point (75, 25) lands at (0.5, 0). w stays 1, so no perspective divide
    // is needed.
    Matrix.multiplyMV(projectedBl, 0, projectionMatrix, 0, blPoint, 0);
    Matrix.multiplyMV(projectedBr, 0, projectionMatrix, 0, brPoint, 0);
    Matrix.multiplyMV(projectedTr, 0, projectionMatrix, 0, trPoint, 0);
    Matrix.multiplyMV(projectedTl, 0, projectionMatrix, 0, tlPoint, 0);

    // two triangles covering the quad
    return new float[]{
        projectedBl[0], projectedBl[1],
        projectedBr[0], projectedBr[1],
        projectedTl[0], projectedTl[1],
        projectedBr[0], projectedBr[1],
        projectedTl[0], projectedTl[1],
        projectedTr[0], projectedTr[1]
    };
  }

  /**
   * Math.cos and Math.sin take radians, so the rotation, which computeCorners passes to
   * setRotateM as degrees, is converted first.
   */
  public final PointF rotatePoint(PointF originalPoint) {
    float cos = (float) Math.cos(Math.toRadians(this.rotation));
    float sin = (float) Math.sin(Math.toRadians(this.rotation));
    float cx = this.position.x;
    float cy = this.position.y;
    float tx = originalPoint.x - cx;
    float ty = originalPoint.y - cy;

    // Stored column-major, the upper block is [cos -sin; sin cos], the same counterclockwise sense
    // as setRotateM in computeCorners. The last column adds the center back, so (tx, ty) is
    // rotated at the origin and then shifted back: rotation 90 about (0, 0) takes (1, 0) to (0,
    // 1).
    float[] rotationMatrix = {
        cos, sin, 0.0f, 0.0f,
        -sin, cos, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        cx, cy, 0.0f, 1.0f
    };

    float[] originalPointArray = {tx, ty, 0.0f, 1.0f};
    float[] rotatedPointArray = new float[4];
    Matrix.multiplyMV(rotatedPointArray, 0, rotationMatrix, 0, originalPointArray, 0);
    return new PointF(rotatedPointArray[0], rotatedPointArray[1]);
  }

  // Splits this quad into a 3x3 grid using the given insets; 9 patches of 12 floats each.
  public float[] getNinePatchVertices(RectF rectF) {
    // Left and right give the side column widths; top and bottom give the heights of the rows at
    // minus y and plus y. Each child is placed on the unrotated rectangle, then rotatePoint turns
    // its center about this center, and the child keeps this rotation. Example: center (50, 50),
    // size 100 x 60, left 10 and top 6 give a 10 x 6 child centered at (5, 23) before rotation.
    Transform2D tl = new Transform2D();
    tl.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    tl.size.set(rectF.left, rectF.top);
    tl.position.set(
        (this.position.x - (this.size.getX() / 2.0f)) + (rectF.left / 2.0f),
        (this.position.y - (this.size.getY() / 2.0f)) + (rectF.top / 2.0f)
    );
    tl.rotation = this.rotation;
    tl.position.set(rotatePoint(tl.position));

    Transform2D topCenter = new Transform2D();
    topCenter.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    // The middle column gets whatever width the two side insets leave; insets that sum past the
    // width make it negative, which flips this child's corners.
    topCenter.size.set(
        (this.size.getX() - rectF.left) - rectF.right,
        rectF.top
    );
    topCenter.position.set(
        this.position.x,
        (this.position.y - (this.size.getY() / 2.0f)) + (rectF.top / 2.0f)
    );
    topCenter.rotation = this.rotation;
    topCenter.position.set(rotatePoint(topCenter.position));

    Transform2D tr = new Transform2D();
    tr.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    tr.size.set(rectF.right, rectF.top);
    tr.position.set(
        (this.position.x + (this.size.getX() / 2.0f)) - (rectF.right / 2.0f),
        (this.position.y - (this.size.getY() / 2.0f)) + (rectF.top / 2.0f)
    );
    tr.rotation = this.rotation;
    tr.position.set(rotatePoint(tr.position));

    Transform2D mlTransform = new Transform2D();
    mlTransform.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    mlTransform.size.set(
        rectF.left,
        (this.size.getY() - rectF.top) - rectF.bottom
    );
    mlTransform.position.set(
        (this.position.x - (this.size.getX() / 2.0f)) + (rectF.left / 2.0f),
        this.position.y
    );
    mlTransform.rotation = this.rotation;
    mlTransform.position.set(rotatePoint(mlTransform.position));

    Transform2D mcTransform = new Transform2D();
    mcTransform.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    mcTransform.size.set(
        (this.size.getX() - rectF.left) - rectF.right,
        (this.size.getY() - rectF.top) - rectF.bottom
    );
    // The center child keeps this center as it is, since rotatePoint would return the same point
    // for it.
    mcTransform.position.set(this.position);
    mcTransform.rotation = this.rotation;

    Transform2D mrTransform = new Transform2D();
    mrTransform.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    mrTransform.size.set(
        rectF.right,
        (this.size.getY() - rectF.top) - rectF.bottom
    );
    mrTransform.position.set(
        (this.position.x + (this.size.getX() / 2.0f)) - (rectF.right / 2.0f),
        this.position.y
    );
    mrTransform.rotation = this.rotation;
    mrTransform.position.set(rotatePoint(mrTransform.position));

    Transform2D blTransform = new Transform2D();
    blTransform.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    blTransform.size.set(rectF.left, rectF.bottom);
    blTransform.position.set(
        (this.position.x - (this.size.getX() / 2.0f)) + (rectF.left / 2.0f),
        (this.position.y + (this.size.getY() / 2.0f)) - (rectF.bottom / 2.0f)
    );
    blTransform.rotation = this.rotation;
    blTransform.position.set(rotatePoint(blTransform.position));

    Transform2D bcTransform = new Transform2D();
    bcTransform.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    bcTransform.size.set(
        (this.size.getX() - rectF.left) - rectF.right,
        rectF.bottom
    );
    bcTransform.position.set(
        this.position.x,
        (this.position.y + (this.size.getY() / 2.0f)) - (rectF.bottom / 2.0f)
    );
    bcTransform.rotation = this.rotation;
    bcTransform.position.set(rotatePoint(bcTransform.position));

    Transform2D brTransform = new Transform2D();
    brTransform.canvasSize.set(this.canvasSize.getX(), this.canvasSize.getY());
    brTransform.size.set(rectF.right, rectF.bottom);
    brTransform.position.set(
        (this.position.x + (this.size.getX() / 2.0f)) - (rectF.right / 2.0f),
        (this.position.y + (this.size.getY() / 2.0f)) - (rectF.bottom / 2.0f)
    );
    brTransform.rotation = this.rotation;
    brTransform.position.set(rotatePoint(brTransform.position));

    // Children run top row, middle row, then bottom row, each from left to right; child i fills
    // vertices[12 i] through vertices[12 i + 11].
    Transform2D[] transforms = new Transform2D[]{tl, topCenter, tr, mlTransform, mcTransform, mrTransform, blTransform, bcTransform, brTransform};
    float[] vertices = new float[108];
    for (int i = 0; i < 9; i++) {
      float[] pointFArray = transforms[i].getProjectedCorners();
      for (int j = 0; j < pointFArray.length; j++) {
        vertices[(i * 12) + j] = pointFArray[j];
      }
    }
    return vertices;
  }
}
