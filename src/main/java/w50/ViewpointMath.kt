package w50

import android.graphics.PointF
import pose.BodyPoseEntry
import kotlin.math.hypot

/**
 * Where the butt pass (app.beauty5.FreezeFrameFilter) centres on a body: the middle of its two hip
 * key points (11, 12), in pixels, and their distance as the pass's scale.
 */
object ViewpointMath {
    fun focusPoint(source: BodyPoseEntry, width: Int, height: Int): PointF {
        val left = source.getLandmark(11)
        val right = source.getLandmark(12)
        return PointF((left.x + right.x) / 2f * width, (left.y + right.y) / 2f * height)
    }

    fun focusScale(source: BodyPoseEntry, width: Int, height: Int): Float {
        val left = source.getLandmark(11)
        val right = source.getLandmark(12)
        return hypot((left.x - right.x) * width, (left.y - right.y) * height)
    }
}
