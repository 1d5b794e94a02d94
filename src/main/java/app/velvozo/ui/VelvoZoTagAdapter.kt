/*
 * A pager-style adapter with one page per tag; each page holds a two-column grid driven by its own
 * VelvoZoCategoryAdapter. setTags and setCategories replace the shared lists and rebind every
 * page. bindCategories then derives each page's category list from the shared categories, based on
 * the tag. Listeners set here are passed down to the nested adapters at bind time.
 */
package app.velvozo.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryTagConfigModel
import com.weltetec.depthEditor.databinding.RecycleItemPageEditFilterShopAllClassificationVpBinding

class VelvoZoTagAdapter : RecyclerView.Adapter<VelvoZoTagAdapter.TagViewHolder>() {

    /**
     * Tags set the page count.
     */
    private val tags = arrayListOf<_2ndLMenuVelvoZoCategoryTagConfigModel>()
    /**
     * The shared pool that every page takes its categories from.
     */
    private val categories = arrayListOf<_2ndLMenuVelvoZoCategoryConfigModel>()
    private var thumbListener: ((_2ndLMenuVelvoZoCategoryConfigModel) -> Unit)? = null
    private var useListener: ((_2ndLMenuVelvoZoCategoryConfigModel) -> Unit)? = null

    fun setTags(newList: List<_2ndLMenuVelvoZoCategoryTagConfigModel>) {
        tags.clear()
        tags.addAll(newList)
        // A full rebind makes every page recompute its subset from the current lists.
        notifyDataSetChanged()
    }

    fun setCategories(newList: List<_2ndLMenuVelvoZoCategoryConfigModel>) {
        categories.clear()
        categories.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * New listeners reach the nested adapters only on their next bindCategories call.
     */
    fun setListeners(
        thumbListener: ((_2ndLMenuVelvoZoCategoryConfigModel) -> Unit)?,
        useListener: ((_2ndLMenuVelvoZoCategoryConfigModel) -> Unit)?
    ) {
        this.thumbListener = thumbListener
        this.useListener = useListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = RecycleItemPageEditFilterShopAllClassificationVpBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bindCategories()
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    inner class TagViewHolder(val binding: RecycleItemPageEditFilterShopAllClassificationVpBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder creates its nested adapter once and reuses it across binds, so submitList
         * diffs against whatever page the holder showed before.
         */
        private val categoryAdapter = VelvoZoCategoryAdapter()
        init {
            val layoutManager = GridLayoutManager(binding.rv.context, 2)
            with(binding.rv) {
                adapter = categoryAdapter
                this.layoutManager = layoutManager
                clipToPadding = false
                // With clipToPadding off, the grid scrolls through the 20dp top and bottom padding
                // instead of being cut at it.
                setPadding(0, DensityUtil.dp2px(20f),0, DensityUtil.dp2px(20f),)
            }
        }

        fun bindCategories() {
            // Forwarded on every bind, so the nested adapter always holds the latest listeners.
            categoryAdapter.setListeners(thumbListener, useListener)
            // The tag is looked up by bindingAdapterPosition rather than a passed-in position.
            val tag = tags[bindingAdapterPosition]
            // Tag id 0 shows all categories except the hot one; only the first entry with the hot
            // id is removed, and only from a copy.
            val subCategories = if (tag.tagId == 0) {
                // 从categories的副本中移除热门分类
                val temp = ArrayList(categories)
                temp.find {
                    it.categoryId == _2ndLMenuVelvoZoCategoryConfigModel.CATEGORY_HOT_ID
                }?.let {
                    temp.remove(it)
                }
                temp
            } else {
                // Other tags list categories in filterCategoryList order, with each entry
                // converted by toInt. Ids with no match are skipped, so a list [3, 7] with only id
                // 7 present gives a single card.
                ArrayList<_2ndLMenuVelvoZoCategoryConfigModel>().apply {
                    tag.filterCategoryList.forEach {
                        val model = categories.find { model -> model.categoryId == it.toInt() }
                        if (model != null) {
                            add(model)
                        }
                    }
                }
            }
            categoryAdapter.submitList(subCategories)
        }

    }
}
