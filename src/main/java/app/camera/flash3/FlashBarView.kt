/*
 * Shows a top flash-mode bar and turns its taps into camera intents. render() stores the latest
 * CameraTopFlashViewState, then either inflates and slides the bar in or slides it out and removes
 * it. Taps go to viewModel as SelectFlashMode, FlashModeReselected or ClickEvent.
 * refreshFlashIcons() highlights the label matching state.flashMode. Both viewModel and state are
 * lateinit, so they must be set before show(), a refresh or any tap: viewModel by the owner, and
 * state by render().
 */
package app.camera.flash3

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EditorEventLog
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraThemeColors
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopFlashViewState
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopFirstFlashViewBinding
import app.shader.DensityUtil
import util.ViewUtils

class FlashBarView {
    /**
     * Every tap reads this, so it must be assigned before the bar is first shown; otherwise the
     * first click throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Set only in render(). show(), updateMargins(), refreshFlashIcons() and the click handlers
     * all read it, so calling show() before any render() throws.
     */
    private lateinit var state: CameraTopFlashViewState
    private val selectedColor: Int = Color.parseColor("#EEA135")
    /**
     * Null means no bar is attached. show() and render() use it as the shown/hidden flag.
     */
    private var binding: LayoutPortraitCameraTopFirstFlashViewBinding? = null

    fun show(parent: ViewGroup) {
        // Repeated renders with an allowed state reach here, so only the first one after a hide
        // inflates, wires listeners and sets margins.
        if (binding != null) return
        // attachToParent is true, so the inflated layout is added to parent at once.
        binding = LayoutPortraitCameraTopFirstFlashViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )

        binding?.clTop?.apply {
            // Starts 150dp above its place and fully transparent, then moves down and fades in
            // over 100 ms.
            translationY = -DensityUtil.dpToPx(150f).toFloat()
            alpha = 0f
            animate().translationY(0f).alpha(1f).setDuration(100).start()
        }

