/*
 * Shows or removes a burst-shooting mask over a parent view, driven by a BaseShowViewState. attach
 * inflates the layout once and wires its two click areas, and hiding removes the root and clears
 * the binding, so the next show inflates a fresh one. The shoot area sends ShootClick to
 * viewModel, which must be assigned before any click.
 */
package camera.overlay3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraContinuousShootingMaskBinding

/**
 * 连拍遮罩
 */
class ContinuousShootingMask {
    lateinit var viewModel : CameraViewModel2
    private var binding: PageCameraContinuousShootingMaskBinding? = null
    private var state: BaseShowViewState? = null

    fun attach(parent: ViewGroup) {
        if (binding != null) return
        binding = PageCameraContinuousShootingMaskBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            it.vBottom.setOnClickListener(::onBottomClick)
            it.vShoot.setOnClickListener(::onShootClick)
        }
    }

    fun update(parent: ViewGroup, state: BaseShowViewState){
        this.state = state
        if (state.show) {
            attach(parent)
        } else {
            // Removes the view from the parent given now, which must be the one that was passed to
            // attach.
            binding?.run {
                parent.removeView(this.root)
                binding = null
            }
        }
    }

    private fun onBottomClick(view : View) {
        // 消耗掉事件
    }

    private fun onShootClick(view : View) {
        viewModel.handleAction(CameraViewAction.ShootClick)
    }
}
