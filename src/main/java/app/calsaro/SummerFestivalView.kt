/*
 * Inflates and updates the summer promotion's purchase layout from a SummerFestivalState, which
 * must be assigned to state before any other call. refresh is the entry point. While the state is
 * not started it detaches and drops the binding. Otherwise it inflates once, then rewrites prices
 * and buttons. Clicks are forwarded to the state (purchase, close, other plans, coupon toggle,
 * preset choice), and two two-column grids list the camera and edit presets through the inner
 * adapter.
 */
package app.calsaro

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageHomeSummerFestivalActivityViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemHomeSummerFestivalBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import app.preset.ActivityPresetItem
import app.util2.ScreenUtils
import text.TextFormatter
import java.util.ArrayList
import java.util.Locale

/**
 * 夏日活动 Activity 模块.
 * page_home_summer_festival_activity_view 布局.
 */
class SummerFestivalView {

    /**
     * Declared lateinit, so reading it before assignment throws. Every click handler and price
     * text reads it.
     */
    lateinit var state: SummerFestivalState
    /**
     * Null means nothing is attached. inflateView fills it, and refresh clears it when the state
     * stops.
     */
    private var binding: PageHomeSummerFestivalActivityViewBinding? = null

    fun inflateView(parent: ViewGroup) {
        // Makes inflation happen once per attachment, so repeated refresh calls only update texts
        // and visibility.
        if (binding != null) return

        val inflater = LayoutInflater.from(parent.context)
        // Passing true for attachToParent adds the root to parent here, which is why refresh must
        // remove it with removeView.
        binding = PageHomeSummerFestivalActivityViewBinding.inflate(inflater, parent, true)
        val b = binding ?: return

        // These texts are set only once, at inflation. Texts that change with state are set in
        // updatePrices.
        b.tvPayOriPrice.text = state.basePriceText
        b.tvPayOriPriceGp.text = state.basePriceText
        b.clOriPrice.visibility = if (FeatureFlags.isOverseas()) View.VISIBLE else View.GONE

        // The coupon caption is filled with the saving from foreverPriceText, and Locale.US keeps
        // the number formatting fixed.
        b.tvUseCoupon.text = String.format(
            Locale.US,
            parent.context.getString(R.string.page_purchase_tab_forever_use_coupon),
            state.foreverPriceText
        )

        b.clShotModule.visibility = if (state.isShowTrial()) View.VISIBLE else View.GONE

        b.clPayButton.setOnClickListener { onPayClick(state, it) }
        b.ivBack.setOnClickListener { onBackClick(state, it) }
        b.tvOtherPlan.setOnClickListener { onOtherPlanClick(state, it) }
        b.llUseCoupon.setOnClickListener { onCouponClick(state, it) }

        // Overseas and Chinese builds share the cn artwork, and all other builds get en; the same
        // rule repeats for the next two images.
        b.ivTitleShot.setImageResource(
            if (FeatureFlags.isOverseas() || FeatureFlags.isChinese()) R.drawable.color_title_shot_cn
            else R.drawable.color_title_shot_en
        )
        b.ivTitleEdit.setImageResource(
            if (FeatureFlags.isOverseas() || FeatureFlags.isChinese()) R.drawable.color_title_edit_cn
            else R.drawable.color_title_edit_en
        )
        b.ivTopBanner.setImageResource(
            if (FeatureFlags.isOverseas() || FeatureFlags.isChinese()) R.drawable.color_banner_cn
            else R.drawable.color_banner_en
        )

        b.rvShotPreset.layoutManager = GridLayoutManager(parent.context, 2)
        b.rvShotPreset.adapter = PresetAdapter().also { it.setItems(state.cameraPresets) }
        b.rvEditPreset.layoutManager = GridLayoutManager(parent.context, 2)
        b.rvEditPreset.adapter = PresetAdapter().also { it.setItems(state.editPresets) }
        // Bottom padding with clipToPadding false lets the last grid row scroll clear of the
        // bottom edge.
        b.rvEditPreset.setPadding(0, 0, 0, ScreenUtils.dpToPx(20f))
        b.rvEditPreset.clipToPadding = false
    }

    fun refresh(parent: ViewGroup) {
        // A stopped state removes the whole layout, and the next refresh after a start inflates it
        // afresh.
        if (!state.isStarted) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        // Order matters, because updatePrices and updateButtons return early while binding is
        // null.
        inflateView(parent)
        updatePrices(parent)
        updateButtons()
    }