        // Listeners and margins are applied only when the bar is inflated. If state.frontCamera
        // changes while the bar stays shown, the margins are not recomputed until the bar is
        // hidden and shown again.
        bindClickListeners()
        updateMargins()
    }

    fun bindClickListeners() {
        binding?.let { b ->
            val clickViews = arrayOf(
                b.ivCloseFlash,
                b.ivAutoFlash,
                b.ivBrightFlash,
                b.ivNightFlash,
                b.ivStandardFlash,
                b.ivBrightDigitalFlash,
                b.ivDarkDigitalFlash,
                b.ivTorchFlash,
                b.ivClose,
            )
            // Each of the nine views gets the same listener, which picks its branch by comparing
            // the clicked view against the binding's views.
            clickViews.forEach { clickView ->
                clickView.setOnClickListener {
                    when (it) {
                        // Off, auto and torch always send SelectFlashMode, even when that mode is
                        // already current. Off is the only one of the three that logs no tap
                        // event.
                        b.ivCloseFlash -> viewModel.handleSettingsActionFlow(
                            CameraIntent.SelectFlashMode(
                                0
                            )
                        )

                        b.ivAutoFlash -> {
                            viewModel.handleSettingsActionFlow(
                                CameraIntent.SelectFlashMode(1)
                            )
                            EditorEventLog.reportCameraFlashTap("自动")
                        }

                        b.ivBrightFlash -> {
                            // Uses the state from the last render(). If this mode is already
                            // current, FlashModeReselected(2) is sent and no tap is logged. The
                            // same pattern applies to modes 4, 3, 6 and 7 below.
                            if (state.flashMode != 2) {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.SelectFlashMode(2)
                                )
                                EditorEventLog.reportCameraFlashTap("晴闪")
                            } else {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.FlashModeReselected(
                                        2
                                    )
                                )
                            }
                        }

                        b.ivStandardFlash -> {
                            if (state.flashMode != 4) {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.SelectFlashMode(4)
                                )
                                EditorEventLog.reportCameraFlashTap("通用")
                            } else {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.FlashModeReselected(
                                        4
                                    )
                                )
                            }
                        }

                        b.ivNightFlash -> {
                            if (state.flashMode != 3) {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.SelectFlashMode(3)
                                )
                                EditorEventLog.reportCameraFlashTap("暗闪")
                            } else {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.FlashModeReselected(
                                        3
                                    )
                                )
                            }
                        }

                        b.ivTorchFlash -> {
                            viewModel.handleSettingsActionFlow(
                                CameraIntent.SelectFlashMode(5)
                            )
                            EditorEventLog.reportCameraFlashTap("常亮")
                        }

                        b.ivBrightDigitalFlash -> {
                            if (state.flashMode != 6) {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.SelectFlashMode(6)
                                )
                                EditorEventLog.reportCameraFlashTap("数码闪晴")
                            } else {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.FlashModeReselected(
                                        6
                                    )
                                )
                            }
                        }

                        b.ivDarkDigitalFlash -> {
                            if (state.flashMode != 7) {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.SelectFlashMode(7)
                                )
                                EditorEventLog.reportCameraFlashTap("数码闪暗")
                            } else {
                                viewModel.handleSettingsActionFlow(
                                    CameraIntent.FlashModeReselected(
                                        7
                                    )
                                )
                            }
                        }


                        // Only sends ClickEvent. The bar leaves only when a later render()
                        // receives a state that is not allowed.
                        b.ivClose -> {
                            viewModel.handleSettingsActionFlow(
                                CameraIntent.ClickEvent
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * First resets every label to the theme color, then colors the one whose mapped mode equals
     * state.flashMode. For example, flashMode 4 highlights only tvStandardFlash. A value outside
     * 0–7 leaves no label highlighted.
     */
    fun refreshFlashIcons() {
        binding?.let { b ->
            b.ivAutoFlash.setImageResource(R.drawable.portraitshot_top_icon_flash_auto)
            b.ivCloseFlash.setImageResource(R.drawable.portraitshot_top_icon_flash_off)
            b.ivTorchFlash.setImageResource(R.drawable.portraitshot_top_icon_flash_stay)

            arrayOf(
                b.tvCloseFlash,
                b.tvAutoFlash,
                b.tvBrightFlash,
                b.tvStandardFlash,
                b.tvTorchFlash,
                b.tvNightFlash,
                b.tvBrightDigitalFlash,
                b.tvDarkDigitalFlash
            )
                .forEach { view ->
                    view.setTextColor(CameraThemeColors.themeColor)
                }

            // Uses the same mode codes as the click handlers above, so a label lights up for
            // exactly the mode its button selects.
            mapOf(
                b.tvCloseFlash to 0,
                b.tvAutoFlash to 1,
                b.tvBrightFlash to 2,
                b.tvStandardFlash to 4,
                b.tvTorchFlash to 5,
                b.tvNightFlash to 3,
                b.tvBrightDigitalFlash to 6,
                b.tvDarkDigitalFlash to 7
            ).forEach { (view, mode) ->
                if (state.flashMode == mode) {
                    view.setTextColor(selectedColor)
                }
            }

            // The torch row is hidden whenever the state reports the front camera.
            b.llTorchFlash.visibility = if (state.frontCamera) View.GONE else View.VISIBLE

            updateLimitBadges()
        }
    }

    fun updateLimitBadges() {
        binding?.let { b ->
            val sub = BillingManager.getInstance().isSubscribed()

            // Both badges are visible only for non-subscribers. The check is made on each refresh,
            // not observed.
            ViewUtils.setVisibilityGone(b.ivLimf2, !sub)
            ViewUtils.setVisibilityGone(b.ivBrightDigitalLimf, !sub)
        }
    }

    fun render(parent: ViewGroup, state: CameraTopFlashViewState) {
        this.state = state
        // An allowed state shows the bar if needed and refreshes it every time. Any other state
        // starts the hide, but only if a bar exists.
        if (state.isAllowed()) {
            show(parent)
            refreshFlashIcons()
        } else {
            binding?.let {
                // The binding is cleared before the 100 ms fade starts, so a show() during the
                // fade inflates a fresh bar. The captured `it` still points at the old bar for
                // removal.
                binding = null
                it.clTop.animate()
                    .alpha(0f)
                    .translationY(-DensityUtil.dpToPx(150f).toFloat())
                    .setDuration(100)
                    .withEndAction {
                        // The end action removes only the bar that faded out; a show() in that gap
                        // inflates a new bar.
                        parent.removeView(it.root)
                    }.start()
            }
        }
    }

    /**
     * Only children after index 0 get a start margin, and only on screens wider than the
     * threshold; narrower screens keep the layout's margins. Back camera at 411dp: (411 − 375) / 6
     * + 17.5 = 23.5dp. Front camera at 411dp: (411 − 321.5) / 5 + 17.5 = 35.4dp. Either value is
     * converted to pixels and truncated by toInt().
     */
    fun updateMargins() {
        // 非前置相机
        if (!state.frontCamera) {
            // 只对屏幕宽度大于375的设备适配
            if (DensityUtil.screenWidthDp() > 375f) {
                binding?.apply {
                    val margin = DensityUtil.dp2px(((DensityUtil.screenWidthDp() - 375f) / 6f) + 17.5F)
                    for (i in 1 until llContainer.childCount) {
                        val child = llContainer.getChildAt(i)
                        // Assumes every child of llContainer has MarginLayoutParams; any other
                        // kind throws ClassCastException here.
                        val params = child.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMarginStart(margin.toInt())
                    }
                }
            }
        } else {
            // 只对屏幕宽度大于321.5的设备适配
            if (DensityUtil.screenWidthDp() > 321.5f) {
                binding?.apply {
                    val margin =
                        DensityUtil.dp2px(((DensityUtil.screenWidthDp() - 321.5f) / 5f) + 17.5F)
                    for (i in 1 until llContainer.childCount) {
                        val child = llContainer.getChildAt(i)
                        val params = child.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMarginStart(margin.toInt())
                    }
                }
            }
        }
    }


}
