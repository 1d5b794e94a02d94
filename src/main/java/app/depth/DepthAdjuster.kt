/*
 * Tracks whether a depth adjustment is in progress. While one is, it asks the main controller's
 * link filter for the depth at an image-relative point and passes type-1 results to the listener.
 * A call made in the wrong state, such as adjusting before startAdjusting or starting twice, is
 * reported and ignored, and the flag stays unchanged.
 */
package app.depth

import app.core2.PageNavigator
import common.ErrorReporter

/**
 * 深度调整核心类
 *
 * 职责：
 * - 管理调整状态
 * - 获取深度数据并分发到监听器
 */
class DepthAdjuster(
        val listener: DepthListener?
) {
    var adjusting = false

    /**
     * 开始调整
     */
    fun startAdjusting() {
        if (adjusting) {
            ErrorReporter.report()
            return
        }
        adjusting = true
    }

    /**
     * 获取指定点的深度
     */
    fun adjustAtPoint(relXInImage: Float, relYInImage: Float) {
        if (!adjusting) {
            ErrorReporter.report()
            return
        }

        val mainController = PageNavigator.getInstance().getMainController()
        if (mainController == null) {
            ErrorReporter.report()
            return
        }

        // The depth arrives through this callback, not as a return value, and a null listener
        // drops it.
        mainController.linkFilter.requestDepthAt(relXInImage, relYInImage) { type, depth ->
            dispatchDepth(type, depth)
        }
    }

    /**
     * 停止调整
     */
    fun stopAdjusting() {
        if (!adjusting) {
            ErrorReporter.report()
            return
        }
        adjusting = false
    }

    /**
     * 分发深度数据到监听器
     */
    private fun dispatchDepth(type: Int, depth: Float) {
        when (type) {
            1 -> listener?.onDepthChanged(depth)
            else -> ErrorReporter.report()
        }
    }

    /**
     * 深度变化监听接口
     */
    fun interface DepthListener {
        fun onDepthChanged(depth: Float)
    }
}
