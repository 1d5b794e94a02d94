/*
 * Shows custom filter parameters as rows with a name, an asset icon, a selected state and a
 * circular progress ring, and passes taps to itemClickCallback. Rows are bound from
 * viewModel.serviceState.customModels, but the row count comes from the list submitted to the
 * ListAdapter, so the two must stay the same size and viewModel must be set before binding.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pool2.Consumer
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.databinding.RvItemCameraFilterCustomBinding
import app.shader.DensityUtil
import text.TextFormatter
import ui.camera.filterpanel.CameraCustomPresenter

class CustomFilterAdapter(itemCb: DiffUtil.ItemCallback<CameraCustomModel>) :
    ListAdapter<CameraCustomModel, CustomFilterAdapter.CustomViewHolder>(itemCb) {

    var itemClickCallback: Consumer<CameraCustomModel>? = null
    var viewModel: CameraCustomPresenter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding =
            RvItemCameraFilterCustomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Indexes the presenter's list rather than calling getItem; viewModel!! throws if
        // viewModel is unset.
        holder.bind(viewModel!!.serviceState.customModels[position])
    }

    inner class CustomViewHolder(val binding: RvItemCameraFilterCustomBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CameraCustomModel) {
            binding.tvName.text = TextFormatter.format(item.paramsName)
            binding.rlParam.isSelected = item.selected
            binding.tvName.isSelected = item.selected
            // Turns a 0–100 progress into a 0–1 sweep ratio, e.g. 50 gives 0.5.
            binding.circleProgress.setSweepAngelRatio(item.progress / 100f)
            binding.root.setOnClickListener { onItemClick(it, item) }
            // Loads the icon from the app's assets folder through Glide's file URI handling.
            Glide.with(binding.ivParamIcon).load("file:///android_asset/${item.imageAssetUrl}")
                .into(binding.ivParamIcon)

            // This is the leftover width, not an item width: screen width minus 15dp of padding on
            // each side minus 48dp per item.
            val itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(15f) * 2 - DensityUtil.dp2px(48f) * itemCount)
            // Spread the remaining width evenly as margins around each item
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Example: a 1080px screen at density 3 with 5 items leaves 1080 - 90 - 720 = 270px,
            // so each side gets 270 / 6 / 2 = 22px.
            layoutParams.marginStart = itemWidth / (itemCount + 1) / 2
            layoutParams.marginEnd = itemWidth / (itemCount + 1) / 2
            itemView.layoutParams = layoutParams
        }


        fun onItemClick(view: View, customModel: CameraCustomModel) {
            // Does nothing when no callback is set.
            itemClickCallback?.accept(customModel)
        }
    }
}
