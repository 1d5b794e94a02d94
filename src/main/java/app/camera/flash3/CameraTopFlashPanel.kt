/*
 * Shows and hides a row of flash-mode buttons at the top of the camera screen, and turns taps on
 * them into camera intents. bindState is the entry point. An allowed state inflates the layout
 * into the parent, slides it down from above, and refreshes the selected label and badges. A
 * disallowed state slides the panel up and removes it once the animation ends. The stored state is
 * read by every later step, so bindState must run first, and viewModel must be assigned before any
 * button is tapped.
 */
package app.camera.flash3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EditorEventLog
import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopFlashViewState
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstFlashViewBinding
import app.shader.DensityUtil
import util.ViewUtils

class CameraTopFlashPanel {

    /**
     * Null while no view is attached. inflateView creates it and detachBinding clears it, so a
     * null binding means the next allowed state builds a fresh view.
     */
    var binding: LayoutCameraTopFirstFlashViewBinding? = null
    lateinit var viewModel: BaseCameraViewModel
    /**
     * The last state passed to bindState. onFlashClick compares taps against its flashMode, so it
     * must match what the view model currently holds.
     */
    lateinit var state: CameraTopFlashViewState

    /**
     * Removes the root from group and clears binding. Binding must be non-null here, because the
     * root is read with !!.
     */
    fun detachBinding(group: ViewGroup, panel: CameraTopFlashPanel) {
        group.removeView(panel.binding!!.root)
        panel.binding = null
    }

    fun bindState(parent: ViewGroup, state: CameraTopFlashViewState) {
        this.state = state
        if (state.isAllowed()) {
            // A hide still running is cancelled, which drops its pending detach, and the panel is
            // brought back to its shown position.
            binding?.clTop?.animate()?.cancel()
            binding?.clTop?.animate()?.translationY(0f)?.alpha(1f)?.setDuration(100)?.start()
            // inflateView returns at once when binding already exists, so only a detached or
            // never-shown panel is rebuilt and animated in.
            inflateView(parent)
            updateFlashSelection()
        } else {
            // Hiding fades the panel and slides it 150 dp up over 100 ms, and detaches it only
            // when the animation completes. With no binding, the safe calls make this a no-op.
            binding?.clTop?.animate()?.alpha(0f)?.translationY(-DensityUtil.dpToPxFloat(150f))?.setDuration(100)
                ?.withEndAction {
                    detachBinding(
                        parent,
                        this
                    )
                }?.start()
        }
    }

    /**
     * One handler serves all nine buttons, and onFlashClick tells them apart by comparing the
     * clicked view with each binding field.
     */
    fun bindClickListeners() {
        binding?.let { current ->
            arrayOf(
                current.ivCloseFlash,
                current.ivAutoFlash,
                current.ivBrightFlash,
                current.ivNightFlash,
                current.ivStandardFlash,
                current.ivTorchFlash,
                current.ivClose,
                current.ivBrightDigitalFlash,
                current.ivDarkDigitalFlash,
            ).forEach {
                it.setOnClickListener { view ->
                    onFlashClick(current, this, view)
                }

            }
        }
    }

    /**
     * Modes 0, 1 and 5 are always sent as SetFlashMode. For modes 2, 3, 4, 6 and 7, a tap on the
     * mode already in state sends ToggleFlashMode and is not logged. For example, flashMode 2 plus
     * a tap on ivBrightFlash gives ToggleFlashMode(2). Mode 0 is never logged.
     */
    fun onFlashClick(
        binding: LayoutCameraTopFirstFlashViewBinding,
        panel: CameraTopFlashPanel,
        view: View
    ) {
        when (view) {
            binding.ivCloseFlash -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SetFlashMode(0))
            }

