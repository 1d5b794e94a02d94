/*
 * Maps points through a perspective transform built with OpenCV from two tilt amounts.
 * getPerspectiveMatrix keeps the four image corners as the source and shifts each target corner's
 * x by vertical times h and its y by horizontal times w. mapPoint applies that 3x3 matrix to one
 * point, and mapPointInverse applies its inverse, so a point sent forward by one comes back
 * through the other. Both rebuild the matrix on every call.
 */
package util

import android.graphics.PointF
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc

object PerspectiveWarp {

    fun mapPoint(
        x: Float,
        y: Float,
        w: Int,
        h: Int,
        horizontal: Float,
        vertical: Float
    ): PointF {
        val perspectiveMatrix = getPerspectiveMatrix(w, h, horizontal, vertical)
        val elements = Array(3) { DoubleArray(3) }
        for (i in 0 until perspectiveMatrix.rows()) {
            for (j in 0 until perspectiveMatrix.cols()) {
                // elements holds the matrix transposed, so elements[c][r] is row r, column c, and
                // the formulas below read it in that order.
                elements[j][i] = perspectiveMatrix.get(i, j)[0]
            }
        }
        // Homogeneous mapping with a perspective divide: x' = (m00 x + m01 y + m02) / (m20 x + m21
        // y + m22), and y' is the same with row 1 on top.
        val xNew = (x * elements[0][0] + y * elements[1][0] + elements[2][0]) / (x * elements[0][2] + y * elements[1][2] + elements[2][2])
        val yNew = (x * elements[0][1] + y * elements[1][1] + elements[2][1]) / (x * elements[0][2] + y * elements[1][2] + elements[2][2])
        return PointF(xNew.toFloat(), yNew.toFloat())
    }

    fun mapPointInverse(
        x: Float,
        y: Float,
        w: Int,
        h: Int,
        horizontal: Float,
        vertical: Float
    ): PointF {
        // inv() gives the inverse matrix, which takes a warped point back to source image
        // coordinates.
        val perspectiveMatrix = getPerspectiveMatrix(w, h, horizontal, vertical).inv()
        val elements = Array(3) { DoubleArray(3) }
        for (i in 0 until perspectiveMatrix.rows()) {
            for (j in 0 until perspectiveMatrix.cols()) {
                elements[j][i] = perspectiveMatrix.get(i, j)[0]
            }
        }
        val xNew = (x * elements[0][0] + y * elements[1][0] + elements[2][0]) / (x * elements[0][2] + y * elements[1][2] + elements[2][2])
        val yNew = (x * elements[0][1] + y * elements[1][1] + elements[2][1]) / (x * elements[0][2] + y * elements[1][2] + elements[2][2])
        return PointF(xNew.toFloat(), yNew.toFloat())
    }

    // 源图四角按 horizontal/vertical 偏移后的目标点
    fun getPerspectiveMatrix(
        w: Int,
        h: Int,
        horizontal: Float,
        vertical: Float
    ): Mat {
        // Target corners are x,y pairs in the order top-left, top-right, bottom-left,
        // bottom-right. With both amounts at 0 they are (0,0), (w,0), (0,h) and (w,h), while the
        // source corners use w-1 and h-1.
        val points = doubleArrayOf(
            0.0 - h.toDouble() * vertical,
            0.0 - w.toDouble() * horizontal,
            w.toDouble() + h.toDouble() * vertical,
            0.0 + w.toDouble() * horizontal,
            0.0 + h.toDouble() * vertical,
            h.toDouble() + w.toDouble() * horizontal,
            w.toDouble() - h.toDouble() * vertical,
            h.toDouble() - w.toDouble() * horizontal,
        )
        return Imgproc.getPerspectiveTransform(
            MatOfPoint2f(
                Point(0.0, 0.0),
                Point((w - 1).toDouble(), 0.0),
                Point(0.0, (h - 1).toDouble()),
                Point((w - 1).toDouble(), (h - 1).toDouble())
            ),
            MatOfPoint2f(
                Point(points[0], points[1]),
                Point(points[2], points[3]),
                Point(points[4], points[5]),
                Point(points[6], points[7])
            )
        )
    }

}
