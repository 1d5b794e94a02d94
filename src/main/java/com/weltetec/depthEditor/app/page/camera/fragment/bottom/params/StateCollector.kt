/*
 * Renders each bottom-params view state onto the fragment's binding. It sets the value texts,
 * marks which item row is selected, shows or hides the circle name and value labels, swaps the
 * auto and lock logos, and fills the quick-zoom list. It also writes the continuous-shooting
 * values and the white-balance display, sets whether focus is usable, and decides whether the
 * whole panel shows. selectItemId drives most of these choices, and flags on the state decide the
 * rest.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.view.View
import androidx.core.view.isVisible
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomParamsViewState
import kotlinx.coroutines.flow.FlowCollector
import app.context2.AppContextHolder
import java.util.Locale

class StateCollector(
    private val fragment: CameraBottomParamsFragment
) : FlowCollector<CameraBottomParamsViewState> {
    private suspend fun renderState(state: CameraBottomParamsViewState) {
        val binding = fragment.binding

        binding.tvExposureNumber.text = state.exposureText
        binding.tvLensZoomNumber.text = state.zoomText
        // A focusIntensity of zero or below means autofocus, for example 0f shows "AF" and 0.3f
        // shows "MF".
        binding.tvFocusMode.text = if (state.focusIntensity <= 0f) "AF" else "MF"

        // item id -> view that shows the selection
        mapOf(
            0 to binding.clExposure,
            1 to binding.clIso,
            2 to binding.clShutterSpeed,
            3 to binding.clWb,
            4 to binding.clLensZoom,
            5 to binding.clFocus,
            8 to binding.llNumber,
            7 to binding.llSpeed,
            9 to binding.clWbContinuous,
            6 to binding.llTimer
        ).forEach { (id, view) ->
            view.isSelected = id == state.selectItemId
        }

        // Manual focus shows one decimal, for example 0.46f becomes "0.5"; Locale.US keeps the dot
        // as the decimal separator.
        val focusMode = if (state.focusIntensity <= 0f) {
            AppContextHolder.context.getString(R.string.camera_manual_focus_auto)
        } else {
            String.format(Locale.US, "%.1f", state.focusIntensity)
        }
        val circleInfoMap = mapOf(
            0 to (state.exposureText to R.string.page_camera_bottom_params_title_ev),
            3 to (state.awbText to R.string.page_camera_bottom_params_title_wb),
            4 to (state.zoomText to R.string.page_camera_bottom_params_title_lens),
            5 to (focusMode to R.string.page_camera_bottom_params_title_focus)
        )

        // For ids 0, 4 and 5, the name resource and value text come from circleInfoMap; id 3 has
        // an entry but is hidden here.
        if (state.selectItemId in arrayOf(-1, 3, 9, 6, 8, 7)) {
            binding.tvCircleName.visibility = View.GONE
            binding.tvCircleValue.visibility = View.GONE
        } else {
            binding.tvCircleName.visibility = View.VISIBLE
            binding.tvCircleValue.visibility = View.VISIBLE
            circleInfoMap[state.selectItemId]?.let { (value, nameId) ->
                binding.tvCircleName.setText(nameId)
                binding.tvCircleValue.text = value
            }
        }

        binding.ivAutoParams.apply {
            visibility = if (state.showAutoParamsBtn) View.VISIBLE else View.GONE
            isSelected = state.autoParamsBtnSelected
        }

        // Each logo uses the auto selector when its flag is true and the lock selector otherwise.
        binding.ivEvAutoLogo.setImageResource(
            if (state.isExposureLogoAuto) R.drawable.selector_page_camera_bottom_auto_logo
            else R.drawable.selector_page_camera_bottom_lock_logo
        )
        binding.ivSsAutoLogo.setImageResource(
            if (state.isIsoLogoAuto) R.drawable.selector_page_camera_bottom_auto_logo
            else R.drawable.selector_page_camera_bottom_lock_logo
        )
        binding.ivIsoAutoLogo.setImageResource(
            if (state.isIsoLogoAuto) R.drawable.selector_page_camera_bottom_auto_logo
            else R.drawable.selector_page_camera_bottom_lock_logo
        )
        binding.ivFocusAutoLogo.setImageResource(
            if (state.isFocusLogoAuto) R.drawable.selector_page_camera_bottom_auto_logo
            else R.drawable.selector_page_camera_bottom_lock_logo
        )

        // The quick-zoom list is shown and refilled only while the lens zoom item (id 4) is
        // selected. notifyDataSetChanged redraws the whole list after setData.
        if (state.selectItemId == 4) {
            binding.rvZoomBtn.visibility = View.VISIBLE
            fragment.zoomAdapter.setData(state.quickZoomData)
            fragment.zoomAdapter.notifyDataSetChanged()
        } else {
            binding.rvZoomBtn.visibility = View.GONE
        }

        // The delay time is shown as a whole number of seconds via toInt.
        binding.tvTimerValue.text = "${state.continuousDelayTime.toInt()}s"
        binding.tvSpeedValue.text = "${state.continuousSpeed * 1.0f / 1000}s"
        // continuousSpeed is in milliseconds: 500 shows "0.5s". Other values use Long division,
        // for example 3000 shows "3s", and any remainder below a second is dropped.
        if (state.continuousSpeed == 500L) {
            binding.tvSpeedValue.text = "${state.continuousSpeed * 1.0f / 1000}s"
        } else {
            binding.tvSpeedValue.text = "${state.continuousSpeed / 1000}s"
        }
        binding.tvNumberValue.text = "${state.continuousNumber}"

        // awbMode 0 shows the icon instead of the number, in both the normal and the continuous
        // white-balance rows. The text is set even while it is hidden.
        binding.ivWbMode.isVisible = state.awbMode == 0
        binding.tvAwbNumber.isVisible = state.awbMode != 0
        binding.tvAwbNumber.text = state.awbText
        binding.ivWbModeContinuous.isVisible = state.awbMode == 0
        binding.tvAwbNumberContinuous.isVisible = state.awbMode != 0
        binding.tvAwbNumberContinuous.text = state.awbText

        // On the front camera the focus item is dimmed to half alpha and disabled, and on the back
        // camera both are restored.
        if (state.isFrontCamera) {
            binding.clFocus.alpha = 0.5f
            binding.clFocus.isEnabled = false
        } else {
            binding.clFocus.alpha = 1f
            binding.clFocus.isEnabled = true
        }

        binding.llRecipePanel.isVisible = state.showRecipePanel

        // If any one of these five flags is true, the entire bottom-params root is hidden.
        if (state.showFilterPanel || state.showFullDisplay || state.showPresetPanel || state.isContinuousShooting || state.showBeautyPanel) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
        }
    }

    override suspend fun emit(value: CameraBottomParamsViewState) {
        renderState(value)
    }
}
