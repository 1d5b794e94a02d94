/*
 * Builds a fixed-order triangle mesh around a set of landmarks read from a flat x,y array.
 * buildContour takes landmarks 84–103 as twenty ring points. It then adds sixteen midpoints,
 * twenty points flattened onto two lines in a frame rotated by the landmark 0→32 angle, six anchor
 * points, eight points on the rotated landmark bounding box and the four image corners, giving 74
 * points. The static triangles table indexes that order, so inserting, removing or reordering any
 * point shifts every index that follows it.
 */
package app.face;

import android.graphics.PointF;
import android.graphics.RectF;

import landmark.PointMath;

import java.util.ArrayList;
import java.util.List;

public class FaceContour {

    /**
     * Result holder: the points in mesh order, the shared index table and its length.
     */
    public static class Contour {
        public List<PointF> points;
        /**
         * Holds the static triangles array by reference, so writing into it changes every Contour
         * and every later call.
         */
        public short[] triangles;
        /**
         * Set to the number of indices, three per triangle, not the number of triangles.
         */
        public int count;
    }

    /**
     * Landmarks are interleaved x,y pairs: landmark 84 reads entries 168 and 169, and an index at
     * or past length/2 throws ArrayIndexOutOfBoundsException.
     */
    public static PointF pointAt(float[] points,int index){
        index *=2;
        return new PointF(points[index],points[index + 1]);
    }

    /**
     * Three vertex indices per triangle into the 74-point list built by buildContour; the largest
     * index used is 73, the last image corner.
     */
    public static final short[] triangles = new short[]{
            12,0,20, 1,13,21, 15,5,22, 16,6,23, 16,6,24, 7,17,25, 8,17,25, 19,10,26,
            19,11,26, 0,12,27, 12,20,28, 13,19,28, 1,13,28, 1,20,28, 21,2,29,
            21,13,29, 19,13,29, 18,14,29, 3,14,29, 3,2,29, 3,4,30, 3,14,30,
            17,15,30, 22,15,30, 22,4,30, 15,17,31, 5,15,31, 5,23,31, 16,23,31,
            7,17,32, 17,31,32, 24,7,32, 16,24,32, 16,31,32, 17,30,33, 8,17,33,
            9,8,33, 9,18,33, 14,30,33, 14,18,33, 19,10,34, 19,29,34, 18,29,34,
            9,18,34, 9,10,34, 11,19,35, 19,28,35, 27,11,35, 12,27,35, 12,28,35,
            20,1,36, 21,2,37, 1,21,37, 1,36,37, 2,37,38, 3,4,39, 4,39,40,
            22,5,41, 5,23,42, 5,41,43, 42,5,43, 41,22,44, 4,22,44, 4,40,44,
            2,38,45, 3,39,45, 3,2,45, 26,11,47, 11,47,48, 26,47,49, 26,10,49,
            8,25,51, 25,7,52, 25,51,52, 9,50,53, 8,51,53, 8,9,53, 50,9,54,
            10,9,54, 10,46,54, 10,46,55, 49,10,55, 20,36,56, 20,0,57, 20,56,57,
            27,0,57, 27,57,58, 11,27,58, 11,48,58, 23,42,59, 23,6,59, 6,59,60,
            24,6,60, 24,60,61, 7,24,61, 7,52,61, 42,59,63, 43,42,63, 41,43,63,
            44,41,63, 40,44,63, 39,40,63, 45,39,63, 38,45,63, 37,38,63, 36,37,63,
            56,36,63, 56,62,63, 59,63,64, 59,60,65, 59,64,65, 57,58,66, 52,61,67,
            51,52,67, 53,51,67, 50,53,67, 54,50,67, 46,54,67, 55,46,67, 49,55,67,
            47,49,67, 48,47,67, 58,48,67, 58,66,67, 67,61,68, 60,65,68, 60,61,68,
            56,62,69, 57,66,69, 57,56,69, 66,69,70, 62,69,70, 65,64,71, 63,64,71,
            62,63,71, 62,70,71, 67,68,72, 65,71,72, 65,68,72, 70,66,73, 67,72,73,
            67,66,73, };

