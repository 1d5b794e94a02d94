/*
 * Lists overlays as thumbnail tiles with a name and status badges for VIP, downloading or
 * downloadable, being edited, and new. A full bind refreshes every badge. A bind with integer
 * payloads refreshes only the badges those values name, so callers can update one badge without
 * reloading the thumbnail. A click goes first to the controller page's onOverlaySelected, then to
 * the optional listener, and finally marks the layer as clicked. Clicked flags sit in a per-layer
 * map that is filled lazily from MmkvPrefs and written back to it, which stops the new tag from
 * showing again for that layer.
 */
package app.ui.tune

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.GenericListAdapter
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneOverlayTabBinding
import com.prilaren.kolorofilter.entity.Overlay
import app.lowlevel.FeatureConfig
import app.edit.tune3.TuneOverlayEditPage
import app.beauty.tune.OverlayCache
import app.overlay.res.OverlayResManager

class OverlayAdapter : GenericListAdapter<Overlay>(ArrayList()){
    public companion object {
    }

    // Cached "has been clicked" flags per layer id, backed by preferences
    private val clickedMap = HashMap<Long, Boolean>()
    private var controller: TuneOverlayEditPage? = null
    private var itemClickListener: GenericListAdapter.ItemCallback<Overlay>? = null
    /**
     * Only stored and returned here. The highlight in updateEditState comes from the controller's
     * tuneModel instead of this field.
     */
    private var selectedPosition = -1

    /**
     * Matches on packId and returns 0 when no overlay matches, including for an empty list.
     */
    fun indexOfLayerId(categoryId: Long): Int {
        for ((pos, item) in items.withIndex()) {
            if (item.packId == categoryId) {
                return pos
            }
        }
        return 0
    }

    public fun getItem(position: Int): Overlay {
        return items[position]
    }

    public fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Returns 0 when OverlayCache has no overlay for the id. When the cached overlay is not in
     * items, indexOf gives -1.
     */
    fun findPosition(id: Long): Int {
        val overlay = OverlayCache.getInstance().getOverlay(id) ?: return 0
        return items.indexOf(overlay)
    }

