/*
 * Stores one face's landmarks as interleaved x,y floats, with a four-value box and a visibility
 * per point; the type code fixes the point count. It can copy the box and the first 106 points
 * out, and it can convert any supported type into the 280-point layout of type 3.
 */
package landmark;

import app.bytes.Check;
import app.shape.OutlineBuilder;

import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class FaceLandmarks {

    public final int type;
    public final float[] points;
    public final float[] bbox;
    public final float[] visibility;
    public final int pointCount;

    public FaceLandmarks(int type, float[] points, float[] bbox, float[] visibility) {
        // The type is resolved to a point count first so that the array lengths can be checked
        // against it; for example, type 2 needs 480 point values and 240 visibilities.
        int pointCount = pointCountForType(type);

        Check.checkCondition(points != null && points.length == pointCount * 2);
        Check.checkCondition(visibility != null && visibility.length == pointCount);
        Check.checkCondition(bbox != null && bbox.length == 4);

        this.type = type;
        this.points = points;
        this.bbox = bbox;
        this.visibility = visibility;
        this.pointCount = pointCount;
    }

    public static int pointCountForType(int type) {
        switch (type) {
            case 1:
                return 106;
            case 2:
                return 240;
            case 3:
                return 280;
            default:
                // After the check, an unknown type is given the 106-point count.
                Check.checkCondition(false);
                return 106;
        }
    }

    public boolean copyInto(float[] points, float[] bbox) {
        if (bbox != null) {
            Check.checkCondition(bbox.length >= 4);
            System.arraycopy(this.bbox, 0, bbox, 0, 4);
        }
        if (points != null) {
            // Only the first 106 points (212 floats) are copied, whatever the type, so the target
            // needs room for at least that many.
            Check.checkCondition(points.length >= 106 * 2);
            System.arraycopy(this.points, 0, points, 0, 106 * 2);
        }
        return true;
    }

    public FaceLandmarks toType3() {
        float[] points = new float[280 * 2];
        float[] visibility = new float[280];
        // Slots the source does not fill keep visibility 1; the source visibilities overwrite the
        // leading entries.
        Arrays.fill(visibility, 1.0f);

        switch (type) {
            case 1:
                OutlineBuilder.expandOutline(this.points, points);
                System.arraycopy(this.visibility, 0, visibility, 0, this.visibility.length);
                break;
            case 2:
                OutlineBuilder.reorderPoints(this.points, points);
                System.arraycopy(this.visibility, 0, visibility, 0, this.visibility.length);
                break;
            case 3:
                System.arraycopy(this.points, 0, points, 0, this.points.length);
                System.arraycopy(this.visibility, 0, visibility, 0, this.visibility.length);
                break;
            default:
                Check.checkCondition(false);
                break;
        }

        // The box is cloned, so the converted copy shares no box array with this one.
        return new FaceLandmarks(3, points, bbox.clone(), visibility);
    }
}
