/*
 * Holds per-face iris boundaries built from eye keypoints. fromEyePupil fills a float buffer for
 * each face, and IrisBoundaryUtils converts that buffer into a boundary pair. getFaceBoundary
 * checks lookups against the recorded face count.
 */
package app.face.iris

import boundary.IrisBoundaryUtils
import landmark.EyeKeypoints

data class IrisBoundary(
    val faceCount: Int = 0,
    val irisBoundaryData: MutableList<FaceIrisBoundary> = mutableListOf()
) {
    fun getFaceBoundary(faceIndex: Int): FaceIrisBoundary? {
        return if (faceIndex >= faceCount) {
            null
        } else irisBoundaryData[faceIndex]
    }

    companion object {
        fun fromEyePupil(ptEyePupil: EyeKeypoints?): IrisBoundary {
            // Null or empty keypoints give faceCount 0, so getFaceBoundary returns null for any
            // non-negative index.
            if (ptEyePupil == null || ptEyePupil.count == 0) {
                return IrisBoundary()
            }
            val listIrisBoundary = mutableListOf<FaceIrisBoundary>()
            for (faceIdx in 0 until ptEyePupil.count) {
                // Each face gets a new buffer, because each filled array is passed on to the
                // converter.
                val ptEyePupilBuffer = FloatArray(EyeKeypoints.DEFAULT_SIZE * 4)
                ptEyePupil.fillKeypoints(faceIdx, ptEyePupilBuffer)
                listIrisBoundary.add(IrisBoundaryUtils.bufferToIrisBoundary(ptEyePupilBuffer))
            }
            return IrisBoundary(ptEyePupil.count, listIrisBoundary)
        }
    }
}
