/*
 * Shows a list of beauty parameter items through a ListAdapter, so the list contents and the
 * diffing come from the DiffUtil callback passed to the constructor. Each bind reads the item at
 * the bound position from currentList, sets its name and icon, resizes the cell, and then shows
 * the selection, progress text, progress ring and VIP badge. The progress text, whether a
 * parameter is non-zero, and the cell spacing come from an optional PCameraFaceViewState set with
 * setParamProvider. While that provider is null, the ring stays hidden and both margins are 0. A
 * tap forwards the item to the optional BeautyItemListener and changes nothing in the adapter
 * itself.
 */
package app.camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.tune.beauty.BeautyParamConfigModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.databinding.RvItemCameraBeautyFaceBinding
import app.shader.DensityUtil

/**
 * 美颜参数列表的适配器，负责渲染参数图标、进度与选中态。
 */
class BeautyFaceAdapter constructor(callback: DiffUtil.ItemCallback<BeautyParamConfigModel>) : 
    ListAdapter<BeautyParamConfigModel, BeautyFaceAdapter.BeautyViewHolder>(callback) {

    /**
     * Read at bind time rather than stored per holder, so a provider set later only shows on rows
     * that are bound again.
     */
    private var paramProvider: PCameraFaceViewState? = null

    /**
     * Optional; with no listener set, a tap is simply dropped.
     */
    private var itemListener: BeautyItemListener? = null

    /** 暴露给外部的点击回调接口。 */
    interface BeautyItemListener {
        /** 用户选中某个参数项后触发。 */
        fun onItemSelected(item: BeautyParamConfigModel)
    }

    // ====================ViewHolder==================
    /**
     * 列表项的 ViewHolder，负责数据绑定与点击分发。
     */
    inner class BeautyViewHolder(private val binding: RvItemCameraBeautyFaceBinding) : RecyclerView.ViewHolder(binding.root) {
        /** 由 onBindViewHolder 传入的绑定位置。 */
        internal var boundPosition: Int = RecyclerView.NO_POSITION

        /**
         * 将 [BeautyParamConfigModel] 绑定到视图并同步选中态。
         */
        fun bind() {
            // The position handed to onBindViewHolder is used to index currentList.
            val item = currentList[boundPosition]
            binding.tvName.setText(item.nameResId)
            binding.ivParamIcon.setImageResource(item.imageResId)
            // Sizes are set again on every bind, so a change in the provider's item width shows up
            // on the next bind.
            updateLayout()
            updateState(item)
            // The click lambda captures the item from this bind, so a later list change is not
            // seen until the holder is rebound.
            binding.root.setOnClickListener { onItemClick(this@BeautyFaceAdapter, item, it) }
        }

        /**
         * 处理点击事件，将选择结果回调给外部。
         */
        private fun onItemClick(adapter: BeautyFaceAdapter, item: BeautyParamConfigModel, view: View) {
            adapter.itemListener?.onItemSelected(item)
        }

        /**
         * 根据数据源更新视图可见状态（文本、进度等）。
         */
        fun updateState(item: BeautyParamConfigModel?) {
            if (item == null) return
            val paramId: Int = item.paramId // 参数ID
            binding.tvName.isSelected = item.isSelected
            binding.rlParam.isSelected = item.isSelected
            // Copied into a local because the field is a mutable var; this lets the null check
            // below smart-cast.
            val paramProvider = paramProvider
            if (item.isSelected) {
                // INVISIBLE rather than GONE keeps the text's space in the layout, so switching
                // selection does not resize the cell.
                binding.tvProgress.visibility = View.VISIBLE
                binding.tvProgress.text = paramProvider?.getParamValueString(paramId)
            } else {
                binding.tvProgress.visibility = View.INVISIBLE
            }
            // The ring appears only when a provider exists and reports the parameter as non-zero;
            // its sweep comes from item.progress, not from the provider.
            if (paramProvider != null && paramProvider.isParamNonZero(paramId)) {
                binding.circleProgress.visibility = View.VISIBLE
                binding.circleProgress.setSweepAngelRatio(item.progress)
            } else {
                binding.circleProgress.visibility = View.INVISIBLE
            }
            // Icon and progress text are opposites: the icon shows only while unselected, and the
            // text only while selected.
            binding.ivParamIcon.visibility = if (!item.isSelected) View.VISIBLE else View.INVISIBLE
            // Unlike the views above, GONE removes the badge from the layout for non-VIP items.
            binding.ivVip.visibility = if (item.isVip) View.VISIBLE else View.GONE
        }

        /**
         * 刷新列表项尺寸，适配当前设备密度。
         */
        private fun updateLayout() {
            // 调整图标大小
            (binding.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams).run {
                // 48 dp converted to pixels for the device density, e.g. 144 px at density 3.
                height = DensityUtil.dp2px(48f)
                width = DensityUtil.dp2px(48f)
                binding.ivParamIcon.layoutParams = this
            }
            itemView.visibility = View.VISIBLE
            (itemView.layoutParams as RecyclerView.LayoutParams? ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).run {
                // The cell is 51 dp wide, and half of the provider's item width goes on each side.
                // With a width of 21 px, integer division gives 10 px per side, so neighbours end
                // up 20 px apart. With no provider, both margins are 0.
                val baseCellWidth = DensityUtil.dp2px(51f)
                width = baseCellWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                marginStart = (paramProvider?.getItemWidth() ?: 0) / 2
                marginEnd = (paramProvider?.getItemWidth() ?: 0) / 2
                // Reassigning layoutParams makes the view lay out again with the changed values.
                itemView.layoutParams = this
            }
        }
    }

    // ===================构造===================
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val beautyBinding =
            RvItemCameraBeautyFaceBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BeautyViewHolder(beautyBinding)
    }

    override fun onBindViewHolder(holder: BeautyViewHolder, position: Int) {
        // Must be stored before bind, since bind indexes currentList with boundPosition.
        holder.boundPosition = position
        holder.bind()
    }

    // =====================操作参数=====================
    fun setParamProvider(provider: PCameraFaceViewState?) {
        // No notify is sent here, so rows already shown keep their old values until they are
        // rebound.
        this.paramProvider = provider
    }

    fun setItemListener(listener: BeautyItemListener?) {
        itemListener = listener
    }

    // =====================依赖注入====================
    fun getItemListener(): BeautyItemListener? {
        return this.itemListener
    }

    fun getParamProvider(): PCameraFaceViewState? {
        return this.paramProvider
    }
}
