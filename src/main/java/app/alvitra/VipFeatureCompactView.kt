/*
 * Shows a dismissible upgrade prompt with a horizontal feature list, driven by a VipFeatureModel
 * set as listener. Each update call checks the model. If it is active and the user is not
 * subscribed, the layout is inflated once into the given root and the list is refreshed. If it is
 * active and the user is subscribed, the model is deactivated instead. If it is inactive, the
 * layout is removed. The adapter reads items straight from the model, and each holder recomputes
 * its margins after layout so that a short list sits centred.
 */
package app.alvitra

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
import com.weltetec.depthEditor.databinding.PageEditVipFeatureView2Binding
import com.weltetec.depthEditor.databinding.RecycleItemVipFeatureBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util2.ScreenUtils

import kotlin.math.max

class VipFeatureCompactView {

    /**
     * If this is left unset, update treats the prompt as inactive and removes any layout already
     * shown.
     */
    var listener: VipFeatureModel? = null

    /**
     * This is null while nothing is shown; otherwise its root is attached to the view passed to
     * inflate.
     */
    private var binding: PageEditVipFeatureView2Binding? = null

    fun initRecyclerView() {
        binding!!.rvItem.adapter = CompactFeatureAdapter()
        binding!!.rvItem.layoutManager = CenterLayoutManager(binding!!.root.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * clContent gets a listener but matches no branch in handleClick, so taps inside the content
     * are consumed there and do not reach the root's close action.
     */
    fun bindListeners() {
        binding!!.ivCancel.setOnClickListener(::handleClick)
        binding!!.root.setOnClickListener(::handleClick)
        binding!!.tvUpgrade.setOnClickListener(::handleClick)
        binding!!.clContent.setOnClickListener(::handleClick)
    }

    fun inflate(rootView: ViewGroup) {
        // update calls inflate on every active pass, so this guard keeps a single copy on screen.
        if (binding != null) {
            return
        }

        // attachToRoot is true, so the layout is added to rootView here and taken off later with
        // removeView.
        binding = PageEditVipFeatureView2Binding.inflate(LayoutInflater.from(rootView.context), rootView, true)

        binding!!.tvUpgrade.setText(R.string.page_edit_export_popup_buy)

        if (FeatureFlags.needsTitleResize()) {
            binding!!.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        initRecyclerView()
        bindListeners()
    }

    fun update(event: Event, rootView: ViewGroup) {
        if (listener?.active == true) {
            // A subscribed user gets no prompt. Turning the model off leaves removal to a later
            // update that finds it inactive.
            if (BillingManager.getInstance().isSubscribed) {
                listener?.deactivate()
            } else {
                inflate(rootView)
                binding!!.rvItem.adapter?.notifyDataSetChanged()
            }
        } else if (binding != null) {
            // Clearing binding lets the next active update inflate a fresh layout.
            rootView.removeView(binding!!.root)
            binding = null
        }
    }

    fun handleClick(v: View) {
        when (v) {
            // All three views close through the model, which clears active and dispatches a pause
            // event.
            binding!!.ivCancel, binding!!.root, binding!!.tvUpgrade -> {
                listener?.close()
            }
        }
    }

    inner class CompactFeatureAdapter : RecyclerView.Adapter<CompactFeatureAdapter.CompactFeatureViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompactFeatureViewHolder {
            return CompactFeatureViewHolder(RecycleItemVipFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: CompactFeatureViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemCount(): Int {
            return listener?.items?.size ?: 0
        }

        inner class CompactFeatureViewHolder(private val binding: RecycleItemVipFeatureBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private val shortMargin = ScreenUtils.dpToPx(18f)
            private val port = ScreenUtils.dpToPx(10f)

            /**
             * Before the first layout the root width is 0, so the 40 dp floor keeps the fit test
             * meaningful.
             */
            val itemWidth: Int
                get() = max(ScreenUtils.dpToPx(40f), binding.root.width)

            fun bind() {
                listener?.items?.get(adapterPosition)?.let { item ->
                    binding.tvName.text = item.name
                    Glide.with(binding.root.context).load(item.thumbUrl).into(binding.ivThumbnail)
                }

                // The work is posted so that margins are computed once the list and the item have
                // been measured.
                binding.root.post {
                    updateMargins()
                }
            }

            // Centers the items when they all fit in the list, otherwise uses a fixed margin
            private fun updateMargins() {
                val lp = binding.root.layoutParams as RecyclerView.LayoutParams

                // If the prompt was removed before the post ran, the method stops here.
                val recyclerViewWidth = this@VipFeatureCompactView.binding?.rvItem?.width ?: return

                // For example, with shortMargin 36 px, itemWidth 100 px and list width 600 px, 3
                // items need 516 px and fit, so item 0 gets a left margin of 36 + 42 = 78. With 5
                // items they need 860 px, so every item gets port.
                if (itemCount * (shortMargin * 2 + itemWidth) > recyclerViewWidth) {
                    lp.leftMargin = port
                    lp.rightMargin = port
                } else {
                    if (adapterPosition == 0) {
                        lp.leftMargin = shortMargin + (recyclerViewWidth - itemCount * (shortMargin * 2 + itemWidth)) / 2
                    } else {
                        lp.leftMargin = shortMargin
                    }
                    lp.rightMargin = shortMargin
                }
                binding.root.layoutParams = lp
            }
        }
    }
}
