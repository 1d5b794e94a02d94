/*
 * Shows a full-screen pager of preset introductions driven by a PresetController: the overlay
 * reads the controller's preset list and position and forwards taps back to it. updateVisibility
 * is the entry point, inflating the layout into a parent while the controller is active and
 * removing it otherwise. The presenter must be set first, because inflation dereferences it. Page
 * swipes write the new position into the controller and arrow taps ask it to move; refreshUi then
 * syncs arrow visibility and the pager to that position. Each page binds one preset's name,
 * thumbnail, before and after images, pro badges and a horizontal list of tips.
 */
package preset.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core2.PageNavigator
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.LayoutPageEditOverlayPresetIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageEditPresetIntroduceDetailBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding
import text.TextFormatter
import app.shader.DensityUtil
import common.UrlUtil

class PresetIntroOverlay {

    /**
     * Source of presets, position and actions; several paths use it with !!, so it must be
     * non-null while the view exists.
     */
    private var presenter: PresetController? = null

    /**
     * Non-null exactly while the layout is attached; inflateInto and updateVisibility use it as
     * the attached flag.
     */
    private var binding: LayoutPageEditOverlayPresetIntroduceViewBinding? = null

    fun getPresenter(): PresetController? {
        return presenter
    }

    fun setPresenter(presenter: PresetController?) {
        this.presenter = presenter
    }

    /**
     * Builds the view once per attachment and adds it to parent directly. The arrows get a top
     * margin of a quarter of the screen width minus 20 dp; for example, 1080 / 4 = 270 px minus 60
     * px at density 3 gives 210 px.
     */
    fun inflateInto(parent: ViewGroup) {
        if (binding != null) {
            return
        }
        val binding = LayoutPageEditOverlayPresetIntroduceViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding

        // 初始化内容区域
        val pagerAdapter = PresetPagerAdapter()
        binding.vpPreset.adapter = pagerAdapter
        // A tap on the root applies the preset that opened the flow and ends editing.
        binding.root.setOnClickListener {
            presenter!!.applySelected()
        }

        // Jumps without animation to the controller's position, so the pager opens on the chosen
        // preset.
        binding.vpPreset.setCurrentItem(presenter!!.getPosition(), false)

        binding.vpPreset.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swipes update the controller first so that refreshUi reads the new position;
            // refreshUi's own setCurrentItem then targets the page already shown.
            override fun onPageSelected(position: Int) {
                presenter?.setPosition(position)
                refreshUi()
            }
        })

        (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams).topMargin = DensityUtil.screenWidth() / 4 - DensityUtil.dp2px(20f)
        (binding.ivNext.layoutParams as ConstraintLayout.LayoutParams).topMargin = DensityUtil.screenWidth() / 4 - DensityUtil.dp2px(20f)

        binding.ivBack.setOnClickListener {
            presenter?.selectPrevious()
        }
        binding.ivNext.setOnClickListener {
            presenter?.selectNext()
        }
    }

    /**
     * Back is hidden on the first page and next on the last, so with one preset both hide. Unlike
     * the initial jump, setCurrentItem here uses the default smooth scroll.
     */
    fun refreshUi() {
        val currentBinding = this.binding ?: return
        val currentPresenter = presenter ?: return

        currentBinding.ivBack.visibility = if (currentPresenter.getPosition() != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        currentBinding.ivNext.visibility = if (currentPresenter.getPosition() != currentPresenter.getPresets().size - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        currentBinding.vpPreset.setCurrentItem(currentPresenter.getPosition())
    }

    /**
     * Call after each controller change; removing the root and clearing binding lets a later
     * activation inflate a fresh view.
     */
    fun updateVisibility(parent: ViewGroup) {
        val currentPresenter = presenter ?: return
        if (currentPresenter.isActive()) {
            inflateInto(parent)
            refreshUi()
        } else {
            // 移除视图
            binding?.let { currentBinding ->
                parent.removeView(currentBinding.root)
                binding = null
            }
        }
    }

    /**
     * Item count and binding read the controller's presets on each call, so the pager reflects the
     * list as it is at layout time.
     */
    inner class PresetPagerAdapter : RecyclerView.Adapter<PresetPagerAdapter.PresetPageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetPageHolder {
            return PresetPageHolder(RecycleItemPageEditPresetIntroduceDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: PresetPageHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return presenter!!.getPresets().size
        }

        inner class PresetPageHolder(
            val binding: RecycleItemPageEditPresetIntroduceDetailBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                val model = presenter!!.getPresets()[position]
                binding.tvName.text = TextFormatter.format(model.name)
                Glide.with(binding.ivThumb).load(UrlUtil.resolveUrl(model.realThumbnail)).placeholder(R.drawable.store_lens_graphic_logo).into(binding.ivThumb)
                binding.tvDescribe.text = TextFormatter.format(model.describe)
                val tipsAdapter = TipsAdapter()
                tipsAdapter.setModel(model)
                val manager = LinearLayoutManager(binding.root.context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                binding.rvTipList.layoutManager = manager
                binding.rvTipList.adapter = tipsAdapter
                // The pro badge, feature row and try label appear only for pro presets when the
                // user is not subscribed; otherwise the use label shows.
                binding.ivVipIcon.visibility = if (!model.pro || BillingManager.getInstance().isSubscribed()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.tvUse.text = if (!model.pro || BillingManager.getInstance().isSubscribed()) {
                    PageNavigator.getInstance().getApplication().getString(R.string.page_edit_presets_introduce_dialog_use)
                } else {
                    PageNavigator.getInstance().getApplication().getString(R.string.page_edit_presets_introduce_dialog_try)
                }
                // Expects the first element of the picture list to be a list whose entries 0 and 1
                // are the before and after image paths.
                val list = model.getRealPictureList()[0] as List<*>
                Glide.with(binding.ivBefore).load(UrlUtil.resolveUrl(list[0] as String)).placeholder(R.drawable.store_lens_graphic_logo).into(binding.ivBefore)
                Glide.with(binding.ivAfter).load(UrlUtil.resolveUrl(list[1] as String)).placeholder(R.drawable.store_lens_graphic_logo).into(binding.ivAfter)
                binding.tvVipFeature.text = TextFormatter.format(model.vipFeatureTips)
                binding.llVipFeature.visibility = if (!model.pro || BillingManager.getInstance().isSubscribed()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // The use button hands the decision to choosePreset, which may open the purchase
                // page for pro presets.
                binding.llUse.setOnClickListener {
                    presenter!!.choosePreset(model.presetId)
                }
            }
        }
    }

    /**
     * Holds one preset per instance; each page bind creates a new adapter, so tips never mix
     * across pages.
     */
    inner class TipsAdapter : RecyclerView.Adapter<TipsAdapter.TipHolder>() {

        private var model: PresetShopModel? = null

        fun getModel(): PresetShopModel? {
            return model
        }

        fun setModel(model: PresetShopModel?) {
            this.model = model
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipHolder {
            val binding = RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TipHolder(binding)
        }

        override fun onBindViewHolder(holder: TipHolder, position: Int) {
            holder.bindTip(position)
        }

        override fun getItemCount(): Int {
            // setModel must run before the list lays out, since a null model throws here.
            return model!!.tips.size
        }

        inner class TipHolder(
            val binding: RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bindTip(position: Int) {
                val model = this@TipsAdapter.getModel()!!
                // Formats the whole tip list on each bind and takes the entry at this position, so
                // position ranges over model.tips.
                val tip = TextFormatter.formatList(model.tips)[position] as String
                binding.root.text = tip
            }
        }
    }
}
