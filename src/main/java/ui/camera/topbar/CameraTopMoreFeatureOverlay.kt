package ui.camera.topbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopMoreFeatureState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstMoreFeatureViewBinding

/** The normal camera's "more" panel (CameraTopMenuFragment). */
class CameraTopMoreFeatureOverlay : TopMoreFeatureOverlay<LayoutCameraTopFirstMoreFeatureViewBinding>() {

    override fun inflate(parent: ViewGroup) =
        LayoutCameraTopFirstMoreFeatureViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            it.ivSetting.setOnClickListener { openSettings() }
            it.ivTimer.setOnClickListener { viewModel.dispatchAction(CameraAction.ClickTimerAction) }
            it.ivGrid.setOnClickListener { viewModel.dispatchAction(CameraAction.ClickGridAction) }
            it.ivAssistant.setOnClickListener { viewModel.dispatchAction(CameraAction.ClickAssistantAction) }
        }

    override fun panelOf(binding: LayoutCameraTopFirstMoreFeatureViewBinding): View = binding.clTopPanelBaseFeature

    fun render(parent: ViewGroup, state: CameraTopMoreFeatureState) {
        showOrHide(parent, state.show)
    }
}
