/*
 * Fills a list of tune parameters, where each row shows an icon, a name, a lock tag, a used dot
 * and a vip badge that is always hidden, and a tap sends the row's paramsId to the presenter.
 * setState must be called before any bind or click, because the lateinit presenter gives both the
 * lock status and the render models that the used-dot check reads. refreshVisibleItems sends
 * PayloadKeys.marker to each on-screen row. The payload path of onBindViewHolder then reruns only
 * the tag, dot and badge updates, so the icon is not loaded again through Glide.
 */
package app.page.tune

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.GenericListAdapter
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneInfoBinding
import common.ErrorReporter
import kotlin.math.max
import kotlin.math.min

/**
 * The item list starts empty and is read by position from both bind paths and the click handler.
 */
class TuneParamsAdapter : GenericListAdapter<TuneParamsListItemInfo>(mutableListOf()) {

    /**
     * Reading this before setState throws UninitializedPropertyAccessException. That happens on
     * the first bind or click.
     */
    private lateinit var state: TuneMenuPresenter

    fun setState(state: TuneMenuPresenter) {
        this.state = state
    }

    /**
     * Marks only the rows the layout manager reports as visible. The finder methods return
     * NO_POSITION (-1) when nothing is laid out, and the reported range can run past a list that
     * has shrunk.
     */
    fun refreshVisibleItems(lm: LinearLayoutManager) {
        if (itemCount == 0) return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // Clamping keeps positions inside the list. With 5 items and visible range 3..7 it
        // notifies 3..4. With both finders at -1 the range becomes 0..-1, which is empty, so
        // nothing is notified.
        val start = max(0, first)
        val end = min(itemCount - 1, last)
        for (pos in start..end) {
            // Sending the payload makes RecyclerView call the three-argument bind with this
            // marker, not a full rebind.
            notifyItemChanged(pos, PayloadKeys.marker)
        }
    }

    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        val item = items[position]
        holder.bind(position, item)
    }

    /**
     * An empty payload list means a full rebind. Payloads other than the marker are filtered out,
     * so a list that holds only other objects changes nothing.
     */
    override fun onBindViewHolder(holder: GenericViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // When notifications merge, the marker can appear more than once, and the three updates
        // then run once per copy. The equality test on a plain Any is an identity check against
        // the shared object.
        for (payload in payloads.filter { it == PayloadKeys.marker }) {
            // onCreateViewHolder here only creates ParamsViewHolder, so the other branch just
            // reports an unexpected holder type.
            when (holder) {
                is ParamsViewHolder -> {
                    holder.updateNewTag(position)
                    holder.updateUsedDot(position)
                    holder.hideVipBadge(position)
                }
                else -> {
                    ErrorReporter.reportError()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        val binding = RecycleItemEditBottomTuneInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ParamsViewHolder(binding)
    }

    /**
     * It is an inner class so it can read the adapter's items and presenter.
     */
    inner class ParamsViewHolder(val binding: RecycleItemEditBottomTuneInfoBinding) : GenericViewHolder(binding.root) {

        init {
            // The listener is set once when the holder is created and then reused across binds, so
            // the clicked position is looked up at tap time.
            itemView.setOnClickListener {
                onItemClicked(this@TuneParamsAdapter, this, it)
            }
        }

        private fun onItemClicked(adapter: TuneParamsAdapter, vh: ParamsViewHolder?, view: View?) {
            // bindingAdapterPosition is NO_POSITION while the row is being removed or the adapter
            // has a pending update. Returning early avoids indexing items with -1.
            val clickIndex = vh!!.bindingAdapterPosition
            if (clickIndex == RecyclerView.NO_POSITION) return
            val info = items[clickIndex]
            state.onTabSelected(info.paramsId)
        }

        override fun bind(position: Int, item: TuneParamsListItemInfo) {
            // Auto tone skips the asset load. Its icon is a drawable resource set inside
            // updateUsedDot, which bind calls right after this.
            if (item.paramsId != "auto tone") {
                Glide.with(binding.ivIcon).load("file:///android_asset/${item.iconAssetsUrl}").into(binding.ivIcon)
            }
            binding.tvParamsName.text = item.lensName
            // 设置 tag
            updateNewTag(position)
            updateUsedDot(position)
            hideVipBadge(position)
        }

        /**
         * The position argument is unused and the badge is hidden in every case.
         */
        fun hideVipBadge(position: Int) {
            binding.ivVip.visibility = View.GONE
        }

        fun updateNewTag(position: Int) {
            val item = items[position]
            // The tag shows exactly when the presenter reports the item as locked.
            binding.newTag.visibility = if (state.isParamsLocked(item)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Shows the dot when the parameter or any of its masks differs from the default.
        fun updateUsedDot(position: Int) {
            val item = items[position]
            val paramsId = item.paramsId
            // The render models are read fresh through the presenter's pageContext on each call,
            // so a payload refresh picks up the current edit state.
            val tuneModel = state.pageContext.getRenderModel().tuneModel
            val tuneFlareModel = state.pageContext.getRenderModel().tuneFlareModel
            val flashModel = state.pageContext.getRenderModel().flashModel
            // Most branches show the dot if the global adjust args differ from their default, or
            // if any entry in valvoVelInfoList does. For example, default global light with one
            // changed entry makes all() false and the dot becomes VISIBLE. An empty list makes
            // all() true, so then only the global args decide.
            binding.ivUsedDot.visibility = when (paramsId) {
                "auto tone" -> {
                    // Setting the icon here means every payload refresh also resets the auto tone
                    // icon resource.
                    binding.ivIcon.setImageResource(R.drawable.edit_tune_icon_smart)
                    if (!tuneModel.solvoVexModel.isNoneEffect()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "light" -> {
                    if (!TuneModelHelper.isLightDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isLightDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "color" -> {
                    if (!TuneModelHelper.isColorDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isColorDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "filter" -> {
                    // Filter, overlay and color grading pass the whole tuneModel to their helper
                    // check, not just the adjust args, and they do not look at valvoVelInfoList.
                    if (!TuneModelHelper.isFilterDefaultValue(tuneModel)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "hsl" -> {
                    // HSL uses a property on the args object instead of a TuneModelHelper check.
                    if (!tuneModel.allAdjustRenderArgs.isNewHSLDefaultValue ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { it.adjustRenderArgs.isNewHSLDefaultValue }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "curve" -> {
                    if (!TuneModelHelper.isCurveDafaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isCurveDafaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "flare" -> {
                    // The dot shows for any flareId other than the exact string "None".
                    if (tuneFlareModel.flareId != "None") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "detail" -> {
                    if (!TuneModelHelper.isDetailDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isDetailDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "dispersion" -> {
                    if (!TuneModelHelper.isDispersionDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isDispersionDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "vignette" -> {
                    if (!TuneModelHelper.isVignetteDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isVignetteDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "overlay" -> {
                    if (!TuneModelHelper.isOverlayDefaultValue(tuneModel)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "grain" -> {
                    if (!TuneModelHelper.isGrainDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isGrainDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "glow" -> {
                    if (!TuneModelHelper.isGlowDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isGlowDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "motion" -> {
                    if (!TuneModelHelper.isMotionBlurDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isMotionBlurDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "flash" -> {
                    // Any flash type other than NONE counts as used.
                    if (flashModel.type != FLASH_TYPE.NONE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "local toning" -> {
                    // Local toning counts as used as soon as prinoNexModel is not empty.
                    if (!tuneModel.prinoNexModel.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "white balance" -> {
                    if (!TuneModelHelper.isWhiteBalanceDefaultValue(tuneModel.allAdjustRenderArgs) ||
                        !tuneModel.valvoVelModel.valvoVelInfoList.all { TuneModelHelper.isWhiteBalanceDefaultValue(it.adjustRenderArgs) }
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                "color grading" -> {
                    if (!TuneModelHelper.isColorGradingDefaultValue(tuneModel)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                else -> View.GONE
            }
        }
    }
}
