/*
 * Lists light options through a ListAdapter whose diffing comes from the supplied DiffUtil
 * callback. Each bind fills in the name, thumbnail, selected state and VIP badge from the item at
 * the bound position. A tap passes that item and its position to the optional LightItemListener.
 * The adapter keeps no selection of its own; selection comes only from each item's isSelected
 * flag.
 */
package app.camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.manager.LightModel
import com.weltetec.depthEditor.databinding.RvItemCameraLightBinding
import util.ViewUtils

class LightAdapter constructor(callback: DiffUtil.ItemCallback<LightModel>) : ListAdapter<LightModel, LightAdapter.LightViewHolder>(callback) {
    
    private var itemListener: LightItemListener? = null
    
    // ==================viewHolder======================
    inner class LightViewHolder(private val binding: RvItemCameraLightBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // position is the index handed to onBindViewHolder, used directly on currentList.
            val item = currentList[position]
            binding.tvName.setText(item.name)
            binding.ivImage.setImageResource(item.thumbnail)
            binding.ivImage.isSelected = item.isSelected
            ViewUtils.setVisibilityGone(binding.ivVip, item.isVip)
            // position is captured when the row is bound and is not read again at click time, so
            // the listener gets the bind-time index until the row is rebound.
            binding.root.setOnClickListener { onItemClick(this@LightAdapter, item, position, it) }
        }

        private fun onItemClick(adapter: LightAdapter, item: LightModel, position: Int, view: View) {
            adapter.itemListener?.onItemSelected(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LightViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return LightViewHolder(
            RvItemCameraLightBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: LightViewHolder, position: Int) {
        holder.bind(position)
    }


    // ===========================监听器===========================
    interface LightItemListener {
        fun onItemSelected(item: LightModel, position: Int)
    }

    /**
     * Passing null clears the listener, after which taps do nothing.
     */
    fun setItemListener(listener: LightItemListener?) {
        itemListener = listener
    }

    // ===========================依赖注入===========================
    fun getItemListener(): LightItemListener? = itemListener
}
