/*
 * Lists portrait parameter entries in a RecyclerView, each with an asset icon, a name, a dot when
 * that parameter's model is off its default, and a new tag driven by a stored per-id flag. A full
 * bind sets everything, while a rebind carrying the shared update payload refreshes only the dot
 * and tag; notifyVisibleItemsChanged requests that for on-screen rows. Clicks go to the
 * PortraitMenuContext given through setState, which must be set before any bind or click because
 * spacing and the models are read from it.
 */
package app.portrait2

import app.ui.adapter.GenericListAdapter
import analytics.AppConfigManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomPortraitInfoBinding
import common.ErrorReporter
import util.ViewUtils

class PortraitParamsAdapter : GenericListAdapter<PortraitParamsListItemInfo>(ArrayList()) {
    private lateinit var state: PortraitMenuContext

    // Rebinds only the used-dot and new-tag views of the items currently on screen.
    fun notifyVisibleItemsChanged(layoutManager: LinearLayoutManager) {
        if (itemCount == 0) return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // The visible-position methods return NO_POSITION (-1) when nothing is laid out; with
        // first -1 and last -1 the range becomes 0..-1 and runs no iterations.
        val startPosition = Math.max(0, firstVisiblePosition)
        val endPosition = Math.min(itemCount - 1, lastVisiblePosition)

        for (i in startPosition..endPosition) {
            notifyItemChanged(i, PortraitPayloads.getUpdatePayload())
        }
    }

    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun onBindViewHolder(holder: GenericViewHolder, position: Int, payloads: List<Any>) {
        // An empty payload list means a full rebind was requested.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // Only the shared update object matches, by identity since it is a plain Any; other
        // payloads are ignored, and each matching payload repeats the same dot and tag update.
        val filteredPayloads = payloads.filter { it == PortraitPayloads.getUpdatePayload() }
        for (payload in filteredPayloads) {
            if (holder is PortraitViewHolder) {
                holder.updateUsedDot(position)
                holder.updateNewTag(position)
            } else {
                ErrorReporter.reportError()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        val binding = RecycleItemEditBottomPortraitInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PortraitViewHolder(binding)
    }

    fun setState(state: PortraitMenuContext) {
        this.state = state
    }

    inner class PortraitViewHolder(val binding: RecycleItemEditBottomPortraitInfoBinding) :
        GenericViewHolder(binding.root) {

        init {
            // The listener is set once per holder, so the row is looked up at click time because
            // the holder is reused for other positions.
            itemView.setOnClickListener { handleClick(this@PortraitParamsAdapter, this, it) }
        }

        private fun handleClick(adapter: PortraitParamsAdapter, holder: PortraitViewHolder, view: View) {
            // NO_POSITION means the row is gone or an adapter update is pending, so the click is
            // dropped instead of indexing items with -1.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
            adapter.state.onItemClick(adapter.items[holder.bindingAdapterPosition].paramsId)
            // Ids are compared exactly, so "Makeup" and "makeup Brush" are different entries.
            if (TextUtils.equals(adapter.items[holder.bindingAdapterPosition].paramsId, "Makeup")) {
                AppConfigManager.instance.reportMakeupClick()
            }
        }

        override fun bind(position: Int, item: PortraitParamsListItemInfo) {
            com.bumptech.glide.Glide.with(binding.ivIcon)
                .load("file:///android_asset/" + item.iconAssetsUrl)
                .into(binding.ivIcon)

            binding.tvParamsName.text = item.lensName

            // A holder without layout params gets a new wrap-content set so the margins can still
            // be applied.
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams?
                ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Half the spacing on each side gives neighbours the full spacing between them, e.g.
            // spacing 20 gives 10 + 10.
            layoutParams.marginStart = state.getItemSpacing() / 2
            layoutParams.marginEnd = state.getItemSpacing() / 2
            itemView.layoutParams = layoutParams

            updateUsedDot(position)
            updateNewTag(position)
        }

        fun updateUsedDot(position: Int) {
            val item = items[position]
            val beautyModel = state.pageContext.renderModel.tuneModel.tuneBeautyModel
            val bodyModel = state.pageContext.renderModel.tuneModel.tuneBodyModel
            // Each known id maps to a check against the current tune models, and unknown ids never
            // show the dot; for "oc beauty" any preset mode other than 0 counts as changed.
            binding.ivUsedDot.visibility = if (when (item.paramsId) {
                    "oc beauty" -> beautyModel.beautyPresetModel.mode != 0
                    "body" -> !bodyModel.isDefaultValue()
                    "shape" -> !BeautyModelHelper.isBeautyShapeDefaultValue(beautyModel)
                    "thick" -> !BeautyModelHelper.isBeautyThickDefaultValue(beautyModel)
                    "reshape" -> !BeautyModelHelper.isReShapeDefaultValue(beautyModel)
                    "skin" -> !BeautyModelHelper.isBeautySkinDefaultValue(beautyModel)
                    "touch up" -> !BeautyModelHelper.isBeautyTouchUpDefaultValue(beautyModel)
                    "makeup Brush" -> !beautyModel.portraitMakeupModel.isDef()
                    "Makeup" -> !beautyModel.makeupModel.isDefValue()
                    else -> false
                }) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        fun updateNewTag(position: Int) {
            val item = items[position]
            // The tag shows only for the ids accepted by needsNewTag and only while the stored
            // flag, keyed by the prefix plus the id, is false or absent.
            val shouldShow = needsNewTag(item.paramsId) && !MmkvPrefs.getBoolean("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_${item.paramsId}", false)
            ViewUtils.instance.setVisibilityGone(binding.newTag, shouldShow)
        }

        fun needsNewTag(id: String): Boolean {
            return TextUtils.equals(id, "makeup Brush") || TextUtils.equals(id, "Makeup") || TextUtils.equals(id, "body")
        }
    }
}
