/*
 * Shows, refreshes and removes a filter classification overlay whose contents come from a
 * VelvoZoPresenter. handleEvent is the single entry point: if the presenter is hidden, it detaches
 * and drops the binding; if not, it inflates the views once and then pushes the presenter's VIP,
 * list and tab state into them. User input goes the other way: tag taps, page swipes, category
 * thumb and use taps, and the four buttons are all forwarded to the presenter. setState must be
 * called before handleEvent.
 */
package app.filter9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core2.PageNavigator
import app.velvozo.ui.TagAdapter
import app.velvozo.ui.VelvoZoTagAdapter
import app.lowlevel.FeatureConfig
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditOverlayAllFilterClassificationViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import sale.SaleConfig
import text.TextFormatter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
class FilterClassificationController {
    
    /**
     * Non-null only while the overlay is attached to a container; helpers null-check it, so calls
     * made after removal change nothing.
     */
    private var binding: PageEditOverlayAllFilterClassificationViewBinding? = null
    /**
     * Created during inflateView and read later without checks, so it must not be touched before
     * the first showing event.
     */
    private lateinit var tagAdapter: TagAdapter
    private lateinit var vpAdapter: VelvoZoTagAdapter
    /**
     * Read at the start of handleEvent, so a missing setState call throws there.
     */
    private lateinit var state: VelvoZoPresenter
    
    fun setState(state: VelvoZoPresenter) {
        this.state = state
    }
    
    fun handleEvent(event: Event, container: ViewGroup) {
        if (!state.isShowing) {
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
            return
        }
        
        // Inflation comes first because the update steps below use the adapters that inflation
        // creates.
        inflateView(container)
        updateVipLabels()
        updateAdapters()
        updateTabSelection()
    }
    
    private fun inflateView(container: ViewGroup) {
        // Repeated showing events reuse the attached views, so the setup steps run once per
        // inflation; after a hide nulls the binding, the next show builds new views and adapters.
        if (binding != null) return
        
        val inflater = LayoutInflater.from(container.context)
        // Passing true attaches the root to the container, which is what the removeView call in
        // handleEvent undoes.
        binding = PageEditOverlayAllFilterClassificationViewBinding.inflate(inflater, container, true)
        
        setupRecyclerView(container)
        setupViewPager()
        setupClickListeners()
        setupSaleIcon()
        setupSwitchVisibility()
    }
    
    private fun setupRecyclerView(container: ViewGroup) {
        val layoutManager = CenterLayoutManager(container.context, RecyclerView.HORIZONTAL, false)
        tagAdapter = TagAdapter()
        tagAdapter.setOnItemClickListener { position ->
            onTagSelected(position)
        }
        
        binding?.rvFilterGroupTag?.apply {
            adapter = tagAdapter
            this.layoutManager = layoutManager
            clipToPadding = false
        }
    }
    
    private fun scrollTagToCenter() {
        val b = binding ?: return
        // Does nothing if the list uses any other layout manager.
        val lm = b.rvFilterGroupTag.layoutManager as CenterLayoutManager? ?: return
        lm.smoothScrollToPosition(b.rvFilterGroupTag, RecyclerView.State(), state.selectedTagIndex)
    }
    
