/*
 * Drives the ultra HD loading layer's percentage and tip text. setTargetProgress sets how far
 * progress may climb, and animateProgress raises it by one every 50 ms until it reaches that
 * target. updateTipText changes the text every 1500 ms according to the current percentage. Both
 * loops reschedule themselves through ThreadUtils.runOnMainDelayed and stop once the layer is no
 * longer showing; reset returns the counters to zero.
 */
package app.edit.ultrahd

import layer.BaseLoadingTextLayer
import android.widget.TextView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import app.util.ThreadUtils

class UltraHdProgressController(private val pageContext: BaseEditPageContext) : BaseLoadingTextLayer(pageContext) {

    private val textIntervalMs: Long = 1500L
    private val progressIntervalMs: Long = 50L
    /**
     * Starts at -1, unlike targetProgress at 0, so targetReached stays false until a progress is
     * reported.
     */
    private var reportedProgress = -1
    private var progress = 0
    private var targetReached = false
    private var targetProgress = 0
    private var tipIndex = 0

    override fun reset() {
        progress = 0
        targetProgress = 0
        tipIndex = 0
        targetReached = false
        super.reset()
    }

    private val shortTips = intArrayOf(
        R.string.ultra_hd_processing_dialog_tip_1,
        R.string.ultra_hd_processing_dialog_tip_2,
        R.string.ultra_hd_processing_dialog_tip_3,
        R.string.ultra_hd_processing_dialog_tip_4,
        R.string.ultra_hd_processing_dialog_tip_5
    );

    private val longTips = intArrayOf(
        R.string.ultra_hd_processing_dialog_tip_1,
        R.string.ultra_hd_processing_dialog_tip_2,
        R.string.ultra_hd_processing_dialog_tip_3,
        R.string.ultra_hd_processing_dialog_tip_4,
        R.string.ultra_hd_processing_dialog_tip_5
    );

    private fun selectTips() : IntArray {
        // Both sides must be under 3000 for shortTips; for example, 2999 by 4000 picks longTips.
        return if (pageContext.projectFile.origFileMmd.width < 3000 && pageContext.projectFile.origFileMmd.height < 3000) {
            shortTips
        } else {
            longTips
        }
    }

    fun getClampedProgress(): Int = when {
        progress < 0 -> 0
        progress > 100 -> 100
        else -> progress
    }

    fun isTargetReached() = targetReached

    /** No ultra HD upload runs in this build (nothing starts one), so cancelling closes the progress layer. */
    fun cancelUpload() {
        dismiss()
    }

    fun setReportedProgress(progress: Int) {
        reportedProgress = progress
    }

    fun updateTargetReached() {
        // True only when the current target equals the last reported progress; a target of 40 with
        // a reported 39 gives false.
        targetReached = (targetProgress == reportedProgress).also {
            if (!it) {
                targetReached = false
            }
        }
    }

    /**
     * Example: with progress 30, old target 50 and new target 80, progress jumps to 50 and
     * targetReached compares 50 with the reported value. Only then does the target become 80.
     */
    fun setTargetProgress(maxProgress: Int) {
        ThreadUtils.runOnMain {
            // Jump to the previous target before moving on to the new one
            if (getClampedProgress() < this.targetProgress) {
                progress = this.targetProgress
            }
            updateTargetReached()
            this.targetProgress = maxProgress
        }
    }

    fun animateProgress(tvProgress: TextView): Unit {
        if (!isShowing()) return
        if (getClampedProgress() < targetProgress) {
            // One step per 50 ms tick, so climbing from 0 to 100 takes 100 ticks, about five
            // seconds.
            progress = getClampedProgress() + 1
        }
        ThreadUtils.runOnMainDelayed({ animateProgress(tvProgress) }, progressIntervalMs)
        refreshViews()
    }

    fun updateTipText(tvUploadingText: TextView): Unit {
        if (!isShowing()) return
        // Up to 20 percent shows the uploading text, and 21 to 80 cycles through the tips with
        // tipIndex wrapping modulo the array size. Above 80, the text stays on tip 1.
        when {
            getClampedProgress() <= 20 -> tvUploadingText.setText(R.string.ultra_hd_uploading_dialog_content)

            getClampedProgress() <= 80 -> {
                val tips = selectTips()
                tvUploadingText.setText(tips[this.tipIndex])
                tipIndex = (tipIndex + 1) % tips.size
            }

            else -> tvUploadingText.setText(R.string.ultra_hd_processing_dialog_tip_1)
        }
        ThreadUtils.runOnMainDelayed({ updateTipText(tvUploadingText) }, textIntervalMs)
        refreshViews()
    }
}