    public override fun onBindViewHolder(holder: GenericListAdapter<Overlay>.GenericViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    public override fun onBindViewHolder(
        holder: GenericListAdapter<Overlay>.GenericViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Each payload value refreshes one part of the item
            for (payload in payloads) {
                // The mapping is 1 for edit state, 2 for download icons, 3 for the VIP tag, 4 for
                // the collect icon and 5 for the new tag. Any other value is ignored, and
                // coalesced payloads are applied in list order.
                if (payload == 4) {
                    (holder as OverlayViewHolder).hideCollectIcon(position)
                }else if (payload == 2) {
                    (holder as OverlayViewHolder).updateDownloadIcon(position)
                } else if (payload == 1) {
                    (holder as OverlayViewHolder).updateEditState(position)
                } else if (payload == 3) {
                    (holder as OverlayViewHolder).updateVipTag(position)
                }  else if (payload == 5) {
                    (holder as OverlayViewHolder).updateNewTag(position)
                }
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericListAdapter<Overlay>.GenericViewHolder {
        val binding = RecycleItemEditBottomTuneOverlayTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return OverlayViewHolder(binding)
    }

    public fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    public fun setItemClickListener(listener: GenericListAdapter.ItemCallback<Overlay>) {
        itemClickListener = listener
    }

    /**
     * Without a controller, no row ever shows as being edited, and clicks reach only the listener
     * and the clicked flag.
     */
    public fun setController(controller: TuneOverlayEditPage) {
        this.controller = controller
    }


    inner class OverlayViewHolder(binding: RecycleItemEditBottomTuneOverlayTabBinding) : GenericViewHolder(binding.getRoot()) {
        var binding: RecycleItemEditBottomTuneOverlayTabBinding

        init {
            this.binding = binding
            // The listener is set once per holder and reads adapterPosition when clicked. It
            // therefore follows the row's current position instead of the position it was bound
            // at.
            itemView.setOnClickListener { view: View? ->
                this@OverlayViewHolder.onItemClick(
                    this@OverlayAdapter,
                    this, view
                )
            }
        }

        public override fun bind(position: Int, item: Overlay) {
            val overlayId = item.layerId
            // Glide.with(view) ties the load to that view, and into() replaces any earlier request
            // on a recycled holder. The placeholder shows until the online thumbnail for this
            // layerId loads.
            Glide.with(binding.ivThumbnail).load(OverlayResManager.getOnlineThumbPath(overlayId)).placeholder(R.drawable.store_lens_graphic_logo).into(binding.ivThumbnail)
            binding.tvOverlayName.text = item.filterName
            updateVipTag(position)
            updateEditState(position)
            updateDownloadIcon(position)
            hideCollectIcon(position)
            updateNewTag(position)
        }

        /**
         * The collect icon is hidden for every overlay, whatever its data.
         */
        fun hideCollectIcon(position: Int) {
            val overlay = items[position]
            binding.ivCollect.visibility = View.GONE
        }

        /**
         * Downloading takes priority: the progress icon shows and the download icon hides.
         * Otherwise the download icon shows only while the layer is not yet downloaded.
         */
        fun updateDownloadIcon(position: Int) {
            val overlay = items[position]
            val resManager = OverlayResManager
            if(resManager.isDownloading(overlay.layerId)){
                binding.ivIconDownloading.visibility = View.VISIBLE
                binding.ivIconDownload.visibility = View.GONE
            }else{
                val downloaded: Boolean = resManager.isDownloaded(overlay.layerId)
                if (downloaded) {
                    binding.ivIconDownload.visibility = View.GONE
                } else {
                    binding.ivIconDownload.visibility = View.VISIBLE
                }
                binding.ivIconDownloading.visibility = View.GONE
            }
        }

        fun updateNewTag(position: Int) {
            val overlay = items[position]
            // The tag shows only while the overlay is flagged new and has never been clicked.
            // INVISIBLE keeps its space in the tile.
            if (overlay.isNew && !hasClicked(overlay.layerId)) {
                binding.ivNewTag.visibility = View.VISIBLE
            } else {
                binding.ivNewTag.visibility = View.INVISIBLE
            }
        }

        /**
         * Skips the preference write once the cached flag is already true. For layerId 42 the key
         * is "overlay_42_has_click".
         */
        fun markClicked(layerId: Long) {
            if (clickedMap[layerId] == true) {
                return
            }
            clickedMap[layerId] = true
            MmkvPrefs.putValue("overlay_" + layerId + "_has_click", true)
        }

        fun hasClicked(layerId: Long): Boolean {
            // Preferences are read once per layerId, with false as the default. Later calls are
            // answered from clickedMap.
            if (clickedMap[layerId] == null) {
                clickedMap[layerId] = MmkvPrefs.getBoolean("overlay_" + layerId + "_has_click", false)
            }
            return if (clickedMap[layerId] != null) clickedMap[layerId]!! else true
        }

        /**
         * markClicked updates only the flag. The new tag stays visible until the row is rebound in
         * full or with payload 5.
         */
        fun onItemClick(adapter: OverlayAdapter, holder: OverlayViewHolder, view: View?) {
            if (adapter.controller != null) {
                adapter.controller!!.onOverlaySelected(adapter.items[holder.adapterPosition], false)
            }
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener!!.onItemBound(holder.adapterPosition, adapter.items[holder.adapterPosition])
            }
            markClicked(adapter.items[holder.adapterPosition].layerId)
        }

        fun updateEditState(position: Int) {
            val overlay = items[position]
            // Selected only when the page's tuneModel points at this overlay's layerId; with no
            // controller or model every item is unselected.
            if (overlay != null && controller?.tuneModel != null && controller?.tuneModel?.overlayId == overlay.layerId) {
                binding.clItem.isSelected = true
                binding.ivEdit.visibility = View.VISIBLE

            } else {
                binding.clItem.isSelected = false
                binding.ivEdit.visibility = View.GONE
            }
        }

        fun updateVipTag(position: Int) {
            val overlay = items[position]
            // An active subscription or an enabled FeatureConfig hides the VIP badge on every
            // tile. Otherwise the badge follows the overlay's isVip.
            if (BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isEnabled()) {
                binding.ivVipLens.visibility = View.GONE
            } else {
                binding.ivVipLens.visibility = if (overlay.isVip) View.VISIBLE else View.GONE
            }
        }
    }
}
