/*
 * Computes depth statistics for the masked region of a depth bitmap. Both bitmaps become OpenCV
 * Mats; the mask is thresholded and eroded so only strongly white pixels away from region edges
 * count. A 256-bin histogram of the depth map's first channel is taken over that mask, normalized
 * to sum 1, and passed to HistogramPeakFinder, whose range becomes the returned stats. Null is
 * returned if either bitmap is null or no pixel survives the mask.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfFloat
import org.opencv.core.MatOfInt
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

object DepthStatsCalculator {
    val instance: DepthStatsCalculator = this


    /**
     * OpenCV requires the mask to have the same size as the depth bitmap.
     */
    fun computeStats(src: Bitmap?, mask: Bitmap?): DepthStats? {
        // 1. 将 Bitmap 转换为 OpenCV 的 Mat 对象
        if (src != null && mask != null) {
            val map = Mat().apply {
                Utils.bitmapToMat(src, this)
            }

            // 2. 处理 Mask：二值化后再腐蚀
            val maskMat = Mat().apply {
                Utils.bitmapToMat(mask, this)
                // Per channel, values above 200 become 255 and the rest 0, so 200 maps to 0 and
                // 201 to 255.
                Imgproc.threshold(this, this, 200.0, 255.0, Imgproc.THRESH_BINARY)
                val kernelSize = Size(3.0, 3.0)
                val morphType = Imgproc.MORPH_RECT
                // 获取结构元素
                val element = Imgproc.getStructuringElement(morphType, kernelSize)
                // 执行腐蚀
                Imgproc.erode(this, this, element)
                element.release()
            }

            // 3. 拆分通道 (Java 中 split() 需传入输出列表)
            val splitList = ArrayList<Mat>()
            Core.split(map, splitList)
            val maskSplitList = ArrayList<Mat>()
            // Only channel 0 of each Mat is used below; for grayscale bitmaps all color channels
            // hold the same value.
            Core.split(maskMat, maskSplitList)

            // 4. 计算直方图
            val hist1 = Mat()

            // 📌 注意：calcHist 的接口参数在 Java 里通常包装在 List 和 MatOfInt/MatOfFloat 中
            val channels = MatOfInt(0)
            val histSize = MatOfInt(256)
            // With 256 bins over [0, 256) each bin holds exactly one 8-bit value, and 255 gets its
            // own bin because the upper bound is exclusive.
            val ranges = MatOfFloat(0f, 256f)

            Imgproc.calcHist(
                mutableListOf(splitList[0]),   // images: 转换为 List<Mat>
                channels,                      // channels: MatOfInt(0)
                maskSplitList[0],                       // mask: 可选掩码，没有则传空 Mat()
                hist1,                         // 存放结果的 Mat 容器
                histSize,                      // 分箱数: MatOfInt(256)
                ranges                         // 范围: MatOfFloat(0f, 256f)
            )

            // 5. 提取直方图数据至 List<Double> 并归一化
            var sum = 0.0
            val histArray = mutableListOf<Double>()

            for (i in 0 until 256) {
                // get() 返回的是 DoubleArray，取首个元素
                val vector = hist1.get(i, 0)
                // hist1 is a 256x1 Mat, so each row gives a one-element array.
                val value = vector[0]
                histArray.add(value)
                sum += value
            }

            // Native memory is freed before the empty check, so the null return does not leak
            // Mats.
            map.release()
            maskMat.release()
            splitList.forEach { it.release() }
            maskSplitList.forEach { it.release() }
            hist1.release()
            channels.release()
            histSize.release()
            ranges.release()

            // A zero sum means no pixel passed the eroded mask.
            if (sum <= 0.0) return null

            // 进行归一化，使直方图总和为 1.0
            for (i in 0 until 256) {
                // The mask is non-empty here, so sum is positive and no bin becomes NaN.
                histArray[i] = histArray[i] / sum
            }

            // 6. 寻找直方图的主要区间
            val peak = HistogramPeakFinder.findPeakRange(histArray)
            val depthMin = peak.first
            val depthMax = peak.second

            // Int bounds divided by 2.0 keep the fraction: (41, 60) gives mean 50.5 and stddev
            // 9.5.
            val depthCenter = (depthMin + depthMax) / 2.0
            val depthRadius = (depthMax - depthMin) * 0.5

            return DepthStats(
                mean = depthCenter,
                stddev = depthRadius,
                min = depthMin.toDouble(),
                max = depthMax.toDouble(),
            )
        }
        return null
    }
}
