package boundary

import android.graphics.PointF
import app.face.iris.FaceIrisBoundary
import app.face.iris.SingleIrisBoundary

/**
 * Turns one face's eye keypoints (80 floats: 20 x,y points for the left eye, then 20 for the
 * right) into the four extreme points of each iris outline.
 */
object IrisBoundaryUtils {

    private const val POINTS_PER_EYE = 20

    @JvmStatic
    fun bufferToIrisBoundary(buffer: FloatArray): FaceIrisBoundary {
        return FaceIrisBoundary(extremes(buffer, 0), extremes(buffer, POINTS_PER_EYE))
    }

    private fun extremes(buffer: FloatArray, firstPoint: Int): SingleIrisBoundary {
        var left = PointF(buffer[firstPoint * 2], buffer[firstPoint * 2 + 1])
        var top = PointF(left.x, left.y)
        var right = PointF(left.x, left.y)
        var bottom = PointF(left.x, left.y)
        for (i in firstPoint until firstPoint + POINTS_PER_EYE) {
            val x = buffer[i * 2]
            val y = buffer[i * 2 + 1]
            if (x < left.x) left = PointF(x, y)
            if (x > right.x) right = PointF(x, y)
            if (y < top.y) top = PointF(x, y)
            if (y > bottom.y) bottom = PointF(x, y)
        }
        return SingleIrisBoundary(left, top, right, bottom)
    }
}
