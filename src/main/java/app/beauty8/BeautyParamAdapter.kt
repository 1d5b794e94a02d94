/*
 * Renders a horizontal row of beauty parameter tiles from a ListAdapter list, choosing one of
 * three holders by each entry's type field. Item and title tiles share one binding layout and the
 * same sizing code, but they differ in state. Item tiles show a progress text and a ring, read
 * from the panel state in params by paramId, while title tiles only show selection and the vip
 * badge. Taps on either kind are forwarded to onItemClick, and line entries bind nothing.
 */
package app.beauty8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.tune.beauty.BeautyParamConfigModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.databinding.LayoutDslrBeautyParamsLineBinding
import com.weltetec.depthEditor.databinding.RvItemDslrBeautyBinding
import app.shader.DensityUtil

class BeautyParamAdapter(callback: DiffUtil.ItemCallback<DSLRBeautyParamsState>) :
    ListAdapter<DSLRBeautyParamsState, RecyclerView.ViewHolder>(callback) {

    /**
     * Total gap between neighbouring tiles; each tile takes half of it as its start margin and
     * half as its end margin, so two adjacent tiles together make up the full spacing.
     */
    private val spacing = DensityUtil.dpToPx(20f)
    /**
     * Set by the owner to react to taps on item and title tiles; while it is null, taps do
     * nothing. Line entries never invoke it.
     */
    var onItemClick: ((item: DSLRBeautyParamsState) -> Unit)? = null

    /**
     * Panel-wide values that item tiles look up by paramId for their progress text and ring. It is
     * read only while binding, so replacing it does not redraw rows already on screen until they
     * are rebound.
     */
    var params: DSLRBeautyPanelState = DSLRBeautyPanelState()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The value from getItemViewType picks the holder: typeMultiple gives a title tile,
        // typeSoft gives a line, and every other type, including unknown ones, gives a regular
        // item tile.
        return when(viewType) {
            BeautyPresets.typeMultiple -> ParamTitleHolder(
                RvItemDslrBeautyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            BeautyPresets.typeSoft -> ParamLineHolder(
                LayoutDslrBeautyParamsLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> ParamItemHolder(
                RvItemDslrBeautyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Line holders are left as inflated, since they carry no per-entry data.
        when(holder) {
            is ParamTitleHolder -> holder.bind(position)
            is ParamItemHolder -> holder.bind(position)
            else -> {}
        }
    }

    inner class ParamItemHolder(val binding: RvItemDslrBeautyBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val param = currentList[position]
            val config = param.model
            binding.tvName.setText(config.nameResId)
            binding.ivParamIcon.setImageResource(config.imageResId)
            updateLayoutParams()
            bindState(config)
            // The listener is replaced on every bind so it captures the entry bound last, not the
            // one from an earlier use of this recycled view.
            binding.root.setOnClickListener {
                handleClick(param, it)
            }
        }

        private fun handleClick(param: DSLRBeautyParamsState, it: View) {
            onItemClick?.invoke(param)
        }

        private fun bindState(item: BeautyParamConfigModel?) {
            item ?: return
            val paramId = item.paramId
            binding.tvName.isSelected = item.isSelected
            binding.rlParam.isSelected = item.isSelected
            // Selected tiles swap the icon for the value text. Unselected tiles set the text
            // INVISIBLE rather than GONE, so it still reserves its space in the layout.
            if (item.isSelected) {
                binding.tvProgress.visibility = View.VISIBLE
                binding.tvProgress.text = params?.getValueText(paramId)
            } else {
                binding.tvProgress.visibility = View.INVISIBLE
            }

            // The ring shows whenever the panel has a value for this paramId, whether the tile is
            // selected or not. Its sweep comes from the model's progress, not from params.
            if (params?.hasValue(paramId) == true) {
                binding.circleProgress.visibility = View.VISIBLE
                binding.circleProgress.setSweepAngelRatio(item.progress)
            } else {
                binding.circleProgress.visibility = View.INVISIBLE
            }
            binding.ivParamIcon.visibility = if (item.isSelected) View.INVISIBLE else View.VISIBLE
            binding.ivVip.isVisible = item.isVip
        }

        private fun updateLayoutParams() {
            // Update image icon size
            val lp = binding.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams
            lp.height = DensityUtil.dpToPx(48f)
            lp.width = DensityUtil.dpToPx(48f)
            binding.ivParamIcon.layoutParams = lp

            // Update item view
            itemView.visibility = View.VISIBLE
            // A holder not yet attached may have no layout params, so a wrap-content
            // RecyclerView.LayoutParams is created first. The fixed 51dp width and the
            // half-spacing margins are then applied to it.
            val ilp = (itemView.layoutParams ?: RecyclerView.LayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )) as RecyclerView.LayoutParams
            ilp.width = DensityUtil.dpToPx(51f)
            ilp.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT
            // Integer division: an odd spacing such as 61 px gives 30 px per side, so neighbours
            // end up 60 px apart.
            ilp.marginStart = spacing / 2
            ilp.marginEnd = spacing / 2
            itemView.layoutParams = ilp
        }
    }

    inner class ParamTitleHolder(val binding: RvItemDslrBeautyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val param = currentList[position]
            val config = param.model
            binding.tvName.setText(config.nameResId)
            binding.ivParamIcon.setImageResource(config.imageResId)
            updateLayoutParams()
            bindState(config)
            binding.root.setOnClickListener {
                handleClick(param, it)
            }
        }

        private fun handleClick(param: DSLRBeautyParamsState, it: View) {
            onItemClick?.invoke(param)
        }

        /**
         * Unlike item tiles, title tiles never show the ring and always show the icon; tvProgress
         * is not touched here.
         */
        private fun bindState(item: BeautyParamConfigModel?) {
            item ?: return
            binding.tvName.isSelected = item.isSelected
            binding.rlParam.isSelected = item.isSelected
            binding.circleProgress.visibility = View.INVISIBLE
            binding.ivParamIcon.visibility = View.VISIBLE
            binding.ivVip.isVisible = item.isVip
        }

        private fun updateLayoutParams() {
            // Update image icon size
            val lp = binding.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams
            lp.height = DensityUtil.dpToPx(48f)
            lp.width = DensityUtil.dpToPx(48f)
            binding.ivParamIcon.layoutParams = lp

            // Update item view
            itemView.visibility = View.VISIBLE
            val ilp = (itemView.layoutParams ?: RecyclerView.LayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )) as RecyclerView.LayoutParams
            ilp.width = DensityUtil.dpToPx(51f)
            ilp.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ilp.marginStart = spacing / 2
            ilp.marginEnd = spacing / 2
            itemView.layoutParams = ilp
        }
    }

    /**
     * Has no bind step, and onBindViewHolder skips it, so it shows the inflated layout unchanged.
     */
    inner class ParamLineHolder(val binding: LayoutDslrBeautyParamsLineBinding): RecyclerView.ViewHolder(binding.root) {}
}