    private fun setupViewPager() {
        vpAdapter = VelvoZoTagAdapter()
        vpAdapter.setListeners(
            thumbListener = { category ->
                onCategoryHovered(category)
            },
            useListener = { category ->
                onCategoryChosen(category)
            }
        )
        
        binding?.vpFilterClassification?.let { vp ->
            vp.adapter = vpAdapter
            // A swipe reports the page position as a tag index, so pager pages and tag items are
            // numbered the same way; updateAdapters relies on this when it moves the pager to
            // selectedTagIndex.
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    state.selectTag(position)
                }
            })
        }
    }
    
    private fun setupClickListeners() {
        binding?.apply {
            ivBack.setOnClickListener { onBackClick(it) }
            clEnjoyAll.setOnClickListener { onEnjoyAllClick(it) }
            tvResourceAll.setOnClickListener { onResourceAllClick(it) }
            tvResourcePro.setOnClickListener { onResourceProClick(it) }
        }
    }
    
    private fun setupSaleIcon() {
        updateDiscountBadge()
    }
    
    private fun setupSwitchVisibility() {
        // Checked only once at inflation, so a config change takes effect only after the overlay
        // is hidden and shown again.
        binding?.llResourceSwitch?.visibility = 
            if (FeatureConfig.getInstance().shouldHideResourceSwitch()) View.GONE else View.VISIBLE
    }
    
    private fun onTagSelected(position: Int) {
        state.selectTag(position)
    }
    
    private fun onCategoryHovered(category: _2ndLMenuVelvoZoCategoryConfigModel) {
        state.onCategoryClick(category)
    }
    
    private fun onCategoryChosen(category: _2ndLMenuVelvoZoCategoryConfigModel) {
        state.applyCategoryParams(category)
    }
    
    private fun onBackClick(view: View) {
        handleClick(view)
    }
    
    private fun onEnjoyAllClick(view: View) {
        handleClick(view)
    }
    
    private fun onResourceAllClick(view: View) {
        handleClick(view)
    }
    
    private fun onResourceProClick(view: View) {
        handleClick(view)
    }
    
    /**
     * Matches the clicked view by identity against the current binding's views, so a view from an
     * earlier inflation, or any other view, matches no branch.
     */
    fun handleClick(view: View) {
        val b = binding ?: return
        when {
            view == b.ivBack -> state.dismiss()
            view == b.clEnjoyAll -> state.openUnlockPage()
            view == b.tvResourceAll -> state.loadCategories()
            view == b.tvResourcePro -> state.loadTags()
        }
    }
    
    private fun updateAdapters() {
        tagAdapter.selectedTagId = state.selectedTagId
        tagAdapter.submitList(state.tagList)
        // Rebinds every row so that a changed selectedTagId also reaches rows whose data did not
        // change.
        tagAdapter.notifyItemRangeChanged(0, tagAdapter.itemCount)
        // Posted so the scroll runs after the list has laid out the newly submitted items.
        binding?.rvFilterGroupTag?.post { scrollTagToCenter() }
        
        vpAdapter.setTags(state.tagList)
        vpAdapter.setCategories(state.categories)
        binding?.vpFilterClassification?.setCurrentItem(state.selectedTagIndex, true)
    }
    
    private fun updateVipLabels() {
        binding?.clEnjoyAll?.visibility = if (state.needsPurchase()) View.VISIBLE else View.GONE
        
        val isSubscribed = BillingManager.getInstance().isSubscribed
        binding?.tvVipText?.let {
            it.setText(
                if (isSubscribed) {
                    R.string.shop_resource_unlock_lifetime_vip
                } else {
                    R.string.page_edit_lens_shop_enjoy_all
                }
            )
        }
        
        // Passes a payload with the range-changed call, so the pager adapter receives a partial
        // rebind instead of a full rebind.
        vpAdapter.notifyItemRangeChanged(0, vpAdapter.itemCount, 1)
    }
    
    private fun updateTabSelection() {
        val b = binding ?: return
        // If neither source flag is set, the tabs and underlines keep whatever state they had.
        when {
            state.isDefaultSource -> {
                b.tvResourceAll.isSelected = true
                b.tvResourcePro.isSelected = false
                b.vAllUnderline.visibility = View.VISIBLE
                b.vProUnderline.visibility = View.GONE
            }
            state.isOtherSource -> {
                b.tvResourceAll.isSelected = false
                b.tvResourcePro.isSelected = true
                b.vAllUnderline.visibility = View.GONE
                b.vProUnderline.visibility = View.VISIBLE
            }
        }
    }
    
    private fun updateDiscountBadge() {
        // With the sale disabled, the badge is changed only when the language resource equals
        // "zh"; in every other case the image stays as the layout left it.
        if (!FeatureFlags.isSaleEnabled()) {
            val lang = PageNavigator.getInstance().application.getString(R.string.language)
            if (lang == "zh") {
                binding?.tvDiscount?.setImageResource(R.drawable.popup_tab_sale_cn)
            }
            return
        }
        
        val config = SaleConfig.getInstance()
        // The first matching branch wins: an active May sale overrides the region check, and the
        // generic image is the fallback.
        val imageRes = when {
            config.isMaySaleActive -> R.drawable.popup_tab_may_sale
            TextFormatter.isHkRegion() -> R.drawable.popup_tab_sale_hk
            else -> R.drawable.popup_tab_sale_cn
        }
        binding?.tvDiscount?.setImageResource(imageRes)
    }
}
