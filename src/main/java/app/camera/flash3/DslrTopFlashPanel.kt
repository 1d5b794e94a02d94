/*
 * Drives a top row of flash-mode buttons on the camera screen. bindState stores the state, then
 * either inflates the layout into the parent and refreshes selection and badges, or slides the
 * panel 71 dp up and removes it when the 100 ms animation ends. Taps become SetFlashMode,
 * ToggleFlashMode or ClickEvent intents on viewModel, which must be assigned before any tap.
 * detachFromParent removes the view at once, without animating.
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
import com.weltetec.depthEditor.databinding.LayoutDalroLorTopFirstFlashViewBinding
import app.shader.DensityUtil
import util.ViewUtils

class DslrTopFlashPanel {

    /**
     * Null means no view is attached. Both detach paths reset it, so the next allowed state
     * inflates anew.
     */
    var binding: LayoutDalroLorTopFirstFlashViewBinding? = null
    lateinit var viewModel: BaseCameraViewModel
    lateinit var state: CameraTopFlashViewState

    /**
     * Removes the root from group and clears binding. It runs as the end action of the hide
     * animation.
     */
    fun detachBinding(group: ViewGroup, panel: DslrTopFlashPanel) {
        group.removeView(panel.binding?.root)
        panel.binding = null
    }

    fun bindState(parent: ViewGroup, state: CameraTopFlashViewState) {
        this.state = state
        if (state.isAllowed()) {
            inflateView(parent)
            updateFlashSelection()
        } else {
            // Does nothing without a binding. If an allowed state arrives before the animation
            // ends, inflateView cancels it, and the pending detach is cancelled with it.
            binding?.clTopFlashPanel?.animate()?.alpha(0f)?.translationY(-DensityUtil.dpToPx(71f).toFloat())?.setDuration(100)
                ?.withEndAction { detachBinding(parent, this) }?.start()
        }
    }

    /**
     * All nine buttons share one listener, and onFlashClick resolves which view was tapped.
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
     * A tap on the already active mode among 2, 3, 4, 6 and 7 sends ToggleFlashMode without
     * logging. Any other flash tap sets the mode. For example, flashMode 3 plus a tap on
     * ivBrightFlash gives SetFlashMode(2) and a log entry. Only mode 0 and ivClose never report an
     * event.
     */
    fun onFlashClick(
        binding: LayoutDalroLorTopFirstFlashViewBinding, panel: DslrTopFlashPanel, view: View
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
     * With a binding already present, the running animation is cancelled and the panel returns to
     * its shown place. Listeners and margins are not set again on this path.
     */
    fun inflateView(parent: ViewGroup) {
        if (binding != null) {
            binding?.clTopFlashPanel?.animate()?.cancel()
            binding?.clTopFlashPanel?.animate()?.translationY(0f)?.alpha(1f)?.setDuration(100)?.start()
            return
        }
        binding = LayoutDalroLorTopFirstFlashViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        // Starts 71 dp above its slot at zero alpha, so the 100 ms animation slides it down into
        // view.
        binding?.clTopFlashPanel?.run {
            // 初始位置在屏幕上方外部
            translationY = -DensityUtil.dpToPxFloat(71f)

            alpha = 0f
            // 动画移动到正常位置
            animate().translationY(0f).alpha(1f).setDuration(100).start()
        }
        bindClickListeners()
        adjustItemMargins()
    }

    /**
     * Selects only the label whose mode equals state.flashMode. The values are distinct, so at
     * most one label is selected.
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
            // Hides the torch row on the front camera, which is the case adjustItemMargins sizes
            // for five gaps.
            llTorchFlash.isVisible = !state.frontCamera
            updateLimitBadges()
        }
    }

    /**
     * Re-reads the subscription flag on each call and hands its inverse to
     * ViewUtils.setVisibilityGone for the two badges.
     */
    fun updateLimitBadges() {
        binding?.let {
            val isPremium = BillingManager.getInstance().isSubscribed
            ViewUtils.setVisibilityGone(it.ivLimf2, !isPremium)
            ViewUtils.setVisibilityGone(it.ivBrightDigitalLimf, !isPremium)
        }
    }


    /**
     * Unlike detachBinding, this finds the parent from the root itself and removes the view
     * immediately, with no animation. With no binding, it does nothing.
     */
    fun detachFromParent() {
        binding?.let {
            val parent = it.root.parent as? ViewGroup
            parent?.removeView(it.root)
            binding = null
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

            // Extra width is shared equally among six gaps. With originalWidth 1125 px and a 1200
            // px screen, 75 / 6 = 12.5 px is added to margin, and toInt() truncates the sum.
            // Narrower screens keep the layout's margins.
            if (DensityUtil.screenWidth() > originalWidth) {
                binding?.let {
                    // 多出的宽度分摊到各间距
                    val extraSpace = DensityUtil.screenWidth() - originalWidth
                    val marginSpace = extraSpace / 6f
                    val startMargin = margin + marginSpace
                    // Index 0 is skipped, so only the gaps before the second and later children
                    // widen.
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
                    // Five gaps here. A 1080 px screen against an originalWidth of 964 px gives
                    // 116 / 5 = 23.2 px more per gap.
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
