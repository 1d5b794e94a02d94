/*
 * Shows imported LUTs as thumbnail tiles followed by one extra tile holding the delete-mode
 * button; the holder type depends on whether the position is the last one. Each LUT tile binds in
 * six separate pieces, so a change can rebind only the affected piece by sending its PAYLOAD_ code
 * as a change payload. Click listeners are set once per holder and look up the item from
 * layoutPosition when clicked. The listener both receives events and supplies the count that
 * decides whether the delete-mode button shows.
 */
package app.filter.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomImportedLutBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomImportedElreVanBinding
import image.border.RoundedBorderTransformation

class ImportedLutAdapter(itemCb: DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel>) :
    ListAdapter<_2ndLMenuTuneImportedLutModel, ImportedLutAdapter.BaseLutViewHolder>(itemCb) {

    /**
     * Optional; with none set, taps are ignored and the delete-mode button stays hidden.
     */
    var listener: ImportedLutListener? = null

    interface ImportedLutListener {
        fun getDeleteCount(): Int

        fun onItemClick(pos: Int, item: _2ndLMenuTuneImportedLutModel)

        fun onItemLongClick(pos: Int, item: _2ndLMenuTuneImportedLutModel)

        fun onDeleteClick(pos: Int, item: _2ndLMenuTuneImportedLutModel)

        fun onDeleteModeClick()
    }

    // one extra trailing item for the delete-mode button
    override fun getItemCount(): Int {
        // The list size plus one: with three LUTs the count is 4 and position 3 is the delete
        // tile. An empty list still shows that tile on its own.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Since the count is size + 1, only positions below currentList.size get TYPE_LUT and
        // reach getItem.
        if (position == itemCount - 1) return TYPE_DELETE
        return TYPE_LUT
    }

    override fun onBindViewHolder(holder: BaseLutViewHolder, position: Int) {
        if (holder is ImportedLutItemHolder) {
            holder.bind(position)
        } else if (holder is ImportedElreVanHolder) {
            holder.bind()
        }
    }

    /**
     * Payloads can arrive merged, so one call may carry several codes, and each is applied in
     * turn; an empty list means a full rebind. Each payload is cast to Int, so a payload of
     * another type throws ClassCastException, while unknown codes are ignored.
     */
    override fun onBindViewHolder(holder: BaseLutViewHolder, pos: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, pos)
        } else if (holder is ImportedLutItemHolder) {
            for (i in payloads) {
                when (i as Int) {
                    PAYLOAD_THUMB -> holder.bindThumbnail(pos)
                    PAYLOAD_DELETE_MODEL -> holder.bindDelete(pos)
                    PAYLOAD_NAME -> holder.bindName(pos)
                    PAYLOAD_SELECTED -> holder.bindSelection(pos)
                    PAYLOAD_VIP -> holder.bindVip(pos)
                    PAYLOAD_COLLECTED -> holder.bindCollect(pos)
                }
            }
        } else if (holder is ImportedElreVanHolder) {
            // The delete tile has no partial binds, so any payload rebinds it fully and reads the
            // delete count again.
            onBindViewHolder(holder, pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLutViewHolder {
        // Any view type other than TYPE_LUT gets the delete tile holder.
        return if (viewType == TYPE_LUT) {
            val binding = RecycleItemCameraBottomImportedLutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ImportedLutItemHolder(binding)
        } else {
            val binding = RecycleItemCameraBottomImportedElreVanBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ImportedElreVanHolder(binding)
        }
    }

    abstract inner class BaseLutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ImportedLutItemHolder(val binding: RecycleItemCameraBottomImportedLutBinding) :
        BaseLutViewHolder(binding.root) {
        /**
         * Listeners are set once here, not on each bind, so they read the position at click time
         * instead of capturing one.
         */
        init {
            binding.ivThumb.setOnClickListener { view -> onThumbClick(view) }
            binding.tvName.setOnClickListener { view -> onNameClick(view) }
            binding.ivThumb.setOnLongClickListener { view -> onThumbLongClick(view) }
            binding.tvName.setOnLongClickListener { view -> onNameLongClick(view) }
            binding.ivDelete.setOnClickListener { view -> onDeleteClick(view) }
        }

        private fun onThumbClick(view: View?) {
            // Skips clicks on a holder that currently has no layout position, such as one whose
            // row was just removed.
            if (listener != null && layoutPosition != RecyclerView.NO_POSITION) {
                listener!!.onItemClick(layoutPosition, getItem(layoutPosition))
            }
        }

        private fun onNameClick(view: View?) {
            if (listener != null && layoutPosition != RecyclerView.NO_POSITION) {
                listener!!.onItemClick(layoutPosition, getItem(layoutPosition))
            }
        }

        private fun onThumbLongClick(view: View?): Boolean {
            if (listener != null && layoutPosition != RecyclerView.NO_POSITION) {
                listener!!.onItemLongClick(layoutPosition, getItem(layoutPosition))
            }
            // Consumes the long press even with no listener, so no click follows it.
            return true
        }

        private fun onNameLongClick(view: View?): Boolean {
            if (listener != null && layoutPosition != RecyclerView.NO_POSITION) {
                listener!!.onItemLongClick(layoutPosition, getItem(layoutPosition))
            }
            return true
        }

        private fun onDeleteClick(view: View?) {
            if (listener != null && layoutPosition != RecyclerView.NO_POSITION) {
                listener!!.onDeleteClick(layoutPosition, getItem(layoutPosition))
            }
        }

        /**
         * Full bind runs every partial binder, the same pieces the payload path can call one at a
         * time.
         */
        fun bind(pos: Int) {
            bindThumbnail(pos)
            bindSelection(pos)
            bindDelete(pos)
            bindCollect(pos)
            bindName(pos)
            bindVip(pos)
        }

        fun bindThumbnail(pos: Int) {
            Glide.with(binding.ivThumb)
                .load(getItem(pos).thumbnailPath)
                .transform(RoundedBorderTransformation(2f, 1f, Color.BLACK))
                .into(binding.ivThumb)
        }

        fun bindSelection(pos: Int) {
            binding.tvName.setSelected(getItem(pos).selected)
            binding.vSelectedIndicator.setVisibility(if (getItem(pos).selected) View.VISIBLE else View.GONE)
        }

        fun bindDelete(pos: Int) {
            // This per-tile delete icon follows the item's showDeleteMode flag, not the delete
            // count used by the trailing tile.
            binding.ivDelete.setVisibility(if (getItem(pos).showDeleteMode) View.VISIBLE else View.GONE)
        }

        fun bindCollect(pos: Int) {
            binding.ivCollect.setVisibility(if (getItem(pos).hasCollected) View.VISIBLE else View.GONE)
        }

        fun bindName(pos: Int) {
            binding.tvName.setText(getItem(pos).name)
        }

        fun bindVip(pos: Int) {
            // The VIP badge shows only when the item cannot be used.
            binding.ivVip.setVisibility(if (getItem(pos).canUse) View.GONE else View.VISIBLE)
        }
    }

    inner class ImportedElreVanHolder(val binding: RecycleItemCameraBottomImportedElreVanBinding) :
        BaseLutViewHolder(binding.root) {
        init {
            binding.ivDelete.setOnClickListener { view -> onDeleteClick(view) }
        }

        private fun onDeleteClick(view: View?) {
            if (listener != null) {
                // The trailing tile's button only notifies the listener; this adapter changes no
                // item state itself.
                listener!!.onDeleteModeClick()
            }
        }

        fun bind() {
            // The count lives outside the list, so a list diff never sees it change. The tile
            // updates only when this last position is rebound, for example by
            // notifyItemChanged(itemCount - 1).
            val count = if (listener != null) listener!!.getDeleteCount() else 0
            binding.ivDelete.setVisibility(if (count > 0) View.VISIBLE else View.GONE)
        }
    }

    companion object {
        private val TYPE_LUT: Int = 1
        private val TYPE_DELETE: Int = 2

        /**
         * Codes for partial rebinds, matched in onBindViewHolder with payloads.
         */
        val PAYLOAD_DELETE_MODEL: Int = 1
        val PAYLOAD_SELECTED: Int = 2
        val PAYLOAD_THUMB: Int = 3
        val PAYLOAD_COLLECTED: Int = 4
        val PAYLOAD_NAME: Int = 5
        val PAYLOAD_VIP: Int = 6
    }
}
