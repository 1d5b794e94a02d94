/*
 * Mirrors a watermark-removal view state onto the screen. update stores the latest state, then
 * inflates the layout into the parent when show is set, or removes it otherwise. Inflation runs
 * once per shown period and fills in the price only for non-pro users. It also wires the cancel,
 * purchase and remove buttons to dispatch the matching CameraAction to the view model, which must
 * be set before any click arrives.
 */
package watermark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraRemoveWatermarkViewState
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageRemoveWatermarkViewBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class WatermarkOverlay {

    lateinit var viewModel: BaseCameraViewModel

    private var state: CameraRemoveWatermarkViewState? = null

    private var binding: PageRemoveWatermarkViewBinding? = null

    private fun onClick(binding: PageRemoveWatermarkViewBinding, v: View) {
        // when compares the clicked view against the three wired views, so any other view falls
        // through without dispatching.
        when (v) {
            binding.ivCancel -> {
                viewModel.dispatchAction(CameraAction.CloseRemoveWatermarkView)
            }
            binding.rlGoToPurchase -> {
                viewModel.dispatchAction(CameraAction.GoToPurchase)
            }
            binding.rlRemoveWatermark -> {
                viewModel.dispatchAction(CameraAction.RemoveWatermark)
            }
        }
    }

    private fun inflate(parent: ViewGroup) {
        if (binding != null) return
        binding = PageRemoveWatermarkViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            // For pro users the price text is left as the layout defines it.
            if (!FeatureFlags.isProUser) {
                it.tvWatermarkPrice.text = BillingManager.getWatermarkPrice()
            }
            arrayOf(it.ivCancel, it.rlGoToPurchase, it.rlRemoveWatermark).forEach { v ->
                v.setOnClickListener { view -> onClick(it, view) }
            }
        }
    }

    fun update(parent: ViewGroup, state: CameraRemoveWatermarkViewState) {
        this.state = state
        if (state.show) {
            inflate(parent)
        } else {
            // Removing the view and clearing the binding lets the next shown state inflate a fresh
            // view.
            binding?.also {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
