/*
 * Simulates staged progress. After start, a runnable on the main looper adds a small random step
 * every 50 ms and reports it to the listener. The caller moves through stages with setStage, and
 * each stage confines progress to its own range. A run ends with onCompleted only when a stage
 * allows 100, and stop cancels any pending tick.
 */
package app.bridavia

import android.os.Handler
import android.os.Looper
import android.util.Log

class ProgressTimer(private val listener: ProgressListener?) {
    private var stage = 0 // 当前阶段

    private var running: Boolean = false
    private var progress: Int = 0

    private val handler = Handler(Looper.getMainLooper())

    private val ticker: Runnable = object : Runnable {
        override fun run() {
            if (!running) return

            advanceProgress() // 更新进度

            Log.e("TaskProgressTimer", "progress: " + progress + ",stage:" + stage)

            if (listener != null) {
                listener.onProgress(progress)
            }

            // Stages 0 to 5 cap progress below 100, so ticks continue at the cap until a later
            // stage is set.
            if (progress >= 100) {
                if (listener != null) {
                    listener.onCompleted()
                }
                running = false
                return
            }

            handler.postDelayed(this, 50)
        }
    }

    fun setStage(stage: Int) {
        this.stage = stage
        listener?.onStageChanged(stage)
    }

    /**
     * 启动进度条
     */
    fun start() {
        if (running) return
        progress = 0
        stage = 0
        running = true
        // Posting rather than calling run means the first tick happens on the main thread even if
        // start is called from another thread.
        handler.post(ticker)
    }

    /**
     * 停止（比如已完成或中断）
     */
    fun stop() {
        running = false
        handler.removeCallbacks(ticker)
    }

    /**
     * 根据当前阶段调整进度增长节奏
     */
    private fun advanceProgress() {
        // Ranges are 0–20 for stage 0, 20–80 for stages 1–3, 80–95 for stages 4–5, 95–100 for
        // stages 6–7, and 0–100 for any other value.
        val min: Int = when (stage) {
            1, 2, 3 -> 20
            4, 5 -> 80
            6, 7 -> 95
            else -> 0
        }
        val max: Int = when (stage) {
            1, 2, 3 -> 80
            4, 5 -> 95
            0 -> 20
            else -> 100
        }
        // 每个阶段总进度 = max - min
        val stageTotalWidth = max - min
        // 各阶段的进度速度系数，值越大每次增长越多
        var avgStageDurationSec: Double = when (stage) {
            0 -> 0.4
            1, 2, 3 -> 0.25
            4, 5 -> 0.6
            else -> 0.5
        }
        // 落后于当前阶段区间时加速，超出区间时减速
        if (progress < min) {
            avgStageDurationSec *= 2.0
        } else if (progress > max) {
            avgStageDurationSec *= 0.5
        }

        // For stage 1, 60 × 0.25 / 10 = 1.5, truncated to 1; the random factor of 0.5–1.5 still
        // gives 1, so progress grows one point per tick. An unlisted stage gives 100 × 0.5 / 10 =
        // 5, and steps from 2 to 7.
        val stepSize: Int = Math.max(
            1,
            (stageTotalWidth * avgStageDurationSec / 10).toInt()
        )
        val randomStep = Math.max(
            1,
            (stepSize * (0.5 + Math.random())).toInt()
        )
        // 控制不越过区间右端
        progress = Math.min(max, progress + randomStep)
    }

    companion object

    interface ProgressListener {
        fun onStageChanged(stage: Int)
        fun onProgress(currentProgress: Int)
        fun onCompleted()
    }
}
