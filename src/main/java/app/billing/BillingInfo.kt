package app.billing

import com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig
import com.weltetec.depthEditor.app.serviceManager.billing.BillingFacade

object BillingInfo {
    /**
     * Reads the facade's enabled flag, not a purchase record.
     */
    val isPurchased: Boolean
        get() = BillingFacade.getInstance().isEnabled()

    fun getCurrencySymbol(): String {
        // Passes the lookup through to the billing config.
        return BillingConfig.getCurrencySymbol()
    }

}