    /**
     * info.points must hold at least 104 landmarks (208 floats); width and height are used only to
     * seed the bounding box and to place the corner points.
     */
    public static Contour buildContour(FaceInfo info){
        int width = info.width;
        int height = info.height;
        final List<PointF> exterior = new ArrayList<>(32);
        // List indices 0–19 are landmarks 84–103 in this order; every later index, including the
        // triangle table, depends on it.
        exterior.add(pointAt(info.points,84));
        exterior.add(pointAt(info.points,85));
        exterior.add(pointAt(info.points,86));
        exterior.add(pointAt(info.points,87));
        exterior.add(pointAt(info.points,88));
        exterior.add(pointAt(info.points,89));
        exterior.add(pointAt(info.points,90));
        exterior.add(pointAt(info.points,91));
        exterior.add(pointAt(info.points,92));
        exterior.add(pointAt(info.points,93));
        exterior.add(pointAt(info.points,94));
        exterior.add(pointAt(info.points,95));
        exterior.add(pointAt(info.points,96));
        exterior.add(pointAt(info.points,97));
        exterior.add(pointAt(info.points,98));
        exterior.add(pointAt(info.points,99));
        exterior.add(pointAt(info.points,100));
        exterior.add(pointAt(info.points,101));
        exterior.add(pointAt(info.points,102));
        exterior.add(pointAt(info.points,103));
        // Indices 20–35 are lerps with factor 0.5 between ring neighbours; the pairs 11→0 and
        // 19→12 close two loops, 0–11 and 12–19, while 2–3, 3–4, 8–9 and 9–10 get no midpoint.
        exterior.add(PointMath.lerp(exterior.get(0),exterior.get(1),0.5f));
        exterior.add(PointMath.lerp(exterior.get(1),exterior.get(2),0.5f));
        exterior.add(PointMath.lerp(exterior.get(4),exterior.get(5),0.5f));
        exterior.add(PointMath.lerp(exterior.get(5),exterior.get(6),0.5f));
        exterior.add(PointMath.lerp(exterior.get(6),exterior.get(7),0.5f));
        exterior.add(PointMath.lerp(exterior.get(7),exterior.get(8),0.5f));
        exterior.add(PointMath.lerp(exterior.get(10),exterior.get(11),0.5f));
        exterior.add(PointMath.lerp(exterior.get(11),exterior.get(0),0.5f));
        exterior.add(PointMath.lerp(exterior.get(12),exterior.get(13),0.5f));
        exterior.add(PointMath.lerp(exterior.get(13),exterior.get(14),0.5f));
        exterior.add(PointMath.lerp(exterior.get(14),exterior.get(15),0.5f));
        exterior.add(PointMath.lerp(exterior.get(15),exterior.get(16),0.5f));
        exterior.add(PointMath.lerp(exterior.get(16),exterior.get(17),0.5f));
        exterior.add(PointMath.lerp(exterior.get(17),exterior.get(18),0.5f));
        exterior.add(PointMath.lerp(exterior.get(18),exterior.get(19),0.5f));
        exterior.add(PointMath.lerp(exterior.get(19),exterior.get(12),0.5f));

        final PointF chin = pointAt(info.points,32);
        final PointF forehead = pointAt(info.points,0);
        // Angle in radians, as atan2 returns, of the vector from landmark 0 to landmark 32; points
        // are rotated by its negative into an axis-aligned frame and by it back out.
        final float deg = (float) Math.atan2(chin.y - forehead.y,chin.x - forehead.x);

        final PointF ph0 = pointAt(info.points,98);
        final PointF ph1 = pointAt(info.points,102);
        // Pivot for the rotations up to the bounding box: the midpoint of landmarks 98 and 102.
        final PointF cpt = new PointF((ph0.x + ph1.x) / 2f,(ph0.y + ph1.y) / 2f);

        final PointF mouthLeft = pointAt(info.points,84);
        final PointF mouthRight = pointAt(info.points,90);
        final PointF upperLip = pointAt(info.points,87);
        final PointF etop = pointAt(info.points,49);

        final PointF lowerLip = pointAt(info.points,93);
        final PointF jawBottom = pointAt(info.points,16);
        final PointF jawLeft = pointAt(info.points,8);
        final PointF jawRight = pointAt(info.points,24);

        // The two y values interpolate: 40% of the way from landmark 49 to landmark 87, and 24%
        // from landmark 93 to landmark 16; for example etop.y 100 and upperLip.y 200 give 140.
        final PointF leftAnchor = new PointF(mouthLeft.x,etop.y + (upperLip.y - etop.y) * 0.4f);
        final PointF rightAnchor = new PointF(mouthRight.x,lowerLip.y + (jawBottom.y - lowerLip.y) * 0.24f);


        // Indices 36–55: each ring point is rotated by -deg about cpt, its x clamped between the
        // two anchor x values, its y set to leftAnchor.y for ring points 0–9 and rightAnchor.y for
        // 10–19, then rotated back by deg.
        for (int i=0;i<20;i++){
            final PointF pt = exterior.get(i);
            final PointF tpt = PointMath.rotatePoint(new PointF(pt.x,pt.y),cpt,-deg);
            tpt.x = PointMath.clamp(tpt.x,leftAnchor.x,rightAnchor.x);
            if (i < 10) tpt.y = leftAnchor.y;
            else tpt.y = rightAnchor.y;
            tpt.set(PointMath.rotatePoint(tpt,cpt,deg));
            exterior.add(tpt);
        }
        // The anchors are widened only after the loop, so the clamping above uses the narrower x
        // bounds; each shift is 20% of the horizontal gap to landmark 8 or 24.
        final float gap0 = PointMath.horizontalGap(mouthLeft,jawLeft) * 0.2f;
        final float gap1 = PointMath.horizontalGap(mouthRight,jawRight) * 0.2f;
        leftAnchor.offset(-gap0,0f);
        rightAnchor.offset(gap1,0f);

        // Indices 56–61: three points at the left anchor x and three at the right anchor x,
        // rotated about the mouth pivot before cpt is reused below.
        exterior.add(PointMath.rotatePoint(new PointF(leftAnchor.x,leftAnchor.y),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(leftAnchor.x,mouthLeft.y),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(leftAnchor.x,rightAnchor.y),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rightAnchor.x,leftAnchor.y),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rightAnchor.x,mouthRight.y),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rightAnchor.x,rightAnchor.y),cpt,deg));

        // Seeded inverted (left=width, top=height, right=bottom=0) so the min/max loop pulls it
        // onto the landmarks; the seed also caps left at width and top at height, and with no
        // landmarks the rect stays inverted.
        RectF rect = new RectF(width,height,0,0);
        for (int i=0;i<info.points.length/2;i++){
            final PointF pt = pointAt(info.points,i);
            rect.left = Math.min(rect.left,pt.x);
            rect.right = Math.max(rect.right,pt.x);
            rect.top = Math.min(rect.top,pt.y);
            rect.bottom = Math.max(rect.bottom,pt.y);
        }

        // cpt is overwritten here, which is why every point rotated about the first pivot is added
        // before this line.
        cpt.set(rect.centerX(),rect.centerY());
        // Indices 62–69: box corners and edge midpoints in this fixed order, rotated by deg about
        // the box centre.
        exterior.add(PointMath.rotatePoint(new PointF(rect.left,rect.top),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rect.centerX(),rect.top),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rect.right,rect.top),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rect.right,rect.centerY()),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rect.left,rect.bottom),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rect.centerX(),rect.bottom),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rect.right,rect.bottom),cpt,deg));
        exterior.add(PointMath.rotatePoint(new PointF(rect.left,rect.centerY()),cpt,deg));

        // Indices 70–73: the image corners, not rotated, so the mesh spans the whole frame.
        exterior.add(new PointF(0,0));
        exterior.add(new PointF(width,0));
        exterior.add(new PointF(width,height));
        exterior.add(new PointF(0,height));

        final Contour contour = new Contour();
        contour.points = exterior;
        contour.triangles = triangles;
        contour.count = contour.triangles.length;
        return contour;
    }
}
