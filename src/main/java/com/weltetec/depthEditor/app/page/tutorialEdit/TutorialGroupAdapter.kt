/*
 * Lists tutorial groups with a ListAdapter, so rows come from submitList and are compared with the
 * DiffUtil callback the caller passes in. Each row shows the group name and marks its text as
 * selected when the GroupListener says so. Taps go back to the listener with the position and the
 * group. Payload 1 refreshes only the selected state and leaves the name alone.
 */
package com.weltetec.depthEditor.app.page.tutorialEdit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.databinding.RecycleItemEditTutorialGroupItemBinding
import tutorial.TutorialGroup

class TutorialGroupAdapter(itemCb: DiffUtil.ItemCallback<TutorialGroup>) :
    ListAdapter<TutorialGroup, TutorialGroupAdapter.GroupViewHolder>(
        itemCb
    ) {
    var listener: GroupListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return GroupViewHolder(
            RecycleItemEditTutorialGroupItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind()
    }

    override fun onBindViewHolder(
        holder: GroupViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Every payload must be an Int; 1 updates only the selection, and any other value does a
        // full bind, once for each such payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                when (payload as Int) {
                    1 -> {
                        holder.updateSelection()
                    }

                    else -> {
                        onBindViewHolder(holder, position)
                    }
                }
            }
        }
    }

    interface GroupListener {
        fun isGroupSelected(groupId: String): Boolean

        fun onItemClick(pos: Int, item: TutorialGroup)
    }

    inner class GroupViewHolder(private val binding: RecycleItemEditTutorialGroupItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Taps are ignored when no listener is set, or while the position is NO_POSITION
            // during a layout update.
            binding.root.setOnClickListener { v: View? ->
                val listener = listener
                if (listener != null) {
                    val pos = adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(pos, getItem(pos))
                    }
                }
            }
        }

        fun bind() {
            val item = getItem(adapterPosition)
            binding.tvContent.text = item.name
            updateSelection()
        }

        /**
         * Sets the text view's selected state, which is false whenever no listener is set.
         */
        fun updateSelection() {
            val item = getItem(adapterPosition)
            binding.tvContent.isSelected =
                listener != null && listener!!.isGroupSelected(item.groupId)
        }
    }
}