    fun updatePrices(parent: ViewGroup) {
        val b = binding ?: return
        b.tvPayRealPrice.text = String.format(
            Locale.US,
            parent.context.getString(R.string.springfestival2024_purchasepage_popup_forever),
            state.payPriceText
        )
        b.llUseCoupon.setSelected(state.isExpanded)
        // The second original-price row shows only on non-overseas builds, and only with the
        // coupon expanded, purchase offered and the forever price unlocked.
        b.clOriPriceGp.visibility = if (FeatureFlags.isOverseas() || !state.isExpanded || !state.isShowPurchase() || !state.isForeverUnlocked) View.GONE else View.VISIBLE
        // The loading row and the real price are exclusive: the price appears only once
        // isForeverUnlocked is true.
        b.llForeverPriceLoading.visibility = if (!state.isForeverUnlocked) View.VISIBLE else View.GONE
        b.tvPayRealPrice.visibility = if (!state.isForeverUnlocked) View.GONE else View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateButtons() {
        val b = binding ?: return
        // The bottom panel hides once the user holds forever access.
        b.clBottomPanel.visibility = if (BillingManager.hasForeverAccess()) View.GONE else View.VISIBLE
        b.llUseCoupon.visibility = if (state.isShowPurchase() && state.isForeverUnlocked) View.VISIBLE else View.GONE
        // Both grids rebind every item so the presets pick up the new state.
        b.rvEditPreset.adapter?.notifyDataSetChanged()
        b.rvShotPreset.adapter?.notifyDataSetChanged()
        // The other-plans link shows only when neither the vip-ready flag nor the refreshing flag
        // is set.
        b.tvOtherPlan.visibility = if (!state.isVipReady() && !state.isRefreshing) View.VISIBLE else View.GONE
    }

    private fun onPayClick(h: SummerFestivalState, view: View) {
        h.purchase()
    }

    private fun onBackClick(h: SummerFestivalState, view: View) {
        h.onClose()
    }

    private fun onOtherPlanClick(h: SummerFestivalState, view: View) {
        h.openPurchase()
    }

    private fun onCouponClick(h: SummerFestivalState, view: View) {
        h.toggleExpanded()
    }

    inner class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

        /**
         * Null is allowed here. getItemCount then reports 0, so bind never reaches the non-null
         * assertion on items.
         */
        private var items: ArrayList<ActivityPresetItem>? = null

        fun getItems(): ArrayList<ActivityPresetItem>? = items
        fun setItems(items: ArrayList<ActivityPresetItem>?) {
            this.items = items
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return PresetViewHolder(
                RecycleItemHomeSummerFestivalBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int = items?.size ?: 0

        inner class PresetViewHolder(private val binding: RecycleItemHomeSummerFestivalBinding) :
            RecyclerView.ViewHolder(binding.getRoot()) {

            fun bind(position: Int) {
                val screenWidth = ScreenUtils.getScreenWidth().toFloat()
                val margin = ScreenUtils.dpToPx(20f)
                // Two columns share 92% of the screen width less a 20dp margin. On a 1080 px
                // screen where dpToPx(20f) gives 60, (993.6 − 60) / 2 = 466.8, which is set as
                // 466.
                val itemWidth = (screenWidth * 0.92f - margin) / 2f
                binding.root.getLayoutParams().width = itemWidth.toInt()

                val item = items!![position]
                // The thumbnail URL goes through formatThumbUrl, then toLoadUrl, before Glide
                // loads it into the effect view.
                Glide.with(binding.ivPresetEffect)
                    .load(UrlUtil.toLoadUrl(TextFormatter.formatThumbUrl(item.presetThumbUrl)))
                    .into(binding.ivPresetEffect)
                binding.ivPresetName.setImageResource(TextFormatter.resolveImageRes(TextFormatter.format(item.presetNameResId)))
                binding.ivPresetUse.setImageResource(TextFormatter.resolveImageRes(TextFormatter.format(item.presetUseResId)))

                // Tapping a preset passes its id to the state through onItemClick.
                binding.root.setOnClickListener { v -> onItemClick(this@SummerFestivalView, item, v) }
            }

            private fun onItemClick(g: SummerFestivalView, item: ActivityPresetItem, view: View) {
                g.state.onPresetSelected(item.id)
            }
        }
    }
}
