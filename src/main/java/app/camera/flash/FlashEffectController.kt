/*
 * Holds the flash panel's effect and scattering values as percentages and derives from them the
 * frame index the panel shows. setProgress clamps drag values to 25..100. commitProgress snaps
 * them to the nearest quarter and passes them to the camera flash settings, and commitFlash does
 * the same before disabling the toggle. Every change recomputes sliderIndex and calls refresh.
 * enable shows the guide only the first time and records that in MmkvPrefs.
 */
package app.camera.flash

import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

/**
 * 闪光灯特效面板的数据与状态管理。
 *
 * - 以百分比形式维护光效进度与散射进度，松手时在 0~25~50~75~100 五档之间离散吸附。
 * - 可从 [FlashModel] 读取初始进度。
 * - 控制引导显示状态，并在首次进入时写入 SharedPreferences 以避免重复提示。
 */
class FlashEffectController(val overlayHub: CameraOverlayHub) : CameraToggle(overlayHub) {

    // 百分比进度，默认光效 25、散射 50
    private var effectProgress: Int = 25
    private var scatteringProgress: Int = 50
    /**
     * Frame index computed only by updateSliderIndex and read through getProgressRatio.
     */
    private var sliderIndex: Int = 0
    /**
     * Set true only on the first enable; the panel clears it with setGuideVisible(false) on the
     * first touch of the guide.
     */
    private var guideVisible: Boolean = false

    companion object {
        private const val GUIDE_KEY = "SP_KEY_FLASH_GUIDE_SHOW"
    }

    override fun enable() {
        super.enable()
        // The key is written as soon as the guide is shown, so the guide appears once even if the
        // panel closes right away.
        val hasShown = MmkvPrefs.getBoolean(GUIDE_KEY, false)
        if (!hasShown) {
            guideVisible = true
            MmkvPrefs.putValue(GUIDE_KEY, true)
        }
        refresh()
    }

    override fun disable() {
        super.disable()
    }

    /** 将进度值吸附到 [0,25,50,75,100] 中最接近的档位。 */
    fun nearestStep(progress: Int): Int {
        val choices = listOf(0, 25, 50, 75, 100)
        // Integer inputs never tie, because the midpoints between steps fall on .5: 62 is 12 from
        // 50 and 13 from 75, so it gives 50, while 63 gives 75.
        return choices.minByOrNull { kotlin.math.abs(progress - it) } ?: 0
    }

    /** 将帧序号换算成比例，用于 SerialFramesView 定位帧。 */
    fun getProgressRatio(): Float {
        // Ranges up to 1 when both values are 100, since the index then reaches 16.
        return sliderIndex * 1f / 16f
    }

    /** 获取光效强度进度。 */
    fun getEffectProgress(): Int = effectProgress

    /** 将进度限定在 25~100 之间。 */
    fun clampProgress(progress: Int) : Int {
        // For example, 10 becomes 25 and 130 becomes 100.
        return progress.coerceAtMost(100).coerceAtLeast(25)
    }

    /** 获取散射层级进度。 */
    fun getScatteringProgress(): Int = scatteringProgress

    /** 点按调节区域或触摸底部隐藏区域时调用。 */
    fun commitFlash() {
        commitProgress()
        // The snapped values are applied before the toggle is disabled.
        disable()
    }

    /** 判断引导图是否可见，控制 UI 的提示层。 */
    fun isGuideVisible(): Boolean = guideVisible

    /** 直接设置光效与散射进度。 */
    fun setProgress(effectProgress: Int, scatteringProgress: Int) {
        this.scatteringProgress = clampProgress(scatteringProgress)
        this.effectProgress = clampProgress(effectProgress)
        updateSliderIndex()
        refresh()
    }

    /**
     * 松手时吸附到最近档位，并把结果传给页面。
     */
    fun commitProgress() {
        // Snap comes first and clamp second, so 12 snaps to 0 and is then raised to 25.
        this.scatteringProgress = clampProgress(nearestStep(scatteringProgress))
        this.effectProgress = clampProgress(nearestStep(effectProgress))
        updateSliderIndex()
        refresh()
        // The flash settings receive the snapped values, not the raw drag values.
        overlayHub.pageContext.cameraManager.getSettings().getFlash().applyFlashProgress(effectProgress, scatteringProgress)
    }

    /** 根据 [FlashModel] 初始化进度。 */
    fun loadFromModel(flashModel: FlashModel) {
        // Not clamped here: power 0 gives 25 and 3 gives 100, while a scattering of 2.x truncates
        // to 2 and gives 50.
        this.effectProgress = (flashModel.power + 1) * 25
        this.scatteringProgress = flashModel.mnGlowModel.scattering.toInt() * 25
        updateSliderIndex()
        refresh()
    }

    /** 更新引导图显示状态。 */
    fun setGuideVisible(visible: Boolean) {
        this.guideVisible = visible
    }

    /** 将百分比进度转换成 0~16 的帧序号。 */
    private fun updateSliderIndex() {
        // Scattering 50 and effect 75 give (2 - 1) * 4 + 3 = 7. Integer division drops remainders,
        // so 60 counts as 50; 25/25 gives 1 and 100/100 gives 16.
        this.sliderIndex = (this.scatteringProgress / 25 - 1) * 4 + this.effectProgress / 25
    }
}
