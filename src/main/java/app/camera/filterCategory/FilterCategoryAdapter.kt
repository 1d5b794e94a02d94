/*
 * Shows filter categories in a RecyclerView, with list updates diffed through the supplied
 * callback. Each row binds from the adapter's current list. Id -1 shows only a collect icon, -4
 * and -2 show fixed string labels, and any other id shows the model's own name. On the label rows,
 * a dot and the selected state follow isSelected. A row click hands the model to listener without
 * changing selection here, so a new list must be submitted to redraw it.
 */
package app.camera.filterCategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pool2.Consumer
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomFilterCategoryBinding

class FilterCategoryAdapter(diffCallback: DiffUtil.ItemCallback<_2ndLMenuVelvoZoCategoryConfigModel>) :
    ListAdapter<_2ndLMenuVelvoZoCategoryConfigModel, FilterCategoryAdapter.CategoryViewHolder>(
        diffCallback
    ) {

    /**
     * While null, row clicks do nothing.
     */
    var listener: Consumer<_2ndLMenuVelvoZoCategoryConfigModel>? = null

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The position argument is ignored because bind looks up its own model.
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // Passing false for attachToParent is required because RecyclerView attaches the row
        // itself.
        val binding = RecycleItemCameraBottomFilterCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    /**
     * Declared inner so that bind can reach currentList and the listener.
     */
    inner class CategoryViewHolder(val binding: RecycleItemCameraBottomFilterCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Reads by bindingAdapterPosition at bind time, so the model matches the row's position
            // in the adapter's current list rather than a stale laid-out position.
            val model = currentList[bindingAdapterPosition]
            // Negative ids mark the built-in entries; all others show the category name
            when (model.categoryId) {
                -1 -> {
                    // Each branch sets both visibilities because holders are recycled, so a row
                    // could otherwise keep a view shown by a different category.
                    binding.clCategoryName.visibility = View.GONE
                    binding.ivCollect.visibility = View.VISIBLE
                    binding.ivCollect.isSelected = model.isSelected
                }

                -4 -> {
                    binding.ivCollect.visibility = View.GONE
                    binding.clCategoryName.visibility = View.VISIBLE
                    binding.tvName.setText(R.string.page_camera_color_lut)
                    // INVISIBLE keeps the dot's space in the layout, unlike GONE, so the row does
                    // not resize when selection changes.
                    binding.vPoint.visibility = if (model.isSelected) View.VISIBLE else View.INVISIBLE
                    binding.clCategoryName.isSelected = model.isSelected
                }
                -2 -> {
                    binding.ivCollect.visibility = View.GONE
                    binding.clCategoryName.visibility = View.VISIBLE
                    binding.tvName.setText(R.string.camera_color_custom)
                    binding.vPoint.visibility = if (model.isSelected) View.VISIBLE else View.INVISIBLE
                    binding.clCategoryName.isSelected = model.isSelected
                }

                else -> {
                    binding.ivCollect.visibility = View.GONE
                    binding.clCategoryName.visibility = View.VISIBLE
                    binding.tvName.text = model.getCategoryName()
                    binding.vPoint.visibility = if (model.isSelected) View.VISIBLE else View.INVISIBLE
                    binding.clCategoryName.isSelected = model.isSelected
                }
            }
            // The click listener is replaced on each bind and captures the model from that bind.
            binding.root.setOnClickListener { onItemClick(model, it) }
        }

        private fun onItemClick(
            model: _2ndLMenuVelvoZoCategoryConfigModel, view: View
        ) {
            // The listener is read at click time, so one set after binding still receives the
            // click.
            listener?.accept(model)
        }
    }

}
