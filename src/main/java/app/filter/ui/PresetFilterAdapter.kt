/*
 * Shows the preset filters as selectable rows, each with a name and an asset icon that a check
 * mark replaces when the row is selected. Rows are bound from viewModel.presetModels rather than
 * from the submitted list. A tap applies the preset through the presenter, and the adapter keeps
 * no click callback of its own.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.databinding.RvItemCameraFilterPresetBinding
import filter2.CameraFilterPresenter
import text.TextFormatter

class PresetFilterAdapter(
    itemCb: DiffUtil.ItemCallback<BraviNorModel>,

    ) : ListAdapter<BraviNorModel, PresetFilterAdapter.PresetViewHolder>(itemCb) {
    var viewModel: CameraFilterPresenter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val binding = RvItemCameraFilterPresetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PresetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        // The row count comes from the submitted list, so positions past presetModels are skipped.
        // viewModel!! still throws if it is unset.
        if (position >= 0 && position < viewModel!!.presetModels.size) {
            holder.bind(viewModel!!.presetModels[position])
        }
    }

    inner class PresetViewHolder(val binding: RvItemCameraFilterPresetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BraviNorModel) {
            // With no presenter, the views keep whatever a previous bind left in them.
            val presenter = viewModel ?: return

            binding.tvName.text = TextFormatter.format(item.paramsName)
            binding.rlParam.isSelected = item.selected
            binding.tvName.isSelected = item.selected
            // ivSelect and ivParamIcon swap, so exactly one of them is visible.
            binding.ivSelect.visibility = if (item.selected) View.VISIBLE else View.GONE
            binding.ivParamIcon.visibility = if (item.selected) View.GONE else View.VISIBLE

            // The listener captures this presenter, so a later change to viewModel does not reach
            // rows already bound.
            binding.root.setOnClickListener { onItemClick(presenter, it, item) }

            Glide.with(binding.ivParamIcon)
                .load("file:///android_asset/" + item.imageAssetUrl)
                .into(binding.ivParamIcon)

        }

        fun onItemClick(presenter: CameraFilterPresenter, view: View, presetModel: BraviNorModel) {
            presenter.applyPreset(presetModel)
        }
    }

}
