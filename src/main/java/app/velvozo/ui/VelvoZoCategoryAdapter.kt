/*
 * A RecyclerView adapter that shows category cards, each with a thumbnail, a formatted name and a
 * button reading "use" or "try" depending on pro status. submitList diffs the old and new lists by
 * categoryId and dispatches fine-grained updates. Because contents are always treated as changed,
 * every kept item is rebound too. Click listeners from setListeners are read at click time, so
 * they can be swapped without rebinding. A partial bind with payload 1 refreshes only the button
 * and the bottom padding.
 */
package app.velvozo.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lowlevel.FeatureConfig
import app.shader.DensityUtil
import common.UrlUtil
import text.TextFormatter
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.RecycleItemPageEditFilterShopAllClassificationBinding

class VelvoZoCategoryAdapter : RecyclerView.Adapter<VelvoZoCategoryAdapter.CategoryViewHolder>() {

    /**
     * The backing list; it is replaced only through submitList.
     */
    private val items = arrayListOf<_2ndLMenuVelvoZoCategoryConfigModel>()

    private var clickThumbListener: ((_2ndLMenuVelvoZoCategoryConfigModel) -> Unit)? = null
    private var clickUseListener: ((_2ndLMenuVelvoZoCategoryConfigModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = RecycleItemPageEditFilterShopAllClassificationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * With no payloads, the item is fully bound. If the first payload equals 1, only the button
     * and padding are refreshed. Any other payload leaves the view untouched.
     */
    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (payloads[0] == 1) {
                holder.updateUseButton(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun submitList(newList: List<_2ndLMenuVelvoZoCategoryConfigModel>) {
        // Both lists are copied because items is cleared below, and the diff must compare against
        // a stable snapshot of the old contents.
        val diffCallback = CategoryDiffCallback(ArrayList(items), arrayListOf<_2ndLMenuVelvoZoCategoryConfigModel>().apply {
            addAll(newList)
        })
        // The diff is computed before items is mutated, and it is dispatched after items holds the
        // new list, so item counts match when RecyclerView applies the updates.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newList) // 实际添加
        diffResult.dispatchUpdatesTo(this)
    }

    fun setListeners(
        clickThumb: ((_2ndLMenuVelvoZoCategoryConfigModel) -> Unit)?,
        clickUse: ((_2ndLMenuVelvoZoCategoryConfigModel) -> Unit)?
    ) {
        this.clickThumbListener = clickThumb
        this.clickUseListener = clickUse
    }

    inner class CategoryViewHolder(val binding: RecycleItemPageEditFilterShopAllClassificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The listeners are attached once per holder and look up the item by its current
         * adapterPosition, so a recycled holder reports the item it now shows.
         */
        init {
            binding.ivThumbnail.setOnClickListener {
                clickThumbListener?.invoke(items[adapterPosition])
            }
            binding.tvUse.setOnClickListener {
                clickUseListener?.invoke(items[adapterPosition])
            }
        }

        /**
         * @param position 这里取的是adapter position
         */
        fun bind(position: Int){
            val itemData = items[position]
            val glide = Glide.with(binding.ivThumbnail)
            // The placeholder logo is shown until the thumbnail finishes loading.
            glide.load(UrlUtil.buildUrl(itemData.categoryThumbnailUrl))
                .placeholder(R.drawable.popup_lens_graphic_logo)
                .into(binding.ivThumbnail)
            binding.tvFilterName.text = TextFormatter.format(itemData.categoryName)
            updateUseButton(position)
        }

        fun updateUseButton(position: Int) {
            val item = items[position]
            // 更新图标
            val isProNotSubscribed = !BillingManager.getInstance().isSubscribed && item.isPro && !FeatureConfig.getInstance().isProUnlocked()
            if (isProNotSubscribed) {
                binding.ivVip.isVisible = true
                binding.tvUse.setText(R.string.page_edit_bottom_lens_introduce_dialog_try)
            } else {
                binding.ivVip.isVisible = false
                binding.tvUse.setText(R.string.page_edit_tune_filter_shop_page_use)
            }
            // 更新bottom padding
            val tempBottom = if (adapterPosition == itemCount - 1) {
                dpToPx(70)
            } else {
                0
            }
            binding.root.setPadding(0, 0, 0, tempBottom)
        }

        /**
         * dp转px
         */
        fun dpToPx(dp: Int): Int {
            return DensityUtil.dp2px(dp.toFloat())
        }
    }

    /**
     * The diff compares snapshots passed in, not the live items list.
     */
    inner class CategoryDiffCallback(
        private val oldList: List<_2ndLMenuVelvoZoCategoryConfigModel>,
        private val newList: List<_2ndLMenuVelvoZoCategoryConfigModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the categoryId alone, so an entry whose other fields change still counts as
         * the same item and is updated in place.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId
        }

        // 内容始终视为已变化
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }
    }

    companion object
}
