package bodydetect

import android.graphics.Bitmap
import android.graphics.PointF
import android.media.FaceDetector
import pose.BodyData
import pose.BodyPoseEntry

/**
 * Finds the people in a photo for body shaping: one pose of 17 key points (nose, eyes, ears,
 * shoulders, elbows, wrists, hips, knees, ankles; each left point before its right one, the
 * person's left showing on the image's right) per face the platform face finder sees. The eyes
 * and nose come from the face; the rest is placed by standard body proportions from the eye
 * distance (a head is about 3.6 eye distances high, a body about 7.5 heads). Points are image
 * ratios; a point outside the photo gets confidence 0, and placed points get less confidence than
 * the face's own ones.
 */
object BodyDetector {

    private const val MAX_PEOPLE = 8
    private const val HEAD_PER_EYE_DISTANCE = 3.6f

    /** Offsets in head heights from the eye centre (x to the person's left, y down), by point. */
    private val OFFSETS = arrayOf(
        floatArrayOf(0f, 0.15f),                            // nose
        floatArrayOf(0f, 0f), floatArrayOf(0f, 0f),         // eyes (from the face itself)
        floatArrayOf(0.3f, 0.1f), floatArrayOf(-0.3f, 0.1f), // ears
        floatArrayOf(1.0f, 1.0f), floatArrayOf(-1.0f, 1.0f), // shoulders
        floatArrayOf(1.1f, 2.3f), floatArrayOf(-1.1f, 2.3f), // elbows
        floatArrayOf(1.0f, 3.4f), floatArrayOf(-1.0f, 3.4f), // wrists
        floatArrayOf(0.6f, 3.5f), floatArrayOf(-0.6f, 3.5f), // hips
        floatArrayOf(0.55f, 5.3f), floatArrayOf(-0.55f, 5.3f), // knees
        floatArrayOf(0.5f, 7.0f), floatArrayOf(-0.5f, 7.0f)  // ankles
    )

    /** Share of the face's confidence each point gets: face points, head, arms and body, legs. */
    private val TRUST = floatArrayOf(1f, 1f, 1f, 0.8f, 0.8f, 0.6f, 0.6f, 0.5f, 0.5f, 0.4f, 0.4f, 0.5f, 0.5f, 0.4f, 0.4f, 0.3f, 0.3f)

    fun detect(bitmap: Bitmap): BodyData {
        val width = bitmap.width - bitmap.width % 2
        if (width < 2 || bitmap.height < 2) {
            return BodyData(0, emptyArray())
        }
        // The platform finder needs an even width and RGB_565 pixels.
        val input = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.height).copy(Bitmap.Config.RGB_565, false)
        val faces = arrayOfNulls<FaceDetector.Face>(MAX_PEOPLE)
        val count = FaceDetector(input.width, input.height, MAX_PEOPLE).findFaces(input, faces)
        input.recycle()
        val poses = (0 until count).mapNotNull { faces[it] }.map { toPose(it, width.toFloat(), bitmap.height.toFloat()) }
        return BodyData(poses.size, poses.toTypedArray())
    }

    private fun toPose(face: FaceDetector.Face, width: Float, height: Float): BodyPoseEntry {
        val mid = PointF()
        face.getMidPoint(mid)
        val eyes = face.eyesDistance()
        val head = eyes * HEAD_PER_EYE_DISTANCE
        val points = FloatArray(OFFSETS.size * 2)
        val confidences = FloatArray(OFFSETS.size)
        for (i in OFFSETS.indices) {
            var x = mid.x + OFFSETS[i][0] * head
            val y = mid.y + OFFSETS[i][1] * head
            if (i == 1) x = mid.x + eyes / 2f
            if (i == 2) x = mid.x - eyes / 2f
            points[i * 2] = x / width
            points[i * 2 + 1] = y / height
            val inside = x in 0f..width && y in 0f..height
            confidences[i] = if (inside) face.confidence() * TRUST[i] else 0f
        }
        return BodyPoseEntry(points, confidences)
    }
}