            binding.ivAutoFlash -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SetFlashMode(1))
                EditorEventLog.reportCameraFlashTap("自动")
            }

            binding.ivBrightFlash -> {
                if (state.flashMode != 2) {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.SetFlashMode(2))
                    EditorEventLog.reportCameraFlashTap("晴闪")
                } else {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.ToggleFlashMode(2))
                }

            }

            binding.ivStandardFlash -> {
                if (state.flashMode != 4) {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.SetFlashMode(4))
                    EditorEventLog.reportCameraFlashTap("通用")
                } else {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.ToggleFlashMode(4))
                }
            }

            binding.ivNightFlash -> {
                if (state.flashMode != 3) {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.SetFlashMode(3))
                    EditorEventLog.reportCameraFlashTap("暗闪")
                } else {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.ToggleFlashMode(3))
                }
            }

            binding.ivTorchFlash -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SetFlashMode(5))
                EditorEventLog.reportCameraFlashTap("常亮")
            }

            binding.ivBrightDigitalFlash -> {
                //数码闪光灯
                if (state.flashMode != 6) {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.SetFlashMode(6))
                    EditorEventLog.reportCameraFlashTap("数码闪晴")
                } else {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.ToggleFlashMode(6))
                }
            }

            binding.ivDarkDigitalFlash -> {
                if (state.flashMode != 7) {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.SetFlashMode(7))
                    EditorEventLog.reportCameraFlashTap("数码闪暗")
                } else {
                    panel.viewModel.handleSettingsActionFlow(CameraIntent.ToggleFlashMode(7))
                }
            }


            binding.ivClose -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.ClickEvent)
            }
        }
    }

    /**
     * Inflates and attaches the layout only once per binding, then sets up listeners and spacing.
     * The offset and zero alpha are set before animate(), so the panel slides 150 dp down into
     * place.
     */
    fun inflateView(parent: ViewGroup) {
        if (binding != null) return
        binding = LayoutCameraTopFirstFlashViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, true
        )
        binding?.clTop?.run {
            // 初始位置在屏幕上方外部
            translationY = -DensityUtil.dpToPxFloat(150f)
            alpha = 0f

            // 动画移动到正常位置
            animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(100)
                .start()
        }
        bindClickListeners()
        adjustItemMargins()
    }

    /**
     * Selects the label whose mode equals state.flashMode. The eight values are distinct, so at
     * most one label is selected, and none is if flashMode is outside 0 to 7.
     */
    fun updateFlashSelection() {
        binding?.apply {
            mapOf(
                tvCloseFlash to 0,
                tvAutoFlash to 1,
                tvBrightFlash to 2,
                tvStandardFlash to 4,
                tvTorchFlash to 5,
                tvNightFlash to 3,
                tvBrightDigitalFlash to 6,
                tvDarkDigitalFlash to 7
            ).forEach { (view, mode) ->
                view.isSelected = state.flashMode == mode
            }
            llTorchFlash.isVisible = !state.frontCamera
            updateLimitBadges()
        }
    }

    /**
     * Reads the subscription flag on every refresh and passes its inverse to
     * ViewUtils.setVisibilityGone for both badges.
     */
    fun updateLimitBadges() {
        binding?.let { binding ->
            val isPremium = BillingManager.getInstance().isSubscribed
            ViewUtils.setVisibilityGone(binding.ivLimf2, !isPremium)
            ViewUtils.setVisibilityGone(binding.ivBrightDigitalLimf, !isPremium)
            // 数码闪光灯
        }
    }


    /**
     * 如果屏幕宽度大于原来 所有item的宽度，则margin width 尽量均匀分散
     *
     */
    fun adjustItemMargins() {
        if (!state.frontCamera) {
            val originalWidth = DensityUtil.dpToPx(375f)
            val margin = DensityUtil.dpToPx(17.5f)

            // Spreads extra screen width over six gaps. For example, if originalWidth is 1125 px
            // and the screen is 1200 px, then 75 / 6 = 12.5 px is added to margin, and toInt()
            // truncates the sum. Screens no wider than originalWidth keep the layout's own
            // margins.
            if (DensityUtil.screenWidth() > originalWidth) {
                binding?.let {
                    // 多出的宽度分摊到各间距
                    val extraSpace = DensityUtil.screenWidth() - originalWidth
                    val marginSpace = extraSpace / 6f
                    val startMargin = margin + marginSpace
                    // Child 0 is skipped, so the row keeps its leading edge and every later child
                    // gets the same start margin.
                    for (index in 1 until it.llContainer.childCount) {
                        val lp = it.llContainer.getChildAt(index).layoutParams
                        (lp as ViewGroup.MarginLayoutParams).marginStart = startMargin.toInt()
                    }
                }
            }
        } else {
            // 前置时隐藏常亮，少一个间距
            val originalWidth = DensityUtil.dpToPx(321.5f)
            val margin = DensityUtil.dpToPx(17.5f)

            if (DensityUtil.screenWidth() > originalWidth) {
                binding?.let {
                    // 多出的宽度分摊到各间距
                    val extraSpace = DensityUtil.screenWidth() - originalWidth
                    // Five gaps here. With originalWidth 964 px and a 1080 px screen, 116 / 5 =
                    // 23.2 px is added per gap.
                    val marginSpace = extraSpace / 5f
                    val startMargin = margin + marginSpace
                    for (index in 1 until it.llContainer.childCount) {
                        val lp = it.llContainer.getChildAt(index).layoutParams
                        (lp as ViewGroup.MarginLayoutParams).marginStart = startMargin.toInt()
                    }
                }
            }
        }

    }

}
