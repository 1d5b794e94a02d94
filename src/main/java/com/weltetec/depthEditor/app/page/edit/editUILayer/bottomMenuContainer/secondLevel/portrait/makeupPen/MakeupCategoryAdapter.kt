/*
 * Shows category tabs from MakeupCategoryBean items through a ListAdapter, so new lists arrive via
 * submitList and are diffed by the callback passed in. Each holder binds icon, label, selected
 * state and VIP badge from currentList at its position. A tap hands the item's tabId to the
 * settable onTabClick lambda, which does nothing until a caller assigns it.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.databinding.RvItemMakeupPenCategoryBinding
import java.util.Objects
import util.ViewUtils

class MakeupCategoryAdapter(diffCallback: DiffUtil.ItemCallback<MakeupCategoryBean>) :
    ListAdapter<MakeupCategoryBean, MakeupCategoryAdapter.MakeupCategoryViewHolder>(
        diffCallback
    ) {
    inner class MakeupCategoryViewHolder(private val binding: RvItemMakeupPenCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Reads currentList at bind time, and the click lambda below captures this item rather
            // than the position.
            val item = currentList[position]
            binding.ivIcon.setImageResource(item.imageRes)
            binding.tvText.setText(item.texRes)
            // Icon and label both take the same selected flag from the item.
            ViewUtils.setSelectedIfChanged(binding.ivIcon, item.selected)
            ViewUtils.setSelectedIfChanged(binding.tvText, item.selected)
            binding.root.setOnClickListener { onItemClick(item, it) }
            ViewUtils.setVisibilityGone(binding.ivVipIcon, item.isVip)
        }

        /**
         * The tapped view is ignored and only tabId goes out, so listeners learn nothing else
         * about the row.
         */
        private fun onItemClick(item: MakeupCategoryBean, view: View) {
            onTabClick(item.tabId)
        }
    }

    /**
     * Starts as a no-op; MakeupPenPanel assigns it before attaching the adapter to its
     * RecyclerView.
     */
    var onTabClick: (type: Int) -> Unit = { /*ignore*/ }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeupCategoryViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; requireNonNull throws
        // NullPointerException if inflate returns null.
        return MakeupCategoryViewHolder(
            Objects.requireNonNull(
                RvItemMakeupPenCategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: MakeupCategoryViewHolder, position: Int) {
        holder.bind(position)
    }
}
