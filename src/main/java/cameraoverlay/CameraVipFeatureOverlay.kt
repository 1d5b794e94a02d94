/*
 * Shows a dialog over the camera edit screen that lists the VIP items of the current state in a
 * horizontal list and offers remove, cancel and upgrade actions. renderState is the entry point:
 * it stores the latest state, inflates the view once when show turns true and removes it when show
 * turns false. Each button only dispatches a user event to the view model. The inner adapter reads
 * the outer state field on every count and bind, and renderState itself never notifies the adapter
 * of a change.
 */
package cameraoverlay

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import camera.state.CameraEditVipFeatureState
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditViewModel
import com.weltetec.depthEditor.databinding.PageCameraEditVipFeatureBinding
import com.weltetec.depthEditor.databinding.PageCameraEditVipFeatureViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import events.UserEvent
import app.context2.AppContextHolder
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util2.ScreenUtils

class CameraVipFeatureOverlay {
    /**
     * Non-null exactly while the overlay view is attached; renderState checks it so the layout is
     * inflated only once per showing.
     */
    private var binding: PageCameraEditVipFeatureViewBinding? = null

    /**
     * Latest state passed to renderState, read by the adapter for its items; holds a default
     * instance until the first render.
     */
    private var state = CameraEditVipFeatureState()
    /**
     * Must be assigned before any button is clicked, since reading an unset lateinit property
     * throws.
     */
    lateinit var viewModel: CameraEditViewModel

    private fun onRemoveClick(v: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserRemoveVipFeature)
    }

    private fun onCancelClick(v: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserCancelVipFeature)
    }

    private fun onUpgradeClick(v: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserUpgradeVip)
    }

    private fun setupViews() {
        // With no attached view there is nothing to wire, so setup returns early.
        val binding = binding ?: return
        val str = AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_remove)
        val spannableString = SpannableString(str)
        // Underlines the whole remove label, from index 0 to the string's length.
        spannableString.setSpan(UnderlineSpan(), 0, str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvRemove.text = spannableString
        // With the large-text flag on, the title is set to 20sp in code, overriding whatever size
        // the layout gives it.
        if (FeatureFlags.isLargeTextEnabled()) {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }
        binding.rvItem.run {
            adapter = FeatureAdapter()
            layoutManager = CenterLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        }
        binding.tvRemove.setOnClickListener { onRemoveClick(it) }
        binding.ivCancel.setOnClickListener { onCancelClick(it) }
        binding.tvUpgrade.setOnClickListener { onUpgradeClick(it) }
    }

    /**
     * Called on each state change: a shown state with no view inflates and attaches one
     * (attachToRoot is true), a hidden state detaches and drops it, and a shown state with a view
     * already in place only updates the stored state.
     */
    fun renderState(parent: ViewGroup, state: CameraEditVipFeatureState) {
        this.state = state
        if (state.show && binding == null) {
            binding = PageCameraEditVipFeatureViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            setupViews()
        } else if (!this.state.show) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    inner class FeatureAdapter : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val binding = PageCameraEditVipFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeatureViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            // A null item list counts as empty, so the list shows no rows.
            return state.vipItemList?.size ?: 0
        }

        inner class FeatureViewHolder(private val binding: PageCameraEditVipFeatureBinding) :
            RecyclerView.ViewHolder(binding.root) {
            private val paddingTop = ScreenUtils.dpToPx(18f)
            private val paddingBottom = ScreenUtils.dpToPx(10f)

            fun bind(position: Int) {
                // Reads the item at the holder's adapterPosition; a null list or null entry leaves
                // the name and thumbnail unchanged.
                state.vipItemList?.get(adapterPosition)?.let { item ->
                    binding.tvName.text = item.name
                    Glide.with(binding.root.context)
                        .load(item.thumbUrl)
                        .into(binding.ivThumbnail)
                }
                // Posting to the row's view defers onPositionReady until after the current layout
                // pass.
                binding.root.post { onPositionReady(position) }
            }

            fun onPositionReady(position: Int) {
            }
        }
    }
}
