/*
 * Shows the purchase bottom panel for a PurchaseState while that state is purchasing, and mirrors
 * its selection onto the tabs. refreshView is the entry point: it inflates the panel once into the
 * given ViewGroup, fills the fixed price texts and wires clicks back to the state, then syncs the
 * selection flags. When purchasing ends, it removes the panel and drops the binding, so the next
 * session inflates afresh. state must be assigned before any call.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageCameraAlbumVipBottomViewBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class PurchaseBottomViewBinder {

    /**
     * Must be set before inflateView or refreshView, or reading it throws.
     */
    lateinit var state:PurchaseState

    private var binding: PageCameraAlbumVipBottomViewBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    fun inflateView(viewGroup: ViewGroup) {
        // Inflation happens only while binding is null, so repeated refreshes reuse the same views
        // and listeners.
        if (binding == null) {
            val inflater = LayoutInflater.from(viewGroup.context)
            binding = PageCameraAlbumVipBottomViewBinding.inflate(inflater, viewGroup, true)
            binding?.run {
                // These texts are read once here and are not refreshed until the panel is removed
                // and inflated again.
                tvMonthlyPrice.text = state.monthlyPrice
                tvYearlyPrice.text = state.yearlyPrice

                tvForeverPriceOri.text = state.foreverPriceOriginal
                tvMonthlyPerDayPrice.text = state.monthlyPerDayPrice
                tvYearlyPerDayPrice.text = state.yearlyPerDayPrice
                tvCouponPrice.text = state.couponPriceText
                tvRestore.visibility = if (FeatureFlags.isRestoreHidden()) View.GONE else View.VISIBLE
                if (FeatureFlags.isLargeTextEnabled()) {
                    tvMonthlyPrice.textSize = 15f
                    tvYearlyPrice.textSize = 15f
                    tvForeverPrice.textSize = 15f
                }
                // Listeners keep the state this view was inflated with.
                val currentState = state
                llMonthlyTab.setOnClickListener { currentState.selectMonthly() }
                llYearlyTab.setOnClickListener { currentState.selectYearly() }
                llForeverTab.setOnClickListener { currentState.selectForever() }
                tvTermsOfUse.setOnClickListener { currentState.openTermsOfUse() }
                tvRestore.setOnClickListener { currentState.manageSubscription() }
                tvPrivacyPolicy.setOnClickListener { currentState.openPrivacyPolicy() }
                llCoupon.setOnClickListener { currentState.toggleCoupon() }
                rlUnlockAndSave.setOnClickListener { currentState.purchase() }

            }
        }
    }

    fun refreshView(viewGroup: ViewGroup) {
        if (state.isPurchasing.not()) {
            binding?.let {
                viewGroup.removeView(it.root)
                binding = null
            }
            return
        }
        inflateView(viewGroup)
        updateSelection()
    }

    fun updateSelection() {
        binding?.run {
            llForeverTab.isSelected = state.isForeverSelected
            llYearlyTab.isSelected = state.isYearlySelected
            llMonthlyTab.isSelected = state.isMonthlySelected
            llCoupon.isSelected = state.isCouponSelected

            llCoupon.visibility = if (state.isNotVip) View.VISIBLE else View.GONE
            // The forever price is set here rather than at inflation because it depends on the
            // coupon and notVip flags, which change during a session.
            tvForeverPrice.text = state.foreverPrice
        }
    }
}
