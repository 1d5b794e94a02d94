package app.face.iris

import android.graphics.PointF

/**
 * Four extreme points of one iris outline; PointF is mutable.
 */
data class SingleIrisBoundary(
    val left: PointF,
    val top: PointF,
    val right: PointF,
    val bottom: PointF
) {
    // Copies with fresh PointF instances so the result shares no mutable points.
    fun deepCopy(): SingleIrisBoundary {
        return SingleIrisBoundary(
            PointF(left.x, left.y),
            PointF(top.x, top.y),
            PointF(right.x, right.y),
            PointF(bottom.x, bottom.y)
        )
    }
}
