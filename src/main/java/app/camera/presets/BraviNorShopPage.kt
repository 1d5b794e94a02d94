/*
 * Builds a scrolling list screen of presets that exists only while the presenter reports it
 * enabled. updateView is the entry point: it inflates the layout once into the parent, then
 * refreshes the bottom banner, the two tabs and the list. When the presenter is disabled, it
 * detaches the root and drops the binding, so the next enabled call inflates a fresh view and
 * adapter. Every click, from the header, the tabs, each row and each expand picture, is handed to
 * the presenter. Each row holds two horizontal nested adapters, for tips and for expand pictures,
 * which refresh only when a bean with a different id is assigned.
 */
package app.camera.presets

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageBraviNorShopViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditPurchaseShopViewTypeInfoBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding
import app.core2.PageNavigator
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import text.TextFormatter
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil

class BraviNorShopPage {
    /**
     * Every click handler and view update is skipped while this is null.
     */
    var presenter: BraviNorShopModel? = null
    var adapter: PresetAdapter? = null

    /**
     * Non-null exactly while the layout is attached to a parent; inflate uses it as its
     * already-inflated flag.
     */
    var binding: PageBraviNorShopViewBinding? = null

    /**
     * Attaches the layout directly to the parent (attachToRoot is true) and wires the listeners.
     * Repeated calls return early, so listeners and the discount image are set only once per
     * inflation.
     */
    fun inflate(parent: ViewGroup) {
        if (binding != null) return

        binding = PageBraviNorShopViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        adapter = PresetAdapter(ShopDiffCallback())

        binding?.apply {
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(parent.context)
            // Rows keep drawing inside the bottom padding that updateVipViews sets, instead of
            // being clipped at its edge.
            rv.setClipToPadding(false)

            ivBack.setOnClickListener(::onBackClicked)
            clEnjoyAll.setOnClickListener(::onEnjoyAllClicked)
            tvResourceAll.setOnClickListener(::onResourceAllClicked)
            tvResourcePro.setOnClickListener(::onResourceProClicked)
        }

        updateDiscountImage()
    }

    /**
     * Before inflate the adapter is null, so both safe calls are skipped and the presenter is not
     * asked for its list at all.
     */
    fun updateList() {
        // The holder binds from the ListAdapter's current list; items is kept as a mirror of the
        // latest presets. A null presenter list throws here.
        adapter?.replaceItems(presenter?.getVisiblePresets()!!)
        // submitList diffs on a background thread; positions follow the current list until it
        // lands.
        adapter?.submitList(presenter?.getVisiblePresets())
    }

