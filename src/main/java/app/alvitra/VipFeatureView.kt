/*
 * Shows a dismissible prompt with a horizontal feature list and cancel, upgrade and underlined
 * remove actions, driven by an AlviTraBanCollector set as listener. On each update, while the
 * listener reports isPendingRefresh, a subscribed user triggers applyPendingRefresh. Anyone else
 * gets the layout inflated once into the given root, with the list refreshed. When
 * isPendingRefresh is not true, the layout is removed and binding cleared. Clicks are routed by
 * view to onPageResumed, openPurchasePage or removeVipEffects, and each list holder re-centres a
 * short list after layout.
 */
package app.alvitra

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditVipFeatureViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemVipFeatureBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.context2.AppContextHolder
import app.util2.ScreenUtils

import kotlin.math.max

class VipFeatureView {

    /**
     * A null listener makes update remove any shown layout, because isPendingRefresh is then not
     * true.
     */
    var listener: AlviTraBanCollector? = null

    /**
     * This is non-null exactly while the inflated layout is attached to the root passed to
     * inflate.
     */
    private var binding: PageEditVipFeatureViewBinding? = null

    fun initRecyclerView() {
        binding!!.rvItem.adapter = FeatureAdapter()
        binding!!.rvItem.layoutManager = CenterLayoutManager(binding!!.root.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bindListeners() {
        binding!!.ivCancel.setOnClickListener(::handleClick)
        binding!!.root.setOnClickListener(::handleClick)
        binding!!.tvUpgrade.setOnClickListener(::handleClick)
        binding!!.tvRemove.setOnClickListener(::handleClick)
        // clContent matches no branch in handleClick; its listener only consumes taps so they do
        // not fall through to the root.
        binding!!.clContent.setOnClickListener(::handleClick)
    }

    fun inflate(rootView: ViewGroup) {
        // update calls this on every pending pass, and the guard stops a second copy from being
        // stacked.
        if (binding != null) {
            return
        }

        // With attachToRoot true, the layout joins rootView immediately; update detaches it with
        // removeView.
        binding = PageEditVipFeatureViewBinding.inflate(LayoutInflater.from(rootView.context), rootView, true)

        val text = SpannableString(AppContextHolder.getContext().getString(R.string.page_edit_export_vip_ban_dialog_remove))
        // The underline covers the whole label. The inclusive flags also let it extend over text
        // later inserted at either end.
        text.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding!!.tvRemove.text = text

        if (FeatureFlags.needsTitleResize()) {
            binding!!.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        initRecyclerView()
        bindListeners()
    }

    fun update(event: Event, rootView: ViewGroup) {
        if (listener?.isPendingRefresh == true) {
            if (BillingManager.getInstance().isSubscribed) {
                // Subscribers skip the prompt entirely; nothing is inflated on this branch.
                listener?.applyPendingRefresh()
            } else {
                inflate(rootView)
                binding!!.rvItem.adapter?.notifyDataSetChanged()
            }
        } else if (binding != null) {
            rootView.removeView(binding!!.root)
            // Dropping binding makes the next pending update inflate from scratch.
            binding = null
        }
    }

    fun handleClick(v: View) {
        when (v) {
            // Cancel and taps on the surrounding root act the same way.
            binding!!.ivCancel, binding!!.root -> {
                listener?.onPageResumed()
            }

            binding!!.tvUpgrade -> {
                listener?.openPurchasePage()
            }

            binding!!.tvRemove -> {
                listener?.removeVipEffects()
            }
        }
    }

    inner class FeatureAdapter : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            return FeatureViewHolder(RecycleItemVipFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemCount(): Int {
            // Zero items while no listener is set, so the list stays empty.
            return listener?.items?.size ?: 0
        }

        inner class FeatureViewHolder(private val binding: RecycleItemVipFeatureBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private val shortMargin = ScreenUtils.dpToPx(18f)
            private val port = ScreenUtils.dpToPx(10f)

            /**
             * An unlaid-out root reports width 0, so at least 40 dp is used per item.
             */
            val itemWidth: Int
                get() = max(ScreenUtils.dpToPx(40f), binding.root.width)

            fun bind() {
                listener?.items?.get(adapterPosition)?.let { item ->
                    binding.tvName.text = item.name
                    Glide.with(binding.root.context).load(item.thumbUrl).into(binding.ivThumbnail)
                }

                // The post defers the margin pass until the item and the list have real widths.
                binding.root.post {
                    updateMargins()
                }
            }

            // Centers the items when they all fit in the list, otherwise uses a fixed margin
            private fun updateMargins() {
                val lp = binding.root.layoutParams as RecyclerView.LayoutParams
                // If the prompt was removed before the post ran, there is nothing to adjust.
                val recyclerViewWidth = this@VipFeatureView.binding?.rvItem?.width ?: return

                // For example, with shortMargin 45 px, itemWidth 150 px and list width 1080 px, 4
                // items need 960 px and fit, while 5 need 1200 px and overflow, so each item falls
                // back to port on both sides.
                if (itemCount * (shortMargin * 2 + itemWidth) > recyclerViewWidth) {
                    lp.leftMargin = port
                    lp.rightMargin = port
                } else {
                    if (adapterPosition == 0) {
                        // In the 4-item case item 0 gets 45 + (1080 − 960) / 2 = 105, shifting the
                        // whole row right by half the spare width.
                        lp.leftMargin = shortMargin + (recyclerViewWidth - itemCount * (shortMargin * 2 + itemWidth)) / 2
                    } else {
                        lp.leftMargin = shortMargin
                    }
                    lp.rightMargin = shortMargin
                }
                // Assigning the params back requests a layout so the new margins take effect.
                binding.root.layoutParams = lp
            }
        }
    }
}
