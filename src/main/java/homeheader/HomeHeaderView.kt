package homeheader

import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.NewYearOfferPresenter
import com.weltetec.depthEditor.databinding.PageHomeNewYearCouponExpireDialogViewBinding

/**
 * The New Year offer at the head of the home page while the offer is active: countdown, yearly
 * and monthly prices and the valid time; the pay button claims the offer, the close button stops it.
 */
class HomeHeaderView {
    private var guide: NewYearOfferPresenter? = null
    private var binding: PageHomeNewYearCouponExpireDialogViewBinding? = null

    fun setGuide(guide: NewYearOfferPresenter) {
        this.guide = guide
    }

    fun bind(root: ViewGroup) {
        val g = guide ?: return
        if (!g.isActive) {
            binding?.let { root.removeView(it.root) }
            binding = null
            return
        }
        val b = binding ?: PageHomeNewYearCouponExpireDialogViewBinding.inflate(
            LayoutInflater.from(root.context), root, true
        ).also {
            it.ivCancel.setOnClickListener { g.stop() }
            it.llPayBtn.setOnClickListener { g.claimOffer() }
            it.tvJumpCoupon.setOnClickListener { g.openProOffer() }
            it.tvTermsOfUse.setOnClickListener { g.openTermsPage() }
            it.tvPrivacy.setOnClickListener { g.openPrivacyPage() }
            binding = it
        }
        b.tvCountdown.text = g.countdownText
        b.tvPayRealPrice.text = g.yearlyPrice
        b.tvPayOriPrice.text = g.monthlyPrice
        b.tvPurchaseValidTime.text = g.validTime
    }
}
