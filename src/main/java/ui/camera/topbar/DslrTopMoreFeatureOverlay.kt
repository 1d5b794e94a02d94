package ui.camera.topbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorTopMoreFeatureState
import com.weltetec.depthEditor.databinding.LayoutDalroLorTopFirstMoreFeatureViewBinding

/** The DSLR camera's "more" panel (DslrTopAreaFragment). */
class DslrTopMoreFeatureOverlay : TopMoreFeatureOverlay<LayoutDalroLorTopFirstMoreFeatureViewBinding>() {

    private var state = DalroLorTopMoreFeatureState()

    override fun inflate(parent: ViewGroup) =
        LayoutDalroLorTopFirstMoreFeatureViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            it.ivSetting.setOnClickListener { openSettings() }
            it.ivTimer.setOnClickListener { viewModel.dispatchAction(CameraAction.ClickTimerAction) }
            it.ivGrid.setOnClickListener { toggleGrid(state.gridSelectMode) }
        }

    override fun panelOf(binding: LayoutDalroLorTopFirstMoreFeatureViewBinding): View = binding.clTopPanelBaseFeature

    fun render(parent: ViewGroup, state: DalroLorTopMoreFeatureState) {
        this.state = state
        showOrHide(parent, state.show)?.let { it.ivGrid.isSelected = state.gridSelectMode != 0 }
    }
}
