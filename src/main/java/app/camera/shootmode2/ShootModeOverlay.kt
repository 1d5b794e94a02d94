/*
 * Shows a full-screen overlay that lists the shooting modes from ShootModeRegistry and attaches or
 * removes it as state.show changes. render stores the state, attaches the overlay once (a vertical
 * RecyclerView plus a click handler on the root), and then rebinds every row so the highlight
 * follows state.shootMode. A tap on a row sends the chosen mode's id, and a tap on the root
 * outside the rows sends the plain-camera action. Removal happens at once, with no animation.
 */
package app.camera.shootmode2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.shootmode.ShootModeRegistry
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraChooseShootModeOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraMviAction
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureChangeShootModeViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraChangeShootModeBinding

class ShootModeOverlay {
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Read by every row's bind; render assigns it before refreshAdapter, so rebound rows compare
     * against the current mode.
     */
    private lateinit var state: CameraChooseShootModeOverlayViewState
    private var binding: PageCameraOverlayFeatureChangeShootModeViewBinding? = null
    private var adapter: ShootModeAdapter? = null

    // ----------------------- UI -----------------------
    inner class ShootModeAdapter :
        RecyclerView.Adapter<ShootModeAdapter.ShootModeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShootModeViewHolder {
            return ShootModeViewHolder(
                RecycleItemCameraChangeShootModeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ShootModeViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemCount(): Int {
            // The count is read from the registry on every call, so the rows stay in step with it
            // only after a refresh.
            return ShootModeRegistry.getInstance().modes.size
        }

        inner class ShootModeViewHolder(val binding: RecycleItemCameraChangeShootModeBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind() {
                // The row's position indexes the registry list directly, so row i always shows
                // modes[i].
                val mode = ShootModeRegistry.getInstance().modes[layoutPosition]
                binding.clShootMode.isSelected = state.shootMode == mode.id
                binding.tvModeTip.text = mode.modeTip
                binding.tvMode.text = mode.modeName
                // The listener is replaced on each bind, so a recycled holder sends the mode of
                // the row it now shows.
                binding.root.setOnClickListener { view -> onModeClick(mode, view) }
            }
            private fun onModeClick(mode: ShootMode, view: View) {
                // The !! throws a NullPointerException for a registry mode whose id is null.
                viewModel.handleSettingsAction(
                    CameraMviAction.ChooseShootModeAction(mode.id!!)
                )
            }
        }
    }

    private fun onRootClick(view: View) {
        viewModel.handleSettingsAction(CameraMviAction.PlainCameraAction)
    }

    fun attach(parent: ViewGroup) {
        // Keeps repeated show renders from inflating a second overlay and resetting the list.
        if (binding != null) return
        binding = PageCameraOverlayFeatureChangeShootModeViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        adapter = ShootModeAdapter()
        binding!!.rvMode.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
        binding!!.rvMode.adapter = adapter
        binding!!.root.setOnClickListener(this::onRootClick)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        // Rebinds every visible row so the selection highlight matches the stored state; it does
        // nothing before the first attach.
        adapter?.notifyDataSetChanged()
    }

    fun render(parent: ViewGroup, state: CameraChooseShootModeOverlayViewState) {
        this.state = state

        if (state.show) {
            attach(parent)
            refreshAdapter()
        } else {
            // Clearing the binding lets the next show render inflate a fresh overlay; the old
            // adapter is then replaced in attach.
            binding?.let { binding ->
                parent.removeView(binding.root)
                this.binding = null
            }
        }
    }
}
