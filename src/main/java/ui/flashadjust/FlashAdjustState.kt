/*
 * Holds the two flash slider values, keeps them within 25..100 and on quarter steps, and derives a
 * combined flash level from them. It also tracks whether the first-use guide is visible, using a
 * stored flag so the guide appears only once.
 */
package ui.flashadjust

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import kotlin.math.abs

/**
 * 参数逻辑
 *
 */
internal class FlashAdjustState {

    var effectProgress: Int = 25
        private set
    var scatteringProgress: Int = 50
        private set
    var flashLevel: Int = 0
        private set

    val flashLevelRatio: Float
        get() = flashLevel * 1.0f / 16
    var guideShown: Boolean = false

    fun snapToNearestStep(progress: Int): Int {
        // 区间 0 ~ 100 等分, 找到最靠近步长的数
        val snapPoints = listOf(0, 25, 50, 75, 100)
        // Returns the nearest of the five steps. Callers clamp the result afterwards, so 0 becomes
        // 25.
        return snapPoints.minByOrNull { step ->
            abs(progress - step)
        } ?: 0
    }

    fun clampProgress(progress: Int): Int {
        return progress.coerceIn(25, 100)
    }

    fun setProgress(effectProgress: Int, scatteringProgress: Int) {
        this.scatteringProgress = clampProgress(scatteringProgress)
        this.effectProgress = clampProgress(effectProgress)
        updateFlashLevel()
    }

    fun snapProgresses() {
        this.scatteringProgress = clampProgress(snapToNearestStep(scatteringProgress))
        this.effectProgress = clampProgress(snapToNearestStep(effectProgress))
        updateFlashLevel()
    }

    fun syncFromModel(flashModel: FlashModel) {
        // Example: a power of 2 gives an effect of 75, and a scattering of 2.x gives 50. These
        // values are stored without clamping.
        this.effectProgress = (flashModel.power + 1) * 25
        this.scatteringProgress = flashModel.mnGlowModel.scattering.toInt() * 25
        updateFlashLevel()
    }

    fun showGuideIfNeeded() {
        // The flag is stored as true right away, so later calls leave the guide hidden.
        if (!MmkvPrefs.getBoolean(SP_KEY_FLASH_GUIDE_SHOW, false)) {
            guideShown = true
            MmkvPrefs.putValue(SP_KEY_FLASH_GUIDE_SHOW, true)
        }

    }

    fun updateFlashLevel() {
        // 四档: 0 1 2 3
        // 0 |  25 50 75 100
        // 1 |  25 50 75 100
        // 2 |  25 50 75 100
        // 3 |  25 50 75 100
        this.flashLevel = (scatteringProgress / 25 - 1) * 4 + effectProgress / 25
    }

    companion object {
        private const val SP_KEY_FLASH_GUIDE_SHOW = "SP_KEY_FLASH_GUIDE_SHOW"
    }
}
