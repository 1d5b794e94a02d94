/*
 * Shows a row of category tags, marks the one whose tagId equals selectedTagId, and reports taps
 * by adapter position. submitList replaces the backing list, and DiffUtil then works out inserts,
 * removals and moves by tagId.
 */
package app.velvozo.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryTagConfigModel
import com.weltetec.depthEditor.databinding.RecycleItemEditFilterShopClassTagViewBinding
import text.TextFormatter

class TagAdapter: RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    private val items = ArrayList<_2ndLMenuVelvoZoCategoryTagConfigModel>()

    /**
     * Compared with each tag's tagId in bind. Changing it does not rebind rows by itself, so a
     * submitList or notify call is needed to redraw the selection.
     */
    var selectedTagId = 0

    private var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = RecycleItemEditFilterShopClassTagViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(position)
    }

    fun setOnItemClickListener(cb: (Int) -> Unit) {
        onItemClick = cb
    }

    fun submitList(newList: List<_2ndLMenuVelvoZoCategoryTagConfigModel>) {
        // The old contents are copied before clearing because the diff needs both lists; items
        // itself is passed as the new list.
        val oldList = ArrayList(items)
        items.clear()
        items.addAll(newList)
        val diffResult = DiffUtil.calculateDiff(TagDiffCallback(oldList, items))
        diffResult.dispatchUpdatesTo(this)
    }

    inner class TagViewHolder(val binding: RecycleItemEditFilterShopClassTagViewBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { handleClick(it) }
        }

        private fun handleClick(view: View) {
            // Passes bindingAdapterPosition unchanged, which RecyclerView reports as NO_POSITION
            // (-1) when the holder has no bound position.
            onItemClick?.invoke(bindingAdapterPosition)
        }

        fun bind(position: Int) {
            binding.tvName.text = TextFormatter.format(items[position].tagName)
            binding.root.isSelected = items[position].tagId == selectedTagId
        }
    }

    inner class TagDiffCallback(
        private val oldList: List<_2ndLMenuVelvoZoCategoryTagConfigModel>,
        private val newList: List<_2ndLMenuVelvoZoCategoryTagConfigModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Always false, so every row matched by tagId is dispatched as changed and rebound, which
         * also refreshes its selected state.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }

        /**
         * Identity is tagId alone, so two tags sharing an id count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tagId == newList[newItemPosition].tagId
        }

    }
}
