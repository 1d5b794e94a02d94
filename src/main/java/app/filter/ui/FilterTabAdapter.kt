/*
 * Binds the camera filter tabs. Imported LUTs are drawn from ImportedLutManager's record and every
 * other filter from its config model, along with VIP badge, download state, selection and
 * favourite mark. Taps and long presses go to two separate optional listeners. Each listener gets
 * the item captured at bind time and the holder's layoutPosition, read at the moment of the click.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import app.edit.velvozo.FilterResManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomFilterTabBinding

class FilterTabAdapter(itemCb: DiffUtil.ItemCallback<_2ndLMenuVelvoZoParamsConfigModel>) :
    ListAdapter<_2ndLMenuVelvoZoParamsConfigModel, FilterTabAdapter.FilterTabViewHolder>(
        itemCb
    ) {
    var clickListener: FilterTabClickListener? = null
    var longClickListener: FilterTabLongClickListener? = null
    private var selectedPosition = -1

    interface FilterTabClickListener {
        fun onItemClick(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel)
    }

    interface FilterTabLongClickListener {
        fun onItemLongClick(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTabViewHolder {
        val binding = RecycleItemCameraBottomFilterTabBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return FilterTabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterTabViewHolder, position: Int) {
        // Only the position is passed; bind looks the item up in currentList itself.
        holder.bind(position)
    }

    inner class FilterTabViewHolder(val binding: RecycleItemCameraBottomFilterTabBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(position: Int) {
            val item = currentList[position]
            // Imported LUTs take their thumbnail path and name from ImportedLutManager rather than
            // from the list item. If findById returns null, neither thumbnail nor name is set, so
            // the views keep whatever this holder showed last.
            if (VelvoZoModel.isImportedLut(item.filterId)) {
                val importedLutModel = ImportedLutManager.findById(item.filterId)
                if (importedLutModel != null) {
                    Glide.with(binding.ivFilterThumbnail).load(importedLutModel.thumbnailPath)
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(binding.ivFilterThumbnail)
                    binding.tvFilterName.setText(importedLutModel.name)
                }
            } else {
                // FilterResManager.resolveThumbnailUrl picks the image source; the placeholder
                // shows until Glide has loaded it.
                Glide.with(binding.ivFilterThumbnail).load(FilterResManager.resolveThumbnailUrl(item))
                    .placeholder(R.drawable.store_lens_graphic_logo)
                    .into(binding.ivFilterThumbnail)

                binding.tvFilterName.setText(item.getShowFilterName())
            }
            binding.ivVipLens.setVisibility(if (item.shouldShowVipIcon) View.VISIBLE else View.GONE)

            val isImportedLut = VelvoZoModel.isImportedLut(item.filterId)
            binding.root.setSelected(item.selected)
            binding.ivVipLens.setVisibility(if (item.shouldShowVipIcon) View.VISIBLE else View.GONE)
            // Imported LUTs never show the download or downloading icon, whatever their status
            // flags say.
            if (isImportedLut) {
                //imported lut
                binding.ivIconDownload.setVisibility(View.GONE)
                binding.ivIconDownloading.setVisibility(View.GONE)
            } else {
                //downloading and download logo
                if (item.downloadingStatus) {
                    binding.ivIconDownloading.setVisibility(View.VISIBLE)
                    binding.ivIconDownload.setVisibility(View.GONE)
                } else {
                    // With no download running, the download icon is hidden once downloadedStatus
                    // or noNeedLut is set.
                    binding.ivIconDownload.setVisibility(if ((item.downloadedStatus || item.noNeedLut)) View.GONE else View.VISIBLE)
                    binding.ivIconDownloading.setVisibility(View.GONE)
                }
            }
            binding.ivCollect.setVisibility(if (item.hasCollected) View.VISIBLE else View.GONE)
            // layoutPosition is read only when the click happens, so it gives the row as currently
            // laid out. During pending updates this can differ from the item's adapter position.
            itemView.setOnClickListener { view -> onItemClick(item, view) }
            itemView.setOnLongClickListener { view -> onItemLongClick(item, view) }
        }

        private fun onItemClick(
            item: _2ndLMenuVelvoZoParamsConfigModel,
            view: View?
        ) {
            if (clickListener != null) {
                clickListener!!.onItemClick(layoutPosition, item)
            }
        }

        private fun onItemLongClick(
            item: _2ndLMenuVelvoZoParamsConfigModel,
            view: View?
        ): Boolean {
            // Returns true whether or not a listener is set, so every long press is consumed and
            // no tap follows it.
            if (longClickListener != null) {
                longClickListener!!.onItemLongClick(layoutPosition, item)
            }
            return true
        }
    }
}
