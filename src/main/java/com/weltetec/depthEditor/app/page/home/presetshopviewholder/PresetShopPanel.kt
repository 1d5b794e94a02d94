/*
 * Shows a preset shop as a horizontal strip of category tabs above a vertical list of preset
 * cards, with a VIP banner and All/Pro tabs. All data and actions come from a PresetShopPresenter:
 * the adapters read its categories and allPresets() on every bind, and the click handlers call
 * back into it. The presenter must be set before inflateView or handleEvent, or they do nothing.
 * handleEvent drives the lifecycle: it tears the view down when the presenter is inactive, and
 * otherwise inflates once, refreshes billing-dependent views and can jump to the selected
 * category. A user drag reports the middle visible preset to the presenter, and a category tap
 * scrolls the list to that category's first preset.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.LayoutEditPresetShopViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditPresetShopGroupViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPresetShopBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import text.TextFormatter
import app.core2.PageNavigator

class PresetShopPanel {

    private var presenter: PresetShopPresenter? = null
    /**
     * This is true only while a scroll that began as a user drag is running, and false once the
     * list is idle. onScrolled checks it, so scrolls started by code, such as
     * scrollToPositionWithOffset after a category tap, never feed back into category selection.
     */
    private var dragging = false

    /**
     * On every handleEvent call it is given the presenter and refreshed, even when the panel is
     * being torn down.
     */
    var stateHelper = PresetShopEffectViewHolder()

    /**
     * This is non-null only while the shop view is inflated and attached to the container.
     * handleEvent sets it back to null when the presenter goes inactive.
     */
    var binding: LayoutEditPresetShopViewBinding?= null

    /**
     * These three are created in inflateView. updateVipView and the scroll in handleEvent use
     * them, so calling either before the first inflate throws. A later re-inflate replaces them
     * with new instances.
     */
    lateinit var groupAdapter: GroupAdapter
    lateinit var itemAdapter: PresetAdapter
    lateinit var presetLayoutManager: CenterLayoutManager

    fun getPresenter(): PresetShopPresenter? {
        return presenter
    }

    fun isDragging(): Boolean {
        return dragging
    }

    fun setPresenter(presenter: PresetShopPresenter?) {
        this.presenter = presenter
    }

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging

    }

    /**
     * This returns silently if the presenter or the binding is missing. inflateView calls it after
     * assigning the binding, so a presenter set only afterwards leaves the buttons without
     * listeners.
     */
    fun bindClicks() {
        val activity = getPresenter() ?: return
        val binding = binding ?: return

        binding.apply {
            ivBack.setOnClickListener { view: View -> onBackClick(activity, view) }
            clVip.setOnClickListener { view: View -> onVipClick(activity, view) }
            tvResourcePro.setOnClickListener { view: View -> onProClick(activity, view) }
            tvResourceAll.setOnClickListener { view: View -> onAllClick(activity, view) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun inflateView(container: ViewGroup) {
        // The early return makes repeated calls harmless, which matters because handleEvent calls
        // this on every active event.
        if (binding != null) {
            return
        }
        // With attachToParent set to true, the root is added to the container at once, so no
        // addView follows. handleEvent removes it by hand.
        val binding = LayoutEditPresetShopViewBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            true
        )
        this.binding = binding
        // The layout's 250dp bottom margin keeps the editor's bottom menu free; home has none, so there the shop covers the page.
        if (presenter?.page is BaseNewHomePageContext) (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0

        binding.apply {
            groupAdapter = GroupAdapter()
            val groupLayoutManager = CenterLayoutManager(container.context)
            groupLayoutManager.setSpeed(10.0f)
            groupLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            rvPresetGroup.adapter = groupAdapter
            rvPresetGroup.layoutManager = groupLayoutManager

            itemAdapter = PresetAdapter()
            rvPreset.adapter = itemAdapter
            presetLayoutManager = CenterLayoutManager(container.context)
            presetLayoutManager.setSpeed(10.0f)
            presetLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            rvPreset.layoutManager = presetLayoutManager
            // Because clipToPadding is false, cards still draw inside the padding, while the 70dp
            // bottom padding lets the last card scroll clear of the list's bottom edge.
            rvPreset.setPadding(DensityUtil.dp(22.5f), 0, DensityUtil.dp(22.5f), DensityUtil.dp(70f))
            rvPreset.clipToPadding = false

            rvPreset.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // This holds the first scroll state of the current gesture, or -1 between
                // gestures.
                private var lastState = -1

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                    // Only the first state after idle is kept, so a drag that turns into a fling
                    // still counts as dragging. For DRAGGING then SETTLING then IDLE, lastState
                    // stays DRAGGING and dragging stays true through the fling, then IDLE resets
                    // both. A scroll that starts in SETTLING never counts as a drag.
                    if (lastState < 0) {
                        lastState = newState
                    }

                    setDragging(lastState == RecyclerView.SCROLL_STATE_DRAGGING)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setDragging(false)
                        lastState = -1
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (itemAdapter.itemCount <= 0 || !isDragging()) {
                        return
                    }
                    // While the user drags, report the preset in the middle of the visible range
                    val curIndex = (presetLayoutManager.findFirstVisibleItemPosition() +
                            presetLayoutManager.findLastVisibleItemPosition()) / 2
                    presenter!!.selectCategoryOfPreset(curIndex)
                }
            })

            bindClicks()

            updateVipImage()
        }



    }

    /**
     * The order here matters. The state helper is refreshed first, then an inactive presenter
     * tears the view down, and only an active one inflates it, updates the VIP views and maybe
     * scrolls.
     */
    fun handleEvent(event: Event, container: ViewGroup) {
        val presenter = presenter ?: return

        stateHelper.presenter = presenter
        stateHelper.refreshView(container)

        // Setting the binding to null means the next active event inflates a fresh view, which
        // brings new adapters and layout managers.
        if (!presenter.active) {
            binding?.let { binding ->
                container.removeView(binding.root)
                this.binding = null
            }
            return
        }

        inflateView(container = container)
        updateVipView()

        // The value itself is ignored. Any non-null extra under this key scrolls the list so the
        // selected category's first preset sits at the top, since the offset is 0.
        val data = event.getExtraInfoAs(Any::class.java, "EVENT_INFO_CHANGE_DATA")
        if (data != null) {
            presetLayoutManager.scrollToPositionWithOffset(presenter.firstPresetIndexOfSelected(), 0)
        }
    }

    /**
     * Both adapters are notified so that the VIP icons and the Try/Use labels re-read the
     * subscription state. With forever access the banner is hidden and nothing more is done.
     * Otherwise the banner is shown, with one string for subscribers and another for everyone
     * else.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateVipView() {
        groupAdapter.notifyDataSetChanged()
        itemAdapter.notifyDataSetChanged()
        updateResourceTabs()

        if (BillingManager.hasForeverAccess()) {
            binding?.clVip?.visibility = View.GONE
            return
        }

        if (BillingManager.getInstance().isSubscribed) {
            binding?.apply {
                clVip.visibility = View.VISIBLE
                tvVipText.setText(R.string.shop_resource_unlock_lifetime_vip)
            }
        } else {
            binding?.apply {
                clVip.visibility = View.VISIBLE
                tvVipText.setText(R.string.page_edit_lens_shop_enjoy_all)
            }
        }
    }

    /**
     * Mode zero selects the All tab and mode one selects the Pro tab. If the presenter is in
     * neither mode, the tab views are left as they are.
     */
    fun updateResourceTabs() {
        val binding = binding ?: return
        val presenter = presenter ?: return

        if (presenter.isModeZero()) {
            binding.apply {
                tvResourceAll.isSelected = true
                tvResourcePro.isSelected = false
                vAllUnderline.visibility = View.VISIBLE
                vProUnderline.visibility = View.GONE
            }
        } else if (presenter.isModeOne()) {
            binding.apply {
                tvResourceAll.isSelected = false
                tvResourcePro.isSelected = true
                vAllUnderline.visibility = View.GONE
                vProUnderline.visibility = View.VISIBLE
            }
        }

    }

    /**
     * This uses binding!!, so it is only called from inflateView after the binding is set. Outside
     * the China region, the image changes only when the language resource equals "zh". In every
     * other case the layout's own image stays.
     */
    fun updateVipImage() {
        if (FeatureFlags.isChinaRegion()) {
            val res = if (TextFormatter.isHongKong()) {
                R.drawable.popup_tab_sale_hk
            } else {
                R.drawable.popup_tab_sale_cn
            }
            binding!!.ivVip.setImageResource(res)
        } else {
            val context = PageNavigator.getInstance().application
            val language = context.getString(R.string.language)
            if (language == "zh") {
                binding!!.ivVip.setImageResource(R.drawable.popup_tab_sale_cn)
            }
        }
    }

    private fun onBackClick(activity: PresetShopPresenter, view: View) {
        activity.close()
    }

    private fun onVipClick(activity: PresetShopPresenter, view: View) {
        activity.openPurchasePage()
    }

    /**
     * The Pro tab maps to mode one and the All tab to mode zero, which is the same pairing
     * updateResourceTabs uses to highlight them.
     */
    private fun onProClick(activity: PresetShopPresenter, view: View) {
        activity.requestCategoriesForMode1()
    }

    private fun onAllClick(activity: PresetShopPresenter, view: View) {
        activity.requestCategoriesForMode0()
    }

    /**
     * It shows one tab per entry in presenter.categories, and its item count is read from the
     * presenter on each call.
     */
    inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {


        inner class GroupViewHolder(val binding: RecycleItemEditPresetShopGroupViewBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(pos: Int) {
                val panel = getPresenter()!!
                val category: PresetShopCategoryModel = panel.categories[pos]
                binding.tvName.setText(TextFormatter.format(category.categoryName))

                // The selection lives in presenter.selectedCategory. A tab shows it through the
                // selected state and the dot, which are reset on every bind so recycled views
                // don't keep an old highlight.
                if (pos == panel.selectedCategory) {
                    binding.root.setSelected(true)
                    binding.ivDot.visibility = View.VISIBLE
                } else {
                    binding.root.setSelected(false)
                    binding.ivDot.visibility = View.GONE
                }

                itemView.setOnClickListener { view: View ->
                    this.onGroupClick(this@PresetShopPanel, pos, view)
                }

                this.applyItemMargins(pos)

            }

            private fun onGroupClick(
                shopPanel: PresetShopPanel,
                pos: Int,
                view: View
            ) {
                // The selected index is compared before and after selectCategory. When it does not
                // change, for example on a tap of the tab that is already selected, the preset
                // list keeps its scroll position.
                val preCategory = shopPanel.getPresenter()!!.selectedCategory
                shopPanel.getPresenter()!!.selectCategory(pos)
                if (preCategory == shopPanel.getPresenter()!!.selectedCategory) {
                    return
                }
                shopPanel.presetLayoutManager.scrollToPositionWithOffset(
                    shopPanel.getPresenter()!!.firstPresetIndexOfSelected(),
                    0
                )
            }

            /**
             * The width leaves room for exactly three tiles on screen. The margins 23+5, 5+5 and
             * 5+23 add up to 66dp. For example, on a 1080px screen at 3x density, 66dp is 198px,
             * so each tile is (1080 − 198) / 3 = 294px.
             */
            private fun applyItemMargins(pos: Int) {
                val params = binding.root.layoutParams as RecyclerView.LayoutParams
                if (pos == 0) {
                    params.marginStart = DensityUtil.dp(23f)
                } else {
                    params.marginStart = DensityUtil.dp(5f)
                }

                // With a single category, both checks match and the tile gets 23dp on each side.
                if (pos == itemCount - 1) {
                    params.marginEnd = DensityUtil.dp(23f)
                } else {
                    params.marginEnd = DensityUtil.dp(5f)
                }
                params.width = (DensityUtil.screenWidth() - DensityUtil.dp(66f)) / 3
                binding.root.layoutParams = params
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            val binding = RecycleItemEditPresetShopGroupViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GroupViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return getPresenter()!!.categories.size
        }
    }

    /**
     * It shows one card per entry in presenter.allPresets(). The card at each position is bound
     * straight from that list by index.
     */
    inner class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

        inner class PresetViewHolder(val binding: RecycleItemPresetShopBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(pos: Int) {
                val panel = getPresenter()!!
                val presetModel: PresetShopModel = panel.allPresets()[pos]


                binding.tvName.setText(TextFormatter.format(presetModel.name))
                Glide.with(binding.ivThumb)
                    .load(UrlUtil.resolve(presetModel.realThumbnail))
                    .placeholder(R.drawable.store_lens_graphic_logo)
                    .into(binding.ivThumb)
                binding.tvDescribe.setText(TextFormatter.format(presetModel.describe))

                // A new TipAdapter and layout manager are made on every bind, so the tips row
                // always reflects the preset now bound to this card.
                val tipAdapter = TipAdapter()
                tipAdapter.preset = presetModel

                val tipsLayoutManager = LinearLayoutManager(binding.root.context)
                tipsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)

                binding.rvTipList.layoutManager = tipsLayoutManager
                binding.rvTipList.adapter = tipAdapter
                // A pro preset shows the VIP icon and the try label only while the user has no
                // subscription. Here only isSubscribed is checked, not hasForeverAccess.
                binding.ivVipIcon.visibility =
                    if (presetModel.pro && !BillingManager.getInstance().isSubscribed) View.VISIBLE else View.GONE

                binding.tvBtnUse.setText(
                    if (presetModel.pro && !BillingManager.getInstance().isSubscribed) PageNavigator.getInstance().application.getString(
                        R.string.page_edit_presets_introduce_dialog_try
                    ) else PageNavigator.getInstance().application.getString(R.string.page_edit_presets_introduce_dialog_use)
                )

                // Each entry in the list is a pair of images, and only the first pair is used:
                // index 0 goes to the before image and index 1 to the after image. When the list
                // is empty, neither image is loaded.
                val pictureList = presetModel.getRealPictureList()
                if (pictureList.size > 0) {
                    val list = pictureList[0]
                    Glide.with(binding.ivBefore)
                        .load(UrlUtil.resolve(list[0]))
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(binding.ivBefore)
                    Glide.with(binding.ivAfter)
                        .load(UrlUtil.resolve(list[1]))
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(binding.ivAfter)
                }

                // The divider is hidden under the last preset. In mode zero the last preset is
                // looked up in the config, and in other modes in the cache.
                binding.vLine.visibility = if ((if (panel.isModeZero()) PresetShopConfig.isLastPresetInConfig(
                        presetModel.presetId
                    ) else PresetShopConfig.isLastPresetInCache(
                        presetModel.presetId
                    ))
                ) View.GONE else View.VISIBLE

                binding.tvBtnUse.setOnClickListener { view: View ->
                    this.onUseClick(this@PresetShopPanel, presetModel, view)
                }

                binding.llEffectImage.setOnClickListener { view: View ->
                    this.onPictureClick(pictureList, this@PresetShopPanel, view)
                }
            }

            private fun onUseClick(
                shopPanel: PresetShopPanel,
                presetModel: PresetShopModel,
                view: View
            ) {
                shopPanel.getPresenter()!!.onPresetClicked(presetModel.presetId)
            }

            /**
             * The first picture pair, the same one shown on the card, is handed to
             * presenter.setPictures. A preset with no pictures ignores the tap.
             */
            private fun onPictureClick(
                pictureList: List<List<String>>,
                shopPanel: PresetShopPanel, view: View
            ) {
                if (pictureList.isNotEmpty()) {
                    shopPanel.getPresenter()!!.setPictures(pictureList[0])
                }
            }


        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            val binding = RecycleItemPresetShopBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PresetViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return getPresenter()!!.allPresets().size
        }

    }

    /**
     * preset must be set before the adapter is attached, because both the count and bind use
     * preset!!. getItemCount uses the size of the raw tips, while bind indexes the normalized list
     * at the same position, so this relies on normalizeList keeping one entry per tip.
     */
    inner class TipAdapter : RecyclerView.Adapter<TipAdapter.TipViewHolder>() {
        var preset: PresetShopModel? = null


        inner class TipViewHolder(val binding: RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(pos: Int) {

                val strings: List<String?> = TextFormatter.normalizeList(preset!!.tips)
                binding.root.setText(strings[pos])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
            val binding = RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TipViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TipViewHolder, position: Int) {

            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return preset!!.tips.size
        }
    }

}
