package app.billing

import com.weltetec.depthEditor.app.serviceManager.billing.BillingFacade
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

object BillingInfo {
    /**
     * Reads the facade's enabled flag, not a purchase record.
     */
    val isPurchased: Boolean
        get() = BillingFacade.getInstance().isEnabled()

    fun getCurrencySymbol(): String {
        // Passes the lookup through to the billing manager's store currency.
        return BillingManager.getCurrencySymbol()
    }

}
