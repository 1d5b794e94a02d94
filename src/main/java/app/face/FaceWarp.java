/*
 * Holds a deformable point mesh and converts it to screen coordinates. setModel loads the points
 * and triangles and stores the image size, and three two-element delta arrays choose the
 * deformation. updateScreenPoints records each point in 0–1 view space, lets deform move point
 * groups in place, then writes the moved points in NDC space. deform runs either the cheek/eye
 * branch or the brow branch, never both, and writes its results back into points.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import app.bezier.GeometryUtils;
import landmark.PointMath;

public class FaceWarp {
   
    /**
     * Image size from setModel; both coordinate conversions divide by it.
     */
    public Size size;
    /**
     * Interleaved x,y in 0–1 with y up, filled before deform, so it holds undeformed positions.
     */
    public float[] viewPoints;
    /**
     * Interleaved x,y in -1..1 with y up, filled after deform.
     */
    public float[] ndcPoints;
    public PointF[] points;
    public short[] triangles;
    /**
     * Written only by the brow branch of deform, always between 0.6 and 1.0.
     */
    public float jawScale;
    /**
     * Element 0 drives the leftIndices groups and element 1 the rightIndices groups in deform.
     */
    public final float[] cheekDelta = new float[2];
    public final float[] eyeDelta = new float[2];
    public final float[] browDelta = new float[2];

    /**
     * Reads point indices up to 262, so with cheek or eye deltas set, points must hold at least
     * 263 entries.
     */
    public final void deform(){
        if ((cheekDelta[0] != 0 || cheekDelta[1] != 0) || (eyeDelta[0] != 0 || eyeDelta[1] != 0)){
            float cdx = cheekDelta[0];
            float cdy = cheekDelta[1];

            // Cheek values win: eyeDelta is used only when both cheek components are zero, and
            // then doubled.
            if (cdx == 0 && cdy == 0){
                cdx = 2 * eyeDelta[0];
                cdy = 2 * eyeDelta[1];
            }

            // etop is the mean of points 84, 87, 90 and 93; noseTop offsets it by the 49/207
            // difference turned a quarter turn, giving the line the side and brow moves are
            // measured against.
            final PointF etop = new PointF(
                    (points[84].x + points[87].x + points[90].x + points[93].x) / 4f,
                    (points[84].y + points[87].y + points[90].y + points[93].y) / 4f
            );
            final PointF tempPoint49 = points[49];
            final PointF tempPoint207 = points[207];
            final PointF noseTop = PointMath.add(etop,PointMath.rotateVector(PointMath.subtract(tempPoint49,tempPoint207), (float) (Math.PI / 2f)));
            // Each distance is divided by eyeWidth and later multiplied by it, so it cancels out;
            // an eyeWidth of zero turns every move into NaN instead.
            final float eyeWidth = GeometryUtils.distance(points[84],points[90]);

            // Points 207, 223, 239 and 255 appear in both lists, so each is moved once with cdx
            // and once with cdy.
            final int[] leftIndices = new int[]{199,200,201,202,203,204,205,206,207,231,232,233,234,235,236,237,238,239,262,261,260,259,258,257,256,255,230,229,228,227,226,225,224,223};
            final int[] rightIndices = new int[]{207,208,209,210,211,212,213,214,215,239,240,241,242,243,244,245,246,247,255,254,253,252,251,250,249,248,223,222,221,220,219,218,217,216};

            for (int l : leftIndices) {
                final PointF tempPoint = points[l];
                float dist = PointMath.signedDistance(tempPoint, tempPoint207, tempPoint49);
                // Example: signed distance 10, eyeWidth 50, cdx 1 gives 10/50*1*0.02 = 0.004, then
                // a move of 0.004*50 = 0.2 units along the normal of the 207–49 line.
                dist = (dist / eyeWidth) * (cdx) * 0.02f;
                if (l == 207 || l == 223 || l == 239 || l == 255) {
                    // Halving gives each shared point half of each side's push.
                    dist *= 0.5f;
                }
                points[l] = PointMath.moveAlongNormal(tempPoint, tempPoint207, tempPoint49, dist * eyeWidth);
            }

            for (int r : rightIndices) {
                final PointF tempPoint = points[r];
                float dist = PointMath.signedDistance(tempPoint, tempPoint207, tempPoint49);
                dist = (dist / eyeWidth) * cdy * 0.02f;
                if (r == 207 || r == 223 || r == 239 || r == 255) {
                    dist *= 0.5f;
                }
                points[r] = PointMath.moveAlongNormal(tempPoint, tempPoint207, tempPoint49, dist * eyeWidth);
            }

            // scl0 is the mean distance of points 182 and 186 from the etop–noseTop line and sets
            // the size of the side moves.
            final float scl0 = (PointMath.distanceToLine(points[182], etop, noseTop) +
                    PointMath.distanceToLine(points[186], etop, noseTop)) * 0.5f;
            final int[] leftSideIndices = new int[]{199,200,201,202,203,204,205,206,207};
            final int[] rightSideIndices = new int[]{207,208,209,210,211,212,213,214,215};

            for (int i = 0; i < leftSideIndices.length; i++) {
                int index = leftSideIndices[i];
                PointF tempPoint = points[index];
                // Left indices below 207 ramp from point 199; 207 and all right indices ramp from
                // 215. Example: 203 gives 4/6, cubed 0.296, times 0.7*cdx; 199 and 215 give 0, and
                // six or more steps away clamps to 1.
                int end = index < 207 ? 199 : 215;
                float ratio = Math.abs(index - end) / 6.0f;
                ratio = (float) (cdx * Math.pow(PointMath.clamp(ratio, 0, 1), 3f) * 0.7f);
                // 207 is in both lists, so it is damped to 0.3 in each pass.
                if (index == 207) ratio *= 0.3f;

                ratio = ratio * scl0 * 0.01f;
                // The negative amount moves these points opposite to the brow moves below, which
                // use a positive amount along the same normal.
                points[index] = PointMath.moveAlongNormal(tempPoint, etop, noseTop, -ratio);
            }

            for (int i = 0; i < rightSideIndices.length; i++) {
                int index = rightSideIndices[i];
                PointF tempPoint = points[index];
                int end = index < 207 ? 199 : 215;
                float ratio = Math.abs(index - end) / 6.0f;
                ratio = (float) (cdy * Math.pow(PointMath.clamp(ratio, 0, 1), 3f) * 0.7f);
                if (index == 207) ratio *= 0.3f;

                ratio = ratio * scl0 * 0.01f;
                points[index] = PointMath.moveAlongNormal(tempPoint, etop, noseTop, -ratio);
            }

            // 眉毛处理
            final float browWidth = GeometryUtils.distance(points[223],points[255]);
            // browWidth above is measured after the earlier loops, so it uses the already moved
            // points 223 and 255; 223 is in both lists and is moved twice.
            final int[] leftBrowIndices = new int[]{223,224,225,226,227,228};
            final int[] rightBrowIndices = new int[]{218,219,220,221,222,223};

            for (int i = 0; i < leftBrowIndices.length; i++) {
                int index = leftBrowIndices[i];
                PointF tempPoint = points[index];
                // The weight is 1 for every index here: the largest offset, 5, gives 7 - 5/3 ≈
                // 5.33, cubed about 151.7, clamped to 1, so only cdx or cdy and the halving at 223
                // vary the push of 10% of browWidth.
                float ratio = 7 - Math.abs(index - 223) / 3.0f;
                ratio = PointMath.clamp((float) Math.pow(ratio, 3f), 0, 1);
                ratio *= cdx;
                if (index == 223) ratio *= 0.5f;

                ratio = ratio * browWidth * 0.1f;
                points[index] = PointMath.moveAlongNormal(tempPoint, etop, noseTop, ratio);
            }

            for (int i = 0; i < rightBrowIndices.length; i++) {
                int index = rightBrowIndices[i];
                PointF tempPoint = points[index];
                float ratio = 7 - Math.abs(index - 223) / 3.0f;
                ratio = PointMath.clamp((float) Math.pow(ratio, 3f), 0, 1);
                ratio *= cdy;
                if (index == 223) ratio *= 0.5f;

                ratio = ratio * browWidth * 0.1f;
                points[index] = PointMath.moveAlongNormal(tempPoint, etop, noseTop, ratio);
            }
            return;
        }

        // Reached only when all cheek and eye components are zero, because the branch above
        // returns.
        if (browDelta[0] != 0 || browDelta[1] != 0){
            final PointF chinTip = points[207];
            final PointF nasionPoint = points[239];
            // nasionTop offsets point 239 by the 207/239 difference turned a quarter turn, giving
            // a reference line through 239.
            final PointF nasionTop = PointMath.add(nasionPoint,PointMath.rotateVector(PointMath.subtract(chinTip,nasionPoint), (float) (Math.PI / 2f)));
            final float scl0 = Math.min(PointMath.distanceToLine(points[205], nasionPoint, nasionTop),
                    PointMath.distanceToLine(points[209], nasionPoint, nasionTop));
            // 1.6 minus the ratio clamped to 0.6–1: a ratio of 0.8 gives 0.8, 0.4 gives 1.0 and
            // 1.3 gives 0.6.
            this.jawScale = (1.6f - PointMath.clamp(PointMath.distanceToLine(points[207], nasionPoint, nasionTop) / scl0, 0.6f, 1f));

            final PointF eyebrowNormal = PointMath.normalize(PointMath.subtract(points[207],points[239]));
            PointF tempPoint;
            float changePct;
            float maxRotateAngle;
            float distFromCenter;
            float distFromCenter2;
            int firstEyebrowPoint = 200;

            // Weight 1 - |i-207|/7 rises from 0 at 200 to 1 at 207. Example: i=203 gives 3/7*0.2 ≈
            // 0.086*scl0*browDelta[0], turned by -browDelta[0]*π/4*(4/7)^0.25 ≈ -0.68*browDelta[0]
            // radians.
            for (int i = firstEyebrowPoint; i <= firstEyebrowPoint + 7; i++) {
                tempPoint = points[i];
                distFromCenter = i - (firstEyebrowPoint + 7);
                changePct = scl0 * browDelta[0];
                distFromCenter2 = Math.abs(distFromCenter);
                changePct *= (1 - Math.abs(distFromCenter2 / 7));
                changePct *= 0.2f;
                // Only 205 matches in this loop and only 209 in the next, so each of them is
                // scaled by 0.6.
                if (i == firstEyebrowPoint + 5 || i == firstEyebrowPoint + 9) {
                    changePct *= 0.6f;
                }
                // 207 is visited by both loops, so halving gives it half of each delta.
                if (i == firstEyebrowPoint + 7) {
                    changePct *= 0.5f;
                }
                // The sign term is -1 for every i in this loop; at 207 the angle is zero anyway
                // because the distance is zero.
                maxRotateAngle = (float) (browDelta[0] * (float) (Math.PI / 4) * Math.sqrt(Math.sqrt(distFromCenter2 / 7)) * (i > firstEyebrowPoint + 7 ? 1 : -1));
                points[i] = PointMath.add(tempPoint, PointMath.rotateVector(PointMath.scale(eyebrowNormal, changePct), maxRotateAngle));
            }

            // Mirrors the loop above for points 207–214 with browDelta[1]; the weight falls to 0
            // at 214 and the angle sign is +1 past 207.
            for (int i = firstEyebrowPoint + 7; i <= firstEyebrowPoint + 14; i++) {
                tempPoint = points[i];
                distFromCenter = i - (firstEyebrowPoint + 7);
                changePct = scl0 * browDelta[1];
                distFromCenter2 = Math.abs(distFromCenter);
                changePct *= (1 - Math.abs(distFromCenter2 / 7));
                changePct *= 0.2f;
                if (i == firstEyebrowPoint + 5 || i == firstEyebrowPoint + 9) {
                    changePct *= 0.6f;
                }
                if (i == firstEyebrowPoint + 7) {
                    changePct *= 0.5f;
                }
                maxRotateAngle = (float) (browDelta[1] * (float) (Math.PI / 4) * Math.sqrt(Math.sqrt(distFromCenter2 / 7)) * (i > firstEyebrowPoint + 7 ? 1 : -1));
                points[i] = PointMath.add(tempPoint, PointMath.rotateVector(PointMath.scale(eyebrowNormal, changePct), maxRotateAngle));
            }

            final PointF tempPoint36 = points[223];
            final PointF tempPoint60 = points[255];
            final float scl = GeometryUtils.distance(tempPoint36, tempPoint60);
            // Unit vector along the 223/255 difference; scl is their distance and sets the size of
            // the end moves.
            final PointF browEndNormal = PointMath.normalize(PointMath.subtract(tempPoint36, tempPoint60));

            // Points 224–227 move by browDelta[0]*scl*0.1 times sqrt(1-|i-225|/3), that is 0.82,
            // 1, 0.82, 0.58, turned by browDelta[0]*π/4*sqrt((i-223)/4), from π/8 at 224 to π/4 at
            // 227.
            for (int i = 224; i <= 227; i++) {
                tempPoint = points[i];

                float changeAmount = (float) (browDelta[0] * scl * Math.sqrt(1 - Math.abs((i - 225) / 3.0f)) * 0.1f);
                float rotateAngle = (float) (browDelta[0] * (float) (Math.PI / 4) * Math.sqrt(Math.abs((i - 223) / 4.0f)) * ((i > 223 ? 1 : -1)));

                PointF offset = PointMath.scale(browEndNormal, changeAmount);
                points[i] = PointMath.add(tempPoint, PointMath.rotateVector(offset, rotateAngle));
            }
            // Points 219–223 centre on 221 with weights 0.58, 0.82, 1, 0.82, 0.58 and angles from
            // -π/4 at 219 to 0 at 223, scaled by browDelta[1].
            for (int i = 219; i <= 223; i++) {
                tempPoint = points[i];

                float changeAmount = (float) (browDelta[1] * scl * Math.sqrt(1 - Math.abs((i - 221) / 3.0f)) * 0.1f);
                float rotateAngle = (float) (browDelta[1] * (float) (Math.PI / 4) * Math.sqrt(Math.abs((i - 223) / 4.0f)) * ((i > 223 ? 1 : -1)));

                PointF offset = PointMath.scale(browEndNormal, changeAmount);
                points[i] = PointMath.add(tempPoint, PointMath.rotateVector(offset, rotateAngle));
            }
        }
    }
    
    /**
     * Afterwards isValid is false and updateScreenPoints throws NullPointerException until
     * setModel runs again; the buffers, size and deltas are kept.
     */
    public void clearPoints(){
        this.points = null;
    }

    /** A mesh is set and its screen points are made, and some delta moves it. */
    public boolean isValid() {
        // ndcPoints exists only once updateScreenPoints has run.
        return points != null && ndcPoints != null && hasDeformation();
    }

    public boolean hasDeformation() {
        // A NaN component counts as a deformation because NaN == 0 is false; -0.0 counts as zero.
        return !(cheekDelta[0] == 0 && cheekDelta[1] == 0 && eyeDelta[0] == 0
                && eyeDelta[1] == 0 && browDelta[0] == 0 && browDelta[1] == 0);
    }

    /**
     * Needs setModel first for points and size. Both buffers are allocated only on the first call,
     * sized from the point count at that moment.
     */
    public void updateScreenPoints(){
        if (ndcPoints == null) ndcPoints = new float[points.length * 2];
        if (viewPoints == null) viewPoints = new float[points.length * 2];
        
        int index;
        for (int i=0;i<points.length;i++){
            final PointF point = toViewPoint(points[i],size.getWidth(),size.getHeight());
            index = i * 2;
            viewPoints[index] = point.x;
            viewPoints[index + 1] = point.y;
        }

        // Runs between the two passes, so viewPoints keep undeformed positions and ndcPoints get
        // the deformed ones; deform writes into points, so calling again without setModel deforms
        // the already moved points.
        deform();

        for (int i=0;i<points.length;i++){
            final PointF point = toNdcPoint(points[i],size.getWidth(),size.getHeight());
            index = i * 2;
            ndcPoints[index] = point.x;
            ndcPoints[index + 1] = point.y;
        }
    }

    /**
     * Zeroes the arrays in place because they are final; afterwards deform changes nothing and
     * hasDeformation is false.
     */
    public void resetDeltas(){
        cheekDelta[0] = 0;
        cheekDelta[1] = 0;
        eyeDelta[0] = 0;
        eyeDelta[1] = 0;
        browDelta[0] = 0;
        browDelta[1] = 0;
    }
    
    /**
     * triangles is shared with data by reference; an odd coords length drops its last value
     * through integer division.
     */
    public void setModel(FaceMeshBuilder.MeshData data,FaceInfo info){
        this.size = new Size(info.width,info.height);
        this.triangles = data.triangles;
        this.points = new PointF[data.coords.length / 2];
        for (int i=0;i<this.points.length;i++){
            this.points[i] = new PointF(data.coords[i * 2],data.coords[i * 2 + 1]);
        }
    }

    /**
     * Maps pixels to 0–1 with y flipped to point up; (100,200) in a 400×800 image gives (0.25,
     * 0.75).
     */
    public final PointF toViewPoint(PointF pt, int width, int height){
        return new PointF(pt.x / width,(height - pt.y) / height);
    }

    /**
     * Maps pixels to -1..1 around the image centre with y up; the same point gives hw 200, hh 400
     * and (-0.5, 0.5).
     */
    public final PointF toNdcPoint(PointF pt, int width, int height){
        final float hw = width / 2f;
        final float hh = height / 2f;
        return new PointF((pt.x - hw) / hw,(hh - pt.y) / hh);
    }
    
}
