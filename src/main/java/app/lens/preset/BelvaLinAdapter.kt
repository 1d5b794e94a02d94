/*
 * Shows a list of BelvaLinModel items in a RecyclerView, plus one extra trailing cell that calls
 * onAddClicked. Each item row binds its thumbnail, name, selection tick and delete icon from the
 * model at its adapter position, and sends taps to the LensItemListener assigned from outside. The
 * adapter's editMode flag and the listener's selectedId decide which icons show. Partial rebinds
 * use the integer payloads handled in the three-argument onBindViewHolder, and ListAdapter diffs
 * the list with the supplied item callback.
 */
package app.lens.preset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.BelvaLinModel
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensCustomDeleteItemBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensBelvaLinItemBinding
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import lens.storage.BelvaLinManager

class BelvaLinAdapter(itemCb: DiffUtil.ItemCallback<BelvaLinModel>) : ListAdapter<BelvaLinModel, BelvaLinAdapter.LensViewHolder>(itemCb) {
    /**
     * Receives every tap and supplies selectedId; while it is null, taps do nothing and rows are
     * compared against -1 instead of a selected id.
     */
    var listener: LensItemListener? = null
    /**
     * When true, rows show the delete icon, hide the tick and ignore taps on the row and the name;
     * a plain var, so rows already on screen keep their look until they are rebound.
     */
    var editMode: Boolean = false
    /**
     * Common base so the adapter's single holder type covers both the item row and the trailing
     * cell.
     */
    abstract inner class LensViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class LensItemViewHolder(val binding: RecycleItemEditBottomLensBelvaLinItemBinding) : LensViewHolder(binding.root) {

        /**
         * Reused by every thumbnail load of this holder; loadThumbnail(false) adds a signature to
         * it.
         */
        val requestOptions = RequestOptions()

        init {
            // Listeners are attached once per holder, and each handler reads the position at tap
            // time because the holder is reused for other rows.
            binding.root.setOnClickListener(::handleRootClick)
            binding.tvName.setOnClickListener(::handleNameClick)
            binding.ivDelete.setOnClickListener(::handleDeleteClick)

        }

        fun bindItem() {
            loadThumbnail(true)
            bindName()
            bindSelectedState()
            bindEditState()
        }

        fun bindName() {
            binding.tvName.text = getItem(adapterPosition).name
        }

        fun bindEditState() {
            binding.ivDelete.visibility = if (editMode) View.VISIBLE else View.GONE
            // Example: selectedId 7, item id 7 and editMode false give VISIBLE; switching editMode
            // on gives GONE for the same row.
            binding.ivSelected.visibility = if (editMode.not() && getItem(adapterPosition).id == (listener?.selectedId ?: -1L)) View.VISIBLE else View.GONE
        }

        fun bindSelectedState() {
            val item = getItem(adapterPosition)
            binding.ivSelected.visibility = if (editMode.not() && item.id == (listener?.selectedId ?: -1L)) View.VISIBLE else View.GONE
        }

        fun loadThumbnail(useCache: Boolean) {
            if (!useCache) {
                // A signature from the current time gives this load a new cache key, so Glide
                // fetches the file again instead of showing the copy it cached for the same path.
                requestOptions.signature(ObjectKey(System.currentTimeMillis()))
            }
            val item = getItem(adapterPosition)

            Glide.with(binding.root.context)
                    .load(BelvaLinManager.instance.getThumbnailPath("${item.id}.jpg"))
                    .apply(requestOptions)
                    .into(binding.ivLens)
        }

        private fun handleDeleteClick(view: View) {
            val pos = adapterPosition
            // A holder being removed or animated can report NO_POSITION, and getItem would fail
            // with it.
            if (pos == RecyclerView.NO_POSITION) return
            listener?.onDeleteClicked(pos, getItem(pos))
        }

        private fun handleNameClick(view: View) {
            if (!editMode) {
                listener?.onItemNameClicked(adapterPosition, getItem(adapterPosition))
            }
        }

        private fun handleRootClick(view: View) {
            if (!editMode) {
                listener?.onItemClicked(adapterPosition, getItem(adapterPosition))
            }
        }
    }

    inner class LensDeleteViewHolder(val binding: RecycleItemEditBottomLensCustomDeleteItemBinding) : LensViewHolder(binding.root) {

        init {
            // Tapping anywhere on the trailing cell reaches the listener's onAddClicked.
            binding.root.setOnClickListener(::handleAddClick)
        }

        private fun handleAddClick(view: View) {
            listener?.onAddClicked()
        }
    }

    override fun onBindViewHolder(holder: LensViewHolder, position: Int) {
        // The trailing cell has no model, so it is never bound.
        if (holder is LensItemViewHolder) {
            holder.bindItem()
        }
    }

    override fun onBindViewHolder(holder: LensViewHolder, position: Int, payloads: MutableList<Any>) {
        // The trailing cell, or a rebind with no payloads, goes through the full bind.
        if (holder is LensDeleteViewHolder || payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val itemViewHolder = holder as LensItemViewHolder
            // Payloads are applied in order: 1 rebinds the edit state, 2 the tick, 3 reloads the
            // thumbnail bypassing the cache and resets the name, anything else rebinds the whole
            // row; [2, 3] updates the tick and then the thumbnail and name.
            for (payload in payloads) {
                when (payload) {
                    1 -> itemViewHolder.bindEditState()
                    2 -> itemViewHolder.bindSelectedState()
                    3 -> {
                        itemViewHolder.loadThumbnail(false)
                        itemViewHolder.bindName()
                    }
                    else -> itemViewHolder.bindItem()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LensViewHolder {
        // Type 1 comes from getItemViewType for model rows; every other type builds the trailing
        // cell.
        if (viewType == 1) {
            return LensItemViewHolder(RecycleItemEditBottomLensBelvaLinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            return LensDeleteViewHolder(RecycleItemEditBottomLensCustomDeleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    // One extra trailing cell for the action item
    override fun getItemCount(): Int {
        // An empty list still yields 1, so the trailing cell shows on its own.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 models itemCount is 4, so position 3 is the trailing cell (type 2) and positions
        // 0 to 2 map to getItem(0) to getItem(2).
        return if (position == itemCount - 1) 2 else 1
    }

    /**
     * selectedId is read at each bind, so a new selection shows only after the rows are rebound.
     */
    interface LensItemListener {
        val selectedId: Long
        fun onAddClicked()
        fun onItemClicked(pos: Int, item: BelvaLinModel)
        fun onItemNameClicked(pos: Int, item: BelvaLinModel)
        fun onDeleteClicked(pos: Int, item: BelvaLinModel)
    }

    companion object
}
