/*
 * Shows makeup color swatches in a RecyclerView, and DiffUtil updates the list through the
 * supplied callback. Each bind reads its bean from currentList and sizes the swatch by selection.
 * It then toggles the frame and draws the parsed color over the cached bitmap for the bean's type.
 * Row clicks go to onColorClick.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils
import com.weltetec.depthEditor.databinding.RvItemMakeupPenColorBinding
import util.ViewUtils

class MakeupPenAdapter(diffCallback: DiffUtil.ItemCallback<MakeupColorBean>) :
    ListAdapter<MakeupColorBean, MakeupPenAdapter.MakeupColorViewHolder>(diffCallback) {

    private val unselectedSize: Int = ScreenUtils.dpToPx(30f)
    /**
     * Selected swatches are drawn smaller than unselected ones: 24 dp against 30 dp.
     */
    private val selectedSize: Int = ScreenUtils.dpToPx(24f)
    /**
     * Defaults to a no-op, so taps do nothing until a handler is assigned.
     */
    var onColorClick: (MakeupColorBean) -> Unit = ::emptyClick

    override fun onBindViewHolder(holder: MakeupColorViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeupColorViewHolder {
        return MakeupColorViewHolder(
            RvItemMakeupPenColorBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    inner class MakeupColorViewHolder constructor(val binding: RvItemMakeupPenColorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = currentList[position]
            val newMakeupSize = if (item.selected) selectedSize else unselectedSize
            // Compares with the measured width, which is 0 before first layout, so a new view
            // always gets its size set; requestLayout applies the change.
            if (binding.makeupMixView.width != newMakeupSize) {
                val layoutParams = binding.makeupMixView.layoutParams
                layoutParams.width = newMakeupSize
                layoutParams.height = newMakeupSize
                binding.makeupMixView.requestLayout()
            }
            ViewUtils
                .setVisibilityInvisible(binding.vSelectFrame, item.selected)
            binding.makeupMixView
                .updateColor(Color.parseColor(item.colorStr), MakeupThumbCache.getBitmap(item.colorType))
            // The listener captures this bind's item, so each rebind replaces it with the current
            // bean.
            binding.root.setOnClickListener { onColorClick(item) }
        }
    }

    companion object {
        private fun emptyClick(makeupColorBean: MakeupColorBean) {}
    }
}
