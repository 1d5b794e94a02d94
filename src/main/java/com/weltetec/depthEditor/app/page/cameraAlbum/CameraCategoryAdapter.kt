/*
 * RecyclerView adapter that shows camera categories as tabs. Each bind reads text, selection and
 * colour from the CameraCategoryBean at that position. A tap reports the bean's tabId through
 * onCategoryClick, which the owner sets. Every item is widened to at least an equal share of the
 * screen width.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils
import app.util3.MathUtils
import com.weltetec.depthEditor.databinding.RecycleItemCameraCategoryBinding
import util.ViewUtils

class CameraCategoryAdapter(categoryList: List<CameraCategoryBean>, private val span: Int) :
    RecyclerView.Adapter<CameraCategoryAdapter.CategoryViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller has to trigger the refresh.
     */
    var categories = categoryList

    private val textColor = Color.parseColor("#9a9a9a")

    private val cornerRadius = ScreenUtils.dpToPx(8f)

    // Each item takes at least an equal share of the screen width
    private val itemWidth = ScreenUtils.getScreenWidth() / span

    inner class CategoryViewHolder(val binding: RecycleItemCameraCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        fun bind(position: Int) {
            val category = categories[position]
            binding.tv.setText(category.tabStrRes)

            ViewUtils.setSelectedIfChanged(binding.root, category.isSelected)

            ViewUtils.setTextColorByState(
                binding.tv,
                textColor,
                Color.WHITE,
                category.isSelected
            )

            binding.root.setOnClickListener { dispatchClick(category, it) }

            // Only tab id 5 shows the icon. Visibility is set on every bind because recycled
            // holders keep the previous item's state.
            binding.iv.visibility = if (category.tabId == 5) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The width never shrinks below the equal share. For example, with a 1080px screen and
            // span 4 the floor is 270. A container measured at 200, or at 0 before its first
            // layout, is set to 270.
            val curWidth = MathUtils.maxInt(binding.clContainer.width, itemWidth)
            if (binding.clContainer.width != curWidth) {
                (binding.clContainer.layoutParams as ConstraintLayout.LayoutParams).width =
                    curWidth
                binding.clContainer.requestLayout()
            }
        }

        private fun dispatchClick(category: CameraCategoryBean, view: View) {
            // Nothing happens when no listener has been set.
            onCategoryClick?.invoke(category.tabId)
        }
    }

    var onCategoryClick: ((tabId: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = RecycleItemCameraCategoryBinding.inflate(LayoutInflater.from(parent.context))
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    companion object
}
