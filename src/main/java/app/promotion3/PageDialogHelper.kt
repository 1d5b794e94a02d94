/*
 * Tracks whether the New Year dialog is active on a page and opens that page's own promotion
 * dialog. The active flag is copied from the coupon manager's expiry state, and isShowing masks it
 * to false for subscribers.
 */
package app.promotion3

import app.coupon.CouponManager
import app.core2.PageEventReceiver
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

class PageDialogHelper<T : PageEventReceiver>(val pageContext: BasePageContext<T>) : Showable {

    private var active = false

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    // Never shown to subscribers.
    override fun isShowing(): Boolean {
        if (BillingManager.getInstance().isSubscribed) {
            return false
        }
        return active
    }

    override fun setShowing(isShowing: Boolean) {
        active = isShowing
    }

    fun syncActiveState() {
        // active mirrors isNewYearExpired at call time and is not updated afterwards.
        if (CouponManager.getInstance().isNewYearExpired) {
            setShowing(true)
        } else {
            setShowing(false)
        }
    }

    fun showPageDialog() {
        // Coupon status is refreshed before the page's dialog is shown.
        CouponManager.getInstance().updateStatus()
        with(pageContext) {
            when (this) {
                is NewHomePageContext -> selneTroGuide.show()
                is EditPageContext -> layerManager.newYearPromoHelper.show()
                is CameraPageContext -> managerHub.newYearPromoHelper.show()
            }
        }
    }

    fun hasActiveDialog(): Boolean {
        with(pageContext) {
            // Camera pages and other contexts fall through to false.
            when (this) {
                is NewHomePageContext -> return selneTroGuide.isShowing()
                is BaseEditPageContext -> return layerManager.newYearPromoHelper.isShowing()
            }
        }
        return false
    }
}
