/*
 * Shows filter packages as a horizontal category strip and highlights the one at the stored
 * selected position. setItems keeps only the first list it receives. The highlight is a plain int
 * field that each holder reads during a full bind or a payload bind. A payload bind only redraws
 * the highlight, not the name. Clicks are passed to the base adapter's itemCallback.onItemBound
 * with the clicked position and package.
 */
package app.ui.tune

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.GenericListAdapter
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneOverlayCategoryBinding
import com.prilaren.kolorofilter.entity.FilterPackage

class FilterPackageAdapter : GenericListAdapter<FilterPackage>(ArrayList()) {
    /**
     * -1 matches no bound position, so no row is highlighted until a caller sets one.
     */
    private var selectedPosition = -1
    // Holds the first list passed to setItems; later lists are not added
    private val allPackages = mutableListOf<FilterPackage>()

    /**
     * The retained list is always what reaches the base adapter, so a later call with a different
     * list re-submits the first list instead.
     */
    override fun setItems(dataList: List<FilterPackage>) {
        if (allPackages.isEmpty()) {
            allPackages.addAll(dataList)
        }
        super.setItems(allPackages)
    }

    /**
     * Linear scan by packageId that falls back to 0, the first position, when nothing matches or
     * the list is empty.
     */
    fun indexOfPackageId(categoryId: Long): Int {
        for ((pos, item) in items.withIndex()) {
            if (item.packageId == categoryId) {
                return pos
            }
        }
        return 0
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * This only stores the index, and nothing is redrawn here. Callers must notify the old and new
     * rows, for example with a payload, for the highlight to move.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }


    public override fun onBindViewHolder(holder: GenericListAdapter<FilterPackage>.GenericViewHolder, position: Int) {
        holder.bind(position, items.get(position))
    }

    public override fun onBindViewHolder(
        holder: GenericListAdapter<FilterPackage>.GenericViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload list is treated as a selection refresh. The cast holds because
        // onCreateViewHolder only creates PackageViewHolder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val viewHolder = holder as PackageViewHolder
            viewHolder.updateSelection(position)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericListAdapter<FilterPackage>.GenericViewHolder {
        val binding = RecycleItemEditBottomTuneOverlayCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return PackageViewHolder(binding)
    }


    inner class PackageViewHolder(binding: RecycleItemEditBottomTuneOverlayCategoryBinding) : GenericViewHolder(binding.getRoot()) {
        var binding: RecycleItemEditBottomTuneOverlayCategoryBinding

        init {
            this.binding = binding
        }

        public override fun bind(position: Int, item: FilterPackage) {
            binding.clCategoryName.visibility = View.VISIBLE
            binding.tvName.text = item.packageName
            updateSelection(position)
            // The lambda captures the position from this bind, so a click reports the position
            // from the last full bind of the row.
            itemView.setOnClickListener { view: View? ->
                onItemClick(
                    this@FilterPackageAdapter,
                    position,
                    item,
                    view
                )
            }
        }


        fun onItemClick(adapter: FilterPackageAdapter, position: Int, item: FilterPackage, view: View?
        ) {
            adapter.itemCallback.onItemBound(position, item)
        }

        /**
         * With selectedPosition 2, row 2 shows the dot and the selected state. Other rows use
         * INVISIBLE, so the dot keeps its layout space and rows do not shift.
         */
        fun updateSelection(position: Int) {
            if (this@FilterPackageAdapter.getSelectedPosition() == position) {
                binding.vPoint.visibility = View.VISIBLE
                binding.clCategoryName.isSelected = true
            } else {
                binding.vPoint.visibility = View.INVISIBLE
                binding.clCategoryName.isSelected = false
            }
        }
    }

}