    /**
     * inflate must run first because the three updates read binding. A null presenter leaves any
     * shown view untouched, and removal discards the adapter along with its scroll position.
     */
    fun updateView(parent: ViewGroup) {
        val presenter = presenter ?: return

        if (presenter.isEnabled()) {
            inflate(parent)
            updateVipViews()
            updateTabs()
            updateList()
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    /**
     * Mode 0 selects the all tab and 1 selects the pro tab; any other value leaves the previous
     * highlight in place.
     */
    fun updateTabs() {
        binding?.apply {
            if (presenter?.mode == 0) {
                tvResourceAll.isSelected = true
                tvResourcePro.isSelected = false
                vAllUnderline.visibility = View.VISIBLE
                vProUnderline.visibility = View.GONE
            } else if (presenter?.mode == 1) {
                tvResourceAll.isSelected = false
                tvResourcePro.isSelected = true
                vAllUnderline.visibility = View.GONE
                vProUnderline.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The China flag picks the Hong Kong or mainland image; otherwise only a language string equal
     * to "zh" sets the mainland image, and all other cases keep the layout's default.
     */
    private fun updateDiscountImage() {
        if (FeatureFlags.isChinaVersion()) {
            val id = when {
                TextFormatter.isHongKong() -> R.drawable.popup_tab_sale_hk
                else -> R.drawable.popup_tab_sale_cn
            }
            binding?.tvDiscount?.setImageResource(id)
        } else if (PageNavigator.getInstance().getApplication().getString(R.string.language) == "zh") {
            binding?.tvDiscount?.setImageResource(R.drawable.popup_tab_sale_cn)
        }
    }

    /**
     * The banner and the text depend on two separate checks. With no forever access the banner
     * shows and the list gets 100dp of bottom padding; otherwise the banner is hidden with 150dp.
     */
    fun updateVipViews() {
        binding?.apply {
            clEnjoyAll.run {
                if (!BillingManager.hasForeverAccess()) {
                    visibility = View.VISIBLE
                    rv.setPadding(0, 0, 0, DensityUtil.dpToPx(100f))
                } else {
                    visibility = View.GONE
                    rv.setPadding(0, 0, 0, DensityUtil.dpToPx(150f))
                }
            }
            tvVipText.run {
                if (BillingManager.getInstance().isSubscribed) {
                    setText(R.string.shop_resource_unlock_lifetime_vip)
                } else {
                    setText(R.string.page_edit_lens_shop_enjoy_all)
                }
            }
        }
    }

    fun onBackClicked(v: View) {
        presenter?.dismiss()
    }

    fun onEnjoyAllClicked(v: View) {
        presenter?.openShopPage()
    }

    fun onResourceAllClicked(v: View) {
        presenter?.setModeAll()
    }

    fun onResourceProClicked(v: View) {
        presenter?.setModeProOnly()
    }

    /**
     * The lint suppression covers the nested adapters, whose bean setters call
     * notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class PresetAdapter(
        diffCallback: DiffUtil.ItemCallback<BraviNorShopBean>,
    ) : ListAdapter<BraviNorShopBean, PresetAdapter.PresetViewHolder>(diffCallback) {
        val items = ArrayList<BraviNorShopBean>()

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PresetViewHolder(
            RvItemPageEditPurchaseShopViewTypeInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        /**
         * Copies the elements, so later changes to the caller's list do not reach items.
         */
        fun replaceItems(value: ArrayList<BraviNorShopBean>) {
            items.clear()
            items.addAll(value)
        }

        /**
         * Both nested adapters are created once per holder and reused on every rebind of a
         * recycled row.
         */
        inner class PresetViewHolder(var binding: RvItemPageEditPurchaseShopViewTypeInfoBinding) : RecyclerView.ViewHolder(binding.root) {
            val tipAdapter = TipAdapter()
            val expandAdapter = ExpandAdapter()

            init {
                binding.rvTipList.run {
                    adapter = tipAdapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }
                binding.rvExpand.run {
                    adapter = expandAdapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }
            }

            fun bind(position: Int) {
                // Reads the adapter's current list, which always agrees with the positions being
                // bound.
                val bean = currentList[position]

                // A null thumbPath, name or describe starts no update, so the view keeps what it
                // showed for the previous bean in this recycled holder.
                bean.thumbPath?.let {
                    Glide.with(binding.ivThumb).load(UrlUtil.toUrl(TextFormatter.getLocalized(it)))
                        .placeholder(R.drawable.store_lens_graphic_logo)
                        .into(binding.ivThumb)
                }

                bean.name?.let {
                    binding.tvName.setText(TextFormatter.getLocalized(it))
                }

                bean.describe?.let {
                    binding.tvDescribe.setText(TextFormatter.getLocalized(it))
                }

                // showProBtn drives both the icon and the button label, giving try when true and
                // use when false.
                binding.ivVipIcon.visibility = if (bean.showProBtn) View.VISIBLE else View.GONE
                binding.tvBtnUse.setText(if (bean.showProBtn) {
                    R.string.page_edit_bottom_lens_introduce_dialog_try
                } else {
                    R.string.page_edit_bottom_lens_introduce_dialog_use
                })
                tipAdapter.bean = bean
                binding.expandContainer.visibility = if (bean.showExpandPicture) View.VISIBLE else View.GONE
                // While the container is hidden, expandAdapter keeps its previous bean.
                if (bean.showExpandPicture) {
                    expandAdapter.bean = bean
                }

                // Listeners are replaced on each bind so they capture the bean now shown, not one
                // from an earlier position.
                binding.tvBtnUse.setOnClickListener {
                    onUseClicked(bean, it)
                }

                binding.root.setOnClickListener {
                    onRootClicked(bean, it)
                }
            }

            private fun onUseClicked(bean: BraviNorShopBean, it: View) {
                presenter?.applyPreset(bean)
            }

            /**
             * Nothing changes here. The container's visibility follows only from a new list whose
             * showExpandPicture differs, which the diff reports as changed content.
             */
            private fun onRootClicked(bean: BraviNorShopBean, it: View) {
                presenter?.toggleExpand(bean.id)
            }

            /**
             * Shows the bean's tips, localized, one text view per entry.
             */
            inner class TipAdapter : RecyclerView.Adapter<TipAdapter.TipViewHolder>() {
                var bean: BraviNorShopBean? = null
                    set(value) {
                        // A bean with the same id as the current one, or null replacing null, is
                        // ignored even if its tips differ, so no refresh happens.
                        if (field?.id == value?.id) return
                        field = value
                        notifyDataSetChanged()
                    }

                override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
                    holder.bindTip(position)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TipViewHolder(
                    RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                /**
                 * Gives 0 when the bean or its tips are null, so an empty row shows no tips.
                 */
                override fun getItemCount(): Int {
                    return bean?.tips?.let { TextFormatter.getLocalizedList(it) }?.size ?: 0
                }

                inner class TipViewHolder(val binding: RvItemPageEditPurchaseShopViewTypeInfoRvItemTipsBinding) : RecyclerView.ViewHolder(binding.root) {
                    /**
                     * Localizes the whole list again for each position and indexes into it.
                     */
                    fun bindTip(position: Int) {
                        bean?.let {
                            it.tips?.let { tips ->
                                binding.root.text = TextFormatter.getLocalizedList(tips)[position]
                            }
                        }
                    }
                }
            }

            /**
             * Same id-guarded pattern as TipAdapter, applied to picturePath.
             */
            inner class ExpandAdapter : RecyclerView.Adapter<ExpandAdapter.ExpandViewHolder>() {
                var bean: BraviNorShopBean? = null
                    set(value) {
                        if (field?.id == value?.id) return
                        field = value
                        notifyDataSetChanged()
                    }

                override fun onBindViewHolder(holder: ExpandViewHolder, position: Int) {
                    holder.bind(position)
                }

                /**
                 * Uses a bare ImageView with no layout params; onResourceReady sizes it once the
                 * bitmap is known.
                 */
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandViewHolder = ExpandViewHolder(ImageView(parent.context))

                override fun getItemCount(): Int {
                    return bean?.picturePath?.let { TextFormatter.getLocalizedList(it) }?.size ?: 0
                }

                inner class ExpandViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
                    /**
                     * Holds the last Glide target so a rebind can cancel it, keeping a late bitmap
                     * for an old position out of this view.
                     */
                    private var target: CustomTarget<Bitmap>? = null
                    fun bind(position: Int) {
                        val path = bean?.picturePath?.let { TextFormatter.getLocalizedList(it) }?.get(position)
                        val url = path?.let { UrlUtil.toUrl(it) }
                        imageView.run {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            // Resets the image and background before loading, so a recycled view
                            // does not keep showing the previous picture.
                            setImageResource(R.drawable.store_lens_graphic_logo)
                            setBackgroundColor(Color.parseColor("#19191B"))
                            setOnClickListener {
                                // Passes the index into the localized picture list along with the
                                // bean.
                                presenter?.loadPicture(bean, position)
                            }
                            target?.let { Glide.with(this).clear(it) }
                            target = Glide.with(this).asBitmap().load(url)
                                .placeholder(R.drawable.store_lens_graphic_logo)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        imageView.setImageDrawable(placeholder)
                                    }

                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        imageView.setImageBitmap(resource)
                                        // 高度固定，宽度按图片宽高比计算
                                        val ratio = resource.width * 1.0f / resource.height
                                        val height = DensityUtil.dpToPx(140f)
                                        val padding = DensityUtil.dpToPx(10f)
                                        val paddingX = DensityUtil.dpToPx(5f)
                                        val width = (height * ratio).toInt()
                                        imageView.setPadding(paddingX, padding, paddingX, padding)
                                        // New params are made only when none exist; in both cases
                                        // width and height are overwritten with the padded size.
                                        val params = imageView.layoutParams ?: ViewGroup.LayoutParams(width + 2 * paddingX, height + 2 * padding)
                                        params.width = width + 2 * paddingX
                                        params.height = height + 2 * padding
                                        imageView.layoutParams = params
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * Rows match by id. Content compares only showProBtn and showExpandPicture, so a change to
     * name, thumbnail or tips alone does not rebind the row.
     */
    class ShopDiffCallback() : DiffUtil.ItemCallback<BraviNorShopBean>() {
        override fun areContentsTheSame(
            oldItem: BraviNorShopBean,
            newItem: BraviNorShopBean
        ): Boolean {
            return oldItem.showProBtn == newItem.showProBtn
                    && oldItem.showExpandPicture == newItem.showExpandPicture
        }

        override fun areItemsTheSame(
            oldItem: BraviNorShopBean,
            newItem: BraviNorShopBean
        ): Boolean {
            return oldItem.id == newItem.id
        }

    }

}
