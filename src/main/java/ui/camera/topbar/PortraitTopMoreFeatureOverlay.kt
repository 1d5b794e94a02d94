package ui.camera.topbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraTopMoreFeatureState
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopFirstMoreFeatureViewBinding

/** The portrait camera's "more" panel (TopMenuFragment). */
class PortraitTopMoreFeatureOverlay : TopMoreFeatureOverlay<LayoutPortraitCameraTopFirstMoreFeatureViewBinding>() {

    private var state = PCameraTopMoreFeatureState()

    override fun inflate(parent: ViewGroup) =
        LayoutPortraitCameraTopFirstMoreFeatureViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            it.ivSetting.setOnClickListener { openSettings() }
            it.ivTimer.setOnClickListener { viewModel.dispatchAction(CameraAction.ClickTimerAction) }
            it.ivGrid.setOnClickListener { toggleGrid(state.gridSelectMode) }
        }

    override fun panelOf(binding: LayoutPortraitCameraTopFirstMoreFeatureViewBinding): View = binding.clTopPanelBaseFeature

    fun render(parent: ViewGroup, state: PCameraTopMoreFeatureState) {
        this.state = state
        showOrHide(parent, state.show)?.let { it.ivGrid.isSelected = state.gridSelectMode != 0 }
    }
}
