package overlaymenu

import android.hardware.camera2.CameraMetadata
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAwbControlViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAwbControlPanelViewBinding

/**
 * The white balance panel: one item per AWB mode (Camera2's CONTROL_AWB_MODE values, manual is
 * OFF), the state's mode selected; a tap chooses that mode.
 */
class OverlayMenuRenderer {
    lateinit var viewModel: CameraViewModel2
    private var binding: PageCameraOverlayFeatureAwbControlPanelViewBinding? = null

    fun render(parent: ViewGroup, state: CameraAwbControlViewState) {
        if (!state.show) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            return
        }
        val b = binding ?: PageCameraOverlayFeatureAwbControlPanelViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).also { binding = it }
        items(b).forEach { (view, mode) ->
            view.isSelected = mode == state.mode
            view.setOnClickListener { viewModel.dispatchAction(CameraAction.ChooseAwbModeAction(mode)) }
        }
    }

    private fun items(b: PageCameraOverlayFeatureAwbControlPanelViewBinding): List<Pair<View, Int>> = listOf(
        b.llParamAuto to CameraMetadata.CONTROL_AWB_MODE_AUTO,
        b.llParamCloud to CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT,
        b.llParamDay to CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT,
        b.llParamFluore to CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT,
        b.llParamIncande to CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT,
        b.llParamManual to CameraMetadata.CONTROL_AWB_MODE_OFF,
        b.llParamShade to CameraMetadata.CONTROL_AWB_MODE_SHADE,
    )
}
