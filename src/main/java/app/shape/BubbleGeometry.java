/*
 * Turns a flat array of normalized input points into a mesh held in a GlyphData. createShape
 * reorders the points with remapPoints, maps them to canvas pixels with scalePoints and boxes
 * them. computeCountY and computeCountX then pick paddings and may move the box, and
 * buildControlPoints wraps it in an inner and an outer frame. The static box, edgeFlags and scale
 * carry state between these steps: createShape resets them, the count methods write them, and
 * buildControlPoints, alignEdges and the later shift read them, so this call order must hold. The
 * outline is taken before the inner frame is resized and shifted, the handles after.
 */
package app.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class BubbleGeometry {
    /**
     * Bits from the four flag fields below. It is cleared at the start of createShape, set by
     * computeCountX and computeCountY when padding would leave the canvas, and read by alignEdges.
     */
    public static int edgeFlags;
    /**
     * Bounding box of the remapped points in canvas pixels, computed in createShape. computeCountX
     * and computeCountY may overwrite it, and buildControlPoints receives the values left here.
     */
    public static float maxX;
    public static float maxY;
    public static float minX;
    public static float minY;
    /**
     * Factor on the final shift in createShape. It stays 1 unless computeCountY takes an overflow
     * path, where it becomes 0.3 times the returned padding divided by the base padding.
     */
    public static float scale;
    /**
     * Distinct bits, so they combine in edgeFlags. In alignEdges, flagBottomEdge acts on the sides
     * through points 12 and 25 (largest x), flagRightEdge through 18 and 31 (smallest x),
     * flagLeftEdge through 9 and 22 (smallest y), and flagTopEdge through 15 and 28 (largest y).
     */
    public static int flagBottomEdge = 8;
    public static int flagLeftEdge = 1;
    public static int flagRightEdge = 2;
    public static int flagTopEdge = 4;
    /**
     * Vertex index triples handed to setTriangles. Values run from 0 to 32, matching the 33 points
     * buildControlPoints returns, and the last run fans the inner ring points 8 to 19 around the
     * inner center 20.
     */
    public static final short[] segmentIndices = {
            0, 21, 22, 0, 1, 22, 1, 22, 2, 2, 22, 23, 2, 23, 24, 2, 24, 25, 4, 2, 25, 4, 7, 25,
            7, 25, 26, 7, 26, 27, 7, 27, 28, 6, 7, 28, 6, 28, 5, 5, 28, 29, 5, 29, 30, 5, 30, 31,
            5, 31, 3, 3, 31, 0, 0, 31, 32, 0, 32, 21, 21, 8, 22, 8, 22, 9, 22, 9, 10, 22, 23, 10,
            23, 10, 11, 11, 23, 24, 11, 23, 24, 24, 11, 25, 11, 25, 12, 12, 25, 13, 13, 25, 26, 13,
            26, 27, 13, 14, 27, 14, 27, 28, 15, 28, 14, 16, 15, 28, 29, 16, 28, 29, 16, 17, 17, 30,
            29, 31, 30, 17, 31, 18, 17, 31, 18, 19, 31, 32, 19, 32, 19, 21, 19, 21, 8, 8, 9, 20,
            9, 10, 20, 10, 11, 20, 11, 12, 20, 12, 13, 20, 13, 14, 20, 14, 15, 20, 15, 16, 20,
            16, 17, 20, 17, 18, 20, 18, 19, 20, 19, 8, 20
    };

    /**
     * Same as the six-argument form with rotation 0, so the shift has no component along the
     * reference direction.
     */
    public static GlyphData createShape(float[] points, float width, float height, float radius, float offsetX) {
        return createShape(points, width, height, radius, offsetX, 0.0f);
    }

    /**
     * Returns null when fewer than 10 floats are given. remapPoints reads through OutlineBuilder.pointOrderC, so
     * the input must also cover every index that table names.
     */
    public static GlyphData createShape(float[] points, float width, float height, float radius, float offsetX, float rotation) {
        if (points == null || points.length < 10) {
            return null;
        }
        GlyphData bubble = new GlyphData();
        // remapPoints always returns 144 floats (72 points), so the box loop below reads whole x,y
        // pairs and scaledPoints[24] and [25] exist.
        float[] scaledPoints = scalePoints(remapPoints(points), width, height);
        // Starting the maxima at 0 and the minima at the canvas size means minX never exceeds
        // width and maxX never drops below 0, even when every point lies off one side.
        maxX = 0.0f;
        maxY = 0.0f;
        minX = width;
        minY = height;
        // Cleared here because the count methods only add bits to it.
        edgeFlags = 0;
        int i = 0;
        scale = 1.0f;
        while (i < scaledPoints.length) {
            if (scaledPoints[i] < minX) {
                minX = scaledPoints[i];
            }
            if (scaledPoints[i] > maxX) {
                maxX = scaledPoints[i];
            }
            if (scaledPoints[i + 1] < minY) {
                minY = scaledPoints[i + 1];
            }
            if (scaledPoints[i + 1] > maxY) {
                maxY = scaledPoints[i + 1];
            }
            i += 2;
        }
        // Both count methods take the box by value and write any moved bounds back to the static
        // fields, which buildControlPoints then reads. computeCountY also leaves scale set for the
        // shift below.
        int countVertical = computeCountY(minY, maxY, height);
        int countHorizontal = computeCountX(minX, maxX, width);
        // Horizontal padding drives the horizontal limit and vertical padding the vertical one.
        // For example, countHorizontal 6 gives spacingX 12.
        float spacingX = 2 * countHorizontal;
        // spacingY is used only to cap slopeW, the step of the shift across the reference
        // direction.
        float spacingY = 3 * countVertical;
        // Points 0..7 outline the canvas, 8..19 ring the inner frame along its smallest-y,
        // largest-x, largest-y and smallest-x sides in that order, 20 is its center, and 21..32
        // ring the outer frame in the same order.
        List<PointF> points2 = buildControlPoints(width, height, countHorizontal, countVertical, minX, minY, maxX, maxY);
        // Applied before the outline is captured, so the outline already carries the moved points.
        alignEdges(points2);
        // Outline coordinates are fractions of the canvas; for example, x 300 on a 600-pixel
        // canvas gives 0.5. The floats are copied, so moving the PointFs later does not change the
        // outline.
        float[] outline = new float[points2.size() * 2];
        int k = 0;
        for (PointF point : points2) {
            int outlineIndex = k + 1;
            outline[k] = point.x / width;
            k = outlineIndex + 1;
            outline[outlineIndex] = point.y / height;
        }
        bubble.setOutline(outline);
        // From here on, only points 8..20, the inner ring and its center, are changed; the canvas
        // points and the outer ring keep their positions.
        PointF bottomEdge = points2.get(8);
        PointF bottomRight = points2.get(9);
        PointF point1 = points2.get(10);
        PointF point2 = points2.get(11);
        PointF point3 = points2.get(12);
        PointF point4 = points2.get(13);
        PointF point5 = points2.get(14);
        PointF point6 = points2.get(15);
        PointF point7 = points2.get(16);
        PointF point8 = points2.get(17);
        PointF topEdge = points2.get(18);
        PointF topLeft = points2.get(19);
        PointF point9 = points2.get(20);
        // spanX and spanY are the inner frame's width (point 12 to 18) and height (point 15 to 9)
        // before resizing.
        float spanX = Math.abs(point3.x - topEdge.x);
        float spanY = Math.abs(point6.y - bottomRight.y);
        float scaleFactor = spanX / spanY;
        // A negative radius is used as is, while a non-negative one is scaled by 1.5. A radius of
        // 0 makes dw 0 and leaves the frame size unchanged.
        float expand = (double) radius >= 0.0d ? radius * 1.5f : radius;
        // Widen the inner frame and stretch it vertically to keep its aspect ratio
        float dw = Math.min(spanX * 0.1f, spacingX / 8.0f) * expand;
        // dx works out to 2*dw*spanY/spanX, so moving points 12 and 18 inward by dw and points 9
        // and 15 inward by dx/2 keeps the width-to-height ratio; a negative dw moves them outward.
        // For example, spanX 200, spanY 100, spacingX 12 and radius 1 give dw = min(20, 1.5)*1.5 =
        // 2.25 and dx = 204.5/2 - 100 = 2.25, so the frame becomes 195.5 by 97.75, still 2 to 1.
        float dx = ((spanX + (2.0f * dw)) / scaleFactor) - spanY;
        float leftHorizontal = dx / 2.0f;
        bottomRight.y += leftHorizontal;
        point6.y = point6.y - leftHorizontal;
        point3.x -= dw;
        topEdge.x = dw + topEdge.x;
        // The other ring points are rebuilt on the moved sides, halfway between the side midpoints
        // 9, 12, 15 and 18 and the unmoved center 20.
        bottomEdge.x = point9.x - ((point9.x - topEdge.x) / 2.0f);
        bottomEdge.y = bottomRight.y;
        point1.x = point9.x + ((point3.x - point9.x) / 2.0f);
        point1.y = bottomRight.y;
        point2.x = point3.x;
        point2.y = point9.y - ((point9.y - bottomRight.y) / 2.0f);
        point4.x = point3.x;
        point4.y = point9.y + ((point6.y - point9.y) / 2.0f);
        point5.x = point6.x + ((point3.x - point6.x) / 2.0f);
        point5.y = point6.y;
        point7.x = point6.x - ((point6.x - topEdge.x) / 2.0f);
        point7.y = point6.y;
        point8.x = topEdge.x;
        point8.y = topEdge.y + ((point6.y - topEdge.y) / 2.0f);
        topLeft.x = topEdge.x;
        topLeft.y = topEdge.y - ((topEdge.y - bottomRight.y) / 2.0f);
        // One 25th of the resized inner width and height. The smaller of the two bounds both shift
        // steps, which are also capped at 0.8 times spacingY and spacingX.
        float gridX = Math.abs(point3.x - topEdge.x) / 25.0f;
        float gridY = Math.abs(point6.y - bottomRight.y) / 25.0f;
        // Direction from the first remapped point to the thirteenth
        float angle = (float) Math.atan2(scaledPoints[25] - scaledPoints[1], scaledPoints[24] - scaledPoints[0]);
        float gridW = Math.min(gridY, gridX);
        float slopeW = Math.min(gridW, spacingY * 0.8f);
        float slopeH = Math.min(gridW, spacingX * 0.8f);
        // A negative offsetX is weighted 2.5 rather than 2.0, so the same magnitude moves the
        // frame further in the negative direction.
        float skew = offsetX < 0.0f ? 2.5f : 2.0f;
        // Shift perpendicular to that direction by offsetX and along it by rotation
        double slope = skew * scale * slopeW * offsetX;
        // normalAngle turns the reference direction by a quarter turn. For example, angle 0,
        // offsetX 1, rotation 0, scale 1 and slopeW 4 give slope 8, cos(normalAngle) 0 and
        // sin(normalAngle) -1, so the shift is (0, -8), eight pixels toward smaller y.
        double normalAngle = angle - Math.PI / 2.0;
        double along = scale * slopeH * rotation;
        float shiftX = (float) (Math.cos(normalAngle) * slope + Math.cos(angle) * along);
        float shiftY = (float) (Math.sin(normalAngle) * slope + Math.sin(angle) * along);
        // The same offset is added to each of points 8..20, moving the inner frame and its center
        // together.
        bottomEdge.offset(shiftX, shiftY);
        bottomRight.offset(shiftX, shiftY);
        point1.offset(shiftX, shiftY);
        point2.offset(shiftX, shiftY);
        point3.offset(shiftX, shiftY);
        point4.offset(shiftX, shiftY);
        point5.offset(shiftX, shiftY);
        point6.offset(shiftX, shiftY);
        point7.offset(shiftX, shiftY);
        point8.offset(shiftX, shiftY);
        topEdge.offset(shiftX, shiftY);
        topLeft.offset(shiftX, shiftY);
        point9.offset(shiftX, shiftY);
        // Run again because the rebuild above placed ring points off the snapped positions. It
        // copies coordinates from points 9, 12, 15 and 18 back onto their neighbors.
        alignEdges(points2);
        // Handles map canvas pixels to -1..1; for example, x 0, width/2 and width give -1, 0 and
        // 1. Unlike scalePoints' input, y is not flipped back, so -1 is y 0.
        float[] indices = new float[points2.size() * 2];
        int scaledIndex = 0;
        for (i = 0; i < points2.size(); i++) {
            int indicesIndex = scaledIndex + 1;
            indices[scaledIndex] = ((points2.get(i).x / width) * 2.0f) - 1.0f;
            scaledIndex = indicesIndex + 1;
            indices[indicesIndex] = ((points2.get(i).y / height) * 2.0f) - 1.0f;
        }
        bubble.setHandles(indices);
        bubble.setTriangles(segmentIndices);
        return bubble;
    }

    // Shrinks the horizontal padding when it would leave the canvas and records the overflowing side
    public static int computeCountX(float minX, float maxX, float width) {
        float span = maxX - minX;
        // base is a tenth of the horizontal extent, capped at a fifteenth of the width and
        // truncated. For example, extent 300 on width 600 gives min(30, 40) = 30.
        int base = (int) Math.min((int) (Math.abs(span) / 10.0f), width / 15.0f);
        // Overflow is judged against 4*base before minX and 3*base past maxX.
        boolean leftOverflow = (minX - ((float) (2 * base))) - ((float) (2 * base)) < 0.0f;
        boolean rightOverflow = (maxX + ((float) base)) + ((float) (2 * base)) > width;
        if (!rightOverflow && !leftOverflow) {
            return base;
        }
        // Each overflowing side gets its remaining room divided by 4 (minX side) or 3 (maxX side),
        // and the other side keeps base. If both results reach 10, the smaller is returned and the
        // box and flags stay untouched.
        int leftGap = leftOverflow ? (int) (minX / 4.0d) : base;
        int rightGap = rightOverflow ? (int) ((width - maxX) / 3.0d) : base;
        if (leftGap >= 10 && rightGap >= 10) {
            return Math.min(leftGap, rightGap);
        }
        int shift;
        // Otherwise the padding halves, or drops to a third when both sides overflow. For example,
        // width 600, minX 20 and maxX 320 give base 30, a minX-side overflow (20 - 120 < 0) and
        // leftGap 5, so the minX-only branch runs: shift 15, minX 45, maxX 345, flagRightEdge set,
        // and 15 returned.
        if (rightOverflow && !leftOverflow) {
            shift = base / 2;
            // maxX side only: maxX is pulled in to width minus 2.1 shifts, and minX follows to
            // keep the extent, stopping at 0.
            float shiftedMax = (width - (shift * 2)) - (shift * 0.1f);
            minX = (float) Math.max(shiftedMax - span, 0.0d);
            edgeFlags |= flagBottomEdge;
            maxX = shiftedMax;
        } else if (!rightOverflow) {
            shift = base / 2;
            minX = shift * 2 + shift;
            maxX = Math.min(span + minX, width);
            edgeFlags |= flagRightEdge;
        } else {
            shift = (int) (base / 3.0f);
            edgeFlags |= flagRightEdge | flagBottomEdge;
        }
        // Written back on every path that reaches here, so buildControlPoints sees the slid box.
        BubbleGeometry.maxX = maxX;
        BubbleGeometry.minX = minX;
        return shift;
    }

    // Shrinks the vertical padding when it would leave the canvas, records the overflowing side and updates the scale
    public static int computeCountY(float minY, float maxY, float height) {
        // Reset first so the no-overflow return leaves scale at 1.
        scale = 1.0f;
        float span = maxY - minY;
        // Uses the same base rule as computeCountX but with height. Overflow is judged against
        // 7*base before minY and 4*base past maxY.
        int base = (int) Math.min((int) (Math.abs(span) / 10.0f), height / 15.0f);
        boolean bottomOverflow = (minY - ((float) (4 * base))) - ((float) (3 * base)) < 0.0f;
        boolean topOverflow = (maxY + ((float) base)) + ((float) (3 * base)) > height;
        if (!topOverflow && !bottomOverflow) {
            return base;
        }
        // Overflowing sides get their room divided by 7 or 4, and here both results must reach 20.
        // scale then becomes 0.3 times the chosen gap over base; for example, gap 25 with base 50
        // gives 0.15.
        int bottomGap = bottomOverflow ? (int) (minY / 7.0d) : base;
        int topGap = topOverflow ? (int) ((height - maxY) / 4.0d) : base;
        if (bottomGap >= 20 && topGap >= 20) {
            int gap = Math.min(bottomGap, topGap);
            scale = (float) (gap * 0.3d / base);
            return gap;
        }
        int shift;
        // Otherwise the padding halves, or drops to a third when both sides overflow. For example,
        // height 800, minY 100 and maxY 500 give base 40, a minY-side overflow (100 - 280 < 0) and
        // gap 14, so the minY-only branch runs: shift 20, minY 140, maxY 540, flagLeftEdge set,
        // scale 20*0.3/40 = 0.15, and 20 returned.
        if (topOverflow && !bottomOverflow) {
            shift = base / 2;
            // maxY side only: maxY is pulled in to height minus 3.5 shifts, and minY follows to
            // keep the extent, stopping at 0.
            float desired = height - (shift * 3);
            float desiredScaled = ((float) shift) * 0.5f;
            float shiftedMax = desired - desiredScaled;
            minY = (float) Math.max(shiftedMax - span, 0.0d);
            edgeFlags |= flagTopEdge;
            maxY = shiftedMax;
        } else if (!topOverflow) {
            shift = base / 2;
            minY = shift * 3 + shift * 4;
            maxY = Math.min(span + minY, height);
            edgeFlags |= flagLeftEdge;
        } else {
            edgeFlags |= flagLeftEdge | flagTopEdge;
            shift = (int) (base / 3.0f);
        }
        scale = shift * 0.3f / base;
        BubbleGeometry.maxY = maxY;
        BubbleGeometry.minY = minY;
        return shift;
    }

    // Maps normalized coordinates (-1..1, y up) to canvas pixels (y down)
    public static float[] scalePoints(float[] handle, float scaleX, float scaleY) {
        // x becomes scaleX*(1+x)/2 and y becomes scaleY*(1-y)/2, so -1 and 1 in x give 0 and
        // scaleX, while 1 and -1 in y give 0 and scaleY. A trailing odd value is left at 0.
        float[] sp = new float[handle.length];
        for (int i = 0; i < handle.length / 2; i++) {
            int idx = i * 2;
            sp[idx] = scaleX - (1.0f - handle[idx]) * 0.5f * scaleX;
            int i2 = idx + 1;
            sp[i2] = (1.0f - handle[i2]) * 0.5f * scaleY;
        }
        return sp;
    }

    public static float[] remapPoints(float[] cpPoints) {
        // Produces 72 points reordered by OutlineBuilder.pointOrderC.
        float[] p2 = new float[144];
        // Output point n is input point pointOrderC[n], so each table entry must be a valid point
        // index into cpPoints.
        for (int i = 0; i < 144; i += 2) {
            int index = OutlineBuilder.pointOrderC[i / 2] * 2;
            p2[i] = cpPoints[index];
            p2[i + 1] = cpPoints[index + 1];
        }
        // Output points 48 and 55 are then replaced by the midpoints of their neighbors, 47 and 49
        // and 54 and 56 respectively.
        p2[96] = (p2[94] + p2[98]) / 2.0f;
        p2[97] = (p2[95] + p2[99]) / 2.0f;
        p2[110] = (p2[108] + p2[112]) / 2.0f;
        p2[111] = (p2[109] + p2[113]) / 2.0f;
        return p2;
    }

    // Snaps the side points onto a straight edge for every side that overflowed
    public static void alignEdges(List<PointF> controlPoints) {
        // Set by computeCountX when only the minX side overflows or both do. Quarter points 8 and
        // 16 take the x of point 18 on the smallest-x side, and outer points 21 and 29 take that
        // of 31.
        if ((edgeFlags & flagRightEdge) != 0) {
            PointF source = controlPoints.get(18);
            PointF v0 = controlPoints.get(8);
            PointF v1 = controlPoints.get(16);
            v0.x = source.x;
            v1.x = source.x;
            PointF anchor = controlPoints.get(31);
            PointF target0 = controlPoints.get(21);
            PointF target1 = controlPoints.get(29);
            target0.x = anchor.x;
            target1.x = anchor.x;
        }
        // Set by computeCountX when only the maxX side overflows or both do. Points 10 and 14 take
        // the x of point 12, and outer points 23 and 27 take that of 25.
        if ((edgeFlags & flagBottomEdge) != 0) {
            PointF source = controlPoints.get(12);
            PointF v0 = controlPoints.get(10);
            PointF v1 = controlPoints.get(14);
            v0.x = source.x;
            v1.x = source.x;
            PointF anchor = controlPoints.get(25);
            PointF target0 = controlPoints.get(23);
            PointF target1 = controlPoints.get(27);
            target0.x = anchor.x;
            target1.x = anchor.x;
        }
        // Set by computeCountY when only the minY side overflows or both do. Points 19 and 11 take
        // the y of point 9, and outer points 32 and 24 take that of 22.
        if ((edgeFlags & flagLeftEdge) != 0) {
            PointF source = controlPoints.get(9);
            PointF v0 = controlPoints.get(19);
            PointF v1 = controlPoints.get(11);
            v0.y = source.y;
            v1.y = source.y;
            PointF anchor = controlPoints.get(22);
            PointF target0 = controlPoints.get(32);
            PointF target1 = controlPoints.get(24);
            target0.y = anchor.y;
            target1.y = anchor.y;
        }
        // Set by computeCountY when only the maxY side overflows or both do. Points 17 and 13 take
        // the y of point 15, and outer points 30 and 26 take that of 28.
        if ((edgeFlags & flagTopEdge) != 0) {
            PointF source = controlPoints.get(15);
            PointF v0 = controlPoints.get(17);
            PointF v1 = controlPoints.get(13);
            v0.y = source.y;
            v1.y = source.y;
            PointF anchor = controlPoints.get(28);
            PointF target0 = controlPoints.get(30);
            PointF target1 = controlPoints.get(26);
            target0.y = anchor.y;
            target1.y = anchor.y;
        }
    }

    // Builds 8 canvas border points, then 13 points of an inner frame and 12 points of an outer frame around the bounds
    public static List<PointF> buildControlPoints(float width, float height, float padX, float padY, float minX, float minY, float maxX, float maxY) {
        // The inner frame lies padX beside the box, 4*padY before minY and padY past maxY. The
        // outer frame adds a further 2*padX and 3*padY beyond it.
        float outerPadX = padX * 2.0f;
        float outerPadY = 3.0f * padY;
        List<PointF> controlPoints = new ArrayList<>();
        float innerLeft = minX - padX;
        float outerLeft = innerLeft - outerPadX;
        // Only point 0 uses left and top, which reach one pixel past the outer frame when it goes
        // off the canvas. For example, minX 45 and padX 15 give innerLeft 30, outerLeft 0 and left
        // -1.
        float left = Math.min(0.0f, outerLeft - 1.0f);
        float innerTop = minY - 4.0f * padY;
        float outerTop = innerTop - outerPadY;
        float top = Math.min(0.0f, outerTop - 1.0f);
        float innerRight = maxX + padX;
        float outerRight = outerPadX + innerRight;
        // right and bottom never fall below the canvas size, and they likewise reach one pixel
        // past the outer frame.
        float right = Math.max(width, outerRight + 1.0f);
        float innerBottom = maxY + padY;
        float outerBottom = outerPadY + innerBottom;
        float bottom = Math.max(height, 1.0f + outerBottom);
        // Points 0..7 run row by row: three on the first row, two at the ends of the middle row,
        // and three on the last.
        controlPoints.add(new PointF(left, top));
        float centerX = right / 2.0f;
        controlPoints.add(new PointF(centerX, 0.0f));
        controlPoints.add(new PointF(right, 0.0f));
        float centerY = bottom / 2.0f;
        controlPoints.add(new PointF(0.0f, centerY));
        controlPoints.add(new PointF(right, centerY));
        controlPoints.add(new PointF(0.0f, bottom));
        controlPoints.add(new PointF(centerX, bottom));
        controlPoints.add(new PointF(right, bottom));
        PointF innerTopLeft = new PointF(innerLeft, innerTop);
        float innerCenterX = (innerLeft + innerRight) / 2.0f;
        PointF innerTopMid = new PointF(innerCenterX, innerTop);
        PointF innerTopRight = new PointF(innerRight, innerTop);
        float innerCenterY = (innerTop + innerBottom) / 2.0f;
        PointF innerMidLeft = new PointF(innerLeft, innerCenterY);
        PointF innerCenter = new PointF(innerTopMid.x, innerMidLeft.y);
        PointF innerMidRight = new PointF(innerRight, innerCenterY);
        PointF innerBottomLeft = new PointF(innerLeft, innerBottom);
        PointF innerBottomMid = new PointF(innerCenterX, innerBottom);
        PointF innerBottomRight = new PointF(innerRight, innerBottom);
        // Inner ring points sit at the side midpoints and halfway between each midpoint and a
        // corner; the corners themselves are not added.
        controlPoints.add(new PointF(innerTopMid.x - ((innerTopMid.x - innerTopLeft.x) / 2.0f), innerTopMid.y));
        controlPoints.add(innerTopMid);
        controlPoints.add(new PointF(innerTopMid.x + ((innerTopRight.x - innerTopMid.x) / 2.0f), innerTopMid.y));
        controlPoints.add(new PointF(innerMidRight.x, innerMidRight.y - ((innerMidRight.y - innerTopRight.y) / 2.0f)));
        controlPoints.add(innerMidRight);
        controlPoints.add(new PointF(innerMidRight.x, innerMidRight.y + ((innerBottomRight.y - innerMidRight.y) / 2.0f)));
        controlPoints.add(new PointF(innerBottomMid.x + ((innerBottomRight.x - innerBottomMid.x) / 2.0f), innerBottomMid.y));
        controlPoints.add(innerBottomMid);
        controlPoints.add(new PointF(innerBottomMid.x - ((innerBottomMid.x - innerBottomLeft.x) / 2.0f), innerBottomMid.y));
        controlPoints.add(new PointF(innerMidLeft.x, innerMidLeft.y + ((innerBottomLeft.y - innerMidLeft.y) / 2.0f)));
        controlPoints.add(innerMidLeft);
        controlPoints.add(new PointF(innerMidLeft.x, innerMidLeft.y - ((innerMidLeft.y - innerTopLeft.y) / 2.0f)));
        // The inner center is index 20, which createShape leaves in place while rebuilding the
        // ring.
        controlPoints.add(innerCenter);
        PointF outerTopLeft = new PointF(outerLeft, outerTop);
        float outerCenterX = (outerLeft + outerRight) / 2.0f;
        PointF outerTopMid = new PointF(outerCenterX, outerTop);
        PointF outerTopRight = new PointF(outerRight, outerTop);
        float outerCenterY = (outerTop + outerBottom) / 2.0f;
        PointF outerMidLeft = new PointF(outerLeft, outerCenterY);
        PointF outerMidRight = new PointF(outerRight, outerCenterY);
        PointF outerBottomLeft = new PointF(outerLeft, outerBottom);
        PointF outerBottomMid = new PointF(outerCenterX, outerBottom);
        PointF outerBottomRight = new PointF(outerRight, outerBottom);
        // Outer ring points follow the inner ring's order, so outer point 21+k matches inner point
        // 8+k.
        controlPoints.add(new PointF(outerTopMid.x - ((outerTopMid.x - outerTopLeft.x) / 2.0f), outerTopMid.y));
        controlPoints.add(outerTopMid);
        controlPoints.add(new PointF(outerTopMid.x + ((outerTopRight.x - outerTopMid.x) / 2.0f), outerTopMid.y));
        controlPoints.add(new PointF(outerMidRight.x, outerMidRight.y - ((outerMidRight.y - outerTopRight.y) / 2.0f)));
        controlPoints.add(outerMidRight);
        controlPoints.add(new PointF(outerMidRight.x, outerMidRight.y + ((outerBottomRight.y - outerMidRight.y) / 2.0f)));
        controlPoints.add(new PointF(outerBottomMid.x + ((outerBottomRight.x - outerBottomMid.x) / 2.0f), outerBottomMid.y));
        controlPoints.add(outerBottomMid);
        controlPoints.add(new PointF(outerBottomMid.x - ((outerBottomMid.x - outerBottomLeft.x) / 2.0f), outerBottomMid.y));
        controlPoints.add(new PointF(outerMidLeft.x, outerMidLeft.y + ((outerBottomLeft.y - outerMidLeft.y) / 2.0f)));
        controlPoints.add(outerMidLeft);
        controlPoints.add(new PointF(outerMidLeft.x, outerMidLeft.y - ((outerMidLeft.y - outerTopLeft.y) / 2.0f)));
        return controlPoints;
    }
}
