/*
 * Lists built-in camera filters as thumbnail tabs with name, VIP badge, download state and
 * favourite mark, and reports taps and long presses through FilterPanelListener. Each holder keeps
 * the model it was bound with but reads its position when the click happens, so a list change
 * between bind and click does not shift the reported index. Lookup helpers turn a category or
 * filter id into a list index. selectedPosition is only stored here; drawn selection comes from
 * each item's selected flag.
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
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomFilterTabBinding
import app.shader.DensityUtil

/**
 * Filter list for the camera panel; unlike the tab adapter it binds only built-in filters and
 * hands the listener the holder's current adapter position.
 */
class FilterPanelAdapter(itemCb: DiffUtil.ItemCallback<_2ndLMenuVelvoZoParamsConfigModel>) :
    ListAdapter<_2ndLMenuVelvoZoParamsConfigModel, FilterPanelAdapter.FilterPanelViewHolder>(
        itemCb
    ) {
    private var listener: FilterPanelListener? = null
    val screenWidth: Int = DensityUtil.getScreenWidth()

    /**
     * -1 means nothing selected; no binding code here reads it.
     */
    private var selectedPosition = -1

    interface FilterPanelListener {
        fun onItemLongClick(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel?)
        fun onItemClick(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterPanelViewHolder {
        val view = RecycleItemCameraBottomFilterTabBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return FilterPanelViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterPanelViewHolder, position: Int) {
        // The item is captured at bind time; clicks read the holder's current position.
        holder.bind(position, currentList[position])
    }

    /**
     * Returns the first item whose categoryId matches. An id that no item has yields 0, the first
     * position, not -1.
     */
    fun indexOfCategory(id: Int): Int {
        for (i in currentList.indices) {
            if (currentList[i].categoryId == id) return i
        }
        return 0
    }

    /**
     * A filter id the loader does not know yields 0. A known filter that is missing from
     * currentList yields -1 from indexOf, which compares by equals.
     */
    fun indexOfFilterId(id: Int): Int {
        val item =
            CameraFilterConfigLoader.getInstance().getFilter(id) ?: return 0

        return currentList.indexOf(item)
    }

    /**
     * Throws IndexOutOfBoundsException when pos is outside currentList.
     */
    fun getItemAt(pos: Int): _2ndLMenuVelvoZoParamsConfigModel {
        return currentList[pos]
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getListener(): FilterPanelListener? {
        return listener
    }

    fun setSelectedPosition(selected: Int) {
        this.selectedPosition = selected
    }

    fun setListener(listener: FilterPanelListener?) {
        this.listener = listener
    }

    inner class FilterPanelViewHolder(val binding: RecycleItemCameraBottomFilterTabBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel) {
            Glide.with(binding.ivFilterThumbnail).load(FilterResManager.resolveThumbnailUrl(item))
                .placeholder(R.drawable.store_lens_graphic_logo)
                .into(binding.ivFilterThumbnail)
            binding.tvFilterName.setText(item.getShowFilterName())

            binding.root.setSelected(item.selected)
            binding.ivVipLens.setVisibility(if (item.shouldShowVipIcon) View.VISIBLE else View.GONE)
            // While downloading, the downloading icon replaces the download icon. Otherwise the
            // download icon shows only if the filter is neither downloaded nor marked noNeedLut.
            if (item.isDownloading) {
                binding.ivIconDownloading.setVisibility(View.VISIBLE)
                binding.ivIconDownload.setVisibility(View.GONE)
            } else {
                binding.ivIconDownload.setVisibility(if ((item.isDownloaded || item.noNeedLut)) View.GONE else View.VISIBLE)
                binding.ivIconDownloading.setVisibility(View.GONE)
            }
            binding.ivCollect.setVisibility(if (item.hasCollected) View.VISIBLE else View.GONE)
            itemView.setOnClickListener { view ->
                val p = bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) onItemClick(p, item, view)
            }
            itemView.setOnLongClickListener { view ->
                val p = bindingAdapterPosition
                // Returns false for a holder with no position, so that long press is not consumed;
                // otherwise onItemLongClick returns true.
                p != RecyclerView.NO_POSITION && onItemLongClick(
                    p, item, view
                )
            }
        }

        private fun onItemClick(
            pos: Int,
            item: _2ndLMenuVelvoZoParamsConfigModel?,
            view: View?
        ) {
            if (listener != null) {
                listener!!.onItemClick(pos, item)
            }
        }

        private fun onItemLongClick(
            pos: Int,
            item: _2ndLMenuVelvoZoParamsConfigModel?,
            view: View?
        ): Boolean {
            // Returns true even without a listener, so every long press is consumed and no tap
            // fires after it.
            if (listener != null) {
                listener!!.onItemLongClick(pos, item)
            }
            return true
        }
    }
}
