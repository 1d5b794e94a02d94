package christmas

import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageHomeChristmasCouponExpireDialogViewBinding
import promo.christmas.ChristmasPromo

/**
 * The Christmas offer on the home page while the promo is active: countdown, prices and the
 * coupon's valid time; the pay button buys the offer, the close button dismisses the promo.
 */
class ChristmasPromoView {
    private var promo: ChristmasPromo? = null
    private var binding: PageHomeChristmasCouponExpireDialogViewBinding? = null

    fun setPromoData(promo: ChristmasPromo) {
        this.promo = promo
    }

    fun bind(root: ViewGroup) {
        val p = promo ?: return
        if (!p.isActive) {
            binding?.let { root.removeView(it.root) }
            binding = null
            return
        }
        val b = binding ?: PageHomeChristmasCouponExpireDialogViewBinding.inflate(
            android.view.LayoutInflater.from(root.context), root, true
        ).also {
            it.ivCancel.setOnClickListener { p.onCloseClick() }
            it.llPayBtn.setOnClickListener { p.purchaseOffer() }
            it.tvJumpCoupon.setOnClickListener { p.openCouponPage() }
            it.tvPrivacy.setOnClickListener { p.openWebDetail() }
            binding = it
        }
        b.tvCountdown.text = p.getCountdownText()
        b.tvPayRealPrice.text = p.getSpecialPrice()
        b.tvPayOriPrice.text = p.getOriginalPrice()
        b.tvPurchaseValidTime.text = p.getCouponValidTime() ?: ""
    }
}
